/*
 * Holds one static PayContext that the host app sets and forwards user lookups to it.
 */
package com.belvaro.paylib.paylogic;

/**
 * 支付模块取当前用户信息的入口, 由宿主应用在启动时 initContext
 */
public class PayContextHolder {

    public interface PayContext {
        /**
         * 界面上显示的账号
         */
        String getDisplay();

        String getMainMobile();

        String getMobile();

        int getUserType();

        long getUserId();

        int findPwdUserType();
    }

    /**
     * This stays null until initContext runs, so every getter needs that call first. A later call
     * replaces the context for all callers.
     */
    public static PayContext payContext;

    public static void initContext(PayContext context) {
        payContext = context;
    }

    public static String getDisplay() {
        return payContext.getDisplay();
    }

    public static String getMainMobile() {
        return payContext.getMainMobile();
    }

    public static int getUserType() {
        return payContext.getUserType();
    }

    public static long getUserId() {
        return payContext.getUserId();
    }
}
