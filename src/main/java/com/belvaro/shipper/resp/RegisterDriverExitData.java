/*
 * Declares no members, so it carries only what BaseResp itself parses.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;

public class RegisterDriverExitData extends BaseResp{
}
