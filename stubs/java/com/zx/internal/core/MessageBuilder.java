// Stand-in for the ZX ID SDK core (not served by Maven Central; reads device ids on a device): builds the JSON text of an error message.
package com.zx.internal.core;

import org.json.JSONObject;

public class MessageBuilder {
    public static String buildError(int code, String message) {
        return "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(message == null ? "" : message) + "}";
    }
}
