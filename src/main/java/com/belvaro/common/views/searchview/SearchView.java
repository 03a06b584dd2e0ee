/*
 * A compound search box that inflates its layout into itself and exposes the input field, search,
 * delete and cancel views. The delete image empties the field, and the search button hands the
 * field's current text, possibly empty, to the single registered OnSearchBtnListener. Input
 * filters are installed once at construction, while other click handling and text watchers are
 * supplied by the owner.
 */
package com.belvaro.common.views.searchview;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.filters.InputFilterEmoji;
import com.belvaro.common.filters.RegexInputFilter;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

public class SearchView extends LinearLayout {
    public EditText             mInputSearchET;
    public TextView             mSearchTV;
    public ImageView            mDeleteImg;
    public TextView             mCancelTv;
    public OnSearchBtnListener  listener;
    public View                 searchView;


    public SearchView(Context context) {
        super(context);
        initView(context);
    }


    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // With this as the root, the layout is attached to this view and the returned view is
        // this, so the lookups below search this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.search_view, this);

        mCancelTv    = (TextView) view.findViewById(R.id.cancle);
        mDeleteImg   = (ImageView) view.findViewById(R.id.deleteImg);
        mInputSearchET   = (EditText) view.findViewById(R.id.inputData);
        mSearchTV      = (TextView) view.findViewById(R.id.searchTv);

        // Must follow the lookups above, since the handlers are attached to those fields.
        setListener();
        searchView = findViewById(R.id.searchView);

        InputFilter filter = new RegexInputFilter(" ", false);
        InputFilter filter2 = new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false);
        InputFilterEmoji emojiFilter = new InputFilterEmoji();
        // setFilters replaces any filters declared in the layout with these three, applied in
        // array order.
        mInputSearchET.setFilters(new InputFilter[]{filter, filter2, emojiFilter});
    }


    private void setListener() {
        mDeleteImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText notifies any installed TextWatcher, so an owner's change listener
                // receives an empty string.
                mInputSearchET.setText("");
            }
        });

        mSearchTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = mInputSearchET.getText().toString();
                if (SearchView.this.listener != null) {
                    SearchView.this.listener.getSearchData(searchText);
                }
            }
        });
    }

    public void installTextWatcher(TextWatcher watcher){
        if (mInputSearchET != null && watcher != null){
            // Watchers are added to the field's list rather than swapped, so each call adds one
            // more.
            mInputSearchET.addTextChangedListener(watcher);
        }
    }
    public void resetSearchData() {
        mInputSearchET.setText("");
    }

    public void setCancelOnClickListener(OnClickListener onClickListener) {
        mCancelTv.setOnClickListener(onClickListener);
    }

    /**
     * 设置搜索事件的回调接口
     *
     * @param listener：接口对象
     */
    public void setOnSearchBtnListener(OnSearchBtnListener listener) {
        // Only one listener is kept; setting another replaces it.
        this.listener = listener;
    }

    public void setSearchHint(String searchHint) {
        ViewUtil.setHint(mInputSearchET, searchHint);
        this.mInputSearchET.setHint(searchHint);
    }

    public void setSearchViewListener(OnClickListener onClickListener) {
        searchView.setOnClickListener(onClickListener);
    }

    /**
     * 搜索事件接口
     */
    public interface OnSearchBtnListener {
        void getSearchData(String data);
    }

}
