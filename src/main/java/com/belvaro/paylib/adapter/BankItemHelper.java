/*
 * Static helpers that fill a bank-card row and set card images. renderPayBankListEntity writes an
 * entity's name, account number and icon into an existing row view and attaches the click handler.
 * setBackImage turns a bank code into a drawable id through BankImage and passes it to
 * setBackImageDrawableRes, which PayBankListEntityAdapter also calls directly.
 */
package com.belvaro.paylib.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.ui.utils.PayUtils;

import net.sourceforge.gallarel.BankImage;

public class BankItemHelper {

    public static void renderPayBankListEntity(Context context,
                                               View view,
                                               PayBankListEntity payBankListEntity,
                                               View.OnClickListener clickListener){

        StringBuilder showStr = new StringBuilder();
        String bankName = payBankListEntity.getBankName();
        // An empty bank name falls back to the unknown-bank label, so the title is never blank.
        showStr.append(StringUtils.isEmpty(bankName)?"未知银行":bankName);
        String bankAccountNo = payBankListEntity.getBankAccountNo();
        // An empty account number is replaced by a fully masked placeholder; any other number is
        // shown exactly as given.
        String bankCardString = StringUtils.isEmpty(bankAccountNo)?"**** **** **** ****":bankAccountNo;
        ImageView bankImage = (ImageView)view.findViewById(R.id.bank_image);
        PayUtils.setBankIcon(payBankListEntity.getIcon(),payBankListEntity.getBankCode(),bankImage);
        TextView tvBankTitle = (TextView)view.findViewById(R.id.tv_bank_title);
        ViewUtil.setText(tvBankTitle,showStr.toString());
        TextView tvBankNum = (TextView)view.findViewById(R.id.tv_bank_num);
        ViewUtil.setText(tvBankNum,bankCardString);
        view.setOnClickListener(clickListener);
    }

    public static void setBackImage(ImageView view,Context context, String bankCode){
        int backResIdByBankCode = BankImage.getImageId(bankCode);
        setBackImageDrawableRes(view,context,backResIdByBankCode);
    }

    public static void setBackImageDrawableRes(ImageView view,Context context,int backResId){
        // Decodes the resource and rounds its corners; if that runs out of memory or throws, the
        // raw resource is set instead, so the image still shows but without rounded corners.
        try{
            ViewUtil.setImageBitmap(view, ImageUtils.getRoundedCornerBitmap(BitmapFactory.decodeResource(context.getResources(), backResId)));
        }catch (OutOfMemoryError oom){
            ViewUtil.setImageResource(view, backResId);
        }catch (Exception e){
            ViewUtil.setImageResource(view, backResId);
        }
    }

}
