/*
 * Shows details for one RowNumberBean received as the "data" extra. It puts the bean's site name
 * in the header, hands the bean to the RowNumberDetailsFragment declared in the layout, and starts
 * the fragment's first load.
 */
package com.belvaro.shipper.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.RowNumberBean;
import com.belvaro.shipper.ui.project.fragment.RowNumberDetailsFragment;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

public class RowNumberDetailsActivity extends CommonAbstractBaseActivity {
    @ViewResource("title")
    public TitleBar titleBar;
    @ViewResource("planName")
    public TextView planNameView;
    @ViewResource("nt")
    public TextView ntView;

    public RowNumberDetailsFragment rowNumberFragment ;
    public RowNumberBean rowNumberBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_row_number_detail);
        // Injection fills the annotated views, so it must run before titleBar and the text views
        // are used below.
        ViewInjector.inject(this);
        titleBar.showNormTitleBar();
        // The title starts empty and can be filled later through setTitleData.
        setTitleData("");

        // Expects the Serializable extra under "data" that RowNumberFragment puts there when a row
        // is clicked.
        rowNumberBean = (RowNumberBean)getIntent().getSerializableExtra("data");
        planNameView.setText(rowNumberBean.getSiteName());

        rowNumberFragment = (RowNumberDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.row_list);
        // The bean is handed over before refreshData so the fragment has it when that load starts.
        rowNumberFragment.setRowNumberBean(rowNumberBean);
        rowNumberFragment.refreshData();
    }

    public void setTitleData(String content){
        titleBar.setCenterContentText(content);
    }

    public void showNt(){
        ntView.setVisibility(View.VISIBLE);
    }


}
