/*
 * Records whether one waybill is normal or in exception, along with a memo of up to 30 characters.
 * onCreate reads the bill from the "data" extra, injects the annotated views and then fills the
 * form. The status chooser and the submit handler both write into the shared exceptionRequest. On
 * submit the presenter validates that request; an empty message sends it with the account and
 * waybill ids, and any other message is shown in a dialog. onCompleted dismisses the loading
 * dialog and re-enables the submit button.
 */
package com.belvaro.shipper.ui.job;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.ui.input.InputFilterEmoji;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.ExceptionHandleRqu;
import com.belvaro.shipper.presenter.HandleExceptionActivityPre;
import com.belvaro.shipper.widget.itemview.ChoiceCustomItemView;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

import java.util.ArrayList;
import java.util.List;

public class HandleExceptionActivity extends BaseTitleActivity {
    @ViewInject(R.id.wayBillNum)
    public TextviewItemView waybillNumView;
    @ViewInject(R.id.choiceExceptionType)
    public ChoiceCustomItemView exceptionTypeView;
    @ViewInject(R.id.inputDataET)
    public EditText inputEditText;
    @ViewInject(R.id.submitBtn)
    public Button submitButton;

    public Bill bill;
    public HandleExceptionActivityPre presenter;
    /**
     * Reused across submits; the status comes from the chooser and the memo is overwritten on each
     * submit.
     */
    public ExceptionHandleRqu exceptionRequest = new ExceptionHandleRqu();

    public static ExceptionHandleRqu getExceptionRequest(HandleExceptionActivity activity) {
        return activity.exceptionRequest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_exception);
        presenter = new HandleExceptionActivityPre(this);
        // The bill is read before initView, which needs its waybill number.
        bill = (Bill) getIntent().getSerializableExtra("data");
        // Views are injected before initView, which uses every annotated field.
        FunnyView.inject(this);
        initView();
    }

    private void altDialog(String message) {
        DialogUtils.showDefaultHintCustomDialog(HandleExceptionActivity.this, message);
    }

    private void initView() {
        this.showNormTitleBar("异常处理");
        waybillNumView.setText(bill.getWaybillNo());
        // Input passes an emoji filter, a regex filter built on any carriage return or line feed,
        // and a 30-character cap.
        inputEditText.setFilters(new InputFilter[] {
                new InputFilterEmoji(),
                new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false),
                new InputFilter.LengthFilter(30)
        });

        List<CustomItemButtonBean> daListDatas = new ArrayList<CustomItemButtonBean>();
        // Code 1 is 正常 and code 2 is 异常; the code of the tapped option becomes the request's
        // exception status.
        daListDatas.add(new CustomItemButtonBean(1, "正常"));
        daListDatas.add(new CustomItemButtonBean(2, "异常"));
        exceptionTypeView.setCustomItemList(daListDatas, false);
        exceptionTypeView.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {

            @Override
            public void onItemChoosenButtonClick(final CustomItemChosenButton itemView, final int position, final CustomItemChoosenEntity data) {
                CustomItemButtonBean item = (CustomItemButtonBean) data;
                // The status is only set when an option is tapped; if none is tapped, the request
                // keeps its initial status for isDataOk to judge.
                exceptionRequest.setExceptionStatus(item.code);
            }
        });

    }

    public void onCompleted() {
        dismissLoadingDialog();
        submitButton.setEnabled(true);
    }

    @OnClick(R.id.submitBtn)
    public void submitBtn(View view) {
        // Disabled at once so a second tap cannot submit again while this one is handled.
        view.setEnabled(false);
        String exceptionReason = inputEditText.getText().toString();
        exceptionRequest.setMemo(exceptionReason);
        String tipStr = presenter.isDataOk(exceptionRequest);
        // A null or empty message from isDataOk means the request passed validation.
        if (TextUtils.isEmpty(tipStr)) {
            presenter.addException(app.getMainAccountId(), bill.getWaybillId(), exceptionRequest);
        } else {
            altDialog(tipStr);
            // On a validation failure the button is re-enabled here; otherwise re-enabling is left
            // to onCompleted.
            view.setEnabled(true);
        }
    }
}
