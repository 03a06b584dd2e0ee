/*
 * Runs the payment screens of the app: card, new-card and balance pickers, the payment-password
 * dialog, SMS code entry, trade creation, result screens and a balance cached in shared
 * preferences. A payment goes picker listener → reqPayOrder → reqCheckPayPass or
 * reqCheckPayPassAndSendSms → requestVerifyPayPass, which hashes the password with the salt and
 * checks it with the server → for card payment, sendSms → onIdentifyCode → createTrade →
 * KeyValuePayResultActivity and syncBlance. Between steps the PayPassDialog carries state:
 * keepData stores the verified hash under "balancePwd" and the SMS transaction id under
 * "outerTxid", and later callbacks read them back. So the password must be verified before the SMS
 * is sent, and the SMS must be sent before the code is submitted. Every password leaves this class
 * as the salted MD5 from makeMD5Password or the same formula in requestVerifyPayPass, never as raw
 * input.
 */
package com.belvaro.paylib.ui.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.pay.api.ISecurityService;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.CardType;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.GetBindBankCardSignResp;
import com.belvaro.paylib.entity.response.RechargeSmsResp;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.service.api.RPingAnPayService;
import com.belvaro.paylib.service.impl.PingAnPayServiceImpl;
import com.belvaro.paylib.ui.WebViewActivity;
import com.belvaro.paylib.ui.card.AddCreditCardActivity;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.record.RecordDetailActivity;
import com.belvaro.paylib.ui.security.ForgetPayPwdActivity;
import com.belvaro.paylib.ui.security.SetPayPasswdActivity;
import com.belvaro.paylib.view.PayActionDialog;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.paylib.view.PayPassDialogListener;
import com.tools.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.gallarel.BankImage;

import okhttp3.ResponseBody;

/**
 * 注意事项！！
 *
 * ①涉及资金操作的方法只能在CommonAbstractBaseActivity或者子Activity里面调用，防止非法调用
 */

public class PayUtils
{
    /**
     * Salt placed both before and after the raw password before MD5 hashing. requestVerifyPayPass
     * and makeMD5Password build the same string, so a hash from either one matches what the server
     * checks.
     */
    public static final String passwordSalt = "cdfkhwl";


    /**
     * Label used by formatBank and formatBank2 when a card's type code marks it as a debit card.
     */
    public final static String DEBIT_CARD_NAME = CardType.DEBIT_CARD_NAME.getName();

    /**
     * Label used by formatBank and formatBank2 for every card not recognised as debit.
     */
    public final static String CREDIT_CARD_NAME = CardType.CREDIT_CARD_NAME.getName();

    /**
     * Request code that displayJumpSettingPasswordDialog passes to startActivityForResult. A
     * caller's onActivityResult must compare against this value to spot the return from
     * SetPayPasswdActivity.
     */
    public static final int REQUEST_CODE_PAY_PASS = 1001;




    /**
     * 选择银行卡或新卡的回调
     */
    public interface SelectPayActionWithNewListener<T> extends SelectPayActionListener<T>
    {

        /**
         * Called when the extra row added after the card rows is tapped, instead of onBankCard.
         */
        void onNewCard();
    }

    /**
     * 选择银行卡或余额的回调
     */
    public interface SelectPayActionWithBlanceListener extends SelectPayActionListener<QuickPayBankEntity>
    {
        /**
         * Gets the balance read again from the preference cache at tap time, not the value shown
         * when the dialog opened.
         */
        void onBlance(double blance);
    }

    /**
     * 选择银行卡的回调
     */
    public interface SelectPayActionListener<T>
    {
        /**
         * Gets the entity at the tapped row's index. This only holds because every picker puts the
         * card rows first, in list order.
         */
        void onBankCard(T payBankListEntitie);

    }

    /**
     * Adds one row per card in list order and then a "new card" row last, so rows 0..n-1 map to
     * quickPayBankEntities.get(position). For example, with two cards, rows 0 and 1 are cards and
     * row 2 calls onNewCard.
     */
    public static PayActionDialog reqPayActionListWithNew(final Context context,
                                                          final List<QuickPayBankEntity> quickPayBankEntities, final SelectPayActionWithNewListener<QuickPayBankEntity> listener)
    {
        List<PayActionDialog.PayActionBean> payActionBeanList = new ArrayList<>();
        payActionBeanList.addAll(paymentBankCard2PayActionBean(quickPayBankEntities));
        payActionBeanList.add(new PayActionDialog.PayActionBean("使用新卡支付", R.drawable.icon_bank_new));
        return reqPayActionList(context, payActionBeanList, new PayActionDialog.PayActionListener()
        {
            @Override
            public void onAction(PayActionDialog.PayActionBean payActionBean, int position)
            {

                // The new-card row is found by matching content text, not by position. Any row
                // whose content contains this text goes to onNewCard.
                if (payActionBean.getContent().contains("使用新卡支付"))
                {
                    listener.onNewCard();
                } else
                {
                    // Safe to use position as an index because the card rows come before the
                    // appended row and are in the same order as the list.
                    listener.onBankCard(quickPayBankEntities.get(position));
                }
            }

            // Taps outside the listed actions are ignored.
            @Override
            public void onOther()
            {

            }
        });
    }


    /**
     * Same layout as reqPayActionListWithNew, but the last row is the account balance. Its label
     * is built once from the cached balance when the dialog opens.
     */
    public static PayActionDialog reqPayActionListWithBlance(final Context context,
                                                             final List<QuickPayBankEntity> quickPayBankEntities, final SelectPayActionWithBlanceListener listener)
    {
        final List<PayActionDialog.PayActionBean> payActionBeanList = new ArrayList<>();
        payActionBeanList.addAll(paymentBankCard2PayActionBean(quickPayBankEntities));
        // getBlance reads the cached preference value, which syncBlance keeps up to date. A stale
        // cache shows a stale amount until the next sync.
        payActionBeanList.add(new PayActionDialog.PayActionBean("余额（剩余" + NumberUtils.getTwoBitString(getBlance(context)) + ")", R.drawable.icon_pop_yue));
        return reqPayActionList(context, payActionBeanList, new PayActionDialog.PayActionListener()
        {
            @Override
            public void onAction(PayActionDialog.PayActionBean payActionBean, int position)
            {
                // The balance row is found by its fixed label prefix. The amount passed on is read
                // again from the cache, so a sync that finished while the dialog was open is
                // included.
                if (payActionBean.getContent().contains("余额（剩余"))
                {
                    listener.onBlance(getBlance(context));
                } else
                {
                    listener.onBankCard(quickPayBankEntities.get(position));

                }
            }

            @Override
            public void onOther()
            {

            }
        });
    }

    /**
     * Withdraw picker with one row per bound card and no extra row, so every position indexes
     * payBankListEntities. The title is set only when it is not empty (see reqPayActionList).
     */
    public static PayActionDialog reqWithDrawActionList(Context context, String title,
                                                        final List<PayBankListEntity> payBankListEntities, final SelectPayActionListener<PayBankListEntity> listener)
    {
        List<PayActionDialog.PayActionBean> payActionBeanList = new ArrayList<>();
        payActionBeanList.addAll(WithDrawBindCard2PayActionBean(payBankListEntities));
        return reqPayActionList(context, title, payActionBeanList, new PayActionDialog.PayActionListener()
        {
            @Override
            public void onAction(PayActionDialog.PayActionBean payActionBean, int position)
            {
                listener.onBankCard(payBankListEntities.get(position));
            }

            @Override
            public void onOther()
            {

            }
        });
    }

