/*
 * Shows the payment detail of one waybill. On create it wires up the views, sets the price title
 * labels from the "from" intent extra, then requests the private pay info for waybillId. The
 * response handler fills the text fields from the first non-null bill and shows the payment
 * history list only when it is non-empty; any request error closes the screen. The two picture
 * groups are tagged with SEND_INDEX and RECEIVE_INDEX and get their URLs from pictureListener,
 * which reads bill and imageUrlPrefix. Those fields are set before the groups are told to load, so
 * they only load once the response has arrived.
 */
package com.belvaro.shipper.ui.finance.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obnotia.network.numberformat.OriginalDouble;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.divider.DividerDecoration;
import com.belvaro.common.widget.PictureViewGroup;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayFromType;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.resp.PrivatePayDetaileInfo;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.adapter.PaymentAdapter;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

public class PrivateOrderDetailActivity extends CommonAbstractBaseActivity {
    /**
     * These values are given to the picture groups through setIndex, and pictureListener compares
     * bizType with them to choose between the send and receive invoice strings.
     */
    public static final int SEND_INDEX = 0;
    public static final int RECEIVE_INDEX = 1;

    @ViewResource("tv_waybill_no")
    public TextView waybillNo;

    @ViewResource("tv_cargo_num")
    public TextView cargoNum;

    @ViewResource("tv_trans_unit_price_title")
    public TextView transUnitPriceTitle;

    @ViewResource("tv_unit_price")
    public TextView unitPrice;

    @ViewResource("tv_trans_total_price_title")
    public TextView transTotalPriceTitle;

    @ViewResource("tv_total_price")
    public TextView totalPrice;

    @ViewResource("tv_other_pay")
    public TextView otherPay;

    @ViewResource("tv_recv_time")
    public TextView recvTime;

    @ViewResource("tv_recv_info")
    public TextView recvInfo;

    @ViewResource("send_pictureViewGroup")
    public PictureViewGroup sendPictureViewGroup;

    @ViewResource("recv_pictureViewGroup")
    public PictureViewGroup recvPictureViewGroup;

    @ViewResource("ll_history")
    public View historyLayout;

    @ViewResource("rc_payment_history")
    public RecyclerView paymentHistoryList;

    public PaymentAdapter paymentAdapter;

    /**
     * Filled by getIntentParamter from the "waybillId" extra; it stays 0 when that extra is
     * absent.
     */
    public long waybillId;

    /**
     * Starts empty and is replaced from the response; getInvoiceUrl puts it in front of every
     * non-empty invoice piece.
     */
    public String imageUrlPrefix = "";
    /**
     * Stays null until a response arrives, and also when the response holds no non-null bill; the
     * listener then defers to its base methods.
     */
    public Bill bill;

    @Override
    public boolean checkExtraData() {
        // Returns true whenever waybillId is 0, without asking the base class; otherwise the base
        // check decides.
        return waybillId == 0 || super.checkExtraData();
    }

