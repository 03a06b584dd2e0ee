/*
 * Shows a list of chosen vehicles as expandable rows inside the inflated view_add_car layout,
 * along with a count label. Callers pass a VehicleBean list to updateView, which marks every bean
 * checked, rewrites the count and rebuilds all rows through ExpandListItemViewBuilder. Each row is
 * bound in one of two modes picked by type: send-car mode when type is 1, or fence-configuration
 * mode for any other value. Taps on a row, the driver editor, the payee editor and the delete
 * button are passed to the registered OnItemClickListener. The comma-joined getters turn the
 * current list into id strings.
 */
package com.belvaro.shipper.ui.project.plan.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.BaseExpandListListener;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemView.FunctionView;
import com.belvaro.common.views.expandListItemView.ExpandListItemView.ItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemViewBuilder;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CarDriver;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.car.utils.SendCarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view keeps a reference to the caller's list rather than a copy, so removals and field edits
 * made here are seen by the caller.
 */
public class CarItemView extends LinearLayout
{

    /**
     * Container that addCarInfoView empties and then fills with one ExpandListItemView per bean.
     */
    @ViewInject(value = R.id.choiceCars)
    public LinearLayout mContent;

    public Context context;

    /**
     * Count label, rewritten by updateCarSize as "已选择N辆".
     */
    @ViewInject(value = R.id.tv_select_car_info)
    public TextView tv_select_car_info;

    /**
     * Wrapper around the count area; only hidenShowChoiceSizeView changes its visibility.
     */
    @ViewInject(value = R.id.choiceCarSizeView)
    public View choiceCarSizeView;

    public FkhApplication application;
    public List<VehicleBean> mChoiceVehicleBeens = new ArrayList<VehicleBean>();

    /**
     * Row mode: 1 picks showSendCarView and hides the fence state label, any other value picks
     * showAutoConfigView; set through init.
     */
    public int  type          = 1;
    public static final String KEY_IS_SIGN_AUTH = "isSignAuth";

    /**
     * When true, showContractState shows the driver signature line on every row; otherwise that
     * line is hidden.
     */
    public boolean isSignAuth = false;

    /**
     * These codes are the values the location chooser writes into VehicleBean.fenceType, and
     * showAutoConfigView maps fenceType 1, 2 and 3 back to the same labels.
     */
    public static final int LOCATION_TYPE_SYSTEM = 1;//系统定位
    public static final int LOCATION_TYPE_ZJ     = 2;//中交定位
    public static final int LOCATION_TYPE_BQ     = 3;//标签唯一码

    public CarItemView(Context context)
    {
        // initView uses the parameter rather than the field, so it works even though the field is
        // assigned afterwards.
        super(context);
        initView(context);
        this.context = context;
    }

    public CarItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    /**
     * Full refresh: stores the list, marks each bean checked, updates the count and rebuilds every
     * row. A null list is stored and nothing else happens.
     */
    public void updateView(List<VehicleBean> mChoiceVehicleBeens)
    {
        this.mChoiceVehicleBeens = mChoiceVehicleBeens;
        if(mChoiceVehicleBeens == null)
        {
            return;
        }
        for(VehicleBean bean : mChoiceVehicleBeens)
        {
            bean.setmIsChecked(true);
        }
        updateCarSize();
        addCarInfoView();
    }


    /**
     * Copies the chosen driver's name, user id, signature flag, mobile number and id onto the bean
     * at pos and clears autoDelivering, then re-renders the whole list. pos must be a valid index
     * of the given list, or get throws.
     */
    public void updateView(int pos, CarDriver driver, List<VehicleBean> mChoiceVehicleBeens)
    {
        VehicleBean vehicleBean = mChoiceVehicleBeens.get(pos);
        if(vehicleBean != null && driver != null)
        {
            vehicleBean.setDriverName(driver.getDriverName());
            vehicleBean.setSijiId(driver.getUserId());
            vehicleBean.setHasDriverSign(driver.isHasDriverSign());
            vehicleBean.setMobileNo(driver.getMobileNo());
            vehicleBean.setId(driver.getId());
            vehicleBean.setAutoDelivering(0);
        }
        updateView(mChoiceVehicleBeens);
    }

