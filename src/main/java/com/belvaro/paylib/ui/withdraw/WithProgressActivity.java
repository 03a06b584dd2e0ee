/*
 * Shows one withdrawal in detail: id, bank fields, amount, both times, a detailed status label, a
 * progress image and a text log of status changes. onCreate sets the layout, injects the annotated
 * views, reads the id extra, and then requests the detail from the server. The entity in the
 * response is rendered only if it is present. This order matters: views must be injected before
 * anything is rendered, and withdrawId must be read before loadDetail builds its request. Each
 * code from 1 to 6 gets its own label here, unlike the grouped labels on the list screen.
 */
package com.belvaro.paylib.ui.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.pay.domain.WithDrawHistoryEntity;
import com.belvaro.pay.domain.WithDrawLogEntity;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.WithDrawDtailResp;
import com.belvaro.paylib.serverApi.IWithdrawService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class WithProgressActivity extends CommonAbstractBaseActivity {

    @ViewResource("tv_detail_id")
    public TextView idText;

    @ViewResource("tv_detail_bank_name")
    public TextView bankNameText;

    @ViewResource("tv_detail_card_no")
    public TextView cardNoText;

    @ViewResource("tv_detail_user_name")
    public TextView userNameText;

    @ViewResource("tv_detail_amount")
    public TextView amountText;

    @ViewResource("tv_detail_create_time")
    public TextView createTimeText;

    @ViewResource("tv_detail_status")
    public TextView statusText;

    @ViewResource("tv_detail_update_time")
    public TextView updateTimeText;

    @ViewResource("tv_withdraw_log")
    public TextView logText;

    @ViewResource("iv_withdraw_progress")
    public ImageView progressImage;

    @ViewResource("btn_back")
    public Button backButton;
 

    public String withdrawId;


    @Override
    public void initViews() {

    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View v) {
        if (RepeatClickUtils.check()) return;
        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_progress);
        onInit();
        // Runs after setContentView so the ids resolve against the inflated layout, and before any
        // rendering that reads the fields.
        ViewInjector.inject(this);
        initExtras();
        initViews();
        loadDetail();
    }

    private void initExtras() {
        // Without extras, withdrawId stays null and loadDetail still sends its request with that
        // null id.
        if(getIntent() != null && getIntent().getExtras() != null){
            withdrawId = getIntent().getExtras().getString("withdrawId");
        }
    }

    private void setProgressImage(Integer status) {
        // Here null is read as 1 (in progress), while statusToText reads null as -1. Codes 1 to 3
        // show image 2; -1, 4 and 6 show image 4; 5 shows image 3. Any other code leaves the image
        // unchanged.
        int withDrawState = status == null ? 1 : status;
        switch (withDrawState){
                case 1:
                case 2:
                case 3:
                    progressImage.setImageResource(R.drawable.advance_progress_2);
                    break;
                case -1:
                case 6:
                case 4:
                    progressImage.setImageResource(R.drawable.advance_progress_4);
                    break;
                case 5:
                    progressImage.setImageResource(R.drawable.advance_progress_3);
                    break;
            }
    }

    private void renderEntity(WithDrawHistoryEntity entity) {

        Date createTime = entity.getCreateTime ();
        String createTimeStr = createTime  == null? "" : DateTimeUtils.formatDateTime(createTime,"yyyy-MM-dd HH:mm:ss");
        createTimeText.setText (createTimeStr);

        Date updateTime = entity.getLastupdateTime ();
        String updateTimeStr = updateTime == null ? "" : DateTimeUtils.formatDateTime(updateTime,"yyyy-MM-dd HH:mm:ss");
        updateTimeText.setText (updateTimeStr);

        String id = entity.getId () == null ? "" : entity.getId ();
        idText.setText (id);

        String name = entity.getBankAccountName () == null ? "" : entity.getBankAccountName ();
        String bankName = entity.getBankName ()  == null ? "" : entity.getBankName ();
        String cardNo = entity.getBankAccountNo () == null ? "" : entity.getBankAccountNo ();

        // A null amount becomes 0F. String.valueOf then gives "0.0", which passes through
        // formatFloatString before "元" is appended.
        float amount = entity.getAmount () == null ? 0F : entity.getAmount ().floatValue ();
        amountText.setText (NumberUtils.formatFloatString(String.valueOf(amount)) + "元");

        bankNameText.setText (bankName);
        cardNoText.setText (cardNo);
        userNameText.setText (name);

        String statusStr = statusToText(entity.getStatus ());
        statusText.setText (statusStr);

        renderLogs(entity.getLogs ());
        setProgressImage(entity.getStatus ());
    }

    private void renderLogs(List<WithDrawLogEntity> logs) {
        // A null list leaves the log view's text unchanged, and null entries inside the list are
        // skipped. Each entry adds its label and a newline, then the time and a newline when
        // present, then a blank line.
        if (logs == null) return;
        StringBuilder sb = new StringBuilder ();
        for (WithDrawLogEntity log:logs) {
            if (log == null) continue;
            String statusStr = statusToText(log.getStatus ());
            sb.append (statusStr);
            sb.append ("\n");
            Date updateTime = log.getCreateTime ();
            if (updateTime != null) {
                sb.append (DateTimeUtils.formatDateTime (updateTime, "yyyy-MM-dd HH:mm:ss"));
                sb.append ("\n");
            }

            sb.append ("\n");
        }
        // Removes only the last newline, and only when something was appended. For example, one
        // entry with a time, "label\ntime\n\n", ends as "label\ntime\n".
        if (sb.length () > 2) {
            sb.setLength (sb.length () -1);
        }
        logText.setText (sb.toString ());
    }

    /**
     * 状态设置
     */
    private String statusToText(Integer status) {
        // Null becomes -1, as on the list screen. Each code from -1 to 6 except 0 gets its own
        // label, and any other code gives "未知状态".
        int withDrawState = status == null ? -1 : status;
        String statusStr ;
        switch (withDrawState){
            case -1:
                statusStr =  "已取消";
                break;
            case 1:
                statusStr =  "申请中";
                break;
            case 2:
                statusStr =  "易极付处理中";
                break;
            case 3:
                statusStr =  "易极付处理成功";
                break;
            case 4:
                statusStr =  "易极付处理失败";
                break;
            case 5:
                statusStr =  "银行转账成功";
                break;
            case 6:
                statusStr =  "银行处理失败";
                break;
            default:
                statusStr = "未知状态";
        }
        return statusStr;
    }

    private void loadDetail() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IWithdrawService, WithDrawDtailResp>() {
            @Override
            public Observable<WithDrawDtailResp> getHttpObservable(IWithdrawService iWithdrawService) {
                // Sends the withdrawId that initExtras read, together with app.getUserId_2() and
                // app.getUserType().
                return iWithdrawService.getWithdrawDetail(withdrawId,app.getUserId_2(), app.getUserType());
            }
        }, new BaseHttpObserver<WithDrawDtailResp>() {
            @Override
            public void handleResultOkResp(WithDrawDtailResp resp) {
                WithDrawHistoryEntity entity =  resp.getUserwithdraw();
                // If the response has no entity, every view keeps its layout default.
                if(entity != null){
                    renderEntity(entity);
                }
            }
        });
    }

    @Override
    public void onUpdateUI(Object data, boolean fromSuperView) {

    }
}
