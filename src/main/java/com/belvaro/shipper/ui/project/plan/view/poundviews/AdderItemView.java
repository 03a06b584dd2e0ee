/*
 * Renders one pound-difference tier (an AdderBean) as a title line giving its range and a content
 * line describing settlement basis, deduction and fine. Constructing the view inflates
 * view_adder_item. One of the showView overloads then looks up the three TextViews and fills them
 * from getTitle and getContent. Pound type 6 switches the displayed unit to per mille.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;

public class AdderItemView extends LinearLayout {

  public Context context;
  /**
   * These TextView fields stay null until a showView call looks them up.
   */
  public TextView titleTv;
  public TextView contentTv;
  public TextView numberLable;

  public AdderItemView(Context context) {
    super(context);
    this.context = context;
    init();
  }

  /**
   * Builds the content text from up to three comma-separated parts: a settlement-basis phrase
   * chosen by computation base 1 to 4, a deduction phrase chosen by poundVaule, then a fine
   * phrase. Any other base, or a poundVaule of 0 or an unlisted negative value, adds nothing for
   * that part.
   */
  private String getContent(AdderBean adderBean, int poundtype) {
    StringBuffer sb = new StringBuffer();
    int round = adderBean.getComputationBase();
    if (round == 1) {
      sb.append("以发货净重结算");
      sb.append(",");
    } else if (round == 2) {
      sb.append("以收货净重结算");
      sb.append(",");
    } else if (round == 3) {
      sb.append("以较小净重结算");
      sb.append(",");
    } else if (round == 4) {
      sb.append("以较大净重结算");
      sb.append(",");
    }

    double poundVaule = adderBean.getPoundVaule();
    String unitStr = "‰";

    // A positive poundVaule is a fixed difference shown with the bean's unit. The values -2, -1
    // and -3 match PoundContans.ADDER_POUND_SERVER_USE_NOT, _REALITY and _DEDUCT_ALLOW.
    if (poundVaule > 0) {
      sb.append("扣固定磅差");
      sb.append(NumberUtils.subZeroAndDot("" + poundVaule) + adderBean.getUnit());
      sb.append(",");
    } else if (poundVaule == -2) {
      sb.append("不扣磅差");
      sb.append(",");
    } else if (poundVaule == -1) {
      sb.append("扣实际磅差");
      sb.append(",");
    } else if (poundVaule == -3) {
      String unit = adderBean.getUnit();
      // Pound type 6, PoundContans.SERVER_USE_POUND_PERCENT, shows the allowed deduction in ‰
      // instead of the bean's unit.
      if(poundtype==6){
        unit=unitStr;
      }
      sb.append("扣减允许磅差" + NumberUtils.subZeroAndDot(adderBean.getDeductNumber()) + unit);
      sb.append(",");
    }
    String unitStr1 = "元/" + adderBean.getUnit() + " x ";

    // A fine of -1 means no fine. Otherwise the fine rate per unit is multiplied by the difference
    // chosen above. For example, fine 2 with poundVaule -3 and deductNumber 3 reads as rate 2 per
    // unit times (actual difference minus 3).
    if (adderBean.getFine() == -1) {
      sb.append("不罚款");
    } else {
      String f = "" + NumberUtils.getTowFloatData(adderBean.getFine());
      if (poundVaule > 0) {
        sb.append("罚款" + f + unitStr1 + "固定磅差" + NumberUtils.subZeroAndDot("" + poundVaule) + adderBean.getUnit());
      } else if (poundVaule == -1) {
        sb.append("罚款" + f + unitStr1 + "实际磅差");
      } else if (poundVaule == -3) {
        String unit = adderBean.getUnit();
        if(poundtype==6){
          unit=unitStr;
        }

        sb.append("罚款" + f + unitStr1 + "(实际磅差-" + NumberUtils.subZeroAndDot("" + adderBean.getDeductNumber()) + unit + ")");
      } else if (poundVaule == -2) {
        sb.append("罚款" + f + unitStr1 + "实际磅差");
      }
    }
    return sb.toString();
  }

  /**
   * Formats the range as lower bound, pound difference, upper bound, and an upper limit of -1
   * shows the no-upper-limit text. The lower bound is inclusive only when it is 0 and type is 1.
   * For example, lower 0, upper 5 and type 1 give 0≤ … ≤ 5, while type 2 with the same bounds
   * gives 0< … ≤ 5.
   */
  private String getTitle(AdderBean adderBean, int poundType, int type) {
    String unit = adderBean.getUnit();
    String unitStr = "‰";
    if(poundType==6){
      unit=unitStr;
    }
    if (adderBean.getUpperLimit() == -1) {
      // 无上限
      if (adderBean.getLowerLimit() == 0 && type == 1) {
        return NumberUtils.subZeroAndDot(adderBean.getLowerLimit() + "") + unit + "≤ " + "磅差" + " ≤ " + "无上限" + unit;
      } else {
        return NumberUtils.subZeroAndDot(adderBean.getLowerLimit() + "") + unit + "< " + "磅差" + " ≤ " + "无上限" + unit;
      }
    } else {
      if (adderBean.getLowerLimit() == 0 && type == 1) {
        // 亏吨补差
        return NumberUtils.subZeroAndDot(adderBean.getLowerLimit() + "") + unit + "≤ " + "磅差" + " ≤ "
                + NumberUtils.subZeroAndDot(adderBean.getUpperLimit() + "") + unit;
      } else {
        return NumberUtils.subZeroAndDot(adderBean.getLowerLimit() + "") + unit + "< " + "磅差" + " ≤ "
                + NumberUtils.subZeroAndDot(adderBean.getUpperLimit() + "") + unit;
      }

    }
  }


  private void init() {
    inflate(context, R.layout.view_adder_item, this);
  }

  /**
   * Hides the sequence label, for a tier shown without a number.
   */
  public void showView(AdderBean adderBean, int poundType, int type) {
    titleTv = (TextView) findViewById(R.id.title);
    contentTv = (TextView) findViewById(R.id.content);
    numberLable = (TextView) findViewById(R.id.numberLable);
    numberLable.setVisibility(GONE);
    titleTv.setText(getTitle(adderBean, poundType, type));
    contentTv.setText(getContent(adderBean, poundType));
  }

  /**
   * Puts the 1-based position in the label but leaves the label's visibility unchanged.
   */
  public void showView(AdderBean adderBean, int poundType, int number, int type) {
    titleTv = (TextView) findViewById(R.id.title);
    contentTv = (TextView) findViewById(R.id.content);
    numberLable = (TextView) findViewById(R.id.numberLable);
    numberLable.setText("" + number);
    titleTv.setText(getTitle(adderBean, poundType, type));
    contentTv.setText(getContent(adderBean, poundType));
  }

  /**
   * titleTv and contentTv are assigned only in showView, so this must be called after a showView
   * call.
   */
  @Override
  public void setGravity(int gravity) {
    titleTv.setGravity(gravity);
    contentTv.setGravity(gravity);
  }

  public AdderItemView(Context context,
                       @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  public AdderItemView(Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
  }

}
