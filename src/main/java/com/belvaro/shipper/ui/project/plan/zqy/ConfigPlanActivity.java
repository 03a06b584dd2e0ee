/*
 * Lets the user review and tick configuration items for one program and submit them. The program
 * arrives as a serializable extra; onCreate shows the confirm button only for program status 1 and
 * then loads groups of PlanConfigBean, rendering one header per group and one checkbox per item.
 * Checkbox listeners keep selectedConfigs in step with the ticks, and btn_confirm flattens the
 * groups in order into a flag list that it posts back for the program, finishing with RESULT_OK on
 * success.
 */
package com.belvaro.shipper.ui.project.plan.zqy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BasicRequestTemplate;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConfigPlanActivity extends CommonAbstractBaseActivity {

    /**
     * Filled only by the load callback; btn_confirm walks it in order, so the submitted flags
     * follow the displayed order.
     */
    public List<List<PlanConfigBean>> planConfigGroups = new ArrayList<>();

    public static final String TAG = "ConfigPlan";
    /**
     * Holds one header name per group, index-aligned with planConfigGroups, filled once by
     * ensureTypeNames.
     */
    public List<String> typeNames = new ArrayList<>();
    public ProgramListBean programBean;

    //选中的
    public HashSet<PlanConfigBean> selectedConfigs = new HashSet<>();

    @ViewResource("ll_config_container")
    public LinearLayout containerLayout;

    @ViewResource("btn_confirm")
    public Button confirmButton;

    /**
     * Returns early when RepeatClickUtils.check() reports true, so no request is sent for that
     * tap.
     */
    @OnClickEvent("btn_confirm")
    public void btn_confirm(View view) {

        if (RepeatClickUtils.check()) {
            return;
        }
        List<PlanConfigBean> allConfigs = new ArrayList<>();
        // Flattening keeps group order then item order, which the position of each flag depends
        // on.
        for (List<PlanConfigBean> statuses : planConfigGroups) {
            allConfigs.addAll(statuses);
        }

        //选中配置的字符串数组
        StringUtils.StringArrayBuilder stringArrayBuilder = StringUtils.getStringArrayBuilder(true);
        // For groups [[a, b], [c]] with only b ticked, the entries added are "", "1", "" in that
        // order. Membership uses PlanConfigBean's equals and hashCode.
        for (PlanConfigBean bean : allConfigs) {
            if (selectedConfigs.contains(bean)) {
                stringArrayBuilder.addString("1");
            } else
                stringArrayBuilder.addString("");
        }

        String cfgAry = stringArrayBuilder.build(",");


        BasicRequestTemplate requestTemplate = new BasicRequestTemplate();
        requestTemplate.setCarImgCfg(cfgAry.toString());

        // On a successful response a toast is shown, RESULT_OK is set for the caller and the
        // activity finishes; the result is not set otherwise.
        ApiTaskSubmitter.submitRequest(this, requestTemplate, new TaskSubmitter<IProjectService, BasicRequestTemplate, BaseResp>() {
            @Override
            public HttpServicesHolder<IProjectService, BaseResp> createApiExecutor(BasicRequestTemplate requestTemplate) {
                return new HttpServicesHolder<IProjectService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IProjectService iProjectService) {
                        return iProjectService.updateCarImgCfg(programBean.getId(), requestTemplate);
                    }
                };
            }

            @Override
            public BaseHttpObserver<BaseResp> createResultHander() {
                return new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp respBody) {
                        ToastUtil.showMessage("配置完成");
                        setResult(RESULT_OK);
                        finish();
                    }
                };
            }
        });

    }


    @Override
    public boolean checkExtraData() {
        // Reports true when no program was passed in the intent, otherwise defers to the base
        // class.
        if (null == programBean)
            return true;
        return super.checkExtraData();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // The program is read from the "KV_1" extra and must be a ProgramListBean.
        programBean = (ProgramListBean) intent.getSerializableExtra("KV_1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_plan);
        ViewInjector.inject(this);
        TemplateTitleUtil.setTitle(this, "配置计划");
        TemplateTitleUtil.registerBackEnvent(this);

        // programBean is dereferenced here without a null check, so getIntentParamter must already
        // have filled it. Only status 1 shows the confirm button; in other states the checkboxes
        // still toggle but cannot be submitted.
        if (programBean.getProgramStatus() == 1) {
            ViewUtil.setViewVisibility(confirmButton, View.VISIBLE);
        } else {
            ViewUtil.setViewVisibility(confirmButton, View.GONE);
        }

        // No request body is needed, so the template argument is null and the service call takes
        // only the program id.
        ApiTaskSubmitter.submitRequest(this, null, new TaskSubmitter<IProjectService, Void, EntityResp<List<List<PlanConfigBean>>>>() {
            @Override
            public HttpServicesHolder<IProjectService, EntityResp<List<List<PlanConfigBean>>>> createApiExecutor(Void aVoid) {
                return new HttpServicesHolder<IProjectService, EntityResp<List<List<PlanConfigBean>>>>() {
                    @Override
                    public Observable<EntityResp<List<List<PlanConfigBean>>>> getHttpObservable(IProjectService iProjectService) {
                        return iProjectService.getPlanConfig(programBean.getId(), null);
                    }
                };
            }

            @Override
            public BaseHttpObserver<EntityResp<List<List<PlanConfigBean>>>> createResultHander() {
                return new BaseHttpObserver<EntityResp<List<List<PlanConfigBean>>>>() {
                    @Override
                    public void handleResultOkResp(EntityResp<List<List<PlanConfigBean>>> respBody) {
                        List<List<PlanConfigBean>> data = respBody.getData();
                        if (null != data) {
                            // Groups are appended to planConfigGroups as well as rendered, which
                            // is what btn_confirm later reads.
                            planConfigGroups.addAll(data);
                            ensureTypeNames(data);
                            // Existing children are cleared before headers and items are added, so
                            // the container holds only this response's views.
                            containerLayout.removeAllViews();
                            int index = 0;
                            View groupTitleView;
                            View itemView;
                            CheckBox checkBox;
                            for (List<PlanConfigBean> group : data) {
                                //创建组标题
                                groupTitleView = ViewUtil.inflate(getHeaderContext(ConfigPlanActivity.this), R.layout.list_item_header_grey, containerLayout, false);
                                //给组标题赋值
                                ((TextView) groupTitleView.findViewById(R.id.tv_title)).setText(typeNames.get(index));
                                //添加标题view
                                containerLayout.addView(groupTitleView);
                                //为每个组下的item添加view
                                for (PlanConfigBean bean : group) {
                                    itemView = ViewUtil.inflate(getItemContext(ConfigPlanActivity.this), R.layout.item_zqy_plan_config_layout, containerLayout, false);
                                    checkBox = itemView.findViewById(R.id.checkbox);
                                    checkBox.setText(bean.getName());
                                    // The listener constructor also applies the bean's initial
                                    // selected state to the checkbox and to selectedConfigs.
                                    checkBox.setOnClickListener(new CheckBoxClickedLister(bean, checkBox));
                                    containerLayout.addView(itemView);
                                }
                                index++;
                            }
                        }
                    }

                    // Only fills the list while it is empty, adding one name per group: the type
                    // of the first non-null bean, or "" when none exists. This keeps
                    // typeNames.get(index) valid for every group rendered above.
                    public List<String> ensureTypeNames(List<List<PlanConfigBean>> data) {
                        if (CollectionUtil.isEmpty(typeNames) && null != data) {
                            if (null == typeNames)
                                typeNames = new ArrayList<>();
                            boolean isAdded = false;
                            for (List<PlanConfigBean> planConfigBeans : data) {
                                isAdded = false;
                                // A null group makes the for-each throw NullPointerException; it
                                // is caught and the group still gets the "" name.
                                try {
                                    for (PlanConfigBean planConfigBean : planConfigBeans) {
                                        if (null != planConfigBean) {
                                            isAdded = true;
                                            typeNames.add(planConfigBean.getType());
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!isAdded) {
                                    typeNames.add("");
                                }
                            }
                        }
                        return typeNames;
                    }

                    // Links one checkbox to one bean so selectedConfigs always mirrors the ticked
                    // boxes.
                    class CheckBoxClickedLister implements View.OnClickListener {

                        public PlanConfigBean bean;
                        public CheckBox checkBox;

                        public CheckBoxClickedLister(PlanConfigBean bean, CheckBox checkBox) {
                            this.bean = bean;
                            this.checkBox = checkBox;
                            // A null bean leaves the checkbox in its inflated state and is never
                            // added to the set.
                            if (null != bean) {
                                //初始化
                                if (bean.getSelected() == 1) {
                                    selectedConfigs.add(bean);
                                    checkBox.setChecked(true);
                                } else
                                    checkBox.setChecked(false);
                            }

                        }

                        @Override
                        public void onClick(View v) {
                            // CompoundButton toggles before the click listener runs, so isChecked
                            // already gives the new state.
                            if (checkBox.isChecked()) {
                                selectedConfigs.add(bean);
                            } else
                                selectedConfigs.remove(bean);
                        }
                    }
                };
            }
        });
    }

    public static ProgramListBean getProgramBean(ConfigPlanActivity configPlanActivity) {
        return configPlanActivity.programBean;
    }

    /**
     * Both context accessors return the activity's inherited context field, which the load
     * callback uses as the inflation context.
     */
    public static Context getHeaderContext(ConfigPlanActivity configPlanActivity) {
        return configPlanActivity.context;
    }

    public static Context getItemContext(ConfigPlanActivity configPlanActivity) {
        return configPlanActivity.context;
    }
}
