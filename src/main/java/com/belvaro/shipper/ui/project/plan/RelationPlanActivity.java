/*
 * Screen for linking a plan to a group configuration. It reads the plan from the "data" extra and
 * hosts a RelationPlanFragment that lists the groups. Search and save are passed on to that
 * fragment, which reads the plan back through getProgramListBean.
 */
package com.belvaro.shipper.ui.project.plan;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.utils.InputFilterEmoji;

/**
 * 配货设置关联
 * */
public class RelationPlanActivity extends BaseTitleActivity {
    @ViewInject(R.id.planName)
    public EditText planNameInput;
    public RelationPlanFragment planFragment;
    public ProgramListBean programBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_plan);
        FunnyView.inject(this);
        initView();
    }
    private void initView(){
        programBean = (ProgramListBean) getIntent().getSerializableExtra("data");
        showNormTitleBar("关联配置");
        // Emoji are filtered out of the search keyword as it is typed.
        planNameInput.setFilters(new InputFilter[]{new InputFilterEmoji()});
        planFragment = (RelationPlanFragment) findFragmentById(R.id.relationPlanFragment);
        // The fragment's first load starts here, after programBean is set, because its request
        // reads the plan from this activity.
        planFragment.refreshDataDelayed();
    }

    @OnClick(R.id.save)
    public void save(View view){
        // Returns without saving when RepeatClickUtils.check() reports true.
        if (RepeatClickUtils.check()) return;
        if(planFragment != null){
            planFragment.saveConfig();
        }
    }
    @OnClick(R.id.searchBtn)
    public void searchPlan(View view){
        // The keyword is passed as typed, empty included, and replaces the previous search.
        String keyword = planNameInput.getText().toString();
        planFragment.searchPlan(keyword);
    }

    public long getPlanId(){
        return programBean.getId();
    }

    public ProgramListBean getProgramListBean(){return programBean;}
}
