/*
 * Builds a form that edits the weighing-difference settings of a CreatePlanRequ. showView stores
 * the request, attaches the choice listeners, fills the difference-type list for the request's
 * unit and preselects an entry from its pound key. Each selection writes the key back into the
 * request, sets input filters and, through updateView, shows one sub-panel: the per-ton panel, a
 * plain value field, the which-side panel with its plan-type choice, or none. getCreatePlanRequ
 * collects the edited values, and adders returned from AddAdderActivity arrive as a broadcast that
 * is appended to the request's down-level list. showView must run before any click, broadcast or
 * getCreatePlanRequ, since all of them read mCreatePlanRequ.
 */
package com.belvaro.shipper.ui.project.plan.view.poundview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.ui.certificates.BandChooseEntity;
import com.belvaro.shipper.ui.project.plan.AddAdderActivity;
import com.belvaro.shipper.ui.project.plan.logic.CicbBase;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;

import java.util.ArrayList;
import java.util.List;

/**选择过磅差异*/
public class ChoicePoundDifferenceView extends LinearLayout{
    public ChoiceCustomItemView poundTypeView;/**选择过磅差异类型*/
    public LinearLayout poundDiffView;/**根据过磅值显示*/
    public LinearLayout boundInfoLin;/**根据过磅信息显示*/
    public EditText poundValueEd;/**磅差值值输入框*/
    public ChoiceCustomItemView poundTypeValue;/**根据过磅信息显示那一方为准*/
    public TextView mBoundChaUnit;
    public DunBoundDiffentValueView dunBoundDiffentValueView;/**按吨过磅*/
    /**
     * Context from the constructor; it inflates the layout, registers and unregisters the receiver
     * and starts AddAdderActivity.
     */
    public Context context;
    public CreatePlanRequ mCreatePlanRequ;
    /**
     * Copy of the request's unit taken in showView; initFilter and updateView branch on it, so a
     * null unit makes their string switches throw NullPointerException.
     */
    public String mUnit;
    /**
     * Set false by the first type selection and never reset here, so only the first selection in
     * this view's life keeps a stored key 5 or 6.
     */
    public boolean mIsFirst = true;
    public BandChooseEntity bandChooseEntity;/**过磅差异*/
    public ChoiceCustomItemView poundPlanView;//布控类型
    /**
     * Only broadcasts with exactly this action reach AddLerReceiver.
     */
    public static final String action = "com.pound_add_adder";
    /**
     * Null while unregistered, so it also serves as the registration flag for the attach and
     * detach callbacks.
     */
    private AddLerReceiver addLerReceiver;

    public ChoicePoundDifferenceView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ChoicePoundDifferenceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ChoicePoundDifferenceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Called by every constructor, so the receiver is registered as soon as the view exists,
     * before it is attached to a window.
     */
    public void init(){
        LayoutInflater.from(context).inflate(R.layout.view_pound_diffent,this);

        poundTypeView = (ChoiceCustomItemView) findViewById(R.id.poundTypeView);
        poundDiffView = (LinearLayout) findViewById(R.id.poundDiffView);
        boundInfoLin = (LinearLayout) findViewById(R.id.boundInfo);/**根据过磅信息显示那一方为准*/
        poundValueEd = (EditText) findViewById(R.id.poundValue);
        poundTypeValue = (ChoiceCustomItemView) findViewById(R.id.poundTypeValue);
        mBoundChaUnit = (TextView) findViewById(R.id.poundUnit);
        dunBoundDiffentValueView = (DunBoundDiffentValueView) findViewById(R.id.choiceBoundDiffentValue);
        poundPlanView = (ChoiceCustomItemView) findViewById(R.id.poundPlanType);
        List<CustomItemButtonBean> mPPs = new ArrayList<>();
        // Codes 0 and 1 are what the plan-type listener stores as poundLesser.
        mPPs.add(new CustomItemButtonBean(0,"以磅差选择方式为准"));
        mPPs.add(new CustomItemButtonBean(1,"以较小过磅值为准"));
        poundPlanView.setCustomItemList(mPPs);
        poundTypeValue.hiddenTitle();
        poundTypeView.hiddenTitle();
        setListener();
        registerAddLerReceiver();
    }

    private void registerAddLerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        addLerReceiver = new AddLerReceiver();
        // From API 33 the not-exported flag keeps broadcasts from other apps out; older versions
        // use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(addLerReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(addLerReceiver,filter);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already registered, so this only registers again after a detach cleared the
        // field, avoiding a second registration.
        if(addLerReceiver == null){
            registerAddLerReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(addLerReceiver != null){
            context.unregisterReceiver(addLerReceiver);
            // Clearing the field stops a second detach from unregistering twice, which would throw
            // IllegalArgumentException, and lets the next attach register again.
            addLerReceiver = null;
        }
    }

