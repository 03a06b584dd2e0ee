/*
 * Holds a file descriptor plus a byte offset and length, and on load hands exactly that range to a
 * MediaPlayer and prepares it synchronously. Unlike the asset holder, an IOException from either
 * call propagates to the caller.
 */
package com.belvaro.common.service.music.holder;

import android.media.MediaPlayer;
import android.util.Log;

import com.belvaro.common.service.music.DataSourceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * FileDescriptor（通过文件描述符,文件偏移,文件长度）
 */


public class FileDescriptorDataSourceHolder implements DataSourceHolder {
    public FileDescriptor fileDescriptor;
    public long offset;
    public long length;

    public FileDescriptorDataSourceHolder(FileDescriptor fileDescriptor, long offset, long length) {
        this.fileDescriptor = fileDescriptor;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void loadDataSourceToMediaPlayer(MediaPlayer player)throws IOException {
        // offset and length select a byte range of the file, so one descriptor can point at a
        // sound stored inside a bigger file.
        player.setDataSource(fileDescriptor,offset,length);
        Log.d(TAG,"set success, begine prepare");
        player.prepare();
    }

    public static final String TAG = "FileDescriptor";
}
