/*
 * Loads the full bank list once from IWYBankService and lets the user narrow it locally by name,
 * then returns the tapped bank. The full response goes into mDatasSrc, while mDatas is the list
 * the adapter displays; filtering rebuilds mDatas from mDatasSrc and notifies the adapter. Passing
 * "toPulic" as true keeps only banks with a parent branch number. The bank whose code matches the
 * "checkBankCode" extra is shown checked.
 */
package com.belvaro.paylib.ui.bank;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.response.mybank.BankcardMeatdata;
import com.belvaro.paylib.service.api.IWYBankService;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 * @ClassName: WYBankSelectListActivity
 */
public class WYBankSelectListActivity extends BaseActivity {

    public ListView bankListView;
    public EditText keywordEdit;
    public ImageView deleteButton;
    public String keyword;
    /**
     * The same list object is handed to the adapter, so it is always changed in place and never
     * reassigned.
     */
    public List<BankcardMeatdata> mDatas = new ArrayList<>();
    /**
     * The unfiltered copy of the last successful load; every filter pass starts from it, so
     * widening the keyword brings rows back.
     */
    public List<BankcardMeatdata> mDatasSrc = new ArrayList<>();
    public CommonAdapter adapter;
    public String  checkBankCode;
    public IWYBankService bankService = HttpClient.createService(IWYBankService.class);
    /**
     * When true, only entries with a non-empty parentBranchNO are kept on load.
     */
    public boolean publicOnly = false;

    @Override
    public int getLayout() {
        return R.layout.activity_wybank_select_bank;
    }

    @Override
    public void initView() {
        checkBankCode = getIntent().getStringExtra("checkBankCode");
        publicOnly = getIntent().getBooleanExtra("toPulic", false);
        this.bankListView = (ListView) findViewById(R.id.bankList);
        this.keywordEdit = (EditText) findViewById(R.id.tvKeywords);

        this.deleteButton = (ImageView) findViewById(R.id.ivDelete);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires afterTextChanged with an empty keyword, and the
                // explicit null filter that follows gives the same full list.
                keywordEdit.setText("");
                keyword=null;
                applyFilter(WYBankSelectListActivity.this, keyword);
            }
        });

        this.keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is re-filtered on every edit, with no delay, from the full source.
                keyword = keywordEdit.getText().toString();
                applyFilter(WYBankSelectListActivity.this, keyword);
            }
        });

        // Keeps one CheckBox reference so a tap can untick the earlier choice; the row binding
        // mirrors the bank picker that works from a server query.
        this.adapter = new CommonAdapter<BankcardMeatdata>(this, mDatas, R.layout.bankcard_catagory_item) {
            public CheckBox selectedCheckBox = null;
            @Override
            public void convert(ViewHolder helper, final BankcardMeatdata mDate) {
                PayUtils.setBankIcon(mDate.getIcon(), mDate.getBankCode(),(ImageView) helper.getView(R.id.img_bank));
                helper.setText(R.id.tv_bank_name, mDate.getBankName());
                final CheckBox view = helper.getView(R.id.cb_checkbox);
                // The tick is recomputed from checkBankCode on each bind, so recycled rows are
                // reset; an empty bank code never counts as a match.
                boolean isChecked = !TextUtils.isEmpty(mDate.getBankCode()) && mDate.getBankCode().equals(checkBankCode);
                view.setChecked(isChecked);
                if(view.isChecked()){
                    selectedCheckBox = view;
                }
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    public CheckBox checkBox =view;
                    @Override
                    public void onClick(View v) {
                        if(selectedCheckBox != null){
                            selectedCheckBox.setChecked(false);
                        }
                        selectedCheckBox = checkBox;
                        checkBankCode = mDate.getBankCode();
                        checkBox.setChecked(true);
                        Intent intent = new Intent();
                        // The whole BankcardMeatdata object is returned under "selectBank", not
                        // just its code.
                        intent.putExtra("selectBank", mDate);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };

        this.bankListView.setAdapter(adapter);

        // The load runs after the adapter is attached, so the success handler's
        // notifyDataSetChanged reaches the list view.
        getBankList();
    }


    public static void  applyFilter(WYBankSelectListActivity activity,String keyword){
        activity.filterDatas(keyword);
    }

    public void getBankList() {
        // The loading dialog is hidden in both the success and the error callback.
        LoadingDialog.show(this);
        HttpClient.sendRequest(bankService.getMYbankcardMeatData(),
                new BaseHttpObserver<EntityListResp<BankcardMeatdata>>() {
                    @Override
                    public void handleResultOkResp(EntityListResp<BankcardMeatdata> response) {
                        super.handleResultOkResp(response);
                        LoadingDialog.hide();
                        // Both lists are cleared before refilling, so a repeated load replaces the
                        // rows rather than duplicating them.
                        mDatasSrc.clear();
                        mDatas.clear();
                        // With publicOnly, a response of five banks where two have an empty
                        // parentBranchNO leaves three rows in both lists.
                        if(publicOnly){
                            for(BankcardMeatdata data : response.getData()){
                                if(!TextUtils.isEmpty(data.getParentBranchNO())){
                                    mDatas.add(data);
                                    mDatasSrc.add(data);
                                }
                            }
                        }else {
                            mDatas.addAll(response.getData());
                            mDatasSrc.addAll(response.getData());
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LoadingDialog.hide();
                        super.onError(errorMsg);
                    }
                });
    }

    /**
     * A null or empty keyword restores every loaded bank, and anything else keeps names that
     * contain it. For example, "Bank" keeps "City Bank" but not "city bank", because
     * String.contains is case-sensitive.
     */
    private void filterDatas(String keyword) {
        mDatas.clear();
        if (TextUtils.isEmpty(keyword)) {
            mDatas.addAll(mDatasSrc);
        } else {
            List filterDatas = new ArrayList();
            for (BankcardMeatdata date : mDatasSrc) {
                if (date.getBankName().contains(keyword)) {
                    filterDatas.add(date);
                }
            }
            mDatas.addAll(filterDatas);
        }

        // The adapter is created only after the text listener is registered, so the null check
        // covers any filter call made before it exists.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
