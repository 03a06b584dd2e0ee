/*
 * Lists waybills that can be added to an invoice application, filters them through a search panel,
 * and hands the chosen set back to the calling screen. SearchCondition holds every filter value;
 * getHttpServicesHolder reads all of them for each page request, so searchCondition must exist
 * before any request is built. A MultiChoiceProxy wraps the list adapter and passes each check
 * change through interceptCheckChange and onCheckChanged, which keep running totals on the shared
 * ApplyInvoiceHolder. btn_next returns that holder as the result and stores the selected set in
 * RunTimeCache, where createTempBaseAdapter reads it back to pre-check rows the next time the
 * screen opens.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.NumberPickerView;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.entity.TransportEntity;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.ui.company.TransportMainActivity;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.utils.XListStyle;
import com.multichoice.decorate.SelectMode;
import com.multichoice.decorate.v2.MultiChoiceProxy;
import com.multichoice.decorate.v2.OnKeyCheckInterceptor;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Registers itself with the choice proxy as the check interceptor, so a returned true from
 * interceptCheckChange rejects a selection and onCheckChanged updates the invoice totals.
 */
public class ChoiceInvoiceWaybillActivity extends RefreshListRetrofitActivity<XListView, Bill,BillResp> implements OnKeyCheckInterceptor<Bill> {
    /**
     * Footer labels, bound when the footer is injected in onCreateContentFooter; both must be
     * bound before setApplyMoney or setSelectWaybillMoney run.
     */
    @ViewResource("tv_apply_money")
    public TextView applyMoneyView;
    @ViewResource("tv_select_moeny")
    public TextView selectMoneyView;

    /**
     * 开票信息
     */
    public ApplyInvoiceHolder applyInvoiceHolder    ;

    public TitleBar    titleBar      ;
    /**
     * The inflated search panel; its visibility is the show or hide state that the title bar's
     * right button toggles.
     */
    public View rootView;

    public SearchCondition              searchCondition;
    /**
     * Created in createTempBaseAdapter, which has to run before setBaseAdapterToListView because
     * that method hands the adapter to this proxy.
     */
    public MultiChoiceProxy<Bill> choiceProxy;

