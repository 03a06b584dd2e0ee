/*
 * Paged, refreshable list of user dictionary entries. Each page is fetched with getUserParamConfig
 * using the account id, displayKey, queryKey and the page number. A search header stores a keyword
 * in queryKey and reloads page 1. A pull-to-refresh clears the keyword first. Rows show each
 * entry's value. A tick appears when the IConfigItemOperator's shouldSelect accepts the row, and
 * taps go to that operator or, when none is set, to the overridable onItemSelected. Hosts
 * configure it through initFromIntent and the setters before the list is loaded.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.request.UserDictionarieResp;
import com.belvaro.shipper.service.api.IConfigService;

import io.reactivex.Observable;

import java.util.List;

public class SystemConfigFragment extends RefreshListRetrofitFragment<XListView, UserDictionarie, UserDictionarieResp> {


    /**
     * Intent extra keys; initFromIntent reads the hint, display and query keys from them.
     */
    public static final String KEYWORD_HINT_TEXT = "KEYWORD_HINT_TEXT";
    public static final String DISPLAY_PARAM = "KEY_DISPLAY_PARAM";
    public static final String QUERY_PARAM = "KEY_QUERY_PARAM";
    public static final String QUERY_RESULT = "KEY_QUERY_RESULT";

    public EditText searchEdit;
    public View searchButton;

    /**
     * Both are sent unchanged with every page request; queryKey becomes null after a refresh.
     */
    public String displayKey;
    public String queryKey;
    public String searchHint;

    public IConfigItemOperator itemOperator;
    public ISearchListener searchListener;


    /**
     * Host callback: shouldSelect decides the tick on each row bind, and onItemSelected receives
     * taps.
     */
    public interface IConfigItemOperator {
        void onItemSelected(View view, UserDictionarie dictionarie);

        boolean shouldSelect(UserDictionarie item);
    }

    /**
     * Notified before every edit of the search box and when a search is submitted.
     */
    public interface ISearchListener {
        void onSearchKeyword(String keyword);

        void beforeEditChanged();
    }

    /**
     * Hook called just before OtherConfigActivity returns its result; it adds nothing here.
     */
    public void attachUserDictionarieResp(Intent intent) {
        //DO NOTHING
    }

    @Override
    public void renderListDatas(List<UserDictionarie> currentEntitys, UserDictionarieResp respEntity) {
        this.addListToRenderList(respEntity.getUserDictionaries(), currentEntitys);
    }

    @Override
    public HttpServicesHolder<?, UserDictionarieResp> getHttpServicesHolder(final long currentPageNumber) {
        return new HttpServicesHolder<IConfigService, UserDictionarieResp>() {
            @Override
            public Observable<UserDictionarieResp> getHttpObservable(IConfigService iService) {
                // The page number is fixed when the holder is created, so each holder fetches
                // exactly one page.
                return iService.getUserParamConfig(app.getMainAccountId(), displayKey, queryKey, currentPageNumber);
            }
        };
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<UserDictionarie>(context, mDatas, R.layout.list_stringvalue_item) {
            @Override
            public void convert(final ViewHolder holder, final UserDictionarie item) {
                holder.setText(R.id.tv_company_name, item.getParamVlue());
                if (null != itemOperator && itemOperator.shouldSelect(item)) {
                    ImageView imageView = holder.getView(R.id.selectStatus);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.icon_select_status);
                } else {
                    // INVISIBLE keeps the icon's space, and resetting on every bind clears ticks
                    // left on recycled rows.
                    holder.getView(R.id.selectStatus).setVisibility(View.INVISIBLE);
                }

                // The listener is replaced on each bind so a recycled row reports its current
                // item.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemOperator) {
                            itemOperator.onItemSelected(holder.getConvertView(), item);
                        } else {
                            onItemSelected(item);
                        }
                    }
                });

            }

        };
    }

    public void onItemSelected(UserDictionarie item) {
        LogUtil.d("default handle: item selected");
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        xListView.setDivider(ViewUtil.getColorDrawable(getResources(), R.color.line_color));
        xListView.setDividerHeight(ViewUtil.getIDimensionPixel(getResources(), R.dimen.lenght_pix_1));
    }

    @Override
    public void onCreateContentHeader(ViewGroup headerGroup) {
        // With a root given, View.inflate returns headerGroup itself, so the lookups below search
        // the whole header.
        View serachLayout = View.inflate(context, R.layout.search_layout, headerGroup);
        searchEdit = (EditText) serachLayout.findViewById(R.id.et_search_keyword);
        searchButton = serachLayout.findViewById(R.id.btn_search);
        searchButton.setVisibility(View.VISIBLE);
        // The pattern matches text containing CR or LF characters.
        searchEdit.setFilters(new InputFilter[]{
                new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false),});
        ViewUtil.setHint(this.searchEdit, searchHint);
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Also fires when isRefresh clears the box with setText("").
                if (null != searchListener) {
                    searchListener.beforeEditChanged();
                } else {
                    LogUtil.e("without search listener!");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEdit.getText().toString();
                // Empty input passes and searches with an empty keyword; "a" or " a " (trimmed
                // length 1) is rejected with a toast; " ab " passes and is stored untrimmed.
                if (!TextUtils.isEmpty(keyword) && keyword.trim().length() < 2) {
                    ToastUtil.showMessage(ResourceUtil.getString(context, R.string.please_input_more_than_2byte_addr));
                    return;
                }
                queryKey = keyword;
                if (null != searchListener) {
                    searchListener.onSearchKeyword(queryKey);
                } else {
                    LogUtil.e("without search listener!");
                }
                // A new keyword always reloads from the first page.
                requestPageData(1L);
            }
        });
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // The keyword is cleared before the base refresh so the reload is unfiltered.
        this.searchEdit.setText("");
        this.queryKey = null;
        super.isRefresh(isRefresh);
    }

    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
        // Can run before the header exists; onCreateContentHeader applies the stored hint again
        // once searchEdit is created.
        ViewUtil.setHint(this.searchEdit, this.searchHint);
    }

    public void setISearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }


    /**
     * A null intent leaves all keys and the hint unchanged.
     */
    public void initFromIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        this.setSearchHint(intent.getStringExtra(KEYWORD_HINT_TEXT));
        this.setDisplayKey(intent.getStringExtra(DISPLAY_PARAM));
        this.setQueryKey(intent.getStringExtra(QUERY_PARAM));
    }

    public void setIConfigItemOperator(IConfigItemOperator selectedOperator) {
        this.itemOperator = selectedOperator;
    }

    /**
     * Used by OtherConfigActivity to redraw the ticks after its selection is cleared.
     */
    public void notifyDataSetChanged() {
        this.notifyListDataSetChanged();
    }
}
