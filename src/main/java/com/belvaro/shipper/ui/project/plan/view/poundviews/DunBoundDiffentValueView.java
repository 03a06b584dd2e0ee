/*
 * Shows and edits two lists of pound-difference tiers held in a CreatePlanRequ: down-level tiers
 * (adder_type 1) and up-level tiers (adder_type 2), each drawn as numbered AdderItemView rows.
 * showView must be called first, because the click handlers, reset methods and receiver all read
 * mCreatePlanRequ. An add button opens AddAdderActivity with the current last tier and bounds. A
 * new tier then arrives as a broadcast on the action string, and AddLerReceiver appends it to the
 * matching list and redraws that list.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AdderBean;
import com.belvaro.shipper.entity.CreatePlanRequ;
import com.belvaro.shipper.ui.project.plan.AddAdderActivity;

import java.util.ArrayList;
import java.util.List;

public class DunBoundDiffentValueView extends LinearLayout {

  public Context context;

  @ViewInject(R.id.addZhangDun)
  public LinearLayout addZhangDun;

  @ViewInject(R.id.zhangDunListView)
  public LinearLayout zhangDunListView;

  @ViewInject(R.id.kunDunListItemView)
  public LinearLayout kunDunListItemView;

  @ViewInject(R.id.addKuiDun)
  public LinearLayout addKuiDun;

  @ViewInject(R.id.resetKuiDun)
  public TextView resetKuiDun;

  @ViewInject(R.id.resetZhangDun)
  public TextView resetZhangDun;

  /**
   * This is the request being edited, and the render, add and reset paths change its level lists
   * in place.
   */
  public CreatePlanRequ mCreatePlanRequ;

  /**
   * Non-null while registered; the attach and detach callbacks check this to avoid registering or
   * unregistering twice.
   */
  public AddLerReceiver receiver = null;
  /**
   * The receiver listens for this action and reads the extras data and adder_type from it.
   */
  public static final String action = "com.pound_add_adder";
  /**
   * Once a list reaches this size, its add button is hidden.
   */
  public static final int MAX_ADDER_SIZE = 5;

  public DunBoundDiffentValueView(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public DunBoundDiffentValueView(Context context,
                                  @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  /**
   * The receiver is registered at construction, again on each later attach, and unregistered on
   * detach. From API 33 it is
   * registered not exported, so only broadcasts from this app reach it.
   */
  private void init() {
    inflate(context, R.layout.view_bound_diffent_jieti, this);
    FunnyView.inject(this);
    registerAddLerReceiver();
  }

  /**
   * Creates a fresh receiver each time and stores it in receiver, replacing any earlier reference.
   */
  private void registerAddLerReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(action);
    receiver = new AddLerReceiver();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(receiver, intentFilter);
    }
  }

  //显示已有亏吨和涨吨条款
  public void showView(CreatePlanRequ createPlanRequ) {
    this.mCreatePlanRequ = createPlanRequ;
    List<AdderBean> kuiDun = createPlanRequ.getDownLevel();
    showLoseDunAdderView(kuiDun);
    List<AdderBean> upLevel = createPlanRequ.getUpLevel();
    showUpDunAdderView(upLevel);
  }

  /**
   * The last tier's upper limit becomes startNum, the next tier's lower bound. That tier is sent
   * as old_adder after its postion is set to the list size, and deduct_Number is the first tier's
   * upper limit. For example, tiers 0–3 and 3–8 give startNum 8.0, deduct_Number "3.0" and
   * current_adder_size 2. A null or empty list gives 0, "0" and 0.
   */
  private void startAddAdderActivity(List<AdderBean> adderbeans, Intent intent) {

    double startNum = 0;
    String deductNumber = "0";
    // 最后一个的上限又是下面的下线
    if (adderbeans != null && !adderbeans.isEmpty()) {

      AdderBean adderBean = adderbeans.get(adderbeans.size() - 1);
      adderBean.setPostion(adderbeans.size());
      startNum = adderBean.getUpperLimit();
      intent.putExtra("old_adder", adderBean);
      AdderBean firstAdder = adderbeans.get(0);
      if(firstAdder!=null){
        deductNumber = "" + firstAdder.getUpperLimit();
      }

    }
    intent.putExtra("startNum", startNum);
    intent.putExtra("deduct_Number", deductNumber);
    intent.putExtra("unit", mCreatePlanRequ.getUnits());
    intent.putExtra("pound_type", mCreatePlanRequ.getPoundKey());
    intent.putExtra("current_adder_size", adderbeans != null ? adderbeans.size() : 0);
    intent.setClass(context, AddAdderActivity.class);
    context.startActivity(intent);
  }

  @OnClick({R.id.addKuiDun})
  public void addKuiDun(View view) {
    setAddDownAdder();
  }

  @OnClick({R.id.addZhangDun})
  public void addZhangDun(View view) {
    setAddUpAdder();
  }


  @OnClick({R.id.resetKuiDun})
  public void resetDownView(View view) {
    resetDownView();
  }


  /**
   * Leaves the add button visible so a new list can be started.
   */
  private void resetDownView() {
    kunDunListItemView.removeAllViews();

    resetKuiDun.setEnabled(false);
    mCreatePlanRequ.setDownLevel(null);
    addKuiDun.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.resetZhangDun})
  public void resetUpDunView(View view) {
    resetUpDunView();
  }

  private void resetUpDunView() {
    zhangDunListView.removeAllViews();
    resetZhangDun.setEnabled(false);
    mCreatePlanRequ.setUpLevel(null);
    addZhangDun.setVisibility(View.VISIBLE);
  }

  public CreatePlanRequ getCreatePlanRequ() {
    return mCreatePlanRequ;
  }

  /**
   * The receiver routes type 2 to the up list.
   */
  public void setAddUpAdder() {
    Intent data = new Intent();
    List<AdderBean> adderbeans = mCreatePlanRequ.getUpLevel();
    data.putExtra("adder_type", 2);
    startAddAdderActivity(adderbeans, data);
  }

  public void setAddDownAdder() {
    Intent data = new Intent();
    List<AdderBean> adderbeans = mCreatePlanRequ.getDownLevel();
    data.putExtra("adder_type", 1);
    startAddAdderActivity(adderbeans, data);
  }


  //展示加价亏吨条款
  public void showLoseDunAdderView(List<AdderBean> adderBeans) {
    if (adderBeans == null || adderBeans.isEmpty()) {
      resetDownView();
      return;
    }
    kunDunListItemView.removeAllViews();
    int number = 1;
    for (AdderBean adderBean : adderBeans) {
      resetKuiDun.setEnabled(true);
      AdderItemView adderItemView = new AdderItemView(context);
      adderBean.setUnit(mCreatePlanRequ.getUnits());
      if (number == 1) {
        adderBean.setDeductNumber("" + 0);
      } else {
        adderBean.setDeductNumber("" + adderBeans.get(0).getUpperLimit());
      }
      adderItemView.showView(adderBean, mCreatePlanRequ.getPoundKey(), number, 1);
      kunDunListItemView.addView(adderItemView);
      number++;
    }
    // Hides the add button once five tiers exist or the last tier has no upper limit (-1).
    if (adderBeans.size() == MAX_ADDER_SIZE || adderBeans.get(adderBeans.size() - 1).getUpperLimit() == -1.0) {
      addKuiDun.setVisibility(View.GONE);
    }
  }

  //显示加价涨吨条款
  public void showUpDunAdderView(List<AdderBean> adderBeans) {

    // Unlike the down list, an empty up list is never left empty. It is replaced by one default
    // tier that is also stored in the request.
    zhangDunListView.removeAllViews();
    if (adderBeans == null || adderBeans.isEmpty()) {
      // The default tier has lower bound 0, no upper limit, settles on the smaller net weight, and
      // applies no fine and no deduction. Its upper limit of -1 then hides the add button.
      adderBeans = new ArrayList<>();
      AdderBean adderBean = new AdderBean();
      adderBean.setLowerLimit(0);
      adderBean.setUpperLimit(-1.0);
      adderBean.setComputationBase(PoundContans.COMPUTATION_BY_SMALL);
      adderBean.setFine(-1.0);
      adderBean.setPoundVaule((double) PoundContans.ADDER_POUND_SERVER_USE_NOT);
      adderBeans.add(adderBean);
      mCreatePlanRequ.setUpLevel(adderBeans);
    }
    if (adderBeans == null || adderBeans.isEmpty()) {
      return;
    }
    int number = 1;
    // The reset button is enabled whenever the up list is drawn, including for the default tier.
    resetZhangDun.setEnabled(true);
    for (AdderBean adderBean : adderBeans) {
      adderBean.setUnit(mCreatePlanRequ.getUnits());
      AdderItemView adderItemView = new AdderItemView(context);

      adderBean.setUnit(mCreatePlanRequ.getUnits());

      if (number == 1) {
        adderBean.setDeductNumber("" + 0);
      } else {
        adderBean.setDeductNumber("" + adderBeans.get(0).getUpperLimit());
      }

      // Type 2 keeps a zero lower bound exclusive in the title.
      adderItemView.showView(adderBean, mCreatePlanRequ.getPoundKey(), number, 2);
      zhangDunListView.addView(adderItemView);
      number++;
    }

    if (adderBeans.size() == MAX_ADDER_SIZE
            || adderBeans.get(adderBeans.size() - 1).getUpperLimit() == -1.0) {
      addZhangDun.setVisibility(View.GONE);
    }
  }

  /**
   * Registers again after a detach and attach cycle, but keeps the registration made in init if it
   * is still present.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (receiver == null && context != null) {
      registerAddLerReceiver();
    }
  }

  /**
   * Setting receiver to null lets a later attach register again.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (receiver != null && context != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  /**
   * Appends the tier from extra data to the list chosen by adder_type. Type 2 goes to the up list,
   * and any other value, including a missing extra read as 0, goes to the down list. A null list
   * is replaced by a new one, then the list is written back and redrawn, which reapplies units and
   * deduct numbers.
   */
  class AddLerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      AdderBean adderBean = (AdderBean) intent.getSerializableExtra("data");
      int type = intent.getIntExtra("adder_type", 0);
      if (type == 2) {
        List<AdderBean> upLevel = mCreatePlanRequ.getUpLevel();
        if (upLevel == null) {
          upLevel = new ArrayList<>();
          upLevel.add(adderBean);
        } else {
          upLevel.add(adderBean);
        }
        mCreatePlanRequ.setUpLevel(upLevel);
        showUpDunAdderView(mCreatePlanRequ.getUpLevel());
      } else {
        List<AdderBean> downLevel = mCreatePlanRequ.getDownLevel();
        if (downLevel == null) {
          downLevel = new ArrayList<>();
          downLevel.add(adderBean);
        } else {
          downLevel.add(adderBean);
        }
        mCreatePlanRequ.setDownLevel(downLevel);
        showLoseDunAdderView(mCreatePlanRequ.getDownLevel());
      }
    }
  }
}
