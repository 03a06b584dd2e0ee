/*
 * Pound-bill list page built on RefreshLoadListViewFragment with String rows. It supplies the page
 * layout, the row layout bf_item_pound_bill and a QuickListViewViewHolder per row. The base class
 * calls getData with a page number and a clear flag, and calls initializeViews for each row; both
 * bodies are empty here, as is initView. The only action is the add button, which opens the
 * pound-bill upload screen.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.fragment.RefreshLoadListViewFragment;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.activity.BFBoundBillUploadActivity;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;

/**
 * Rows are typed as String, so whatever getData supplies, and initializeViews renders, is a String
 * per row.
 */
public class PoundBillFragment extends RefreshLoadListViewFragment<String, QuickListViewViewHolder> {

    @BindView(R.id.projectSwitcher)
    public ProjectSwitcher projectSwitcher;
    @BindView(R.id.inputData)
    public EditText inputData;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.refreshLoadView)
    public PtrClassicFrameLayout refreshLoadView;
    @BindView(R.id.noDataView)
    public TextView noDataView;
    @BindView(R.id.searchImg)
    public ImageView searchImg;
    @BindView(R.id.addBtn)
    public ImageView addBtn;
    /**
     * This field is never assigned in the code here; the view fields are filled by
     * PoundBillFragment_ViewBinding.
     */
    public Unbinder unbinder;

    @Override
    public void initView(View view) {
    }

    @Override
    public void getData(int pageNo, boolean didClearListBeforeLoadData) {

    }

    @Override
    public void initializeViews(int position, String item, QuickListViewViewHolder h) {

    }

    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        // Called for row views by the list machinery; it only wraps the given view and keeps no
        // other state.
        return new QuickListViewViewHolder(convertView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.bf_item_pound_bill;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bf_fragment_pound_bill;
    }

    /**
     * deleteImg is routed here too, but it has no case in the switch, so its click does nothing.
     */
    @OnClick({R.id.addBtn, R.id.deleteImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addBtn://添加磅单

                // Opens the upload screen from the host activity; this page itself does not reload
                // when that screen closes.
                ActivityUtils.startActivity(getActivity(), BFBoundBillUploadActivity.class);

                break;
        }
    }

}
