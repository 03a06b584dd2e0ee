/*
 * Lists RowNumberBean entries for the project id kept in ProjectStore. Each row shows a site name
 * and a count followed by "车". Every load sends the same single request whatever the page, and
 * load-more is forced off. Clicking a row opens RowNumberDetailsActivity with that bean as the
 * "data" extra.
 */
package com.belvaro.shipper.ui.project;

import android.content.Intent;
import android.view.View;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.RowNumberBean;
import com.belvaro.shipper.entity.RowNumberData;
import com.belvaro.shipper.service.api.IRowNumberService;

import io.reactivex.Observable;

import java.util.List;

public class RowNumberFragment extends RefreshListRetrofitFragment<XListView, RowNumberBean,RowNumberData> {

    @Override
    public HttpServicesHolder<?, RowNumberData> getHttpServicesHolder(long page) {
        return new HttpServicesHolder<IRowNumberService, RowNumberData>() {
            @Override
            public Observable<RowNumberData> getHttpObservable(IRowNumberService apiService) {
                return apiService.getRowNumberInfo(ProjectStore.getProjectId(getActivity()));

            }
        };
    }

    @Override
    public void setPullLoadEnable(boolean pullLoadEnable) {
        // Passes false whatever the caller asks for, so this list never turns on load-more.
        super.setPullLoadEnable(false);
    }

    @Override
    public CommonAdapter<RowNumberBean> createTempBaseAdapter() {
        return new CommonAdapter<RowNumberBean>(getActivity(), mDatas, R.layout.list_row_num) {
            @Override
            public void convert(ViewHolder holder, final RowNumberBean bean) {
                holder.setText(R.id.planName,bean.getSiteName());
                // The count is concatenated with the unit text. For example, a count of 3 renders
                // as "3车".
                holder.setText(R.id.waitCarSize,bean.getTempCount()+"车");
                // The listener is replaced on every bind, so a recycled row opens the bean of its
                // current position.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The "data" key must match the getSerializableExtra read in
                        // RowNumberDetailsActivity.
                        intent.putExtra("data",bean);
                        intent.setClass(getActivity(),RowNumberDetailsActivity.class);
                        startActivity(intent);
                    }
                });
            }
        };
    }

    @Override
    public void renderListDatas(List<RowNumberBean> allDatas, RowNumberData response) {
        // Rows come from the response's vehicles list.
        addListToRenderList(response.getVehicles(),allDatas);
    }
}
