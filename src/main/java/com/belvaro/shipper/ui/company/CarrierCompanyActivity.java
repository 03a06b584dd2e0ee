/*
 * Lets the user pick carrier companies from a server list and returns the choice to the caller.
 * The base refresh-list activity drives it: createTempBaseAdapter builds the adapter over mDatas,
 * getHttpServicesHolder supplies the request, renderListDatas appends each response, and
 * setBaseAdapterToListView wires clicks and the select mode. Companies the caller already chose
 * arrive through the intent, are drawn in the selected colour and cannot be checked again. A row
 * tap and the function button both finish with result code 20, the checked companies and the
 * echoed index.
 */
package com.belvaro.shipper.ui.company;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.ListViewSMModeChoiceAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarrierCompany;
import com.belvaro.shipper.entity.CarrierCompanyResp;
import com.belvaro.shipper.service.api.IShipperService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarrierCompanyActivity extends RefreshListRetrofitActivity<XListView, CarrierCompany, CarrierCompanyResp> {

	public ListViewSMModeChoiceAdapter<CarrierCompany> companyAdapter = null;
	/**
	 * Companies the caller passed in as already chosen; membership goes through CarrierCompany's
	 * equals and hashCode via the HashSet.
	 */
	public final Set<CarrierCompany> selectedCompanies = new HashSet<CarrierCompany>();

	public String selectMode = CompanyListActivity.Select_Mode_Signal;

	/**
	 * Echoed back unchanged in the result; -1 when the launching intent has no "index" extra.
	 */
	public int selectedIndex = -1;

	/**
	 * Resolved from resources in initViews; 0 until then.
	 */
	public int selectedTextColor = 0;
	public int normalTextColor = 0;
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
		companyAdapter = new ListViewSMModeChoiceAdapter<CarrierCompany>(this, mDatas,R.layout.list_company_item) {
			@Override
			public void convert(ViewHolder viewHolder, int position, CarrierCompany item) {
				TextView nameText = (TextView)viewHolder.getView(R.id.tv_company_name);
				nameText.setText(item.getCompanyName());
				// Already chosen companies use selectedTextColor so they stand apart from
				// selectable rows.
				if (selectedCompanies.contains(item)) {
					nameText.setTextColor(selectedTextColor);
				} else {
					nameText.setTextColor(normalTextColor);
				}
			}
			
			@Override
			public boolean isItemCheckable(int position) {
				CarrierCompany company = companyAdapter.getItem(position);
				if(selectedCompanies.contains(company)){
					return  false;
				}else{
					return true;
				}
			}
		};
		return companyAdapter;
	}

	/**
	 * The page argument is unused; every call requests the whole list through
	 * getCarrierCompanyList with no paging parameter.
	 */
	@Override
	public HttpServicesHolder<?, CarrierCompanyResp> getHttpServicesHolder(int page) {
		return new HttpServicesHolder<IShipperService, CarrierCompanyResp>() {
			@Override
			public Observable<CarrierCompanyResp> getHttpObservable(IShipperService tempHttpService) {
				return tempHttpService.getCarrierCompanyList();
			}
		};
	}

	@Override
	public void initViews() {
		this.setTitle("企业列表");
		this.setFunctionButtonText("确定");
		this.setFunctionButtonVisibility(View.VISIBLE);
		selectedTextColor = getResources().getColor(R.color.color_cecece_grey);
		normalTextColor = getResources().getColor(R.color.color_1d1d1d_black);
		// 将已经选择的公司放入到selectedCompanies中
		@SuppressWarnings("unchecked")
		ArrayList<CarrierCompany> selectedCompaniesList = (ArrayList<CarrierCompany>)this.getIntent().getSerializableExtra(CompanyListActivity.PARAM_SELECTED_LIST);
		if (selectedCompaniesList != null) {
			for (CarrierCompany comp : selectedCompaniesList) {
				selectedCompanies.add(comp);
			}
		}
		selectedIndex = this.getIntent().getIntExtra("index", -1);
		//单选：Select_Mode_Signal
		//多选：Select_Mode_Multi
		selectMode = this.getIntent().getStringExtra(CompanyListActivity.Select_Mode);
		// A missing or unrecognised mode falls back to single selection, e.g. an extra of "abc"
		// becomes Select_Mode_Signal.
		if (selectMode == null || !(selectMode.equals(CompanyListActivity.Select_Mode_Signal) || selectMode.equals(CompanyListActivity.Select_Mode_Multi))) {
			selectMode = CompanyListActivity.Select_Mode_Signal;
		}
	}

	@Override
	public void renderListDatas(List<CarrierCompany> netDataList, CarrierCompanyResp netDataResp) {
		// A null list in the response adds nothing instead of failing in addAll.
		if (netDataResp.getCarrierCompanyList() != null) {
			netDataList.addAll(netDataResp.getCarrierCompanyList());
		}
	}
	
	@Override
	public void setBaseAdapterToListView(BaseAdapter adapter) {
		// Uses the companyAdapter field, not the parameter, so createTempBaseAdapter must have
		// assigned it before this runs.
		companyAdapter.setAdapterView(xListView);
		companyAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Returns every item checked at tap time, not only the tapped row, as a list under
				// Enterprise_Array.
				ArrayList<CarrierCompany> companies = companyAdapter.getCheckedRealItems();
				Intent intent = new Intent();
				intent.putExtra(CompanyListActivity.Enterprise_Array, companies);
				intent.putExtra("index", selectedIndex);
				setResult(20, intent);
				finish();
			}
		});
		// changeSelectMode takes false for multi mode and true for single mode.
		if (selectMode.equals(CompanyListActivity.Select_Mode_Multi)) {
			companyAdapter.changeSelectMode(false);
		} else {
			companyAdapter.changeSelectMode(true);
		}
		xListView.setDividerHeight((int) getResources().getDimension(R.dimen.lenght_pix_2));
		xListView.setXListViewListener(this);
	}
	
	/**
	 * Same result as a row tap: code 20 with the checked companies and the echoed index, then the
	 * screen closes.
	 */
	@Override
	public void onFunctionButtonClicked() {
		ArrayList<CarrierCompany> companies = companyAdapter.getCheckedRealItems();
		Intent intent = new Intent();
		intent.putExtra(CompanyListActivity.Enterprise_Array, companies);
		intent.putExtra("index", selectedIndex);
		setResult(20, intent);
		finish();
	}
}
