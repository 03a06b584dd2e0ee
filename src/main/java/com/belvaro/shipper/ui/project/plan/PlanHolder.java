/*
 * Static helpers for a plan-creation screen: they check a CreatePlanRequ before it is submitted,
 * build the Chinese hint strings, show dialogs, and send close or delete requests for an existing
 * plan. The validators either show a hint dialog and return false (isDataOK, checkUnitPrice) or
 * return an error string where an empty string means the input passed (checkInputPoundData). The
 * close and delete flows ask for confirmation first, then call IProjectService through HttpClient,
 * and on success show the server message, set RESULT_OK and finish the calling activity. The last
 * two methods turn numeric weighing-difference keys into display text. No state is shared, since
 * every member is static.
 */
package com.belvaro.shipper.ui.project.plan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.ContractBean;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.plan.view.poundviews.PoundBean;
import com.belvaro.shipper.ui.project.plan.view.poundviews.PoundItemBean;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;
import java.util.List;

import io.reactivex.Observable;

/**
 * Holds no fields, so all methods can be called from any screen without setup.
 */
public class PlanHolder {

    /**
     * The 0.0001 to 9999999.9999 range in this message matches the bounds isDataOK checks for the
     * cargo price.
     */
    public static String getErrorCargoPriceNt() {
        return "请输入0.0001~9999999.9999的货物销售单价!";
    }

    public static String getErrorCostPriceNt() {
        return "请输入0.0001~9999999.9999的货物成本单价!";
    }
    /**
     * Only asks for a value above zero, with no upper bound in the text.
     */
    public static String getPlanErrorTrsportPriceNt() {
        return "请输入大于0的运输单价!";
    }
    /**
     * The upper bound in this message has one fewer digit than the cargo and cost messages.
     */
    public static String getErrorTrsportPriceNt() {
        return "请输入0.0001~999999.9999的运输单价!";
    }
    
    /** 弹出输入提示对话框 */
    public static void altDialog(Context mContext ,String text) {
        DialogUtils.showDefaultHintCustomDialog(mContext, text);
    }
    
    /**
     * 运输单价必须在运输合同单价范围内
     *
     * @param context         ：应用程序 上下文环境
     * @param createPlanRequ  ： 创建计划的 请求参数
     * @param bean            :运输合同实体类
     * @param sureClickLister :是否继续输入点击事件
     * @return 单价是否在范围内
     */
    public static boolean checkUnitPrice(Context context, CreatePlanRequ createPlanRequ, ContractBean bean, final View.OnClickListener sureClickLister) {
        // The comparisons below unbox this Double, so it must be non-null whenever a range check
        // actually runs.
        final Double unitPrice = createPlanRequ.getUnitPrice();
        // Without a contract there is no price range, so any unit price is accepted.
        if (null == bean) {
            return true;
        }
        // When a line is linked, the range is enforced only if the contract has a zero tax rate
        // and a positive minimum; in every other linked case the method returns true. Example: min
        // 100, max 200, unit price 250 gives the confirm dialog and false.
        if (createPlanRequ.getLineId()>0L){
            if (bean.getTaxRate()==0 && bean.getMinPrice()>0){
                if (unitPrice < bean.getMinPrice() || unitPrice > bean.getMaxPrice()) {

                    DialogUtils.showShipperCustomDialog(context, "确定", "取消",
                            "当前运输单价不在范围[" + bean.getMinPrice() + "~" + bean.getMaxPrice() + "]是否重新输入？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirm handler is given a null view, so the listener
                                    // passed in must not use its View argument.
                                    sureClickLister.onClick(null);
                                }
                            });
                    return false;

                }
            }