    /**
     * newCardText is both the label of the appended row and the text used to recognise it in
     * onAction. The caller should pick text that no card row contains.
     */
    public static PayActionDialog reqWithDrawActionListWithNew(Context context, final String newCardText, String title,
                                                               final List<PayBankListEntity> payBankListEntities, final SelectPayActionWithNewListener<PayBankListEntity> listener)
    {
        List<PayActionDialog.PayActionBean> payActionBeanList = new ArrayList<>();
        payActionBeanList.addAll(WithDrawBindCard2PayActionBean(payBankListEntities));
        payActionBeanList.add(new PayActionDialog.PayActionBean(newCardText, R.drawable.icon_bank_new));
        return reqPayActionList(context, title, payActionBeanList, new PayActionDialog.PayActionListener()
        {
            @Override
            public void onAction(PayActionDialog.PayActionBean payActionBean, int position)
            {
                // Matched by substring, so a card row whose bank name contains newCardText would
                // also call onNewCard.
                if (payActionBean.getContent().contains(newCardText))
                {
                    listener.onNewCard();
                } else
                {
                    listener.onBankCard(payBankListEntities.get(position));
                }
            }

            @Override
            public void onOther()
            {

            }
        });
    }

    /**
     * Returns an unbuilt builder with only title and message set. The caller adds the rest, then
     * builds and shows it.
     */
    public static PayPassDialog.Builder createCheckSmsCodeBuilder(Context context, String passTitle, String message)
    {
        return new PayPassDialog.Builder(context)
                .passTitle(passTitle)
                .passMessage(message);
    }


