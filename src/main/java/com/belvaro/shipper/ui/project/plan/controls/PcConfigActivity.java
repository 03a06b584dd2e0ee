/*
 * Edits a program's flow-control settings: transport time, transport distance, threshold, an SMS
 * flag and the users to notify for each of three roles, shown as sender, transporter and consignee
 * pager tabs. initView seeds one empty user list per role, builds the tabs and then queues
 * loadFlowControlDetail, which fills the inputs and appends the users stored on the server. The
 * notice row opens a person picker for the current tab, and its result replaces that tab's list.
 * Submit checks ranges, merges and de-duplicates the users of all roles, and posts the config; on
 * success the screen closes. Both the back key and the title's back button ask for confirmation
 * first.
 */
package com.belvaro.shipper.ui.project.plan.controls;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.activity.IndicatorActivity;
import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ProjectDetailData;
import com.belvaro.shipper.request.FlowControlConfigReq;
import com.belvaro.shipper.resp.FlowControlDetail;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.project.plan.controls.role.FragmentReciver;
import com.belvaro.shipper.ui.project.plan.controls.role.FragmentSender;
import com.belvaro.shipper.ui.project.plan.controls.role.FragmentTransporter;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目流控配置
 * @className PcConfigActivity
 * @packageName com.belvaro.shipper.ui.project.plan.controls
 */
