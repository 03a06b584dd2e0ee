/*
 * Lays out the send or receive quantity section of an AgreeBill, plus a nested ShowPoundView for
 * the pound-difference terms. render picks one of four builders from the unit and from
 * sendOrRevice. Unit 1 gives gross/tare/net weight rows; any other unit gives a single count row
 * with a unit-suffixed label. sendOrRevice 1 means send; anything else means receive. Each builder
 * appends label/content maps into mDates or mDateSends, inflates one unified_view_item2 row per
 * map into the matching container, shows that section and passes agreeBill.toPoundDifferenceBean()
 * to the nested view. When getPoundLesser() is 1, the receive builders first add the send rows.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnifiedViewLayout extends LinearLayout {
    @ViewResource("reviceLin")
    public View reviceLin;
    @ViewResource("sendViewLay")
    public View sendViewLay;

    @ViewResource("ponudLable")
    public TextView ponudLable;
    @ViewResource("sendViewContent")
    public LinearLayout sendContent;
    @ViewResource("reviceContent")
    public LinearLayout reviceContent;
    /**
     * Rows for whichever main section render builds; all four builders append here. It is never
     * cleared, so repeated render calls keep earlier entries.
     */
    public List<HashMap<String, String>> mDates = new ArrayList<>();
    /**
     * Send-side rows added only by the two helpers that the receive builders call when
     * getPoundLesser() is 1.
     */
    public List<HashMap<String, String>> mDateSends = new ArrayList<>();

    public final static String LABLE = "LABLE";
    public final static String CONTENT = "CONTENT";
    /**
     * Set by render before any builder runs. The count builders read this field, while the weight
     * builders compute their own local copy.
     */
    public String unitString;//计量单位

    @ViewResource("showPoundView")
    public ShowPoundView showBoundDiffentView;

    @ViewResource("transportPriceTv")
    public TextView transportPriceTv;
    @ViewResource("transportPriceLin")
    public View transportPriceLin;

    public UnifiedViewLayout(Context context) {
        this(context, null);
    }
    public UnifiedViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.unified_view_layout2, this);
        ViewInjector.inject(this, view);
    }

    /**
     * Every row loop reads the LABLE and CONTENT keys back for the title and text of an
     * EditTextItemView.
     */
    public HashMap<String, String> build(String lable, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put(LABLE, lable);
        map.put(CONTENT, content);
        return map;
    }

    /**
     * 构建发货信息
     */
    private void buildSendCountView(AgreeBill agreeBill) {
        // Count mode: one send row whose label carries the unit suffix and unitString, with its
        // value from parseUnitValueNotHasUnit. An empty send net weight shows as "" rather than
        // "0".
        sendViewLay.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(agreeBill.getNetWeightBySend())) {
            mDates.add(build("发货" + UnitConstant.getUnitStringWithSuffix(agreeBill.getUnit()) + "(" + unitString + ")", UnitConstant.parseUnitValueNotHasUnit(agreeBill.getUnit(),agreeBill.getNetWeightBySend())));
        }else{
            mDates.add(build("发货" + UnitConstant.getUnitStringWithSuffix(agreeBill.getUnit()) + "(" + unitString + ")", ""));
        }
        // Inflates a row for every map in mDates, including any left from an earlier call. Each
        // row is inflated with a null parent and then attached by addView.
        for (HashMap<String, String> map : mDates) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unified_view_item2, null);
            EditTextItemView tvText = view.findViewById(R.id.tv_text);
            tvText.setTitle(map.get(LABLE));
            tvText.setText(map.get(CONTENT));
            sendContent.addView(view);
        }
        // Each builder ends by handing the bill's pound terms to the nested ShowPoundView, which
        // hides itself when the difference type matches none of its cases.
        showBoundDiffentView.showView(agreeBill.toPoundDifferenceBean());
    }


    /**
     * 构建或更新发货重量信息
     */
    private void buildSendDunView(AgreeBill agreeBill) {
        // Weight mode reads the BySend getters. Coal projects show only the net row; others show
        // gross, tare and net in that order. Empty values show getEmptyDefaultData; others go
        // through parseDoubleStringWithTrunk and then "%s" formatting.
        String grossWeight = agreeBill.getGrossWeightBySend();
        String tareWeight = agreeBill.getTareWeightBySend();
        String netWeight = agreeBill.getNetWeightBySend();
        // This local shadows the unitString field, so this builder does not depend on the value
        // render stored.
        String unitString = UnitConstant.getUnitString(agreeBill.getUnit());

        if(agreeBill.isCoalProject()){
            if (!TextUtils.isEmpty(netWeight)) {
                mDates.add(build("发货净重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(netWeight))));
            } else {
                mDates.add(build("发货净重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
        }else{
            if (!TextUtils.isEmpty(grossWeight)) {
                mDates.add(build("发货毛重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(grossWeight))));
            } else {
                mDates.add(build("发货毛重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
            if (!TextUtils.isEmpty(tareWeight)) {
                mDates.add(build("发货皮重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(tareWeight))));
            } else {
                mDates.add(build("发货皮重" + "(" + unitString + ")", getEmptyDefaultData()));
            }

            if (!TextUtils.isEmpty(netWeight)) {
                mDates.add(build("发货净重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(netWeight))));
            } else {
                mDates.add(build("发货净重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
        }


        sendViewLay.setVisibility(View.VISIBLE);
        for (HashMap<String, String> map : mDates) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unified_view_item2, null);
            EditTextItemView tvText = view.findViewById(R.id.tv_text);
            tvText.setTitle(map.get(LABLE));
            tvText.setText(map.get(CONTENT));
            sendContent.addView(view);
        }
        showBoundDiffentView.showView(agreeBill.toPoundDifferenceBean());
    }

    /**
     * agreeBill must be non-null. Example: unit 1 with sendOrRevice 2 reaches buildRecvDunView;
     * unit 3 with sendOrRevice 1 reaches buildSendCountView.
     */
    public void render(AgreeBill agreeBill,int sendOrRevice) {

        unitString = UnitConstant.getUnitString(agreeBill.getUnit());
        if(agreeBill.getUnit() != 1){
            if(sendOrRevice == 1){
                buildSendCountView(agreeBill);
            }else{
                buildRecvCountView(agreeBill);
            }
        }else{
            if(sendOrRevice == 1){
                buildSendDunView(agreeBill);
            }else{
                buildRecvDunView(agreeBill);
            }
        }
    }

    /**
     * 构建或更新收货重量信息
     */
    private void buildRecvDunView(AgreeBill agreeBill)
    {
        // When getPoundLesser() is 1, the send weights from the getSend getters are added to the
        // send section first. The receive rows then follow the same coal/non-coal split as the
        // send builder.
        String unitString = UnitConstant.getUnitString(agreeBill.getUnit());
        if(agreeBill.getPoundLesser() == 1){
            showDunBySmalView(agreeBill, unitString);
        }
        if(agreeBill.isCoalProject())
        {
            if (!TextUtils.isEmpty(agreeBill.getReceiveNetWeight())) {
                mDates.add(build("收货净重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(agreeBill.getReceiveNetWeight()))));
            } else {
                mDates.add(build("收货净重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
        }else {
            if (!TextUtils.isEmpty(agreeBill.getReceiveGrossWeight())) {
                mDates.add(build("收货毛重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(agreeBill.getReceiveGrossWeight()))));
            } else {
                mDates.add(build("收货毛重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
            if (!TextUtils.isEmpty(agreeBill.getReceiveTareWeight())) {
                mDates.add(build("收货皮重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(agreeBill.getReceiveTareWeight()))));
            } else {
                mDates.add(build("收货皮重" + "(" + unitString + ")", getEmptyDefaultData()));
            }

            if (!TextUtils.isEmpty(agreeBill.getReceiveNetWeight())) {
                mDates.add(build("收货净重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(agreeBill.getReceiveNetWeight()))));
            } else {
                mDates.add(build("收货净重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
        }
        // Only the receive section is made visible here; the send section was shown by
        // showDunBySmalView if it ran.
        reviceLin.setVisibility(View.VISIBLE);
        for (HashMap<String, String> map : mDates) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unified_view_item2, null);
            EditTextItemView tvText = view.findViewById(R.id.tv_text);
            tvText.setTitle(map.get(LABLE));
            tvText.setText(map.get(CONTENT));
            reviceContent.addView(view);
        }
        showBoundDiffentView.showView(agreeBill.toPoundDifferenceBean());
    }


    /**
     * 构建或更新收货信息
     */
    private void buildRecvCountView(AgreeBill agreeBill)
    {
        // Optional send row via showCountBySmalView, then one receive row, with "" for an empty
        // receive net weight. Relies on the unitString field set by render.
        if(agreeBill.getPoundLesser() == 1){
            showCountBySmalView(agreeBill, unitString);
        }

        if (!TextUtils.isEmpty(agreeBill.getReceiveNetWeight())) {
            mDates.add(build("收货" + UnitConstant.getUnitStringWithSuffix(agreeBill.getUnit()) + "(" + unitString + ")",
                    UnitConstant.parseUnitValueNotHasUnit(agreeBill.getUnit(),agreeBill.getReceiveNetWeight())));
        } else {
            mDates.add(build("收货" + UnitConstant.getUnitStringWithSuffix(agreeBill.getUnit()) + "(" + unitString + ")", ""));
        }

        reviceLin.setVisibility(View.VISIBLE);
        for (HashMap<String, String> map : mDates) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unified_view_item2, null);
            EditTextItemView tvText = view.findViewById(R.id.tv_text);
            tvText.setTitle(map.get(LABLE));
            tvText.setText(map.get(CONTENT));
            reviceContent.addView(view);
        }
        showBoundDiffentView.showView(agreeBill.toPoundDifferenceBean());
    }


    /**
     * An empty send net weight shows "0.00" here, unlike the "" used by the main count rows.
     * Neither send helper calls the nested pound view; the calling receive builder does that
     * afterwards.
     */
    private void showCountBySmalView(AgreeBill agreeBill,String unitString){
        if (!TextUtils.isEmpty(agreeBill.getSendNetWeight())) {
            mDateSends.add(build("发货" + UnitConstant.getUnitStringWithSuffix(agreeBill.getUnit()) + "(" + unitString + ")", UnitConstant.parseUnitValueNotHasUnit(agreeBill.getUnit(),agreeBill.getSendNetWeight())));
        } else {
            mDateSends.add(build("发货" + UnitConstant.getUnitStringWithSuffix(agreeBill.getUnit()) + "(" + unitString + ")", "0.00"));
        }

        sendViewLay.setVisibility(View.VISIBLE);
        for (HashMap<String, String> map : mDateSends) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unified_view_item2, null);
            EditTextItemView tvText = view.findViewById(R.id.tv_text);
            tvText.setTitle(map.get(LABLE));
            tvText.setText(map.get(CONTENT));
            sendContent.addView(view);
        }
    }


    /**
     * Non-coal bills add gross and tare before net; coal projects add only the net row. Values are
     * formatted the same way as the main weight rows.
     */
    private void showDunBySmalView(AgreeBill agreeBill,String unitString){
        String sendGrossWeight = agreeBill.getSendGrossWeight();
        String sendTareWeight = agreeBill.getSendTareWeight();
        String sendNetWeight = agreeBill.getSendNetWeight();
        if(!agreeBill.isCoalProject()){
            if (!TextUtils.isEmpty(sendGrossWeight)) {
                mDateSends.add(build("发货毛重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(sendGrossWeight))));
            } else {
                mDateSends.add(build("发货毛重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
            if (!TextUtils.isEmpty(sendTareWeight)) {
                mDateSends.add(build("发货皮重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(sendTareWeight))));
            } else {
                mDateSends.add(build("发货皮重" + "(" + unitString + ")", getEmptyDefaultData()));
            }
        }

        if (!TextUtils.isEmpty(sendNetWeight)) {
            mDateSends.add(build("发货净重" + "(" + unitString + ")", ValueHelper.formatToString("%s", DigitUtil.parseDoubleStringWithTrunk(sendNetWeight))));
        } else {
            mDateSends.add(build("发货净重" + "(" + unitString + ")", getEmptyDefaultData()));
        }

        sendViewLay.setVisibility(View.VISIBLE);
        for (HashMap<String, String> map : mDateSends) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unified_view_item2, null);
            EditTextItemView tvText = view.findViewById(R.id.tv_text);
            tvText.setTitle(map.get(LABLE));
            tvText.setText(map.get(CONTENT));
            sendContent.addView(view);
        }
    }

    /**
     * Placeholder for empty values in the weight rows; the count rows use "" or "0.00" instead.
     */
    private String getEmptyDefaultData(){
        return "0";
    }
}