    /**
     * Packs the selected bills into the holder as a count and a comma-joined id string, for
     * example ids 12 and 30 become "12,30" in HashSet iteration order, then finishes with
     * RESULT_OK.
     */
    @OnClickEvent("btn_next")
    public void btn_next(View v){
        if (RepeatClickUtils.check()) return;
        StringUtils.StringArrayBuilder shipperBillIdsBuilder = StringUtils.getStringArrayBuilder();
        HashSet<Bill> billHashSet = choiceProxy.getSelectedItems();
        // Counts the same set that supplies the ids, so the count always equals the number of ids
        // joined.
        int totalCnt = 0;
        for (Bill bill:billHashSet){
            shipperBillIdsBuilder.addString(bill.getId() + "");
            ++totalCnt;
        }
        applyInvoiceHolder.setSelectWaybillCount(totalCnt);
        applyInvoiceHolder.setShipperBillIds(shipperBillIdsBuilder.build(","));

        // Caches the live selection under "selectWaybills" so that createTempBaseAdapter can
        // restore the checks when this screen is opened again.
        RunTimeCache.instance.put("selectWaybills",billHashSet);

        Intent intent = new Intent();
        intent.putExtra("ApplyInvoiceHolder",applyInvoiceHolder);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        choiceProxy = new MultiChoiceProxy<>(context);
        choiceProxy.setMultiMode(SelectMode.Multi);
        // Returns null when nothing has been cached yet, and in that case no row starts checked.
        HashSet selectedWayBills = (HashSet<Bill>)RunTimeCache.instance.getForce("selectWaybills");
        if(selectedWayBills!=null){
            for (Object object:selectedWayBills){
                choiceProxy.markItemChecked((Bill)object,true);
            }
        }
        // The interceptor is attached only after the restore loop has marked the cached bills.
        choiceProxy.setOnCheckInterceptor(this);

        return new CommonAdapter<Bill>(context, mDatas, R.layout.list_item_invoce_waybill) {
            @Override
            public void convert(ViewHolder holder, Bill bill) {
                // Check state comes from the proxy, not from the view, so recycled row views show
                // the right state for the bill they are bound to.
                CheckBox checkBox = (CheckBox) holder.getView(android.R.id.checkbox);
                checkBox.setVisibility(choiceProxy.isSelectFlag() ? View.VISIBLE : View.GONE);
                checkBox.setChecked(choiceProxy.isChecked(bill));
                holder.setText(R.id.tv_waybill_no,bill.getWaybillNo());
                // A create time of zero or less counts as missing and shows an empty label, not a
                // formatted date.
                if(bill.getCreateTime()>0){
                    holder.setText(R.id.tv_time, DateTimeUtils.formatDateTime(bill.getCreateTime(),"MM-dd HH:mm"));
                }else {
                    holder.setText(R.id.tv_time,"");
                }
                holder.setText(R.id.tv_licence_plate,bill.getLicensePlateNo());
                holder.setText(R.id.tv_driver_name,bill.getDriverName());
                holder.setText(R.id.tv_neg_weight,buildColoredText("净重: ", DigitUtil.parseDoubleStringWithTrunk(bill.getReceiveNetWeight()), bill.getUnitString()));
                // onCheckChanged adds and subtracts this parsed weight, so it is parsed once from
                // the text weight the first time the row is bound.
                if(bill.getReceiveNetWeightValue()==null){
                    bill.setReceiveNetWeightValue(DigitUtil.parseDouble(bill.getReceiveNetWeight()));
                }
                holder.setText(R.id.tv_transport_free,buildColoredText("运费: ", "" + Utils.formatTosepara3(bill.getTotalPrice()), "元"));

            }

            // Local helper that shadows the activity's red one: black prefix and suffix around a
            // grey value.
            private SpannableString buildColoredText(String prefix,String content,String suffix){
                return SpannableStringUtil.buildSpannableString(prefix, content, suffix, new SpannableStringUtil.PartBuilderr() {
                    @Override
                    public int getPrefixPartColor() {
                        return ResourceUtil.getColor(ChoiceInvoiceWaybillActivity.this.context, R.color.color_000000_black);
                    }

                    @Override
                    public int getContentPartColor() {
                        return ResourceUtil.getColor(ChoiceInvoiceWaybillActivity.this.context, R.color.color_666666_black);
                    }

                    @Override
                    public int getSuffixPartColor() {
                        return ResourceUtil.getColor(ChoiceInvoiceWaybillActivity.this.context, R.color.color_000000_black);
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, BillResp> getHttpServicesHolder(final int offset) {
        return new HttpServicesHolder<IInvoiceService, BillResp>() {
            @Override
            public Observable<BillResp> getHttpObservable(IInvoiceService iInvoiceService) {
                Observable<BillResp> observable = iInvoiceService.getInvoiceWaybills(ProjectStore.getProjectId(
                        context), searchCondition.getCarrierId(),searchCondition.getProgramId(),
                        searchCondition.getStartTimeParam(),searchCondition.getEndTimeParam(),
                        searchCondition.getWaybillNoText(),searchCondition.getLicensePlate(),
                searchCondition.getRecverName(),searchCondition.getTimeTypeCode(),offset);
                return  observable ;
            }
        } ;
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // The holder carries the invoice totals, the locked unit and the recipient; the footer
        // setup, the interceptor and onCheckChanged all read it, so the caller must supply it.
        applyInvoiceHolder = (ApplyInvoiceHolder)intent.getSerializableExtra("ApplyInvoiceHolder");

    }

    @Override
    public void initViews() {
        showSearchPanel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 102 match the plan and carrier pickers started from
        // SearchCondition; cancelled results leave the filters unchanged.
        if(Activity.RESULT_OK==resultCode){
            switch (requestCode){
                case 101:
                    searchCondition.onProgramResult(data);
                    break;
                case 102:
                    searchCondition.onCarrierResult(data);
                    break;
            }
        }
    }

    @Override
    public void onCreateContentContainer(ViewGroup viewGroup ) {
        // SearchCondition is injected with the panel's views before initPickers runs, because
        // initPickers writes to those injected fields.
        rootView = ViewUtil.inflate(this,R.layout.root_apply_invoice,viewGroup,false);
        searchCondition = new SearchCondition(this);
        ViewInjector.inject(searchCondition,rootView);
        searchCondition.initPickers();
        viewGroup.addView(rootView);
    }

    @Override
    public void onCreateContentFooter(ViewGroup viewGroup) {
        View footerView = ViewUtil.inflate(this,R.layout.frame_invoice_footer,viewGroup);
        // Injecting this activity binds the two money labels used just below.
        ViewInjector.inject(this,footerView);
        setApplyMoney(applyInvoiceHolder.getFormattedApplyMoney());
        setSelectWaybillMoney(applyInvoiceHolder.getFormattedSelectWaybillMoney());
    }

    @Override
    public void onCreateContentTitle(ViewGroup viewGroup) {
        titleBar = new TitleBar(this);
        viewGroup.addView(titleBar);
        titleBar.setCenterContentText("选择运单");
        titleBar.showNormTitleBar();
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button shows the search panel when it is hidden and hides it when it
                // is shown.
                if(ViewUtil.isViewVisible(rootView)){
                    hideSearchPanel();
                }else {
                    showSearchPanel();
                }
            }
        });
    }

    @Override
    public void setBaseAdapterToListView(BaseAdapter baseAdapter) {
        // The proxy wraps the adapter and attaches it to the list, which is where check clicks on
        // rows are handled.
        choiceProxy.adapterProxy(baseAdapter, xListView);
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        // Ignores the requested value and always disables pull-to-refresh.
        super.setPullRefreshEnable(false);
    }

    @Override
    public boolean interceptCheckChange(Bill bill, boolean isSelected) {
        // 如果选中的时候出现了单位和账单收款方字段不一致的情况就不允许接下去
        if(isSelected&&applyInvoiceHolder.getUnit()!=null&&
                (applyInvoiceHolder.getUnit()!=bill.getUnit()||!StringUtils.equals(applyInvoiceHolder.getBillRecver(),bill.getDraweeName()))){
            ToastUtil.showMessage("已勾选运单的单位或受票方不一致，请重新选择!\n");
            return true;
        }
        return false;
    }

    @Override
    public boolean getRequestDateFlag() {
        return false;
    }

    /**
     * 监听选中运单后,重新计算开票金额和选中运单金额
     */
    @Override
    public void onCheckChanged(Bill bill, boolean isSelected) {
        //如果已选择
        if(isSelected){
            // The first accepted bill sets the unit and recipient that interceptCheckChange
            // enforces from then on; clearing all selections does not reset them.
            if(applyInvoiceHolder.getUnit()==null){
                applyInvoiceHolder.setUnit(bill.getUnit());
                applyInvoiceHolder.setBillRecver(bill.getDraweeName());
            }
            // Running sums: selecting bills priced 100 and 250 gives 350, and unchecking the 100
            // bill subtracts it back to 250; weight follows the same pattern using the value
            // parsed when the row was bound.
            applyInvoiceHolder.setServerTotalPrice(applyInvoiceHolder.getServerTotalPrice()+bill.getTotalPrice());
            applyInvoiceHolder.setSelectNegWeight(applyInvoiceHolder.getSelectNegWeight()+bill.getReceiveNetWeightValue());
        }else {
            applyInvoiceHolder.setServerTotalPrice(applyInvoiceHolder.getServerTotalPrice()-bill.getTotalPrice());
            applyInvoiceHolder.setSelectNegWeight(applyInvoiceHolder.getSelectNegWeight()-bill.getReceiveNetWeightValue());
        }
        // Totals are recomputed before both labels are refreshed, so the labels show the derived
        // amounts rather than the raw sums.
        applyInvoiceHolder.computeAllMoney();
        setApplyMoney(applyInvoiceHolder.getFormattedApplyMoney());
        setSelectWaybillMoney(applyInvoiceHolder.getFormattedSelectWaybillMoney());

    }

    @Override
    public void renderListDatas(List<Bill> mDatas, BillResp rebackData) {
        // Appends the page's bills from the response into the shared list that the adapter
        // renders.
        addListToRenderList(rebackData.getBills(),mDatas);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView1) {
        XListStyle.setXListNewStyleV1(xListView1,getResources());
    }


    /**
     * The right icon shows a close image while the panel is open and a search image while it is
     * closed.
     */
    private void showSearchPanel(){
        rootView.setVisibility(View.VISIBLE);
        titleBar.setRightImg(R.drawable.cha_image);
    }

    private void hideSearchPanel(){
        rootView.setVisibility(View.GONE);
        titleBar.setRightImg(R.drawable.title_search);
    }

    private void setSelectWaybillMoney(String money) {
        selectMoneyView.setText(buildColoredText("运单金额 ", money, "元"));
    }

    /**
     * Activity-level helper that colours only the amount red and leaves the prefix and suffix in
     * their default colours.
     */
    private SpannableString buildColoredText(String prefix,String content,String suffix){
        return SpannableStringUtil.buildSpannableString(prefix, content, suffix, new SpannableStringUtil.PartBuilderr() {
            @Override
            public int getContentPartColor() {
                return Color.RED;
            }
        });
    }

    private void setApplyMoney(String money) {
        applyMoneyView.setText(buildColoredText("开票金额 ", money, "元"));
    }

    /**
     * Holds the panel's filter state. submit validates the input and then starts a search, and the
     * getters below turn that state into request parameters, using -1 or null for any filter that
     * is not set.
     */
    class SearchCondition{
        @ViewResource("choiceProject")
        public TextView projectView;
        @ViewResource("tv_car_type")
        public TextView carTypeView;
        @ViewResource("tv_recver")
        public NumberPickerView recverPicker;
        @ViewResource("tv_time_type")
        public NumberPickerView timeTypePicker;
        @ViewResource("choiceStartTime")
        public TextView startTimeView;
        @ViewResource("choiceEndTime")
        public TextView endTimeView;
        @ViewResource("et_waybill_no")
        public EditText waybillNoEdit;

        @ViewResource("et_license_number")
        public EditText licenseNumberEdit;

        public Activity activity;

        //选择的受票方
        public ShipperInfoEntity selectedRecver;

        //选择的计划
        public ProgramListBean selectedProgram ;
        //选择的承运商
        public TransportEntity selectedCarrier ;

        /**
         * Default time type with code 3; it is used both at construction and as the fallback in
         * getTimeTypeCode.
         */
        public final CustomItemChoosenEntityImpl defaultTimeItem;
        public CustomItemChoosenEntityImpl selectedTimeItem;

        /**
         * Zero means no date picked; the parameter getters then send null.
         */
        public long startTime;
        public long endTime;

        /**
         * Written only by submit, already normalised to the hyphen form and upper case.
         */
        public String licensePlate;

        public SearchCondition(Activity activity){
            this.activity = activity;
            defaultTimeItem = new CustomItemChoosenEntityImpl("按复核时间").putInfo("code",3);
            selectedTimeItem = defaultTimeItem;
        }

        /**
         * Resets the selected-amount label from the holder and requests page 1, so a new search
         * starts from the first page.
         */
        private void runSearch(){

            hideSearchPanel();
            setSelectWaybillMoney(Utils.formatTosepara3(applyInvoiceHolder.getSelectMoney()));

            requestPageData(1);
        }
        private void initPickers() {

            ViewUtil.setText(projectView,"全部计划");
            ViewUtil.setText(carTypeView,"全部");
            ViewUtil.setText(recverPicker,"全部受票方");
            ViewUtil.setText(timeTypePicker, defaultTimeItem.getText());

            // Allows only letters, digits, CJK characters and hyphens, up to 9 characters; submit
            // does the full plate check.
            licenseNumberEdit.setFilters(new InputFilter[]{new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5\\-]+$",true),new InputFilter.LengthFilter(9)});

            // The recipient list comes from the cache and replaces the picker's values only when
            // the project's material type is non-zero; an "all recipients" entry is put first.
            List<CustomItemChoosenEntityImpl> recverList = (List<CustomItemChoosenEntityImpl>) RunTimeCache.instance.get("menu_item");
            if (recverList!=null && ProjectStore.getMaterialType(context) != 0)
            {
                List<CustomItemChoosenEntityImpl> tmpList = new ArrayList<>();
                tmpList.add(new CustomItemChoosenEntityImpl("全部受票方"));
                tmpList.addAll(recverList);
                recverPicker.setDisplayedValues(tmpList);
            }
            recverPicker.setOnCustomItemClickListener(new NumberPickerView.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(NumberPickerView numberPickerView, CustomItemChoosenEntityImpl itemChoosenEntity)
                {
                    setSelectedRecver((ShipperInfoEntity)itemChoosenEntity.getInfo("ShipperInfoEntity"));
                }
            });
            recverPicker.setOnEmptyListClicked(new IResultListener<Void>() {
                @Override
                public void onResult(Void data)
                {
                    ToastUtil.showMessage("当前项目暂无受票方！");
                }
            });
            // Time types carry codes 1 to 4 in display order, with the default item inserted third
            // as code 3.
            List<CustomItemChoosenEntityImpl> timeTypeList = new ArrayList<>();
            timeTypeList.add(new CustomItemChoosenEntityImpl("按发货时间").putInfo("code",1));
            timeTypeList.add(new CustomItemChoosenEntityImpl("按收货时间").putInfo("code",2));
            timeTypeList.add(defaultTimeItem);
            timeTypeList.add(new CustomItemChoosenEntityImpl("按支付时间").putInfo("code",4));
            timeTypePicker.setDisplayedValues(timeTypeList);
            timeTypePicker.setOnCustomItemClickListener(new NumberPickerView.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(NumberPickerView numberPickerView, CustomItemChoosenEntityImpl itemChoosenEntity) {
                    selectedTimeItem = itemChoosenEntity;
                }
            });
        }

        public void setSelectedRecver(ShipperInfoEntity selectedRecver) {
            this.selectedRecver = selectedRecver;
        }
        /**
         * Null means no recipient filter is sent.
         */
        public String getRecverName(){
            return selectedRecver==null?null:selectedRecver.getCompanyName();
        }

        @OnClickEvent("choiceEndTime")
        public void choiceEndTime(View v) {
            // The dialog opens on the end date already chosen, or on the current time if none has
            // been chosen.
            if (RepeatClickUtils.check()) return;
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            if (endTime > 0) {
                date.setTime(endTime);
            }
            DateYyyyMmDdPickerDialog dateYyyyMmDdPickerDialog = new DateYyyyMmDdPickerDialog(context, date);
            dateYyyyMmDdPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date) {
                    endTimeView.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                    endTime = date;
                }
            });
            dateYyyyMmDdPickerDialog.show();
        }

