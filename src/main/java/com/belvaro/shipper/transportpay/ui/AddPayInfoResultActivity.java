/*
 * Shows the payee card number and payee name from the AddPayInfoResult passed under the "data"
 * extra. Tapping the card number copies it to the clipboard and shows a toast, and the submit
 * button closes the screen.
 */
package com.belvaro.shipper.transportpay.ui;

import android.os.Bundle;
import android.view.View;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.transportpay.bean.AddPayInfoResult;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

public class AddPayInfoResultActivity extends BaseTitleActivity {

    public AddPayInfoResult result;
    @ViewInject(R.id.receiveCarNum)
    public TextviewItemView receiveCarNumView;
    @ViewInject(R.id.receiveUser)
    public TextviewItemView receiveUserView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_add_pay_info_result);
        // Read before fillViews. A missing extra leaves result null, and fillViews then leaves
        // both rows empty.
        result = (AddPayInfoResult) getIntent().getSerializableExtra("data");
        // Injection has to come before fillViews and the listener below, which both use the
        // injected rows.
        FunnyView.inject(this);
        showNormTitleBar("付款");
        fillViews();
        receiveCarNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.clipboardCopy(getActivity(),result.getPayeeCardNo());
                ToastUtil.showMessage("已复制到剪切板");
            }
        });
    }

    private void fillViews() {
        if (result!=null){
            receiveCarNumView.setText(result.getPayeeCardNo());
            receiveUserView.setText(result.getPayeeCardName());
        }
    }

    @OnClick(R.id.submit)
    public void submit(View view){
        finish();
    }
}
