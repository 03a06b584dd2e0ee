package com.belvaro.authenticator.entity.license;

import java.io.Serializable;

/**
 * @apiNote 身份证信息认证结果实体
 */
public class IdentificationCardEntity implements Serializable{
}