    /**
     * Only the positive button has a listener: it opens AddCreditCardActivity. The null negative
     * listener leaves the dismiss behaviour to DialogUtils.alert.
     */
    public static void showNoWithDrawCardDialog(final Context activity)
    {
        DialogUtils.alert(activity, false, "", "您还没有绑定提现银行卡，是否前往绑定？", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                activity.startActivity(new Intent(activity, AddCreditCardActivity.class));
            }
        }, null);
    }

    /**
     * Needs an Activity because the set-password screen is opened for a result. setFlag 2 is
     * passed as an extra and REQUEST_CODE_PAY_PASS is the request code.
     */
    public static void displayJumpSettingPasswordDialog(final Activity activity)
    {
        DialogUtils.showSettingPayPassword(activity, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(activity, SetPayPasswdActivity.class);
                intent.putExtra("setFlag", 2);
                activity.startActivityForResult(intent, REQUEST_CODE_PAY_PASS);
            }
        });
    }

    /**
     * 未设置支付密码时弹出设置提示
     *
     * @return 已设置支付密码返回true
     */
    public static boolean checkSetPayPassword(Activity activity)
    {
        Application application = activity.getApplication();
        // When the Application is not a CommonBaseApplication, nothing can be checked and the
        // password is treated as set (returns true, no dialog).
        if (application instanceof CommonBaseApplication && !((CommonBaseApplication) application).getHasBalancePwd())
        {
            displayJumpSettingPasswordDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * 未设置支付密码时弹出设置提示
     *
     * @return 弹出了设置提示返回true
     */
    public static boolean jumpToSettingPassword(Activity activity)
    {
        Application application = activity.getApplication();
        // Same check as checkSetPayPassword with the return value reversed: true means the
        // set-password prompt was shown.
        if (application instanceof CommonBaseApplication && !((CommonBaseApplication) application).getHasBalancePwd())
        {
            displayJumpSettingPasswordDialog(activity);
            return true;
        }
        return false;
    }


    /**
     * 校验支付密码，成功后回调加密后的密码
     *
     * @param balancePassword
     * @param balancePasswordListener
     */
    public static void verifyPayPass(Context context,  long userId,String balancePassword, boolean isNeedMessageTip, PayPassDialog payDialog, final VerifyPayPassListener balancePasswordListener)
    {
        // Thin entry point. All the work, including hashing, happens in requestVerifyPayPass.
        requestVerifyPayPass(context, userId,balancePassword,isNeedMessageTip,payDialog, balancePasswordListener);
    }

    public static void requestVerifyPayPass(final Context context, final long userId, String balancePassword, final boolean isNeedMessageTip, final PayPassDialog payDialog, final VerifyPayPassListener balancePasswordListener)
    {
        // The hash is computed once before the request and is the same value handed to onSuccess.
        // Callers therefore get the hashed password and later send it as balancePwd, never the raw
        // input.
        final String encodePwd = DigestUtils.encode(passwordSalt + balancePassword + passwordSalt, DigestUtils.ALGORITHM.MD5);
        // Sent with a null INetObserver, so no screen-bound observer is attached to this request.
        HttpClient.sendRequest(null, new HttpServicesHolder<ISecurityService, BaseResp>()
        {
            @Override
            public Observable<BaseResp> getHttpObservable(ISecurityService securityService)
            {
                return securityService.verifyPassword(userId, encodePwd);
            }
        }, new BaseHttpObserver<BaseResp>()
        {
            @Override
            public void handleResultOkResp(BaseResp baseResp)
            {
                // The verified hash goes to the listener. reqCheckPayPass* forward it as
                // payPassword.
                balancePasswordListener.onSuccess(encodePwd);
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp)
            {
                // 2055 means no payment password is set, as the comment in the branch says. The
                // set-password prompt needs an Activity to start the result screen, but the
                // listener is told in either case.
                if (baseResp.getRescode() == 2055)
                {
                    // 未设置支付密码
                    if (context instanceof Activity)
                    {
                        displayJumpSettingPasswordDialog((Activity) context);
                    }
                    balancePasswordListener.onNotSetPass();
                } else if (2059 == baseResp.getRescode())
                {
                    // 支付密码错误
                    String message = baseResp.getMessage();
                    // An empty server message is replaced with a fixed default, so onFail always
                    // gets text for the wrong-password case.
                    if (TextUtils.isEmpty(message))
                    {
                        message = "密码错误";
                    }
                    // The password dialog is closed on a wrong password so the forget-password
                    // prompt shown next is not stacked behind it.
                    if (payDialog != null)
                    {
                        payDialog.dismiss();
                    }
                    // With isNeedMessageTip, the forget-password prompt offers a jump to
                    // ForgetPayPwdActivity. It shows the server message as received, without the
                    // default above.
                    if (isNeedMessageTip)
                    {
                        showForgetPasswdDialog(context, baseResp.getMessage());
                    }
                    balancePasswordListener.onFail(message);
                } else
                {
                    // Any other result code only shows a toast when tips are enabled, then fails
                    // with the server message.
                    if (isNeedMessageTip)
                    {
                        ToastUtil.showMessage(baseResp.getMessage());
                    }
                    balancePasswordListener.onFail(baseResp.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage)
            {
                // Transport-level failure given as text: the base observer handles it first, then
                // the listener fails with the same text.
                super.onError(errorMessage);
                balancePasswordListener.onFail(errorMessage);
            }

            @Override
            public void onError(Throwable throwable)
            {
                super.onError(throwable);
                // A null throwable still produces a failure callback, using a fixed message, so
                // callers always get exactly one outcome.
                if (throwable != null)
                {
                    balancePasswordListener.onFail(throwable.toString());
                } else
                {
                    balancePasswordListener.onFail("支付异常");
                }
            }
        }.setAutoErrorToast(false));
    }


    /*
     * 图片处理
     * */
    public static int getBankIcon(String bankName)
    {
        // Falls back to the generic union icon when no substring matches. The new-card check runs
        // first, so a name containing both that text and a bank name gets the new-card icon. A
        // null bankName throws NullPointerException at the first contains.
        int bankIcon = R.drawable.icon_bank_union;

        if (bankName.contains("新卡支付"))
        {
            bankIcon = R.drawable.icon_bank_new;
        } else if (bankName.contains("建设银行"))
        {
            bankIcon = R.drawable.icon_bank_ccb;
        } else if (bankName.contains("招商银行"))
        {
            bankIcon = R.drawable.icon_bank_cmb;
        } else if (bankName.contains("工商银行"))
        {
            bankIcon = R.drawable.icon_bank_icbc;
        } else if (bankName.contains("平安银行"))
        {
            bankIcon = R.drawable.icon_bank_pinganbk;
        }
        return bankIcon;
    }

    public static void setBankIcon(String bankIconBase64, String bankCode, ImageView bankImageView)
    {
        // A null ImageView is logged and ignored, so callers may pass views that are not inflated
        // yet.
        if (bankImageView == null)
        {
            LogUtil.e("setBankIcon bankImageView is null");
            return;
        }
        // A Base64 icon takes precedence over bankCode. The decoded part starts at the first comma
        // of the string, and a failed decode shows the default icon.
        if (!TextUtils.isEmpty(bankIconBase64))
        {
            Bitmap bitmap = ImageUtils.base64ToBitmap(bankIconBase64.substring(bankIconBase64.indexOf(","), bankIconBase64.length()));
            if (bitmap != null)
            {
                bankImageView.setImageBitmap(bitmap);
            } else
            {
                bankImageView.setImageResource(R.drawable.icon_bank_default);
            }
        } else if (!TextUtils.isEmpty(bankCode))
        {
            // Without a Base64 icon, the resource id comes from BankImage for this code and the
            // bitmap is given rounded corners.
            int bankIcon = getBankIconByCode(bankCode);
            try
            {
                bankImageView.setImageBitmap(ImageUtils.getRoundedCornerBitmap(BitmapFactory.decodeResource(bankImageView.getResources(), bankIcon)));
            } catch (OutOfMemoryError | Exception e)
            {
                bankImageView.setImageResource(bankIcon);
            }
        } else
        {
            // With neither a Base64 icon nor a bank code, the default bank icon is shown.
            bankImageView.setImageResource(R.drawable.icon_bank_default);
        }
    }


    /**
     * Convenience overload that always shows message tips (isNeedMessageTip true).
     */
    public static PayPassDialog reqCheckPayPassAndSendSms(Context context, long userId, PayPassDialog.Builder dialogBuilder, CheckDialogListener.CheckPassListener checkPassListener, CheckDialogListener.CheckIdentifyListener checkIdentifyListener)
    {
        return reqCheckPayPassAndSendSms(context, userId, true, dialogBuilder, checkPassListener, checkIdentifyListener);
    }

    /**
     * Builds the standard password dialog for a card payment. Money is shown only when it is not
     * empty, so a null or "" amount leaves the amount line unset.
     */
    public static PayPassDialog reqCheckPayPassAndSendSms(Context context, long userId, String money, String message, CheckDialogListener.CheckPassListener checkPassListener, CheckDialogListener.CheckIdentifyListener checkIdentifyListener)
    {
        PayPassDialog.Builder dialogBuilder = new PayPassDialog.Builder(context);
        if (!TextUtils.isEmpty(money))
        {
            dialogBuilder.passMoney(money);
        }
        dialogBuilder.passTitle("请输入支付密码")
                .passMessage("验证支付密码")
                .build();
        return reqCheckPayPassAndSendSms(context, userId, dialogBuilder, checkPassListener, checkIdentifyListener);
    }

    /**
     * Shows the dialog and sets its listener. The entered password is verified, and on success the
     * same dialog stays open for the SMS step. Code entry and resend go straight to
     * checkIdentifyListener, which owns the SMS half of the flow.
     */
    public static PayPassDialog reqCheckPayPassAndSendSms(final Context context, final long userId, final boolean isNeedMessageTip, final PayPassDialog.Builder dialogBuilder, final CheckDialogListener.CheckPassListener checkPassListener, final CheckDialogListener.CheckIdentifyListener checkIdentifyListener)
    {
        final PayPassDialog dialog = dialogBuilder.build();
        dialog.show();

        dialog.setPayPassDialogListener(new PayPassDialogListener() {

            @Override
            public void onPass(PayPassDialog payPassDialog, String passwordStr) {
                // Loading is shown for the duration of the verification request, and every outcome
                // below hides it again.
                dialog.showLoading();
                verifyPayPass(context, userId,passwordStr, isNeedMessageTip, dialog, new VerifyPayPassListener()
                {
                    @Override
                    public void onSuccess(String balancePassword)
                    {
                        dialog.hideLoading();
                        // Unlike reqCheckPayPass, the dialog is not dismissed here, because the
                        // caller reuses it to show the code-entry view after sending the SMS.
                        checkPassListener.onBalancePwd(dialog, balancePassword);
                    }

                    @Override
                    public void onFail(String failReason)
                    {
                        dialog.hideLoading();
                        checkPassListener.onFail(dialog, failReason);
                    }

                    @Override
                    public void onNotSetPass()
                    {
                        dialog.hideLoading();
                        checkPassListener.onNotSetPass(dialog);
                    }
                });

            }

            @Override
            public void onIdentifyCode(PayPassDialog payPassDialog, String codeStr) {

                // The code goes to the caller together with the shown dialog, which still holds
                // the data saved with keepData.
                checkIdentifyListener.onIdentifyCode(dialog, codeStr);


            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog payPassDialog) {
                checkIdentifyListener.onReSendIdentifyCode(dialog);
            }

            // Cancel is not reported to the caller in this flow.
            @Override
            public void onCancle(PayPassDialog payPassDialog) {

            }
        });

        return dialog;

    }

    public static PayPassDialog reqCheckPayPass(final Context context, final long userId, String passMeesage, String money, final CheckDialogListener.CheckPassListener checkPassListener)
    {
        // When the app reports no payment password, the set-password prompt is shown, but the
        // method still goes on to build and show the password dialog.
        if(context instanceof Activity)
        {
            Activity activity = (Activity)context;
            Application application = activity.getApplication();
            if (application instanceof CommonBaseApplication)
            {
                final CommonBaseApplication commonBaseApplication = (CommonBaseApplication) application;
                if(!commonBaseApplication.getHasBalancePwd())
                {
                    displayJumpSettingPasswordDialog(activity);
                }
            }
        }


        PayPassDialog.Builder dialogBuilder = new PayPassDialog.Builder(context);
        // Builds the balance-style password dialog. money may be null, as it is from the
        // three-argument overload.
        PayPassDialog.Builder passMessage = dialogBuilder.passTitle("请输入支付密码")
                .passMessageIcon(R.drawable.icon_pop_yue)
                .passMessage(passMeesage)
                .passMoney(money);

        return reqCheckPayPass(context, userId, passMessage, checkPassListener);
    }


    /**
     * Password-only check: on success the dialog is dismissed before the callback, because no SMS
     * step follows.
     */
    public static PayPassDialog reqCheckPayPass(final Context context, final long userId,PayPassDialog.Builder builder, final CheckDialogListener.CheckPassListener checkPassListener)
    {
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            Application application = activity.getApplication();
            if (application instanceof CommonBaseApplication)
            {
                final CommonBaseApplication commonBaseApplication = (CommonBaseApplication) application;
                if (!commonBaseApplication.getHasBalancePwd())
                {
                    displayJumpSettingPasswordDialog(activity);
                }
            }
        }

        final PayPassDialog dialog = builder.build();
        dialog.show();
        dialog.setPayPassDialogListener(new PayPassDialogListener()
        {
            @Override
            public void onPass(PayPassDialog payPassDialog, String passwordStr)
            {
                dialog.showLoading();
                // Tips are always on here, so a wrong password shows the forget-password prompt
                // and other errors show a toast before onFail.
                verifyPayPass(context, userId, passwordStr, true, dialog, new VerifyPayPassListener()
                {
                    @Override
                    public void onSuccess(String balancePassword)
                    {
                        dialog.hideLoading();
                        // Dismissed before onBalancePwd so the caller can start the next screen or
                        // request without the dialog still on top.
                        dialog.dismiss();
                        checkPassListener.onBalancePwd(dialog, balancePassword);
                    }

                    @Override
                    public void onFail(String failReason)
                    {
                        dialog.hideLoading();
                        checkPassListener.onFail(dialog, failReason);
                    }

                    @Override
                    public void onNotSetPass()
                    {
                        dialog.hideLoading();
                        checkPassListener.onNotSetPass(dialog);
                    }
                });
            }

            // Cancel, code entry and code resend have no role in a password-only check and are
            // ignored.
            @Override
            public void onCancle(PayPassDialog payPassDialog)
            {

            }

            @Override
            public void onIdentifyCode(PayPassDialog payPassDialog, String codeStr)
            {

            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog payPassDialog)
            {

            }

        });
        return dialog;
    }

    /**
     * 使用默认提示语校验支付密码
     */
    public static PayPassDialog reqCheckPayPass(final Context context, final long userId, final CheckDialogListener.CheckPassListener checkPassListener)
    {
        // Default message and no amount. The amount line depends on how PayPassDialog treats a
        // null money value.
        return reqCheckPayPass(context, userId, "请输入支付密码，以验证身份", null, checkPassListener);
    }

    /**
     * 显示验证码输入框
     *
     * @param context
     * @param mobile
     * @param checkIdentifyListener
     * @return
     */
    public static PayPassDialog reqSendSms(Context context, String mobile, final CheckDialogListener.CheckIdentifyListener checkIdentifyListener)
    {

        // Shows only the code-entry step, for flows where the SMS was sent elsewhere. The mobile
        // number is put into the message exactly as passed, with no masking.
        PayPassDialog dialog = new PayPassDialog.Builder(context)
                .identifyMessage("验证码已发送至" + mobile + ",请验证身份")
                .build();

        dialog.show();
        // Switches to the code-entry view right after show, so the password step is never offered.
        dialog.showIdentifyDialog();
        dialog.setPayPassDialogListener(new PayPassDialogListener()
        {

            @Override
            public void onPass(PayPassDialog dialog, String passwordStr)
            {
            }

            @Override
            public void onIdentifyCode(PayPassDialog dialog, String codeStr)
            {
                // The dialog passed here is the one raising the event. It hides the outer local of
                // the same name.
                checkIdentifyListener.onIdentifyCode(dialog, codeStr);

            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog dialog)
            {

                checkIdentifyListener.onReSendIdentifyCode(dialog);
            }

            @Override
            public void onCancle(PayPassDialog dialog)
            {

            }
        });

        return dialog;

    }




    /**
     * Opens the result screen with a prepared builder. The transaction id is handed on unchanged.
     */
    public static void jumpToPayResultActivity(Activity activity, OrderType orderType, long transationId, KeyValuePayResultActivity.Builder statusBuilder)
    {
        KeyValuePayResultActivity.start(activity, orderType, transationId, statusBuilder);
    }

    public static void jumpToPayResultActivity(Activity activity, OrderType orderType, long transationId, boolean isSucess, String payResultMsg, LinkedHashMap<String, String> params)
    {
        // Builds the result builder from plain values and uses the overload above.
        jumpToPayResultActivity(activity, orderType, transationId, new KeyValuePayResultActivity.Builder().isSucess(isSucess).payResultMsg(payResultMsg).params(params));
    }



    public static void showForgetPasswdDialog(final Context context, String message)
    {
        // A null or empty message becomes "", so the dialog never gets null. The positive button
        // opens ForgetPayPwdActivity through ActivityUtils.
        DialogUtils.showForgetPayPassword(context, StringUtils.isEmpty(message) ? "" : message, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ActivityUtils.gotoModel(context, ForgetPayPwdActivity.class, null);
            }
        });
    }

    public static int getBankIconByCode(String bankCode)
    {
        // Icon lookup shared by setBankIcon, formatBank and formatBank2. The result depends only
        // on BankImage's table for the code.
        return BankImage.getImageId(bankCode);
    }

    public static List<PayActionDialog.PayActionBean> paymentBankCard2PayActionBean(List<QuickPayBankEntity> quickPayBankEntityList)
    {

            // One row per entity in list order, filled by formatBank. The pickers depend on this
            // order to map row positions back to entities. A null list throws NullPointerException
            // in the for loop.
            List<PayActionDialog.PayActionBean> actionBeanList = new ArrayList<>();
            PayActionDialog.PayActionBean actionBean;
            for (QuickPayBankEntity quickPayBankEntity : quickPayBankEntityList)
            {
                actionBean = new PayActionDialog.PayActionBean();
                formatBank(quickPayBankEntity, actionBean);
                actionBeanList.add(actionBean);
            }
            return actionBeanList;
    }


    public static List<PayActionDialog.PayActionBean> WithDrawBindCard2PayActionBean(List<PayBankListEntity> quickPayBankEntityList)
    {

            // Same row building for withdraw cards, using formatBank2, which shows only the last
            // four digits of the card number.
            List<PayActionDialog.PayActionBean> actionBeanList = new ArrayList<>();
            PayActionDialog.PayActionBean actionBean;
            for (PayBankListEntity quickPayBankEntity : quickPayBankEntityList)
            {
                actionBean = new PayActionDialog.PayActionBean();
                formatBank2(quickPayBankEntity, actionBean);
                actionBeanList.add(actionBean);
            }
            return actionBeanList;
    }

    /*
    支付密码加盐后做MD5
     */
    public static String makeMD5Password(String balancePassword)
    {
        // Same salted formula as requestVerifyPayPass, so hashes made here in displayPayDialog and
        // displayInputPasswordDialog match the server-verified value.
        return DigestUtils.encode(passwordSalt + balancePassword + passwordSalt, DigestUtils.ALGORITHM.MD5);
    }

    public static PayActionDialog reqPayActionList(Context context, List<PayActionDialog.PayActionBean> payActionBeanList, PayActionDialog.PayActionListener payActionListener)
    {
        // Picker without a title. Delegates with a null title, which leaves the dialog's default
        // title.
        return reqPayActionList(context, null, payActionBeanList, payActionListener);
    }


    public static PayActionDialog reqPayActionList(Context context, String title, List<PayActionDialog.PayActionBean> payActionBeanList, PayActionDialog.PayActionListener payActionListener)
    {
        // The dialog is shown before the title is set. A null or empty title leaves the default in
        // place.
        PayActionDialog dialog = new PayActionDialog(context, payActionBeanList, payActionListener);
        dialog.show();
        if (!TextUtils.isEmpty(title))
        {
            dialog.setTitle(title);
        }
        return dialog;
    }


    /**
     * Holder for the two callback types used by the password-then-SMS flows: CheckPassListener for
     * password outcomes, CheckIdentifyListener for SMS code entry.
     */
    public static class CheckDialogListener
    {
        public interface CheckPassListener
        {
            /**
             * payPassword is the salted MD5 hash returned by verification, not what the user
             * typed.
             */
            void onBalancePwd(PayPassDialog dialog, String payPassword);

            void onFail(PayPassDialog dialog, String failReason);

            void onNotSetPass(PayPassDialog dialog);
        }

        public interface CheckIdentifyListener
        {
            void onIdentifyCode(PayPassDialog dialog, String codeStr);

            /**
             * Called when the user asks for another code. The handler is expected to request a new
             * SMS for the same dialog.
             */
            void onReSendIdentifyCode(PayPassDialog dialog);
        }
    }

    public static void reqPayOrder(CommonAbstractBaseActivity activity, String money, OrderType orderType, int transationId, String shopName, String goodName, PaymentMethod paymentMethod)
    {
        // The int id widens to long and the card is passed as null, so a PINGAN_KHPAYMENT call
        // through this overload always stops at the "请选择银行卡" toast.
        reqPayOrder(activity, money, orderType, transationId, shopName, goodName, paymentMethod, null);
    }


    public static void reqPayOrder(CommonAbstractBaseActivity activity, String money, OrderType orderType, long transationId, String shopName, String goodName, PaymentMethod paymentMethod, QuickPayBankEntity quickPayBankEntity)
    {
        // Only BALANCE and PINGAN_KHPAYMENT are handled. Any other payment method returns without
        // doing anything.
        if (paymentMethod == PaymentMethod.BALANCE)
        {
            reqPayOrderByBlance(activity, money, orderType, transationId, shopName, goodName);
        } else if (paymentMethod == PaymentMethod.PINGAN_KHPAYMENT)
        {
            // Card payment needs a chosen card: the SMS and trade requests both read its openId
            // and account fields.
            if (quickPayBankEntity == null)
            {
                ToastUtil.showMessage("请选择银行卡");
                return;
            }
            reqPayOrderByQuick(activity, money, orderType, transationId, shopName, goodName, quickPayBankEntity);
        }
    }

    /*
    调用快捷支付
     */
    public static void reqPayOrderByQuick(final CommonAbstractBaseActivity activity, final String money, final OrderType orderType, final long transationId, final String shopName, final String goodName, final QuickPayBankEntity quickPayBankEntity)
    {
        // The user id comes from the activity's attached app. The same id is used for verification
        // and the SMS request.
        final long userId = activity.getAttachedApp().getUserId_2();
        final PayPassDialog.Builder payDialogBuilder = new PayPassDialog.Builder(activity);
        // Only PAY_ORDER gets amount, message, code hint and icon. Other order types show a bare
        // dialog. getTelephone is read here, so the card must already be non-null, which
        // reqPayOrder checks.
        if (orderType == OrderType.PAY_ORDER)
        {
            payDialogBuilder.passMoney(money)
                    .passMessage("支付定金")
                    .identifyMessage("验证码已发送至" + quickPayBankEntity.getTelephone() + ",请查收")
                    .passMessageIcon(R.drawable.icon_pop_yue);
        }

        reqCheckPayPassAndSendSms(activity, userId, payDialogBuilder,
                new CheckDialogListener.CheckPassListener()
                {
                    @Override
                    public void onBalancePwd(PayPassDialog dialog, String payPassword)
                    {
                        // Loading stays on until sendSms answers. The verified hash is stored on
                        // the dialog so the resend and the final submit can reuse it without
                        // asking again.
                        dialog.showLoading();
                        //保存已校验的支付密码
                        dialog.keepData("balancePwd", payPassword);
                        // On success, sendSms stores the "outerTxid" that onIdentifyCode later
                        // reads, then switches the dialog to code entry.
                        sendSms(dialog, userId, shopName, quickPayBankEntity, payPassword);
                    }

                    @Override
                    public void onFail(PayPassDialog dialog, String failReason)
                    {
                        // The failure reason is shown as a toast. On a wrong password,
                        // requestVerifyPayPass has already dismissed the dialog.
                        ToastUtil.showMessage(failReason);
                    }

                    // No action when no password is set. requestVerifyPayPass has already shown
                    // the set-password prompt when given an Activity.
                    @Override
                    public void onNotSetPass(PayPassDialog dialog)
                    {

                    }
                }, new CheckDialogListener.CheckIdentifyListener()
                {
                    @Override
                    public void onIdentifyCode(PayPassDialog dialog, String codeStr)
                    {
                        // Reads the hash and SMS transaction id saved by the earlier steps. If
                        // sendSms never succeeded, outerTxid is null and createTrade leaves that
                        // request field unset.
                        dialog.showLoading();
                        dialog.dismiss();
                        String balancePwd = dialog.getData("balancePwd");
                        String outerTxid = dialog.getData("outerTxid");
                        quickPay(activity, money, balancePwd, orderType, transationId,
                                shopName, goodName, quickPayBankEntity, outerTxid, codeStr);

                    }

                    @Override
                    public void onReSendIdentifyCode(PayPassDialog dialog)
                    {
                        // Resend reuses the stored hash. A successful resend overwrites
                        // "outerTxid", so the code must match the latest SMS.
                        String balancePwd = dialog.getData("balancePwd");
                        sendSms(dialog, userId, shopName, quickPayBankEntity, balancePwd);
                    }
                });

    }

    public static void sendSms(final PayPassDialog payPassDialog, final long userId, final String shopName, QuickPayBankEntity quickPayBankEntity, String balancePassword)
    {
        // Guard for direct callers, because the request below dereferences the card.
        if (quickPayBankEntity == null)
        {
            ToastUtil.showMessage("请选择银行卡");
            return;
        }
        // Arguments in order: user id as text, shopName, the card's openId, the hashed password
        // and the account number.
        new PingAnPayServiceImpl().rechargeSms(String.valueOf(userId), shopName, quickPayBankEntity.getOpenId(), balancePassword, quickPayBankEntity.getAccNo(), new ResponseListener<RechargeSmsResp>()
        {
            @Override
            public void onResponse(RechargeSmsResp data)
            {
                // The transaction id must be stored before the code view appears, because
                // submitting the code reads it from the dialog.
                payPassDialog.keepData("outerTxid", data.outerTxid);
                payPassDialog.hideLoading();
                payPassDialog.showIdentifyDialog();
            }

            @Override
            public void onError(String e, String message)
            {
                // A failed SMS request ends the flow: loading is hidden, the dialog is closed and
                // the message is passed to setError.
                payPassDialog.hideLoading();
                payPassDialog.dismiss();
                payPassDialog.setError(message);
            }
        });
    }

    public static void reqPayOrderByBlance(final CommonAbstractBaseActivity activity, final String money, final OrderType orderType, final long transationId, final String shopName, final String goodName)
    {
        // The balance dialog shows "余额支付" and the amount. reqCheckPayPass dismisses it on success
        // before blancePay runs.
        reqCheckPayPass(activity, activity.getAttachedApp().getUserId_2(), "余额支付", money, new CheckDialogListener.CheckPassListener()
        {
            @Override
            public void onBalancePwd(PayPassDialog dialog, String payPassword)
            {
                // The hash from verification is sent as the trade's balancePwd.
                blancePay(activity, money, payPassword, orderType, transationId, shopName, goodName);
            }

            @Override
            public void onFail(PayPassDialog dialog, String failReason)
            {
                ToastUtil.showMessage(failReason);
            }

            @Override
            public void onNotSetPass(PayPassDialog dialog)
            {
                // Feedback for the no-password result. reqCheckPayPass has already tried to show
                // the set-password prompt.
                ToastUtil.showMessage("未设置支付密码");
            }
        });
    }


    public static void quickPay(final CommonAbstractBaseActivity activity, final String money, String balancePwd, final OrderType orderType, final long transationId, final String shopName, final String goodName, QuickPayBankEntity quickPayBankEntity, String outerTxid, String identifyCode)
    {
        // Card-payment trade: the SMS transaction id and the entered code go into the request with
        // the card fields.
        createTrade(activity, money, balancePwd, orderType, transationId, shopName, goodName, PaymentMethod.PINGAN_KHPAYMENT, quickPayBankEntity, outerTxid, identifyCode);
    }



    public static void blancePay(CommonAbstractBaseActivity activity, String money, String balancePwd, OrderType orderType, long transationId, String shopName, String goodsName)
    {
        // Balance trade: no card, transaction id or code, so createTrade skips those request
        // fields.
        createTrade(activity, money, balancePwd, orderType, transationId, shopName, goodsName, PaymentMethod.BALANCE, null, null, null);
    }


    public static void createTrade(final CommonAbstractBaseActivity activity, final String money, String balancePwd, final OrderType orderType, final long transationId, final String shopName, final String goodName, PaymentMethod paymentMethod, QuickPayBankEntity quickPayBankEntity, String outerTxid, String identifyCode)
    {
        long userId = activity.getAttachedApp().getUserId_2();
        // The loading dialog blocks the screen until onNext or onError dismisses it.
        activity.showLoadingDialog();
        String format = String.valueOf(userId);

        TradeCreateReq req = new TradeCreateReq();
        // TradeCreateReq is filled field by field. Payment method and order type are sent as their
        // type codes.
        req.payUserId = format;
        req.orderAmount = money;
        req.paymentMethod = paymentMethod.getTypeCode();
        req.orderType = orderType.getTypeCode();
        req.balancePwd = balancePwd;
        // outerTxid is set only when present, so balance trades keep the request's default value.
        if (!TextUtils.isEmpty(outerTxid))
        {
            req.outerTxid = outerTxid;
        }

        // Card fields are added only for card payment with a card. The SMS code travels as
        // verifyCode and the card's bank code as issInsCode.
        if (paymentMethod == PaymentMethod.PINGAN_KHPAYMENT && quickPayBankEntity != null)
        {
            req.openId = quickPayBankEntity.getOpenId();
            req.verifyCode = identifyCode;
            req.issInsCode = quickPayBankEntity.getBankCode();
            req.payCardType = quickPayBankEntity.getBankType();
        }
        // The caller's transaction id is sent as the order id in text form.
        req.id = String.valueOf(transationId);
        IPayService payService = HttpClient.createService(IPayService.class);
        // paTradeCreate is sent through a new IPayService. This request passes no INetObserver.
        HttpClient.sendRequest(payService.paTradeCreate(req), new BaseHttpObserver<TradereateResp>()
        {
            @Override
            public void onNext(TradereateResp tradereateResp)
            {
                boolean paySucess = false;
                // Success means exactly ResultCode.PASS_OK. Any other rescode is treated as a
                // failed payment.
                if (ResultCode.PASS_OK.getId() == tradereateResp.getRescode())
                {
                    paySucess = true;
                }
                if (paySucess)
                {
                    // Balance refresh starts in the background and is not awaited, so the result
                    // screen may open before the cache is updated.
                    syncBlance(activity.getApplicationContext());
                }
                activity.dismissLoadingDialog();
                // Deposit and phone-charge orders get a result screen with key/value rows. Any
                // other order type only shows a toast.
                if (orderType == OrderType.PAY_ORDER)
                {
                    KeyValuePayResultActivity.Builder statusBuilder = new KeyValuePayResultActivity.Builder();
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    // LinkedHashMap keeps insertion order, so the result screen lists rows in this
                    // order. The order-number row shows shopName and the payee row shows goodName.
                    params.put("订单编号", shopName);
                    params.put("收款对象", goodName);
                    params.put("支付类型", "定金支付");
                    // The raw money string is formatted for display with DataFormatUtil.RMB_Flex.
                    params.put("支付金额", DataFormatUtil.RMB_Flex.format(money));

                    statusBuilder.isSucess(paySucess)
                            .payResultMsg(paySucess ? "支付成功" : "支付失败")
                            .params(params);
                    if (!paySucess)
                    {
                        // On failure the server message is shown as the sub-message under the
                        // failure title.
                        statusBuilder.payResultSubMsg(tradereateResp.getMessage());
                    }
                    // Uses the transaction id from the response, not the one passed in.
                    jumpToPayResultActivity(activity, orderType, tradereateResp.transactionId, statusBuilder);

                } else if (orderType == OrderType.TELEPHONE_CHARGE_CONVERSION)
                {
                    KeyValuePayResultActivity.Builder statusBuilder = new KeyValuePayResultActivity.Builder();
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("订单编号", shopName);
                    params.put("收款对象", goodName);
                    // Same layout as the deposit branch, with a different payment-type label.
                    params.put("支付类型", "话费兑换");
                    params.put("支付金额", DataFormatUtil.RMB_Flex.format(money));

                    statusBuilder.isSucess(paySucess)
                            .payResultMsg(paySucess ? "支付成功" : "支付失败")
                            .params(params);
                    if (!paySucess)
                    {
                        statusBuilder.payResultSubMsg(tradereateResp.getMessage());
                    }
                    jumpToPayResultActivity(activity, orderType, tradereateResp.transactionId, statusBuilder);
                } else
                {
                    ToastUtil.showMessage("支付成功");

                }

            }

            @Override
            public void onError(Throwable throwable)
            {
                super.onError(throwable);
                // After the base observer has handled the error, only the loading dialog is
                // cleared. No result screen opens.
                activity.dismissLoadingDialog();
            }
        });


    }

    /**
     * 弹出支付密码框，输入密码后创建交易；needSmsCode为true时先发送短信验证码
     */
    public static void createTrade(final INetObserver netObserver, final PayPassDialog.Builder dialogBuilder, final TradeCreateReq req, final boolean needSmsCode, final BaseHttpObserver<TradereateResp> observer)
    {
        // One service instance is shared by every submit from this dialog. req is also shared and
        // mutable: onPass and onIdentifyCode write into it before each send.
        final IPayService payService = HttpClient.createService(IPayService.class);
        // displayPayDialog hashes the password before onPass sees it, so req.balancePwd always
        // gets the hash. It also shows loading once onPass returns.
        displayPayDialog(dialogBuilder, new PayPassDialogListener()
        {
            // Every answer closes the dialog. handleForgetPayPassword gets the response first, and
            // the caller's observer gets onNext only when it returns false.
            private void submitTrade(final PayPassDialog payPassDialog)
            {
                HttpClient.sendRequest(netObserver, payService.paTradeCreate(req), new BaseHttpObserver<TradereateResp>()
                {
                    @Override
                    public void onNext(TradereateResp tradereateResp)
                    {
                        payPassDialog.dismiss();
                        if (!CommonUtils.handleForgetPayPassword(dialogBuilder.getContext(), tradereateResp))
                        {
                            observer.onNext(tradereateResp);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        // On a transport error the base observer handles it and the dialog closes.
                        // The caller's observer gets no callback.
                        super.onError(throwable);
                        payPassDialog.dismiss();
                    }
                });
            }

            // The code request parses req.payUserId and req.id as longs, so both must be numeric
            // text or Long.parseLong throws. The constant 4 is sent as the second argument.
            private void requestSmsCode(final PayPassDialog payPassDialog)
            {
                HttpClient.sendRequest(netObserver, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>()
                {
                    @Override
                    public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService smsCodeService)
                    {
                        return smsCodeService.getSMSCodeService(Long.parseLong(req.payUserId), 4L, Long.parseLong(req.id));
                    }
                }, new BaseHttpObserver<SysSMSCodeResp>()
                {
                    @Override
                    public void handleResultOkResp(SysSMSCodeResp smsCodeResp)
                    {
                        // Only an OK response switches to code entry. Other result codes are left
                        // to BaseHttpObserver, and the loading view stays on.
                        payPassDialog.hideLoading();
                        // The mobile number from the response is masked with
                        // StringUtils.mastMobile before it is shown.
                        payPassDialog.showIdentifyDialog("请输入验证码",
                                "验证码已发送至" + StringUtils.mastMobile(smsCodeResp.getUserMobileNo()) + "手机号上，请查收");
                    }
                });
            }

            @Override
            public void onIdentifyCode(PayPassDialog payPassDialog, String codeStr)
            {
                // The code is added to the same req that already holds the hashed password from
                // onPass, then the trade is submitted.
                req.setVerifyCode(codeStr);
                submitTrade(payPassDialog);
            }

            @Override
            public void onPass(PayPassDialog payPassDialog, String passwordStr)
            {
                // The hash is stored before branching, so both paths submit a request that already
                // has the password.
                req.setBalancePwd(passwordStr);
                if (needSmsCode)
                {
                    requestSmsCode(payPassDialog);
                } else
                {
                    submitTrade(payPassDialog);
                }
            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog payPassDialog)
            {
                // Each resend asks the server for a new code with the same user and order ids.
                requestSmsCode(payPassDialog);
            }

            @Override
            public void onCancle(PayPassDialog payPassDialog)
            {

            }
        });
    }

    /**
     * Password dialog for confirming loading. The amount is shown with two decimals by
     * NumberUtils.getTwoBitString.
     */
    public static PayPassDialog.Builder createConfirmLoadCargoBuilder(Context context, double money)
    {
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessage("确认装货")
                .passMoney(NumberUtils.getTwoBitString(money));
    }

    /**
     * 提现时的支付密码框
     *
     * @param mobile 接收验证码的手机号
     * @param money  提现金额
     * @return
     */
    public static PayPassDialog.Builder createWithdrawBuilder(Context context, String mobile, double money)
    {
        // Withdraw dialog with the code hint already set for the SMS step. The mobile number
        // appears unmasked.
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessage("提现金额")
                .passMoney(NumberUtils.getTwoBitString(money))
                .passMessageIcon(R.drawable.icon_pop_yue)
                .identifyMessage("验证码已发送至" + mobile + ",请查收");
    }


    public static PayPassDialog.Builder createWithdrawBuilder(Context context)
    {
        // Identity-check dialog without amount or code hint. reqBindBankCard also uses it.
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessage("请输入支付密码，以验证身份");
    }

    public static PayPassDialog.Builder createUnBandBuilder(Context context)
    {
        // Password dialog for unbinding a withdraw card. It has no amount or icon.
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessage("解绑提现银行卡");
    }

    public static PayPassDialog.Builder createAddCardBuilder(Context context, String mobile)
    {
        // No title is set, only the message and the code hint with the mobile number.
        return new PayPassDialog.Builder(context)
                .passMessage("绑定提现银行卡")
                .identifyMessage("验证码已发送至" + mobile + ",请查收");
    }

    public static PayPassDialog.Builder createAddPayCardBuilder(Context context)
    {
        // Same identity-check message as createWithdrawBuilder(Context), with the balance icon
        // added.
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessageIcon(R.drawable.icon_pop_yue)
                .passMessage("请输入支付密码，以验证身份");
    }

    /**
     * 余额支付的支付密码框
     *
     * @param money 支付金额
     * @return
     */
    public static PayPassDialog.Builder createBalancePayBuilder(Context context, String money)
    {
        // The amount text is passed on as given, unformatted. This matches what reqCheckPayPass
        // builds for balance payment.
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessageIcon(R.drawable.icon_pop_yue)
                .passMessage("余额支付")
                .passMoney(money);
    }


    /**
     * 身份认证兑换的支付密码框
     *
     * @param money 兑换金额
     * @return
     */
    public static PayPassDialog.Builder createAuthenticationBuilder(Context context, String money)
    {
        // Same layout as createBalancePayBuilder with a different message.
        return new PayPassDialog.Builder(context)
                .passTitle("请输入支付密码")
                .passMessageIcon(R.drawable.icon_pop_yue)
                .passMessage("身份认证兑换")
                .passMoney(money);
    }

    /**
     * 显示支付密码框
     *
     * @param dialogBuilder
     * @return
     */
    public static PayPassDialog displayPayPassDialog(PayPassDialog.Builder dialogBuilder)
    {
        // Builds and shows the dialog with no listener attached. The caller must set one to
        // receive input.
        PayPassDialog dialog = dialogBuilder.build();
        dialog.show();
        return dialog;

    }




    /*
    输入的密码加密后再回调给原有的监听
     */
    public static PayPassDialog displayInputPasswordDialog(PayPassDialog.Builder dialogBuilder)
    {
        // Replaces the input-done listener set on the builder with a wrapper that hashes input
        // before passing it on. The builder must already have a listener, because the wrapper
        // calls it without a null check.
        PayPassDialog dialog = dialogBuilder.build();
        final PayPassDialog.OnInputDoneListener inputDoneListener = dialog.getOnPasswordInputDoneListener();
        dialog.setPasswordInputListener(new PayPassDialog.OnInputDoneListener()
        {
            @Override
            public void onCancel(PayPassDialog payPassDialog)
            {
                // Cancel is passed on unchanged.
                inputDoneListener.onCancel(payPassDialog);
            }

            @Override
            public void onInputDone(PayPassDialog payPassDialog, String gottenString)
            {
                // Only completed input is hashed. The original listener never sees the raw
                // password.
                String encodePwd = makeMD5Password(gottenString);
                inputDoneListener.onInputDone(payPassDialog, encodePwd);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示支付密码框，输入的密码加密后回调
     *
     * @param dialogBuilder
     * @param payPassDialogListener
     * @return
     */
    public static PayPassDialog displayPayDialog(PayPassDialog.Builder dialogBuilder, final PayPassDialogListener payPassDialogListener)
    {
        // Built and shown before the listener is set, like the other dialog helpers.
        final PayPassDialog payDialog = dialogBuilder.build();
        payDialog.show();
        payDialog.setPayPassDialogListener(new PayPassDialogListener()
        {
            @Override
            public void onPass(PayPassDialog payPassDialog, String passwordStr)
            {
                // The wrapped listener gets the salted hash. Loading is switched on only after it
                // returns, so any request it starts is already pending.
                payPassDialogListener.onPass(payPassDialog, makeMD5Password(passwordStr));
                payDialog.showLoading();
            }

            @Override
            public void onIdentifyCode(PayPassDialog payPassDialog, String codeStr)
            {
                // Code entry, resend and cancel are passed through unchanged. Only the password is
                // transformed.
                payPassDialogListener.onIdentifyCode(payPassDialog, codeStr);
            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog payPassDialog)
            {
                payPassDialogListener.onReSendIdentifyCode(payPassDialog);

            }

            @Override
            public void onCancle(PayPassDialog payPassDialog)
            {
                payPassDialogListener.onCancle(payPassDialog);
            }
        });
        return payDialog;
    }

    public static String formatetPayIdentifyTelText(String iphone)
    {
        // Same code-sent message as the builders use, with the phone number inserted as given.
        String text = "验证码已发送至" + iphone + ",请查收";
        return text;
    }

    /**
     * 格式化提现银行卡，卡类型后带卡号后4位
     *
     * @param payBankListEntitie
     * @return
     */
    public static PayActionDialog.PayActionBean formatBank2(PayBankListEntity payBankListEntitie, PayActionDialog.PayActionBean payActionBean)
    {
        // The card number is cut to its last four digits by getBankCodeLast4, so a card ending in
        // 7890 shows "(7890)".
        String bankCard = payBankListEntitie.getBankCard();
        String bankCode = PayUtils.getBankCodeLast4(bankCard);
        payActionBean.setContent(payBankListEntitie.getBankName());


        // Card type code 1 is shown as debit and any other value as credit. The label is written
        // as "|", then the type, then the last four digits in brackets.
        payActionBean.setBankType("|" + (payBankListEntitie.getBankCardType() == 1 ? DEBIT_CARD_NAME : CREDIT_CARD_NAME) + "(" + bankCode + ")");
        payActionBean.setIcon(getBankIconByCode(payBankListEntitie.getBankCode()));
        return payActionBean;
    }

    /**
     * 格式化快捷支付银行卡，卡类型后带卡号
     *
     * @param payBankListEntitie
     * @return
     */
    public static PayActionDialog.PayActionBean formatBank(QuickPayBankEntity payBankListEntitie, PayActionDialog.PayActionBean payActionBean)
    {
        // Unlike formatBank2, the account number is shown in full as supplied. Only the type code
        // "01" maps to the debit label.
        payActionBean.setContent(payBankListEntitie.getPlantBankName());
        String accNo = payBankListEntitie.getAccNo();
        payActionBean.setBankType("|" + ("01".equals(payBankListEntitie.getBankType()) ? DEBIT_CARD_NAME : CREDIT_CARD_NAME) + "(" + accNo + ")");
        payActionBean.setIcon(getBankIconByCode(payBankListEntitie.getBankCode()));
        return payActionBean;
    }



    /**
     * 去掉卡号中的*，格式化成 银行名(卡号)
     */
    public static String formatBank1(String shortBankName, String bankCodeText)
    {
        // Every asterisk is removed before formatting. For example, ("Bank", "****1234") becomes
        // "Bank(1234)". A null bankCodeText throws NullPointerException.
        bankCodeText = bankCodeText.replaceAll("\\*", "");
        return shortBankName + "(" + bankCodeText + ")";
    }

    public static String formatBank2(String shortBankName, String bankCode)
    {
        // Keeps the last four digits. For example, ("Bank", "1234567890") becomes "Bank(7890)".
        bankCode = getBankCodeLast4(bankCode);
        return shortBankName + "(" + bankCode + ")";
    }




    public static double getBlance(Context context)
    {
        // Reads the value saveBlance writes under "payFile"/"userBlance" and parses it with
        // DigitUtil.orgParseDouble. What an unset key returns depends on that parser.
        return DigitUtil.orgParseDouble(SharePrefsFileUtils.getSharePrefsFileValue(context, "payFile", "userBlance"));
    }

    /**
     * 只保留最后4位卡号，其他数字用*代替
     *
     * @param bankName
     * @return
     */
    public static String formatBankNameKeepLast4(String bankName)
    {
        // A fixed masked prefix followed by the last four characters. Strings of four characters
        // or fewer are appended whole.
        return "**** **** **** " + PayUtils.getBankCodeLast4(bankName);
    }




    public static String getBankCodeLast4(String bankName)
    {
        // Null, empty or strings of four characters or fewer come back unchanged. For example,
        // "123456" gives "3456" and "1234" gives "1234".
        String bankCode = bankName;
        if (!TextUtils.isEmpty(bankName) && bankName.length() > 4)
        {
            bankCode = bankName.substring(bankName.length() - 4, bankName.length());
        }
        return bankCode;
    }

    public static void saveBlance(Context mContext, double blance)
    {
        // Stored as a two-decimal string. getBlance parses it back, and the pickers show it.
        SharePrefsFileUtils.setSharePrefsFileValue(mContext, "payFile", "userBlance", NumberUtils.getTwoBitString(blance));
    }




    public static void syncBlance(Context mContext)
    {
        // Refresh without a caller observer. Only the preference cache is updated.
        syncBlance(mContext, null);
    }

    /**
     * 同步余额
     *
     * @param context
     */
    public static void syncBlance(final Context context, final BaseHttpObserver<GetUserBalanceResp> observer)
    {


        // No INetObserver is passed. The user id comes from PayContextHolder rather than the
        // context, and the current time is sent as the second argument.
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IBalanceService, GetUserBalanceResp>()
                {
                    @Override
                    public Observable<GetUserBalanceResp> getHttpObservable(IBalanceService balanceService)
                    {

                        return balanceService.getUserBlance(PayContextHolder.getUserId(), DateTimeUtils.getCurrentTimeMillis());
                    }
                }, new BaseHttpObserver<GetUserBalanceResp>()
        {

            @Override
            public void onNext(GetUserBalanceResp getUserBlaceResp)
            {
                // Only rescode 1200 updates the cache with the normal balance. Other codes go to
                // onError with the server message and leave the cache as it was.
                if (getUserBlaceResp.getRescode() == 1200)
                {
                    saveBlance(context, getUserBlaceResp.getNormalBalance());
                } else
                {
                    onError(getUserBlaceResp.getMessage());
                }
                // The caller's observer gets the response whether or not the cache was updated, so
                // it must check the rescode itself.
                if (observer != null)
                {
                    observer.onNext(getUserBlaceResp);
                }
            }

            @Override
            public void onCompleted()
            {
                // Completion is forwarded only when a caller observer exists.
                if (observer != null)
                {
                    observer.onCompleted();
                }
            }

            @Override
            public void onError(Throwable throwable)
            {
                // The base observer handles the error first, then it is passed to the caller's
                // observer if there is one.
                super.onError(throwable);
                if (observer != null)
                {
                    observer.onError(throwable);
                }
            }
        });
    }

    public static void goTransationDetailById(Context context, long transactionId)
    {
        // Opens the record detail screen for this transaction id.
        RecordDetailActivity.start(context, transactionId);
    }

    public static void handleClickToOpenAccount(INetObserver netObserver, long userId, IResultListener<Boolean> resultListener)
    {
        // With both arguments present, reports true at once without a request. Otherwise only a
        // log entry is posted and the listener is not called.
        if (netObserver != null && resultListener != null)
        {
            resultListener.onResult(true);
            return;
        }
        Logger.postLog("common", "NetObserver OR resultListener is null");
    }





    public static void bindBankCardSign(GetBindBankCardSignResp getBindBankCardSignResp, ResponseListener responseListener)
    {
        // Passes the sign response on to postBindBankCardSign, which sends the signed form and
        // returns the page body.
        postBindBankCardSign(getBindBankCardSignResp, responseListener);
    }


    /**
     * Outcome of password verification: exactly one method is called per attempt. onSuccess
     * carries the salted hash.
     */
    public interface VerifyPayPassListener
    {
        void onSuccess(String balancePassword);

        void onFail(String failReason);

        void onNotSetPass();
    }



    public static void reqBindBankCard(final CommonAbstractBaseActivity activity, final long userId)
    {


        // Binding starts with the identity-check password dialog. The input listener is set on the
        // builder so displayInputPasswordDialog can wrap it with hashing.
        PayPassDialog.Builder dialogBuilder = createWithdrawBuilder(activity);
        displayInputPasswordDialog(dialogBuilder.setPasswordInputListener(new PayPassDialog.OnInputDoneListener()
        {
            @Override
            public void onCancel(PayPassDialog payPassDialog)
            {

            }

            @Override
            public void onInputDone(final PayPassDialog payPassDialog, final String password)
            {
                // The dialog closes as soon as input is done. The password reaching this point is
                // already the salted hash.
                payPassDialog.dismiss();
                HttpClient.sendRequest(activity, new HttpServicesHolder<RPingAnPayService, GetBindBankCardSignResp>()
                        {
                            @Override
                            public Observable<GetBindBankCardSignResp> getHttpObservable(RPingAnPayService rPingAnPayService)
                            {
                                // The server signs the bind request for this user and hashed
                                // password. The signed data then drives postBindBankCardSign.
                                return rPingAnPayService.getBindBankCardSign(String.valueOf(userId), password);
                            }

                        },
                        new BaseHttpObserver<GetBindBankCardSignResp>()
                        {
                            @Override
                            public void handleResultOkResp(GetBindBankCardSignResp bindBankCardSignResp)
                            {
                                // The signed form is posted, and the returned page body is loaded
                                // into a WebView screen.
                                bindBankCardSign(bindBankCardSignResp, new ResponseListener<String>()
                                {
                                    @Override
                                    public void onResponse(String data)
                                    {
                                        // The response body is given to WebViewActivity as its
                                        // fourth argument under the title "绑定银行卡". Request code 10
                                        // lets the activity see when the web page finishes.
                                        activity.startActivityForResult(WebViewActivity.getStartIntent(activity, "绑定银行卡", "", data), 10);
                                    }

                                    @Override
                                    public void onError(String code, String message)
                                    {
                                        // A failed post or body read shows the listener's message
                                        // as a toast.
                                        ToastUtil.showMessage(message);
                                    }
                                });
                            }

                            @Override
                            public void handleResultOtherResp(GetBindBankCardSignResp servicesReturnCode)
                            {
                                // Forget-password handling gets the response first. Only results
                                // it does not handle fall back to the default handling.
                                if (!CommonUtils.handleForgetPayPassword(activity, servicesReturnCode))
                                {
                                    super.handleResultOtherResp(servicesReturnCode);
                                }
                            }


                        });

            }
        }));
    }

    public static void postBindBankCardSign(final GetBindBankCardSignResp getBindBankCardSignResp, final ResponseListener<String> listener)
    {


        // Not a JSON API call: the target URL and form fields all come from the sign response. The
        // raw body is read as text.
        HttpClient.sendRequest(null, new HttpServicesHolder<RPingAnPayService, ResponseBody>()
                {
                    @Override
                    public Observable<ResponseBody> getHttpObservable(RPingAnPayService rPingAnPayService)
                    {

                        // The URL is apiUrl and action joined with no separator. A missing
                        // signData throws inside getHttpObservable.
                        String url = getBindBankCardSignResp.signData.apiUrl + getBindBankCardSignResp.signData.action;
                        Map<String, Object> stringObjectMap = new HashMap<>();

                        // Field names are sent exactly as written, including upper-case
                        // "NOTIFYURL", so the receiving endpoint must accept these names.
                        stringObjectMap.put("orig", getBindBankCardSignResp.signData.orig);
                        stringObjectMap.put("sign", getBindBankCardSignResp.signData.sign);
                        stringObjectMap.put("returnurl", getBindBankCardSignResp.signData.returnUrl);
                        stringObjectMap.put("NOTIFYURL", getBindBankCardSignResp.signData.notifyUrl);


                        return rPingAnPayService.postFullPath(url, stringObjectMap);
                    }

                },
                new BaseHttpObserver<ResponseBody>()
                {

                    @Override
                    public void handleOriginalResponse(ResponseBody responseBody)
                    {
                        try
                        {
                            // The body is read once as a string. A read failure is reported as
                            // code "-1" with the exception message.
                            listener.onResponse(responseBody.string());
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            listener.onError("-1", e.getMessage());
                        }
                    }


                    @Override
                    public void onError(String errorMessage)
                    {
                        super.onError(errorMessage);
                        // Text-form errors also reach the listener with code "-1", after the base
                        // observer has handled them.
                        listener.onError("-1", errorMessage);
                    }
                });

    }
}
