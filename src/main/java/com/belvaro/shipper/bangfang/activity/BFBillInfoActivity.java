/*
 * Shows one waybill's pound bill as a read-only screen. The screen covers the car, the driver, the
 * weight rows, the pound numbers and up to four invoice images. onCreate reads the project's
 * net-weight-only flag and the waybillCarId extra. initView collects the image slots, locks the
 * editable rows and posts loadBillDetail. The detail response has several flags copied from the
 * wrapper onto the bill, which is then stored in bill and passed to showBill. Subclasses choose
 * which invoice to show through getBillType, and they fill the weight and time rows after calling
 * showBill.
 */
package com.belvaro.shipper.bangfang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.BillUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.service.api.IBillService;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because getBillType has no body here, so only the send or receive subclass can be
 * launched.
 */
public abstract class BFBillInfoActivity extends BaseActivity {

    @BindView(R.id.carNumber)
    public TextView                        					carNumber;
    @BindView(R.id.driverName)
    public KeyValueView                    					driverName;
    @BindView(R.id.mobileNo)
    public KeyValueView                    					mobileNo;
    @BindView(R.id.billLable)
    public TextView                        					billLable;
    @BindView(R.id.maozhongBf)
    public KeyValueViewEditText 					            maozhongBf;
    @BindView(R.id.pizhongBf)
    public KeyValueViewEditText 					            pizhongBf;
    @BindView(R.id.jingzhongBf)
    public KeyValueViewEditText 					            jingzhongBf;
    @BindView(R.id.pandNo)
    public KeyValueViewEditText 					            pandNo;
    @BindView(R.id.pandTime)
    public KeyValueView                        				pandTime;
    @BindView(R.id.billInfosLay)
    public LinearLayout                        				billInfosLay;
    @BindView(R.id.billLableBill)
    public TextView                        					billLableBill;
    @BindView(R.id.image1)
    public ImageView 											image1;
    @BindView(R.id.imageView1)
    public LinearLayout 										imageView1;
    @BindView(R.id.image2)
    public ImageView 											image2;
    @BindView(R.id.imageView2)
    public LinearLayout 										imageView2;
    @BindView(R.id.image3)
    public ImageView 											image3;
    @BindView(R.id.imageView3)
    public LinearLayout 										imageView3;
    @BindView(R.id.image4)
    public ImageView 											image4;
    @BindView(R.id.imageView4)
    public LinearLayout 										imageView4;
    @BindView(R.id.imageLinView)
    public LinearLayout 										imageLinView;

    @BindView(R.id.mTitleBar)
    public TitleBar mTitleBar;
    @BindView(R.id.maozhongBfLine)
    public View maozhongBfLine;
    @BindView(R.id.pizhongBfLine)
    public View pizhongBfLine;

    /**
     * One service instance is created per activity object, when the field is initialised.
     */
    public IBillService billService = HttpClient.createService(IBillService.class);
    /**
     * Set in onCreate from the intent and passed to getBillDetail, and it is 0 when the extra is
     * missing.
     */
    public Long waybillCarId = null;
    /**
     * Null until the detail response arrives, and the callback assigns it just before showBill
     * runs.
     */
    public AgreeBill bill = null;
    /**
     * After initView, this list and imageContainers each hold four entries in the same order, so
     * index i pairs an image with its container.
     */
    public ArrayList<ImageView> imageViews = new ArrayList<>();
    public ArrayList<View> imageContainers = new ArrayList<>();
    /**
     * A value of 1 makes showBill hide the gross and tare rows; it is read from the project line
     * store in onCreate.
     */
    public int netWeightOnly = 0;

    @Override public int getLayout() {
        return R.layout.bf_activity_view_bill;
    }


    @Override
    public void initView() {
        // The order matters because showBill reads both lists by index 0 to 3, matching the order
        // of the comma-separated invoice names.
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);

        imageContainers.add(imageView1);
        imageContainers.add(imageView2);
        imageContainers.add(imageView3);
        imageContainers.add(imageView4);

        // All four rows are display-only on this screen.
        maozhongBf.setEditEnable(false);
        pizhongBf.setEditEnable(false);
        jingzhongBf.setEditEnable(false);
        pandNo.setEditEnable(false);

