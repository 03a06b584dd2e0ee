/*
 * Has no fields, so Gson drops all of its JSON content.
 */
package com.belvaro.common.entity.waybill;

import java.io.Serializable;

/**
 * 运单扩展信息, 随 SingleWaybillResp 返回; 目前没有界面读取其中的字段
 */
public class WaybillExtend implements Serializable {
	public static final long serialVersionUID = 1L;
}
