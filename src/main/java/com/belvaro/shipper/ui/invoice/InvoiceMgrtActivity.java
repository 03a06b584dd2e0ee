/*
 * Lists invoices for the stored project and main account, can filter them by status, and opens a
 * detail screen on tap. A ProjectSwitcher in the header and a hidden condition panel in the
 * content area both trigger reloads. Picking a status writes statusFilter, toggles the panel
 * through onFunctionButtonClicked and requests page 1. getHttpServicesHolder reads statusFilter
 * and the project id each time it builds a request. onActivityResult reloads after a project
 * switch or an add/print result, and leaves the screen when the new project no longer makes the
 * user a transporter.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.InvoiceListResp;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

/**
 * 发票管理
 *
 */
public class InvoiceMgrtActivity extends RefreshListRetrofitActivity<XListView, InvoiceEntity, InvoiceListResp> {

    /**
     * Request codes checked in onActivityResult; a result for either one reloads page 1.
     */
    public static final int PRINT_INVOICE    = 112;
    public static final int ADD_INVOICE      = 111;
    // 用于切换项目的控件
    public ProjectSwitcher  projectSwitcher;
    /**
     * Title-bar icon that shows the panel state: the search icon while the condition panel is
     * hidden, the close icon while it is open.
     */
    public ImageView        titleSearchImage;

    /**
     * Status code sent with each list request. -1 means all statuses; other values use the codes
     * in renderStatus (tapping v_agree sets 1, shown as 已同意).
     */
    public int              statusFilter = -1;

    /**
     * Filter panel added over the list area; it starts hidden and is opened and closed only by
     * onFunctionButtonClicked.
     */
    public View             conditionView;

    /**
     * Each row gets its own listener holding the entity it was bound with, so a tap opens that
     * row's invoice even though row views are reused.
     */
    class ViewDetailApply implements View.OnClickListener {

        public InvoiceEntity entity;

        public ViewDetailApply(InvoiceEntity invoiceEntity) {
            this.entity = invoiceEntity;
        }