    public void showView(CreatePlanRequ planRequ){
      mCreatePlanRequ = planRequ;
      // Runs on every call, reinstalling the listeners and refilling the which-side list.
      registerListener();
       poundTypeView.hiddenTitle();
       mUnit = mCreatePlanRequ.getUnits();
       List<CustomItemChoosenEntity> customItemChoosenEntityList = new ArrayList<>();
       customItemChoosenEntityList.clear();
       // Shows the unit as given; the 吨 branch overrides it with kg.
       mBoundChaUnit.setText(mUnit);

        // A unit that matches no case leaves the type list unchanged and selects nothing.
        switch (mUnit){
            case "吨"://按开单类型选择过磅差异
               mBoundChaUnit.setText("kg");
               // List order fixes the positions showUnitDun picks: 0 percentage, 1 value, 2 no
               // weighing, 3 ignore.
               customItemChoosenEntityList.add(BandChooseEntity.BAND_PERSENT_entity);/**百分比 */
               customItemChoosenEntityList.add(BandChooseEntity.BAND_VALUE_entity);/**磅差值*/
               customItemChoosenEntityList.add(BandChooseEntity.BAND_NOTHING_entity);/**不需要过磅*/
               customItemChoosenEntityList.add(BandChooseEntity.BAND_IGNORE_entity);/**忽略过磅差异*/
               poundTypeView.setCustomItemList(customItemChoosenEntityList);
               showUnitDun();/**选择吨显示状态*/
                break;
            case "箱":
            case "台":
            case "件":
            case "趟":
                 customItemChoosenEntityList.add(BandChooseEntity.BAND_VALUE_entity);/**磅差值*/
                 customItemChoosenEntityList.add(BandChooseEntity.BAND_NOTHING_entity);/**不需要过磅*/
                 customItemChoosenEntityList.add(BandChooseEntity.BAND_IGNORE_entity);/**忽略过磅差异*/
                 poundTypeView.setCustomItemList(customItemChoosenEntityList);
                 showUnitTower();
                break;
            case "立方米":
            case "方":
                customItemChoosenEntityList.add(BandChooseEntity.BAND_VALUE_entity);/**磅差值*/
                customItemChoosenEntityList.add(BandChooseEntity.BAND_IGNORE_entity);/**忽略过磅差异*/
                poundTypeView.setCustomItemList(customItemChoosenEntityList);
                showQuare();
                break;
            case "车":/**选择车显示状态*/
                customItemChoosenEntityList.add(BandChooseEntity.BAND_IGNORE_entity);/**忽略过磅差异*/
                poundTypeView.setCustomItemList(customItemChoosenEntityList);
                // The list has one entry, so position 0 is chosen whatever the stored key is.
                poundTypeView.choicePosition(0);
                break;

        }

    }


    private void showQuare() {
        // This list holds only value (0) and ignore (1); key 2 maps to 0, key 4 to 1, and any
        // other key, such as 3, falls back to 0.
        int key = mCreatePlanRequ.getPoundKey();
        switch (key){
            case 2:
                poundTypeView.choicePosition(0);/**磅差值*/
                break;
            case 4:
                poundTypeView.choicePosition(1);/**忽略*/
                break;
            default:
                poundTypeView.choicePosition(0);
                break;
        }
    }

    private void showUnitTower() {
        // No percentage entry exists for these units, so key 1 or any unknown key falls back to
        // the value entry at position 0.
        int key = mCreatePlanRequ.getPoundKey();
        switch (key){
            case 2:
                poundTypeView.choicePosition(0);/**磅差值*/
                break;
            case 3:
                poundTypeView.choicePosition(1);/**不需要过磅*/
                break;
            case 4:
                poundTypeView.choicePosition(2);/**忽略*/
                break;
            default:
                poundTypeView.choicePosition(0);
                break;
        }
    }

    private void showUnitDun() {
        // Keys 5 and 6 have no entries of their own: 5 lands on the value entry (1) and 6 on
        // percentage (0), and the click listener keeps 5 or 6 on the first selection.
        int key = mCreatePlanRequ.getPoundKey();
        switch (key){
            case 1:
                poundTypeView.choicePosition(0);//百分比
                break;
            case 2:
                poundTypeView.choicePosition(1);/**磅差值*/

                break;
            case 3:
                poundTypeView.choicePosition(2);/**不需要过磅*/
                break;
            case 4:
                poundTypeView.choicePosition(3);/**忽略*/
                break;
            case 5:
                poundTypeView.choicePosition(1);
                break;
            case 6:
                poundTypeView.choicePosition(0);
                break;
            default:
                poundTypeView.choicePosition(0);
                break;
        }

    }