public class PcConfigActivity extends IndicatorActivity<Fragment> {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.notice)
    public KeyValueView notice;
    @BindView(R.id.indicator)
    public LinePagerIndicatorView indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.time)
    public EditText time;
    @BindView(R.id.distance)
    public EditText distance;
    @BindView(R.id.fazhi)
    public EditText fazhi;
    @BindView(R.id.sbtn_receive_voice)
    public ToggleButton sbtn_receive_voice;
    public CommonBaseApplication application;
    public ProgramListBean programData;
    public ProjectDetailData projectDetailData;
    /**
     * Stays null until the detail request succeeds; page changes and the cid on submit both check
     * for this.
     */
    public FlowControlDetail flowControlDetail;

    /**
     * Created once per activity instance, when the fields are initialized.
     */
    public IPlanService planService = HttpClient.createService(IPlanService.class);

    /**
     * Keyed by the role keys "0", "1" and "2", which equal the pager indices as strings, so a page
     * index can be turned into a key with index + "".
     */
    public HashMap<String, List<String>> userAssignments = new HashMap<>();//项目指派的人员

    public ProjectDetailData getProjectDetailData() {
        return projectDetailData;
    }

    @Override
    public void initView() {

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirm();
            }
        });


        //运输时长、运输里程、阀值输入配置
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes a lone leading zero: typing "0" into an empty field clears it, while "10"
            // stays, and so does a pasted "05" because its length is 2.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (s.toString().length() == 1 && content.startsWith("0")) {
                    s.replace(0, 1, "");
                }

            }
        };
        time.addTextChangedListener(textWatcher);
        distance.addTextChangedListener(textWatcher);
        fazhi.addTextChangedListener(textWatcher);


        // These lists must exist before the detail load, the picker result or showNoticeCount call
        // get(...) on them, or those calls would throw NullPointerException.
        userAssignments.put(senderRoleKey, new ArrayList<String>());
        userAssignments.put(transporterRoleKey, new ArrayList<String>());
        userAssignments.put(consigneeRoleKey, new ArrayList<String>());

        application = CommonUtils.getApplication(this);
        programData = (ProgramListBean) getIntent().getSerializableExtra("data");
        projectDetailData = (ProjectDetailData) getIntent().getSerializableExtra("projectDetail");

        fragments.add(new FragmentSender());
        fragments.add(new FragmentTransporter());
        fragments.add(new FragmentReciver());

        final View titleView0 = LayoutInflater.from(PcConfigActivity.this).inflate(R.layout.item_viewpager_title, null);
        final View titleView1 = LayoutInflater.from(PcConfigActivity.this).inflate(R.layout.item_viewpager_title, null);
        final View titleView2 = LayoutInflater.from(PcConfigActivity.this).inflate(R.layout.item_viewpager_title, null);

        TextView texttitle0 = (TextView) titleView0.findViewById(R.id.iv_com_pub_cargo);
        ImageView imageme0 = (ImageView) titleView0.findViewById(R.id.iv_com_pub_cargo_me);
        texttitle0.setText(" 发货方 ");
        TextView texttitle1 = (TextView) titleView1.findViewById(R.id.iv_com_pub_cargo);
        ImageView imageme1 = (ImageView) titleView1.findViewById(R.id.iv_com_pub_cargo_me);
        texttitle1.setText(" 承运方 ");
        TextView texttitle2 = (TextView) titleView2.findViewById(R.id.iv_com_pub_cargo);
        ImageView imageme2 = (ImageView) titleView2.findViewById(R.id.iv_com_pub_cargo_me);
        texttitle2.setText(" 收货方 ");
        // Shows the "me" marker on each tab whose role manager is the main account; the chained
        // getters assume that sender, transporter and consignee, their managers and their user ids
        // are all present when the detail exists.
        if (projectDetailData != null) {
            if (projectDetailData.getSender().getManager().getUserId().longValue() == application.getMainAccountId()) {
                imageme0.setVisibility(View.VISIBLE);
            }
            if (projectDetailData.getTransporter().getManager().getUserId().longValue() == application.getMainAccountId()) {
                imageme1.setVisibility(View.VISIBLE);
            }
            if (projectDetailData.getConsignee().getManager().getUserId().longValue() == application.getMainAccountId()) {
                imageme2.setVisibility(View.VISIBLE);
            }
        }

        indicator.setTitleLayouts(titleView0, titleView1, titleView2);
        titles.add("收货方");
        titles.add("承运方");
        titles.add("收货方");
        bindPage(viewPager, indicator, fragments, titles);

        // Posting queues the detail request on the UI thread, so it starts only after initView has
        // returned.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadFlowControlDetail();
            }
        });

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Counts are refreshed only after the detail has loaded; before that the notice
                // keeps its earlier text.
                if (flowControlDetail != null) {
                    showNoticeCount(viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the picker launched from the notice row. The returned
        // comma-separated ids replace the current tab's list, which assumes the tab has not
        // changed while the picker was open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String selectUser = data.getStringExtra("selectUser");
            List<String> users = StringUtils.splitString2List(selectUser, ",");
            switch (viewPager.getCurrentItem()) {
                case 0:
                    userAssignments.get(senderRoleKey).clear();
                    userAssignments.get(senderRoleKey).addAll(users);
                    break;
                case 1:
                    userAssignments.get(transporterRoleKey).clear();
                    userAssignments.get(transporterRoleKey).addAll(users);
                    break;
                case 2:
                    userAssignments.get(consigneeRoleKey).clear();
                    userAssignments.get(consigneeRoleKey).addAll(users);
                    break;
            }
            showNoticeCount(viewPager.getCurrentItem());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish, so leaving always goes through the
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showExitConfirm() {
        DialogUtils.alert2(PcConfigActivity.this, true, "提示", "管控信息未保存，是否返回?", "取消", "直接返回", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calling onBackPressed directly does not go through onKeyDown, so the dialog is
                // not shown again.
                onBackPressed();
            }
        });
    }

    private void loadFlowControlDetail() {
        // Needs the "data" extra: its project id and id select which program's settings are
        // fetched.
        HttpClient.sendRequest(planService.flowControlDetail(programData.getProjectId(), programData.getId()), new BaseHttpObserver<FlowControlDetail>() {
            @Override
            public void handleResultOkResp(FlowControlDetail response) {
                super.handleResultOkResp(response);

                flowControlDetail = response;
                // The toggle is on only when the flag is exactly 1.
                sbtn_receive_voice.setChecked(flowControlDetail.getSendShortMessae() == 1);
                String transportTimeText = "";
                // Zero or negative values are shown as an empty field, not "0": a time of 0 gives
                // "", and 120 gives "120".
                if (response.getTransportTime() > 0) {
                    transportTimeText = response.getTransportTime() + "";
                }

                String transportDistText = "";
                if (response.getTransportDist() > 0) {
                    transportDistText = response.getTransportDist() + "";
                }

                String thresholdText = "";
                if (response.getThreshold() > 0) {
                    thresholdText = response.getThreshold() + "";
                }
                time.setText(transportTimeText);
                distance.setText(transportDistText);
                fazhi.setText(thresholdText);
                // Puts the cursor after the filled-in text.
                time.setSelection(transportTimeText.length());
                distance.setSelection(transportDistText.length());
                fazhi.setSelection(fazhi.getText().length());
                // Appends the server users to lists that initView created empty.
                userAssignments.get(senderRoleKey).addAll(StringUtils.splitString2List(flowControlDetail.getSenderAssignUsers(), ","));
                userAssignments.get(transporterRoleKey).addAll(StringUtils.splitString2List(flowControlDetail.getTransportAssignUsers(), ","));
                userAssignments.get(consigneeRoleKey).addAll(StringUtils.splitString2List(flowControlDetail.getConsigneeAssignUsers(), ","));
                showNoticeCount(viewPager.getCurrentItem());
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
    }

    private void showNoticeCount(int index) {
        // The page index becomes the map key as a string: page 1 gives "1", which is the
        // transporter list.
        notice.setValue("已通知" + userAssignments.get(index + "").size() + "人");
    }

    /**
     * These initializers run when the activity is constructed, before initView, even though they
     * are declared further down.
     */
    public String senderRoleKey = "0";
    public String transporterRoleKey = "1";
    public String consigneeRoleKey = "2";

    @OnClick({R.id.btn_submit, R.id.notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String sTransportTime = time.getText().toString();
                String sTransportDist = distance.getText().toString();
                String sThreshold = fazhi.getText().toString();

                // The fields are checked in order time, distance, threshold, and only the first
                // failure gets focus and a message. An empty field is caught here, and the range
                // check below handles the rest.
                if (TextUtils.isEmpty(sTransportTime)) {
                    time.requestFocus();
                    DialogUtils.alertMessage(PcConfigActivity.this, "请填写10-9999分钟的运输时长!");
                    return;
                }
                // Text that cannot be parsed becomes 0 and fails the lower bound: "abc" gives 0,
                // which is below 10. "10000" fails the upper bound.
                Integer transportTime = DigitUtil.orgParseInteger(sTransportTime, 0);
                if (transportTime < 10 || transportTime > 9999) {
                    time.requestFocus();
                    DialogUtils.alertMessage(PcConfigActivity.this, "请填写10-9999分钟的运输时长!");
                    return;
                }

                if (TextUtils.isEmpty(sTransportDist)) {
                    distance.requestFocus();
                    DialogUtils.alertMessage(PcConfigActivity.this, "请填写1-9999km的运输里程数!");
                    return;
                }

                Integer transportDist = DigitUtil.orgParseInteger(sTransportDist, 0);
                if (transportDist < 1 || transportDist > 9999) {
                    distance.requestFocus();
                    DialogUtils.alertMessage(PcConfigActivity.this, "请填写1-9999km的运输里程数!");
                    return;
                }

                if (TextUtils.isEmpty(sThreshold)) {
                    fazhi.requestFocus();
                    DialogUtils.alertMessage(PcConfigActivity.this, "请填写1-9999kg的载重感应允许值!");
                    return;
                }

                Integer threshold = DigitUtil.orgParseInteger(sThreshold, 0);
                if (threshold < 1 || threshold > 9999) {
                    fazhi.requestFocus();
                    DialogUtils.alertMessage(PcConfigActivity.this, "请填写1-9999kg的载重感应允许值!");
                    return;
                }

                FlowControlConfigReq request = new FlowControlConfigReq();
                request.setUserId(application.getUserId_2());
                request.setProjectId(programData.getProjectId());
                request.setProgramId(programData.getId());
                request.setTransportTime(transportTime);
                request.setTransportDist(transportDist);
                request.setThreshold(threshold);
                request.setSendShortMessage(sbtn_receive_voice.isChecked()?1:0);
                // cid is sent as null when no detail was loaded; otherwise it is taken from the
                // loaded detail.
                request.setCid(flowControlDetail != null ? Long.valueOf(flowControlDetail.getCid()) : null);
                List<String> users = new ArrayList<>();
                users.addAll(userAssignments.get(senderRoleKey));
                users.addAll(userAssignments.get(transporterRoleKey));
                users.addAll(userAssignments.get(consigneeRoleKey));
                // The user lists of all three roles are merged, duplicates removed and the ids
                // joined with commas, so a user who appears in two roles is sent only once.
                request.setConfigUsers(StringUtils.list2SplitString(StringUtils.duplicateRemov(users), ","));
                // Both callbacks below call hideLoading, so the indicator is cleared on success
                // and on error.
                showLoading();
                HttpClient.sendRequest(planService.flowControlConfig(request), new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp response) {
                        super.handleResultOkResp(response);
                        PcConfigActivity.this.hideLoading();
                        ToastUtil.showMessage(response.getMessage());
                        PcConfigActivity.this.finish();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        PcConfigActivity.this.hideLoading();
                    }
                });
                break;
            case R.id.notice:
                Intent intent = new Intent(this, PcSelectPersonsActivity.class);
                // roleType is the page index plus one, so it runs from 1 to 3, while the map keys
                // run from "0" to "2".
                intent.putExtra("roleType", viewPager.getCurrentItem() + 1);
                intent.putExtra("data", programData);
                // Sends the current tab's existing selection so the picker starts from it.
                intent.putExtra("selectUser", StringUtils.list2SplitString(userAssignments.get(viewPager.getCurrentItem() + ""), ","));
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_controls_config;
    }
}
