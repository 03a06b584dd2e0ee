/*
 * Lists signing bodies so the user can pick one and return it to the caller. The list comes from
 * one IProjectService.getSigningBody request, and pull-to-refresh and load-more are both switched
 * off. The search button passes the typed keyword to SigningBodyListP. updateUI replaces every row
 * with the given items. The body passed in under "data" is drawn grey, and tapping it does
 * nothing. Tapping any other row returns that row under "data" with result code 100 and closes the
 * screen.
 */
package com.belvaro.shipper.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SigningBodyBean;
import com.belvaro.shipper.presenter.SigningBodyListP;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.utils.InputFilterEmoji;

import io.reactivex.Observable;

import java.util.List;

/**
 * 签约主体列表
 */

public class SigningBodyListActivity extends RefreshListRetrofitActivity<XListView, SigningBodyBean,EntityResp<List<SigningBodyBean>>>{
    public SigningBodyBean initialBody ;
    public Button searchButton;
    public EditText searchInput;
    public SigningBodyBean selectedBody ;
    public SigningBodyListP presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        initialBody = (SigningBodyBean) intent.getSerializableExtra("data");

        TemplateTitleUtil.registerBackEnvent(this);
        TemplateTitleUtil.setTitle(this,"选择签约主体");
    }

    @Override
    public void onCreateContentHeader(ViewGroup parentView) {
        super.onCreateContentHeader(parentView);
        // The presenter is created here, before the search button's listener that uses it is set
        // up.
        this.presenter = new SigningBodyListP(this);
        LayoutInflater.from(this).inflate(R.layout.view_search,parentView);
        // Found through the activity because the search layout was just attached to parentView.
        searchButton = (Button) this.findViewById(R.id.btn_search);
        searchInput = (EditText) this.findViewById(R.id.et_search_keyword);
        searchInput.setHint("请输入签约主体名称");
        searchInput.setFilters(new InputFilter[]{new InputFilterEmoji()});

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchInput.getText().toString();
                // The raw text is passed on as typed, with no trimming or empty check.
                presenter.search(keyword);
            }
        });
    }

    @Override
    public HttpServicesHolder<?, EntityResp<List<SigningBodyBean>>> getHttpServicesHolder(int what) {
        return new HttpServicesHolder<IProjectService, EntityResp<List<SigningBodyBean>>>(){
            @Override
            public Observable<EntityResp<List<SigningBodyBean>>> getHttpObservable(IProjectService service) {
                return service.getSigningBody("");
            }
        };
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Reads the same "data" extra as initialBody. This selectedBody drives both the grey
        // highlight and the click guard in onItemClickListener.
        selectedBody = (SigningBodyBean) getIntent().getSerializableExtra("data");

        final int GREY_COLOR = getResources().getColor(R.color.color_cecece_grey);
        final int BLACK_COLOR = getResources().getColor(R.color.color_1d1d1d_black);
        return new CommonAdapter<SigningBodyBean>(this,mDatas, R.layout.list_item_sigsing_body ) {
            @Override
            public void convert(ViewHolder helper, SigningBodyBean item) {
                TextView signingBodyName = (TextView)helper.getView(R.id.signingBodyName);
                signingBodyName.setText(item.getCompanyName());
                // Rows are matched to the current selection by id, not by object identity.
                if(selectedBody != null && selectedBody.getId() == item.getId())
                    signingBodyName.setTextColor(GREY_COLOR);
                else
                    signingBodyName.setTextColor(BLACK_COLOR);
            }
        };
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        super.updateXListViewAttribute(xListView);
        xListView.setPullRefreshEnable(false);
        xListView.setPullRefreshEnable(false);
    }

    @Override
    public void setPullLoadEnable(boolean enable){
        // Always passes false, whatever the caller asks, so load-more can never be turned on.
        super.setPullLoadEnable(false);
    }

    /**
     * Clears mDatas first, so a null or empty items list leaves an empty screen.
     */
    public void updateUI(List<SigningBodyBean> items){
        mDatas.clear();
        if(items != null)
            mDatas.addAll(items);
        this.notifyListDataSetChanged();
    }

    @Override
    public void renderListDatas(List<SigningBodyBean> datas, EntityResp<List<SigningBodyBean>> resp) {
        // A null response adds nothing to datas.
        if(resp != null)
            datas.addAll(resp.getData());
    }

    @Override
    public void onItemClickListener(SigningBodyBean item, int position) {

        // Tapping the current selection is ignored, so the caller only gets a result when the
        // choice changes.
        if(selectedBody != null && selectedBody.getId() == item.getId())
            return;
        Intent intent = new Intent();
        intent.putExtra("data",item);
        // Callers must check for result code 100, not RESULT_OK.
        setResult(100,intent);
        finish();
    }

}
