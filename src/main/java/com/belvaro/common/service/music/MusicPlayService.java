/*
 * Base Android service for music playback. Binding hands clients a binder that returns the running
 * service cast to LocalMusicPlayService, so they can call its methods directly.
 */
package com.belvaro.common.service.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class MusicPlayService extends Service {
    public static final String TAG = "MusicPlayService";
    /**
     * 客户端IBinder
     *
     * @param intent
     * @return
     */
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on each bind, and each one refers back to this same service
        // instance.
        return new MusicBinder();
    }

    /**
     * '音乐播放服务Binder'
     */
    public class MusicBinder extends Binder {
        public LocalMusicPlayService getLocalMusicPalyService() {
            // The cast succeeds only when the running service is a LocalMusicPlayService; any
            // other subclass would throw ClassCastException here.
            return (LocalMusicPlayService) MusicPlayService.this;
        }
    }
}
