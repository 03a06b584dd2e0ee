/*
 * Lists the per-plate dispatch outcomes built by SendCarHistoryActivity, with pull refresh and
 * load more turned off. The result code tells the history screen what to do next. The dispatch
 * button returns 2, which ends its selection mode. The title back button and the hardware back key
 * return 1, which keeps the selection.
 */
package com.belvaro.shipper.ui.project.plan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.SendCarReasultAdapter;
import com.belvaro.shipper.entity.SendCarReasultData;

import java.util.List;

/**
 * 派车结果界面
 */
public class SendCarSuccessActivity extends CommonAbstractBaseActivity {

    /**
     * 派车结果列表展示控件
     */
    public XListView listView;
    /**
     * 列表适配器
     */
    public SendCarReasultAdapter adapter;
    /**
     * 派车结果列表数据源
     */
    public List<SendCarReasultData> resultList;
    /**
     * 标题栏
     */
    public TitleBar titleBar;
    /**
     * 派车按钮
     */
    public Button sendCarButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_car_success);

        // This is the ArrayList from the "data" extra, with failures listed before successes.
        resultList = (List<SendCarReasultData>) getIntent().getSerializableExtra("data");
        sendCarButton = (Button) findViewById(R.id.sendCar);
        //初始化标题
        initTitle();
        // 初始化适配器
        adapter = new SendCarReasultAdapter(resultList, this);
        // listView is assigned inside initTitle, so initTitle has to run before this line.
        listView.setAdapter(adapter);
        //设置监听
        setListener();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        listView = (XListView) findViewById(R.id.list);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        titleBar = (TitleBar) findViewById(R.id.title);
        titleBar.showNormTitleBar();
        titleBar.setCenterContentText("派车结果");
    }

    /**
     * 设置监听及处理逻辑
     */
    private void setListener() {
        sendCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 2 makes the history screen clear its selection and leave multi-select
                // mode.
                setResult(2);
                finish();
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the title back button: it returns 1 and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
