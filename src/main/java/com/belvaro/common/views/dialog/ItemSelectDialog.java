/*
 * Shows a list of items in a dialog and reports which row the user taps. onCreate binds the views
 * and wraps the items list in an adapter whose getView calls back into initializeViews to fill
 * each row. It also wires row taps, the close icon and dismissal. A tap stores clickedPosition,
 * calls the select and then the position listener and, if autoDismiss is set, dismisses. The
 * dismiss listener calls the cancel listener only when no row was tapped. The dialog and its
 * default adapter share one items list, so setItems edits it in place and refreshes the adapter.
 */
package com.belvaro.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.edit.ClearEditText;
import com.belvaro.common.widget.InputCarNumberDialogView;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemSelectDialog<T> extends BaseDialog {
    public List<T> items;
    public ListView listView;
    public ClearEditText searchInput;
    public InputCarNumberDialogView inputLicensePlateNo;
    public View searchInputLay;
    public OnItemSelectCancelListener cancelListener;
    public OnItemSelectListener<T> selectListener;
    public OnItemSelectPositionListener positionListener;
    public BaseAdapter adapter;
    public View noDataView;
    public View closeView;
    public TextView titleView;
    public View titleLayout;
    /**
     * Row whose check image initializeViews shows, where -1 matches no row. Row taps do not change
     * it, so callers set it to mark the current choice.
     */
    public int selectedPosition = -1;
    /**
     * Read once in onCreate, so changing it after the dialog is created has no effect.
     */
    public boolean wrapHeight = false;
    /**
     * When false, a tap leaves the dialog open and clickedPosition stays set, so a later close
     * through the icon does not report cancel.
     */
    public boolean autoDismiss = true;

    public ItemSelectDialog(@NonNull Context context) {
        this(context, new ArrayList<T>());
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items) {
        this(context, items, false, null);
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items, boolean wrapHeight) {
        this(context, items, wrapHeight, null);
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items, OnItemSelectListener<T> selectListener) {
        this(context, items, false, selectListener);
    }

    /**
     * The items list is kept by reference and later cleared and refilled by setItems, so it must
     * be mutable. The context-only constructor supplies a new ArrayList.
     */
    public ItemSelectDialog(@NonNull Context context, List<T> items, boolean wrapHeight, OnItemSelectListener<T> selectListener) {
        super(context, R.style.ClassicDialog);
        this.items = items;
        this.selectListener = selectListener;
        this.wrapHeight = wrapHeight;
    }

    /**
     * With isPan the window's soft input mode is set to adjust nothing, so the keyboard does not
     * move or resize the dialog. requireNonNull throws if the dialog has no window.
     */
    public ItemSelectDialog(@NonNull Context context, List<T> items, boolean wrapHeight, OnItemSelectListener<T> selectListener, boolean isPan) {
        super(context, isPan ? R.style.ClassicDialogAdjustPan : R.style.ClassicDialog);
        this.items = items;
        this.selectListener = selectListener;
        this.wrapHeight = wrapHeight;
        if (isPan) {
            Objects.requireNonNull(getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    // 设置标题
    public void setTitle(String title) {
        // titleView and titleLayout are bound only in onCreate, so before the first show this does
        // nothing. An empty title leaves the title row as the layout defines it.
        if (StringUtils.isNotEmpty(title)) {
            if (titleView != null) {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
    }

    // 设置输入框和多车牌号切换输入框的提示内容
    public void setInputHint(String hintStr) {
        // Both inputs are bound in onCreate, so a hint given before then is dropped. An empty hint
        // keeps the existing hints.
        if (StringUtils.isNotEmpty(hintStr)) {
            if (searchInput != null) {
                searchInput.setHint(hintStr);
            }
            if (inputLicensePlateNo != null) {
                inputLicensePlateNo.setHint(hintStr);
            }
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Called once from onCreate and can be overridden to supply a custom row adapter. The default
     * adapter holds the given list itself and renders rows through initializeViews.
     */
    public BaseAdapter getItemSelectAdapter(Context context, List<T> items) {
        return new ItemSelectAdapter(getContext(), items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.dialog_item_select_list);
        // Views exist only after setContentView, which is why the setters check these fields for
        // null.
        listView = findViewById(R.id.listView);
        noDataView = findViewById(R.id.noDataView);
        searchInput = findViewById(R.id.searchInput);
        searchInputLay = findViewById(R.id.searchInputLay);
        inputLicensePlateNo = findViewById(R.id.inputLicensePlateNo);
        if (wrapHeight) {
            // The cast requires the list view's parent in dialog_item_select_list to be a
            // FrameLayout, otherwise it throws ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(lp);
        }
        closeView = findViewById(R.id.ivClose);
        titleView = findViewById(R.id.title);
        titleLayout = findViewById(R.id.titleLay);

        initDialogWindow(Gravity.BOTTOM, 1f);
        getWindow().setWindowAnimations(R.style.dialog_menu_animStyle);

        // The adapter exists only from here on, so setItems called earlier updates the list but
        // has nothing to notify.
        adapter = getItemSelectAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before dismiss runs, so the dismiss listener sees a tapped row and skips
                // the cancel callback.
                clickedPosition = position;
                adapter.notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onSelect(items.get(position));
                }
                if (positionListener != null) {
                    positionListener.onPosition(position, items.get(position));
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // clickedPosition is reset on each dismiss, so a later showing reports cancel again when
        // no row is clicked.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            // A dialog keeps one dismiss listener, so a later setOnDismissListener call replaces
            // this one and cancel reporting stops.
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 点击列表其中一个, 回调 点击事件, 不再回调 cancel
                if (clickedPosition == -1) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
                clickedPosition = -1;
            }
        });
    }

    /**
     * A null or empty list clears the items and shows the no-data view. The list given at
     * construction is cleared and refilled, so anyone holding it sees the change.
     */
    public void setItems(List<T> items) {
        // Clearing comes first, so passing the dialog's own list, as in setItems(dialog.items),
        // ends with an empty list.
        this.items.clear();
        if (CollectionUtil.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        // The default adapter holds this same list, so a change notification is enough to redraw
        // it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (noDataView != null) {
            noDataView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnItemSelectPositionListener(OnItemSelectPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setOnItemSelectCancelListener(OnItemSelectCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Strings are shown as given, Integers through string concatenation and EnumEntity through
     * getKey. Items of any other type leave a recycled row showing its previous content, so a
     * subclass that shows other types overrides this.
     */
    public void initializeViews(T item, int position, ItemSelectAdapter.ViewHolder holder) {
        if (item instanceof String) {
            holder.tvContent.setText((String) item);
            holder.ivSelected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        } else if (item instanceof Integer) {
            holder.tvContent.setText(item + "");
            holder.ivSelected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        } else if (item instanceof EnumEntity) {
            holder.tvContent.setText(((EnumEntity) item).getKey() + "");
            holder.ivSelected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Being an inner class, it renders rows through the enclosing dialog's initializeViews. The
     * objects field is replaced by the list passed in.
     */
    public class ItemSelectAdapter extends BaseAdapter {
        public List<T> objects = new ArrayList<>();
        public LayoutInflater layoutInflater;

        public ItemSelectAdapter(Context context, List<T> objects) {
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public T getItem(int position) {
            return objects.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated without a parent. The holder is stored in the tag, so recycled
                // rows skip the findViewById lookups.
                convertView = layoutInflater.inflate(R.layout.item_select, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            initializeViews(getItem(position), position, ((ViewHolder) convertView.getTag()));
            return convertView;
        }

        public class ViewHolder {
            public TextView tvContent;
            public ImageView ivSelected;

            public ViewHolder(View view) {
                tvContent = (TextView) view.findViewById(R.id.tvContent);
                ivSelected = (ImageView) view.findViewById(R.id.ivSelected);
            }
        }
    }

    /**
     * Set to -1 when no row has been tapped during the current showing. Row taps set it, and the
     * dismiss listener reads and resets it.
     */
    public int clickedPosition = -1;

    public static interface OnItemSelectListener<T> {
        void onSelect(T item);
    }

    public static interface OnItemSelectPositionListener<T> {
        void onPosition(int position, T item);
    }

    public static interface OnItemSelectCancelListener {
        void onCancel();
    }
}