            return true;
        }
        // Without a linked line, any positive contract minimum enforces the range with a plain
        // hint; a minimum of 0 turns the check off.
        if (bean.getMinPrice() > 0) {
            if (unitPrice < bean.getMinPrice() || unitPrice > bean.getMaxPrice()) {
                // Example: min 50, max 80, price 49.5 shows "请设置50.0至80.0之间的运输单价", because the
                // doubles are written with a trailing ".0".
                altDialog(context, getOutMaxorMinPriceNt(bean.getMinPrice(), bean.getMaxPrice()));
                return false;
            }
        }
        return true;
    }


    /**
     * @param priceLow         合同内最低价
     * @param priceHight       合同内最高价
     * @return 单价超出范围的提示文本
     */
    public static String  getOutMaxorMinPriceNt(double priceLow,double priceHight) {
        // Double concatenation keeps the decimal, so whole numbers appear as 50.0, not 50.
        return "请设置" + priceLow + "至" + priceHight + "之间的运输单价";
    }



    /**
     * Returns the first problem found, or "" when the settings pass. Keys 1 and 2 also need a
     * pound value, keys 5 and 6 need stepped levels, and any other positive key needs nothing
     * more.
     */
    public static String checkInputPoundData(CreatePlanRequ createPlanRequ) {
        if (createPlanRequ.getPoundKey() <= 0) {
            return "请选择磅差信息";
        }
        int poundKey=createPlanRequ.getPoundKey();
        String poundVal=createPlanRequ.getPoundValue();
        switch (poundKey){
            case 1: if(TextUtils.isEmpty(poundVal)){
                        return "请填写允许磅差比";
                    }
                    break;
            case 2: if(TextUtils.isEmpty(poundVal)){
                        return "请填写允许磅差值";
                    }
                    break;
            default:break;
        }
        // For stepped modes 5 and 6 only the down levels are checked in this overload.
        if (createPlanRequ.getPoundKey() == 6 || createPlanRequ.getPoundKey() == 5) {
            List<AdderBean> list = createPlanRequ.getDownLevel();
            if (null == list || list.isEmpty()) {
                return "请新增阶梯";
            }
            // An upper limit of -1 is the open-ended step, and it must be the last one in the
            // list. Example: steps with limits 10 and 20 fail, while 10 and -1 pass.
            if (list.get(list.size() - 1).getUpperLimit() != -1) {
                return "请设置阶梯上限值为“无上限”的阶梯";
            }
        }
        return "";
    }
    /**
     * Variant driven by the PoundBean chosen in the UI. It expects item's request and both type
     * beans to be non-null, and for modes 5 and 6 it checks both the down and the up levels.
     */
    public static String checkInputPoundData(PoundBean item) {
        if(null==item ){
            return "请选择磅差信息";
        }
        CreatePlanRequ createPlanRequ=item.getCreatePlanRequ();
        PoundItemBean poundTypeBean=item.getPoundTypeBean();
        PoundItemBean computeTypeBean=item.getComputeTypeBean();
        String units = createPlanRequ.getUnits();
        if (createPlanRequ.getPoundKey() <= 0){
            return "请选择磅差信息";
        }
        // units.equals throws if units is null, so the request must have a unit set before this
        // runs.
        if (units.equals("台") || units.equals("件") || units.equals("趟") || units.equals("箱")){
            // A pound value is required only for these four count units when the pound type is 2
            // and the compute type is 100; other combinations skip it.
            if (poundTypeBean.getType() == 2 && computeTypeBean.getType() == 100){
                if(TextUtils.isEmpty(createPlanRequ.getPoundValue())){
                    return "请填写允许磅差值";
                }
            }
        }
        if(createPlanRequ.getPoundKey() == 6 || createPlanRequ.getPoundKey() == 5){
            List<AdderBean> downLevelList = createPlanRequ.getDownLevel();
            if(null == downLevelList ||downLevelList.isEmpty()){
                return "请设置亏吨阶梯磅差";
            }
            if(downLevelList.get(downLevelList.size() - 1).getUpperLimit() != -1){
                return "请设置亏吨 阶梯上限值为“无上限”的阶梯";
            }
            List<AdderBean> upLevelList = createPlanRequ.getUpLevel();
            if(null == upLevelList ||upLevelList.isEmpty()){
                return "请设置涨吨阶梯磅差";
            }
            if(upLevelList.get(upLevelList.size() - 1).getUpperLimit() != -1){
                return "请设置涨吨阶梯上限值为“无上限”的阶梯";
            }
        }
        return "";
    }




    /**
     * 关闭计划
     *
     * @param bean     计划
     * @param activity 当前页面
     * @param userId   用户id
     */
    public static void closePlan(final ProgramListBean bean, final CommonAbstractBaseActivity activity, final long userId) {
        // An invalid or empty plan name falls back to "该", which gives the prompt "是否确定关闭<该>计划？".
        String text = String.format("是否确定关闭<%s>计划？", CommonUtils.isStringValid(bean.getProgramName()) ? bean.getProgramName() : "该");
        DialogUtils.showShipperCustomDialog(activity, text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The analytics event is sent only after the user confirms, while
                        // deletePlan sends its event as soon as the dialog is shown.
                        TCAgent.onEvent(activity, "关闭计划");
                        // Only the success callback is overridden. On success the server message
                        // is shown, RESULT_OK tells the opening screen to refresh, and the page
                        // closes.
                        HttpClient.sendRequest(activity, new HttpServicesHolder<IProjectService, BaseResp>() {
                            @Override
                            public Observable<BaseResp> getHttpObservable(IProjectService service) {
                                return service.closeProjectPlanning(userId, bean.getId());
                            }
                        }, new BaseHttpObserver<BaseResp>() {
                            @Override
                            public void handleResultOkResp(BaseResp data) {
                                ToastUtil.showMessage(data.getMessage());
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        });
                    }
                });
    }

    /**
     * 删除  计划
     *
     * @param bean     计划
     * @param activity 当前页面
     * @param userId   用户id
     */
    static public void deletePlan(final ProgramListBean bean, final CommonAbstractBaseActivity activity, final long userId) {
        // Uses the same name fallback as closePlan.
        String text = String.format("是否确定删除<%s>计划？", CommonUtils.isStringValid(bean.getProgramName()) ? bean.getProgramName() : "该");
        TCAgent.onEvent(activity, "删除计划");
        DialogUtils.showShipperCustomDialog(activity, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is built only inside the confirm handler, so cancelling the dialog
                // sends nothing.
                HttpClient.sendRequest(activity, new HttpServicesHolder<IProjectService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IProjectService service) {
                        return service.deleteProjectPlanning(userId, bean.getId());
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp data) {
                        ToastUtil.showMessage(data.getMessage());
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * @param planBean ：计划的实体类
     * @return 是否验证成功
     */
    static public boolean isDataOK(Context context,final CreatePlanRequ planBean, ContractBean bean) {

        // Checks run in this fixed order and stop at the first failure. Only the 2-character
        // minimum is checked here, although the message mentions 30.
        if (StringUtils.isBlank(planBean.getPlanName()) || planBean.getPlanName().length() < 2) {
            altDialog(context, "请填写2-30个可包含中英文、数字、非表情特殊字符的计划名称！");
            return false;
        }

        // Only negative ids fail, so 0 passes here; checkUnitPrice treats 0 as having no linked
        // line.
        if (planBean.getLineId() < 0) {
            altDialog(context, "请选择关联线路");
            return false;
        }

        if (StringUtils.isBlank(planBean.getDepartureCity())) {
            altDialog(context, "请选择出发地");
            return false;
        }
        if (planBean.getLoadAddress() <= 0) {
            altDialog(context, "请选择装货地");
            return false;
        }
        if (StringUtils.isBlank(planBean.getArrivalCity())) {
            altDialog(context, "请选择目的地");
            return false;
        }
        if (planBean.getArrivalAddress() <= 0) {
            altDialog(context, "请选择卸货地");
            return false;
        }
        if (TextUtils.isEmpty(planBean.getModelType())) {
            altDialog(context, "请选择货物品类");
            return false;
        }
        if (planBean.getPackagedForm() <= 0) {
            altDialog(context, "请选择包装形式");
            return false;
        }
        // Only a positive count is checked; the 99999 ceiling appears only in the message.
        if (planBean.getProgramNo() <= 0) {
            altDialog(context, "请填写1~99999的计划数量");
            return false;
        }
        
        if(TextUtils.isEmpty(planBean.getUnits())){
            altDialog(context,"请选择规格单位");
            return false;
        }
        
        double cargoPrice = planBean.getCargoPrice();
        // Accepted range is (0, 9999999.9999]. Example: 0 fails and 0.0001 passes.
        if (cargoPrice <= 0 || cargoPrice>9999999.9999) {
            altDialog(context, getErrorCargoPriceNt());
            return false;
        }
        
        double costPrice=planBean.getCostPrice();
        if(costPrice<=0 || costPrice>9999999.9999){
            altDialog(context,getErrorCostPriceNt());
            return false;
        }
        
        // Only a missing or non-positive price is rejected here; the contract range itself is
        // enforced by checkUnitPrice.
        Double unitPrice= planBean.getUnitPrice();
        if(null==unitPrice ||unitPrice<=0){
            // The message shows the contract range when there is a positive minimum, and otherwise
            // falls back to the general transport price message.
            if (null != bean && bean.getMinPrice()>0) {
                altDialog(context, getOutMaxorMinPriceNt(bean.getMinPrice(), bean.getMaxPrice()));
            } else {
                altDialog(context, getErrorTrsportPriceNt());
            }
            return false;
        }

        if (null == planBean.getContacterId() || planBean.getContacterId() <= 0) {
            altDialog(context, "请选择计划联系人");
            return false;
        }
        if (planBean.getPoundKey() <= 0) {
            altDialog(context, "请设置磅差信息");
            return false;
        }

        // Formatting the current time to seconds and parsing it back drops the milliseconds.
        // Example: at 12:00:00.750, a start time of 12:00:00.500 still passes. If parsing returns
        // null, both date checks are skipped.
        Date nowData = new Date();
        String dateStr = DateTimeUtils.formatDateTime(nowData, "yyyy-MM-dd HH:mm:ss");
        Date newData = DateTimeUtils.formatDateTime(dateStr, "yyyy-MM-dd HH:mm:ss");
        // Zero or negative dates count as unset and skip the check.
        if (planBean.getProgramStartDate() > 0) {
            if (null != newData && newData.getTime() > planBean.getProgramStartDate()) {
                altDialog(context, "开始时间必须大于当前时间");
                return false;
            }
        }
        if (planBean.getProgramEndDate() > 0) {
            if (null != newData && newData.getTime() > planBean.getProgramEndDate()) {
                altDialog(context, "结束时间必须大于当前时间");
                return false;
            }

        }

        // Equal start and end times are rejected along with an end time before the start.
        if (planBean.getProgramStartDate() > 0 && planBean.getProgramEndDate() > 0) {
            if (planBean.getProgramStartDate() >= planBean.getProgramEndDate()) {
                altDialog(context, "结束时间不能小于开始时间");
                return false;
            }
        }

        // Only checks that down levels exist; the open-ended last step is enforced by
        // checkInputPoundData.
        if ((planBean.getPoundKey() == 6 || planBean.getPoundKey() == 5)) {
            List<AdderBean> list = planBean.getDownLevel();
            if (null == list || list.isEmpty()) {
                altDialog(context, "请新增阶梯");
                return false;
            }
        }

        // Null means the volume is not set and passes. intValue truncates, so a fractional value
        // below 1 also counts as zero and is rejected.
        if (null != planBean.getFreightVolume() && 0 == planBean.getFreightVolume().intValue()) {
            altDialog(context, "派车运量不能为0");
            return false;
        }
        
        return true;
    }


    /**
     * 设置输入限制
     *
     * @param planNameEditText 计划名称输入框
     * @param sellPriceET      销售单价输入框
     * @param costPriceET      成本单价输入框
     */
    static public void setInputLimit(EditText planNameEditText, EditText sellPriceET, EditText costPriceET) {
        // setFilters replaces any filters already on each field, so filters set earlier by other
        // code are lost.
        sellPriceET.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        costPriceET.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_64);
        planNameEditText.setFilters(RegexFilters.PlanNameFilter);
    }

    /**
     * Integer.parseInt throws on null or non-numeric input. Keys -3, -4 and -2 select a settlement
     * basis, and any other number falls to the shipping net weight; for example "-1" gives
     * "不扣磅差,以发货净重结算".
     */
    public static String getPoundModeText(String poundKey){
        String poundModeText = "不扣磅差,";
        int key = Integer.parseInt(poundKey);
        if (key == -3) {
            poundModeText += "以较小净重结算";
        } else if (key == -4) {
            poundModeText += "以较大净重结算";
        } else if (key == -2) {
            poundModeText += "以收货净重结算";
        } else {
            poundModeText += "以发货净重结算";
        }
        return poundModeText;
    }

    /**
     * cattle picks the mode from 1 to 6, and any other value returns "". tt is used only in case
     * 2.
     */
    public static String getPoundInfoText(String tt, int cattle, String et){
        String customPoundProcessMode = "";
        switch (cattle) {
            case 1:
                customPoundProcessMode = "扣磅差比,允许值";
                break;
            case 2:
                // key stays 0 when et is empty or cannot be parsed, which leads to the else
                // branch. Example: et "5" and tt "吨" give "扣磅差值,以较小净重结算,允许值5吨".
                int key = 0;
                if (!TextUtils.isEmpty(et)) {
                    try{
                        key = Integer.parseInt(et);
                    }catch (Exception e){

                    }

                }

                if (key == -4) {
                    customPoundProcessMode = "扣磅差值,以较大净重结算";
                } else {
                    customPoundProcessMode = "扣磅差值,以较小净重结算,允许值" + et + tt;
                }
                break;
            case 3:
                // Unlike case 2, et goes to getPoundModeText without a guard, so an empty or
                // non-numeric et throws here.
                customPoundProcessMode = getPoundModeText(et);
                break;
            case 4:
                customPoundProcessMode = "不过磅，以较小净重结算";
                break;
            case 5:
                customPoundProcessMode = "扣磅差值,阶梯磅差";
                break;
            case 6:
                customPoundProcessMode = "扣磅差比,阶梯磅差";
                break;
        }
        return customPoundProcessMode;
    }

}
