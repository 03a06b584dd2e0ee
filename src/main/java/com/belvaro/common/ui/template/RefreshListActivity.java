/*
 * Adds pull-to-refresh and load-more to the regular list activity template, using an XListView
 * found in the inflated body layout. onCreateContentBody inflates getBodyLayout and doInitBodyPart
 * finds the list and the empty-text view, and registListViewListener makes this activity the
 * list's refresh listener. onRefresh and onLoadMore both call prepareLoad first, then request page
 * 1 or the page after pageInfo's current one. The inherited mDatas, xListView and pageInfo decide
 * the list's empty status and footer visibility.
 */
package com.belvaro.common.ui.template;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.fkhcommonui.R;

import java.util.List;

/**
 * 拥有刷新功能列表模板Activity
 */
public abstract class RefreshListActivity<RenderView extends XListView, DataType, NetworkResponse extends BaseResp>
        extends RegularListActivity<RenderView, DataType, NetworkResponse> implements XListView.IXListViewListener{


    @Override
    public void afterNetResponsed() {
        // Any network response ends the header and footer animations and updates the displayed
        // refresh time.
        prepareLoad();
    }

    @Override
    @SuppressLint("WrongViewCast")
    public View doInitBodyPart(View resultview) {
        // The layout must contain lv_list_coupon, or the next check throws.
        xListView = (RenderView) resultview.findViewById(R.id.lv_list_coupon);
        tv_no_content = (TextView) resultview.findViewById(R.id.tv_no_content);
        if (null == xListView) {
            throw new RuntimeException("no xListView named lv_list_coupon");
        }
        return resultview;
    }

    public int getBodyLayout() {
        return R.layout.fragment_list;
    }

    public void handleWithMorePage(RenderView renderView){
        renderView.setPullLoadEnable(true);
    }

    public void handleWithoutMorePage(RenderView renderView){
        renderView.setPullLoadEnable(false);
    }

    /**
     * 通知数据已经发生变化
     */
    @Override
    public void notifyListDataSetChanged() {
        // Empty status follows mDatas before the superclass notifies the adapter.
        if(mDatas.isEmpty()){
            ((XListView)xListView).setEmptyStatus(true);
        }
        else {

            ((XListView)xListView).setEmptyStatus(false);
        }
        super.notifyListDataSetChanged();
    }
    public void setNoContentText(String content){
        if (!TextUtils.isEmpty(content)){
            tv_no_content.setText(content);
        }

    }
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreateContentBody(ViewGroup contextView) {
        View resultview = View.inflate(this, getBodyLayout(), contextView);
        doInitBodyPart(resultview);
    }


    @Override
    public void setLoadAndRefreshEnable(boolean enable) {
        setPullLoadEnable(enable);
        setPullRefreshEnable(enable);
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        if (xListView == null){
            return;
        }
        if (enable){
            ((XListView) xListView).setPullLoadEnable(true);
        }else {
            // When load-more is turned off, the footer is hidden if rows exist and stays shown
            // when the list is empty, and it no longer reacts to clicks in either case.
            if (!mDatas.isEmpty()){
                ((XListView) xListView).getFooterView().hide();
            }else {
                ((XListView) xListView).getFooterView().show();
            }
            ((XListView) xListView).getFooterView().setOnClickListener(null);
        }
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        ((XListView) xListView).setPullRefreshEnable(enable);
    }

    public void isRefresh(boolean refresh) {

    }

    public void isLoadMore(boolean loadMore) {

    }

    @Override
    public void registListViewListener() {
        ((XListView)xListView).setEmptyStatus(true);
        ((XListView) xListView).setXListViewListener(this);
    }

    @Override
    public void onLoadMore() {
        prepareLoad();
        isLoadMore(true);
        if(pageInfo != null) {
                // Example: currentPage 3 of totalPages 3 shows the last-page toast and sends no
                // request, while currentPage 2 of 3 requests page 3 as a non-refresh load.
                if (pageInfo.getCurrentPage() >= pageInfo.getTotalPages()) {
                    ToastUtil.showMessage(R.string.already_last_page);
            } else {
                      requestPageData(pageInfo.getCurrentPage() + 1, false);
            }
        }else{
                // With no page info yet, for example before any successful response, load-more
                // starts at page 1 without marking it as a refresh.
                requestPageData(1,false);
        }
    }

    @Override
    public void onRefresh() {
        prepareLoad();
        isRefresh(true);
        // A refresh always restarts from page 1.
        requestPageData(1);
    }

    public void prepareLoad(){
        ((XListView)xListView).stopRefresh();
        ((XListView)xListView).stopLoadMore();
        ((XListView)xListView).setRefreshTime(DateTimeUtils.getLongDateTime());
    }

    @Override
    public void onSetEmptyViewToListView(RenderView listView, View emptyView) {

    }

    @Override
    public void afterDataLoaded(List<DataType> datas){

    }
}
