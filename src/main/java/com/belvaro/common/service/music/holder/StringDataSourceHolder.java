/*
 * Keeps a path or URL string and, on load, sets it as the player's data source and prepares
 * synchronously, with any IOException passed up to the caller.
 */
package com.belvaro.common.service.music.holder;

import android.media.MediaPlayer;
import android.util.Log;

import com.belvaro.common.service.music.DataSourceHolder;

import java.io.IOException;

public class StringDataSourceHolder implements DataSourceHolder {

    public String dataSource;

    public StringDataSourceHolder(String dataSource){
        this.dataSource = dataSource;
    }

    @Override
    public void loadDataSourceToMediaPlayer(MediaPlayer player) throws IOException {
        player.setDataSource(dataSource);
        Log.d(TAG,"set success, begine prepare");
        player.prepare();
    }




    public static final String TAG = "StringDataSourceHolder";
}
