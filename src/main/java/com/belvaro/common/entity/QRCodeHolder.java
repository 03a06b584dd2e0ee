/*
 * Packs a waybill's party IDs into an encrypted QR payload and reads them back. encode builds the
 * plain text as a fixed prefix, @, the version, #, then six key=value pairs joined by semicolons,
 * and encrypts it with TDESDigestUtils under secretKey. decode decrypts with the same key and
 * parses the text with QR_reg into the fields. decodeForPonderation parses unencrypted text in the
 * waybillStatus layout, and attachTo and detachFrom copy the fields to and from Intent extras.
 */
package com.belvaro.common.entity;

import android.content.Intent;

import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 二维码的持有器
 *
 */
public class QRCodeHolder implements Serializable {
    /**
     * 正则表达式
     */
    public static final String QR_reg = "BELVARO@(Driver|FreightDept|Shipper|ShipperPro|Shippercars)#shipperId=(\\d+);waybillId=(\\d+);freightDeptId=(\\d+);consigneeId=(\\d+);driverId=(\\d+);waybillCarId=(\\d+)";
    /**
     * Same layout as QR_reg except that the last pair is waybillStatus in place of waybillCarId;
     * only decodeForPonderation applies it.
     */
    public static final String QR_reg_waybillStatus = "BELVARO@(Driver|FreightDept|Shipper|ShipperPro|Shippercars)#shipperId=(\\d+);waybillId=(\\d+);freightDeptId=(\\d+);consigneeId=(\\d+);driverId=(\\d+);waybillStatus=(\\d+)";
    public static final Pattern QR_PONDERATION = Pattern.compile(QR_reg_waybillStatus);
    /**
     * These five strings are the only versions both patterns accept. Any other versionId,
     * including null, which encodes as the text null, encrypts fine but makes decode throw.
     */
    public static final String VERSION_Driver = "Driver";
    public static final String VERSION_FreightDept = "FreightDept";
    public static final String VERSION_Shipper = "Shipper";
    /**
     * 专业版本
     */
    public static final String VERSION_ShipperPro = "ShipperPro";
    /**
     * 专车版本
     */
    public static final String VERSION_Shippercars = "Shippercars";

    /**
     * 秘钥
     */
    private static final String secretKey = "YOUR_TDES_SECRET_KEY";

    /**
     * 版本号
     */
    @SerializedName("versionId")
    public String versionId;
    /**
     * 货主ID
     */
    @SerializedName("shipperId")
    public long shipperId;
    /**
     * 运单ID
     */
    @SerializedName("waybillId")
    public long waybillId;
    /**
     * 货运部Id
     */
    @SerializedName("freightDeptId")
    public long freightDeptId;
    /**
     * 收货人ID
     */
    @SerializedName("consigneeId")
    public long consigneeId;
    /**
     * 司机Id
     */
    @SerializedName("driverId")
    public long driverId;
    /**
     * 运单车辆ID
     */
    @SerializedName("waybillCarId")
    public long waybillCarId;

    /**
     * 运单状态
     */
    @SerializedName("waybillCarId")
    public int waybillStatus;

    public static void main(String[] args) {
        QRCodeHolder qr0 = new QRCodeHolder();
        qr0.setVersionId(VERSION_Driver);
        qr0.setShipperId(1l);
        qr0.setConsigneeId(2);
        qr0.setDriverId(3);
        qr0.setFreightDeptId(4);
        qr0.setWaybillId(5);
        qr0.setWaybillCarId(7);
        String clear = qr0.encode();
        System.out.println(clear);

        QRCodeHolder qr1 = new QRCodeHolder();
        qr1.decode(clear);
        System.out.println("======================================================");
        System.out.println(qr0);
        System.out.println(qr1);
    }

    /**
     * The field order here must match the group order of QR_reg, since decode reads groups by
     * position. waybillStatus is never written. A negative ID, such as the -1 that detachFrom uses
     * for a missing extra, produces text like shipperId=-1, which the digits-only groups reject on
     * decode.
     */
    public String encode() {
        return TDESDigestUtils.encrypt(secretKey,
                "BELVARO@" + getVersionId() + "#" +
                        "shipperId=" + getShipperId() + ";" +
                        "waybillId=" + getWaybillId() + ";" +
                        "freightDeptId=" + getFreightDeptId() + ";" +
                        "consigneeId=" + getConsigneeId() + ";" +
                        "driverId=" + getDriverId() + ";" +
                        "waybillCarId=" + getWaybillCarId());
    }

