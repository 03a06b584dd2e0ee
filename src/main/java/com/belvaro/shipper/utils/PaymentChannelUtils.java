/*
 * Prepares the payment channels for a payment screen, either adding one text tab per channel or
 * passing the list through CollectionUtil.makeNoneNull.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;

import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.paylib.entity.PaymentChannel;

import java.util.List;

public class PaymentChannelUtils
{
    public static List<PaymentChannel> initPaymentChannels(Activity activity, LinePagerIndicatorView tabView, List<PaymentChannel> paymentChannels)
    {
        // With no channels the user sees a toast and the activity is finished. The same null or
        // empty list is returned, so callers cannot count on any entries.
        if(CollectionUtil.isEmpty(paymentChannels))
        {
            ToastUtil.showMessage("暂无支付渠道");

            activity.finish();
            return paymentChannels;
        }

        // Tab index i matches the list position, so tab 0 shows the first channel's description.
        for (int i = 0; i < paymentChannels.size(); i++)
        {
            tabView.addTextTab(i,paymentChannels.get(i).getDesc());
        }
        return paymentChannels;
    }
    
    public static List<PaymentChannel> initPaymentChannels(Activity activity, List<PaymentChannel> paymentChannels)
    {
       // Delegates straight to CollectionUtil.makeNoneNull; no tabs are added and nothing else is
       // changed.
       return CollectionUtil.makeNoneNull(paymentChannels);
        
    }
}
