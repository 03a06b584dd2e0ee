/*
 * Holds the state of an invoice-application form: chosen program, shipper, selected bill ids,
 * weight and money totals, tax rate and an optional changed unit price. The text setters for tax
 * rate and unit price parse their strings into numeric fields. computeAllMoney uses those fields
 * to work out the selected money and the invoice amount. clean resets only the selection-derived
 * values. The object is Serializable, so it can be passed as a single extra.
 */
package com.belvaro.shipper.ui.invoice;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ApplyInvoiceHolder implements Serializable {

    public ProgramListBean program;
    public ShipperInfoEntity shipperInfo;
    public String taxRate; //税率(百分比)
    /**
     * Numeric form of taxRate, set only through setTaxRate. It is 0 when the text is blank.
     */
    public double taxRateValue;
    public String textChangeUnitPrice;//修改单价(如有)
    public Double changeUnitPrice;//修改单价(如有)
    public String shipperBillIds;
    public double serverTotalPrice;//服务器计算的金额
    public Integer unit;
    public double selectNegWeight;//协商单位重量
    public double selectMoney;//协商金额
    public double applyMoney;//计算发票金额

    public String billRecver;//发票接收人
    public String invoiceRecver;//发票收件人

    public int selectWaybillCount = 0;

    public ArrayList<String> recvCustomItemChoosenEntities;

    /**
     * Keeps program, shipper, tax rate, changed unit price, invoice recipient and selected waybill
     * count. Only weight, totals, bill ids, bill recipient and unit are reset.
     */
    public void clean() {
        setSelectNegWeight(0);
        setServerTotalPrice(0);
        setShipperBillIds("");
        setBillRecver("");
        setUnit(null);
        setSelectMoney(0);
        setApplyMoney(0);

    }

    public boolean hasNewInvoiceApply = false;//是否有新的开票申请

    public boolean isHasNewInvoiceApply() {
        return hasNewInvoiceApply;
    }

    public void setHasNewInvoiceApply(boolean hasNewInvoiceApply) {
        this.hasNewInvoiceApply = hasNewInvoiceApply;
    }

    public String getBillRecver() {
        return billRecver;
    }

    public void setBillRecver(String billRecver) {
        this.billRecver = billRecver;
    }

    public ArrayList<String> getRecvCustomItemChoosenEntities() {
        return recvCustomItemChoosenEntities;
    }

    public void setRecvCustomItemChoosenEntities(ArrayList<String> recvCustomItemChoosenEntities) {
        this.recvCustomItemChoosenEntities = recvCustomItemChoosenEntities;
    }

    public String getInvoiceRecver() {
        return invoiceRecver;
    }

    public void setInvoiceRecver(String invoiceRecver) {
        this.invoiceRecver = invoiceRecver;
    }

    public void setApplyMoney(double applyMoney) {
        this.applyMoney = applyMoney;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Double getChangeUnitPrice() {
        return changeUnitPrice;
    }

    public void setChangeUnitPrice(Double changeUnitPrice) {
        this.changeUnitPrice = changeUnitPrice;
    }

    /**
     * A count of zero or less returns the prompt text. Otherwise it returns a label with the
     * count, for example "已选运单3条" for 3.
     */
    public String getSelectWaybillCount() {
        return selectWaybillCount <= 0 ? "请选择开票运单" : "已选运单" + selectWaybillCount + "条";
    }

    public void setSelectWaybillCount(int selectWaybillCount) {
        this.selectWaybillCount = selectWaybillCount;
    }

    public String getCompanyName() {
        return shipperInfo == null ? "" : shipperInfo.getCompanyName();
    }

    /**
     * Returns 0 when no program is set, and getUnitPrice returns 0 likewise.
     */
    public long getProgramId() {
        return program == null ? 0 : program.getId();
    }

    public ProgramListBean getProgramListBean() {
        return program;
    }

    public void setProgramListBean(ProgramListBean program) {
        this.program = program;
    }

    public String getProgramName() {
        return program == null ? "" : program.getProgramName();
    }

    public double getUnitPrice() {
        return program == null ? 0 : program.getUnitPrice();
    }

    public String getFormattedSelectWeight() {
        // With a unit set, the weight is converted by UnitConstant and the unit name is appended.
        // Without one, the raw weight is only formatted.
        if (unit != null) {
            return UnitConstant.convertUnitValue(unit, selectNegWeight) + " " + UnitConstant.getUnitString(unit);
        } else {
            return Utils.DF_41_22.format(selectNegWeight);
        }
    }

    public double getSelectNegWeight() {
        return selectNegWeight;
    }

    public void setSelectNegWeight(double negWeight) {
        this.selectNegWeight = negWeight;
    }

    public void setSelectMoney(double selectMoney) {
        this.selectMoney = selectMoney;
    }

    public String getFormattedSelectWaybillMoney() {
        return Utils.DF_41_22.format(selectMoney);
    }


    public double getSelectMoney() {
        return selectMoney;
    }

    public String getFormattedApplyMoney() {
        return Utils.DF_41_22.format(applyMoney);
    }

    public String getShipperBillIds() {
        return shipperBillIds;
    }

    public void setShipperBillIds(String shipperBillIds) {
        this.shipperBillIds = shipperBillIds;
    }

    public double getServerTotalPrice() {
        return serverTotalPrice;
    }

    public void setServerTotalPrice(double serverTotalPrice) {
        this.serverTotalPrice = serverTotalPrice;
    }

    public ShipperInfoEntity getShipperInfoEntity() {
        return shipperInfo;
    }

    public void setShipperInfoEntity(ShipperInfoEntity shipperInfo) {
        this.shipperInfo = shipperInfo;
    }

    public Long getShipperInfoEntityUserId() {
        return shipperInfo == null ? null : shipperInfo.getUserId();
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
        // A blank rate gives taxRateValue 0, so computeAllMoney then makes applyMoney equal the
        // selected money, rounded to 2 decimals.
        if (StringUtils.isBlank(taxRate)) {
            taxRateValue = 0;
            return;
        }
        taxRateValue = DigitUtil.parseDouble(taxRate, 6);

    }

    public String getTextChangeUnitPrice() {
        return textChangeUnitPrice;
    }

    public void setTextChangeUnitPrice(String textChangeUnitPrice) {
        this.textChangeUnitPrice = textChangeUnitPrice;
        // A blank price sets changeUnitPrice to null, which makes computeAllMoney fall back to
        // serverTotalPrice.
        if (StringUtils.isBlank(textChangeUnitPrice)) {
            changeUnitPrice = null;
            return;
        }
        changeUnitPrice = DigitUtil.parseDouble(textChangeUnitPrice, 6);

    }

    /**
     * Grosses the selected money up by the tax rate. Example: weight 10 at changed price 9.4 gives
     * selectMoney 94. Rate 6 gives 0.06, then 1 − 0.06 = 0.94, and 94 / 0.94 = 100.00 as
     * applyMoney. The rate is divided at scale 8 and the result rounded half-up to 2 places.
     */
    public void computeAllMoney() {
        if (changeUnitPrice != null) {
            selectMoney = selectNegWeight * changeUnitPrice;
        } else {
            selectMoney = serverTotalPrice;
        }
        double selectMoneyDouble = DigitUtil.parseDouble(selectMoney);

        try {
            BigDecimal taxRateBigDecimal = new BigDecimal(taxRateValue);
            BigDecimal taxRateUnit = taxRateBigDecimal
                    .divide(new BigDecimal(100.0), 8, BigDecimal.ROUND_HALF_UP);
            BigDecimal num = new BigDecimal(1.0).subtract(taxRateUnit);
            applyMoney = new BigDecimal(selectMoneyDouble).divide(num, 2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            ToastUtil.showMessage("开票金额计算异常！");
            applyMoney = 0;
        }
    }

}