        @OnClickEvent("choiceStartTime")
        public void choiceStartTime(View v){
            if (RepeatClickUtils.check()) return;
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            if (startTime > 0) {
                date.setTime(startTime);
            }
            DateYyyyMmDdPickerDialog dateYyyyMmDdPickerDialog = new DateYyyyMmDdPickerDialog(context, date);
            dateYyyyMmDdPickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener(){

                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date)
                {
                    startTimeView.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                    startTime=date;
                }
            });
            dateYyyyMmDdPickerDialog.show();
        }

        public String getWaybillNoText() {
            // Returns null rather than an empty string when nothing is entered, so the request
            // sends no waybill filter.
            return ViewUtil.getText(waybillNoEdit,null);
        }

        @OnClickEvent("submit")
        public void submit(View v) {
            if(RepeatClickUtils.check())return;

            // Validation order: neither date may be after today, then start must not be later than
            // end; each failure shows a toast and stops the search.
            if (startTime>0&&DateTimeUtils.afterToday(new Date(startTime))){
                ToastUtil.showMessage("开始时间必须是今天或者今天之前");
                return;
            }
            if (endTime>0&&DateTimeUtils.afterToday(new Date(endTime))){
                ToastUtil.showMessage("结束时间必须是今天或者今天之前");
                return;
            }

            if(startTime>0&&endTime>0){
                if(!DateTimeUtils.isFirstLetterOrEqualThanSecond(startTime,endTime,true)){
                    ToastUtil.showMessage("开始时间不能晚于结束时间");
                    return;
                }
            }
            // Spaces are removed first. Input without a hyphen must match the plate pattern and
            // gets a hyphen after its first two characters, so "京A12345" becomes "京A-12345"; input
            // that has a hyphen goes to the separate plate validator instead.
            String licensePlateNum = ViewUtil.getText(licenseNumberEdit, null);
            if(!TextUtils.isEmpty(licensePlateNum)){
                licensePlateNum = licensePlateNum.replaceAll(" ", "");
                if(!licensePlateNum.contains("-")){
                    if(ValidateUtils.validate(licensePlateNum,"^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[-]?([A-Za-z0-9]{4}挂|[A-Za-z0-9]{5,6})$")){
                        licensePlate = licensePlateNum.substring(0,2) + "-" + licensePlateNum.substring(2);
                    }else {
                        ToastUtil.showMessage("请输入正确的车牌号");
                        return;
                    }
                }else {
                    if(ValidateUtils.validateLicensePlateNum(licensePlateNum)){
                        licensePlate = licensePlateNum;
                    }else {
                        ToastUtil.showMessage("请输入正确的车牌号");
                        return;
                    }
                }
            }else {
                // Empty input clears the plate filter, so an earlier plate does not stay in place.
                licensePlate = licensePlateNum;
            }
            if(licensePlate!=null){
                // Upper-casing runs after the hyphen is added, so "京A-ab123" is sent as
                // "京A-AB123".
                licensePlate = licensePlate.toUpperCase();
            }

            ViewUtil.setVisibility(rootView, View.GONE);

            runSearch();
        }

        public String getStartTimeParam(){
            if (startTime > 0) {
                // The picked day plus "000000" gives a yyyyMMddHHmmss value at the start of that
                // day; the end parameter uses "235959" so that the whole end day is included.
                return DateTimeUtils.formatDateTime(startTime, "yyyyMMdd") + "000000";
            } else {
                return null;
            }
        }

        public String getEndTimeParam(){
            if (endTime > 0) {
                return DateTimeUtils.formatDateTime(endTime, "yyyyMMdd") + "235959";
            } else {
                return null;
            }
        }

        @OnClickEvent("tv_car_type")
        public void onCarTypeClicked(View v){
            if (RepeatClickUtils.check()) return;
            // Result code 102 routes the picked carrier to onCarrierResult.
            UIHelper.startActivityForResult(activity,102,TransportMainActivity.class,null);
        }

        public void onProgramResult(Intent data){
            // Reads the "Projectline" extra returned by the plan picker.
            selectedProgram =  (ProgramListBean)data.getSerializableExtra("Projectline");
            ViewUtil.setText(projectView,selectedProgram.getProgramName());

            // Only the plan is copied into the invoice holder; the carrier stays a search filter
            // only.
            applyInvoiceHolder.setProgramListBean(selectedProgram); //设置计划
        }

         public void onCarrierResult(Intent data){
            selectedCarrier = (TransportEntity)data.getSerializableExtra("data");
            ViewUtil.setText(carTypeView,selectedCarrier.getCompanyName());
        }

        @OnClickEvent("choiceProject")
        public void onChoicePlanClicked(View v) {
            if (RepeatClickUtils.check()) return;
            // Plan picking needs either a "from_task" extra on this screen's intent or a stored
            // project; otherwise it shows a toast and stops.
            if (!getIntent().hasExtra("from_task") && !ProjectStore.isStoredProject(getActivity())) {
                toast("请先选择项目");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("parentId", ProjectStore.getProjectId(activity));
            bundle.putInt("plan_status", 3);
            // Asks the picker to include an all-plans entry, which getProgramId then maps to -1.
            bundle.putBoolean("add_all_plan",true);
            UIHelper.startActivityForResult(activity, 101, PlanSelectActivity.class, bundle);
        }

        public long getCarrierId(){
            // -1 stands for no carrier filter, and is also used when the carrier has no user id.
            if(selectedCarrier!=null&&selectedCarrier.getUserId()!=null){
                return selectedCarrier.getUserId();
            }else {
                return -1;
            }
        }
        public Long getProgramId(){
            // No selection, or the "全部计划" entry with id 0, means no plan filter and returns -1.
            if(selectedProgram ==null||("全部计划".equals(selectedProgram.getProgramName())&& selectedProgram.getId()==0)){
                return -1l;
            }
            return selectedProgram.getId();
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public int getTimeTypeCode() {
            // Falls back to the default item if the selection was cleared, so a code is always
            // returned.
            if(selectedTimeItem==null){
                selectedTimeItem = defaultTimeItem;
            }
            // The code was stored as an Integer by putInfo and is unboxed here.
            return (int)selectedTimeItem.getInfo("code");
        }
    }

}
