/*
 * Shows one numbered pound-difference rule from an AdderBean as a title with its range and a line
 * that says how weight, deduction and fine are worked out. showView looks up the child views,
 * writes the number, title and content, and then raises a counter kept by this view. setGravity
 * and setLeftPadding use the views that showView found, so showView must run before either of
 * them.
 */
package com.belvaro.shipper.ui.project.plan.view.poundview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;

public class AdderItemView extends LinearLayout {

    public Context context;
    public TextView titleTv;
    public TextView contentTv;
    public TextView numberLable;

    /**
     * The number shown on the next showView call; it starts at 1 and goes up by one each call, so
     * showing two rules in the same view labels them 1 and 2.
     */
    public int number = 1;

    public AdderItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AdderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_adder_item, this);
    }

    public void showView(AdderBean adder, int leavying) {

        // These views are looked up here and not in init, so they stay null until showView has
        // run.
        titleTv = findViewById(R.id.title);
        contentTv = findViewById(R.id.content);
        numberLable = findViewById(R.id.numberLable);
        numberLable.setText(number+"");

        String title = getTitle(adder, leavying);

        titleTv.setText(title);
        contentTv.setText(getContent(adder));
        number++;
    }

    @Override
    public void setGravity(int gravity) {
        titleTv.setGravity(gravity);
        contentTv.setGravity(gravity);
    }

    /**
     * 设置标题和内容的内边距
     */
    public void setLeftPadding() {
        // The values are raw pixels, not density-independent units.
        titleTv.setPadding(5, 15, 0, 0);
        contentTv.setPadding(5, 0, 0, 15);
    }

    private String getContent(AdderBean adder) {
        StringBuffer buffer = new StringBuffer();

        int computationBase = adder.getComputationBase();

        // Values from 1 to 4 choose the weight basis. Any other value adds no basis text and no
        // comma.
        if (computationBase == 1) {
            buffer.append("以发货净重计算");
            buffer.append(",");
        } else if (computationBase == 2) {
            buffer.append("以收货净重计算");
            buffer.append(",");
        } else if (computationBase == 3) {
            buffer.append("以较小值净重计算");
            buffer.append(",");
        } else if (computationBase == 4) {
            buffer.append("以较大值净重计算");
            buffer.append(",");
        }

        double poundVaule = adder.getPoundVaule();
        // A positive value is a fixed deduction in tons. The codes -2, -1 and -3 choose no
        // deduction, the actual difference and the allowed difference; only the -3 text ends
        // without a comma.
        if (poundVaule > 0) {
            buffer.append("扣固定磅差");
            buffer.append(NumberUtils.subZeroAndDot(adder.getPoundVaule() + "") + "吨");
            buffer.append(",");
        } else if (poundVaule == -2) {
            buffer.append("不扣磅差");
            buffer.append(",");
        } else if (poundVaule == -1) {
            buffer.append("扣实际磅差");
            buffer.append(",");
        } else if (poundVaule == -3){
            buffer.append("扣减允许磅差");
        }

        double fine = adder.getFine();
        // Only -1 means no fine. Any other value is rounded to 2 decimals and charged per ton of
        // the actual difference. For example base 2, pound value -2 and fine -1 give
        // "以收货净重计算,不扣磅差,不罚款".
        if (fine == -1) {
            buffer.append("不罚款");
        } else {
            String content = "要罚款";
            content += NumberUtils.subZeroAndDot(DigitUtil.parseDoubleString(adder.getFine(),2)) + "元/吨 x实际磅差";
            buffer.append(content);
        }
        return buffer.toString();
    }

    private String getTitle(AdderBean adder, int leavying) {
        String str = "kg";
        // Values 6 and 1 switch the unit from kg to per mille. The same unit is added after both
        // limits, even after the "无上限" text.
        if (leavying == 6 || leavying == 1) {
            str = "‰";
        }

        String lowerLimit = NumberUtils.subZeroAndDot(adder.getLowerLimit() + "") + str;
        String upperLimit =null;

        String title = "";

        // An upper limit of -1 means the range has no upper bound.
        if (adder.getUpperLimit() == -1) {
            upperLimit = "无上限" + str;
            title = lowerLimit + " < 磅差 <= " + upperLimit;
        } else {
            upperLimit = NumberUtils.subZeroAndDot(adder.getUpperLimit() + "") + str;
            title = lowerLimit + "< 磅差 <= " + upperLimit;
        }
        return title;
    }
}
