/*
 * Shows a paged, pull-to-refresh list of pound bills for the stored project, filtered by the text
 * in the search box. getData, overriding the list base class, requests one page and passes the
 * rows to dealRecvData, or any failure message to dealError. initializeViews fills one row per
 * entity. Tapping a row opens the edit screen and the add button opens the upload screen, both
 * with UPLOAD_POUND_BILL. An OK result from either screen, or from the project switcher, reloads
 * the list through refreshData.
 */
package com.belvaro.shipper.bangfang.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.engine.utils.util.TimeUtils;
import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.entity.PoundBillEntity;
import com.belvaro.shipper.bangfang.service.BFPoundBillService;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;

import java.util.ArrayList;
import java.util.List;

public class BFPoundBillHomeActivity extends RefreshLoadListViewActivity<PoundBillEntity, QuickListViewViewHolder> {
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

    public String searchKeyword = null;

    public List<PoundBillEntity> billList = new ArrayList<>();
    public BFPoundBillService billService = HttpClient.createService(BFPoundBillService.class);

    /**
     * Request code shared by the edit and upload screens; onActivityResult reloads the list when
     * either returns RESULT_OK.
     */
    public static final int UPLOAD_POUND_BILL = 1000;

    /**
     * Builds a weight label: left "毛" with value "12.5" gives "毛：12.5吨". A null value yields the
     * bare "0", with no label and no unit.
     */
    public String formatWeightText(String left, String value) {
        if (value == null) {
            return "0";
        }
        return String.format(left + "：%s吨", value);
    }


    @Override
    public int getLayout() {
        return R.layout.bf_fragment_pound_bill;
    }

    @Override
    public void getData(final int pageIndex, boolean isRefresh) {

        // The keyword is read again on every page request, so loading another page after editing
        // the box, without searching, uses the new text.
        searchKeyword = inputData.getText().toString();

        // The project id is taken from the stored project on each call, so a refresh after
        // switching projects requests that project's bills.
        Projectline projectline = ProjectStore.getProjectline(this);

        HttpClient.sendRequest(billService.poundDataPage(projectline.getId(), searchKeyword, pageIndex), new BaseHttpObserver<EntityListResp<PoundBillEntity>>() {
            // No-data, other-result and network-error responses all pass their message to
            // dealError; only an OK response hands rows and the has-more flag to dealRecvData.
            @Override
            public void handleResultNoDataResp(EntityListResp<PoundBillEntity> data) {
                super.handleResultNoDataResp(data);
                dealError(data.getMessage());
            }

            @Override
            public void handleResultOkResp(EntityListResp<PoundBillEntity> data) {
                super.handleResultOkResp(data);
                dealRecvData(data.getData(), data.hasMore());
            }

            @Override
            public void handleResultOtherResp(EntityListResp<PoundBillEntity> data) {
                super.handleResultOtherResp(data);
                dealError(data.getMessage());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dealError(t.getMessage());
            }
        }.autoErrorToast(false));
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }

    @Override
    public void initializeViews(int position, final PoundBillEntity item, QuickListViewViewHolder holder) {
        // Only the row at position 0 shows its emptyView; every other row hides it.
        ViewUtil.setVisibility(holder.getView(R.id.emptyView), position == 0 ? View.VISIBLE : View.GONE);
        ViewUtil.setText(holder.getTextView(R.id.boundNo), "磅单号: " + item.getThirdNo());
        ViewUtil.setText(holder.getTextView(R.id.plateNo), item.getPlateNo());
        // The weighing time string is parsed to a long millisecond value, with empty text becoming
        // 0, before it is formatted.
        ViewUtil.setText(holder.getTextView(R.id.timeCreate), TimeUtils.millis2String(NumberUtils.string2LongEmpty2Zero(item.getWeighingTime())));
        ViewUtil.setText(holder.getTextView(R.id.planName),item.getProgramName());
        ViewUtil.setText(holder.getTextView(R.id.mao), formatWeightText("毛", item.getGrossWeight()));
        ViewUtil.setText(holder.getTextView(R.id.pi), formatWeightText("皮", item.getTareWeight()));
        ViewUtil.setText(holder.getTextView(R.id.jing), formatWeightText("净", item.getNetWeight()));
        // The listener is set again on every bind, so a recycled row opens the item it now shows,
        // not the one it showed before.
        holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(item);
            }
        });
    }

    @Override
    public int getItemLayout() {
        return R.layout.bf_item_pound_bill;
    }

    public void goDetail(PoundBillEntity poundBillEntity){
        Intent intent = new Intent(this, BFBoundBillEditActivity.class);
        // The edit screen receives only the bill id, under the key "billId", not the whole entity.
        intent.putExtra("billId", poundBillEntity.getId());
        ActivityUtils.startActivityForResult(this,UPLOAD_POUND_BILL,intent);
    }


    @Override
    public void initView() {
        projectSwitcher.setActivity(this);
        // When no project is stored yet, the switcher is asked to pick one; its OK result then
        // triggers a refresh in onActivityResult.
        if(!ProjectStore.isStoredProject(this)){
            projectSwitcher.selectProject();
        }

        // Connects the refresh layout and list view to billList, which the base class fills with
        // the loaded pages.
        bindView(refreshLoadView, list, billList);
        setNoDataView(noDataView);

        inputData.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only when the action is unspecified or search and a key event is
                // present. Returning true consumes the action; false leaves it to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //去查询
                    if (event != null) {
                        refreshData();
                        return true;
                    }
                }
                return false;
            }
        });

        list.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
    }

    @OnClick({R.id.deleteImg, R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deleteImg:
                break;
            case R.id.addBtn:
                // Opens the upload screen with the shared request code, so a successful upload
                // reloads the list.
                ActivityUtils.startActivityForResult(this,UPLOAD_POUND_BILL,new Intent(this, BFBoundBillUploadActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same reload; any other request code or a non-OK result leaves the
        // list unchanged.
        if (requestCode == ProjectSwitcher.ACTION_SELECT_PROJECT && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == UPLOAD_POUND_BILL && resultCode == RESULT_OK) {
            refreshData();
        }
    }
}
