/*
 * Start page of this section: it shows the project switcher, asks for a project if none is stored,
 * and offers two entries, one to the waybill home screen and one to the pound-bill home screen.
 * Each entry checks ProjectStore again when clicked and shows an alert instead of opening its
 * screen when no project is stored.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.support.ui.fragment.BaseFragment;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.activity.BFPoundBillHomeActivity;
import com.belvaro.shipper.bangfang.activity.BFWaybillHomeActivity;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.projectSwitcher)
    public ProjectSwitcher projectSwitcher;

    @Override
    public void initView(View view) {
        // The switcher gets the activity first so selectProject has one to work with; the prompt
        // appears only when no project is stored.
        projectSwitcher.setActivity(getActivity());
        if (!ProjectStore.isStoredProject(getActivity())) {
            projectSwitcher.selectProject();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Passes each resume on to the switcher so it runs every time this page returns to the
        // front.
        projectSwitcher.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bf_fragment_index;
    }

    @OnClick({R.id.waybillManager,R.id.poundBillManager})
    public void onViewClicked(View view) {
        // Both cases run the same check before navigating, because a project may still be missing
        // after the prompt in initView.
        switch (view.getId()) {
            case R.id.waybillManager://运单管理
                if (!ProjectStore.isStoredProject(getContext())) {
                    DialogUtils.alert(getContext(), "请选择项目");
                    // Returning here skips startActivity, so the screen stays as it is behind the
                    // alert.
                    return;
                }
                ActivityUtils.startActivity(getContext(), BFWaybillHomeActivity.class);
                break;
            case R.id.poundBillManager://磅单管理
                if (!ProjectStore.isStoredProject(getContext())) {
                    DialogUtils.alert(getContext(), "请选择项目");
                    return;
                }
                ActivityUtils.startActivity(getContext(), BFPoundBillHomeActivity.class);
                break;
        }
    }
}
