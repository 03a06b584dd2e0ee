/*
 * Maps invoice-upload kinds to integer codes. valueOf(int) scans values() in order and returns the
 * first match, falling back to FreightdeptRecv (0) for any unknown code; for example, valueOf(5)
 * gives FreightdeptRecv.
 */
package com.belvaro.shipper.upload;

public enum  InvoiceType {

    SendInvoice(1), //发货单上传

    RecvInvoice(2), // 收货单上传（非回单）

    FreightdeptRecv(0);

    private InvoiceType(int type){
        this.invoiceType = type;
    }

    public static InvoiceType valueOf(int type){
        InvoiceType[] invoiceTypes = InvoiceType.values();
        for(int i=0;i<invoiceTypes.length;i++){
            if(invoiceTypes[i].value() == type){
                return invoiceTypes[i];
            }
        }
        return FreightdeptRecv;
    }

    public int value(){
        return invoiceType;
    }

    public int invoiceType;
}
