/*
 * Lists the fleet's payee accounts page by page from getfleetPayeeList, optionally filtered by a
 * search key, and gives each row an expandable three-button menu. A row whose bankId is null or 0
 * shows only the add button; any other row shows modify and delete. Add and modify open
 * AddChequesActivity with the row's position and bean, and a result with request code 11 and
 * RESULT_OK reloads the list. Delete runs in stages: a confirm dialog, then an SMS code prompt,
 * then the delete request. On success it blanks the row's bank fields in place rather than
 * reloading. The toolbar's right button and the search panel share state: the button toggles the
 * panel, and the panel's confirm button stores searchKey before refreshing.
 */
package com.belvaro.shipper.ui.fleet.cheques;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.view.SensitiveDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.utils.SensitiveUtil;
import com.belvaro.shipper.utils.XListStyle;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.List;

public class ChequesMagtActivity extends RefreshListRetrofitActivity<XListView, ReviceMoneyUserBean, EntityListResp<ReviceMoneyUserBean>> {

    /**
     * Search panel placed below the title; created hidden in onCreateContentContainer and shown or
     * hidden only through the toolbar's right-button toggle.
     */
    public View searchLayout;

    /**
     * Filter sent with every page request; it stays null until the search confirm button is
     * pressed and keeps its last value afterwards, so later refreshes remain filtered.
     */
    public String searchKey;

    /**
     * Built in onCreateContentTitle; both the right-button listener and the search confirm handler
     * call into it, so it must exist before either can run.
     */
    public ToolBar toolBar;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Rows are bound from mDatas, the list the base class fills; each row is an ItemExpandMenu
        // whose content and menu layouts are set in onInitItemExpandMenu.
        return new MenuHolderAdapterImpl<ReviceMoneyUserBean>(this, mDatas) {
            @Override
            public void onInitItemExpandMenu(ItemExpandMenu menu) {
                menu.setItemContentView(R.layout.list_item_cheques);
                menu.setItemMenuView(R.layout.menu_item_three_handler);
            }

            @Override
            public MenuViewContainer<ReviceMoneyUserBean> instanceViewContainer(View menuContentView) {
                return new ChequesMenuHolder(menuContentView);
            }

            @Override
            public boolean forceNewViewInstance() {
                return true;
            }

            // Binds one row: the content shows project, account holder and card text, and the
            // three generic menu slots are relabelled as modify, add and delete.
            class ChequesMenuHolder extends MenuViewContainer<ReviceMoneyUserBean> {

                @ViewResource("tv_project_name")
                public TextView projectNameView;

                @ViewResource("tv_recv_name")
                public TextView recvNameView;

                @ViewResource("tv_bank_name")
                public TextView bankNameView;

                @ViewResource("ll_left_handle")
                public View leftHandleLayout;

                @ViewResource("tv_left_handle")
                public TextView leftHandleText;

                @ViewResource("ll_middle_handle")
                public View middleHandleLayout;

                @ViewResource("tv_middle_handle")
                public TextView middleHandleText;

                @ViewResource("ll_right_handle")
                public View rightHandleLayout;

                @ViewResource("tv_right_handle")
                public TextView rightHandleText;

                public ChequesMenuHolder(View view) {
                    super(view);
                    // Injection must come first, because the @ViewResource fields used just below
                    // stay null until they are filled from this row view.
                    ViewInjector.inject(this, view);

                    leftHandleText.setText("修改");
                    ViewUtil.setCompoundDrawables(ChequesMagtActivity.this.context, leftHandleText, 2, R.drawable.item_menu_modify);

                    middleHandleText.setText("新增");
                    ViewUtil.setCompoundDrawables(ChequesMagtActivity.this.context, middleHandleText, 2, R.drawable.item_menu_new);

                    rightHandleText.setText("删除");
                    ViewUtil.setCompoundDrawables(ChequesMagtActivity.this.context, rightHandleText, 2, R.drawable.item_menu_delete);
                }

                @Override
                public void onPrepareItemContent(ReviceMoneyUserBean data) {
                    ViewUtil.setText(projectNameView, data.getProjectName());
                    ViewUtil.setText(recvNameView, data.getBankAccountName());
                    // The third line comes from getComposeCardNumber, not getBankName, so the card
                    // text shown is that combined field.
                    ViewUtil.setText(bankNameView, data.getComposeCardNumber());
                }

                @Override
                public void registerMenuItemClickListener(ItemExpandMenu menu) {
                    // Listeners are keyed by the same ll_*_handle ids as the injected layouts;
                    // each one calls getPosition and getData when clicked instead of capturing
                    // them here.
                    menu.registerMenuItemClickListener(R.id.ll_left_handle, new ModifyChequeListener());
                    menu.registerMenuItemClickListener(R.id.ll_middle_handle, new AddNewChequeListener());
                    menu.registerMenuItemClickListener(R.id.ll_right_handle, new DeleteChequeListener());
                }

                @Override
                public void onPrepareItemMenu(ItemExpandMenu menu, ReviceMoneyUserBean data) {
                    super.onPrepareItemMenu(menu, data);

                    //根据 bankId 判断是否已经绑定过,来控制显示
                    if (data.getBankId() == null || data.getBankId() == 0) {
                        ViewUtil.setVisibility(leftHandleLayout, false);
                        ViewUtil.setVisibility(middleHandleLayout, true);
                        ViewUtil.setVisibility(rightHandleLayout, false);
                    } else {
                        ViewUtil.setVisibility(leftHandleLayout, true);
                        ViewUtil.setVisibility(middleHandleLayout, false);
                        ViewUtil.setVisibility(rightHandleLayout, true);
                    }
                }

                class ModifyChequeListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        // The only difference from AddNewChequeListener is the false flag; both
                        // pass the same row position and bean.
                        AddChequesActivity.start(mThisActivity, false, getPosition(), getData());
                    }
                }

