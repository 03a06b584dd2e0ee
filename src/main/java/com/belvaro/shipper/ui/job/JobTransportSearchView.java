/*
 * Builds a transport search form: it inflates its layout, binds the child views, fills the
 * waybill-state and time-type choice lists, and records each pick in one shared SearchData object
 * as the controls change. Start and end times come from date-time picker dialogs. Plan and project
 * selection are handed to the owner through the listener and the ICaller callback. On submit, the
 * keyword is copied in and the time range is checked; then either the listener receives searchData
 * or a toast shows the error. The listener must be set with init(listener) before the submit or
 * plan rows are clicked, because both call it directly.
 */
package com.belvaro.shipper.ui.job;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.interfaces.ICaller;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobTransportSearchView extends LinearLayout {

    /**
     * initView runs before the context field is assigned; only the picker click handlers read that
     * field, and they run later.
     */
    public JobTransportSearchView(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public JobTransportSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }
    
    /**
     * Inflating must come before binding so the annotated views exist, and binding must come
     * before init(), which fills the waybill state and time type controls.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_job_transport_search, this);
        // Fills the ViewInject fields and wires the OnClick methods of this view, so no injected
        // field may be used above this line.
        FunnyView.inject(this);
        subMitBtn.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The keyword is read from the edit field only at submit time; typing alone never
                // updates searchData.
                searchData.setKeyData(searchKeyView.getText());
        		// An empty message means the data passed the check; anything else is shown to the
        		// user instead of searching.
        		String isSearchDataOkMsg = isSearchDataOk();
        		if (TextUtils.isEmpty(isSearchDataOkMsg)) {
                    listener.onSearchBtnClickListener(searchData);
        		}else {
        			ToastUtil.showMessage(isSearchDataOkMsg);
        		}
            }
        });
        init();
    }
    
    /**
     * Rejects only a range where both times are set and positive and the end is earlier than the
     * start, e.g. start 2000 and end 1000 fails, while start 2000 with end null or 0 passes.
     */
    private String isSearchDataOk() {
    	Long startTime = searchData.getStartTime();
    	Long endTime = searchData.getEndTime();
    	if (startTime != null && endTime != null && startTime > 0 && endTime > 0 && endTime < startTime) {
    		// Message: the end time cannot be earlier than the start time.
    		return "结束时间不能小于开始时间";
    	}
		return "";
	}
    
    @ViewInject(R.id.submitBtn)
    public Button subMitBtn;
    
    public OnSearchBtnClickListener listener;
    /**
     * One instance is reused for every search, so the listener receives the same object each time
     * and later picks change what it already holds.
     */
    public SearchData searchData = new SearchData();
    
    /**
     * Reloads the choice lists and sets the time type back to 1, then clears the keyword and
     * restores the plan label. searchData's state, plan name and plan id are cleared. searchData's
     * times and prepay status (whose choice init does not reset), and the startTime and endTime
     * fields, are left as they were.
     */
    public void reset(){
    	// Rebuilds both choice lists, re-registers their click handlers and sets the time type
    	// back to code 1.
    	this.init();
    	searchData.setWaybillState(null);
    	searchData.setPlanName(null);
    	searchData.setPlanId(null);
    	searchKeyView.setText("");
    	choicePlanView.setText(defaultPlanHint);
    }
    
    public interface OnSearchBtnClickListener{
        public void onSearchBtnClickListener(SearchData searchData);

        /**选择计划**/
        void choicePlan();
    }

    @ViewInject(R.id.choiceWaybillState)
    public ChoiceCustomItemView waybillStateView;
    @ViewInject(R.id.waybillPrePayState)
    public ChoiceCustomItemView waybillPrePayState;
    @ViewInject(R.id.edSearchKey)
    public EditTextItemView searchKeyView;
    @ViewInject(R.id.choiceStartTime)
    public ChoiceTextItemView startTimeView;
    @ViewInject(R.id.choiceEndTime)
    public ChoiceTextItemView endTimeView;
    @ViewInject(R.id.choiceWaybillTimeType)
    public ChoiceCustomItemView waybillTimeView;
    /**选择计划**/
    @ViewInject(R.id.choicePlan)
    public ChoiceTextItemView choicePlanView;
    /**
     * Label shown on the plan row when no plan is chosen; reset and setDefaultPlanHint write it
     * back to that row.
     */
    public String defaultPlanHint = "请选择计划";

    /**
     * Last picked start and end times in milliseconds, used as the pickers' initial date; 0 means
     * nothing picked, so the picker opens at the current time.
     */
    public long startTime;
    public long endTime;
    public Context context;
    @ViewInject(R.id.mainView)
    public View mainView;
    
    /**
     * A null project clears the row text instead of leaving the previous name.
     */
    public void setProjectName(Projectline entity) {
        if (null != entity){
            kv_project.setText(entity.getProjectName());
        } else {
            kv_project.setText("");
        }
    }
    public void showSelectProjectView() {
        kv_project.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the shown text and the search name together; the plan id in searchData is not
     * touched here.
     */
    public void setPlanName(String planName) {
        choicePlanView.setText(planName);
        this.searchData.setPlanName(planName);
    }
    public void hideWaybillStateView() {
        waybillStateView.setVisibility(View.GONE);
    }
    @ViewInject(R.id.kv_project)
    public ChoiceTextItemView kv_project;
    public ICaller mCallSelectProject;
    public void setCallSelectProject(ICaller call){
        mCallSelectProject = call;
    }

    /**
     * Does nothing unless a callback was given through setCallSelectProject.
     */
    @OnClick(R.id.kv_project)
    public void kv_project(View view){
        if (null != mCallSelectProject){
            mCallSelectProject.call();
        }
    }

    /**
     * Only stores the listener; the choice lists were already built by the constructor's init().
     */
    public void init(OnSearchBtnClickListener listener) {
        this.listener = listener;

    }

    /**
     * Waybill state codes are null for the all entry, then 1 and 2; time type codes run 1 to 5 in
     * list order.
     */
    private void init(){
        List<CustomItemButtonBean> waybillStates = new ArrayList<CustomItemButtonBean>();
        waybillStates.add(new CustomItemButtonBean(null, "全部"));
        waybillStates.add(new CustomItemButtonBean(1, "配货中"));
        waybillStates.add(new CustomItemButtonBean(2, "运输中"));
        this.waybillStateView.setCustomItemList(waybillStates, true);
        List<CustomItemButtonBean> waybillTimeTypes = new ArrayList<CustomItemButtonBean>();
        waybillTimeTypes.add(new CustomItemButtonBean(1, "按派车时间"));
        waybillTimeTypes.add(new CustomItemButtonBean(2, "按发货时间"));
        waybillTimeTypes.add(new CustomItemButtonBean(3, "按收货时间"));
        waybillTimeTypes.add(new CustomItemButtonBean(4, "按复核时间"));
        waybillTimeTypes.add(new CustomItemButtonBean(5, "按支付时间"));
        this.waybillTimeView.setCustomItemList(waybillTimeTypes, true);
		// Matches the first time type entry, code 1, so a search without touching that control
		// still sends a type.
		searchData.setWayBillTimeType(1);	//默认是按派车时间排序

        this.waybillStateView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int position,
                    CustomItemChoosenEntity entity) {
                CustomItemButtonBean tempEntity = (CustomItemButtonBean) entity;
                LogUtil.d("onItemChoosenButtonClick1: "+position +": "+tempEntity.code);
                // The all entry carries a null code, so choosing it stores null in waybillState.
                searchData.setWaybillState(tempEntity.code);
            }
        });
        // The prepay status comes from the control's current text through FinanceUtils, not from
        // the chosen entity's code; this method gives that control no item list.
        this.waybillPrePayState.setOnCustomItemClickListener((button, position, entity) -> searchData.setPrepayStatus(FinanceUtils.getPrepayStatusInt(waybillPrePayState.getText())));
        this.waybillTimeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton button, int position,
                                                 CustomItemChoosenEntity entity) {
                CustomItemButtonBean tempEntity = (CustomItemButtonBean) entity;
                LogUtil.d("onItemChoosenButtonClick2: "+position +": "+tempEntity.code);
                searchData.setWayBillTimeType(tempEntity.code);
            }
        });
    }

    /**
     * Inner class, so each instance is tied to one view; null fields mean the user has not set
     * that criterion.
     */
    public class SearchData{
        public Long planId;
        public String planName;
        public Integer waybillState;
        public String keyData;
        public Long startTime;
        public Long endTime;
        public Integer wayBillTimeType;
        public Integer prepayStatus = null;

        public Integer getPrepayStatus() {
            return prepayStatus;
        }

        public void setPrepayStatus(Integer prepayStatus) {
            this.prepayStatus = prepayStatus;
        }

        public Long getPlanId() {
            return planId;
        }
        public void setPlanId(Long planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }
        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public Integer getWaybillState() {
            return this.waybillState;
        }

        public void setWaybillState(Integer waybillState){
            this.waybillState = waybillState;
        }

        public String getKeyData() {
            return keyData;
        }

        public void setKeyData(String keyData) {
            this.keyData = keyData;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public Integer getWayBillTimeType() {
            return wayBillTimeType;
        }

        public void setWayBillTimeType(Integer wayBillTimeType) {
            this.wayBillTimeType = wayBillTimeType;
        }
    }

    @OnClick(R.id.choiceStartTime)
	public void choiceStartTime(View view){
		// A first open, or an open with nothing chosen yet, starts the picker at now.
		if(startTime<=0){
			startTime = System.currentTimeMillis();
		}
		DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(startTime));
	    dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				// The field, the row text and searchData change only when a date is confirmed;
				// closing the dialog otherwise leaves all three as they were.
				startTime= date;
				String timeStr = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
				startTimeView.setText(timeStr);
				searchData.setStartTime(date);
			}

		});
		dialog.show();
	}
    
    /**选择结束时间**/
    @OnClick(R.id.choiceEndTime)
    public void choiceEndTime(View view){
		// Same fallback as the start picker: with no end time chosen yet, the dialog opens at now.
		if(endTime<=0){
			endTime = System.currentTimeMillis();
		}
		DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(context, new Date(endTime));
	    dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
			@Override
			public void OnDateTimeSet(AlertDialog dialog, long date) {
				endTime= date;
				String timeStr = DateTimeUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
				endTimeView.setText(timeStr);
				searchData.setEndTime(date);
			}

		});
		dialog.show();
    }
    
    /**选择计划**/
    @OnClick(R.id.choicePlan)
    public void choicePlan(View view){
    	// Plan choice is left entirely to the listener, which is expected to report back through
    	// setPlanName.
    	listener.choicePlan();
    }
    
    /**设置选择计划控件的hint**/
    public void setDefaultPlanHint(String hint){
    	this.defaultPlanHint = hint;
    	// The hint is stored even when the plan row isn't bound, and shown only when it is.
    	if(choicePlanView!=null){
    		choicePlanView.setText(defaultPlanHint);
    	}
    }
    
    
}
