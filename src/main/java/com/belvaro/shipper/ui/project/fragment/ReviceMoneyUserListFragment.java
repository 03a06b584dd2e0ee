/*
 * Lists payee accounts fetched page by page from getfleetPayeeList for the current user, project
 * and search key, and lets the host pick one. renderListDatas appends each page to the list,
 * dropping any item whose logistic id is in filterIds, and for list type 1 adds one synthetic
 * personal-account entry with logistic id 0 until isRefresh clears the flag that tracks it. Row
 * taps record selectedUser and pass the bean to the registered listener, while updateCarDatas
 * marks one entry as checked and redraws. The host activity must be an
 * UpdateReviceMoneyUserActivity, since every render casts to it to toggle its empty view.
 */
package com.belvaro.shipper.ui.project.fragment;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.project.plan.UpdateReviceMoneyUserActivity;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReviceMoneyUserListFragment
	extends
	RefreshListRetrofitFragment<XListView, ReviceMoneyUserBean, EntityListResp<ReviceMoneyUserBean>>
{
	/**
	 * Last bean tapped; search clears it so a pick from an old query does not carry over.
	 */
	private ReviceMoneyUserBean	selectedUser;
	private boolean				personalAccountAdded;

	/**
	 * Only type 1 gets the personal-account entry in renderListDatas; any other value skips it.
	 */
	private int					listType	= 1;

	/**
	 * Entry most recently passed to updateCarDatas, kept so it can be unchecked on the next call.
	 */
	private ReviceMoneyUserBean	checkedUser	= null;

	private String				searchKey	= null;

	public void search(String key)
	{
		searchKey = key;
		selectedUser = null;
		refreshData();
	}

	/**
	 * Stores the key for the next request without reloading or clearing selectedUser, unlike
	 * search.
	 */
	public void setKey(String key)
	{
		searchKey = key;
	};

	/**
	 * Logistic ids, as strings, to hide; the id "0" also suppresses the personal-account entry, so
	 * addFiterIds("0", "15") hides both it and payee 15.
	 */
	private Set<String>	filterIds	= new HashSet<String>();

	public interface OnItemClickListener
	{
		void onItemClick(ReviceMoneyUserBean bean);
	}

	public void addFiterIds(String... ids)
	{
		filterIds.addAll(Arrays.asList(ids));
	}

	private OnItemClickListener	clickListener;

	public void setOnItemClickListener(OnItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public void setType(int type)
	{
		this.listType = type;
	}

	/**
	 * The flag is cleared on every call, whatever the argument, so the next render may add the
	 * personal-account entry again.
	 */
	@Override
	public void isRefresh(boolean refresh)
	{
		super.isRefresh(refresh);
		personalAccountAdded = false;
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<ReviceMoneyUserBean>> getHttpServicesHolder(
		final long pageNo)
	{
		return new HttpServicesHolder<IcarqueueService, EntityListResp<ReviceMoneyUserBean>>()
		{
			@Override
			public Observable<EntityListResp<ReviceMoneyUserBean>> getHttpObservable(
				IcarqueueService service)
			{
				return service.getfleetPayeeList(app.getUserId_2(), ProjectStore
					.getProjectId(getActivity()), pageNo,searchKey,1,null,null);
			}
		};
	}

	@Override
	public void renderListDatas(List<ReviceMoneyUserBean> dataList,
		EntityListResp<ReviceMoneyUserBean> resp)
	{
		List<ReviceMoneyUserBean> datas = dataList;
		// While personalAccountAdded stays true, later pages do not repeat the entry; on a fresh
		// list it is appended before this page's server items.
		if (listType == 1 && !filterIds.contains("0") && !personalAccountAdded)
		{
			ReviceMoneyUserBean myBean = new ReviceMoneyUserBean();
			myBean.setType(1);
			myBean.setCompanyName("个人账户");
			myBean.setLogisticId(0L);
			datas.add(myBean);
			personalAccountAdded = true;
		}
		if (resp.getData() != null)
		{
			for (ReviceMoneyUserBean userBean : resp.getData())
			{
				// Ids are compared as strings, so a logistic id of 15 matches the filter entry
				// "15".
				if (!filterIds.contains(String.valueOf(userBean.getLogisticId())))
				{

					datas.add(userBean);
				}
			}
		}
		((UpdateReviceMoneyUserActivity)getActivity()).setEmptyViewVisibility(datas.isEmpty());
	}

	class MyOnclickListener implements View.OnClickListener
	{
		private ReviceMoneyUserBean	bean;

		public MyOnclickListener(ReviceMoneyUserBean bean)
		{
			this.bean = bean;
		}

		@Override
		public void onClick(View v)
		{
			// setOnItemClickListener must have been called first, as the listener is used without
			// a null check.
			selectedUser = bean;
			clickListener.onItemClick(bean);
		}
	}

	@Override
	public BaseAdapter createTempBaseAdapter()
	{
		return new CommonAdapter<ReviceMoneyUserBean>(getActivity(), mDatas,
			R.layout.item_revice_money_user)
		{

			@Override
			public void convert(ViewHolder holder, final ReviceMoneyUserBean valObj)
			{
				holder.setText(R.id.companyName, valObj.getCompanyName());
				holder.setText(R.id.userPhone, NumberUtils.getHindPhoneNumerString(valObj
						.getMobileNo()));
				holder.setText(R.id.driverName, valObj.getShipperName());
				// Logistic id 0 marks the personal-account entry, so its account section is
				// hidden.
				holder.getView(R.id.accountLay).setVisibility(
					valObj.getLogisticId() == 0 ? View.GONE : View.VISIBLE);
				ImageView img = (ImageView)holder.getView(R.id.sendCarImg);
				refreshCheckImage(valObj, img);
				holder.getConvertView().setOnClickListener(new MyOnclickListener(valObj));
			}
		};
	}

	private void refreshCheckImage(ReviceMoneyUserBean car, ImageView v)
	{
		if (car.isChecked())
		{
			v.setImageResource(R.drawable.send_car_checked);
		}
		else
		{
			v.setImageResource(R.drawable.send_car_norm);
		}
	};

	/**
	 * checkedBean must not be null, as its id is read for every row; the entry with a matching id
	 * is checked, every other entry is unchecked, then the adapter is notified.
	 */
	public void updateCarDatas(ReviceMoneyUserBean checkedBean)
	{
		if (checkedUser != null)
		{
			if (checkedUser != null && checkedUser.isChecked())
			{
				checkedUser.setChecked(false);
			}
		}
		checkedUser = checkedBean;
		for (ReviceMoneyUserBean car : mDatas)
		{
			if (car.getId() == checkedBean.getId())
			{
				car.setChecked(true);
			}
			else
			{
				car.setChecked(false);
			}
		}

		notifyListDataSetChanged();
	}

	@Override
	public void updateXListViewAttribute(XListView lv)
	{
		super.updateXListViewAttribute(lv);
		lv.setDivider(null);
	}
}
