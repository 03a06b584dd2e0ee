/*
 * Top search bar that inflates an input with an emoji filter and reports the typed text to a
 * listener when the keyboard's search, done or unspecified action fires. It also adjusts the
 * margins and padding of its inner container.
 */
package com.obnotia.support.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.support.ui.R;
import com.belvaro.common.filters.InputFilterEmoji;
import com.belvaro.common.utils.CommonUtils;

/**
 * 顶部搜索条
 */
public class SearchView extends LinearLayout {
    public EditText editText;
    public Context context;
    public OnSearchListenter listenter;
    public LinearLayout mainView;
    /**
     * Both constructors inflate and bind, so the fields are ready either way.
     */
    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.view_search_ui_input, this);

        editText = (EditText) findViewById(R.id.searchInput);
        // setFilters replaces every existing filter, so any length filter from the layout XML is
        // dropped.
        editText.setFilters(new InputFilter[]{new InputFilterEmoji()});
        mainView = (LinearLayout) findViewById(R.id.mainView);
        //设置搜索按钮监听事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An unspecified action is accepted too, so a plain enter key also searches.
                // Returning true consumes the event, which keeps the keyboard from running its
                // default action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        ||actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        ||actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击搜索按钮之后，隐藏键盘
                    CommonUtils.hideKeyboard(editText);
                    String searchKey = editText.getText().toString() ;
                    // Without a listener, the keyboard still hides but the text goes nowhere.
                    if(listenter != null){
                        listenter.search(searchKey);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setMargs(int margin){
        // The cast requires mainView's parent to be a LinearLayout. The params are changed in
        // place without a new layout request, so the change shows at the next layout pass.
        LayoutParams linearParams = (LayoutParams) mainView.getLayoutParams();
        linearParams.setMargins(margin,margin,margin,margin);
    }

    public void setMargs(int left,int top,int right,int bottom){
        LayoutParams linearParams = (LayoutParams) mainView.getLayoutParams();
        linearParams.setMargins(left,top,right,bottom);
    }

    public void setPading(int paddding){
        mainView.setPadding(paddding,paddding,paddding,paddding);
    }

    public String getInputKey(){
        return editText.getText().toString();
    }

    /**
     * Must be called to receive searches. Passing null stops callbacks, and the hint is replaced
     * either way.
     */
    public void initView(String editHint, final OnSearchListenter listenter){
        this.listenter = listenter;
        editText.setHint(editHint);
    }


    public interface OnSearchListenter{
        public void search(String searchKey);
    }

}
