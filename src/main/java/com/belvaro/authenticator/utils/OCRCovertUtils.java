/*
 * Copies OCR recognition results into four license entities, with one static method per entity
 * type. Each method creates the entity when none is given and returns it unchanged when the OCR
 * result is null. Otherwise it stores the image URL and then, only if the result holds recognized
 * items, reads fields by their Chinese label through getWordItem. The driver and vehicle license
 * methods take a forward flag that chooses the front or back picture slot and which fields are
 * read. The passed entity is changed in place and returned, so one entity can be filled from both
 * sides in turn.
 */
package com.belvaro.authenticator.utils;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.authenticator.Constans.CarConstants;
import com.belvaro.authenticator.entity.license.DriverLicenseEntity;
import com.belvaro.authenticator.entity.license.DrivingLicenseEntity;
import com.belvaro.authenticator.entity.license.QualificationLicenseEntity;
import com.belvaro.authenticator.entity.license.RoadTransportLicenseEntity;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.EnumUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;

public class OCRCovertUtils {

    /**
     * description:将OCR识别结果填充到DriverLicenseEntity
     */
    public static DriverLicenseEntity fillDriverLicense(DriverLicenseEntity driverLicenseEntity, OCRRecognizeEntity entity, boolean forward){
        // A null target is replaced with a new entity, so the result is never null. The caller
        // must use the returned reference, because the new object is not visible through the
        // argument.
        if (driverLicenseEntity == null){
            driverLicenseEntity = new DriverLicenseEntity();
        }
        // A null OCR result leaves the entity untouched; not even the picture is set.
        if (entity == null){
            return driverLicenseEntity;
        }
        //司机驾驶证照片
        if (forward){
            // The picture is stored before the empty check below, so an image with no recognized
            // words still keeps its URL.
            driverLicenseEntity.setDriverCarPicture(entity.getImageUrl());
        }else {
            driverLicenseEntity.setDriverCarPictureBack(entity.getImageUrl());
        }
        // When getOcrEntity yields no items, only the picture has been written.
        if (CollectionUtil.isEmpty(entity.getOcrEntity())){
            return driverLicenseEntity;
        }
        if (forward){
            //司机驾驶证照片
            String driverCarPicture = entity.getImageUrl();
            //司机姓名
            String driverName = entity.getWordItem("姓名");
            //证号
            String driverCarNo = entity.getWordItem("证号");
            //准驾车型
            String licenseType = entity.getWordItem("准驾车型");
            //国籍
            String nationality = entity.getWordItem("国籍");
            //发证单位
            String driverSignOrganization = entity.getWordItem("发证单位");
            //初次领证时间
            String licenseFirstGetDate = entity.getWordItem("初次领证日期");
            //有效期限
            String effectiveStartDate = entity.getWordItem("有效期限");
            // The end of the validity range is read from the label "至", separately from the start
            // under "有效期限".
            String effectiveEndDate = entity.getWordItem("至");
            // Either long-term wording is swapped for the fixed string 99990101, so it goes
            // through the same ymd parsing as a real end date.
            if ("长期".equals(effectiveEndDate) || "长期有效".equals(effectiveEndDate)){
                effectiveEndDate = "99990101";
            }
            driverLicenseEntity.setDriverCarPicture(driverCarPicture);
            driverLicenseEntity.setDriverName(driverName);
            driverLicenseEntity.setDriverCarNo(driverCarNo);
            driverLicenseEntity.setLicenseType(licenseType);
            driverLicenseEntity.setNationality(nationality);
            driverLicenseEntity.setDriverSignOrganization(driverSignOrganization);
            // All three dates go through TimeUtils.ymdIdString2Long. What is stored for a missing
            // or unparsable label depends on that method.
            driverLicenseEntity.setLicenseFirstGetDate(TimeUtils.ymdIdString2Long(licenseFirstGetDate));
            driverLicenseEntity.setEffectiveStartDate(TimeUtils.ymdIdString2Long(effectiveStartDate));
            driverLicenseEntity.setEffectiveEndDate(TimeUtils.ymdIdString2Long(effectiveEndDate));
        }else {
            //司机驾驶证照片
            driverLicenseEntity.setDriverCarPictureBack(entity.getImageUrl());
        }
        return driverLicenseEntity;
    }
    
