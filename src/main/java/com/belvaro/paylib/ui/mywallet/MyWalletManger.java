/*
 * Builds the wallet screen's two item lists and starts MyWalletMainActivity with them. Each
 * role-specific method picks PayMangerContent and IncServiceContent entries and hands them to
 * showCustomMyWallet. That method converts them with createPayItems and createIncServiceItems into
 * MyWalletItemBean lists and stores them under KEY_PAY_ITEM_CONTENT and KEY_INC_SERVICE, the keys
 * the activity reads back. Only id, title and icon reach the beans.
 */
package com.belvaro.paylib.ui.mywallet;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 外部统一打开钱包时的入口
 */

public class MyWalletManger {

    public static final String KEY_PAY_ITEM_CONTENT = "key_pay_item_content";
    public static final String KEY_INC_SERVICE = "key_inc_service";

    /**
     * 传入payItems, 打开钱包页面
     */
    public static void showCustomMyWallet(Activity activity,List<PayMangerContent> payManger,List<IncServiceContent> incServiceContent){
        Intent intent = new Intent(activity,MyWalletMainActivity.class);
        // The cast holds because the create methods return ArrayList, which is Serializable, and
        // the beans are Serializable too.
        intent.putExtra(KEY_PAY_ITEM_CONTENT, (Serializable)createPayItems(payManger));
        intent.putExtra(KEY_INC_SERVICE,(Serializable)createIncServiceItems(incServiceContent));
        activity.startActivity(intent);
    }

    /**
     * 司机方打开钱包页面
     */
    public static void showDriverMyWallet(Activity activity){
        // valueOf throws IllegalArgumentException if either constant is renamed.
        IncServiceContent insuranceAuto = IncServiceContent.valueOf("PING_AN_AUTO_INSURANCE");
        IncServiceContent authentication = IncServiceContent.valueOf("AUTHENTICATION");
        List<IncServiceContent> incServiceContent = Arrays.asList(IncServiceContent.values());
        // Arrays.asList gives a fixed-size list whose remove throws UnsupportedOperationException,
        // hence the copy. Enum declaration order is kept: services become just CARGO_INSURANCE,
        // and pay items become PAY_PASSWORD, GET_MONEY_BANK, PAY_HISTORY and BANK_TRANSFER.
        incServiceContent = new ArrayList<IncServiceContent>(incServiceContent);
        incServiceContent.remove(insuranceAuto);
        incServiceContent.remove(authentication);

        List<PayMangerContent> payMangerContent = Arrays.asList(PayMangerContent.values());
        payMangerContent = new ArrayList<PayMangerContent>(payMangerContent);
        payMangerContent.remove(PayMangerContent.PAY_BANK);

        showCustomMyWallet(activity,payMangerContent,incServiceContent);
    }

    /**
     * 货运方打开钱包页面
     */
    public static void showFreightdeptMyWallet(Activity activity){
        // Listed explicitly, so the grid order is the order of these add calls rather than the
        // enum order.
        List<PayMangerContent> payMangerContent = new ArrayList<PayMangerContent>();
        payMangerContent.add(PayMangerContent.PAY_PASSWORD);
        payMangerContent.add(PayMangerContent.GET_MONEY_BANK);
        payMangerContent.add(PayMangerContent.PAY_HISTORY);

        List<IncServiceContent> incServiceContent = new ArrayList<IncServiceContent>();
        incServiceContent.add(IncServiceContent.CARGO_INSURANCE);
        incServiceContent.add(IncServiceContent.AUTHENTICATION);

        showCustomMyWallet(activity,payMangerContent,incServiceContent);
    }

    /**
     * 子司机方打开钱包页面
     */
    public static void showSubDriverMyWallet(Activity activity){
        List<IncServiceContent> incServiceContent = Arrays.asList(IncServiceContent.values());
        incServiceContent = new ArrayList<IncServiceContent>(incServiceContent);
        incServiceContent.remove(IncServiceContent.PING_AN_AUTO_INSURANCE);
        incServiceContent.remove(IncServiceContent.AUTHENTICATION);

        // Same pattern as showDriverMyWallet but BANK_TRANSFER is dropped as well, leaving
        // PAY_PASSWORD, GET_MONEY_BANK and PAY_HISTORY, with CARGO_INSURANCE as the only service.
        List<PayMangerContent> payMangerContent = Arrays.asList(PayMangerContent.values());
        payMangerContent = new ArrayList<PayMangerContent>(payMangerContent);
        payMangerContent.remove(PayMangerContent.BANK_TRANSFER);
        payMangerContent.remove(PayMangerContent.PAY_BANK);

        showCustomMyWallet(activity,payMangerContent,incServiceContent);
    }

    /**
     * Builds a single bean not tied to any enum entry; vis and data keep their default values.
     */
    public static MyWalletItemBean createWalletItemBean(int image,String title,int id){
        MyWalletItemBean bean = new MyWalletItemBean();
        bean.setImage(image);
        bean.setTitle(title);
        bean.setId(id);
        return bean;
    }

    /**
     * Keeps the input order with one bean per entry; an empty list gives an empty list, and a null
     * list throws NullPointerException.
     */
    public static List<MyWalletItemBean> createPayItems(List<PayMangerContent> enums){
        List<MyWalletItemBean> beans = new ArrayList<MyWalletItemBean>();
        for(PayMangerContent p : enums){
            MyWalletItemBean bean = new MyWalletItemBean();
            bean.setImage(p.getIcon());
            bean.setTitle(p.getTitle());
            bean.setId(p.getId());
            beans.add(bean);
        }
        return beans;
    }

    public static List<MyWalletItemBean> createIncServiceItems(List<IncServiceContent> enums){
        List<MyWalletItemBean> beans = new ArrayList<MyWalletItemBean>();
        for(IncServiceContent p : enums){
            MyWalletItemBean bean = new MyWalletItemBean();
            bean.setImage(p.getIcon());
            bean.setTitle(p.getTitle());
            bean.setId(p.getId());
            beans.add(bean);
        }
        return beans;
    }

}
