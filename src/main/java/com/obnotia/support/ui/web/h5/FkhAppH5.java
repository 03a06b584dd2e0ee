/*
 * Builds full H5 page URLs from either absolute links or hash-route paths, then appends the
 * session token, a fixed app channel flag, an optional immersion flag and the current skin when it
 * is non-zero. Subclasses supply the host-and-path prefix through getH5Prefix, which fillUrl calls
 * only for relative paths.
 */
package com.obnotia.support.ui.web.h5;

import com.obnotia.support.ui.web.WebViewUtils;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.utils.numberUtils.NumberUtils;

public abstract class FkhAppH5 {

    public String fillUrl(String url){
        return fillUrl(url , false);
    }

    public String fillUrl(String url,boolean isImmersion) {
        String fillurl = "";
        if(url.startsWith("http://") || url.startsWith("https://")){
            fillurl= url;
        }else if(url.startsWith("/")){
            fillurl =  getH5Prefix() + "/#" + url;
        }else{
            fillurl =  getH5Prefix() + "/#/" + url;
        }
        String token = FkhApplicationHolder.getFkhApplication().getToken();
        // Example: "pages/a" becomes prefix + "/#/pages/a?token=T&channel=app"; a URL that already
        // holds "?" gets "&token=" instead.
        if(fillurl.contains("?")){
            fillurl += "&token=" + token;
        }else{
            fillurl += "?token=" + token;
        }
        fillurl += "&channel=app";
        if(isImmersion){
            fillurl += "&immersion=true";
        }

        if(NumberUtils.isNotZero(WebViewUtils.skin)){
            fillurl += "&skin=" + WebViewUtils.skin;
        }
        return fillurl;
    }

    public abstract String getH5Prefix();
}
