/*
 * Decides which bill-document buttons a list row shows, what they say and which screen a tap
 * opens. The decision uses the user's role, the function permissions held by the application
 * object, and the bill's running, send-check and receive-check status codes. handleFunctionBtn is
 * the entry point: it resolves a role, walks a role-by-status decision tree, and binds click
 * listeners that pass a repeat-click guard and then show a hint dialog or call a thin open/start
 * wrapper. The wrappers forward to the *View builders, which record the row position on the owning
 * BillUnitFragment, fill a Bundle from the bill and start an activity for a result.
 * setSendButtonText and setReceiveButtonText apply the same status test as startSentBillView and
 * openReceiveBillView, so a row's label matches the screen it opens.
 */
package com.belvaro.shipper.ui.bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.ui.certificates.documents.CertificatesDetailActivity;
import com.belvaro.shipper.ui.certificates.documents.CheckSendAndReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadSendAndReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.UploadSentBillActivity;
import com.belvaro.shipper.ui.certificates.documents.repair.RepairReciveBillActivity;
import com.belvaro.shipper.ui.certificates.documents.repair.RepairSendBillActivity;
import com.belvaro.shipper.utils.FunctionUtils;

/**
 * Holds only static helpers and declares no fields; each call works from its arguments and from
 * what it reads off the application object and the bill.
 */
public class BillFunctionBtnHandleUtil {

    /**
     * Label (查看, view) that setReceiveButtonText uses whenever the receive document is not open
     * for re-upload.
     */
    public static String getReviceLookString(){
        return "查看收货单据";
    }

    /**
     * Label (补传, re-upload) that setReceiveButtonText uses only when both check statuses are 1 and
     * the receive image may still be updated.
     */
    public static String getReviceUploadString(){
        return "补传收货单据";
    }

    /**
     * Send-side view label, chosen by setSendButtonText in every case except the re-upload one.
     */
    public static String getSendLookString(){
        return "查看发货单据";
    }

    /**
     * Send-side re-upload label, chosen only when both check statuses are 1 and
     * isCanUpdateSendImage is true.
     */
    public static String getSendUploadString(){
        return "补传发货单据";
    }

    /**
     * Maps the current user to a role code: 2 when asMeTransporter holds, 4 for
     * asMeSenderAndConsignee, 1 for asMeSender, 3 for asMeConsignee, 0 when none holds. The checks
     * run in that order and the first true one wins. A user for whom both asMeSenderAndConsignee
     * and asMeSender are true gets 4, and one for whom asMeTransporter is also true gets 2.
     */
    public static int getCurrentRoleType(CommonBaseApplication myApp){
        // 0 is the fallback when no check matches; handleFunctionBtn may still change the code
        // through the bill's operator type.
        int roleType = 0;
        if(ProjectStore.asMeTransporter(myApp)){
            roleType = 2;
        }else if(ProjectStore.asMeSenderAndConsignee(myApp)){
            roleType = 4;
        }else if(ProjectStore.asMeSender(myApp)){
            roleType = 1;
        } else if(ProjectStore.asMeConsignee(myApp)){
            roleType = 3;
        }

        return roleType;
    }

    /**
     * Separate entry point from showBillStepHint; the listeners in handleFunctionBtn call this
     * name.
     */
    public static void showBillStatusHint(Fragment fragment , Bill bill){
        showBillStepHint(fragment, bill);
    }

    /**
     * Listeners call this name; it shows the dialog that asks the user to end transport before
     * completing documents.
     */
    public static void showTransportNotEndedHint(Fragment fragment){
        showTransportNotEndedDialog(fragment);
    }

    /**
     * Always makes the button visible, then picks its label from the bill. Only when both check
     * statuses equal 1 and the send image can be updated does it read as re-upload; every other
     * combination reads as view. For example, send 1 and receive 0 give the view label even if the
     * image could be updated. startSentBillView applies the same test when choosing its activity.
     */
    public static void setSendButtonText(TextView btn, Bill bill) {
        btn.setVisibility(View.VISIBLE);
        int sendStatus = bill.getCheckSendBill();
        int reviceStatus = bill.getCheckReceiveBill();
        // Both statuses must be exactly 1; a single side at 1 is not enough for the re-upload
        // label.
        if ((sendStatus == 1) && (reviceStatus == 1)) {
            if (bill.isCanUpdateSendImage())
                btn.setText(getSendUploadString());
            else
                btn.setText(getSendLookString());
        }
        else {
            btn.setText(getSendLookString());
        }
    }

    /**
     * Receive-side mirror of setSendButtonText keyed on isCanUpdateReviceImage.
     * openReceiveBillView makes the same choice between RepairReciveBillActivity and
     * UploadReciveBillActivity, so label and target agree.
     */
    public static void setReceiveButtonText(TextView btn, Bill bill) {
        btn.setVisibility(View.VISIBLE);
        int sendStatus = bill.getCheckSendBill();
        int reviceStatus = bill.getCheckReceiveBill();
        if ((sendStatus == 1) && (reviceStatus == 1)) {
            if (bill.isCanUpdateReviceImage())
                btn.setText(getReviceUploadString());
            else
                btn.setText(getReviceLookString());
        }
        else {
            btn.setText(getReviceLookString());
        }
    }

