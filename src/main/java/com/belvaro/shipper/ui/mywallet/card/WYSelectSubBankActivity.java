/*
 * Lets the user pick a bank sub-branch for a chosen bank and area, filtered by a keyword, and
 * hands it back to the caller. initView reads the area and the bank from the intent, wires the
 * list, the keyword field and the clear icon, and loads the first list. Every keyword edit and
 * every clear refetches through getSubBankList, which replaces the list contents in place. Tapping
 * a row returns that entity under "selectSubBank" with RESULT_OK and closes.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.paylib.entity.response.WYAreaEntity;
import com.belvaro.paylib.entity.response.WYAreaSubEntity;
import com.belvaro.paylib.entity.response.mybank.BankcardMeatdata;
import com.belvaro.paylib.service.api.IWYBankService;
import com.belvaro.shipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 网银分行
 */
public class WYSelectSubBankActivity extends BaseActivity {
    /**
     * subBankList and tvKeywords are assigned by WYSelectSubBankActivity_ViewBinding.
     */
    @BindView(R.id.subBankList)
    public ListView subBankList;
    @BindView(R.id.tvKeywords)
    public EditText tvKeywords;
    public CommonAdapter adapter;
    /**
     * Backing list shared with adapter; it is cleared and refilled, never reassigned, so the
     * adapter always renders the current rows.
     */
    public List<WYAreaSubEntity> mDatas = new ArrayList<WYAreaSubEntity>();
    public IWYBankService bankService = HttpClient.createService(IWYBankService.class);
    public BankcardMeatdata bankcardMetadata;
    public WYAreaEntity areaEntity;
    /**
     * Keyword filter sent with each request; null before any typing and after the clear icon is
     * tapped.
     */
    public String keywords;
    public ImageView deleteIcon;

    @Override
    public int getLayout() {
        return R.layout.activity_wybank_select_subbank;
    }

    @Override
    public void initView() {
        // Both extras must be present, since getSubBankList reads getDistrictCode and
        // getParentBranchNO from them.
        areaEntity = (WYAreaEntity) getIntent().getSerializableExtra("wyAreaEntity");
        bankcardMetadata = (BankcardMeatdata) getIntent().getSerializableExtra("selectBank");
        adapter = new CommonAdapter<WYAreaSubEntity>(this, mDatas, R.layout.item_wybank_subbank) {
            @Override
            public void convert(ViewHolder holder, WYAreaSubEntity item) {
                holder.setText(R.id.subbankName, item.getBankName());
            }
        };
        subBankList.setAdapter(adapter);
        getSubBankList();
        subBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes mDatas directly because the adapter renders that same list.
                data.putExtra("selectSubBank", mDatas.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        deleteIcon = (ImageView) findViewById(R.id.ivDelete);
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") itself fires afterTextChanged, so one request goes out with keywords
                // "" and then another with null.
                tvKeywords.setText("");
                keywords = null;
                getSubBankList();
            }
        });
        tvKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke sends a new request with the full current text.
                keywords = tvKeywords.getText().toString();
                getSubBankList();
            }
        });
    }

    /**
     * Shows the loading dialog, then fetches sub-branches for the bank's parent branch number, the
     * area's district code and keywords; both outcomes hide the dialog.
     */
    public void getSubBankList() {
        LoadingDialog.show(this);
        HttpClient.sendRequest(bankService.getMYbankAreaSubDatas(bankcardMetadata.getParentBranchNO(), areaEntity.getDistrictCode(), keywords), new BaseHttpObserver<EntityListResp<WYAreaSubEntity>>() {
            @Override
            public void handleResultOkResp(EntityListResp<WYAreaSubEntity> response) {
                super.handleResultOkResp(response);
                LoadingDialog.hide();
                mDatas.clear();
                mDatas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // The empty view shows when the reply has no rows, for example when a keyword
                // matches nothing.
                findViewById(R.id.noDataView).setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errmsg) {
                LoadingDialog.hide();
                super.onError(errmsg);
            }
        });
    }
}
