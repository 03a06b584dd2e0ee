package com.belvaro.common.entity.baseentity;

/**
 * 带业务数据的响应, 与 EntityResp 相同的结构
 */
public class HttpResp<T> extends EntityResp<T> {
}
