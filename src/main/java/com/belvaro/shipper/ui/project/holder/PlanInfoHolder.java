/*
 * Static helpers that write plan (ProgramListBean) and waybill (Bill) data into text and image
 * views, picking text and color from numeric status and type codes. The plan helpers branch on
 * material type 1, 2 or any other value, and on program status. The bill helpers branch on
 * BillType, and on material type 2 versus the rest. Formatting goes through NumberUtils and
 * SpannableStringUtil, and output goes through ViewUtil. No state is kept; each call writes
 * straight to the views passed in.
 */
package com.belvaro.shipper.ui.project.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.CargoInfoFillUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.ui.bill.BillUnitFragment;

public class PlanInfoHolder {
    /**
     * Closed plans get the same description as any other plan; this only forwards to
     * formatPlanType.
     */
    public static void formatClosedPlanDisc(Context context, TextView textView, ProgramListBean bean){
        formatPlanType(context,textView,bean);
    }

    /**
     * With showAutoOrManuel false, or for material type 1, the plan status is shown. Otherwise one
     * of two labels is shown by program type: green for type 1, blue for any other type.
     */
    public  static void formatPlanState(TextView textView, ProgramListBean bean, boolean showAutoOrManuel) {
        ViewUtil.setViewVisibility(textView,View.VISIBLE);
        if(showAutoOrManuel){
            if(bean.getMaterialType()==1){
                showPlanState(textView, bean);
            }else{

                if(bean.getProgramType()==1){
                    ViewUtil.setTextViewColor(textView, R.color.color_status_green);

                    textView.setText("自动");
                }else{
                    textView.setText("手动");
                    ViewUtil.setTextViewColor(textView, R.color.color_status_blue);
                }
            }

        }else{

            showPlanState(textView, bean);
        }

    }


    public static void formatPlanType(Context context,TextView textView, ProgramListBean bean) {
      if(bean.getMaterialType()==1){
          // The planned quantity is cast to long before formatting, so a fractional amount is
          // truncated; for example, 12.7 becomes 12.
          ViewUtil.setText(textView,SpannableStringUtil.buildSpannableString("",
                  "计划发货:"+ NumberUtils.subZeroAndDot(""+(long)bean.getProgramNo())+bean.getUnits(),
                  "  货物:汽车",new SpannableStringUtil.PartBuilderr()));
      }else if(bean.getMaterialType()==2){

          // Material type 2 shows a price per unit instead of a quantity. The model type value
          // forms the last span part.
          String unitPrice=NumberUtils.getMoneyStringWith4(bean.getUnitPrice());
          String modelTypeValue = bean.getModelTypeValue();

          ViewUtil.setText(textView,SpannableStringUtil.buildSpannableString(
                  unitPrice,"元/"+bean.getUnits() +" ",modelTypeValue,new SpannableStringUtil.PartBuilderr()));
        } else{
          double programNo=bean.getProgramNo();
          String units=bean.getUnits();
          // Only these three unit strings keep the fractional part, which goes through
          // subZeroAndDot. Every other unit is truncated to a whole number, so 3.6 shows as 3.
          if("吨".equals(units)||"方".equals(units)||"立方米".equals(units)){
              ViewUtil.setText(textView,"计划发货:"+ NumberUtils.subZeroAndDot(""+programNo)+bean.getUnits());
          }else{
              ViewUtil.setText(textView,"计划发货:"+ (long)programNo+bean.getUnits());
          }

      }
    }
    /**
     * BILL_FINISHED shows the getCarSequnce value with its unit suffix, then unit price and total
     * price, with content and suffix in grey. Other bill types show only the suffixed value, or
     * the caller's content when that value is effectively zero.
     */
    public static void formatText(final Context context, final TextView textViewNum, final Bill bill, BillUnitFragment.BillType billType,String content){
        if(billType== BillUnitFragment.BillType.BILL_FINISHED){
            String unit= UnitConstant.getUnitString(bill.getUnit());
            ViewUtil.setText(textViewNum,SpannableStringUtil.buildSpannableString(null,
                    UnitConstant.parseUnitValueWithSuffix(bill.getUnit(), bill.getCarSequnce()) +" ",
                    NumberUtils.getMoneyString(bill.getUnitPrice())+"元/"+unit + " "+ NumberUtils.getMoneyWithUnitStrig(bill.getTotalPrice()),
                    new SpannableStringUtil.PartBuilderr() {
                        @Override
                        public int getContentPartColor() {
                            return ResourceUtil.getColor(context,R.color.color_999999_grey);
                        }

                        @Override
                        public int getSuffixPartColor() {
                            return ResourceUtil.getColor(context,R.color.color_999999_grey);
                        }
                    }));
        }else{
            // Anything below 0.001, including zero and negative values, counts as empty. For
            // example, 0.0005 shows the content argument instead.
            if(bill.getCarSequnce()<0.001){
                ViewUtil.setText(textViewNum,content);
            }else{
                ViewUtil.setText(textViewNum,UnitConstant.parseUnitValueWithSuffix(bill.getUnit(), bill.getCarSequnce()
                        ));
            }
        }

    }