    /**
     * Copies payee and bank details onto the bean at pos and re-renders everything. A null bankId
     * from moneyUser leaves the bean's existing bankId in place.
     */
    public void updateView(int pos, ReviceMoneyUserBean moneyUser, List<VehicleBean> mChoiceVehicleBeens)
    {
        VehicleBean vehicleBean = mChoiceVehicleBeens.get(pos);
        if(vehicleBean != null && moneyUser != null)
        {
            vehicleBean.setShipperName(moneyUser.getShipperName());
            vehicleBean.setCompanyName(moneyUser.getCompanyName());
            if(moneyUser.getBankId() != null)
            {
                vehicleBean.setBankId(moneyUser.getBankId());
            }
            vehicleBean.setBankAccountName(moneyUser.getBankAccountName());
            vehicleBean.setBankAccountNo(moneyUser.getBankAccountNo());
            vehicleBean.setBankName(moneyUser.getBankName());
            vehicleBean.setLogisticId(moneyUser.getLogisticId());
            // A non-zero logistic id marks the vehicle as company-paid (type 2); zero marks it as
            // personal (type 1). showReviceMoneyInfo may still override this during rendering.
            if(vehicleBean.getLogisticId() != 0)
            {
                vehicleBean.setVehicleType(2);
            }
            else
            {
                vehicleBean.setVehicleType(1);
            }
        }
        updateView(mChoiceVehicleBeens);
    }

    final void addCarInfoView()
    {
        // Rows are always rebuilt from scratch, so each row's index always equals its current list
        // position, even after a removal.
        mContent.removeAllViews();
        if(!mChoiceVehicleBeens.isEmpty())
        {
            for(int i = 0; i < mChoiceVehicleBeens.size(); i++)
            {
                mContent.addView(getItemView(i, mChoiceVehicleBeens.get(i)));
            }
        }
    }

    /**
     * List size can't be negative, so the guard only clamps what is already zero; e.g. three beans
     * produce "已选择3辆".
     */
    final void updateCarSize()
    {
        int size = mChoiceVehicleBeens.size();
        if(size <= 0)
        {
            size = 0;
        }
        tv_select_car_info.setText("已选择" + size + "辆");
    }

