/*
 * Shows the send or receive voucher of one waybill payment: its weight or quantity figures and its
 * invoice pictures. jumpActivity packs the payment, view mode, unit and source flag into extras
 * that getIntentParamter reads back. doInitSubOnCreate needs those fields already set, because the
 * title, labels and rendering all branch on viewMode and unitType. renderBasicInfo fills the
 * figures and then asks pictureGroup to load. pictureGroup pulls each thumbnail and tap action
 * from pictureViewGroupListener, which picks invoice1 or invoice2 from the payment.
 */
package com.belvaro.common.ui.waybill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.entity.waybill.WaybillPayment;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ImageUtils;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.PictureViewGroup;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

/**
 * 展示收发货凭单
 */
public class ViewWaybillDetailDataActivity extends CommonAbstractBaseActivity {
    @ViewResource("toolBar")
    public ToolBar toolBar;
    @ViewResource("tv_label")
    public TextView tvLabel;
    @ViewResource("ll_wight_controller")
    public View weightControllerView;

    @ViewResource("tv_label_send_total")
    public TextView tvLabelSendTotal;
    @ViewResource("et_send_total")
    public TextView etSendTotal;
    @ViewResource("tv_label_send_tail")
    public TextView tvLabelSendTail;
    @ViewResource("et_send_tail")
    public TextView etSendTail;
    @ViewResource("tv_label_send_neg")
    public TextView tvLabelSendNeg;
    @ViewResource("et_send_neg")
    public TextView etSendNeg;

    @ViewResource("pictureGroup")
    public PictureViewGroup pictureGroup;

    @ViewResource("ll_send_neg")
    public View   ll_send_neg;
    @ViewResource("ll_send_tail")
    public View   ll_send_tail;
    @ViewResource("ll_send_total")
    public View   ll_send_total;

    //标识是否是SpecialFreightDept传过来的，如果该值为true且viewMode==RECEIVE状况下，需要特殊处理加载图片
    public boolean isFromSpecialFreightDept;

    public WaybillPayment payment;
    //查看收发货凭单
    public int            viewMode;
    /**
     * The default 1 selects the weight layout; getIntentParamter replaces it with the value parsed
     * from unit.
     */
    public int     unitType           = 1;
    public String  unit;
    /**
     * Answers pictureGroup's per-slot questions from the current payment and viewMode, so both
     * must be set before pictures load.
     */
    public PictureViewGroup.PictureViewGroupListener pictureViewGroupListener = new PictureViewGroup.PictureViewGroupListener() {

        @Override
        public int provideDefaultResId(PictureViewGroup pictureViewGroup, int groupIndex, int position)
        {
            return R.drawable.pic_upload_default;
        }

        @Override
        public String provideOriginalUrl(PictureViewGroup pictureViewGroup, int groupIndex, int position)
        {
            if(payment != null){
                // The big image is opened here, as a side effect of being asked for the original
                // URL; nothing opens when payment is null or the selected entry is empty.
                String bigPath = StringHelper.getSplitStringFromIndex(getInvoiceUrl(payment), position);
                if (!TextUtils.isEmpty(bigPath)) {
                    ImageUtils.showBigImageView(getActivity(), bigPath);

                }
            }

            // The same fixed marker string is returned for every position in place of a URL, after
            // any big image has already been shown above.
            return "is_consumer_handle";
        }

        @Override
        public String provideThumbnailUrl(PictureViewGroup pictureViewGroup, int groupIndex, int position)
        {
            if (payment != null) {
                return StringHelper.getSplitStringFromIndex(getInvoiceUrl(payment), position);
            }
            // Without a payment it falls back to the interface's default thumbnail.
            return super.provideThumbnailUrl(pictureViewGroup, groupIndex, position);
        }

        @Override
        public int mapEmptyUrlImageVisibility(PictureViewGroup pictureViewGroup, int groupIndex, int position)
        {
            // INVISIBLE, unlike GONE, keeps the layout space of a slot whose URL is empty.
            return View.INVISIBLE;
        }

        // Only a payment opened from SpecialFreightDept is picked by direction: viewMode 2 gives
        // invoice2, 1 gives invoice1, and any other mode the empty string; every other payment
        // uses invoice1 even in receive mode.
        private String getInvoiceUrl(WaybillPayment payment){
            if(isFromSpecialFreightDept){
                // 2: 收货, 1: 发货
                if(viewMode == 2){
                    return payment.getInvoice2();
                }else if(viewMode == 1){
                    return payment.getInvoice1();
                }
            }else{
                return payment.getInvoice1();
            }
            return "";
        }
    };

    /**
     * Starts the activity and also returns the built Intent; these extra keys must stay in step
     * with getIntentParamter, which reads payment back as a Serializable.
     */
    public static Intent jumpActivity(Context context,WaybillPayment payment, int viewMode, boolean isFromSpecialFreightDept, String unit) {
        Intent userRegisterActivity = new Intent(context, ViewWaybillDetailDataActivity.class);
        userRegisterActivity.putExtra("SerialData", payment);
        userRegisterActivity.putExtra("VIEW_MODE", viewMode);
        userRegisterActivity.putExtra("UNIT", unit);
        userRegisterActivity.putExtra("isFromSpecialFreightDept", isFromSpecialFreightDept);
        context.startActivity(userRegisterActivity);
        return userRegisterActivity;
    }

