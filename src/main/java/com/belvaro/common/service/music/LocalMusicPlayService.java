/*
 * Plays notification sounds one at a time from a queue inside an Android service. Callers start it
 * through playSound. onStartCommand turns the sound type into an asset-backed holder and appends
 * it to pendingDataSources. Each append posts a message to the handler, which starts the head of
 * the queue only when no source is current. dataSourceHolder marks the current sound:
 * onCompletion, onError and an incoming ring clear it, and the first two post again so the next
 * queued sound starts. Bound clients reach pause, play, resume, seekTo, stop and setDataSource
 * through the base class's binder.
 */
package com.belvaro.common.service.music;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.belvaro.common.service.music.holder.AssertMusicDataSourceHolder;
import com.belvaro.common.service.music.holder.FileDescriptorDataSourceHolder;
import com.belvaro.common.service.music.holder.StringDataSourceHolder;
import com.belvaro.common.service.music.holder.UriDataSourceHolder;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;

public class LocalMusicPlayService extends MusicPlayService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    /**
     * Values for playState; seekTo acts only in BUFFERING, PAUSED, PLAYING or STARTING, while play
     * and resume check for STOPPED.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_COMPLETED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_STARTING = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSED = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_BUFFERING = 8;
    public static final int STATE_ERROR = 9;
    public int playState = STATE_IDLE;
    /**
     * The sound now loaded or playing; null means nothing is current, which is the only case in
     * which the handler takes the next queued source.
     */
    public DataSourceHolder dataSourceHolder = null;
    public MediaPlayer mediaPlayer = null;
    public static final String TAG = "LocalMusicPalyService";
    public TelephonyManager telephonyManager;

    /**
     * 播放队列
     */
    public ArrayList<DataSourceHolder> pendingDataSources = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * queue handling runs on that thread, in order with the service callbacks.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives while a sound plays does nothing; that sound's completion or
            // error clears dataSourceHolder and posts again. Example: three sounds queued quickly
            // start one after another, not together.
            if (dataSourceHolder == null && !pendingDataSources.isEmpty()) {
                dataSourceHolder = pendingDataSources.get(0);
                // Removing index 0 after reading it makes the queue first-in, first-out.
                pendingDataSources.remove(0);
                playDataSource(dataSourceHolder);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The int from getType is sent as the SOUND_TYPE extra; onStartCommand queues a sound only for
     * values 0 to 5.
     */
    public static void playSound(Context context, AssertMusicDataSourceHolder.FkhVoiceNotifyType soundType) {
        Intent intent = new Intent(context, LocalMusicPlayService.class);
        intent.putExtra("SOUND_TYPE", soundType.getType());
        context.startService(intent);
    }


    /**
     * Creates the player lazily, and only when none exists, so an existing player and its
     * listeners are kept.
     */
    public void checkAndInitMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            playState = STATE_IDLE;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // reset returns the player to its idle state so the next source can be loaded into the
        // same instance.
        mp.reset();
        playState = STATE_COMPLETED;
        dataSourceHolder = null;
        // Posting instead of calling playDataSource directly lets this callback return before the
        // next sound is loaded.
        scheduleNextSource();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        checkAndInitMediaPlayer();
        // resetMediaPlayer acts only on a playing player, so on a freshly created one it changes
        // nothing.
        resetMediaPlayer();
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // On ringing, reset() cuts the current sound at once. dataSourceHolder is cleared.
        telephonyManager.listen(new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only the ringing state is handled. No message is posted here, so queued sounds
                // wait until the next onStartCommand posts one.
                if(state==TelephonyManager.CALL_STATE_RINGING&&mediaPlayer!=null){
                    mediaPlayer.reset();
                    playState=STATE_PAUSED;
                    dataSourceHolder = null;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        },PhoneStateListener.LISTEN_CALL_STATE);
        // Listeners are attached once, to the player created in onCreate.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    //释放播放器资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on onCreate having created the player; release frees its native resources.
        mediaPlayer.release();
        mediaPlayer = null;
        playState = STATE_IDLE;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playState = STATE_ERROR;
        mp.reset();
        playState = STATE_COMPLETED;

        dataSourceHolder = null;
        scheduleNextSource();
        // Returning false tells MediaPlayer the error was not handled, so under the platform
        // contract onCompletion also runs and posts a second message. The handler's null check
        // stops that message from starting another sound once the next one is current.
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, which queues
        // nothing.
        if (intent != null) {
            // A missing extra gives -1, which matches no case, so nothing is queued or posted.
            int type = intent.getIntExtra("SOUND_TYPE", -1);
            {
                switch (type) {
                    case 0:
                        // Each case appends its sound and posts a message; if a sound is already
                        // playing, the new one waits in pendingDataSources.
                        pendingDataSources.add(new AssertMusicDataSourceHolder(this, AssertMusicDataSourceHolder.FkhVoiceNotifyType.DriverQCargo));
                        requestPlayback();
                        break;
                    case 1:
                        pendingDataSources.add(new AssertMusicDataSourceHolder(this, AssertMusicDataSourceHolder.FkhVoiceNotifyType.ReceiveDriverPay));
                        requestPlayback();
                        break;
                    case 2:
                        pendingDataSources.add(new AssertMusicDataSourceHolder(this, AssertMusicDataSourceHolder.FkhVoiceNotifyType.RouteNewCargo));
                        requestPlayback();
                        break;
                    case 3:
                        pendingDataSources.add(new AssertMusicDataSourceHolder(this, AssertMusicDataSourceHolder.FkhVoiceNotifyType.FreightdeptPushCargo));
                        requestPlayback();
                        break;
                    case 4:
                        pendingDataSources.add(new AssertMusicDataSourceHolder(this, AssertMusicDataSourceHolder.FkhVoiceNotifyType.ReceiveElectricFence));
                        requestPlayback();
                        break;
                    case 5:
                        pendingDataSources.add(new AssertMusicDataSourceHolder(this, AssertMusicDataSourceHolder.FkhVoiceNotifyType.AcceptDriverQCargo));
                        requestPlayback();
                        break;
                }
            }
        }

        return START_STICKY;
    }

    /**
     * Pauses only a player that is actually playing; with no current source it just marks the
     * state IDLE.
     */
    public void pause() {
        if (dataSourceHolder == null) {
            Log.d(TAG, "dataSourceHolder is null");
            playState = STATE_IDLE;
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;
        }
    }

    public void play() {
        if (dataSourceHolder == null) {
            Log.d(TAG, "dataSourceHolder is null");
            return;
        }
        checkAndInitMediaPlayer();
        if (mediaPlayer.isPlaying()) {
            return;
        }
        // A stopped player cannot start directly, so it is reset and the holder loads the source
        // again. Example: stop() then play() goes STOPPED to PREPARED to PLAYING.
        if (playState == STATE_STOPPED) {
            try {
                mediaPlayer.reset();
                dataSourceHolder.loadDataSourceToMediaPlayer(mediaPlayer);
                playState = STATE_PREPARED;
            } catch (Exception e) {
                Log.e(TAG, "reload music failure!");
                playState = STATE_IDLE;
                return;
            }
        }
        mediaPlayer.start();
        playState = STATE_PLAYING;
    }


    /**
     * Makes the given source current and starts it at once, bypassing the queue.
     */
    public void playDataSource(DataSourceHolder dataSourceHolder) {
        if (dataSourceHolder == null) {
            Log.d(TAG, "init data source failure! not play");
            playState = STATE_IDLE;
            return;
        }
        this.dataSourceHolder = dataSourceHolder;
        checkAndInitMediaPlayer();
        // A player already reset by onCompletion is not playing, so this reset is skipped for
        // queued sounds.
        resetMediaPlayer();
        try {
            dataSourceHolder.loadDataSourceToMediaPlayer(mediaPlayer);
            playState = STATE_PREPARED;
        } catch (Exception e) {
            Log.e(TAG, "reload music failure!");
            playState = STATE_IDLE;
            // On a failed load the source is cleared so later messages can start queued sounds; no
            // message is posted here.
            this.dataSourceHolder = null;
            return;
        }
        mediaPlayer.start();
        playState = STATE_PLAYING;
    }

    /**
     * Only a playing player is reset, and its state becomes COMPLETED.
     */
    public void resetMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            playState = STATE_COMPLETED;
        }
    }

    public void resume() {
        if (dataSourceHolder == null) {
            Log.d(TAG, "dataSourceHolder is null");
            playState = STATE_IDLE;
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        checkAndInitMediaPlayer();
        // Unlike play, resume re-prepares the data source already set instead of reloading it
        // through the holder.
        if (playState == STATE_STOPPED) {
            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
                Log.e(TAG, "reload music failure!");
                playState = STATE_IDLE;
                return;
            }
        }
        mediaPlayer.start();
        playState = STATE_PLAYING;
    }


    public void seekTo(int secs) {
        if (playState == STATE_BUFFERING ||
                playState == STATE_PAUSED ||
                playState == STATE_PLAYING ||
                playState == STATE_STARTING) {
            if (mediaPlayer != null) {
                // The value goes straight to MediaPlayer.seekTo, which reads it as milliseconds.
                mediaPlayer.seekTo(secs);
            }
        }
    }


    /**
     * Replaces the current source and loads it into the existing player without reset or start.
     * The player must exist, and if loading throws, the current source is cleared.
     */
    public void setDataSource(String path) {
        try {
            dataSourceHolder = new StringDataSourceHolder(path);
            dataSourceHolder.loadDataSourceToMediaPlayer(mediaPlayer);
            playState = STATE_PREPARED;
        } catch (Exception e) {
            e.printStackTrace();
            dataSourceHolder = null;
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }


    /**
     * Stops only a playing player, and marks STOPPED so that play and resume know to reload or
     * re-prepare.
     */
    public void stop() {
        if (dataSourceHolder == null) {
            Log.d(TAG, "dataSourceHolder is null");
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playState = STATE_STOPPED;
        }
    }

    /**
     * post a message so the handler plays the next queued data source.
     */
    private void scheduleNextSource() {
        // handleMessage ignores the message contents, so the what value 0 has no meaning of its
        // own.
        handler.sendEmptyMessage(0);
    }

    /**
     * post a message so the handler starts playing the queued data source.
     */
    private void requestPlayback() {
        // Sends the same message as scheduleNextSource; both end in the one handleMessage check.
        handler.sendEmptyMessage(0);
    }

    /**
     * @param uri     资源的全路径数据
     * @param headers
     */
    public void setDataSource(Uri uri, HashMap<String, String> headers) {
        // Same pattern as the String variant: the player must exist, nothing starts, and the
        // source is cleared on failure.
        try {
            dataSourceHolder = new UriDataSourceHolder(this, uri, headers);
            dataSourceHolder.loadDataSourceToMediaPlayer(mediaPlayer);
            playState = STATE_PREPARED;
        } catch (Exception e) {
            e.printStackTrace();
            dataSourceHolder = null;
        }
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            // Same as the other setDataSource variants: it loads without reset or start, and
            // clears the source if loading throws.
            dataSourceHolder = new FileDescriptorDataSourceHolder(fd, offset, length);
            dataSourceHolder.loadDataSourceToMediaPlayer(mediaPlayer);
            playState = STATE_PREPARED;
        } catch (Exception e) {
            e.printStackTrace();
            dataSourceHolder = null;
        }
    }
}
