/*
 * Shows each company entry for the current user and project with its amount, lets the user narrow
 * the rows by company name and, when a project balance arrives in the intent, lets them switch the
 * payment channel the amounts are fetched for. Fetched rows go into both the base list and
 * displayList, which backs the adapter. Search patterns travel through the handler, which rebuilds
 * displayList from mDatas. Picking a channel stores it in selectedPaymentChannel and calls
 * refreshData, so the next request carries that channel's name.
 */
package com.belvaro.shipper.ui.mywallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.paylib.entity.PaymentChannel;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.request.MainPartEntity;
import com.belvaro.shipper.service.api.IMainPartService;
import com.belvaro.shipper.utils.PaymentChannelUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MainPartListActivity extends RegularListRetrofitActivity<ListView,MainPartEntity,EntityResp<EntityListResp<MainPartEntity>>>
{
    /**
     * Set up for the title in onCreateContentTitle; onInitRootViewGroup hides its search box and
     * routes submitted patterns to the handler.
     */
    public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
    /**
     * Rows the adapter renders: either a filtered subset or a full copy of the fetched rows. The
     * code only ever clears and refills this list, never reassigns it, because the adapter is
     * built from this list object.
     */
    public List<MainPartEntity> displayList = new ArrayList<>();

    /**
     * Set only from the "data" intent extra; when it is null the channel header is never built and
     * paymentChannels stays null.
     */
    public ProjectBalanceEntity projectBalance;
    public List<PaymentChannel>   paymentChannels;
    public KeyValueView           payChannelView;
    /**
     * Its name is sent as the request type; while it is null an empty type string is sent instead.
     */
    public PaymentChannel         selectedPaymentChannel;


    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that built the activity.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // search request from the title bar
                case 11:
                    // Each search rebuilds displayList from scratch. A non-empty pattern keeps
                    // rows whose company name contains it, case-sensitively, and skips rows with a
                    // null name. For names "Alpha Freight", "Beta" and null with pattern
                    // "Freight", only "Alpha Freight" stays.
                    displayList.clear();
                    String patternStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(patternStr))
                    {
                        List<MainPartEntity> sources = mDatas;
                        for (MainPartEntity li : sources)
                        {
                            if (li.getCompanyName() != null)
                            {
                                if (li.getCompanyName().contains(patternStr))
                                {
                                    displayList.add(li);
                                }
                            }
                        }
                    } else
                    {
                        // An empty or null pattern copies every fetched row back, so clearing the
                        // search shows the full list again.
                        addListToRenderList(mDatas, displayList);
                    }

                    // Needed after either branch, since displayList was changed in place.
                    notifyListDataSetChanged();

                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public BaseAdapter createTempBaseAdapter()
    {
        // Bound to displayList rather than the base data list, so search results are what appear;
        // the amount is formatted with DataFormatUtil.RMB_Flex.
        return new CommonAdapter<MainPartEntity>(this, displayList,
                                                         R.layout.list_item_main_part_info)
        {


            @Override
            public void convert(com.belvaro.adapterlib.ViewHolder holder, final MainPartEntity entity)
            {
                holder.setText(R.id.tv_main_part_name, entity.getCompanyName());
                holder.setText(R.id.tv_main_part_money, DataFormatUtil.RMB_Flex.format(entity.getAmount()));
            }


        };
    }

    @Override
    public HttpServicesHolder<?, EntityResp<EntityListResp<MainPartEntity>>> getHttpServicesHolder(int requestType)
    {
        return new HttpServicesHolder<IMainPartService, EntityResp<EntityListResp<MainPartEntity>>>()
        {
            @Override
            public Observable<EntityResp<EntityListResp<MainPartEntity>>> getHttpObservable(IMainPartService service)
            {
                // These values are read when each request is built, so a refreshData after a
                // channel pick sends the newly chosen channel's name.
                long   userId    = app.getUserId_2();
                long   projectId = ProjectStore.getProjectId(getActivity());
                String type      = selectedPaymentChannel != null ? selectedPaymentChannel.getName() : "";
                return service.getUserCompanyAmountList(userId,projectId, type);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        projectBalance = (ProjectBalanceEntity) getIntent().getSerializableExtra("data");
        if (projectBalance != null)
        {
            selectedPaymentChannel = projectBalance.getPaymentChannel();
            paymentChannels = PaymentChannelUtils.initPaymentChannels(this,projectBalance.getAllPaymentChannel());
            // True when there is no channel to choose or one is preset, false when channels exist
            // but none is preset. For example, channels A and B with no preset give false, and the
            // same channels with A preset give true. Left unchanged when no project balance was
            // passed.
            mAutoGetDataFlag = paymentChannels.isEmpty()||selectedPaymentChannel != null;
        }
        // Runs after the fields above are filled, so they already hold their values while the base
        // class creates the screen.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContentHeader(ViewGroup contentViewGroup)
    {
        if (projectBalance != null)
        {
            // Inflated directly into contentViewGroup, so rootView is that group and the channel
            // row is looked up inside it.
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frame_main_part_list, contentViewGroup);
            payChannelView = (KeyValueView) rootView.findViewById(R.id.selectPayChannel);
            if (selectedPaymentChannel != null)
            {
                payChannelView.setValue(selectedPaymentChannel.getDesc());
            }
            // Hidden when the project has no payment channels, leaving the list without a channel
            // selector.
            payChannelView.setVisibility(paymentChannels.isEmpty() ? View.GONE : View.VISIBLE);
            payChannelView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Shows a "no payment channels" toast instead of an empty dialog.
                    if (projectBalance == null || CollectionUtil.isEmpty(paymentChannels))
                    {
                        ToastUtil.showMessage("暂无支付渠道");
                        return;
                    }

                    // 1. 创建支付渠道选择对话框（这里复用ItemSelectDialog）
                    new ItemSelectDialog<PaymentChannel>(
                            MainPartListActivity.this,
                            paymentChannels,
                            true,
                            new ItemSelectDialog.OnItemSelectListener<PaymentChannel>()
                            {
                                @Override
                                public void onSelect(PaymentChannel selectedItem)
                                {

                                    // Label, field and refresh happen in this order, so the reload
                                    // is requested with the new channel's name.
                                    payChannelView.setValue(selectedItem.getDesc());
                                    selectedPaymentChannel = selectedItem;

                                    refreshData();
                                }
                            }
                    )
                    {
                        @Override
                        public void initializeViews(PaymentChannel item, int position, ItemSelectDialog<PaymentChannel>.ItemSelectAdapter.ViewHolder holder)
                        {
                            // Each dialog row shows the channel's description, the same text later
                            // placed on payChannelView.
                            holder.tvContent.setText(item.getDesc());
                        }
                    }.show();

                }
            });
        }
    }

    @Override
    public void onCreateContentTitle(ViewGroup contentViewGroup)
    {
        searchTitleBarManager.applyStyleBackAndSearchImg(context, contentViewGroup, "主体可分配余额");
    }

    @Override
    public void onInitRootViewGroup(ViewGroup rootViewGroup)
    {
        // The search bar starts hidden; each submitted pattern is posted to the handler as message
        // 11 and filtered there.
        searchTitleBarManager.applyStyleVisibility(context,rootViewGroup,View.GONE,"请搜索主体名称");
        searchTitleBarManager.setOnSearchBtnListener
                (new SearchView.OnSearchBtnListener()
                 {
                     @Override
                     public void getSearchData(String patternStr)
                     {
                         Message msg = new Message();
                         msg.what = 11;
                         msg.obj = patternStr;
                         handler.sendMessage(msg);
                     }
                 }
                );
    }

    @Override
    public void updateXListViewAttribute(ListView mListView)
    {
        XListStyle.setXListNewStyleV3(mListView,getResources());
    }

    @Override
    public void renderListDatas(List<MainPartEntity> dataList, EntityResp<EntityListResp<MainPartEntity>> result)
    {
        // A response with null data changes nothing. Otherwise displayList is emptied and refilled
        // from the response, while the response rows are added to dataList without clearing it
        // here first.
        if(result.getData() != null)
        {
            displayList.clear();
            addListToRenderList(result.getData().getData(), dataList);
            addListToRenderList(result.getData().getData(), displayList);
        }
    }
}
