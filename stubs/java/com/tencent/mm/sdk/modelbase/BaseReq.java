// Stand-in for the WeChat SDK, old com.tencent.mm.sdk package (not served by Maven Central; paying needs the WeChat app): base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
