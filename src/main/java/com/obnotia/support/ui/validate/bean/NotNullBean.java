package com.obnotia.support.ui.validate.bean;

/**
 * 功能描述:<br>
 * 非空bean
 */
public class NotNullBean extends Basebean {
}