    @Override
    public void doInitSubOnCreate(Bundle pSavedInstanceState, Intent pIntent) {
        setContentView(R.layout.activity_private_order_detail);
        // Must run before any annotated view field is used, since those fields are only assigned
        // by this injection.
        ViewInjector.inject(this);

        sendPictureViewGroup.setIndex(SEND_INDEX);
        sendPictureViewGroup.setNetObserver(this);
        sendPictureViewGroup.setPictureViewGroupListener(pictureListener);

        recvPictureViewGroup.setIndex(RECEIVE_INDEX);
        recvPictureViewGroup.setNetObserver(this);
        recvPictureViewGroup.setPictureViewGroupListener(pictureListener);

        paymentAdapter = new PaymentAdapter(this);
        // Puts a 10dp divider in the given color between payment history rows.
        paymentHistoryList.addItemDecoration(new DividerDecoration(
                ViewUtil.dp2px(context, 10), ResourceUtil.getColor(context, R.color.color_E4E9EF)));
        paymentHistoryList.setLayoutManager(new LinearLayoutManager(this));
        paymentHistoryList.setAdapter(paymentAdapter);
        // The same "from" test is repeated in the response handler, where a fleet caller is shown
        // the motorcade prices.
        if ("fleet".equals(getIntent().getStringExtra("from"))) {
            transUnitPriceTitle.setText("运费单价:");
            transTotalPriceTitle.setText("运费金额:");
        } else {
            transUnitPriceTitle.setText(R.string.transport_unit_price);
            transTotalPriceTitle.setText(R.string.transport_total_price);
        }
        HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentPublic, PrivatePayDetaileInfo>() {

            @Override
            public Observable<PrivatePayDetaileInfo> getHttpObservable(IPaymentPublic api) {
                // The waybill id is sent as a string built by concatenation, together with the
                // pay-from value from getPayFrom.
                return api.getPrivatePayInfo(app.getUserId_2()
                        , ProjectStore.getProjectId(context)
                        , "" + waybillId, getPayFrom());
            }
        }, new BaseHttpObserver<PrivatePayDetaileInfo>() {
            @Override
            public void handleResultOkResp(PrivatePayDetaileInfo pT) {
                imageUrlPrefix = pT.getImageUrlPrefix();
                // Only the first non-null bill is shown; any later bills in the list are ignored.
                bill = CollectionUtil.findFirstNotNullItem(pT.getBills());
                if (bill != null) {
                    ViewUtil.setText(waybillNo, bill.getWaybillNo());
                    ViewUtil.setText(cargoNum, bill.getCargoCountDesc());
                    if ("fleet".equals(getIntent().getStringExtra("from"))) {
                        // The motorcade unit price is preferred, and the plain unit price is used
                        // only when it is null.
                        if (bill.getMotorcadeUnitPrice() != null) {
                            ViewUtil.setText(unitPrice, DataFormatUtil.RMB_Simple.format(bill.getMotorcadeUnitPrice().doubleValue()));
                        } else {
                            ViewUtil.setText(unitPrice, DataFormatUtil.RMB_Simple.format(bill.getUnitPrice()));
                        }
                        double total;
                        OriginalDouble motorcadeTotalPrice = bill.getMotorcadeTotalPrice();
                        if (motorcadeTotalPrice != null) {
                            total = motorcadeTotalPrice.doubleValue();
                        } else {
                            total = bill.getTotalPrice();
                        }
                        // The text is the formatted total followed by the paid amount in
                        // parentheses, so a total of 1000 with 600 paid to the driver reads as the
                        // total, then "(已支付" and 600, then ")".
                        ViewUtil.setText(totalPrice, DataFormatUtil.RMB_Simple.format(total) + "(已支付"
                                + DataFormatUtil.RMB_Simple.format(bill.getPayToDriverAmount()) + ")");
                    } else {
                        ViewUtil.setText(unitPrice, DataFormatUtil.RMB_Simple.format(bill.getUnitPrice()));
                        ViewUtil.setText(totalPrice, DataFormatUtil.RMB_Simple.format(bill.getTotalPrice()) + "(已支付"
                                + DataFormatUtil.RMB_Simple.format(bill.getPayToDriverAmount()) + ")");
                    }
                    // For oil fuel types all six extra amounts are added. A sum within 0.001 of
                    // zero counts as none, so tiny floating point leftovers still display "无".
                    if (IPaymentPublic.FuelType.isOilType(bill.getFuelType())) {
                        double sum = bill.getEtcCardAmount() + bill.getDepositAmount() + bill.getOilCardAmount()
                                + bill.getReceiptDepositAmount() + bill.getGasCardAmount() + bill.getOilUsedCredit();
                        if (Math.abs(sum) < 0.001) {
                            ViewUtil.setText(otherPay, "无");
                        } else {
                            ViewUtil.setText(otherPay, "含ETC"
                                    + DataFormatUtil.DF_31_22.format(bill.getEtcCardAmount())
                                    + "元 油卡" + DataFormatUtil.DF_31_22.format(bill.getOilCardAmount())
                                    + "元 气卡" + DataFormatUtil.DF_31_22.format(bill.getGasCardAmount())
                                    + "元 押金" + DataFormatUtil.DF_31_22.format(bill.getDepositAmount())
                                    + "元 已用授信" + DataFormatUtil.DF_31_22.format(bill.getOilUsedCredit())
                                    + "元 回单押金" + DataFormatUtil.DF_31_22.format(bill.getReceiptDepositAmount())
                                    + "元");
                        }
                    } else {
                        // For other fuel types only the ETC, deposit and gas card amounts decide
                        // between "无" and the breakdown, although the breakdown also prints the
                        // used credit.
                        if (Math.abs((double) (bill.getEtcCardAmount() + bill.getDepositAmount() + bill.getGasCardAmount())) < 0.001) {
                            ViewUtil.setText(otherPay, "无");
                        } else {
                            ViewUtil.setText(otherPay, "含ETC"
                                    + DataFormatUtil.DF_31_22.format(bill.getEtcCardAmount())
                                    + "元 押金:" + DataFormatUtil.DF_31_22.format(bill.getDepositAmount())
                                    + "元 气卡:" + DataFormatUtil.DF_31_22.format(bill.getGasCardAmount())
                                    + "元 已用授信:" + DataFormatUtil.DF_31_22.format(bill.getOilUsedCredit())
                                    + "元");
                        }
                    }
                    ViewUtil.setText(recvTime, DateTimeUtils.formatDateTime(bill.getReceiveTime(), "yyyy-MM-dd HH:mm:ss"));

                    // Fleet users see the payee information and all other users see the payer
                    // information.
                    if (UserType.isFleet(app.getUserType())) {
                        ViewUtil.setText(recvInfo, bill.getFleetComposePayeeInfo());
                    } else {
                        ViewUtil.setText(recvInfo, bill.getComposePayerInfo());
                    }
                }
                // Runs even when bill is null; the listener then returns its base URLs for both
                // groups.
                sendPictureViewGroup.loadPictureByProvider();
                recvPictureViewGroup.loadPictureByProvider();

                // The history layout is only ever made visible here, so an empty or missing
                // history leaves it as the layout defines it.
                if (!CollectionUtil.isEmpty(pT.getPayHis())) {
                    ViewUtil.setVisibility(historyLayout, View.VISIBLE);
                    paymentAdapter.setEntityTypeList(pT.getPayHis());
                    paymentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                // Closes the screen after the base class has handled the error.
                finish();
            }
        });
    }

