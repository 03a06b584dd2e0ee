/*
 * Holds the string keys under which OCR results and each licence kind are stored and read back, so
 * sender and reader must use the same constant.
 */
package com.belvaro.authenticator.Constans;

public class AuthIntentKey {

    public static final String OCR_RECOGNIZE = "OCRRRecognizeEntity";//ocr识别返回数据的key值

    public static final String ROAD_TRANSPORT_LICENCE = "roadTransportLicense";//道路运输证

    public static final String QUALIFICATION_LICENCE = "qualificationLicense";//服务从业资格证

    public static final String DRIVING_LICENCE = "drivingLicense";//驾驶证

    public static final String DRIVER_LICENCE = "driverLicense";//行驶证
}