        @Override
        public void onClick(View v) {
            // 红冲的发票不进入详情
            if (entity.getInvoiceStatus() == 6) {
                // renderStatus shows status 6 as 红冲, and tapping those rows does nothing.
                return;
            }
            Bundle bundle = new Bundle();
            // Uses the same "InvoiceEntity" key that InvoiceWaybillActivity reads in
            // getIntentParamter.
            bundle.putSerializable("InvoiceEntity", entity);
            ActivityUtils.gotoModel(context, InvoiceDetailActivity.class, bundle);
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<InvoiceEntity>(context, mDatas, R.layout.list_item_invoice) {

            @Override
            public void convert(ViewHolder holder, InvoiceEntity item) {
                holder.setText(R.id.tv_company_name, item.getReceiveCompanyName());
                holder.setText(R.id.tv_apply_name, item.getApplyUserName());
                holder.setText(R.id.tv_user_name, item.getProcessorUserName());
                holder.setText(R.id.tv_real_money, Utils.formatTosepara3(item.getRealInvoiceMoney()));
                holder.setText(R.id.tv_should_money, Utils.formatTosepara3(item.getShipperBillMoney()));
                holder.setText(R.id.tv_time, DateTimeUtils.formatDateTime(item.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                renderStatus(tvStatus, item.getInvoiceStatus());
                // A new listener is set on each bind so a reused row view never keeps the click
                // target of an earlier item.
                holder.getConvertView().setOnClickListener(new ViewDetailApply(item));
            }
        };
    }

    /**
     * Maps each status code to a label and colour. 2, 4 and 6 are red, 5 and 7 are green, and 0, 1
     * and 3 are black. Any other code shows 未知 in gray.
     */
    private void renderStatus(TextView tvStatus, int status) {
        switch (status) {
            case 0:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_000000_black);
                ViewUtil.setText(tvStatus, "已申请");
                break;
            case 1:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_000000_black);
                ViewUtil.setText(tvStatus, "已同意");
                break;
            case 2:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_ff0054);
                ViewUtil.setText(tvStatus, "已拒绝");
                break;
            case 3:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_000000_black);
                ViewUtil.setText(tvStatus, "出票中");
                break;
            case 4:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_ff0054);
                ViewUtil.setText(tvStatus, "出票失败");
                break;
            case 5:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_10b13a);
                ViewUtil.setText(tvStatus, "出票完成");
                break;
            case 6:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_ff0054);
                ViewUtil.setText(tvStatus, "红冲");
                break;
            case 7:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_10b13a);
                ViewUtil.setText(tvStatus, "已内转");
                break;
            default:
                ViewUtil.setTextViewColor(tvStatus, R.color.color_status_gray);
                ViewUtil.setText(tvStatus, "未知");
                break;
        }
    }

    @Override
    public HttpServicesHolder<?, InvoiceListResp> getHttpServicesHolder(final int lastId) {
        return new HttpServicesHolder<IInvoiceService, InvoiceListResp>() {
            @Override
            public Observable<InvoiceListResp> getHttpObservable(IInvoiceService api) {
                // Project id, main account and statusFilter are read when the observable is built,
                // so a switch or filter change applies to the next request.
                return api.getInvoiceListResp(ProjectStore.getProjectId(InvoiceMgrtActivity.this.context), app.getMainAccountId(), statusFilter, lastId);
            }
        };
    }

    @Override
    public void initViews() {
        setTitle("发票列表");
        // When no project is stored, the switcher is asked to select one. The null check skips
        // this if the header switcher has not been created yet.
        if (!ProjectStore.isStoredProject(this) && projectSwitcher != null) {
            projectSwitcher.selectProject(1102);
        }

    }

    @Override
    public boolean paramterFoundError() {
        // Returns true whenever no project is stored; otherwise the base class's check decides.
        if (!ProjectStore.isStoredProject(context)) {
            return true;
        } else {
            return super.paramterFoundError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switcher gets the result first. The add/print request codes are checked only if the
        // switcher did not handle it.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            // 项目切换
            if (!ProjectStore.asMeTransporter(app)) {
                // 我不是承运人的情况下，直接退出发票管理
                setResult(RESULT_OK);
                // After a switch that leaves the user not a transporter, the screen closes with
                // RESULT_OK instead of loading the new project.
                finish();
            } else {
                requestPageData(1);
            }
        } else if (requestCode == ADD_INVOICE || requestCode == PRINT_INVOICE) {
            requestPageData(1);
        }
    }

    @Override
    public void onCreateContentContainer(ViewGroup contentContainer) {
        // The panel is inflated without a parent and then appended, so it sits after the
        // container's existing children.
        conditionView = View.inflate(context, R.layout.frame_invoice_mgrt_condition, null);
        contentContainer.addView(conditionView);
        ViewUtil.setVisibility(conditionView, View.GONE);
        // This empty listener makes the panel clickable, so it takes taps on its blank areas
        // instead of passing them through.
        ViewUtil.setOnClickListener(conditionView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.v_all), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every filter button does the same three steps: set the status code, toggle the
                // panel (which closes it, since it was open when tapped), then reload from page 1.
                statusFilter = -1;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });

        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.v_agree), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 1;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.apply), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 0;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.tv_convert), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 7;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.function_printing), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 3;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.function_print_failure), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 4;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.v_print), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 5;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.refuse), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 2;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
        ViewUtil.setOnClickListener(conditionView.findViewById(R.id.hongchong), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusFilter = 6;
                onFunctionButtonClicked();
                requestPageData(1);
            }
        });
    }

    @Override
    public void onCreateContentHeader(ViewGroup contentHeader) {
        // The switcher is created here; onResume and onActivityResult call it directly and need it
        // to exist.
        projectSwitcher = new ProjectSwitcher(context);
        contentHeader.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentTitle(ViewGroup contentTitle) {
        View view = View.inflate(InvoiceMgrtActivity.this, R.layout.frame_title_right_with_imageview, contentTitle);
        initTitleView(view);
        titleSearchImage = (ImageView) view.findViewById(R.id.imageView);
        // Starts with the search icon because the condition panel starts hidden.
        titleSearchImage.setImageResource(R.drawable.title_search);
    }

    @Override
    public void onFunctionButtonClicked() {
        // Flips panel visibility and then sets the icon from the new state. A closed panel opens
        // and shows the close icon.
        ViewUtil.switchViewVisible(conditionView);
        if (ViewUtil.isViewVisible(conditionView)) {
            titleSearchImage.setImageResource(R.drawable.icon_close);
        } else {
            titleSearchImage.setImageResource(R.drawable.title_search);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the switcher so it can refresh its state.
        projectSwitcher.onResume();

    }

    @Override
    public void renderListDatas(List<InvoiceEntity> renderList, InvoiceListResp entityListResp) {
        addListToRenderList(entityListResp.getInvoiceEntityList(), renderList);
    }

    @Override
    public void handleNetworkResponse(InvoiceListResp netResp, boolean renderImmediately) {
        // Only passes the call to the base class.
        super.handleNetworkResponse(netResp, renderImmediately);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }
}
