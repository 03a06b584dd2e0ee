/*
 * Turns a picked Uri into a local filesystem path. getPath dispatches on the Uri: file Uris return
 * their path directly, document Uris are resolved per provider authority, and plain content Uris
 * are queried for the media data column through getDataColumn. getRealPathFixedTry wraps getPath
 * so that any exception becomes null. getPathFixFilePath builds on that and falls back to a cached
 * copy from FkhUriFixUtils when no readable path comes out.
 */
package com.belvaro.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * 由选择结果的Uri解析本地文件路径
 */
public class RealPathUtils {
    private static final String TAG = "RealPathUtils";

    /**
     * 解析文件路径，无法解析时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form kind:value, so split[0] holds the volume or media kind
            // and split[1] the relative path or row id; an id without ':' leaves split with a
            // single element.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    // Only the primary volume is mapped; for example, id primary:DCIM/a.jpg
                    // becomes the external storage directory plus /DCIM/a.jpg, and any other
                    // volume returns null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // An id starting with raw: is returned with those four characters stripped, and
                // the rest is used as the path.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Other download ids must be numeric to build the content Uri; a non-numeric id
                // makes parseLong throw, and the method then returns null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            // Media ids name their collection in split[0]; unknown kinds query the general
            // external files table, and split[1] is matched against _id.
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * 同getPath，解析出错时返回null而不抛出异常
     */
    public static String getRealPathFixedTry(Context context, Uri uri) {
        try {
            return getPath(context, uri);
        } catch (Exception e) {
            Log.e(TAG, "resolve path failed: " + uri, e);
            return null;
        }
    }

    /**
     * 解析出的文件可读时直接返回；否则将Uri内容复制到缓存目录，返回副本路径
     */
    public static String getPathFixFilePath(Context context, Uri uri) {
        String path = getRealPathFixedTry(context, uri);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // 复制时以原文件名(或Uri最后一段)确定扩展名
        String fixed = FkhUriFixUtils.fixFilePath(context, uri, path != null ? path : uri.getLastPathSegment());
        // If the copy did not produce a file, the unreadable or null path from getPath is
        // returned, so callers can still receive null.
        return fixed != null && new File(fixed).isFile() ? fixed : path;
    }

    /**
     * Queries only the DATA column and returns it from the first row. No row, a missing column or
     * a query exception all give null, and the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            Log.e(TAG, "query path failed: " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