    /**
     * description:将OCR识别结果填充到DrivingLicenseEntity
     */
    public static DrivingLicenseEntity fillDrivingLicense(DrivingLicenseEntity drivingLicenseEntity, OCRRecognizeEntity entity, boolean forward){
        if (drivingLicenseEntity == null){
            drivingLicenseEntity = new DrivingLicenseEntity();
        }
        if (entity == null){
            return drivingLicenseEntity;
        }
        // As with the driver license, the URL goes into the front or back slot before the empty
        // check, so it survives an empty recognition.
        if (forward){
            //车辆行驶证照片
            drivingLicenseEntity.setVehicleLicensePicture(entity.getImageUrl());
        }else {
            //车辆行驶证照片(副)
            drivingLicenseEntity.setVehicleLicensePictureBack(entity.getImageUrl());
        }
        if (CollectionUtil.isEmpty(entity.getOcrEntity())){
            return drivingLicenseEntity;
        }
        // The front side fills most vehicle fields. Fuel type and plate color are turned into ints
        // through GlobalConstant and CarUtils. usingNature is always set to the YY key, whatever
        // was recognized.
        if (forward){
            //行驶证照片
            drivingLicenseEntity.setVehicleLicensePicture(entity.getImageUrl());
            //车牌号码
            drivingLicenseEntity.setLicensePlateNo(entity.getWordItem("号牌号码"));
            //所有人
            drivingLicenseEntity.setHolderName(entity.getWordItem("所有人"));
            //车厢类型
            drivingLicenseEntity.setCarType(entity.getWordItem("车厢类型"));
    
            // Car length and axle count are stored as the raw recognized text, with no parsing.
            drivingLicenseEntity.setCarLength(entity.getWordItem("车长"));
            //轴数
            drivingLicenseEntity.setAxleNum(entity.getWordItem("车轴"));
    
            //核定载质量
            drivingLicenseEntity.setCargoTonnage(entity.getWordItem("核定载质量"));
    
            //品牌型号
            drivingLicenseEntity.setCarBrand(entity.getWordItem("品牌型号"));
    
            //燃料类型
            drivingLicenseEntity.setFuelType(GlobalConstant.convertFuelTypeStringToInt(entity.getWordItem("燃料类型")));
    
            //车辆识别代号
            drivingLicenseEntity.setVehicleIdentityCode(entity.getWordItem("车辆识别代号"));
    
            //发动机号码
            drivingLicenseEntity.setEngineNumber(entity.getWordItem("发动机号码"));
    
            //车主证明
            drivingLicenseEntity.setOriginalOwnerCertificate(entity.getWordItem("车主证明"));
    
            //车牌颜色
            drivingLicenseEntity.setPlateColor(CarUtils.getPlateColorInt(entity.getWordItem("车牌颜色")));
    
            //车辆类型
            drivingLicenseEntity.setVehicleTypeDesc(entity.getWordItem("车辆类型"));
    
            //使用性质
            drivingLicenseEntity.setUsingNature(CarConstants.UserFor.YY.getKey());
            //注册日期
            String licenceRegistrationDate = entity.getWordItem("注册日期");
            //发证日期
            String licenseFirstGetDate = entity.getWordItem("发证日期");
            //发证单位
            String licenceIssuingAuthority = entity.getWordItem("发证单位");
            // Registration and issue dates are converted with the same ymd parser as the driver
            // license; the issuing authority stays text.
            drivingLicenseEntity.setLicenceRegistrationDate(TimeUtils.ymdIdString2Long(licenceRegistrationDate));
            drivingLicenseEntity.setLicenseFirstGetDate(TimeUtils.ymdIdString2Long(licenseFirstGetDate));
            drivingLicenseEntity.setLicenceIssuingAuthority(licenceIssuingAuthority);
        }else {
            //行驶证照片(副)
            drivingLicenseEntity.setVehicleLicensePictureBack(entity.getImageUrl());
            //核定载质量
            String cargoTonnage = entity.getWordItem("核定载质量");
            //总质量
            String totalQuality = entity.getWordItem("总质量");
            // Both tonnage conversions share one try block. An exception while parsing cargo
            // tonnage therefore also skips total mass, and any exception is only printed, leaving
            // the entity's earlier values.
            try {
                //核定载质量
                if (StringUtils.isNotEmpty(cargoTonnage)){
                    // The number pulled from the text is divided by 1000 before formatting; for
                    // example, a parsed 4500 gives 4.5, which is handed to getTwoBitString. This
                    // overwrites the raw cargoTonnage text the front side stores, so with a shared
                    // entity the later call decides the value.
                    double cargoTonnageD = NumberUtils.getDoubleValue(StringUtils.getDunNumFromString(cargoTonnage));
                    drivingLicenseEntity.setCargoTonnage(NumberUtils.getTwoBitString(cargoTonnageD / 1000));
                }
                //总质量
                if (StringUtils.isNotEmpty(totalQuality)){
                    // Total mass uses the same conversion; for example, a parsed 18000 becomes 18
                    // before formatting.
                    double totalQualityD = NumberUtils.getDoubleValue(StringUtils.getDunNumFromString(totalQuality));
                    drivingLicenseEntity.setTotalQuality(NumberUtils.getTwoBitString(totalQualityD / 1000));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return drivingLicenseEntity;
    }
    /**
     * description:将OCR识别结果填充到QualificationLicenseEntity
     */
    public static QualificationLicenseEntity fillQualificationLicense(QualificationLicenseEntity qualificationLicenseEntity, OCRRecognizeEntity entity){
        if (qualificationLicenseEntity == null){
            qualificationLicenseEntity = new QualificationLicenseEntity();
        }
        if (entity == null){
            return qualificationLicenseEntity;
        }
        //从业资格证图片
        qualificationLicenseEntity.setQualificationPicture(entity.getImageUrl());
        // With recognized items, only the certificate number is read, from the label "驾驶员从业资格证号";
        // all other fields keep their values.
        if (CollectionUtil.isEmpty(entity.getOcrEntity())){
            return qualificationLicenseEntity;
        }
        //从业资格证号
        qualificationLicenseEntity.setQualificationNO(entity.getWordItem("驾驶员从业资格证号"));
        return qualificationLicenseEntity;
    }

    /**
     * description:将OCR识别结果填充到RoadTransportLicenseEntity
     */
    public static RoadTransportLicenseEntity fillRoadTransportLicense(RoadTransportLicenseEntity roadTransportLicenseEntity, OCRRecognizeEntity entity){
        if (roadTransportLicenseEntity == null){
            roadTransportLicenseEntity = new RoadTransportLicenseEntity();
        }
        if (entity == null){
            return roadTransportLicenseEntity;
        }
        //车辆道路运输证图片
        roadTransportLicenseEntity.setVehicleOperatingPicture(entity.getImageUrl());
        // Both vehicleOperatingNo and roadTransportCertificateNo are read from the same "经营许可证号"
        // label. The operating type is found by passing the recognized text, NORMAL's value and
        // CarUtils' operating-type list to EnumUtils.findValue.
        if (CollectionUtil.isEmpty(entity.getOcrEntity())){
            return roadTransportLicenseEntity;
        }
        //车辆道路运输证号
        roadTransportLicenseEntity.setVehicleOperatingNo(entity.getWordItem("经营许可证号"));
        //车牌号
        String operatVehiclePlatNo = entity.getWordItem("车牌号");
        // An empty recognized plate keeps any plate already on the entity instead of clearing it.
        if (StringUtils.isNotEmpty(operatVehiclePlatNo)){
            roadTransportLicenseEntity.setOperatVehiclePlatNo(operatVehiclePlatNo);
        }
        //经营许可证号
        roadTransportLicenseEntity.setRoadTransportCertificateNo(entity.getWordItem("经营许可证号"));
        //经营单位/业户名称
        roadTransportLicenseEntity.setOperatEstablishmentName(entity.getWordItem("业户名称"));

        //车辆道路运输证类型
        roadTransportLicenseEntity.setVehicleOperatingType(
                EnumUtils.findValue(entity.getWordItem("车辆道路运输证类型"),
                        CarConstants.OperatingType.NORMAL.getValue(),
                        CarUtils.getOperatingTypeList())
                );
        //实际承运人统一社会信用代码
        roadTransportLicenseEntity.setVehicleBusinessPermitNo(entity.getWordItem("实际承运人统一社会信用代码"));
        return roadTransportLicenseEntity;
    }
}
