/*
 * A Button that opens a full-screen popup with a wheel picker listing the texts of
 * mCustomItemList. On confirm it writes the chosen item's text onto itself and reports the item to
 * mOnCustomItemClickListener. Callers fill the list through setDisplayedValues. A click then runs
 * the interceptor, reports an empty list through mIResultListener, or hides the keyboard, loads
 * the texts into the picker and shows the popup. The picker index is mapped back to a list entry
 * as the value changes, and the popup and picker exist only once onFinishInflate has run outside
 * edit mode.
 */
package com.belvaro.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.numberpicker.NumberPicker;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class NumberPickerView extends Button implements View.OnClickListener, PopupWindow.OnDismissListener {

    public NumberPicker mNumberPicker;

    public PopupWindow mPopupWindow;


    public IResultListener<Void> mIResultListener;

    public IOnCustomItemClickListener mOnCustomItemClickListener;

    public final List<CustomItemChoosenEntityImpl> mCustomItemList = new ArrayList<CustomItemChoosenEntityImpl>();

    /**
     * Null means no index change has been seen since the last list was set, and confirm then falls
     * back to the first entry.
     */
    public CustomItemChoosenEntityImpl mCurrentCustomItemChoosenEntity;

    public PopupWindow.OnDismissListener mOnDismissListener;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void hiddenChoosenView() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the button while the popup is up closes it instead of reopening it.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        // The interceptor gets the live list itself and can veto the click by returning true,
        // before the empty-list check runs.
        if (mClickInterceptor != null && mClickInterceptor.interceptor(mCustomItemList))
            return;

        if (mCustomItemList == null || mCustomItemList.isEmpty()) {
            if (mIResultListener != null) {
                mIResultListener.onResult(null);
            }
            return;
        }

        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
        loadItemToView();

        // The popup opens 150 ms after the keyboard hide request, anchored to this view's window
        // at the bottom center.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.showAtLocation(NumberPickerView.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }, 150);
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode())
            return;
        // Inflated with no parent, since it becomes the popup's content rather than part of this
        // view's hierarchy.
        View content = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_item_number_picker, null, false);

        mNumberPicker = (NumberPicker) content.findViewById(R.id.number_picker);
        content.findViewById(R.id.picker_button_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenChoosenView();
            }
        });
        content.findViewById(R.id.picker_button_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with items A, B, C and the wheel never moved, no change event fires, so
                // A is used. After scrolling to index 2, the listener has already stored C.
                if (mCurrentCustomItemChoosenEntity == null && mCustomItemList != null && mCustomItemList.size() >= 1) {
                    mCurrentCustomItemChoosenEntity = mCustomItemList.get(0);
                }
                if (mCurrentCustomItemChoosenEntity != null) {
                    setText(mCurrentCustomItemChoosenEntity.getText());
                    if (mOnCustomItemClickListener != null) {
                        mOnCustomItemClickListener.onItemChoosenButtonClick(NumberPickerView.this, mCurrentCustomItemChoosenEntity);
                    }
                }
                // The popup closes after confirm whether or not an item was found.
                hiddenChoosenView();
            }
        });
        // Sized to match the screen, so the content's click handler below works as a
        // tap-the-backdrop-to-close area.
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(content);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Every dismissal path (cancel, confirm, backdrop tap, second button click) goes through
        // onDismiss and so reaches the caller's listener.
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));

        this.setOnClickListener(this);

        // Taps on the content outside the picker close the popup.
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // The empty listener makes the picker clickable, so taps on it are consumed there instead
        // of reaching the content's dismissing handler.
        mNumberPicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The size check ignores indexes past the end of the list and leaves the previous
                // choice in place.
                if (mCustomItemList.size() > newVal) {
                    mCurrentCustomItemChoosenEntity = mCustomItemList.get(newVal);
                }
            }
        });
    }

    private void loadItemToView() {

        String[] displayedValues = new String[mCustomItemList.size()];

        for (int i = 0; i < mCustomItemList.size(); i++) {
            displayedValues[i] = mCustomItemList.get(i).getText();
        }


        mNumberPicker.setDisplayedValues(displayedValues);
        mNumberPicker.setMinValue(0);
        // The maximum index is size − 1, and an empty list still gets 0 as its maximum.
        if (displayedValues.length > 0)
            mNumberPicker.setMaxValue(displayedValues.length - 1);
        else
            mNumberPicker.setMaxValue(0);
        mNumberPicker.setWrapSelectorWheel(false);
        mNumberPicker.setFocusable(false);
        try {
            // The picker's first child is taken as its text field, and TYPE_NULL stops it from
            // accepting typed input. If that child is missing or not an EditText, the exception is
            // logged and the rest of the setup still runs.
            View view = mNumberPicker.getChildAt(0);
            view.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }
            });
            ((EditText) view).setInputType(InputType.TYPE_NULL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the picker's children from taking focus.
        mNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 设置选框数据源
     *
     * @param list
     */
    public void setDisplayedValues(List<? extends CustomItemChoosenEntityImpl> list) {
        // A null list is ignored and keeps the current items. Otherwise the entries are copied
        // into the final field and the previous choice is reset.
        if (list != null) {
            mCustomItemList.clear();
            mCustomItemList.addAll(list);
            mCurrentCustomItemChoosenEntity = null;
        }
    }

    /**
     * 设置无选项时的回调
     *
     * @param listener
     */
    public void setOnEmptyListClicked(IResultListener<Void> listener) {
        mIResultListener = listener;
    }

    /**
     * 设置选中项回调
     *
     * @param mOnCustomItemClickListener
     */
    public void setOnCustomItemClickListener(IOnCustomItemClickListener mOnCustomItemClickListener) {
        this.mOnCustomItemClickListener = mOnCustomItemClickListener;
    }

    public IClickInterceptor mClickInterceptor;

    /**
     * 设置点击事件拦截器
     */
    public void setIClickInterceptor(IClickInterceptor listener) {
        this.mClickInterceptor = listener;
    }

    /**
     * popupWindow dismissed后回调
     *
     * @param listener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Called on confirm with this view and the chosen entry.
     */
    public interface IOnCustomItemClickListener {
        void onItemChoosenButtonClick(NumberPickerView entityCustomButton, CustomItemChoosenEntityImpl entity);
    }

    /**
     * Return true to stop the click before either the popup or the empty-list callback.
     */
    public interface IClickInterceptor {
        boolean interceptor(List<CustomItemChoosenEntityImpl> list);
    }
}
