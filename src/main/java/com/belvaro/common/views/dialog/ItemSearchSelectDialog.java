/*
 * Extends the item-select dialog with a search box whose query goes to an OnSearchListener. It
 * works in one of two modes: plain text, set up by initDialogWindow, or license-plate input,
 * switched on by supportCar. isLicensePlateMode records the mode, and getValue uses it to decide
 * which view to read. A text search fires on the Enter or Search key, while a plate search fires
 * from the plate view's search button.
 */
package com.belvaro.common.views.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchSelectDialog<T> extends ItemSelectDialog<T> {
    public OnSearchListener onSearchListener;
    /**
     * Only supportCar sets this to true, and nothing here resets it to false.
     */
    public boolean isLicensePlateMode = false;

    public ItemSearchSelectDialog(@NonNull Context context) {
        // The dialog starts with an empty, mutable list.
        super(context, new ArrayList<T>(), false, null, true);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> datas) {
        super(context, datas);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> datas, boolean canceledOnTouchOutside) {
        super(context, datas, canceledOnTouchOutside);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> datas, OnItemSelectListener<T> onItemSelectListener) {
        super(context, datas, onItemSelectListener);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> datas, boolean canceledOnTouchOutside, OnItemSelectListener<T> onItemSelectListener) {
        super(context, datas, canceledOnTouchOutside, onItemSelectListener);
    }

    @Override
    public void initDialogWindow(int gravity, float widthPercent) {
        // Runs the parent window setup first, then shows the text search input and hides the plate
        // input.
        super.initDialogWindow(gravity, widthPercent);
        searchInputLay.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.VISIBLE);
        inputLicensePlateNo.setVisibility(View.GONE);
        searchInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_SEARCH:
                        // Acting only on ACTION_UP means one key press starts one search. The DOWN
                        // event reaches the break and returns false.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            KeyboardUtils.hideKeyboard(searchInput);
                            // Blank input shows a toast and returns true, which consumes the key
                            // without calling the listener.
                            if (StringUtils.isBlank(ViewUtil.getText(searchInput))) {
                                ToastUtil.showMessage("请输入搜索内容");
                                return true;
                            }
                            if (onSearchListener != null) {
                                onSearchListener.onSearch(ViewUtil.getText(searchInput));
                            }
                            return true;
                        }
                        break;
                    default: {
                        return false;
                    }
                }
                return false;
            }
        });
        inputLicensePlateNo.hideKeyboardView(this);
    }

    public String getValue() {
        // The keyboard is hidden even when the plate input is read.
        KeyboardUtils.hideKeyboard(searchInput);
        return isLicensePlateMode ? inputLicensePlateNo.getPlateNo() : searchInput.getText().toString();
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    /**
     * 使支持车牌输入
     *
     */
    public void supportCar() {
        // initDialogWindow resets these visibilities, so the plate view stays visible only if this
        // runs after that setup.
        isLicensePlateMode = true;
        searchInput.setVisibility(View.GONE);
        inputLicensePlateNo.setVisibility(View.VISIBLE);
        inputLicensePlateNo.init(this);
        inputLicensePlateNo.setOnSearchBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String plateNo = getValue();
                if(onSearchListener != null){
                    onSearchListener.onSearch(plateNo);
                }
            }
        });
    }

    public interface OnSearchListener{
        void onSearch(String keyWords);
    }

}