    /**
     * type is the chosen entity's type; only types 1 and 2 change filters, all others leave the
     * field's existing filters in place.
     */
    private void initFilter(int type) {
        switch (mUnit){
            case "吨"://按开单类型选择过磅差异
                     if(type == 1){
                         dunBoundDiffentValueView.getPoundTypeValue().setFilters(RegexFilters.SInputFilter_number_value_3);
                     }else if(type == 2){
                         // Digits only and at most five characters, so "12345" fits while "123456"
                         // and "1.5" do not.
                         dunBoundDiffentValueView.getPoundTypeValue().setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$",true), new InputFilter.LengthFilter(5)});
                     }
                break;
            case "箱":
            case "台":
            case "件":
            case "趟":
                 if(type == 2){
                     poundValueEd.setFilters(new InputFilter[]{new RegexInputFilter("^\\d+$",true), new InputFilter.LengthFilter(5)});
                 }
                break;
            case "立方米":
            case "方":
                 if(type == 2){
                     // The pattern allows one or two integer digits and an optional point with up
                     // to three decimals, e.g. "12.345" or "5." but not "123".
                     poundValueEd.setFilters(new InputFilter[]{new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,3})?$")});

                 }
                 break;
            case "车":
                break;

        }
    }

    /** 那一方类型点击事件  **/
    private void registerListener() {
        // Selecting a difference type writes the key into the request, then applies filters and
        // switches the visible panel.
        poundTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity item) {
                if( item instanceof BandChooseEntity){
                    bandChooseEntity = (BandChooseEntity) item;/**选择类型*/
                    // On the first selection a stored key 5 or 6 survives, because those keys map
                    // onto the percentage and value entries and would otherwise be overwritten;
                    // poundValue is kept so a loaded value stays.
                    if(mIsFirst){
                        if(mCreatePlanRequ.getPoundKey() == 5){
                            mCreatePlanRequ.setPoundKey(5);
                        }else if(mCreatePlanRequ.getPoundKey() == 6){
                            mCreatePlanRequ.setPoundKey(6);
                        }else{
                            mCreatePlanRequ.setPoundKey(bandChooseEntity.getType());
                        }
                    }else{
                        // Later selections clear poundValue so a value entered for one type is not
                        // carried into another.
                        mCreatePlanRequ.setPoundValue("");
                        mCreatePlanRequ.setPoundKey(bandChooseEntity.getType());
                    }
                  // Filters are set before updateView, so text that showBoundPersentZhiLin writes
                  // into poundValueEd passes the new filters, since TextView applies filters on
                  // setText.
                  initFilter(bandChooseEntity.getType());/**过滤*/
                  updateView(bandChooseEntity.getType());
                  mIsFirst = false;
                 }
            }
        });

        // Codes 1 and 2 become the side markers "-1" and "-2" in the listener below.
        List<CicbBase> cicbBases = new ArrayList();
        CicbBase cicbBase = new CicbBase(1L, "以发货方过磅信息为准");
        cicbBases.add(cicbBase);
        CicbBase cicbBase1 = new CicbBase(2L, "以收货方过磅信息为准");
        cicbBases.add(cicbBase1);

        poundTypeValue.setCustomItemList(cicbBases);
        poundTypeValue.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity item) {
                CicbBase cicbBase = (CicbBase) item;
                String poundType = "";
                if(cicbBase.code == 1){
                  /* 隐藏布控类型 */
                    hidenPoundPlanView();
                    poundType = "-1";
                }else{
                 /* 显示布控类型  */
                   showPoundPlanView();
                    // A poundLesser of null or 0 selects the first plan option; any other value
                    // selects the second.
                    if(mCreatePlanRequ.getPoundLesser() == null || mCreatePlanRequ.getPoundLesser() == 0)
                    poundPlanView.choicePosition(0);
                    else
                    poundPlanView.choicePosition(1);
                    poundType = "-2";
                 }
                // For key 3, poundValue holds the side marker instead of a number; updateView case
                // 3 reads it back.
                mCreatePlanRequ.setPoundValue(poundType);
            }
        });

        poundPlanView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int position, CustomItemChoosenEntity item) {
                CustomItemButtonBean customItemButtonBean = (CustomItemButtonBean) item;
                     // Stores code 0 or 1 from the two plan options built in init.
                     mCreatePlanRequ.setPoundLesser(customItemButtonBean.code);
            }
        });
    }


    private void showNotPoundDiff(){
        setViewVisable(poundDiffView,GONE);
        setViewVisable(dunBoundDiffentValueView,GONE);
        setViewVisable(boundInfoLin,GONE);
        hidenPoundPlanView();
    }

    /**
     * Clearing poundLesser means a hidden plan choice is never submitted; every panel except the
     * receiver side of key 3 goes through this.
     */
    private void hidenPoundPlanView(){
        poundPlanView.setVisibility(GONE);
        mCreatePlanRequ.setPoundLesser(null);
    }

    private void showPoundPlanView(){
        poundPlanView.setVisibility(VISIBLE);
    }

    private void showDunView(int type) {
        setViewVisable(dunBoundDiffentValueView,VISIBLE);
        setViewVisable(poundDiffView,GONE);
        setViewVisable(boundInfoLin,GONE);
        hidenPoundPlanView();
        // The key is passed on so the per-ton panel can tell percentage (1) from value (2).
        dunBoundDiffentValueView.updateView(mCreatePlanRequ,type);
    }
    /**显示磅差值输入*/
    private void showBoundPersentZhiLin() {
     setViewVisable(poundDiffView,VISIBLE);
     setViewVisable(dunBoundDiffentValueView,GONE);
     setViewVisable(boundInfoLin,GONE);
     hidenPoundPlanView();
     // Restores the stored value; after any selection but the first this is "" because the
     // listener cleared it.
     String boundValue = mCreatePlanRequ.getPoundValue();
     poundValueEd.setText(boundValue);
    }

    private void initInputData() {
        // Only key 2 reads the text field; key 3 keeps its side marker and other keys keep
        // whatever poundValue already holds.
        if(mCreatePlanRequ.getPoundKey() == 2){
            mCreatePlanRequ.setPoundValue(poundValueEd.getText().toString());
        }
    }

    /**
     * Keys other than 1 to 4 change no visibility.
     */
    public void updateView(int key) {
        switch (key){
            case 1://百分比
                showDunView(key);
                break;

            case 2://磅差值
                if(mUnit.equals("吨")){
                    showDunView(key);
                }else
                    showBoundPersentZhiLin();
                break;
            case 3:
                setViewVisable(boundInfoLin,VISIBLE);
                setViewVisable(poundDiffView,GONE);
                setViewVisable(dunBoundDiffentValueView,GONE);
                String persentValue = mCreatePlanRequ.getPoundValue();
                // Empty or "-1" means the shipper side and hides the plan choice; any other value,
                // e.g. "-2", selects the receiver side.
                if(TextUtils.isEmpty(persentValue) || "-1".equals(persentValue)){
                    poundTypeValue.choicePosition(0);
                    hidenPoundPlanView();
                }else{
                    poundTypeValue.choicePosition(1);
                }
                break;
            case 4://忽略过磅差异
               showNotPoundDiff();
                break;
        }

    }



    /**
     * For 吨, keys 3 and 4 keep this view's own request; any other key takes the request from the
     * per-ton panel.
     */
    public CreatePlanRequ getCreatePlanRequ() {
           if(!mCreatePlanRequ.getUnits().equals("吨")){
                 initInputData();/**非吨的所有单位过磅处理*/
           }else{
            if(mCreatePlanRequ.getPoundKey()!=3 && mCreatePlanRequ.getPoundKey()!=4){
                // Replaces the field, so later calls on this view work on the object the per-ton
                // panel returned.
                mCreatePlanRequ = dunBoundDiffentValueView.getCreatePlanRequ();/**吨过磅数据处理*/
            }
        }
        return mCreatePlanRequ;
    }

    class AddLerReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                // The "data" extra is cast to AdderBean; a missing extra is appended as null.
                AdderBean adderBean =(AdderBean) intent.getSerializableExtra("data");
                List<AdderBean> adderBeans = mCreatePlanRequ.getDownLevel();
                // A request with no down-level list gets a new one, so the first adder starts the
                // list.
                if(adderBeans == null){
                    adderBeans = new ArrayList<>();
                    adderBeans.add(adderBean);
                }else{
                    adderBeans.add(adderBean);
                }
                // Written back so the request holds the list even when it was newly created.
                mCreatePlanRequ.setDownLevel(adderBeans);
                dunBoundDiffentValueView.showAdderView(adderBeans);
            }
        }
    }

    private void setViewVisable(View view,int visable){
        view.setVisibility(visable);
    }


    private void setListener(){
       dunBoundDiffentValueView.setAddAdder(new android.view.View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent();
               /**获取加价器数量*/
               List<AdderBean> adderBeans = mCreatePlanRequ.getDownLevel();
                // The next adder starts at the last adder's upper limit: with limits 10 and 20 it
                // gets 20.0 and a size of 2; with no adders it gets 0 and 0.
                double startNum = 0;
               if(adderBeans != null && !adderBeans.isEmpty()){
                    AdderBean adderBean =  adderBeans.get(adderBeans.size()-1);
                   startNum = adderBean.getUpperLimit();
               }

               intent.putExtra("pound_type",dunBoundDiffentValueView.getPoundType());/**吨的过磅类型*/
               intent.putExtra("startNum",startNum);
               // A null list is reported as size 0, matching the empty case.
               intent.putExtra("current_adder_size",adderBeans == null ? 0 : adderBeans.size());
               intent.setClass(context, AddAdderActivity.class);
               context.startActivity(intent);
           }
       });
    }
}