        // View.post queues the request on the UI thread, so the load starts after initView has
        // returned.
        imageLinView.post(new Runnable() {
            @Override
            public void run() {
                loadBillDetail();
            }
        });
    }

    /**
     * A return of 1 makes showBill use the send invoice, and any other value uses the receive
     * invoice.
     */
    public abstract int getBillType();

    public void loadBillDetail(){
        // The observer overrides only the OK-result handler, so every other outcome is left to
        // BaseHttpObserver.
        HttpClient.sendRequest(billService.getBillDetail(waybillCarId, 1), new BaseHttpObserver<AgreeBillResp>() {
             @Override public void handleResultOkResp(AgreeBillResp resp) {
                 // These flags arrive on the response wrapper, so they are copied onto the bill
                 // before anything reads them; showBill checks isCoalProject right away.
                 AgreeBill bill = resp.getBill();
                 bill.setShowOilUsedCredit(resp.getShowOilUsedCredit());
                 bill.setCoalProject(resp.isCoalProject());
                 bill.setPerfectThirdNo(resp.isPerfectThirdNo());
                 bill.setPoundLesser(resp.getPoundLesser());

                // The local variable shadows the field, so the assignment has to be qualified.
                BFBillInfoActivity.this.bill = bill;
                 showBill(bill);
             }
        });
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        netWeightOnly = ProjectStore.getProjectline(this).getNetWeightOnly();
        // getLongExtra returns 0L when the extra is absent.
        waybillCarId = getIntent().getLongExtra("waybillCarId", 0L);
        // Both fields are assigned before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    public void showBill(AgreeBill bill) {

        // Either condition leaves only the net weight row visible; the two hidden rows take their
        // divider lines with them.
        if (netWeightOnly == 1 || bill.isCoalProject()) {
            maozhongBf.setVisibility(View.GONE);
            pizhongBf.setVisibility(View.GONE);
            maozhongBfLine.setVisibility(View.GONE);
            pizhongBfLine.setVisibility(View.GONE);
        }
        carNumber.setText(bill.getLicensePlateNo());
        driverName.setValue(bill.getDriverName());
        mobileNo.setValue(bill.getDriverMobileNo());
        final String weightHouseThirdNo = bill.getWeightHouseThirdNo();

        // BillUtils.poundNo2List splits the stored pound numbers, and they are shown one per line,
        // which is why the row is switched to multi-line.
        if (StringUtils.isNotEmpty(weightHouseThirdNo)) {
            List<String> list = BillUtils.poundNo2List(weightHouseThirdNo);
            pandNo.setVisibility(View.VISIBLE);
            pandNo.setValue(StringUtils.join("\n", list));
            pandNo.getClearEditText().setSingleLine(false);
        } else {
            pandNo.setVisibility(View.GONE);
        }
        String uploadInvoice;
        if (getBillType() == 1) {
            uploadInvoice = bill.getUploadSendInvoice();
        } else {
            uploadInvoice = bill.getUploadReceiveInvoice();
        }
        // Up to four comma-separated names map onto the four slots. For example, "a.jpg,b.jpg"
        // shows slots 0 and 1 and sets slots 2 and 3 to INVISIBLE, which keeps their space. A
        // fifth name is ignored, and an empty value hides the whole image row.
        if (StringUtils.isNotEmpty(uploadInvoice)) {
            imageLinView.setVisibility(View.VISIBLE);
            String[] invoiceAttaArr = uploadInvoice.split(",");
            for (int i = 0; i < 4; i++) {
                if (i < invoiceAttaArr.length) {
                    imageContainers.get(i).setVisibility(View.VISIBLE);
                    // Each listener captures its own final URL, so tapping a slot opens that
                    // slot's image full size.
                    final String imageUrl = StringUtils.fullUrl(bill.getInvoicePrefix(), invoiceAttaArr[i]);
                    ImageUtils.showImage(imageViews.get(i), imageUrl);
                    imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            com.belvaro.common.utils.ImageUtils.showBigImageView(BFBillInfoActivity.this.getActivity(), imageUrl);
                        }
                    });
                } else {
                    imageContainers.get(i).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            imageLinView.setVisibility(View.GONE);
        }
    }

}
