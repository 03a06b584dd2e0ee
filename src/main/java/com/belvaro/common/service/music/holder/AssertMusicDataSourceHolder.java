/*
 * Resolves a notification type to the name of a packaged asset sound when constructed, then loads
 * that asset into a MediaPlayer and prepares it synchronously. The asset is opened as a descriptor
 * with a start offset and length, so the player reads only that asset's bytes. Any exception from
 * opening, setting or preparing is passed to ExceptionCollecter and not rethrown. Callers
 * therefore see a normal return even when nothing was loaded. The nested enum pairs each type
 * constant with its asset file name.
 */
package com.belvaro.common.service.music.holder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.service.music.DataSourceHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.IOException;

/**
 * assets目录下音频定义
 *
 */
public class AssertMusicDataSourceHolder implements DataSourceHolder{
    public Context  context;
    public String     assetFileName;

    public AssertMusicDataSourceHolder(Context context, FkhVoiceNotifyType notifyType){
        this.context = context;
        // getFileNameOf dereferences notifyType, so passing null throws NullPointerException here
        // in the constructor rather than later at load time.
        assetFileName = FkhVoiceNotifyType.getFileNameOf(notifyType);
    }

    @Override
    public void loadDataSourceToMediaPlayer(MediaPlayer player) throws IOException {
        try {
            // A null or blank name returns before setDataSource, leaving the player in whatever
            // state it was in.
            if (!StringUtils.isNotBlank(assetFileName)) {
                return;
            }
            // openFd yields a descriptor into a larger packaged file, so the start offset and
            // length on the next line are what limit playback to this one asset.
            AssetFileDescriptor afdescripor = context.getAssets().openFd(assetFileName);
            player.setDataSource(afdescripor.getFileDescriptor(), afdescripor.getStartOffset(), afdescripor.getLength());
            player.prepare();
        } catch (Exception exception) {
            // IOException is caught here too, so the declared throws clause never fires from this
            // method.
            ExceptionCollecter.collect (exception);
        }
    }

    /**
     * assets声音枚举
     *
     */
    public  enum FkhVoiceNotifyType{
        /**
         * Each constant is built from (type constant, asset file name, message); only the first
         * two are kept in fields.
         */
        AcceptDriverQCargo(TYPE_ACCEPT_DRIVER_Q_CARGO, "notify_accept_q_cargo.mp3", "有人接受你的抢单了"),
        DriverQCargo(TYPE_DRIVER_Q_CARGO, "hava_driver_q_bill.mp3", "有驾驶员抢单了"),
        ReceiveDriverPay(TYPE_RECEIVE_DRIVER_PAY, "notify_receive_driver_pay.mp3", "收到驾驶员支付定金了"),
        RouteNewCargo(TYPE_ROUTE_NEW_CARGO, "notify_route_new_cargo.mp3", "订阅的路线有新货源了"),
        FreightdeptPushCargo(TYPE_FREIGHTDEPT_PUSH_CARGO, "notify_freightdept_push_cargo.mp3", "有人给你推送货源了"),
        ReceiveElectricFence(TYPE_RECEIVE_ELECTRIC_FENCE, "notify_receive_electirc_fence.mp3", "你有车辆进入装卸货地了");


            public String fileName;
            public int type;

        FkhVoiceNotifyType(int type,String fileName,String errorMsg){
            this.fileName = fileName;
            this.type = type;
        }

        /**
         * Static form of getFileName; a null argument throws NullPointerException.
         */
        public static String getFileNameOf(FkhVoiceNotifyType notifyType){
            return notifyType.getFileName();
        }

        public String getFileName(){
            return fileName;
        }
        public int getType() {
            return type;
        }
    }

    /**
     * 司机抢单
     */
    public static final int TYPE_DRIVER_Q_CARGO = 0;

    /**
     * 司机支付定金
     */
    public static final int TYPE_RECEIVE_DRIVER_PAY = 1;

    /**
     * 订阅路线有新货源
     */
    public static final int TYPE_ROUTE_NEW_CARGO = 2;

    /**
     * 货源推送
     */
    public static final int TYPE_FREIGHTDEPT_PUSH_CARGO = 3;

    /**
     * 电子围栏消息
     */
    public static final int TYPE_RECEIVE_ELECTRIC_FENCE = 4;

    /**
     * 抢单被接受
     */
    public static final int TYPE_ACCEPT_DRIVER_Q_CARGO = 5;
}