    @Override
    public void getIntentParamter(Intent pIntent) {
        waybillId = pIntent.getLongExtra("waybillId", 0);
    }

    /**
     * Supplies the pay-from value sent with the request; here it is always NORMAL.
     */
    public Integer getPayFrom() {
        return PayFromType.NORMAL;
    }

    /**
     * Returns "" for empty invoices. Otherwise it takes the piece at index from the split string
     * and prefixes it, so with prefix "P" and piece "a.jpg" the result is "Pa.jpg".
     */
    private String getInvoiceUrl(String invoices, int index) {
        if (TextUtils.isEmpty(invoices)) {
            return "";
        }
        String piece = StringHelper.getSplitStringFromIndex(invoices, index);
        // An empty or null piece is returned as is, so a missing image never becomes a URL made of
        // the prefix alone.
        return TextUtils.isEmpty(piece) ? piece : imageUrlPrefix + piece;
    }

    /**
     * Shared by both picture groups, which tell themselves apart through bizType.
     */
    public PictureViewGroup.PictureViewGroupListener pictureListener = new PictureViewGroup.PictureViewGroupListener() {
        @Override
        public String provideOriginalUrl(PictureViewGroup pPictureViewGroup, int bizType, int pImageIndexOfType) {
            if (bill != null) {
                if (bizType == SEND_INDEX) {
                    // The index selects one piece of the invoice string, which then gets the prefix.
                    // Only a non-empty piece is mapped through findWaybillUrlBy, so an empty slot stays empty.
                    String originUrl = getInvoiceUrl(bill.getUploadSendInvoice(), pImageIndexOfType);
                    if (!TextUtils.isEmpty(originUrl)) {
                        originUrl = UrlUtil.findWaybillUrlBy(originUrl);
                    }
                    return originUrl;
                } else if (bizType == RECEIVE_INDEX) {
                    // Same as the send branch, but reads the receive invoice string.
                    String originUrl = getInvoiceUrl(bill.getUploadReceiveInvoice(), pImageIndexOfType);
                    if (!TextUtils.isEmpty(originUrl)) {
                        originUrl = UrlUtil.findWaybillUrlBy(originUrl);
                    }
                    return originUrl;
                }
            }
            // Reached when there is no bill yet or when bizType matches neither index.
            return super.provideOriginalUrl(pPictureViewGroup, bizType, pImageIndexOfType);
        }

        @Override
        public String provideThumbnailUrl(PictureViewGroup pPictureViewGroup, int bizType, int pImageIndexOfType) {
            if (bill != null) {
                if (bizType == SEND_INDEX) {
                    // Thumbnails use the prefixed piece directly, without the findWaybillUrlBy
                    // mapping applied to original URLs.
                    String thumbnailUrl = getInvoiceUrl(bill.getUploadSendInvoice(), pImageIndexOfType);
                    return thumbnailUrl;
                } else if (bizType == RECEIVE_INDEX) {
                    String thumbnailUrl = getInvoiceUrl(bill.getUploadReceiveInvoice(), pImageIndexOfType);
                    return thumbnailUrl;
                }
            }
            return super.provideThumbnailUrl(pPictureViewGroup, bizType, pImageIndexOfType);
        }

        @Override
        public int mapEmptyUrlImageVisibility(PictureViewGroup pPictureViewGroup, int bizType, int pImageIndexOfType) {
            // Image slots whose URL is empty are hidden instead of showing a placeholder.
            return View.GONE;
        }

        @Override
        public int provideDefaultResId(PictureViewGroup pPictureViewGroup, int bizType, int pImageIndexOfType) {
            // Every slot in both groups uses the same default drawable.
            return R.drawable.pic_upload_default;
        }
    };
}
