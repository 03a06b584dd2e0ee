/*
 * Building the header request info is delegated unchanged to HttpHeadersInitor.
 */
package com.belvaro.shipper.net;

import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.network.HttpHeadersInitor;

/**
 * Httpheader初始化工具类
 */
public class HttpHeadersService {
	public static RequestInfo initRequestInfo() {
		return HttpHeadersInitor.initRequestInfo();
	}

}
