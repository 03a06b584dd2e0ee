package com.belvaro.authenticator.Constans;

/**
 * 车主type = 8
 * 货主 type = 7
 * 司机  type = 1
 * 配货中心 type = 3
 */

public class ChannelType {
    /**
     * The codes 1, 3, 7 and 8 are not contiguous, so they cannot serve as indices. A zero int,
     * such as an unset channelType, matches none of them.
     */
    public static final int CHANNEL_TYPE_DRIVER = 1;//司机
    public static final int CHANNEL_TYPE_SHIPPER = 7;//货主
    public static final int CHANNEL_TYPE_MARKET = 3;//配货中心
    public static final int CHANNEL_TYPE_FLEET = 8;//车主
}
