/*
 * Shows the queue of cars at one site, loaded in one request with pull-to-load turned off, and
 * lets the user clear a car from the queue. The site comes from the RowNumberBean passed to
 * setRowNumberBean, which must be called before the first load. renderListDatas numbers the
 * returned entries from 1, puts the total count in the host activity's title and calls its showNt.
 * Each row's delete button asks for confirmation, then clearnRowNumber sends the clear request and
 * reloads the list when the server reports success. The host must be a RowNumberDetailsActivity,
 * as onAttach casts to it.
 */
package com.belvaro.shipper.ui.project.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.RowNumberBean;
import com.belvaro.shipper.entity.RowNumberDetailBean;
import com.belvaro.shipper.entity.RowNumberDetailData;
import com.belvaro.shipper.service.api.IRowNumberService;
import com.belvaro.shipper.ui.project.RowNumberDetailsActivity;

import io.reactivex.Observable;

import java.util.List;

public class RowNumberDetailsFragment extends
		RefreshListRetrofitFragment<XListView, RowNumberDetailBean, RowNumberDetailData> {

	/**
	 * Host set in onAttach and used by renderListDatas for the title and showNt.
	 */
	private RowNumberDetailsActivity mActivity;
	/**
	 * Supplies the site id for the queue request; null until setRowNumberBean is called.
	 */
	private RowNumberBean rowNumber;

	@Override
	public void onCreateContentBody(ViewGroup contentBody) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The inherited xListView field is pointed at the list in this layout, and pull-to-load is
		// switched off because the whole queue comes in one response.
		View layout = inflater.inflate(R.layout.fragment_row_number_detail, contentBody);
		xListView = (XListView) layout.findViewById(R.id.xList);
		xListView.setPullLoadEnable(false);
	}

	public void setRowNumberBean(RowNumberBean row) {
		this.rowNumber = row;
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		xListView.setDivider(null);
		return new CommonAdapter<RowNumberDetailBean>(getActivity(), mDatas,
				R.layout.list_row_num_detail) {

			@Override
			public void convert(ViewHolder holder, final RowNumberDetailBean detailBean) {
				
				holder.setText(R.id.row_carNumber, detailBean.getLicensePlateNo() + "");
				// Shows the 1-based position that renderListDatas stored with setSize, so the
				// third entry reads 排号:3.
				holder.setText(R.id.row_paihao, "排号:" + detailBean.getSize());
				holder.setText(R.id.row_plan, detailBean.getProgramName());
				holder.setText(R.id.row_kind, detailBean.getCargoCategory());
				TextView tv = (TextView) holder.getView(R.id.row_state);
				// Number type 1 gets the first label and colour; every other value gets the
				// second.
				if (detailBean.getNumberType() == 1) {
					tv.setText("装货排队");
					tv.setTextColor(getResources().getColor(R.color.color_0085ff));
				} else {
					tv.setText("卸货排队");
					tv.setTextColor(getResources().getColor(R.color.color_ff0054));
				}

				holder.getView(R.id.row_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showClearConfirmDialog(detailBean);
					}
				});

			}
		};
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = (RowNumberDetailsActivity) activity;
	}

	/**
	 * 清除排号
	 */
	public void clearnRowNumber(final RowNumberDetailBean bean) {
		// The loading dialog stays up until the observer's onCompleted dismisses it.
		showLoadingDialog();
		HttpServicesHolder<IRowNumberService, BaseResp> serviceHolder = new HttpServicesHolder<IRowNumberService, BaseResp>() {
			@Override
			public Observable<BaseResp> getHttpObservable(IRowNumberService rowNumberService) {
				return rowNumberService.clearnRowNumber(bean.getSiteId(), bean.getCarInfoId(),
						RowNumberDetailsFragment.this.app.getUserId_2(),
						ProjectStore.getProjectId(getActivity()));
			}
		};

		BaseHttpObserver<BaseResp> baseRespHttpObserver = new BaseHttpObserver<BaseResp>() {

			@Override
			public void handleResultOkResp(BaseResp baseResp) {
				// Success reloads the queue so the positions and the total are recomputed.
				refreshData();
			}

			@Override
			public void handleResultOtherResp(BaseResp baseResp) {
				// A non-OK response shows its server message; a null response shows nothing.
				if (baseResp != null) {
					ToastUtil.showMessage(baseResp.getMessage());
				}
			}

			@Override
			public void onCompleted() {
				dismissLoadingDialog();
			}
		};
		HttpClient.sendRequest(null, serviceHolder, baseRespHttpObserver);
	}

	@Override
	public HttpServicesHolder<?, RowNumberDetailData> getHttpServicesHolder(long pageNo) {
		return new HttpServicesHolder<IRowNumberService, RowNumberDetailData>() {
			@Override
			public Observable<RowNumberDetailData> getHttpObservable(IRowNumberService rowNumberService) {
				// rowNumber must already be set, since its site id is read here.
				return rowNumberService.getRowNumberTo20(ProjectStore.getProjectId(getActivity()), rowNumber.getSiteId());
			}
		};
	}



	@Override
	public void renderListDatas(List<RowNumberDetailBean> datas, RowNumberDetailData rowNumbers) {

		if (rowNumbers != null) {
			// The title shows the total count, so a total of 12 gives 已排12车.
			mActivity.setTitleData("已排" + rowNumbers.getTotalNumber() + "车");
		}
		
		if (rowNumbers != null && rowNumbers.getNumberDetailBeens() != null) {
			mActivity.showNt();
			List<RowNumberDetailBean> list = rowNumbers.getNumberDetailBeens();
			if (list != null) {
				// Positions restart at 1 for each response, so three entries get sizes 1, 2 and 3.
				int index = 1;
				for(RowNumberDetailBean b : list) {
					b.setSize(index);
					index ++;
				}
			}
			datas.addAll(list);
		}
	}

	/**
	 * Nothing is sent until the user confirms; the message names the car's plate.
	 */
	private void showClearConfirmDialog(final RowNumberDetailBean bean) {
		DialogUtils.showShipperCustomDialog(getActivity(), "您确定要清除车辆\n" + bean.getLicensePlateNo() + "的排队吗?", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clearnRowNumber(bean);
			}
		});
	}

	/**
	 * Any request to enable pull-to-load is turned into false, keeping paging off.
	 */
	@Override
	public void setPullLoadEnable(boolean pullLoadEnable) {
		super.setPullLoadEnable(false);
	}
}
