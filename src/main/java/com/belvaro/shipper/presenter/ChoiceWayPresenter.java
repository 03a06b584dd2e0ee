/*
 * Searches a project's contract ways by keyword for ChoiceWayActivity. search shows the loading
 * dialog, sends the query and passes the resulting list to updateUI. A no-data response passes
 * null to updateUI instead of a list, and onCompleted closes the dialog.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.service.api.IcontractSummary;
import com.belvaro.shipper.ui.project.plan.ChoiceWayActivity;

import io.reactivex.Observable;

import java.util.List;

public class ChoiceWayPresenter {
    private Context context;
    private ChoiceWayActivity activity;

    /**
     * The context must be a ChoiceWayActivity; otherwise the cast throws ClassCastException.
     */
    public ChoiceWayPresenter(Context context) {
        this.context = context;
        this.activity = (ChoiceWayActivity) context;
    }

    public void search(final String keyword, final long projectId) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IcontractSummary, EntityResp<List<ContractWayBean>>>() {

            @Override
            public Observable<EntityResp<List<ContractWayBean>>> getHttpObservable(IcontractSummary iService) {
                // The trailing 0 is a fixed argument on every search.
                return iService.getContractWays(projectId, keyword, 0);
            }
        }, new BaseHttpObserver<EntityResp<List<ContractWayBean>>>() {
            @Override
            public void handleResultNoDataResp(EntityResp<List<ContractWayBean>> entity) {
                activity.updateUI(null);
            }

            @Override
            public void handleResultOkResp(EntityResp<List<ContractWayBean>> entity) {
                // A null ok response leaves the UI unchanged, unlike the no-data case, which
                // pushes null.
                if(entity!=null){
                    activity.updateUI(entity.getData());
                }
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }
}
