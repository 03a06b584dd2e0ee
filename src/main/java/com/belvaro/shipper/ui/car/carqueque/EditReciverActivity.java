/*
 * Lets the user search fleets by name and pick one as the payee for the car-queue project. The
 * base refresh-list activity loads rows through getHttpServicesHolder, which sends the text in
 * keywordInput, and renderListDatas adds each response's rows for display. Confirming a tapped row
 * calls createFleetPayee, which posts that row with the cached project id and, on success,
 * finishes with RESULT_OK. The title and content callbacks create toolBar and searchLayout, and
 * each is used in the other's click handler, so both callbacks must have run before the user can
 * click.
 */
package com.belvaro.shipper.ui.car.carqueque;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.request.CreateFleetPayeeReq;
import com.belvaro.shipper.resp.FleetPayeeByCompanyName;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.utils.XListStyle;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 新增车队收款人
 */
public class EditReciverActivity extends RefreshListRetrofitActivity<XListView, FleetPayeeByCompanyName, EntityListResp<FleetPayeeByCompanyName>> {

    /**
     * Created in onCreateContentTitle; the confirm button clicks its right button to hide the
     * search bar.
     */
    private ToolBar toolBar;
    /**
     * Search bar added to the content container and shown or hidden by the toolbar's right button.
     */
    private View searchLayout;
    /**
     * Holds the fleet name used both as the query and for the empty-input check.
     */
    private EditTextItemView keywordInput;

    /**
     * Opens the picker for a result; when a payee is saved, the caller gets RESULT_OK under the
     * given request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditReciverActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<FleetPayeeByCompanyName>(this, mDatas, R.layout.list_item_fleet_recver_selector) {
            @Override
            public void convert(ViewHolder helper, final FleetPayeeByCompanyName item) {
                helper.setText(R.id.tv_fleet_mgr, item.getCompanyName());
                helper.setText(R.id.tv_user_name, item.getShipperName());
                helper.setText(R.id.tv_mobile, item.getMobileNo());
                helper.setText(R.id.tv_address, item.getCompanyAddr());
                // Tapping any row opens a confirmation that names the company; the dialog's
                // listener calls createFleetPayee with this row.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showDefaultDriverCustomDialog(EditReciverActivity.this.mThisActivity, "是否选择\n<" + item.getCompanyName() + ">\n作为项目车队收款人？\n", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                               EditReciverActivity.this.createFleetPayee(item);
                            }
                        }
                        );
                    }
                });
            }
        };
    }

    /**
     * Each load sends only the keyword typed in the search field; pageIndex is not part of the
     * request.
     */
    @Override
    public HttpServicesHolder<?, EntityListResp<FleetPayeeByCompanyName>> getHttpServicesHolder(int pageIndex) {
        return new HttpServicesHolder<IcarqueueService, EntityListResp<FleetPayeeByCompanyName>>() {

            @Override
            public Observable<EntityListResp<FleetPayeeByCompanyName>> getHttpObservable(IcarqueueService httpService) {
                return httpService.getFleetPayeeByCompanyName(keywordInput.getText());
            }
        };
    }

    @Override
    public void initViews() {
        setTitle("新增车队收款人");
    }

    @Override
    public void onCreateContentContainer(ViewGroup container) {
        super.onCreateContentContainer(container);
        searchLayout = ViewUtil.inflate(this, R.layout.cheques_search_layout, null);
        keywordInput = (EditTextItemView) searchLayout.findViewById(R.id.key_search);
        keywordInput.setTitle("车队名称");
        keywordInput.setHint("请输入车队名称");
        searchLayout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks an empty search with a toast, so this button never sends an empty name to
                // the service.
                if (TextUtils.isEmpty(keywordInput.getText())) {
                    ToastUtil.showMessage("请输入车队名称");
                    return;
                }

                // Clicking the right button runs its toggle listener, which flips the search bar's
                // visibility before the list reloads.
                toolBar.performRightClick();
                refreshData();
            }
        });
        container.addView(searchLayout);
    }

    @Override
    public void onCreateContentTitle(ViewGroup container) {
        toolBar = new ToolBar(this);
        toolBar.setTitle("新增车队收款人");
        // Right mode 1 starts with the close image; the toggle callback swaps to the search image
        // when its flag is false and back when it is true.
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.cha);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.toggleViewVisible(searchLayout, new IResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        if (data) {
                            toolBar.setRightImageRes(R.drawable.cha);
                        } else {
                            toolBar.setRightImageRes(R.drawable.title_search);
                        }
                    }
                });
            }
        });
        container.addView(toolBar);
    }

    @Override
    public void renderListDatas(List<FleetPayeeByCompanyName> listdatas, EntityListResp<FleetPayeeByCompanyName> entityListResp) {
        // Adds the rows from the response body to the list the base class renders.
        addListToRenderList(entityListResp.getData(), listdatas);
    }

    @Override
    public void updateXListViewAttribute(XListView XListView) {
        XListStyle.setXListNewStyleV1(XListView, getResources());
    }

    /**
     * Builds the payee from the picked row's company name, mobile, shipper name, address and city,
     * plus the cached project id and the app's user id. The row's own user id is set afterwards
     * because the constructor takes no such argument.
     */
    private void createFleetPayee(final  FleetPayeeByCompanyName item) {
        final CreateFleetPayeeReq req = new CreateFleetPayeeReq(
                item.getCompanyName(), item.getMobileNo(), item.getShipperName(), item.getCompanyAddr(), item.getCompanyCity(), CarqueueUtils.getCarqueueProjectId(), app.getUserId_2());
        req.setUserId(item.getUserId());
        HttpClient.sendRequest(EditReciverActivity.this, new HttpServicesHolder<IcarqueueService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IcarqueueService httpService) {
                return httpService.createFleetPayee(req);
            }
        }, new BaseHttpObserver<BaseResp>() {

            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                // RESULT_OK tells ReciverListActivity to reload its payee list before this screen
                // closes; a failed request leaves the screen open.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
