package com.belvaro.common.interfaces;

/**
 * 空接口，用来当做登录的LoginActivity的标记
 */


public interface LoginActivityInterface {
}