                class AddNewChequeListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        AddChequesActivity.start(mThisActivity, true, getPosition(), getData());
                    }
                }

                class DeleteChequeListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {

                        // The SMS step starts only from this dialog's click listener, so no code
                        // is requested before the user answers the prompt.
                        DialogUtils.showCustomDialog(ChequesMagtActivity.this.context, "取消", "确定", "是否移除收款信息?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SensitiveUtil.sendSmsCode(mThisActivity, new SensitiveUtil.ISMSHelper<SysSMSCodeResp>() {
                                    @Override
                                    public void buildSmsWindow(SysSMSCodeResp sysSMSCodeResp, SensitiveDialog.Builder builder) {
                                        builder
                                            .passTitle("请输入验证码")
                                            .message("验证码已发送至" + NumberUtils.getHindPhoneNumerString(sysSMSCodeResp.getUserMobileNo()) + ",请查收");
                                    }

                                    @Override
                                    public HttpServicesHolder<?, SysSMSCodeResp> getHttpServicesHolder(int purpose) {
                                        return new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {

                                            @Override
                                            public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService iGetSMSCodeService) {
                                                // The code is requested for the current user and
                                                // tied to this row's id; the Long 2 is passed
                                                // through unchanged.
                                                return iGetSMSCodeService.getSMSCode(app.getUserId_2(), Long.valueOf(2), getData().getId());
                                            }
                                        };
                                    }

                                    @Override
                                    public void onSmsInputFinished(SensitiveDialog sensitiveDialog, String smsCode, int purpose) {
                                        // The entered code goes straight into the delete request;
                                        // only that request's success handler dismisses the
                                        // dialog, so a failed delete leaves it open.
                                        deleteCheque(sensitiveDialog, smsCode);
                                    }
                                });
                            }
                        });
                    }

                    /**
                     * Sends the delete for this row's id with the SMS code and user id; on success
                     * the row stays in the list with its bank fields cleared.
                     */
                    private void deleteCheque(final SensitiveDialog dialog, final String smsCode) {
                        HttpClient.sendRequest(
                                mThisActivity,
                                new HttpServicesHolder<ICreditCardService, BaseResp>() {

                                    @Override
                                    public Observable<BaseResp> getHttpObservable(ICreditCardService creditCardService) {
                                        return creditCardService.delFleetPayeeAccount(getData().getId(), smsCode, app.getUserId_2());
                                    }
                                },
                                new BaseHttpObserver<BaseResp>() {

                                    @Override
                                    public void handleResultOkResp(BaseResp baseResp) {
                                        dialog.dismiss();
                                        ToastUtil.showMessage("删除成功");
                                        //删除后把最新的收款信息刷新到界面上,并且 bankId 设置为 null
                                        getData().setBankId(null);
                                        getData().setBankAccountName("");
                                        getData().setBankName("");
                                        getData().setBankAccountNo("");

                                        // Redraws the rows so onPrepareItemMenu sees the null
                                        // bankId and switches this row to add-only, without a
                                        // server reload.
                                        notifyListDataSetChanged();
                                    }
                                }
                        );
                    }
                }
            }
        };
    }

    /**
     * Builds each page request for the base class; page comes from the caller, the null and 2
     * arguments are fixed, and searchKey is null until a search is made.
     */
    @Override
    public HttpServicesHolder<?, EntityListResp<ReviceMoneyUserBean>> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IcarqueueService, EntityListResp<ReviceMoneyUserBean>>() {
            @Override
            public Observable<EntityListResp<ReviceMoneyUserBean>> getHttpObservable(IcarqueueService carService) {
                return carService.getfleetPayeeList(
                        app.getUserId_2(), null, page, null, null, 2,
                        searchKey
                );
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 together with RESULT_OK reloads; any other result leaves the
        // current list untouched.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onCreateContentContainer(ViewGroup contaner) {
        super.onCreateContentContainer(contaner);
        // The panel is appended after the base container's content and starts GONE, so the list
        // shows first until the toolbar button reveals it.
        searchLayout = ViewUtil.inflate(this, R.layout.cheques_search_layout);
        searchLayout.setVisibility(View.GONE);
        contaner.addView(searchLayout);
        final EditTextItemView keyInput = (EditTextItemView) searchLayout.findViewById(R.id.key_search);
        searchLayout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is stored before refreshData so the new request carries it; an empty
                // field becomes whatever getText returns.
                searchKey = keyInput.getText();
                // Runs the toolbar's own toggle; the panel is visible when its button is pressed,
                // so this hides it and updates the icon through the same callback.
                toolBar.performRightClick();
                refreshData();
            }
        });
    }

    @Override
    public void onCreateContentTitle(ViewGroup contaner) {
        toolBar = new ToolBar(this);
        contaner.addView(toolBar);
        toolBar.setTitle("收款管理");
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.title_search);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback's Boolean picks the cha icon when true and title_search when false,
                // which keeps the icon in step with the panel.
                ViewUtil.toggleViewVisible(searchLayout, new IResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean resp) {
                        toolBar.setRightImageRes(resp ? R.drawable.cha : R.drawable.title_search);
                    }
                });
            }
        });
    }

    @Override
    public void renderListDatas(List<ReviceMoneyUserBean> listDatas, EntityListResp<ReviceMoneyUserBean> resp) {
        // Only resp.getData() is passed to the base helper together with listDatas; the other
        // fields of resp are not read here.
        addListToRenderList(resp.getData(), listDatas);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        // List styling is delegated to XListStyle, using this activity's resources.
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    /**
     * Builds a warning that bank card details matching the withdrawal card number will update the
     * withdrawal card, ending with a question about whether to continue.
     */
    private String getContinueOperationTip() {
        StringBuilder builder = new StringBuilder();
        builder.append("本次操作的银行卡信息若与提现银行卡卡号重复，则会更新提现银行卡信息。\n是否继续操作？");
        return builder.toString();
    }

    /**
     * Same warning text as getContinueOperationTip, but it ends by asking whether to modify the
     * payee information.
     */
    private String getModifyChequeTip() {
        StringBuilder builder = new StringBuilder();
        builder.append("本次操作的银行卡信息若与提现银行卡卡号重复，则会更新提现银行卡信息。\n是否修改收款信息？");
        return builder.toString();
    }
}
