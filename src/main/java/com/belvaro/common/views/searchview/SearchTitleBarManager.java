/*
 * Ties a title bar and a search panel together, so that tapping the bar's search image shows the
 * panel and tapping the panel's background, cancel or search button hides it again. The views can
 * be created and added to a container by the applyStyle methods, or passed in through mgrTitleBar
 * and mgrSearchView, which store them in shared fields and attach the listeners. The listeners
 * read those fields at click time, so either view may be registered first. On a search, the typed
 * text is cleared unless keepSearchRecord is set, and is then forwarded to the listener given to
 * setOnSearchBtnListener.
 */
package com.belvaro.common.views.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.interfaces.OnEditTextChangedListener;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.commonlib.R;

public class SearchTitleBarManager {
    public SearchView.OnSearchBtnListener searchBtnListener;
    public SearchView          searchView;
    public TitleBar            titleBar;
    /**
     * False by default, so the input is emptied after every search.
     */
    public boolean             keepSearchRecord = false;
    public OnEditTextChangedListener mOnEditTextChangedListener;

    public SearchTitleBarManager() {
    }

    public void applyStyleBackAndSearchImg(Context context, ViewGroup viewGroup, String title) {

        TitleBar titleBar = new TitleBar(context);
        viewGroup.addView(titleBar);

        mgrTitleBar(titleBar);

        applyStyleBackAndSearchImg(titleBar, title);
    }

    /**
     * 搜索title
     *
     * @param viewGroup
     * @param visibility
     * @param searchHint
     */
    public void applyStyleVisibility(Context context, ViewGroup viewGroup, int visibility, String searchHint) {
        SearchView view = new SearchView(context);
        viewGroup.addView(view);

        mgrSearchView(view);

        view.setSearchHint(searchHint);
        view.setVisibility(visibility);
    }

    public void mgrSearchView(SearchView searchView) {
        // Stored even when null, replacing any earlier view, so later calls such as setSearchHint
        // and resetSearchData then do nothing.
        this.searchView = searchView;

        if (null == this.searchView) {
            return;
        }

        this.searchView.setSearchViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.setVisibility(SearchTitleBarManager.this.searchView, View.GONE);
            }
        });

        this.searchView.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.setVisibility(SearchTitleBarManager.this.searchView, View.GONE);
            }
        });

        this.searchView.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String data) {
                // The text passed in as data was read before this callback, so clearing the field
                // here does not change what is forwarded.
                if (!isKeepSearchRecord()) {
                    SearchTitleBarManager.this.searchView.resetSearchData();
                }
                ViewUtil.setVisibility(SearchTitleBarManager.this.searchView, View.GONE);
                if (null != searchBtnListener) {
                    searchBtnListener.getSearchData(data);
                }
            }
        });
    }

    public void mgrTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;

        if (null == this.titleBar) {
            return;
        }

        this.titleBar.setSearchImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it shows whichever search view was registered
                // most recently.
                ViewUtil.setVisibility(searchView, View.VISIBLE);
            }
        });
    }

    public void resetSearchData() {
        if (null == searchView) {
            return;
        }

        searchView.resetSearchData();
    }

    public void setKeepSearchRecord(boolean keepSearchRecord) {
        this.keepSearchRecord = keepSearchRecord;
    }

    private boolean isKeepSearchRecord() {
        return this.keepSearchRecord;
    }

    public void setOnSearchBtnListener(SearchView.OnSearchBtnListener searchBtnListener) {
        this.searchBtnListener = searchBtnListener;
    }

    public void setSearchHint(String searchHint) {
        if (null != searchView) {
            searchView.setSearchHint(searchHint);
        }
    }

    /**
     * Installs a watcher only if a search view is already registered; if this is called earlier,
     * the listener is kept but edits never reach it until this method is called again.
     */
    public void setSearchTextChangeListener(final OnEditTextChangedListener listener) {
        this.mOnEditTextChangedListener = listener;
        if (null != searchView) {
            searchView.installTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit passes the whole current text, for example an empty string after
                    // the delete image clears the field.
                    if (mOnEditTextChangedListener !=null)
                    mOnEditTextChangedListener.onEditTextChanged(s.toString());
                }
            });
        }
    }
    /**
     * A null bar is ignored; otherwise the bar is switched to its normal style, given the search
     * drawable on the right, and titled.
     */
    public void applyStyleBackAndSearchImg(TitleBar titleBar, String title) {
        if (null != titleBar) {
            titleBar.showNormTitleBar();
            titleBar.setRightImg(R.drawable.title_search);
            titleBar.setTitleText(title);
        }
    }
}
