/*
 * Hosts the bill processing list: a project switcher header, a toolbar, floating function buttons,
 * a BillUnitFragment body and a footer that stays hidden until showFooterView. The project line
 * comes from the SerialData extra when EnterFromTsf is set, otherwise from ProjectStore, and
 * decides the function buttons, footer actions and right-button route, with material type 2 on its
 * own path. Child screens are started with request code 10; a RESULT_OK reply, or a project change
 * handled by the switcher, clears the search conditions and reloads the first page. Toolbar mode 0
 * means browsing; other modes turn both toolbar buttons into selection actions.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.popupwindow.Popupwindow;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.InputFilterEmoji;
import com.multichoice.decorate.SelectMode;

import unnamed.WaybillHomeRunnable;

public class WaybillHomeActivity extends RegularSectionActivity {

    public BillUnitFragment billUnitFragment;
    public ImageView functionCheckBillBtn;
    public ImageView functionCheckTrackBtn;
    public ToolBar toolBar;

    /**
     * Boolean intent extra; when true the project line is read from the SerialData extra, the
     * switcher gets an empty click listener and onResume only shows the project name.
     */
    public static final String EnterFromTsf = "EnterFromTsf";

    /**
     * Views of the reject dialog; showNotPassDialog inflates a fresh set on every call and
     * overwrites these fields.
     */
    public View notPassDialogView;
    public PopupWindow popupWindow;
    public EditText inputContentEt;
    public Button cancelBtn;
    public Button submitBtn;
    public TextView notPassHintTv;

    public ProjectSwitcher projectSwitcher;
    /**
     * May be null; every material-type check below tests for null first, and checkExtraData
     * returns true when it is null.
     */
    public Projectline projectline;

    public View footerView;
    public TextView choiceSizeTv;
    public TextView checkNoPassTv;
    public TextView checkPassTv;

    public static void goBack(WaybillHomeActivity waybillHomeActivity) {
        waybillHomeActivity.onBackEvent();
    }

    @Override
    public boolean checkExtraData() {
        if (projectline == null) {
            return true;
        }

        return super.checkExtraData();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        super.getIntentParamter(intent);
        boolean isEnterFromTsf = getIntent().getBooleanExtra(EnterFromTsf, false);
        if (isEnterFromTsf) {
            projectline = (Projectline) intent.getSerializableExtra("SerialData");
        } else {
            projectline = ProjectStore.getProjectline(this);
        }
    }

    public void hidFooterView() {
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Order matters: the project line is reloaded before updateFunctionButtons and
        // setProjectline read it, otherwise they would act on the old project.
        if (projectSwitcher.handleActivityResult(reqCode, resCode, data)) {
            resetSearchCondition();
            projectline = ProjectStore.getProjectline(this);
            resetToolBarMode();
            updateFunctionButtons();
            billUnitFragment.setProjectline(projectline);
            billUnitFragment.requestFirstPagePageData();
        } else if (reqCode == 10 && resCode == RESULT_OK) {
            resetSearchCondition();
            billUnitFragment.requestFirstPagePageData();
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup parentView) {
        View.inflate(context, R.layout.activity_bill_home, parentView);
        billUnitFragment = (BillUnitFragment) findFragmentById(R.id.fragment_bill_unit);
        billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_ALL);
        billUnitFragment.setBillPage(1);
        billUnitFragment.setIsHistoryWayBill(false);
        billUnitFragment.setProjectline(projectline);
        billUnitFragment.refreshDataDelayed();
        billUnitFragment.setToolBar(toolBar);
        billUnitFragment.addSearchConditionToView(fl_container);
    }

    @Override
    public void onCreateContentContainer(ViewGroup parentView) {
        View floatView = ViewUtil.inflate(this, R.layout.frame_floate_function_menu, parentView, false);
        parentView.addView(floatView);

        functionCheckBillBtn = floatView.findViewById(R.id.function_1);
        functionCheckBillBtn.setImageResource(R.drawable.icon_function_check_bill);
        ViewUtil.setOnClickListener(functionCheckBillBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityForCheckBill(WaybillHomeActivity.this), WaybillBillCheckActivity.class);
                startActivityForResult(intent, 10);
            }
        });
        functionCheckTrackBtn = floatView.findViewById(R.id.function_2);
        functionCheckTrackBtn.setImageResource(R.drawable.icon_function_check_track);
        ViewUtil.setOnClickListener(functionCheckTrackBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivityForTrackCheck(WaybillHomeActivity.this), WaybillBillTrackCheckActivity.class);
                startActivityForResult(intent, 10);
            }
        });
        // Runs after both buttons exist so the check-bill button matches the current project and
        // permissions; the track button is left to setTrackFabVisible.
        updateFunctionButtons();
    }

    @Override
    public void onCreateContentFooter(ViewGroup parentView) {
        footerView = LayoutInflater.from(this).inflate(R.layout.view_waybill_check_footer, parentView);
        choiceSizeTv = footerView.findViewById(R.id.choiceWayBillSizeTv);
        checkNoPassTv = footerView.findViewById(R.id.checkNoPassTv);
        ViewUtil.setTextviewLine(checkNoPassTv);
        checkPassTv = footerView.findViewById(R.id.checkPassTv);
        // Pass in the footer shares the toolbar right button's listener, so it takes the same
        // mode-dependent route.
        checkPassTv.setOnClickListener(new RightButtonClickListener());
        checkNoPassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reject dialog only opens when the fragment reports a selection.
                if (billUnitFragment.checkIsChoice()) {
                    showNotPassDialog(view);
                }
            }
        });

        // The footer starts hidden; showFooterView makes it visible with the selection count.
        hidFooterView();
    }

    @Override
    public void onCreateContentHeader(ViewGroup parentView) {
        projectSwitcher = new ProjectSwitcher(context);
        parentView.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
        boolean isEnterFromTsf = getIntent().getBooleanExtra(EnterFromTsf, false);
        if (isEnterFromTsf) {
            // With EnterFromTsf set, an empty listener is put on the switcher view itself,
            // replacing any click listener it had.
            projectSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public void onCreateContentTitle(ViewGroup parentView) {
        super.onCreateContentTitle(parentView);
        toolBar = new ToolBar(this);
        parentView.addView(toolBar);
        toolBar.setLeftText("取消").setTitle("单据处理").setRightImageRes(R.drawable.title_search).setToolBarMode(0, 1, 1)
                .setLeftFunClickListener(new LeftButtonClickListener())
                .setRightFunClickListener(new RightButtonClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isEnterFromTsf = getIntent().getBooleanExtra(EnterFromTsf, false);
        if (isEnterFromTsf) {
            // In that mode the switcher is not refreshed; it just shows the name of the project
            // line passed in, if there is one.
            if (projectline != null) {
                projectSwitcher.setProjectName(projectline.getProjectName());
            }
        } else {
            projectSwitcher.onResume();
        }
    }

    public static void dismissPopupWindow(WaybillHomeActivity waybillHomeActivity) {
        waybillHomeActivity.dismissPopup();
    }

    private void dismissPopup() {
        // Null until the reject dialog has been shown once.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    class LeftButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Mode 0 leaves the screen; any other mode drops back from selection to browsing
            // through resetView.
            if (toolBar.getToolBarMode() == 0) {
                goBack(WaybillHomeActivity.this);
            } else {
                resetView();
            }
        }

    }

    public void resetView() {
        resetToolBarMode();
        updateFunctionButtons();
        projectSwitcher.setVisibility(View.VISIBLE);
    }

    private void updateFunctionButtons() {
        // Example: with material type 2 and only the loading-invoice function, the check-bill
        // button shows; with another material type it needs the transporter role plus both
        // functions, so the same permissions hide it. A null project line falls to the second
        // branch.
        boolean loadingInvoice = FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.RECHECK_LOADING_INVOICE);
        boolean receiptInvoice = FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.RECHECK_RECEIPT_INVOICE);
        if (projectline != null && projectline.getMaterialType() == 2) {
            if (loadingInvoice || receiptInvoice) {
                ViewUtil.setVisibility(functionCheckBillBtn, View.VISIBLE);
            } else {
                ViewUtil.setVisibility(functionCheckBillBtn, View.GONE);
            }
        } else if (ProjectStore.asMeTransporter(app) && loadingInvoice && receiptInvoice) {
            ViewUtil.setVisibility(functionCheckBillBtn, View.VISIBLE);
        } else {
            ViewUtil.setVisibility(functionCheckBillBtn, View.GONE);
        }
    }

    private void resetToolBarMode() {
        // Clears selection mode on the list and the toolbar and hides the footer, which resetView
        // and a project change both rely on.
        billUnitFragment.setMultiMode(SelectMode.NONE);
        toolBar.setRightImageRes(R.drawable.title_search);
        toolBar.setToolBarMode(0, 1, 1);
        hidFooterView();
    }

    class RightButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Mode 0 toggles the search panel; otherwise material type 2 goes to gotoPatchProcUI
            // with request code 10, whose result onActivityResult handles, and other types call
            // toChecking on the fragment.
            if (toolBar.getToolBarMode() == 0) {
                billUnitFragment.switchSearchVisibility(toolBar);
            } else {
                if (projectline != null && projectline.getMaterialType() == 2) {
                    billUnitFragment.gotoPatchProcUI(getHostActivity(WaybillHomeActivity.this), 10);
                } else {
                    billUnitFragment.toChecking();
                }
            }
        }
    }

    private void showNotPassDialog(View view) {
        notPassDialogView = LayoutInflater.from(WaybillHomeActivity.this).inflate(R.layout.view_checkwaybill_not_passs_dialog, null);

        notPassHintTv = notPassDialogView.findViewById(R.id.ntTv);
        cancelBtn = notPassDialogView.findViewById(R.id.cancleBtn);
        submitBtn = notPassDialogView.findViewById(R.id.submitBtn);
        inputContentEt = notPassDialogView.findViewById(R.id.inputContentEd);
        // Emoji are filtered out and input is capped at 30 characters; the submit check below adds
        // the lower bound of 2.
        inputContentEt.setFilters(new InputFilter[]{new InputFilterEmoji(), new InputFilter.LengthFilter(30)});

        popupWindow = Popupwindow.showPopView(this, Gravity.CENTER, view, notPassDialogView);

        String hintStr = String.format("当前已选中运单%d笔，请谨慎处理复核不通过操作！", billUnitFragment.getChoiceWayBillSize());
        notPassHintTv.setText(hintStr);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow(WaybillHomeActivity.this);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputStr = getInputContentEt(WaybillHomeActivity.this).getText().toString();
                // Example: a one-character reason shows the toast and keeps the dialog open; a
                // reason of 2 to 30 characters closes it and submits.
                if (TextUtils.isEmpty(inputStr) || inputStr.length() < 2) {
                    ToastUtil.showMessage("请输入2-30字单据复核不通过原因");
                } else {
                    dismissPopupWindow(WaybillHomeActivity.this);
                    billUnitFragment.subMitNotPassWayBill(inputStr);
                }
            }
        });
    }

    /**
     * Used by the submit listener to read the reason text.
     */
    public static EditText getInputContentEt(WaybillHomeActivity waybillHomeActivity) {
        return waybillHomeActivity.inputContentEt;
    }

    public void setTrackFab(boolean showFab) {
        // Posts the change to the UI thread, so callers may invoke this from any thread; the
        // track-check subclass overrides it to keep the button hidden.
        runOnUiThread(new WaybillHomeRunnable(this, showFab));
    }

    public void setTrackFabVisible(boolean visible) {
        ViewUtil.setVisibility(functionCheckTrackBtn, visible ? View.VISIBLE : View.GONE);
    }

    public void showFooterView(int size) {
        footerView.setVisibility(View.VISIBLE);
        // Example: size 3 puts 3 in the count text; reject is then shown unless the project line
        // has material type 2.
        choiceSizeTv.setText("已选" + size + "条");
        if (projectline != null && projectline.getMaterialType() == 2) {
            checkNoPassTv.setVisibility(View.GONE);
        } else {
            checkNoPassTv.setVisibility(View.VISIBLE);
        }
    }

    public static CommonAbstractBaseActivity getHostActivity(WaybillHomeActivity waybillHomeActivity) {
        return waybillHomeActivity.getActivity();
    }

    public void resetSearchCondition() {
        // Does nothing while billUnitFragment is still unassigned.
        if (billUnitFragment != null) {
            billUnitFragment.resetCondition();
        }
    }

    /**
     * Each of these static helpers returns getActivity() and serves as the context for one
     * child-screen intent or the fragment's navigation call.
     */
    public static CommonAbstractBaseActivity getActivityForCheckBill(WaybillHomeActivity waybillHomeActivity) {
        return waybillHomeActivity.getActivity();
    }

    public static CommonAbstractBaseActivity getActivityForTrackCheck(WaybillHomeActivity waybillHomeActivity) {
        return waybillHomeActivity.getActivity();
    }

}