    /**
     * Throws IllegalArgumentException with the same message whether decryption yields null or the
     * text doesn't match QR_reg. On either failure no field is changed, and on success
     * waybillStatus is left as it was.
     */
    public void decode(String result) {
        String code = TDESDigestUtils.decrypt(secretKey, result);
        if (null == code) {
            throw new IllegalArgumentException("code not match!");
        }
        // matches requires the whole text to fit. For ShipperPro, the alternation first tries
        // Shipper, fails where # must follow, and backtracks to ShipperPro, so the longer version
        // names still parse.
        Pattern r = Pattern.compile(QR_reg);
        Matcher m = r.matcher(code);
        if (!m.matches()) {
            throw new IllegalArgumentException("code not match!");
        }
        System.out.println(m.groupCount());
        setVersionId(m.group(1));
        setShipperId(getLongValue(m.group(2)));
        setWaybillId(getLongValue(m.group(3)));
        setFreightDeptId(getLongValue(m.group(4)));
        setConsigneeId(getLongValue(m.group(5)));
        setDriverId(getLongValue(m.group(6)));
        setWaybillCarId(getLongValue(m.group(7)));
    }

    /**
     * Unlike decode, this takes text that is already plain and does no decryption; it fills
     * waybillStatus and leaves waybillCarId untouched.
     */
    public void decodeForPonderation(String code) {
        Pattern r = Pattern.compile(QR_reg_waybillStatus);
        Matcher m = r.matcher(code);
        if (!m.matches()) {
            throw new IllegalArgumentException("code not match!");
        }
        setVersionId(m.group(1));
        setShipperId(getLongValue(m.group(2)));
        setWaybillId(getLongValue(m.group(3)));
        setFreightDeptId(getLongValue(m.group(4)));
        setConsigneeId(getLongValue(m.group(5)));
        setDriverId(getLongValue(m.group(6)));
        setWaybillStatus(getIntValue(m.group(7)));
    }


    /**
     * The groups hold only digits, so parsing fails only on size: a value above Long.MAX_VALUE,
     * such as a 20-digit ID, throws NumberFormatException. getIntValue fails the same way above
     * Integer.MAX_VALUE.
     */
    public long getLongValue(String str) {
        return Long.valueOf(str);
    }

    public int getIntValue(String str) {
        return Integer.valueOf(str);
    }


    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public long getShipperId() {
        return shipperId;
    }

    public void setShipperId(long shipperId) {
        this.shipperId = shipperId;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public long getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(long consigneeId) {
        this.consigneeId = consigneeId;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    @Override
    public String toString() {
        // Omits waybillStatus, so two holders that differ only in status print the same.
        return "QRCodeHolder{" +
                "versionId=" + versionId +
                ", shipperId=" + shipperId +
                ", waybillId=" + waybillId +
                ", freightDeptId=" + freightDeptId +
                ", consigneeId=" + consigneeId +
                ", driverId=" + driverId +
                ", waybillCarId=" + waybillCarId +
                '}';
    }

    /**
     * 解析数据到当前对象
     *
     * @param intent
     */
    public void detachFrom(Intent intent) {
        // A missing extra leaves versionId null and each ID at -1; waybillStatus is never read
        // here.
        setVersionId(intent.getStringExtra("VersionId"));
        setShipperId(intent.getLongExtra("ShipperId", -1));
        setWaybillId(intent.getLongExtra("WaybillId", -1));
        setFreightDeptId(intent.getLongExtra("FreightDeptId", -1));
        setConsigneeId(intent.getLongExtra("ConsigneeId", -1));
        setDriverId(intent.getLongExtra("DriverId", -1));
        setWaybillCarId(intent.getLongExtra("WaybillCarId", -1));
    }

    /**
     * 将当前对象的内容添加到 Intent 中去！
     *
     * @param intent 目标对象
     */
    public void attachTo(Intent intent) {
        // These keys must match those in detachFrom exactly for a round trip through an Intent;
        // waybillStatus is not carried.
        intent.putExtra("VersionId", getVersionId());
        intent.putExtra("ShipperId", getShipperId());
        intent.putExtra("WaybillId", getWaybillId());
        intent.putExtra("FreightDeptId", getFreightDeptId());
        intent.putExtra("ConsigneeId", getConsigneeId());
        intent.putExtra("DriverId", getDriverId());
        intent.putExtra("WaybillCarId", getWaybillCarId());
    }

}
