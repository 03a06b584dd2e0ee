/*
 * Pairs a bill-type filter value with its label; choice views read the label through getText while
 * the caller keeps billType.
 */
package com.belvaro.shipper.ui.bill;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

public class WaybillStateBean implements CustomItemChoosenEntity {

    public BillUnitFragment.BillType billType;
    public String text;

    public WaybillStateBean(BillUnitFragment.BillType billType, String text) {
        this.billType = billType;
        this.text = text;
    }


    @Override
    public String getText() {
        return text;
    }
}
