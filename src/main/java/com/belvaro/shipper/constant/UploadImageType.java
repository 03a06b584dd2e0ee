/*
 * Integer codes naming which document image an upload carries, such as the two identity card sides
 * and the driving licence.
 */
package com.belvaro.shipper.constant;

/**
 * 上传照片类型
 */
public class UploadImageType {
    public static final int DRIVER_IDC = 4;     // 身份证正面
    public static final int DRIVER_IDC_BACK = 3;      // 身份证反面

    public static final int DRIVER_CERTIFICATE = 103;
    public static final int DRIVER_LICENSE = 25;      // 行驶证正面

    public static final int DRIVER_LICENSE_BACK = 25;      // 行驶证反面
}
