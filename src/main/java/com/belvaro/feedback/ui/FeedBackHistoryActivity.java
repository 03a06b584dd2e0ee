/*
 * Lists the current user's feedback entries in a paged, pull-to-refresh list built on
 * RefreshLoadListViewActivity. The base class asks getData for each page. The response's entries
 * and hasMore flag go back through dealRecvData, or a failure goes through dealError.
 * initializeViews fills each row through a ViewHolder, and tapping a row opens the detail screen
 * with that entry's id.
 */
package com.belvaro.feedback.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.feedback.R;
import com.belvaro.feedback.api.IFeedbackService;
import com.belvaro.feedback.domain.FeedbackListResp;
import com.belvaro.feedback.domain.FeedbacksBean;
import com.belvaro.feedback.utils.FeedBackUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import java.util.ArrayList;

public class FeedBackHistoryActivity extends RefreshLoadListViewActivity<FeedbacksBean, FeedBackHistoryActivity.ViewHolder> {

    @ViewResource("list")
    public ListView listView;
    @ViewResource("refreshLoadView")
    public PtrClassicFrameLayout refreshLayout;

    @ViewResource("noDataView")
    public TextView noDataView;
    public CommonBaseApplication application;

    /**
     * Created when the activity object is constructed, before onCreate, and reused for every page
     * request.
     */
    public IFeedbackService feedbackService = HttpClient.createService(IFeedbackService.class);

    /**
     * Passed to bindView as the list's backing data; the click handler indexes into this same
     * list.
     */
    public ArrayList<FeedbacksBean> feedbacks = new ArrayList<>();
    /**
     * This class never changes it, so every detail screen opened from here carries pushId 0.
     */
    public Long pushId = 0L;

    /**
     * Reads application, which is assigned only in onCreate. pageNo goes straight into the
     * request, and hasMore is not used here.
     */
    @Override
    public void getData(int pageNo, final boolean hasMore) {

        HttpClient.sendRequest(feedbackService.feedbackList(application.getUserId_2(), pageNo), new BaseHttpObserver<FeedbackListResp>() {
            @Override
            public void handleResultOkResp(FeedbackListResp data) {
                super.handleResultOkResp(data);
                dealRecvData(data.getFeedbacks(), data.hasMore());
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                dealError(message);
            }
        });
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_feedback_histroy;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this);
        application = (CommonBaseApplication) getApplication();
        setNoDataView(noDataView);
        // Called after ViewInjector.inject so that refreshLayout and listView are non-null when
        // handed to the base class.
        bindView(refreshLayout, listView, feedbacks);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position is used directly as an index into feedbacks. Adding list header views would
                // shift it.
                FeedbacksBean feedbacksBean = feedbacks.get(position);
                Bundle bundle = new Bundle();
                // These keys and the route path match what FeedBackDetailActivity reads from its
                // Intent and declares in @Route.
                bundle.putLong(NameSpace.pushId, pushId);
                bundle.putLong(NameSpace.feedbackId, feedbacksBean.getId());
                ARouter.getInstance().build("/feedback/detail").with(bundle).navigation();
            }
        });

    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void initializeViews(int position, FeedbacksBean item, ViewHolder holder) {
        // Builds text such as "【S】T", where S is the status text and T the type text from
        // FeedBackUtils.
        String title = String.format("【%s】%s", FeedBackUtils.getStatusDesc(item.getStatus()), FeedBackUtils.getFeedBackTypes(item.getFeedBackType()));
        holder.titleView.setText(title);
        holder.contentView.setText(item.getFeedbackContent());
        holder.timeView.setText(DateTimeUtils.formatDateTime(item.getFeedbackTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 列表项视图
     */
    static class ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;

        /**
         * Looks up the three row TextViews once per item view so that initializeViews can reuse
         * them.
         */
        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            contentView = (TextView) view.findViewById(R.id.tvContent);
        }
    }
}
