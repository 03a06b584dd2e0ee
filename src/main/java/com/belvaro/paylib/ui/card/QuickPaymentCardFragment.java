/*
 * Shows the user's quick-payment bank cards in a ListView, fetched in one request through
 * IBankService.queryKHPaymentBankCard for the current user and rendered by the list template base
 * class. The base class drives the flow: it asks the holder for data, passes each response to
 * renderListDatas, and calls the content and header hooks to build the views. Tapping a card opens
 * QuickPaymentCardDetailActivity with request code 10. An OK result that carries a card in
 * "SerialData" drops the matching card from mDatas locally, without a refetch.
 */
package com.belvaro.paylib.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitFragment;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.paylib.R;
import com.belvaro.paylib.adapter.BackItemClickedListener;
import com.belvaro.paylib.adapter.PayBankListEntityAdapter;
import com.belvaro.paylib.entity.BasicBankEntity;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.service.api.IBankService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 快捷支付银行卡
 *
 */
public class QuickPaymentCardFragment extends RegularListRetrofitFragment<ListView,QuickPayBankEntity, EntityListResp<QuickPayBankEntity>> {
    @Override
    public HttpServicesHolder<?, EntityListResp<QuickPayBankEntity>> getHttpServicesHolder(int requestPageNum) {
        return new HttpServicesHolder<IBankService, EntityListResp<QuickPayBankEntity>>() {
            @Override
            public Observable<EntityListResp<QuickPayBankEntity>> getHttpObservable(IBankService iBankService) {
                return iBankService.queryKHPaymentBankCard(app.getUserId_2());
            }
        };
    }

    @Override
    public void onCreateContentBody(ViewGroup bodyGroup) {
        // Inflating into bodyGroup attaches the layout there; xListView and tv_no_content are
        // base-class fields the template uses for the list and its empty state.
        View view = View.inflate(context, R.layout.frame_list_black,bodyGroup);
        xListView = (ListView)view.findViewById(com.belvaro.fkhcommonui.R.id.lv_listView);
        tv_no_content = (TextView)view.findViewById(com.belvaro.fkhcommonui.R.id.tv_no_content);
        tv_no_content.setText("您还未添加支付银行卡");
    }

    @Override
    public void renderListDatas(List<QuickPayBankEntity> searchResultsList, EntityListResp<QuickPayBankEntity> resp) {
        // Appends the response's data to the list the base class renders from.
        addListToRenderList(resp.getData(),searchResultsList);
    }

    @Override
    public void onCreateContentHeader(ViewGroup headGroup) {
        View view = ViewUtil.inflate(context,R.layout.frame_one_line_layout,headGroup);
        ViewUtil.setText(view,R.id.frame_one_line_text,"信用卡无法使用");
        ViewUtil.setTextColor(view,R.id.frame_one_line_text,R.color.color_ffffff_white);
        ViewUtil.setBackgroundColor(view,R.color.color_373737);
        ViewUtil.setTextSize(view,R.id.frame_one_line_text,R.dimen.size_pix_34);
    }

    @Override
    public void registerNoContentClickListener() {

    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new PayBankListEntityAdapter<>(context, mDatas, new BackItemClickedListener() {
            @Override
            public void onBackItemClicked(BasicBankEntity paramT) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SerialData",paramT);
                // Request code 10 must match the check in onActivityResult below, and the card
                // travels under the same "SerialData" key that is read back there.
                UIHelper.startActivityForResult(getBaseFragment(),
                        10,QuickPaymentCardDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK){

            QuickPayBankEntity dest = (QuickPayBankEntity)data.getSerializableExtra("SerialData");

            // Only the first card that isSame reports equal is removed; breaking right after
            // remove stops the for-each before its iterator sees the changed list, which would
            // otherwise throw ConcurrentModificationException.
            for(QuickPayBankEntity bank:mDatas){
                if (bank.isSame(dest)) {
                    mDatas.remove(bank);
                    break;
                }
            }

            // Redraws the list from mDatas even when no card matched.
            notifyListDataSetChanged();
        }
    }

    @Override
    public void onInitContentView(ViewGroup contentView) {
        ViewUtil.setBackgroundColor(contentView,R.color.color_373737);
    }
}
