package com.belvaro.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控件显示隐藏控制
 */

@Retention(RetentionPolicy.SOURCE)
public @interface Visibility {
}