    public static void formatTrasnportJob(TextView text_cargo_value, Bill bill, Context context) {
        formatTrasnportJob(context, text_cargo_value, bill, true);
    }

    /**
     * True only for statuses 1 and 2; closed (3) and completed (4) plans return false.
     */
    public static boolean planIsNewOrRuning(ProgramListBean bean) {
        return (bean.getProgramStatus() == 1 || bean.getProgramStatus() == 2);
    }
    /**
     * The driver icon is always made visible, using the OK icon only when getSijiStatus is 2. The
     * contract icon is updated only when showContractState is true; otherwise it is left as it
     * was.
     */
    public static void showAuthAndContractState(ImageView imgViewDriverState, ImageView imgViewContractState,boolean showContractState,Bill bill) {
        //设置图片
        imgViewDriverState.setVisibility(View.VISIBLE);
        imgViewDriverState.setImageResource(2==bill.getSijiStatus() ?  R.drawable.icon_driver_auth_ok : R.drawable.icon_driver_auth_fail);
        if(showContractState){
            imgViewContractState.setVisibility(View.VISIBLE);
            imgViewContractState.setImageResource(bill.isHasDriverSign() ?R.drawable.icon_deal_auth_ok : R.drawable.icon_deal_auth_fail);
        }

    }
    /**
     * 状态 '计划状态 1-新建，2-进行中，3-已关闭，4-已完成',
     *@param textView
     *@param bean
     */
    public static void showPlanState(TextView textView, ProgramListBean bean) {
        // Statuses outside 1 to 4 match no case, leaving the view's text and color unchanged.
        switch (bean.getProgramStatus()) {
            case 1:
                ViewUtil.setText(textView,"新建");

                ViewUtil.setTextViewColor(textView, R.color.color_status_green);
                break;
            case 2:
                ViewUtil.setText(textView,"进行中");
                ViewUtil.setTextViewColor(textView, R.color.color_status_blue);
                break;
            case 3:
                ViewUtil.setText(textView,"已关闭");
                ViewUtil.setTextViewColor(textView, R.color.color_status_red);
                break;
            case 4:
                ViewUtil.setText(textView,"已完成");
                ViewUtil.setTextViewColor(textView, R.color.color_status_gray);
                break;
        }

    }

    /**
     * Material type 2 shows the price description and cargo type. For other types the view is
     * written only when showLongAndCargo is true; otherwise it keeps its previous text.
     */
    public static void formatTrasnportJob(Context context,TextView text_cargo_value, Bill bill, boolean showLongAndCargo) {
        if(bill.getMaterialType()==2){

            ViewUtil.setText(text_cargo_value,bill.getUnitPriceDesc()+" "+bill.getCargoType());
        }else {
            if(showLongAndCargo) {
                StringBuilder sb=new StringBuilder();
                String cargoNum=bill.getCargoNum();
                // Only a count equal to the unknown literal gets a prefix. Any other value is
                // appended as is, and StringBuilder appends a null count as the text "null".
                if(StringUtils.isNotEmpty(cargoNum)&&cargoNum.equals("不详")){
                    sb.append("数量不详");
                }else{
                    sb.append(cargoNum);
                }

                sb.append(" ");
                String length= CargoInfoFillUtils.convertCarLen(bill.getCarLength());

                // An empty or unrestricted car length is replaced by a fixed phrase, so the middle
                // segment is never blank.
                if(StringUtils.isEmpty(length)||length.equals("不限")){
                    sb.append("车长不限");
                }else{
                    sb.append(length);
                }
                sb.append(" ");
                String cargoType=bill.getCargoType();
                if(StringUtils.isNotEmpty(cargoType)&&cargoType.equals("不详")){
                    sb.append("不详");
                }else{
                    sb.append(cargoType);
                }
                ViewUtil.setText(text_cargo_value, sb.toString());
            }
        }
    }
}
