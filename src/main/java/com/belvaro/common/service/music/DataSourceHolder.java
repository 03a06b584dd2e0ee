/*
 * Loads one sound source into a given MediaPlayer; loading may throw IOException.
 */
package com.belvaro.common.service.music;

import android.media.MediaPlayer;

import java.io.IOException;

public interface DataSourceHolder {
    public void loadDataSourceToMediaPlayer(MediaPlayer mediaPlayer) throws IOException ;
}
