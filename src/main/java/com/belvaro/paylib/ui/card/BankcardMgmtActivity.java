/*
 * Shows the user's withdrawal bank cards in a refreshable list and lets the user add one.
 * getHttpServicesHolder supplies the card-list request, renderListDatas adds the response's
 * userbankcards to the list, and afterDataLoaded switches the empty hint on or off. With the
 * SELECT_MODE extra set, tapping a card returns it to the caller instead of running the adapter's
 * default action. The add button opens AddCreditCardActivity, and any RESULT_OK that comes back
 * reloads page 1.
 */
package com.belvaro.paylib.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.service.api.ICreditCardService;

import io.reactivex.Observable;

import java.util.List;

@Route(path = "/pay/bankcard/list")
public class BankcardMgmtActivity extends RefreshListRetrofitActivity<XListView, PayBankListEntity, PayBankListResp> {
    /**
     * Holds the live instance from onCreate until onDestroy and is null otherwise.
     */
    public static BankcardMgmtActivity activity = null;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new PayBankListEntityAdapter(this.getActivity(), this.app, 2, this.mDatas) {
            @Override
            public void onBankItemClicked(PayBankListEntity item) {
                // In select mode the tapped card ends this screen with RESULT_OK. Otherwise the
                // adapter's own click handling runs.
                if (getIntent().getBooleanExtra("SELECT_MODE", false)) {
                    Intent intent = new Intent();

                    intent.putExtra("PayBankListEntity", item);
                    intent.putExtra("bankCardNo", item.getBankAccountNo());
                    intent.putExtra("bankCardRelNo", item.getBankAccountNoRel());
                    intent.putExtra("bankAccountName", item.getBankAccountName());

                    // The extras carry the entity itself plus its number, rel number and account
                    // name.
                    BankcardMgmtActivity.this.setResult(RESULT_OK, intent);
                    BankcardMgmtActivity.this.finish();
                } else {
                    super.onBankItemClicked(item);
                }
            }
        };
    }

    public void renderListDatas(List<PayBankListEntity> currentPageDatas, PayBankListResp entity) {
        addListToRenderList(entity.getUserbankcards(), currentPageDatas);
    }

    /**
     * The page argument is not used. Every page maps to the same request with the user id and 0.
     */
    public HttpServicesHolder<?, PayBankListResp> getHttpServicesHolder(int page) {
        return new HttpServicesHolder<ICreditCardService, PayBankListResp>() {
            public Observable<PayBankListResp> getHttpObservable(ICreditCardService service) {
                return service.getCreditCardList(BankcardMgmtActivity.this.app.getUserId_2(), 0);
            }
        };
    }

    /**
     * Ignores the argument and always turns load-more off, since one request returns the whole
     * list.
     */
    public void setPullLoadEnable(boolean isEnable) {
        super.setPullLoadEnable(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public void afterDataLoaded(List<PayBankListEntity> currentPageDatas) {
        // An empty result shows the "no withdrawal card added yet" hint instead of a blank list.
        if (currentPageDatas.isEmpty()) {
            this.xListView.setHintContent("您还未添加提现银行卡");
            this.xListView.setEmptyStatus(true);
        } else {
            this.xListView.setEmptyStatus(false);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    public void onFunctionButtonClicked() {
        if (RepeatClickUtils.check()) {
            return;       //去除重复点击。
        }
        handleRightBtnClick();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code that returns RESULT_OK reloads from page 1 before the base class
        // handles the result. This includes a card added through AddCreditCardActivity.
        if (resultCode == RESULT_OK) {
            requestPageData(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void handleRightBtnClick() {
        // For the Driver app type, the add screen opens only when Utils.isCanBindBlankCar returns
        // true.
        if (app.getAppType() == AppType.Driver.getType()) {
            if (!Utils.isCanBindBlankCar(app, this)) {
                return;
            }
        }
        Intent intent = new Intent(this, AddCreditCardActivity.class);
        this.startActivityForResult(intent, 0);
    }

    @Override
    public void initViews() {
        // Sets the title, the back handling and a visible right-hand button labelled with the add
        // text.
        TemplateTitleUtil.setTitle(this, "提现银行卡");
        TemplateTitleUtil.registerBackEnvent(this);
        TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
        TemplateTitleUtil.setButtonText(this, "添加");
    }
}
