/*
 * Builds the electronic queue-number screen from three sections: a title with back handling, a
 * project switcher header, and a body that holds RowNumberFragment. When the switcher reports that
 * it handled an activity result, the list is requested again from page 1. The switcher is also
 * told of each resume.
 */
package com.belvaro.shipper.ui.translate;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.RowNumberFragment;

/**
 *  电子排号 Activity界面
 *
 */
public class ElectronicActivity extends RegularSectionActivity {

    public ProjectSwitcher projectSwitcher;

    public RowNumberFragment rowNumberFragment;

    @Override
    public void onCreateContentTitle(ViewGroup titleContainer) {
        View subTitleView = View.inflate(context, R.layout.frame_title_with_white_width_wrap_button, titleContainer);
        TemplateTitleUtil.setTitle(subTitleView, "电子排号");
        TemplateTitleUtil.registerBackEnvent(this);
    }

    @Override
    public void onCreateContentHeader(ViewGroup headerContainer) {
        View subHeaderView = View.inflate(context, R.layout.frame_unit_project_switcher, headerContainer);
        projectSwitcher = (ProjectSwitcher) subHeaderView.findViewById(R.id.projectSwitcher);
        // Gives the switcher this activity; results it handles come back through onActivityResult
        // below.
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentBody(ViewGroup bodyContainer) {
        View.inflate(context, R.layout.activity_electronic, bodyContainer);
        // The fragment is declared in the layout inflated just above, so it can be found only
        // after that inflate.
        rowNumberFragment = (RowNumberFragment) findFragmentById(R.id.fragment_electronic);
        rowNumberFragment.refreshDataDelayed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A true return means the switcher consumed this result, so the row list is reloaded from
        // page 1.
        if(projectSwitcher.handleActivityResult(requestCode,resultCode,data)){
            rowNumberFragment.requestPageData(1L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }
}
