/*
 * Shows a bill's shipping or receiving figures as label and content rows in a RecyclerView, plus a
 * weight-difference view and an actual-freight line. render picks one of four builders: unit 1
 * means tonnage and any other unit means count, and direction 1 means send and anything else means
 * receive. Each builder appends row maps to the shared mDates list and shows or hides the extra
 * views. render then calls notifyDataSetChanged, so the adapter set up in the constructor redraws
 * from mDates. Nothing shown here clears mDates, so a second render call adds its rows after the
 * first set.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.ui.certificates.poundview.CertificatesBoundDiffentInfoView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统一一个布局显示 数量运单 或者 吨位运单的两种情况
 */
public class UnifiedViewLayout extends LinearLayout {
    /**
     * ViewInjector fills the annotated fields inside the two-argument constructor, so they are
     * null until construction has finished.
     */
    @ViewResource("recyclerView")
    public RecyclerView recyclerView;

    /**
     * Each builder either fills this from bill.toPoundDifferenceBean() or sets it to GONE.
     */
    @ViewResource("showBoundDiffentInfoView")
    public CertificatesBoundDiffentInfoView showBoundDiffentView;//显示差异


    /**
     * Only showTransportPrice makes this visible, and nothing here hides it again, so on other
     * paths it keeps the visibility set in the layout.
     */
    @ViewResource("transportPriceLin")
    public View transportPriceLin;

    @ViewResource("transportPriceTv")
    public TextView transportPriceTv;//实际运价

    /**
     * LABLE and CONTENT are the two keys of every row map, and onBindViewHolder reads them back
     * with the same constants.
     */
    public static final String LABLE = "LABLE";
    public static final String CONTENT = "CONTENT";

    /**
     * This is the adapter's backing list, so the order in which rows are appended is the order
     * they are displayed in.
     */
    public List<HashMap<String, String>> mDates = new ArrayList<HashMap<String, String>>();

    /**
     * Delegates with null attrs so both constructors share one setup path.
     */
    public UnifiedViewLayout(Context context) {
        this(context, null);
    }

