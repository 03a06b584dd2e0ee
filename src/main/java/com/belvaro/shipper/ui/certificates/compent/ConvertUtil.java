/*
 * Copies the six send and receive gross, tare and net weights from a WeightEntity into a
 * BusinessCertificate. Only non-null weights are copied, so each null field keeps the
 * certificate's existing value.
 */
package com.belvaro.shipper.ui.certificates.compent;

import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.WeightEntity;

public class ConvertUtil {
    public static void convert(BusinessCertificate businessCertificate, WeightEntity weightEntity) {
        // A null entity, such as when parsing gave nothing, leaves the certificate untouched.
        if (weightEntity == null)
            return;
        // Each weight is checked separately; for example a null receive net weight keeps a value
        // already set from the bill.
        if (weightEntity.getSendGrossWeight() != null)
            businessCertificate.setSendGrossWeight(weightEntity.getSendGrossWeight());

        if (weightEntity.getSendTareWeight() != null)
            businessCertificate.setSendTareWeight(weightEntity.getSendTareWeight());

        if (weightEntity.getSendNetWeight() != null)
            businessCertificate.setSendNetWeight(weightEntity.getSendNetWeight());

        if (weightEntity.getReceiveGrossWeight() != null)
            businessCertificate.setReceiveGrossWeight(weightEntity.getReceiveGrossWeight());

        if (weightEntity.getReceiveTareWeight() != null)
            businessCertificate.setReceiveTareWeight(weightEntity.getReceiveTareWeight());

        if (weightEntity.getReceiveNetWeight() != null)
            businessCertificate.setReceiveNetWeight(weightEntity.getReceiveNetWeight());
    }
}
