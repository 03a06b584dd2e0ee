/*
 * Lists contract PDFs by name and opens a tapped entry in ShowPdfActivity. onCreateView inflates
 * the list and attaches an adapter built over the shared pdfs list. showPdfs appends to that same
 * list and notifies the adapter, so it must run after onCreateView has assigned adapter.
 */
package com.belvaro.shipper.ui.project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.ui.pdf.ShowPdfActivity;
import com.belvaro.common.views.listviews.MyListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ContractSummaryPDF;

import java.util.ArrayList;
import java.util.List;

public class ContractSummaryPDFFragment extends Fragment {

	public List<ContractSummaryPDF> pdfs = new ArrayList<>();
	public BaseAdapter adapter;
	public MyListView listView;

	public BaseAdapter getAdapter() {
		// Each call builds a new adapter backed by the pdfs list itself, so entries later added to
		// pdfs show up once notifyDataSetChanged is called.
		return new CommonAdapter<ContractSummaryPDF>(getActivity(), pdfs, R.layout.list_contract_item) {
			@Override
			public void convert(ViewHolder holder, ContractSummaryPDF pdf) {
				holder.setText(R.id.fileName, pdf.getName());
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ContractSummaryPDFFragment.this.startPdfViewer(pdf.getPath());
					}
				});
			}
		};
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.view_list_view, null);
		listView = (MyListView) view.findViewById(R.id.listView);
		listView.setFocusable(false);
		adapter = getAdapter();
		listView.setAdapter(adapter);
		return view;
	}

	public void showPdfs(List<ContractSummaryPDF> list){
		// Appends rather than replaces, so passing the same list twice shows every entry twice.
		pdfs.addAll(list);
		adapter.notifyDataSetChanged();
	}

	private void startPdfViewer(String targetUrl){
		Intent intent = new Intent(getActivity(), ShowPdfActivity.class);
		intent.putExtra("title", "合同信息");
		// The viewer gets the tapped entry's path under the "path" key, with a fixed title.
		intent.putExtra("path", targetUrl);
		startActivity(intent);
	}

}
