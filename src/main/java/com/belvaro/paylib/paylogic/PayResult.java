/*
 * Copies the three string fields out of the raw Alipay result map.
 */
package com.belvaro.paylib.paylogic;

import java.util.Map;

/**
 * 支付宝支付接口(payV2)返回的结果
 */
public class PayResult {
    /**
     * 9000-成功, 8000/6004-处理中或结果未知, 6001-用户取消, 其他-失败
     */
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null. AlipayResultHandler then matches no status code and
        // takes its failure branch.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
