package com.belvaro.shipper.ui.fleet.presenter;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.shipper.ui.fleet.main.IMainMenu;
import com.belvaro.shipper.ui.fleet.main.MainActivity;
import com.belvaro.shipper.ui.fleet.main.OperationMagItems;
import com.belvaro.shipper.ui.fleet.main.StatementMagItems;
import com.belvaro.shipper.ui.fleet.main.TransportWorkItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * 车队主页：菜单数据和未读消息数
 */
public class MainActivityPre {

    public MainActivity activity;

    public MainActivityPre(MainActivity activity) {
        this.activity = activity;
    }

    public void initData() {
        activity.loadStatementFunctionData(new ArrayList<IMainMenu>(Arrays.asList(StatementMagItems.values())));
        activity.loadOperationFunctionData(new ArrayList<IMainMenu>(Arrays.asList(OperationMagItems.values())));
        activity.loadJobFunctionData(new ArrayList<IMainMenu>(Arrays.asList(TransportWorkItems.values())));
    }

    public void getUnReadMsgSize(final long userId) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IMessageService, PushMsgCargoDetailResp>() {
            @Override
            public Observable<PushMsgCargoDetailResp> getHttpObservable(IMessageService iMessageService) {
                return iMessageService.updateLatestMsgNum(userId);
            }
        }, new BaseHttpObserver<PushMsgCargoDetailResp>() {
            @Override
            public void handleResultOkResp(PushMsgCargoDetailResp response) {
                activity.updateUnReadMsg(response);
            }
        });
    }
}
