/*
 * Declares a hook that maps a URI to a URL, given an Android Context.
 */
package com.belvaro.common.net.provider;

import android.content.Context;

public interface INetUrlProvider {

    String getMappedURL(Context context, String uri);
}
