/*
 * Loads a content or network Uri into a MediaPlayer, with optional request headers, and prepares
 * it synchronously. IOException from setting or preparing propagates to the caller.
 */
package com.belvaro.common.service.music.holder;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.belvaro.common.service.music.DataSourceHolder;

import java.io.IOException;
import java.util.HashMap;

public class UriDataSourceHolder implements DataSourceHolder {

    public HashMap<String,String> headers;
    public Context context;
    public Uri uri;

    public UriDataSourceHolder(Context context, Uri uri, HashMap<String,String> headers){
        this.uri = uri;
        this.headers = headers;
        this.context = context;
    }

    @Override
    public void loadDataSourceToMediaPlayer(MediaPlayer player) throws IOException {
        // Headers are passed only when the map has entries; a null or empty map falls back to the
        // overload that takes only context and uri.
        if(headers != null && !headers.isEmpty()){
            player.setDataSource(context, uri, headers);
        }else{
            player.setDataSource(context, uri);
        }

        Log.d(TAG,"set success, begine prepare");
        player.prepare();

    }

    public static final String TAG = "UriDataSourceHolder";
}
