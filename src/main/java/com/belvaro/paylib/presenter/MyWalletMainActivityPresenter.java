/*
 * Backs the wallet main screen with three jobs: mapping a tapped wallet item to the activity class
 * to open, fetching the user's balance, and routing numeric entry ids to ARouter destinations. The
 * item mapping matches the item's id against the constants of IncServiceContent and then
 * PayMangerContent. The balance lookup goes through PublicModel. On success it caches the normal
 * balance with PayUtils, copies the balance-password flag onto the attached application, and then
 * hands the response to the screen. The constructor's context and the activity field refer to the
 * same object.
 */
package com.belvaro.paylib.presenter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.model.PublicModel;
import com.belvaro.paylib.ui.mywallet.IncServiceContent;
import com.belvaro.paylib.ui.mywallet.MyWalletItemBean;
import com.belvaro.paylib.ui.mywallet.MyWalletMainActivity;
import com.belvaro.paylib.ui.mywallet.PayMangerContent;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyWalletMainActivityPresenter {
    private Context context;
    private MyWalletMainActivity activity;
    /**
     * Each presenter owns its own PublicModel, and getUserMoney makes all of its balance requests
     * through it.
     */
    private PublicModel publicModel = new PublicModel();

    public MyWalletMainActivityPresenter(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context passed in is a
        // MyWalletMainActivity, so this presenter can only be created from that screen.
        activity = (MyWalletMainActivity) context;
    }

    /**
     * 根据列表项返回跳转的activity
     * @param myWalletItemBean 每一个模块的bean
     * @return
     */
    public Class getActivity(MyWalletItemBean myWalletItemBean) {
        // The raw lists hold the enum constants, which is why each element is cast back to its
        // enum type inside the loops.
        List incServiceContent = Arrays.asList(IncServiceContent.values());
        List payMangerContents = Arrays.asList(PayMangerContent.values());
        // IncServiceContent is searched before PayMangerContent, so if both enums share an id, the
        // IncServiceContent activity is returned.
        for (Object content : incServiceContent) {
            IncServiceContent content2 = (IncServiceContent) content;
            if(myWalletItemBean.getId() == content2.getId()){
                return content2.getActivity();
            }
        }

        for (Object payMangerContent : payMangerContents) {
            PayMangerContent content2 = (PayMangerContent) payMangerContent;
            if(myWalletItemBean.getId() == content2.getId()){
                return content2.getActivity();
            }
        }
        // Returned when the item's id matches no constant in either enum; callers must handle a
        // null class before starting an activity.
        return null;
    }

    /**
     * 查询用户的余额
     */
    public void getUserMoney(long userId){
        publicModel.getBalance(new PublicModel.OnGetBalanceListener() {
            @Override
            public void getGetBalanceSuccess(GetUserBalanceResp getUserBalanceResp) {
                // A null response skips both caching steps but is still passed to setUserMoney
                // below, so the screen must accept null.
                if(getUserBalanceResp != null){
                    PayUtils.saveBlance(context,getUserBalanceResp.getNormalBalance());
                    // Only a non-null flag overwrites the application's stored value; a null flag
                    // leaves whatever was set before.
                    if(getUserBalanceResp.isHasBalancePwd() != null ){
                        // If no application is attached, the flag is not stored anywhere, though
                        // the balance was already saved above.
                        FkhApplicationHolder.FkhApplicationInterface application = activity.getAttachedApp();
                        if(application != null){
                            application.setHasBalancePwd(getUserBalanceResp.isHasBalancePwd());
                        }
                    }
                }
                activity.setUserMoney(getUserBalanceResp);
            }

            // Failures are ignored: the message is dropped, and the screen keeps whatever balance
            // it last showed.
            @Override
            public void getGetBalanceFail(String msg) {
            }

        },userId);
    }

    /**
     * Only ids 100 to 104, 5 and 6 navigate. The token goes into a map under "token", which is
     * attached as a serializable extra only for the web routes 101 to 104. For routes 100, 5 and
     * 6, the bundle and map are built but not sent.
     */
    public void startActivity(int id, String token) {
        Bundle bundle = new Bundle();
        HashMap param = new HashMap();
        param.put("token",token);
        switch (id) {
            case 100:
                ARouter.getInstance().build("/mywallet/insurance/cargo_insurance").navigation();
                break;
            case 101:
                // Routes 101 and 102 open the same web page path and differ only in the string
                // placed under "KEY".
                bundle.putString("KEY", "INSURANCE_CCIC_ENJOY_URL");
                ARouter.getInstance().build("/public/web/DynamicConfigedWebActivity").with(bundle).withSerializable("key_param", param).navigation();
                break;
            case 102:
                bundle.putString("KEY", "INSURANCE_CCIC_EXTEND_URL");
                ARouter.getInstance().build("/public/web/DynamicConfigedWebActivity").with(bundle).withSerializable("key_param", param).navigation();
                break;
            case 103:
                // The same token map is passed twice, under "key_param" and "key_dynamic_param".
                // "key_dynamic_url" and "key_button_text" pass a second config key and the text
                // for a button.
                ARouter.getInstance().build("/public/web/dynamic/display")
                        .withSerializable("key_param", param)
                        .withString("KV_2", "INSURANCE_ACCIDENT_INDEX_URL")
                        .withBoolean("KV_3", false)
                        .withBoolean("hide_function", false)
                        .withSerializable("key_dynamic_param", param)
                        .withString("key_dynamic_url", "INSURANCE_ACCIDENT_LIST_URL")
                        .withString("key_button_text", "投保记录")
                        .withBoolean("key_dynamic_add_param", false)
                        .navigation();
                break;
            case 104:
                // Unlike route 103, this route passes the token map under "KV_1" instead of
                // "key_param", and adds a title.
                ARouter.getInstance().build("/public/web/dynamic/display")
                        .withSerializable("KV_1", param)
                        .withString("key_title", "平安车险")
                        .withString("KV_2", "INSURANCE_PINGAN_URL")
                        .withBoolean("KV_3", false)
                        .navigation();
                break;
            case 5:
                ARouter.getInstance().build("/app/oilCard").navigation();
                break;
            case 6:
                ARouter.getInstance().build("/app/transfer/driver/listActivity").navigation();
                break;

            // Any other id, including one getActivity resolved, does nothing here.
            default:
                break;
        }
    }
}