    /**
     * Configures sendBtn and reviceBtn for one bill row. It only ever sets buttons visible and
     * replaces their text and listeners; it never hides a button or clears a listener. A row that
     * must show nothing, or less than before, therefore has to be reset by the caller before this
     * runs. fragment must be a BillUnitFragment, because every launch path casts it to record
     * position. The closing block for transporter and sender-and-consignee users can overwrite a
     * label and listener bound earlier in the same call.
     */
    public static void handleFunctionBtn(final Fragment fragment, final Bill bill, TextView sendBtn, TextView reviceBtn, CommonBaseApplication myApp, final int position){
        // Each flag asks FunctionUtils.hasFunction whether the application's function value
        // includes one FunctionModel entry. The loading flags gate the send button and the receipt
        // flags gate the receive button throughout the tree below.
        boolean hasEditLoadingBtn = FunctionUtils.hasFunction(myApp.getFunctionInt(),
                FunctionModel.EDIT_LOADING_INVOICE);
        boolean hasConfirmLoadingBtn = FunctionUtils
                .hasFunction(myApp.getFunctionInt(),
                        FunctionModel.RECHECK_LOADING_INVOICE);

        // Receipt edit permission; together with receive status -1 or 2 it enables the receive 完善
        // button after transport has ended.
        boolean hasEditReceiptBtn = FunctionUtils.hasFunction(myApp.getFunctionInt(),
                FunctionModel.EDIT_RECEIPT_INVOICE);

        // Receipt recheck permission; it matters only when the receive status is 0.
        boolean hasConfirmReceiptBtn = FunctionUtils
                .hasFunction(myApp.getFunctionInt(),
                        FunctionModel.RECHECK_RECEIPT_INVOICE);

        // Status codes tested below: -1 or 2 with the matching edit permission lead to a 完善
        // (complete) path, except during running status 2 in the sender-and-consignee and
        // transporter branches, where only -1 counts. 0 with the recheck permission leads to a 复核
        // (recheck) path, and any value other than -1 can fall back to a view button.
        int sendBillStatus = bill.getCheckSendBill();
        int receiceStatus = bill.getCheckReceiveBill();

        // Only running status values 2 and 3 select behaviour. In the sender-and-consignee and
        // transporter branches any other value binds no button, and the sender branch needs 2 or 3
        // for its edit and recheck paths.
        int runningStatus = bill.getRunningStatus();
        // Operator type values 0, 1 and 2 are tested below. It can re-route the role, and at click
        // time a value of 0 combined with a send status other than 1 turns several receive actions
        // into a hint dialog.
        int userOperateFlag = bill.getOperatorType();

        int currentRoleType = getCurrentRoleType(myApp);

        // asTransporter is captured before the operator-type override below, so it still reflects
        // the stored role after currentRoleType has changed. asSenderAndConsignee is read straight
        // from ProjectStore and can be true even when the role code is 2.
        boolean asTransporter = currentRoleType == 2;
        boolean asSenderAndConsignee = ProjectStore.asMeSenderAndConsignee(myApp);

        // Operator type re-routes the role: 1 forces the sender path unless the role is 3, and 2
        // forces the consignee path unless the role is 1. Traced: a transporter (2) with type 1
        // becomes 1, a sender-and-consignee user (4) with type 2 becomes 3, and a role of 0 with
        // type 1 becomes 1. A consignee with type 1 stays 3 and a sender with type 2 stays 1,
        // which the userOperateFlag checks inside those branches then handle.
        if (userOperateFlag == 1 && currentRoleType != 3) {
            currentRoleType = 1;
        }
        else if (userOperateFlag == 2 && currentRoleType != 1) {
            currentRoleType = 3;
        }

        // Every role other than 2 after the override comes here; a role still 0 matches none of
        // the inner tests and binds nothing. Types 1 and 2 both move a role of 2 elsewhere, so the
        // transporter branch further down is reached only when the operator type is neither 1 nor
        // 2.
        if (currentRoleType != 2) {
            if (currentRoleType == 4) {
                // While running status is 2, only the send status is examined, and the receive
                // button is bound only in the first case, where both edit permissions are held.
                if (runningStatus == 2) {
                    // Both edit permissions with send status -1 give two 完善 buttons. The send
                    // button opens the send upload screen, but the receive button only shows the
                    // transport-not-ended dialog, because the receive side waits for running
                    // status 3.
                    if (hasEditLoadingBtn && hasEditReceiptBtn
                            && sendBillStatus == -1) {
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("完善发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every listener in this method starts with this guard; a tap for
                                // which RepeatClickUtils.check(1500) returns true does nothing
                                // further.
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                // Completing the send document is allowed while transport is still
                                // running, unlike the receive document.
                                openSentBillUpload(fragment,bill, position);
                            }
                        });

                        // Receive button shown next to the send button with the same 完善 label,
                        // even though its tap only explains that transport must end first.
                        reviceBtn.setVisibility(View.VISIBLE);
                        reviceBtn.setText("完善收货单据");
                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                showTransportNotEndedHint(fragment);
                            }
                        });
                    } else if (sendBillStatus == -1 && hasEditLoadingBtn
                            && !hasEditReceiptBtn) {
                        // Only the send edit permission is held: the label still reads 完善, but a
                        // tap shows the transport-not-ended dialog instead of opening the upload
                        // screen as in the case above.
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("完善发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                showTransportNotEndedHint(fragment);
                            }
                        });
                    } else if (sendBillStatus == 0 && hasConfirmLoadingBtn) {
                        // Send status 0 with the loading recheck permission shows 复核 and opens the
                        // send-side recheck screen through openCertificatesDetail.
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("复核发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openCertificatesDetail(fragment, bill, position);
                            }
                        });
                    } else if (sendBillStatus != -1) {
                        // Fallback for any send status other than -1: label from
                        // setSendButtonText, and a tap opens the send viewer. Status -1 without
                        // the edit permission reaches no branch and binds no send button.
                        setSendButtonText(sendBtn, bill);
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openSentBillView(fragment, bill, position);
                            }
                        });
                    }
                } else if (runningStatus == 3) {

                    // 是否可以编辑
                    boolean canEditSendBill = false;
                    boolean canEditReceiveBill = false;

                    // After transport (running status 3), statuses -1 and 2 both count as
                    // editable. Example: send 2 with the loading edit permission and receive 0
                    // make canEditSendBill true and canEditReceiveBill false, selecting the second
                    // branch below.
                    canEditSendBill = hasEditLoadingBtn
                            && (sendBillStatus == -1 || sendBillStatus == 2);
                    canEditReceiveBill = hasEditReceiptBtn
                            && (receiceStatus == -1 || receiceStatus == 2);

                    // Both sides editable: two separate 完善 buttons, whereas the transporter branch
                    // shows one combined button.
                    if (canEditSendBill && canEditReceiveBill) {
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("完善发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openSentBillUpload(fragment, bill, position);
                            }
                        });

                        // 设置收货单据按钮
                        reviceBtn.setVisibility(View.VISIBLE);
                        reviceBtn.setText("完善收货单据");
                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                // userOperateFlag and sendBillStatus are ints captured when the
                                // row was bound, so this test uses those snapshot values, while
                                // showBillStatusHint rereads both statuses from the bill at click
                                // time. Type 0 with a send status other than 1 shows the step hint
                                // instead of the receive upload screen.
                                if (userOperateFlag == 0 && sendBillStatus != 1) {
                                    showBillStatusHint(fragment, bill);
                                } else {
                                    openReceiveBillUpload(fragment, bill, position);
                                }

                            }
                        });
                    } else if (canEditSendBill) {
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("完善发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openSentBillUpload(fragment, bill, position);
                            }
                        });

                        // With only the send side editable, the receive button appears only for
                        // receive statuses other than -1. Here -1 means the receipt edit
                        // permission is missing, so the receive side is neither editable nor
                        // shown.
                        if (receiceStatus != -1) {
                            // Receive status 0 with the recheck permission labels the button 复核,
                            // but a tap always shows the step hint rather than a recheck screen.
                            if (receiceStatus == 0 && hasConfirmReceiptBtn) {
                                reviceBtn.setVisibility(View.VISIBLE);
                                reviceBtn.setText("复核收货单据");
                                reviceBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        showBillStatusHint(fragment, bill);
                                    }
                                });
                            } else {
                                // Any other receive status gets the view-or-re-upload label, and a
                                // tap opens the receive viewer.
                                setReceiveButtonText(reviceBtn, bill);
                                reviceBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        startReceiveBillView(fragment, bill, position);
                                    }
                                });
                            }
                        }
                    } else if (canEditReceiveBill) {
                        // Only the receive side is editable; the send button, if shown, follows
                        // the same recheck-or-view rule as the receive button in the send-only
                        // case.
                        reviceBtn.setVisibility(View.VISIBLE);
                        reviceBtn.setText("完善收货单据");

                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                if (userOperateFlag == 0 && sendBillStatus != 1) {
                                    showBillStatusHint(fragment, bill);
                                }
                                else {
                                    openReceiveBillUpload(fragment, bill, position);
                                }

                            }
                        });

                        // Send status -1 here means the loading edit permission is missing, so no
                        // send button is bound.
                        if (sendBillStatus != -1) {
                            // Send recheck opens the recheck screen directly, unlike the receive
                            // 复核 button in the send-editable case, which only shows a hint.
                            if (sendBillStatus == 0 && hasConfirmLoadingBtn) {
                                sendBtn.setVisibility(View.VISIBLE);
                                sendBtn.setText("复核发货单据");
                                sendBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        openCertificatesDetail(fragment, bill, position);
                                    }
                                });
                            } else {
                                setSendButtonText(sendBtn, bill);
                                sendBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        openSentBillView(fragment, bill, position);
                                    }
                                });
                            }
                        }
                    } else {
                        // 复核按钮的权限
                        boolean canReckeckSendBill = false;
                        boolean canReckeckReceiveBill = false;

                        // Neither side is editable, so recheck applies only to a status of 0
                        // together with the matching recheck permission.
                        canReckeckSendBill = hasConfirmLoadingBtn
                                && sendBillStatus == 0;
                        canReckeckReceiveBill = hasConfirmReceiptBtn
                                && receiceStatus == 0;

                        // Both sides recheckable: send opens openCertificatesDetail and receive
                        // opens openCertificatesDetailForReceive, each on its own button; the
                        // transporter branch merges these into one 复核单据 button.
                        if (canReckeckSendBill && canReckeckReceiveBill) {
                            sendBtn.setVisibility(View.VISIBLE);
                            sendBtn.setText("复核发货单据");
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    openCertificatesDetail(fragment, bill, position);
                                }
                            });

                            reviceBtn.setVisibility(View.VISIBLE);
                            reviceBtn.setText("复核收货单据");
                            reviceBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    // Same snapshot test as for completion: with operator type 0,
                                    // the receive recheck waits for a send status of 1 and shows
                                    // the step hint until then.
                                    if (userOperateFlag == 0 && sendBillStatus != 1) {
                                        showBillStatusHint(fragment, bill);
                                    }
                                    else {
                                        // Receive recheck goes through
                                        // openCertificatesDetailRecheck, which sets KV_2 to 2
                                        // where the send-side recheck sets 1.
                                        openCertificatesDetailForReceive(fragment, bill, position);
                                    }

                                }
                            });
                        } else if (canReckeckSendBill) {

                            sendBtn.setVisibility(View.VISIBLE);
                            sendBtn.setText("复核发货单据");
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    openCertificatesDetail(fragment, bill, position);
                                }
                            });

                            // The receive viewer is not offered for status -1.
                            if (receiceStatus != -1) {
                                setReceiveButtonText(reviceBtn, bill);
                                reviceBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        startReceiveBillView(fragment, bill, position);
                                    }
                                });
                            }
                        } else if (canReckeckReceiveBill) {

                            reviceBtn.setVisibility(View.VISIBLE);
                            reviceBtn.setText("复核收货单据");
                            reviceBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    if (userOperateFlag == 0 && sendBillStatus != 1) {
                                        showBillStatusHint(fragment, bill);
                                    }
                                    else {
                                        openCertificatesDetailForReceive(fragment, bill, position);
                                    }

                                }
                            });

                            // Send view button only when the send status is not -1; the label may
                            // read re-upload if both statuses are 1.
                            if (sendBillStatus != -1) {
                                setSendButtonText(sendBtn, bill);
                                sendBtn.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        openSentBillView(fragment, bill, position);
                                    }
                                });
                            }
                        } else {
                            // Nothing editable or recheckable: each side whose status is not -1
                            // gets a view button, and a side at -1 gets none.
                            if (sendBillStatus != -1) {
                                setSendButtonText(sendBtn, bill);
                                sendBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        openSentBillView(fragment, bill, position);
                                    }
                                });
                            }

                            if (receiceStatus != -1) {
                                setReceiveButtonText(reviceBtn, bill);
                                reviceBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(RepeatClickUtils.check(1500)){
                                            return;
                                        }
                                        startReceiveBillView(fragment, bill, position);
                                    }
                                });
                            }
                        }
                    }
                }

            } else if (currentRoleType == 1) {
                // The sender path edits and rechecks only while running status is 2 or 3 and the
                // operator type is not 2, so the send document can be completed during transport
                // here.
                if ((runningStatus == 2 || runningStatus == 3) && userOperateFlag != 2) {
                    // Edit takes precedence over recheck: status -1 or 2 with the edit permission
                    // goes to upload, else 0 with the recheck permission goes to recheck, else any
                    // status other than -1 opens the viewer.
                    if (hasEditLoadingBtn
                            && (sendBillStatus == -1 || sendBillStatus == 2)) {
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("完善发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openSentBillUpload(fragment, bill, position);
                            }
                        });
                    } else if (hasConfirmLoadingBtn && sendBillStatus == 0) {
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("复核发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openCertificatesDetail(fragment, bill, position);
                            }
                        });
                    } else if (sendBillStatus != -1) {
                        setSendButtonText(sendBtn, bill);
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openSentBillView(fragment, bill, position);
                            }
                        });
                    }
                } else if (userOperateFlag == 2 && sendBillStatus == 1) {
                    // Operator type 2 keeps a sender out of edit and recheck, with a view button
                    // only when the send status is 1. Any other running status with type 0 or 1
                    // binds nothing.
                    setSendButtonText(sendBtn, bill);
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            openSentBillView(fragment, bill, position);
                        }
                    });
                }

            } else if (currentRoleType == 3) {
                // The consignee path runs for every operator type except 1 and does not test
                // running status before showing buttons; running status 3 is checked only when the
                // 完善 button is tapped.
                if (userOperateFlag != 1) {
                    if (hasEditReceiptBtn
                            && (receiceStatus == -1 || receiceStatus == 2)) {
                        reviceBtn.setVisibility(View.VISIBLE);
                        reviceBtn.setText("完善收货单据");
                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                // Tap order: type 0 with a send status other than 1 gives the step
                                // hint; otherwise running status 3 opens the receive upload
                                // screen, and any other running status shows the
                                // transport-not-ended dialog.
                                if (userOperateFlag == 0 && sendBillStatus != 1) {
                                    showBillStatusHint(fragment, bill);
                                }
                                else {
                                    if (runningStatus == 3) {
                                        openReceiveBillUpload(fragment, bill, position);
                                    }
                                    else {
                                        showTransportNotEndedHint(fragment);
                                    }
                                }

                            }
                        });
                    } else if (hasConfirmReceiptBtn && receiceStatus == 0) {
                        // Receive recheck is offered only when the receive side is not editable,
                        // since the edit test above is checked first.
                        reviceBtn.setVisibility(View.VISIBLE);
                        reviceBtn.setText("复核收货单据");
                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                // Recheck also waits on the captured send status: type 0 with send
                                // status other than 1 shows the hint instead of the recheck
                                // screen.
                                if (userOperateFlag == 0 && sendBillStatus != 1) {
                                    showBillStatusHint(fragment, bill);
                                }
                                else {
                                    openCertificatesDetailForReceive(fragment, bill, position);
                                }

                            }
                        });
                    } else if (receiceStatus != -1) {
                        // View fallback for any receive status other than -1.
                        setReceiveButtonText(reviceBtn, bill);
                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                startReceiveBillView(fragment, bill, position);
                            }
                        });
                    }
                } else if (userOperateFlag == 1 && receiceStatus == 1) {
                    // Operator type 1 limits a consignee to viewing, and only when the receive
                    // status is 1.
                    setReceiveButtonText(reviceBtn, bill);
                    reviceBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            startReceiveBillView(fragment, bill, position);
                        }
                    });
                }
            }
        }
        else if (asTransporter) {
            // The transporter branch uses the same status rules as the sender-and-consignee
            // branch. Where both sides qualify for the same action, it shows a single combined
            // button on sendBtn and leaves reviceBtn untouched.
            if (runningStatus == 2) {
                if (hasEditLoadingBtn && hasEditReceiptBtn
                        && sendBillStatus == -1) {
                    // Both edit permissions with send status -1 during transport give one combined
                    // 完善单据 button whose tap only shows the transport-not-ended dialog.
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setText("完善单据");
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            showTransportNotEndedHint(fragment);
                        }
                    });
                } else if (sendBillStatus == -1 && hasEditLoadingBtn
                        && !hasEditReceiptBtn) {
                    // Only the send edit permission: the 完善发货单据 label also leads to the
                    // transport-not-ended dialog while running status is 2.
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setText("完善发货单据");
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            showTransportNotEndedHint(fragment);
                        }
                    });
                } else if (sendBillStatus == 0 && hasConfirmLoadingBtn) {
                    // Send recheck during transport opens the send-side recheck screen, the same
                    // as in the sender-and-consignee branch.
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setText("复核发货单据");
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            openCertificatesDetail(fragment, bill, position);
                        }
                    });
                } else if (sendBillStatus != -1) {
                    // View fallback for any send status other than -1 while transport is running.
                    setSendButtonText(sendBtn, bill);
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            openSentBillView(fragment, bill, position);
                        }
                    });
                }
            } else if (runningStatus == 3) {

                // 是否可以编辑
                boolean canEditSendBill = false;
                boolean canEditReceiveBill = false;

                // Same editability rule as the sender-and-consignee branch: -1 or 2 plus the
                // matching edit permission.
                canEditSendBill = hasEditLoadingBtn
                        && (sendBillStatus == -1 || sendBillStatus == 2);
                canEditReceiveBill = hasEditReceiptBtn
                        && (receiceStatus == -1 || receiceStatus == 2);

                // Both sides editable after transport: one combined button opening
                // UploadSendAndReciveBillActivity through openSendAndReceiveBillUpload.
                if (canEditSendBill && canEditReceiveBill) {
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setText("完善单据");
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            openSendAndReceiveBillUpload(fragment, bill, position);
                        }
                    });

                } else if (canEditSendBill) {
                    // Only the send side editable: a send-only upload button, with the receive
                    // side handled as in the sender-and-consignee branch.
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setText("完善发货单据");
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            openSentBillUpload(fragment, bill, position);
                        }
                    });

                    if (receiceStatus != -1) {
                        // As in the sender-and-consignee branch, the receive 复核 label here only
                        // leads to the step hint.
                        if (receiceStatus == 0 && hasConfirmReceiptBtn) {
                            reviceBtn.setVisibility(View.VISIBLE);
                            reviceBtn.setText("复核收货单据");
                            reviceBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    showBillStatusHint(fragment, bill);
                                }
                            });
                        } else {
                            setReceiveButtonText(reviceBtn, bill);
                            reviceBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    startReceiveBillView(fragment, bill, position);
                                }
                            });
                        }
                    }
                } else if (canEditReceiveBill) {

                    // Only the receive side editable: the tap applies the same operator-type-0
                    // snapshot test before opening the receive upload screen.
                    reviceBtn.setVisibility(View.VISIBLE);
                    reviceBtn.setText("完善收货单据");

                    reviceBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            if (userOperateFlag == 0 && sendBillStatus != 1) {
                                showBillStatusHint(fragment, bill);
                            }
                            else {
                                openReceiveBillUpload(fragment, bill, position);
                            }

                        }
                    });

                    // The send button appears only when the send status is not -1, choosing
                    // recheck for status 0 with the permission and the viewer otherwise.
                    if (sendBillStatus != -1) {
                        if (sendBillStatus == 0
                                && hasConfirmLoadingBtn) {
                            sendBtn.setVisibility(View.VISIBLE);
                            sendBtn.setText("复核发货单据");
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    openCertificatesDetail(fragment, bill, position);
                                }
                            });
                        } else {
                            setSendButtonText(sendBtn, bill);
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    openSentBillView(fragment, bill, position);
                                }
                            });
                        }

                    }
                } else {
                    // 复核按钮的权限
                    boolean canReckeckSendBill = false;
                    boolean canReckeckReceiveBill = false;

                    // Neither side editable: recheck needs status 0 and the matching recheck
                    // permission.
                    canReckeckSendBill = hasConfirmLoadingBtn
                            && sendBillStatus == 0;
                    canReckeckReceiveBill = hasConfirmReceiptBtn
                            && receiceStatus == 0;

                    // Both sides recheckable: one 复核单据 button opening
                    // CheckSendAndReciveBillActivity through openCheckSendAndReceiveBill.
                    if (canReckeckSendBill && canReckeckReceiveBill) {
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("复核单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openCheckSendAndReceiveBill(fragment, bill, position);
                            }
                        });

                    } else if (canReckeckSendBill) {

                        // Send-only recheck opens the send recheck screen, and the receive side
                        // gets a view button unless its status is -1.
                        sendBtn.setVisibility(View.VISIBLE);
                        sendBtn.setText("复核发货单据");
                        sendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                openCertificatesDetail(fragment, bill, position);
                            }
                        });

                        if (receiceStatus != -1) {
                            setReceiveButtonText(reviceBtn, bill);
                            reviceBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    startReceiveBillView(fragment, bill, position);
                                }
                            });
                        }
                    } else if (canReckeckReceiveBill) {

                        // Receive-only recheck waits on the captured send status for operator type
                        // 0, and the send side gets a view button unless its status is -1.
                        reviceBtn.setVisibility(View.VISIBLE);
                        reviceBtn.setText("复核收货单据");
                        reviceBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(RepeatClickUtils.check(1500)){
                                    return;
                                }
                                if (userOperateFlag == 0 && sendBillStatus != 1) {
                                    showBillStatusHint(fragment, bill);
                                }
                                else {
                                    openCertificatesDetailForReceive(fragment, bill, position);
                                }

                            }
                        });

                        if (sendBillStatus != -1) {
                            setSendButtonText(sendBtn, bill);
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    openSentBillView(fragment, bill, position);
                                }
                            });
                        }
                    } else {
                        // Nothing to edit or recheck: view buttons for each side whose status is
                        // not -1.
                        if (sendBillStatus != -1) {
                            setSendButtonText(sendBtn, bill);
                            sendBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    openSentBillView(fragment, bill, position);
                                }
                            });
                        }

                        if (receiceStatus != -1) {
                            setReceiveButtonText(reviceBtn, bill);
                            reviceBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(RepeatClickUtils.check(1500)){
                                        return;
                                    }
                                    startReceiveBillView(fragment, bill, position);
                                }
                            });
                        }
                    }
                }
            }
        }

        // Runs after the role branches for users flagged transporter or sender-and-consignee
        // before the override, and can overwrite what those branches bound. Traced: a transporter
        // with operator type 1 was routed to the sender branch, which only touches sendBtn; here
        // reviceBtn also gets a view button if the receive status is 1. A sender-and-consignee
        // user with type 2 was routed to the consignee branch and here gains a send view button
        // when the send status is 1.
        if (asTransporter || asSenderAndConsignee) {
            if (userOperateFlag == 1) {
                if (receiceStatus == 1) {
                    setReceiveButtonText(reviceBtn, bill);
                    reviceBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            startReceiveBillView(fragment, bill, position);
                        }
                    });
                }
            }
            else if (userOperateFlag == 2) {
                // Send-side counterpart of the block above: operator type 2 with a send status of
                // 1 replaces sendBtn's label and listener with the view pair.
                if (sendBillStatus == 1) {
                    setSendButtonText(sendBtn, bill);
                    sendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(RepeatClickUtils.check(1500)){
                                return;
                            }
                            openSentBillView(fragment, bill, position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Uses the fragment's host activity as the dialog context and always shows the same fixed
     * hint, which asks the user to end transport before completing.
     */
    public static void showTransportNotEndedDialog(Fragment fragment){
        DialogUtils.showDefaultHintCustomDialog(fragment.getActivity() , "请先结束运输，再进行完善");
    }

    /**
     * Chooses one of four hints from the two check statuses. A send status of 0 asks for the send
     * document to be rechecked first, and any other value asks for it to be completed first. The
     * second half says recheck when the receive status is 0 and complete otherwise. Example: send
     * 2 and receive 0 give 请先完善发货单据，再进行复核. A null bill shows nothing.
     */
    public static void showBillStepHint(Fragment fragment , Bill bill){
        if(bill == null){
            return;
        }

        int SendCheckStatus = bill.getCheckSendBill();
        int ReceiveCheckStatus = bill.getCheckReceiveBill();

        String hint = "";
        if(SendCheckStatus == 0){
            if(ReceiveCheckStatus == 0){
                hint = "请先复核发货单据，再进行复核";
            }else{
                hint = "请先复核发货单据，再进行完善";
            }
        }else{
            if(ReceiveCheckStatus == 0){
                hint = "请先完善发货单据，再进行复核";
            }else{
                hint = "请先完善发货单据，再进行完善";
            }
        }

        DialogUtils.showDefaultHintCustomDialog(fragment.getActivity() , hint);
    }

    public static void openSentBillUpload(Fragment fragment , Bill bill, int position) {
        openSentBillUploadView(fragment, bill, position);
    }

    public static void openReceiveBillUpload(Fragment fragment , Bill bill, int position) {
        openReceiveBillUploadView(fragment, bill, position);
    }

    /**
     * Forwards to openSendAndReceiveBillView, which starts UploadSendAndReciveBillActivity.
     */
    public static void openSendAndReceiveBillUpload(Fragment fragment , Bill bill, int position) {
        openSendAndReceiveBillView(fragment, bill, position);
    }

    public static void openCertificatesDetail(Fragment fragment , Bill bill, int position) {
        openCertificatesDetailView(fragment, bill, position);
    }

    /**
     * Receive-side recheck forwards to openCertificatesDetailRecheck, not to
     * openCertificatesDetailView.
     */
    public static void openCertificatesDetailForReceive(Fragment fragment , Bill bill, int position) {
        openCertificatesDetailRecheck(fragment, bill, position);
    }

    public static void openSentBillView(Fragment fragment , Bill bill, int position) {
        startSentBillView(fragment, bill, position);
    }

    /**
     * Forwards to openReceiveBillView; the naming is the reverse of the send pair, where
     * openSentBillView forwards to startSentBillView.
     */
    public static void startReceiveBillView(Fragment fragment , Bill bill, int position) {
        openReceiveBillView(fragment, bill, position);
    }

    public static void openCheckSendAndReceiveBill(Fragment fragment , Bill bill, int position) {
        openCheckSendAndReceiveBillView(fragment, bill, position);
    }

    /**
     * Opens the send document in view mode with request code 600, a code used only here and in
     * openReceiveBillView; every edit and recheck builder uses 10. RepairSendBillActivity is
     * chosen only when both statuses are 1 and the send image can be updated; otherwise the target
     * is UploadSentBillActivity with ViewMode true. Example: send 1, receive 1 and canUpdate false
     * go to UploadSentBillActivity, matching the view label setSendButtonText gave.
     */
    public static void startSentBillView(Fragment fragment , Bill bill, int position) {
        int receiveStatus=bill.getCheckReceiveBill();
        int sendStatus=bill.getCheckSendBill();
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        // The cast above requires a BillUnitFragment and throws ClassCastException otherwise. The
        // row position is stored on the fragment before launching and is also passed under pos.
        Bundle extras = new Bundle();
        // The bill goes in twice, under Bill and data. KV_4 carries the invoice string here, while
        // the recheck builders put an int under KV_4.
        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putString("KV_4", bill.getInvoice());
        extras.putSerializable("data", bill);
        extras.putBoolean("ViewMode", true);
        extras.putInt("pos", position);
        extras.putLong("KV_5", bill.getWaybillId());

        // The nested ternary reduces to RepairSendBillActivity for one combination only; both
        // outer and inner fallbacks are UploadSentBillActivity.
        UIHelper.startActivityForResult(fragment, 600, sendStatus == 1&&receiveStatus==1 ? (bill.isCanUpdateSendImage() ? RepairSendBillActivity.class
                : UploadSentBillActivity.class) :UploadSentBillActivity.class, extras);

    }

    /**
     * Receive-side twin of startSentBillView: same extras and request code 600, choosing
     * RepairReciveBillActivity only when both statuses are 1 and isCanUpdateReviceImage is true.
     */
    public static void openReceiveBillView(Fragment fragment , Bill bill, int position) {
        int receiveStatus=bill.getCheckReceiveBill();
        int sendStatus=bill.getCheckSendBill();
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();
        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putString("KV_4", bill.getInvoice());
        extras.putLong("KV_5", bill.getWaybillId());
        extras.putBoolean("ViewMode", true);
        extras.putSerializable("data", bill);
        extras.putInt("pos", position);

        UIHelper.startActivityForResult(fragment, 600, sendStatus == 1&&receiveStatus==1 ? (bill.isCanUpdateReviceImage() ? RepairReciveBillActivity.class
                : UploadReciveBillActivity.class) :UploadReciveBillActivity.class, extras);

    }

    /**
     * Starts the combined send-and-receive recheck screen with request code 10 and ViewMode false.
     * KV_5 holds a WaybillTms built from the bill, not the waybill id long used by the upload and
     * view builders, so a screen reading KV_5 must expect that type.
     */
    public static void openCheckSendAndReceiveBillView(Fragment fragment , Bill bill, int position) {
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();

        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putInt("KV_3", 0);
        extras.putInt("KV_4", 2);
        extras.putSerializable("data", bill);
        extras.putBoolean("ViewMode", false);
        // buildWaybillTms returns null only for a null bill, but the bill has already been
        // dereferenced above, so a WaybillTms is always stored here.
        extras.putSerializable("KV_5", buildWaybillTms(bill));


        UIHelper.startActivityForResult(fragment, 10, CheckSendAndReciveBillActivity.class,
                extras);
    }

    /**
     * Send-side recheck: the same extras as openCheckSendAndReceiveBillView, with
     * CertificatesDetailActivity as the target.
     */
    public static void openCertificatesDetailView(Fragment fragment , Bill bill, int position) {
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();

        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putInt("KV_3", 0);
        extras.putInt("KV_4", 2);
        extras.putSerializable("data", bill);
        extras.putBoolean("ViewMode", false);
        extras.putSerializable("KV_5", buildWaybillTms(bill));

        UIHelper.startActivityForResult(fragment, 10, CertificatesDetailActivity.class,
                extras);
    }

    /**
     * Receive-side recheck on the same CertificatesDetailActivity. It differs from
     * openCertificatesDetailView only in setting KV_2 to 2 instead of 1 and in leaving out the
     * data extra.
     */
    public static void openCertificatesDetailRecheck(Fragment fragment , Bill bill, int position) {
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();

        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 2);
        extras.putInt("KV_3", 0);
        extras.putInt("KV_4", 2);
        extras.putBoolean("ViewMode", false);
        extras.putSerializable("KV_5", buildWaybillTms(bill));

        UIHelper.startActivityForResult(fragment, 10, CertificatesDetailActivity.class,
                extras);
    }

    /**
     * Receive upload in edit mode (ViewMode false) with request code 10. Unlike
     * openReceiveBillView, it puts neither data nor pos.
     */
    public static void openReceiveBillUploadView(Fragment fragment , Bill bill, int position) {
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();

        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putString("KV_4", bill.getInvoice());
        extras.putLong("KV_5", bill.getWaybillId());
        extras.putBoolean("ViewMode", false);

        UIHelper.startActivityForResult(fragment, 10, UploadReciveBillActivity.class, extras);
    }

    /**
     * Combined upload screen. KV_5 here is the waybill id stored through putSerializable rather
     * than putLong, so its getter differs from the one used for KV_5 from openSentBillUploadView.
     */
    public static void openSendAndReceiveBillView(Fragment fragment , Bill bill, int position) {
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();

        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putInt("KV_3", 0);
        extras.putInt("KV_4", 2);
        extras.putSerializable("data", bill);
        extras.putBoolean("ViewMode", false);
        extras.putSerializable("KV_5", bill.getWaybillId());

        UIHelper.startActivityForResult(fragment, 10, UploadSendAndReciveBillActivity.class,
                extras);

    }

    /**
     * Send upload in edit mode with request code 10. Its extras match startSentBillView's except
     * for ViewMode false and no pos.
     */
    public static void openSentBillUploadView(Fragment fragment , Bill bill, int position) {
        ((BillUnitFragment) fragment).setCurrentOpItemIndex(position);
        Bundle extras = new Bundle();

        extras.putSerializable("Bill", bill);
        extras.putLong("KV_1", bill.getWaybillCarId());
        extras.putInt("KV_2", 1);
        extras.putString("KV_4", bill.getInvoice());
        extras.putSerializable("data", bill);
        extras.putBoolean("ViewMode", false);
        extras.putLong("KV_5", bill.getWaybillId());

        UIHelper.startActivityForResult(fragment, 10, UploadSentBillActivity.class,
                extras);
    }

    /**
     * Copies the four fields that the recheck builders pass under KV_5: waybill car id, waybill
     * id, driver name and licence plate. Returns null for a null bill.
     */
    public static WaybillTms buildWaybillTms(Bill bill){
        if(bill != null){
            WaybillTms waybillTms = new WaybillTms();
            waybillTms.setWaybillCarId(bill.getWaybillCarId());
            waybillTms.setWaybillId(bill.getWaybillId());
            waybillTms.setDriverName(bill.getDriverName());
            waybillTms.setLicensePlateNo(bill.getLicensePlateNo());
            return waybillTms;
        }else{
            return null;
        }

    }
}
