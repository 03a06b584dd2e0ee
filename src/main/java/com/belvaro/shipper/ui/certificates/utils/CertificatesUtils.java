/*
 * Derives the vehicle freight of an agreed bill from its total price and the card, deposit and ETC
 * amounts entered in the request, and rejects any amount below 0 or above the total.
 */
package com.belvaro.shipper.ui.certificates.utils;

import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.AgreeBillRequ;

public class CertificatesUtils {
    public static double checkFree(AgreeBillRequ requ, AgreeBill bill) throws Exception {
        // Blank amounts count as zero, so only filled-in fields are parsed.
        double oilCardAmount = StringUtils.isBlank(requ.getOilCardAmount()) ? 0.0 : DigitUtil.parseDouble(requ.getOilCardAmount());
        double gasCardAmount = StringUtils.isBlank(requ.getGasCardAmount()) ? 0.0 : DigitUtil.parseDouble(requ.getGasCardAmount());
        double depositAmount = StringUtils.isBlank(requ.getDepositAmount()) ? 0.0 : DigitUtil.parseDouble(requ.getDepositAmount());
        double etcAmount = StringUtils.isBlank(requ.getEtcCardAmount()) ? 0.0 : DigitUtil.parseDouble(requ.getEtcCardAmount());
        double totalStr = bill.getTotalPrice();
        // Oil, ETC and gas amounts and the bill's used oil credit are deducted, and the deposit is
        // added back. For example, total 1000, oil 200, deposit 50, ETC 30, credit 0 and gas 0
        // gives 1000 - (200 - 50 + 30) = 820.
        double vehicleFreight = totalStr
                - (oilCardAmount - depositAmount + etcAmount + bill.getOilUsedCredit() + gasCardAmount);
        if (oilCardAmount < 0 || oilCardAmount > totalStr) {
            throw new Exception("油卡金额必须大于等于0");
        }

        if (gasCardAmount < 0 || gasCardAmount > totalStr) {
            throw new Exception("气卡金额必须大于等于0");
        }

        if (depositAmount < 0 || depositAmount > totalStr) {
            throw new Exception("押金金额必须大于等于0");
        }

        if (etcAmount < 0 || etcAmount > totalStr) {
            throw new Exception("ETC金额必须大于等于0");
        }
        return vehicleFreight;
    }
}