    @Override
    public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_view_waybill_detail_data);

        // Injection must run before any annotated view field is touched, or the calls below would
        // use null views.
        ViewInjector.inject(this);
        // withDirectionLabel adds the direction prefix, e.g. viewMode 2 gives 收货凭证 and any other
        // mode gives 发货凭证.
        toolBar.setTitle(withDirectionLabel("凭证"));
        tvLabel.setText(withDirectionLabel("单据"));
        // pictureGroup gets this activity as its network observer and gets the listener before
        // renderPayment triggers loadPictureByProvider.
        pictureGroup.setNetObserver(this);
        pictureGroup.setPictureViewGroupListener(pictureViewGroupListener);
        renderPayment();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        payment = (WaybillPayment) intent.getSerializableExtra("SerialData");
        // A missing mode defaults to 0, which matches neither 1 nor 2: the figure panel is hidden
        // and labels read 发货.
        viewMode = intent.getIntExtra("VIEW_MODE", 0);
        isFromSpecialFreightDept = intent.getBooleanExtra("isFromSpecialFreightDept", false);
        // unit is read from getIntent() rather than the passed intent and is also placed inside
        // every label, e.g. 毛重(unit).
        unit = getIntent().getStringExtra("UNIT");
        unitType = AppCfgConstant.parseUnitInt(unit);
    }

    /**
     * Returns early on a null payment, which also skips loading the pictures.
     */
    public void renderBasicInfo(WaybillPayment payment) {
        if (payment == null)
            return;
        //按单位类型设置标签，1为重量
        if (unitType == 1) {
            tvLabelSendTotal.setText(withDirectionLabel("毛重(" + unit + ")"));
            tvLabelSendTail.setText(withDirectionLabel("皮重(" + unit + ")"));
            tvLabelSendNeg.setText(withDirectionLabel("净重(" + unit + ")"));
        } else {
            // For non-weight units the gross and tare rows are hidden and the net row is
            // relabelled as a quantity.
            ll_send_total.setVisibility(View.GONE);
            ll_send_tail.setVisibility(View.GONE);
            tvLabelSendNeg.setText(withDirectionLabel("数量(" + unit + ")"));
        }

        // wightCount counts positive figures only to decide panel visibility; e.g. receive mode
        // with a weight unit, gross 12.5, tare 0 and net 12.5 gives 2 and shows the panel, while
        // all zeros hide it. In quantity mode only the net figure counts.
        if (viewMode == 2) {
            int wightCount = 0;
            if (unitType == 1) {
                wightCount = payment.getReceiveGrossWeight() > 0 ? wightCount + 1 : wightCount;
                wightCount = payment.getReceiveTareWeight() > 0 ? wightCount + 1 : wightCount;
                // Figures are written even when zero, so a hidden panel still holds formatted
                // zeros.
                ViewUtil.setText(etSendTotal, DataFormatUtil.DF_30_30.format(payment.getReceiveGrossWeight()));
                ViewUtil.setText(etSendTail, DataFormatUtil.DF_30_30.format(payment.getReceiveTareWeight()));
            }
            wightCount = payment.getReceiveNetWeight() > 0 ? wightCount + 1 : wightCount;
            ViewUtil.setText(etSendNeg, DataFormatUtil.DF_30_30.format(payment.getReceiveNetWeight()));

            ViewUtil.setVisibility(weightControllerView, wightCount > 0);
        } else if (viewMode == 1) {
            // Send mode mirrors the receive branch using the send-side figures.
            int wightCount = 0;
            if (unitType == 1) {
                wightCount = payment.getSendGrossWeight() > 0 ? wightCount + 1 : wightCount;
                wightCount = payment.getSendTareWeight() > 0 ? wightCount + 1 : wightCount;
                ViewUtil.setText(etSendTotal, DataFormatUtil.DF_30_30.format(payment.getSendGrossWeight()));
                ViewUtil.setText(etSendTail, DataFormatUtil.DF_30_30.format(payment.getSendTareWeight()));
            }
            wightCount = payment.getSendNetWeight() > 0 ? wightCount + 1 : wightCount;
            ViewUtil.setText(etSendNeg, DataFormatUtil.DF_30_30.format(payment.getSendNetWeight()));

            ViewUtil.setVisibility(weightControllerView, wightCount > 0);
        } else {
            // Any other mode hides the whole figure panel but still loads the pictures below.
            ViewUtil.setVisibility(weightControllerView, false);
        }

        // Loading here pulls thumbnails through pictureViewGroupListener, which reads the payment
        // and viewMode already set.
        pictureGroup.loadPictureByProvider();
    }

    private void renderPayment() {
        renderBasicInfo(payment);
    }

    private String withDirectionLabel(String value) {
        // Only mode 2 counts as receiving; 1, 0 or any other value yields the 发货 prefix.
        return (viewMode == 2 ? "收货" : "发货") + value;
    }
}
