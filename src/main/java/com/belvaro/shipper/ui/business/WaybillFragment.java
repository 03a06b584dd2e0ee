/*
 * Lists the waybills of one project, reusing JobTransportFragment's list but supplying its own
 * paging and request. Pages are keyed by the id of the last loaded Bill rather than a page number.
 * Each request asks getDispatchers for the bean's project id with the current key. The fragment
 * registers itself as its own RefreshController and always answers that a refresh is due.
 */
package com.belvaro.shipper.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BusinessBean;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.job.JobTransportFragment;
import com.belvaro.shipper.ui.job.RefreshController;

import io.reactivex.Observable;

public class WaybillFragment extends JobTransportFragment implements RefreshController {
    public BusinessBean businessBean;

    public void setBusinessBean(BusinessBean businessBean) {
        this.businessBean = businessBean;
    }

    @Override
    public long buildPageIndex(boolean isPullDown, PageInfo pageInfo) {
        // A pull-down sends 0 to start over. Loading more sends the last Bill's id, or 0 when the
        // list is empty and getLastItem gives null.
        long id = 0;
        if (isPullDown) {
            id = 0;
        } else {
            Bill lastItem = CollectionUtil.getLastItem(mDatas);
            if(lastItem != null){
                id = lastItem.getId();
            }
        }
        return id;
    }

    @Override
    public HttpServicesHolder<?, JobDispatcherResp> getHttpServicesHolder(final long index) {
        return new HttpServicesHolder<IWaybillService, JobDispatcherResp>() {
            @Override
            public Observable<JobDispatcherResp> getHttpObservable(IWaybillService httpServices) {
                // Without a bean no observable is returned, and the base class decides what that
                // means.
                if (businessBean == null) return null;
                return httpServices.getDispatchers(
                        app.getUserId_2(),
                        businessBean.getProjectId(),
                        Integer.valueOf(2),
                        2,
                        index,
                        null,
                        null,
                        null
                );
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The controller is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setRefreshController(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean shouldRefresh() {
        return true;
    }
}
