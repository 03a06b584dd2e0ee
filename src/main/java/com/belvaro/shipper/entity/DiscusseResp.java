/*
 * Adds no fields or methods to BaseResp, so it carries exactly what BaseResp holds.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;

public class DiscusseResp extends BaseResp{

}
