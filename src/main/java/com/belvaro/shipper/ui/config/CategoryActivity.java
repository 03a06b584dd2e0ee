/*
 * Lets the user search product categories and pick one. The header holds a search box and button,
 * the body holds a panel of up to five recent keywords, and the inherited refreshable list shows
 * results fetched through IProductCodeService. A search, whether typed or tapped from history,
 * stores the term in the keyword field, hides the history panel, records and persists the term,
 * then loads page 1. The request reads that same field when it is built. Tapping a result returns
 * it as RESULT_OK and finishes, and SearchOperator owns the history panel and its JSON store under
 * the name CATEGORY.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.cache.ConfigureStore;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProductCode;
import com.belvaro.shipper.entity.SearchHistory;
import com.belvaro.shipper.entity.SearchHistoryItem;
import com.belvaro.shipper.resp.ProductCodeResp;
import com.belvaro.shipper.service.api.IProductCodeService;
import com.google.gson.Gson;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends RefreshListRetrofitActivity<XListView, ProductCode, ProductCodeResp> {
    /**
     * Current search term. It is set before each page load and read when each request is built, so
     * whatever it holds at that moment is what the server is queried with.
     */
    public String keyword;
    public EditText searchEditText;
    public View searchButton;
    /**
     * Created with the activity, but its annotated view fields stay unbound until setContentView
     * runs in onCreateContentBody.
     */
    public SearchOperator searchOperator = new SearchOperator();

    /**
     * Static wrapper the search paths use to request a page of results for the current keyword.
     */
    public static void loadPage(CategoryActivity activity, int page) {
        activity.requestPageData(page);
    }

    /**
     * Entry point for history taps; it passes the tapped slot's text to searchKeyword.
     */
    public static void startSearch(CategoryActivity activity, String keyword) {
        activity.searchKeyword(keyword);
    }

    /**
     * Fills the box and runs the same steps as a typed search: saving the keyword and loading
     * page 1. Callers apply the repeat-click guard themselves. An empty keyword only hides the
     * history panel.
     */
    private void searchKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);
            // Reads the text back from the box instead of reusing the argument, so the keyword
            // matches what the box holds after its input filters have run on setText.
            this.keyword = searchEditText.getText().toString();
            if (!TextUtils.isEmpty(this.keyword)) {
                searchOperator.hideContent();
                searchOperator.saveKeyword(this.keyword);
                loadPage(this, 1);
            }
        } else {
            searchOperator.hideContent();
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The click listener is reattached on every bind, so a recycled row always returns the
        // item it currently shows rather than one it showed earlier.
        return new CommonAdapter<ProductCode>(this, mDatas, R.layout.list_stringvalue_item) {
            @Override
            public void convert(ViewHolder viewHolder, final ProductCode item) {
                viewHolder.setText(R.id.tv_company_name, item.getContent());
                viewHolder.getConvertView()
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent data = new Intent();
                                data.putExtra("ProductCode", item);
                                // Hands the chosen category back to the caller under the extra
                                // ProductCode, then closes the picker.
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, ProductCodeResp> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IProductCodeService, ProductCodeResp>() {
            @Override
            public Observable<ProductCodeResp> getHttpObservable(IProductCodeService service) {
                // page is fixed per request, while keyword is read from the field when the
                // observable is built, so it reflects the most recent search.
                return service.getStatistics(page, keyword);
            }
        };
    }

    @Override
    public void initViews() {
        TemplateTitleUtil.setTitle(this, "货物品类");
        TemplateTitleUtil.registerBackEnvent(this);
    }

    @Override
    public void onCreateContentBody(ViewGroup contentBody) {
        super.onCreateContentBody(contentBody);
        // Inflated without attaching so the view can first go to SearchOperator, which binds its
        // annotated children, and is then added after the body set up by super.
        View v = ViewUtil.inflate(this, R.layout.frame_product_search_body_layout, contentBody, false);
        searchOperator.setContentView(v);
        contentBody.addView(v);
    }

    @Override
    public void onCreateContentHeader(ViewGroup contentHeader) {
        // Inflating with contentHeader as root attaches the layout and returns contentHeader
        // itself, so the lookups below search the whole header.
        View v = View.inflate(context, R.layout.search_layout, contentHeader);
        searchEditText = (EditText) v.findViewById(R.id.et_search_keyword);
        searchButton = v.findViewById(R.id.btn_search);
        ViewUtil.setVisibility(searchButton, View.VISIBLE);
        // Replaces any existing filters on the box with a RegexInputFilter whose pattern matches
        // text containing carriage returns or line feeds.
        searchEditText.setFilters(new InputFilter[]{new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false)});
        ViewUtil.setHint(searchEditText, "请搜索货物品类");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that RepeatClickUtils reports as a repeat is ignored, so a quick double
                // tap cannot start two searches.
                if (RepeatClickUtils.check()) return;
                keyword = searchEditText.getText().toString();
                // An empty box does nothing: the history panel stays as it is and no request is
                // made.
                if (!TextUtils.isEmpty(keyword)) {
                    searchOperator.hideContent();
                    searchOperator.saveKeyword(keyword);
                    loadPage(CategoryActivity.this, 1);
                }
            }
        });
    }

    @Override
    public void onCreateNewActivity() {
        // On a fresh start the panel is made visible first; loadHistory hides it again when there
        // is no history.
        searchOperator.showContent();
        searchOperator.loadHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean paramterFoundError() {
        // An empty keyword is reported as an error without consulting the base class checks.
        if (TextUtils.isEmpty(keyword))
            return true;
        return super.paramterFoundError();
    }

    @Override
    public void renderListDatas(List<ProductCode> datas, ProductCodeResp resp) {
        addListToRenderList(resp.getProductcodes(), datas);
    }

    /**
     * Manages the recent-search panel: the injected slot views, the in-memory SearchHistory, and
     * its persistence under the store name CATEGORY. setContentView must run before any method
     * that touches the views, and loadHistory before any method that touches searchHistory.
     */
    class SearchOperator {
        public SearchHistory searchHistory;
        public View contentView;

        @ViewResource("ll_container_clean")
        public View cleanContainer;

        @ViewResource("ll_container_1")
        public View container1;
        @ViewResource("text_container_1")
        public TextView text1;

        @ViewResource("ll_container_2")
        public View container2;
        @ViewResource("text_container_2")
        public TextView text2;

        @ViewResource("ll_container_3")
        public View container3;
        @ViewResource("text_container_3")
        public TextView text3;

        @ViewResource("ll_container_4")
        public View container4;
        @ViewResource("text_container_4")
        public TextView text4;

        @ViewResource("ll_container_5")
        public View container5;
        @ViewResource("text_container_5")
        public TextView text5;

        public void refreshHistoryViews() {
            // Asks the history for at most five entries, and the count chooses where the switch
            // below enters.
            List<SearchHistoryItem> items = searchHistory.getLimitedList(5);
            int size = CollectionUtil.getSize(items);
            // Falls through so that every slot up to the history size is shown
            switch (size) {
                // Example: with 3 entries the switch enters at case 3 and shows slots 3, 2 and 1
                // with items 2, 1 and 0 and the clear button, then stops at the break after case
                // 1.
                case 5: {
                    container5.setVisibility(View.VISIBLE);
                    text5.setText(items.get(4).getSearchKeyword());
                }
                case 4: {
                    container4.setVisibility(View.VISIBLE);
                    text4.setText(items.get(3).getSearchKeyword());
                }
                case 3: {
                    container3.setVisibility(View.VISIBLE);
                    text3.setText(items.get(2).getSearchKeyword());
                }
                case 2: {
                    container2.setVisibility(View.VISIBLE);
                    text2.setText(items.get(1).getSearchKeyword());
                }
                case 1: {
                    container1.setVisibility(View.VISIBLE);
                    text1.setText(items.get(0).getSearchKeyword());
                    cleanContainer.setVisibility(View.VISIBLE);
                }
                break;
                // With no entries, or a count outside 1 to 5, every slot, the clear button and the
                // whole panel are hidden.
                case 0:
                default:
                    container1.setVisibility(View.GONE);
                    container2.setVisibility(View.GONE);
                    container3.setVisibility(View.GONE);
                    container4.setVisibility(View.GONE);
                    container5.setVisibility(View.GONE);
                    cleanContainer.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    return;
            }
        }

        public void hideContent() {
            ViewUtil.setVisibility(contentView, View.GONE);
        }

        public void loadHistory() {
            ConfigureStore.openFileAsReader("CATEGORY", new IResultListener<Reader>() {
                @Override
                public void onResult(Reader reader) {
                    Gson gson = new Gson();
                    searchHistory = gson.fromJson(reader, SearchHistory.class);
                }
            });
            // If the listener left searchHistory unset, or Gson produced null from an empty store,
            // a fresh empty history is created so later calls never see null.
            if (null == searchHistory) {
                searchHistory = new SearchHistory();
                searchHistory.setSearchList(new ArrayList<SearchHistoryItem>());
            }
            searchHistory.generaMap();
            // An empty history hides the panel; otherwise the slots are filled from it.
            if (searchHistory.isSearchEmpty())
                searchOperator.hideContent();
            else
                searchOperator.refreshHistoryViews();
        }

        public void saveHistory() {
            // Writes the whole history as one JSON string encoded by getBytes with the platform
            // default charset. Any failure is printed and otherwise ignored, so the in-memory
            // history can differ from the stored copy.
            ConfigureStore.openFileAsOutputStream("CATEGORY", new IResultListener<OutputStream>() {
                @Override
                public void onResult(OutputStream outputStream) {
                    try {
                        Gson gson = new Gson();
                        String value = gson.toJson(searchHistory);
                        outputStream.write(value.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void setContentView(View contentView) {
            this.contentView = contentView;
            // Binds the ViewResource fields and OnClickEvent handlers of this object to children
            // of the given view.
            ViewInjector.inject(this, this.contentView);
        }

        public void showContent() {
            ViewUtil.setVisibility(contentView, View.VISIBLE);
        }

        @OnClickEvent("ll_container_clean")
        public void onCleanClicked(View view) {
            if (RepeatClickUtils.check()) return;
            // Clears, persists, then redraws; with an empty history the redraw hides every slot
            // and the panel itself.
            searchHistory.clearSearch();
            saveHistory();
            refreshHistoryViews();
        }

        @OnClickEvent("ll_container_1")
        public void onSearch1Clicked(View view) {
            if (RepeatClickUtils.check()) return;
            String keyword = text1.getText().toString();
            // Runs the same steps as a typed search; an empty slot text only hides the panel.
            startSearch(CategoryActivity.this, keyword);
        }

        @OnClickEvent("ll_container_2")
        public void onSearch2Clicked(View view) {
            if (RepeatClickUtils.check()) return;
            String keyword = text2.getText().toString();
            startSearch(CategoryActivity.this, keyword);
        }

        @OnClickEvent("ll_container_3")
        public void onSearch3Clicked(View view) {
            if (RepeatClickUtils.check()) return;
            String keyword = text3.getText().toString();
            startSearch(CategoryActivity.this, keyword);
        }

        @OnClickEvent("ll_container_4")
        public void onSearch4Clicked(View view) {
            if (RepeatClickUtils.check()) return;
            String keyword = text4.getText().toString();
            startSearch(CategoryActivity.this, keyword);
        }

        @OnClickEvent("ll_container_5")
        public void onSearch5Clicked(View view) {
            if (RepeatClickUtils.check()) return;
            String keyword = text5.getText().toString();
            startSearch(CategoryActivity.this, keyword);
        }

        /**
         * Records the keyword in memory, then rewrites the whole stored history at once.
         */
        public void saveKeyword(String keyword) {
            searchHistory.saveSearchKeyword(keyword);
            saveHistory();
        }
    }
}
