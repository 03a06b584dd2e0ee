/*
 * Payment channels, each pairing a string channel code with a display name read through the
 * getters. CHANNEL_WS1 and CHANNEL_WS2 share the same name, so only their code tells them apart.
 */
package com.belvaro.paylib.constant;

/**
 * 支付渠道枚举类
 */
public enum ChannelEnum {

    CHANNEL_WS1("100001" ,"网商","网商 1.0"),
    CHANNEL_WS2("100002" ,"网商","网商 2.0"),
    CHANNEL_ZJ("100003", "中金","中金"),
    CHANNEL_CEB("100004", "光大","光大"),
    ;

    public String channelCode;
    public String channelName;

    ChannelEnum(String channelCode, String channelName, String channelVersion){
        this.channelCode = channelCode;
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }


}