    /**
     * 添加吨位相关字段
     */
    private void buildRecvDunView(AgreeBill bill) {
        // 收货毛重
        if (!TextUtils.isEmpty(bill.getReceiveGrossWeight())) {
            // A non-empty weight is parsed by parseDoubleStringWithTrunk and placed into "%s吨", so
            // the row shows the number followed by the ton unit. An empty or null string falls
            // back to "0吨" instead.
            mDates.add(build("收货毛重", ValueHelper.formatToString("%s吨", DigitUtil.parseDoubleStringWithTrunk(bill.getReceiveGrossWeight()))));
        }else{
            mDates.add(build("收货毛重", getEmptyDefaultData()));
        }
        // 收货皮重
        if (!TextUtils.isEmpty(bill.getReceiveTareWeight())) {
            mDates.add(build("收货皮重", ValueHelper.formatToString("%s吨", DigitUtil.parseDoubleStringWithTrunk(bill.getReceiveTareWeight()))));
        }else{
            mDates.add(build("收货皮重", getEmptyDefaultData()));
        }
        // 收货净重
        if (!TextUtils.isEmpty(bill.getReceiveNetWeight())) {
            mDates.add(build("收货净重", ValueHelper.formatToString("%s吨", DigitUtil.parseDoubleStringWithTrunk(bill.getReceiveNetWeight()))));
        }else{
            mDates.add(build("收货净重", getEmptyDefaultData()));
        }
        // 货物单价
        if (bill.getValuePrice() > 0){
            // Prices are tested with > 0, so a zero or negative value shows "0元" rather than the
            // raw number.
            mDates.add(build("货物销售单价", ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getValuePrice()))));
        }else{
            mDates.add(build("货物销售单价", getDefaultPrice()));
        }
        // 运输单价
        if (bill.getUnitPrice() > 0){
            mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getUnitPrice()))));
        }else{
            mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), getDefaultPrice()));
        }

        // On the receive-tonnage path the difference view is always shown and the actual freight
        // always follows, with no operator-type check.
        showBoundDiffentView.showView(bill.toPoundDifferenceBean());

        //实际运价
        showTransportPrice(bill);
    }

    /**
     * The body is empty, so both calls to it leave mDates unchanged.
     */
    private void appendOilCreditInfo(AgreeBill bill, List<HashMap<String, String>> mdates2) {
    }

    /**
     * Fallback content for an empty weight string.
     */
    private String getEmptyDefaultData() {
        return "0吨";
    }
    private String getDefaultPrice() {
        return "0元";
    }

    /**
     * 添加 数量相关字段
     */
    private void buildRecvCountView(AgreeBill bill) {
        // 收货数量
        if (!TextUtils.isEmpty(bill.getReceiveNetWeight())) {
            // The received quantity comes from receiveNetWeight, and the label is "收货" plus the
            // unit string for bill.getUnit(). An empty value gives an empty content string here,
            // not "0吨".
            mDates.add(build("收货"+UnitConstant.getUnitStringWithSuffix(bill.getUnit()),UnitConstant.parseUnitValueWithSuffix(bill.getUnit(),bill.getReceiveNetWeight())));
        }else{
            mDates.add(build("收货"+UnitConstant.getUnitStringWithSuffix(bill.getUnit()),""));
        }

        // 货物单价
        if(bill.getMaterialType()!=1){
            if (bill.getValuePrice() >0){
                mDates.add(build("货物销售单价", ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getValuePrice()))));
            }else{
                mDates.add(build("货物销售单价",getDefaultPrice()));
            }
        }
        if (bill.getUnitPrice() >0){
            mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getUnitPrice()))));
        }else{
            mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), getDefaultPrice()));
        }

        //实际运价
        showTransportPrice(bill);
        // Unit 5 hides the difference view, while every other count unit shows it.
        if (bill.getUnit() == 5) {
            showBoundDiffentView.setVisibility(View.GONE);
        } else {
            showBoundDiffentView.showView(bill.toPoundDifferenceBean());
        }
    }

    /**
     * Lists the send-side tonnage rows. With operator type 0, only the three weight rows appear
     * and the difference view is hidden. Any other operator type adds both price rows and the
     * difference view, and only type 1 also shows the actual freight.
     */
    private void buildSendDunView(AgreeBill bill) {
        if (!TextUtils.isEmpty(bill.getSendGrossWeight())) {// 毛重
            mDates.add(build("发货毛重", ValueHelper.formatToString("%s吨", DigitUtil.parseDoubleStringWithTrunk(bill.getSendGrossWeight()))));
        }else{
            mDates.add(build("发货毛重", getEmptyDefaultData()));
        }

        if (!TextUtils.isEmpty(bill.getSendTareWeight())) {//皮重
            mDates.add(build("发货皮重", ValueHelper.formatToString("%s吨", DigitUtil.parseDoubleStringWithTrunk(bill.getSendTareWeight()))));
        }else{
            mDates.add(build("发货皮重", getEmptyDefaultData()));
        }

        if (!TextUtils.isEmpty(bill.getSendNetWeight())) {//净重
            mDates.add(build("发货净重", ValueHelper.formatToString("%s吨", DigitUtil.parseDoubleStringWithTrunk(bill.getSendNetWeight()))));
        }else{
            mDates.add(build("发货净重", getEmptyDefaultData()));
        }

        // The operator type decides which branch runs, for example type 2 gets price rows and the
        // difference view but no actual-freight line.
        if (bill.getOperatorType()!=0) {
            if (bill.getValuePrice() > 0){
                mDates.add(build("货物销售单价", ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getValuePrice()))));
            }else{
                mDates.add(build("货物销售单价", getDefaultPrice()));
            }

            if (bill.getUnitPrice() >0){
                mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getUnitPrice()))));
            }else{
                mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), getDefaultPrice()));
            }

            //实际运价
            if(bill.getOperatorType()==1)
                showTransportPrice(bill);
            showBoundDiffentView.showView(bill.toPoundDifferenceBean());
        }else{
            showBoundDiffentView.setVisibility(View.GONE);
            appendOilCreditInfo(bill, mDates);
        }
    }

    private void buildSendCountView(AgreeBill bill) {
        // 发货数量
        if (!TextUtils.isEmpty(bill.getSendNetWeight())) {
            // As on the receive side, the quantity is read from the net-weight field and an empty
            // value leaves the content blank.
            mDates.add(build("发货"+UnitConstant.getUnitStringWithSuffix(bill.getUnit()),UnitConstant.parseUnitValueWithSuffix(bill.getUnit(),bill.getSendNetWeight())));
        }else{
            mDates.add(build("发货"+UnitConstant.getUnitStringWithSuffix(bill.getUnit()),""));
        }

        // 仅这些单位显示单价与差异
        boolean shouldDraw = (bill.getUnit()==7||bill.getUnit()==2||bill.getUnit()==8||bill.getUnit()==10);
        // Price rows and the difference view need both a non-zero operator type and a unit of 7,
        // 2, 8 or 10. For example, unit 5 with operator type 1 gives only the quantity row, and
        // the difference view is hidden.
        if (bill.getOperatorType()!=0&&shouldDraw) {

            if(bill.getMaterialType()!=1){
                if (bill.getValuePrice() >0){
                    mDates.add(build("货物销售单价", ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getValuePrice()))));
                }else{
                    mDates.add(build("货物销售单价", getDefaultPrice()));
                }
            }


            if (bill.getUnitPrice() >0){
                mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getUnitPrice()))));
            }else{
                mDates.add(build(ResourceUtil.getString(getContext(), R.string.transport_unit_price), getDefaultPrice()));
            }

            showBoundDiffentView.showView(bill.toPoundDifferenceBean());

        }else{
            showBoundDiffentView.setVisibility(View.GONE);
        }

        // This runs after either branch.
        appendOilCreditInfo(bill, mDates);
    }

    /**
     * Returns a fresh map per row, so rows never share state.
     */
    public HashMap<String, String> build(String lable, String content) {
        HashMap<String, String> para = new HashMap<String, String>();
        para.put(LABLE, lable);
        para.put(CONTENT, content);
        return para;
    }

    /**
     * The amount shown comes from getTotalPrice, not from the unit price used in the rows.
     */
    private void showTransportPrice(AgreeBill bill){
        transportPriceLin.setVisibility(View.VISIBLE);
        transportPriceTv.setText(ValueHelper.formatToString("%s元", DigitUtil.parseDoubleStringWithTrunk(bill.getTotalPrice())));
    }

    /**
     * @param mReceivedBill
     * @param direction 1 为发货，其他为收货
     */
    public void render(AgreeBill mReceivedBill, int direction){
        // Only unit 1 takes the tonnage builders; every other value, including unknown ones, is
        // treated as a count unit.
        if (mReceivedBill.getUnit() != 1) {
            if (direction==1) {
                buildSendCountView(mReceivedBill);
            } else {
                buildRecvCountView(mReceivedBill);
            }
            // The notify must come after the builder has appended its rows, so that getItemCount
            // sees the new size.
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            if (direction==1) {
                buildSendDunView(mReceivedBill);
            } else {
                buildRecvDunView(mReceivedBill);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * inflate attaches unified_view_layout to this view, and inject then binds the annotated
     * fields from it. Both steps must come before recyclerView is touched below, or it would still
     * be null.
     */
    public UnifiedViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector.inject(this, View.inflate(context,
                R.layout.unified_view_layout, this));
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its scrolling parent instead of
        // intercepting the gesture itself.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mgr);
        // The adapter is anonymous and reads mDates directly, so it has no list of its own to keep
        // in step.
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
                // Every holder is a BillItem built from unified_view_item, and there is a single
                // view type.
                return new BillItem(inflateItemView(parent,R.layout.unified_view_item));
            }
            public View inflateItemView(ViewGroup parent,int resource){
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
            }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The cast holds because onCreateViewHolder only ever creates BillItem.
                BillItem billitem = (BillItem) holder;
                ViewUtil.setText(billitem.labelView, mDates.get(position).get(LABLE));
                ViewUtil.setText(billitem.contentView, mDates.get(position).get(CONTENT));
            }

            @Override
            public int getItemCount() {
                // The count follows mDates, so an empty list shows no rows.
                return mDates.size();
            }

        });
    }




    /**
     * Looks up the label and content text views once per item view, so binding only sets text and
     * does not search the view tree again.
     */
    class BillItem extends RecyclerView.ViewHolder {

        public TextView labelView;
        public TextView contentView;
        public View lineView ;

        public BillItem(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tv_lable);
            contentView = (TextView) itemView.findViewById(R.id.tv_text);
            lineView = itemView.findViewById(R.id.line);
        }

    }





}
