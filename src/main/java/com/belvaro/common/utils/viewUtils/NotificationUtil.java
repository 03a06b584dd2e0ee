/*
 * Builds, registers the channel for, and posts notifications that all share CHANNEL_ID. On Android
 * O and later every posting path first creates the NotificationChannel, since a notification on an
 * unregistered channel is not shown. buildNotifyActivity does the whole job, while
 * getNotificationBuilder, getNotificationManager and showNotification split it so a caller can
 * adjust the builder between steps. Because the id is shared, whichever method registers the
 * channel first fixes settings such as vibration and lights, and getNotificationManager uses
 * IMPORTANCE_MIN where the other paths use IMPORTANCE_DEFAULT.
 */
package com.belvaro.common.utils.viewUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belvaro.common.utils.logUtils.LogUtil;

public class NotificationUtil {
    /**
     * Channel id passed to every builder here and used for every channel created; CHANNEL_NAME is
     * the label users see for the channel in system settings.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "channel_name";
    public static void buildNotifyActivity(Context mContext, int notificationId,String tikcer,String title,
                                           String content, Intent intent, boolean isAutoCancel) {

        // A null context skips everything silently, so no notification is posted.
        if (mContext == null) {
            return;
        }
        LogUtil.i("buildNotifyActivity----cancelable:"+isAutoCancel);

        NotificationManager mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
            builder.setContentTitle(title) // set the title of notification
                    .setContentText(content) // set the text of notification
                    .setTicker(tikcer)
                    .setWhen(System.currentTimeMillis()) // set notification time
                    .setAutoCancel(isAutoCancel) // cancel the notification when tapped
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE) // set defaults of notification
                    .setSmallIcon(mContext.getApplicationInfo().icon);
            // notificationId doubles as the request code, so each id gets its own PendingIntent,
            // while reusing an id with FLAG_UPDATE_CURRENT rewrites the existing one; for example,
            // posting id 7 twice leaves the PendingIntent carrying the second intent's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT); // pending intent
            builder.setContentIntent(pendingIntent);
            // Priority only matters below O; from O on, the channel importance decides how the
            // notification is presented.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
            // The channel must exist before notify on O and later, so it is created here just
            // before posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                channel.canBypassDnd();//可否绕过，请勿打扰模式
                channel.enableLights(true);//闪光
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
                channel.setLightColor(Color.RED);//指定闪光是的灯光颜色
                channel.canShowBadge();//桌面launcher消息角标
                channel.enableVibration(true);//是否允许震动
                channel.getAudioAttributes();//获取系统通知响铃声音配置
                channel.getGroup();//获取通知渠道组
                channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
                channel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第二次100毫秒，第三次200毫秒
                channel.shouldShowLights();//是否会闪光
                mNotificationManager.createNotificationChannel(channel);
            }

            Notification mNotification = builder.build();
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Posting under an id that is already showing replaces that notification instead of
            // adding a second one.
            mNotificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * There is no null check on the context, and no title, text or content intent is set; the
     * caller adds those and pairs the result with getNotificationManager or showNotification,
     * which register CHANNEL_ID.
     */
    public static NotificationCompat.Builder getNotificationBuilder(Context mContext){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        builder
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE) // set defaults of notification
                .setWhen(System.currentTimeMillis())
                .setDefaults(8)
                .setSmallIcon(mContext.getApplicationInfo().icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        return builder;
    }

    /**
     * Same builder setup as buildNotifyActivity but without posting; returns null for a null
     * context, so callers must check before chaining.
     */
    public static NotificationCompat.Builder getNotificationBuilder(Context mContext, int notificationId, String tikcer,String title,
                                                                    String content, Intent intent, boolean isAutoCancel) {
        if (mContext == null) {
            return null;
        }
        LogUtil.i("buildNotifyActivity----cancelable:"+isAutoCancel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        builder.setContentTitle(title) // set the title of notification
                .setContentText(content) // set the text of notification
                .setTicker(tikcer)
                .setWhen(System.currentTimeMillis()) // set notification time
                .setAutoCancel(isAutoCancel) // cancel the notification when tapped
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE) // set defaults of notification
                .setSmallIcon(mContext.getApplicationInfo().icon);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT); // pending intent
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        return builder;
    }

    /**
     * Returns the system NotificationManager, or null when the context or service is missing; on O
     * and later it also registers CHANNEL_ID at IMPORTANCE_MIN before returning.
     */
    public static NotificationManager getNotificationManager(Context mContext) {
        if (mContext == null) {
            return null;
        }
        LogUtil.i("buildNotifyActivity----cancelable:");

        NotificationManager mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
                channel.canBypassDnd();//可否绕过，请勿打扰模式
                channel.enableLights(true);//闪光
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
                channel.setLightColor(Color.RED);//指定闪光是的灯光颜色
                channel.canShowBadge();//桌面launcher消息角标
                channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
                channel.shouldShowLights();//是否会闪光
                mNotificationManager.createNotificationChannel(channel);
            }

            return mNotificationManager;
        }
        return mNotificationManager;
    }
    /**
     * Posts a notification built elsewhere; on O and later the channel is registered first, so a
     * builder made with CHANNEL_ID has a channel to post to.
     */
    public static void showNotification(Notification notification, Context mContext,int notificationId) {

        if (mContext == null) {
            return;
        }
        LogUtil.i("buildNotifyActivity----cancelable:");

        NotificationManager mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                channel.canBypassDnd();//可否绕过，请勿打扰模式
                channel.enableLights(true);//闪光
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
                channel.setLightColor(Color.RED);//指定闪光是的灯光颜色
                channel.canShowBadge();//桌面launcher消息角标
                channel.enableVibration(true);//是否允许震动
                channel.getAudioAttributes();//获取系统通知响铃声音配置
                channel.getGroup();//获取通知渠道组
                channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
                channel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式，震3次，第一次100毫秒，第二次100毫秒，第三次200毫秒
                channel.shouldShowLights();//是否会闪光
                mNotificationManager.createNotificationChannel(channel);
            }

            // notificationId identifies this notification, so a later notify or cancel with the
            // same id acts on it.
            mNotificationManager.notify(notificationId, notification);
        }
    }

    /**
     * requestCode keeps PendingIntents for equal intents apart; flags such as FLAG_UPDATE_CURRENT
     * are passed through unchanged.
     */
    public static PendingIntent buildActivityPendingIntent(Context context, int flags, Intent intent, int requestCode) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                flags);
        return pendingIntent;
    }

    /**
     * Registers a bare channel with only the given importance; does nothing when the manager is
     * null or the device is below O.
     */
    public static void attachNotificationChannel(NotificationManager mNotificationManager, int importance) {

        if (mNotificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance));
            }
        }

    }
}
