/*
 * Lists the user's bank cards in a refreshable list, fetched in one request by user id, publicType
 * and paymentChannel. The caller sets these values and sameNameFlag before the first load. When
 * sameNameFlag is true, only same-name cards are kept. Rows come from PayBankListEntityAdapter,
 * and a RESULT_OK delivered here reloads page 1.
 */
package com.belvaro.paylib.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.service.api.ICreditCardService;

import io.reactivex.Observable;

import java.util.List;

public class CreditCardFragment extends RefreshListRetrofitFragment<XListView, PayBankListEntity, PayBankListResp> {

    public String paymentChannel;

    // 同名标记(true：同名、false：非同名)
    public boolean sameNameFlag = false;
    public int publicType = 0;

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        xListView.setHintContent("您还未添加提现银行卡");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reaching this fragment, such as after a deletion, reloads the list from the
        // first page.
        if(resultCode==Activity.RESULT_OK){//删除窗口返回
            requestPageData(1);
        }
    }

    @Override
    public HttpServicesHolder<?, PayBankListResp> getHttpServicesHolder(long page) {
        return new HttpServicesHolder<ICreditCardService, PayBankListResp>(){

            @Override
            public Observable<PayBankListResp> getHttpObservable(ICreditCardService iservice) {
                // The page argument is not used, so each call fetches the whole list in one
                // response.
                return iservice.getCreditCardList(CreditCardFragment.this.app.getUserId_2(), getPublicType(), paymentChannel);
            }
        };
    }

    @Override
    public void renderListDatas(List<PayBankListEntity> listDatas, PayBankListResp getData) {
        // The rows are read from the response object, not from the listDatas parameter, and are
        // appended into listDatas.
        List<PayBankListEntity> datas = getData.getUserbankcards();
        if (datas != null) {
            // With sameNameFlag true, only cards whose isSameNameFlag is true are added; for
            // example, 3 returned cards with 1 same-name card give 1 row.
            if (sameNameFlag) {
                for (PayBankListEntity entity : datas) {
                    if (entity.isSameNameFlag()) {
                        listDatas.add(entity);
                    }
                }
            } else {
                listDatas.addAll(datas);
            }
        }
        updateView();
    }

    private void updateView(){
        // Both a null and an empty mDatas switch the list to its empty hint.
        if(mDatas != null && !mDatas.isEmpty()){
            xListView.setEmptyStatus(false);
        }else{
            xListView.setEmptyStatus(true);
        }
    }


    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The adapter copies publicType when it is created, so a later setPublicType does not
        // change an adapter that already exists.
        return new PayBankListEntityAdapter(getActivity(), app, getPublicType(), mDatas);
    }

    public void setPaymentChannel(String channel) {
        this.paymentChannel = channel;
    }

    public int getPublicType() {
        return this.publicType;
    }

    public void setPublicType(int type) {
        this.publicType = type;
    }

    public void setSameNameFlag(boolean sameNameFlag) {
        this.sameNameFlag = sameNameFlag;
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        super.restoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null){
            // Only publicType is restored; paymentChannel and sameNameFlag are not saved and fall
            // back to null and false after the fragment is recreated.
            publicType = savedInstanceState.getInt("publicType");
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("publicType",publicType);
    }



    @Override
    public void setPullLoadEnable(boolean enable) {
        // Pull-to-load-more is always turned off, whatever value the caller passes.
        super.setPullLoadEnable(false);
    }
}
