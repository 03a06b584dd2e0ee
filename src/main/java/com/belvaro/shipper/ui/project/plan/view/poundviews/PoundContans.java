/*
 * Collects the integer codes and display strings for pound-difference settings, grouped by the
 * comment lines above each group.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

// 磅差方式  扣磅差比   扣磅差值   不扣磅差   不过磅
public class PoundContans {
    public static final String String_POUND_DIFF_PERCENT = "扣磅差比";
    public static final String String_POUND_DIFF_VALUE = "扣磅差值";
    public static final String String_POUND_DIFF_NOT_DEDUCTION = "不扣磅差";
    public static final String String_POUND_DIFF_NO = "不过磅";
    // 类型  按发货净重    按收货净重    以较小净重结算  较大数量
    public static final String String_COMPUTE_TYPE_SEND = "以发货净重结算";
    public static final String String_COMPUTE_TYPE_REVICE = "以收货净重结算";
    public static final String String_COMPUTE_TYPE_SMALL = "以较小净重结算";
    public static final String String_COMPUTE_TYPE_BIG = "以较大净重结算";

    // 计算类型  以发货为准   按收货为准   以较小净重计算  以较大净重计算
    public static final int COMPUTE_TYPE_SEND = 103;
    public static final int COMPUTE_TYPE_REVICE = 102;
    public static final int COMPUTE_TYPE_SMALL = 100;
    public static final int COMPUTE_TYPE_BIG = 101;

    // 磅差方式  扣磅差比 扣磅差值 不扣磅差 不过磅
    public static final int POUND_DIFF_PERCENT = 1;
    public static final int POUND_DIFF_VALUE = 2;
    public static final int POUND_DIFF_NOT_DEDUCTION = 3;
    public static final int POUND_DIFF_NO = 4;

    // 服务端计算类型 以发货方过磅  以收货方为准磅  以较小方结算 以较大方结算
    public static final int SERVER_USE_COMPUTE_SEND = -1;
    public static final int SERVER_USE_COMPUTE_REVICE = -2;
    public static final int SERVER_USE_COMPUTE_SMALL = -3;
    /**
     * This constant has the same value, -3, as SERVER_USE_COMPUTE_SMALL, so a comparison cannot
     * tell the two apart.
     */
    public static final int SERVER_USE_COMPUTE_NO_POUND_BY_SMALL = -3;
    public static final int SERVER_USE_COMPUTE_BIG = -4;

    /**
     * AdderItemView reads these values from AdderBean.getComputationBase to pick the settlement
     * phrase.
     */
    public static final int COMPUTATION_BY_SEND = 1;          // 以发货净重结算
    public static final int COMPUTATION_BY_REVICE = 2;          // 以收货净重结算
    public static final int COMPUTATION_BY_SMALL = 3;          // 以较小净重结算
    public static final int COMPUTATION_BY_BIG = 4;          // 以较大净重结算

    /**
     * AdderItemView shows units as ‰ when the pound type equals this value.
     */
    public static final int SERVER_USE_POUND_PERCENT = 6;        // 按照固定磅差比
    public static final int SERVER_USE_POUND_VALUE_YUNXU = 2;     // 按允许值磅差值
    public static final int SERVER_USE_POUND_VALUE_JIETI = 5;     // 按阶梯

    public static final int SERVER_USE_POUND_NOT_DEDUCTION_ = 3;
    public static final int SERVER_USE_POUND_NO = 4;

  /**
   * Adder pound types use codes 200 to 203.
   */
  public static final int ADDER_POUND_TYPE_NOT=200;
  public static final int ADDER_POUND_TYPE_REALITY=201;
  public static final int ADDER_POUND_TYPE_DEDUCT_ALLOW=202;
  public static final int ADDER_POUND_TYPE_DEDUCT_FIX=203;

  /**
   * These are the negative poundVaule codes AdderItemView branches on. Positive poundVaule values
   * mean a fixed difference.
   */
  public static final int ADDER_POUND_SERVER_USE_NOT=-2;
  public static final int ADDER_POUND_SERVER_USE_REALITY=-1;
  public static final int ADDER_POUND_SERVER_USE_DEDUCT_ALLOW=-3;
}