    /**
     * Builds one row from the item layout plus the popup function layout and wires its callbacks.
     * The index given here is the position passed back to every listener method for this row.
     */
    private ExpandListItemView getItemView(final int index, final VehicleBean vehicleBean)
    {
        ExpandListItemViewBuilder<VehicleBean> builder = new ExpandListItemViewBuilder<VehicleBean>();
        return builder.build(context, index, R.layout.list_send_good_config_item, R.layout.popup_layout_send_good_config, vehicleBean,
                new BaseExpandListListener<VehicleBean>()
                {
                    @Override
                    public void setFunctionView(FunctionView funciotnView, int itemPos, VehicleBean bean)
                    {
                        initFunctionView(funciotnView, itemPos, bean);
                    }

                    @Override
                    public void onItemViewClickListener(ItemView itemView, int position, VehicleBean bean)
                    {
                        if(listener != null)
                        {
                            listener.onItemClick(itemView, bean, position);
                        }
                    }

                    @Override
                    public void bindItemViewData(ItemView view, int position, VehicleBean bean)
                    {
                        bindItemViewDatas(view, position, bean);
                    }

                    @Override
                    public void initFunctionItemListener(FunctionView funcitonView, final int pos, final VehicleBean bean)
                    {
                        funcitonView.bindListener(R.id.updateDriver, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Drivers can't be changed while runWaybill is non-zero; the tap
                                // is ignored.
                                if(bean.getRunWaybill() != 0)
                                {
                                    return;
                                }
                                if(listener != null)
                                {
                                    listener.onUpdateCarUserClick(bean, pos);
                                }
                            }
                        });

                        funcitonView.bindListener(R.id.updateReviceMoneyUser, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                notifyReviceMoneyUpdate(bean, pos);
                            }
                        });
                        // The listener hears onChoiceDeleteCarClick when the button is tapped, and
                        // again after the user confirms the dialog.
                        funcitonView.bindListener(R.id.deleteCar, new OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if(listener != null)
                                {
                                    listener.onChoiceDeleteCarClick(pos);
                                }
                                confirmDeleteCar(pos);
                            }

                        });
                    }

                    // Seeds tempLogisticId only the first time it is zero: the bean's own
                    // logisticId if it has one, otherwise fleetLogisticId. Then the listener is
                    // asked to edit the payee. Later taps keep whatever temp value is already set.
                    private void notifyReviceMoneyUpdate(final VehicleBean bean, final int pos)
                    {

                        if(bean.getTempLogisticId() == 0)
                        {
                            if(bean.getLogisticId() != 0)
                            {
                                bean.setTempLogisticId(bean.getLogisticId());

                            }
                            else
                            {
                                bean.setTempLogisticId(bean.getFleetLogisticId());

                            }
                        }
                        if(listener != null)
                        {
                            listener.onUpdateReviceUserMoney(bean, pos);
                        }
                    }

                    // Runs only on the dialog's confirming click. The size check skips removal
                    // when pos is stale. Rows and count are rebuilt so the later items take on
                    // new, lower positions.
                    private void confirmDeleteCar(final int pos)
                    {
                        DialogUtils.showShipperCustomDialog(context, "是否移除该车辆", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                if(mChoiceVehicleBeens.size() > pos)
                                {
                                    mChoiceVehicleBeens.remove(pos);
                                }
                                addCarInfoView();
                                updateCarSize();
                                if(listener != null)
                                {
                                    listener.onChoiceDeleteCarClick(pos);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * A fence status of 1 (shown as "设置中" in the state label) hides the delete action; any other
     * status shows it.
     */
    public void initFunctionView(FunctionView funciotnView, final int pos, final VehicleBean bean)
    {
        if(bean.getFenceStatus() == 1)
        {
            funciotnView.hindFunctionView(R.id.deleteCar);
        }
        else
        {
            funciotnView.showFunctionView(R.id.deleteCar);
        }
    }

    private void initView(Context context)
    {
        // Inflates into this view itself, so FunnyView.inject can then fill the @ViewInject fields
        // from the inflated ids.
        LayoutInflater.from(context).inflate(R.layout.view_add_car, this);
        FunnyView.inject(this);
    }


    /**
     * Called by the row builder for each row; the pos argument is only used in fence mode, where
     * the location chooser needs to know which bean to change.
     */
    public void bindItemViewDatas(ItemView view, int pos, final VehicleBean bean)
    {
        if(type == 1)
        {//发车

            showSendCarView(view, bean);
        }
        else
        {//电子围栏
            showAutoConfigView(view, pos, bean);
        }
    }

    /**
     * Writes plate and driver name, then, when both name and driver state are present, joins them
     * and colours everything from the first "(" to the end red. For example, name "Li" plus state
     * "(x)" gives "Li (x)", where "(" is at index 3, so indices 3 through 6 are coloured. With no
     * "(" (index -1) the plain name set earlier stays.
     */
    private void setCarNumAndUserInfo(ItemView view, VehicleBean bean)
    {
        view.setText(R.id.carNumber, bean.getLicensePlateNo());
        String driverName = bean.getDriverName();
        view.setText(R.id.userName, driverName);
        String driverState = SendCarUtil.getDriverState(bean);
        if(!TextUtils.isEmpty(driverState) && !TextUtils.isEmpty(driverName))
        {
            String textContent = driverName + " " + driverState;
            int start = textContent.indexOf("(");
            if(start > 0)
            {
                SpannableString text = new SpannableString(textContent);
                text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_status_red)), start, textContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.getTextView(R.id.userName).setText(text);
            }
        }
    }

    /**
     * In send-car mode the label is hidden. In fence mode, statuses 0 to 3 map to not set,
     * setting, succeeded and failed, each with its own colour. Any other status leaves the label
     * as inflated.
     */
    private void setSettingViewState(VehicleBean bean, TextView settingStateTv)
    {
        if(type == 1)
        {
            settingStateTv.setVisibility(GONE);
            return;
        }
        else
        {
            int fenceStatus = bean.getFenceStatus();
            switch(fenceStatus)
            {
                case 0:
                    settingStateTv.setTextColor(getResources().getColor(R.color.red));
                    settingStateTv.setText("未设置");
                    break;
                case 1:
                    settingStateTv.setTextColor(getResources().getColor(R.color.color_status_blue));
                    settingStateTv.setText("设置中");
                    break;
                case 2:
                    settingStateTv.setTextColor(getResources().getColor(R.color.color_status_green));
                    settingStateTv.setText("设置成功");
                    break;
                case 3:
                    settingStateTv.setTextColor(getResources().getColor(R.color.color_status_gray));
                    settingStateTv.setText("设置失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fence-mode binding: state label, driver, payee, contract, whether a ZJ location exists, the
     * location chooser, the current fenceType label and the GPS binding.
     */
    private void showAutoConfigView(ItemView view, final int pos, final VehicleBean bean)
    {

        setSettingViewState(bean, view.getTextView(R.id.settingStateTv));
        setCarNumAndUserInfo(view, bean);
        showReviceMoneyInfo(bean, view.getTextView(R.id.reviceMoneyInfoTv));
        showContractState(view, bean);
        final CustomItemChosenButton customItemChosenButton = (CustomItemChosenButton) view.getItemView(R.id.wayTypeTv);
        boolean hasZJLocation = bean.isHasZJLocation();
        if(hasZJLocation)
        {
            view.setText(R.id.hasWayTv, "有");
        }
        else
        {
            view.setText(R.id.hasWayTv, "无");
        }
        // Configures the chooser before its text is set below, so the label always reflects the
        // bean's current fenceType.
        handleLocationTypeCanChange(bean, customItemChosenButton, pos);
        // fenceType 1, 2 and 3 match LOCATION_TYPE_SYSTEM, _ZJ and _BQ; any other value shows a
        // generic label.
        if(bean.getFenceType() == 2)
        {
            customItemChosenButton.setText("中交定位");
        }
        else if(bean.getFenceType() == 1)
        {
            customItemChosenButton.setText("系统定位");
        }
        else if(bean.getFenceType() == 3)
        {
            customItemChosenButton.setText("标签定位");
        }
        else
        {
            customItemChosenButton.setText("其它定位");
        }
        if(bean.isHasGPS())
        {
            view.setText(R.id.deviceStateTv, "有绑定");
        }
        else
        {
            view.setText(R.id.deviceStateTv, "无绑定");
        }
    }

    /**
     * While the fence status is 1 the chooser is disabled and its drawable cleared, so the
     * location type can't change. Otherwise it offers system and tag positioning, plus ZJ
     * positioning only for vehicles that have a ZJ location.
     */
    private void handleLocationTypeCanChange(final VehicleBean bean, final CustomItemChosenButton customItemChosenButton, final int pos)
    {
        if(bean.getFenceStatus() == 1)
        {
            ViewUtil.cleanDrawable(customItemChosenButton);
            customItemChosenButton.setEnabled(false);
            customItemChosenButton.clearFocus();
        }
        else
        {
            List<CustomItemChoosenEntity> dataList = new ArrayList<CustomItemChoosenEntity>();
            dataList.add(new CustomItemButtonBean(LOCATION_TYPE_SYSTEM, "系统定位"));
            customItemChosenButton.setEnabled(true);
            customItemChosenButton.setFocusable(true);
            if(bean.isHasZJLocation())
            {
                dataList.add(new CustomItemButtonBean(LOCATION_TYPE_ZJ, "中交定位"));
            }
            dataList.add(new CustomItemButtonBean(LOCATION_TYPE_BQ, "标签定位"));

            customItemChosenButton.setCustomItemList(dataList);

            customItemChosenButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener()
            {
                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int position, CustomItemChoosenEntity entity)
                {
                    // The code read back is one of the LOCATION_TYPE constants placed in dataList
                    // above, since only CustomItemButtonBean entries were added.
                    int locationType = ((CustomItemButtonBean) entity).code;
                    if(mChoiceVehicleBeens == null || mChoiceVehicleBeens.isEmpty())
                    {
                        return;
                    }
                    // Uses the pos captured at bind time. This is valid because every list change
                    // rebuilds all rows with fresh positions.
                    VehicleBean carItem = mChoiceVehicleBeens.get(pos);
                    if(carItem != null)
                    {
                        carItem.setFenceType(locationType);
                        // Re-rendering is what refreshes the chooser text; setFenceType alone
                        // changes only the bean.
                        updateView(mChoiceVehicleBeens);
                    }
                }
            });
        }
    }

    private void showContractState(ItemView view, VehicleBean bean)
    {
        if(isSignAuth)
        {
            view.getItemView(R.id.driverSignLin).setVisibility(VISIBLE);
            boolean hasDriverSign = bean.isHasDriverSign();
            if(hasDriverSign)
            {
                view.setText(R.id.contractStateTv, "已签署");
            }
            else
            {
                view.setText(R.id.contractStateTv, "未签署");
            }
        }
        else
        {
            view.getItemView(R.id.driverSignLin).setVisibility(GONE);
        }
    }

    /**
     * Picks the payee text and also writes vehicleType back onto the bean, so rendering settles
     * the type that getLogisticIdStr later reads. The account is personal (1) when there is
     * neither a bank id nor a company name. It is also personal when already typed 1, or when
     * there is no logistic id but a positive fleet logistic id. Otherwise the type becomes 2 and
     * the text shows either the company name or the bank name over a reformatted account number.
     */
    private void showReviceMoneyInfo(VehicleBean bean, TextView reviceMoneyInfoTv)
    {
        if(bean.getBankId() == 0 && TextUtils.isEmpty(bean.getCompanyName()))
        {
            reviceMoneyInfoTv.setText("个人账户");
            bean.setVehicleType(1);
        }
        else if(bean.getVehicleType() == 1 || (bean.getLogisticId() == 0 && bean.getFleetLogisticId() > 0))
        {
            reviceMoneyInfoTv.setText("个人账户");
            bean.setVehicleType(1);

        }
        else
        {
            bean.setVehicleType(2);
            if(bean.getBankId() == 0)
            {
                reviceMoneyInfoTv.setText(bean.getCompanyName());
            }
            else
            {

                String bankName = bean.getBankName();
                String bankAccountNo = bean.getBankAccountNo();
                // The account number is reformatted by NumberUtils.getHindBlankNumberString with
                // an argument of 4 before it is shown.
                bankAccountNo = NumberUtils.getHindBlankNumberString(bankAccountNo, 4);
                reviceMoneyInfoTv.setText(bankName + "\n" + bankAccountNo);
            }
        }

    }

    /**
     * Send-car binding hides the fence state label and the GPS block and omits the location
     * chooser, but still shows driver, payee, contract and ZJ availability.
     */
    private void showSendCarView(ItemView view, VehicleBean bean)
    {
        view.getItemView(R.id.settingStateTv).setVisibility(GONE);
        view.getItemView(R.id.gpsRe).setVisibility(GONE);
        setCarNumAndUserInfo(view, bean);

        showReviceMoneyInfo(bean, view.getTextView(R.id.reviceMoneyInfoTv));
        showContractState(view, bean);
        boolean hasZJLocation = bean.isHasZJLocation();
        if(hasZJLocation)
        {
            view.setText(R.id.hasWayTv, "有");
        }
        else
        {
            view.setText(R.id.hasWayTv, "无");
        }
    }



    public List<VehicleBean> getChoiceVehicleBeens()
    {
        return mChoiceVehicleBeens;
    }

    /**
     * Joins each bean's vehicleId with commas in list order, e.g. ids 12 and 34 give "12,34". An
     * empty list gives "". The first element is detected by the string still being empty.
     */
    public String getVehicleIds()
    {
        if(mChoiceVehicleBeens.isEmpty())
        {
            return "";
        }
        String vehicleIds = "";
        for(VehicleBean bean : mChoiceVehicleBeens)
        {
            if(TextUtils.isEmpty(vehicleIds))
            {
                vehicleIds += bean.getVehicleId();
                continue;
            }
            vehicleIds += "," + bean.getVehicleId();
        }
        return vehicleIds;
    }

    /**
     * Same joining as getVehicleIds, over sijiId; every bean contributes, including ones with no
     * driver set.
     */
    public String getSiJiIds()
    {
        if(mChoiceVehicleBeens.isEmpty())
        {
            return "";
        }
        String siJiIds = "";
        for(VehicleBean bean : mChoiceVehicleBeens)
        {
            if(TextUtils.isEmpty(siJiIds))
            {
                siJiIds += bean.getSijiId();
                continue;
            }
            siJiIds += "," + bean.getSijiId();
        }
        return siJiIds;
    }

    /**
     * Only beans with a positive sijiId contribute, so the result can hold fewer entries than
     * getVehicleIds. Personal vehicles (type 1) add "0"; others add their logisticId. For example,
     * beans (siji 5, type 1), (siji 0) and (siji 7, type 2, logistic 9) give "0,9".
     */
    public String getLogisticIdStr()
    {
        String logisticStr = "";
        for(VehicleBean bean : mChoiceVehicleBeens)
        {
            if(bean.getSijiId() <= 0)
            {
                continue;
            }
            if(logisticStr.equals(""))
            {
                if(bean.getVehicleType() == 1)
                {
                    logisticStr = "0";
                    continue;
                }
                logisticStr += bean.getLogisticId();
                continue;
            }
            if(bean.getVehicleType() == 1)
            {
                logisticStr += ",0";
                continue;
            }
            logisticStr += "," + bean.getLogisticId();
        }
        return logisticStr;
    }

    /**
     * Joins each bean's fenceType with commas in list order; the values are the LOCATION_TYPE
     * codes when set through the chooser.
     */
    public String getFenceTypes()
    {
        if(mChoiceVehicleBeens.isEmpty())
        {
            return "";
        }
        String fenceTypes = "";
        for(VehicleBean bean : mChoiceVehicleBeens)
        {
            if(TextUtils.isEmpty(fenceTypes))
            {
                fenceTypes += bean.getFenceType();
                continue;
            }
            fenceTypes += "," + bean.getFenceType();
        }
        return fenceTypes;
    }

    /**
     * Sets the row mode, application and signature flag. These are read while rows are bound, so
     * call this before updateView for rows to be built in the intended mode.
     */
    public void init(FkhApplication application, int type, boolean isSignAuth)
    {
        this.type = type;
        this.application = application;
        this.isSignAuth = isSignAuth;
    }

    /**
     * Optional callback target; every use in this class checks it for null first.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * onItemClick fires on a row tap. onChoiceDeleteCarClick fires twice per confirmed delete.
     * onUpdateCarUserClick fires only when the bean has no running waybill.
     * onUpdateReviceUserMoney fires after tempLogisticId is seeded.
     */
    public interface OnItemClickListener
    {
        public void onItemClick(ItemView view, VehicleBean bean, int pos);

        public void onChoiceDeleteCarClick(int pos);

        public void onUpdateCarUserClick(VehicleBean bean, int pos);

        public void onUpdateReviceUserMoney(VehicleBean bean, int pos);

    }

    /**
     * Hides the count area; nothing in this class shows it again.
     */
    public void hidenShowChoiceSizeView()
    {
        choiceCarSizeView.setVisibility(GONE);
    }
}
