/*
 * Holds one vehicle alarm record as Gson reads it from JSON: what fired, where the vehicle was,
 * and who processed it and when, with a plain getter and setter for each field. Every field is a
 * boxed type, so a key missing from the JSON leaves null rather than zero, and unboxing such a
 * value into a primitive throws NullPointerException.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Alarm
  implements Serializable
{

  @SerializedName("deptName")
  public String deptName;

  @SerializedName("processedUserName")
  public String processedUserName;

  /**
   * An Integer, while deptId and processedUserId are Longs, so ids do not share one type across
   * the fields.
   */
  @SerializedName("vehicleId")
  public Integer vehicleId;

  /**
   * A Float; it stays null when the JSON has no speed.
   */
  @SerializedName("speed")
  public Float speed;

  @SerializedName("remark")
  public String remark;

  @SerializedName("location")
  public String location;

  @SerializedName("simNo")
  public String simNo;

  @SerializedName("alarmSourceName")
  public String alarmSourceName;

  /**
   * A raw Long as received. This class does no time conversion on it, processedTime or createDate.
   */
  @SerializedName("alarmTime")
  public Long alarmTime;

  /**
   * The alarm's own id is a String, unlike the numeric vehicle and department ids.
   */
  @SerializedName("id")
  public String id;

  @SerializedName("ackSn")
  public Long ackSn;

  /**
   * A numeric code kept boxed, so null is possible and distinct from 0.
   */
  @SerializedName("processed")
  public Integer processed;

  @SerializedName("processedUserId")
  public Long processedUserId;

  @SerializedName("alarmTypeName")
  public String alarmTypeName;

  /**
   * Longitude and latitude are kept as separate Doubles next to the text location, and the class
   * never checks that they agree.
   */
  @SerializedName("longitude")
  public Double longitude;

  @SerializedName("latitude")
  public Double latitude;

  @SerializedName("processedTime")
  public Long processedTime;

  @SerializedName("alarmSource")
  public String alarmSource;

  @SerializedName("descr")
  public String descr;

  @SerializedName("createDate")
  public Long createDate;

  /**
   * alarmType and alarmTypeName are separate fields; no code here maps one to the other, and the
   * same holds for alarmSource and alarmSourceName.
   */
  @SerializedName("alarmType")
  public String alarmType;

  @SerializedName("deptId")
  public Long deptId;

  @SerializedName("plateNo")
  public String plateNo;

  /**
   * Returns the boxed value as stored, so it is null when the JSON had no ackSn.
   */
  public Long getAckSn()
  {
    return this.ackSn;
  }

  public String getAlarmSource()
  {
    return this.alarmSource;
  }

  public String getAlarmSourceName()
  {
    return this.alarmSourceName;
  }

  public Long getAlarmTime()
  {
    return this.alarmTime;
  }

  public String getAlarmType()
  {
    return this.alarmType;
  }

  public String getAlarmTypeName()
  {
    return this.alarmTypeName;
  }

  public Long getCreateDate()
  {
    return this.createDate;
  }

  public Long getDeptId()
  {
    return this.deptId;
  }

  public String getDeptName()
  {
    return this.deptName;
  }

  public String getDescr()
  {
    return this.descr;
  }

  public String getId()
  {
    return this.id;
  }

  public Double getLatitude()
  {
    return this.latitude;
  }

  public String getLocation()
  {
    return this.location;
  }

  public Double getLongitude()
  {
    return this.longitude;
  }

  public String getPlateNo()
  {
    return this.plateNo;
  }

  /**
   * Returns null when the key was absent, so a caller comparing it with a primitive int must check
   * for null first.
   */
  public Integer getProcessed()
  {
    return this.processed;
  }

  public Long getProcessedTime()
  {
    return this.processedTime;
  }

  public Long getProcessedUserId()
  {
    return this.processedUserId;
  }

  public String getProcessedUserName()
  {
    return this.processedUserName;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public String getSimNo()
  {
    return this.simNo;
  }

  /**
   * The value may be null, and unboxing it straight into a float throws NullPointerException.
   */
  public Float getSpeed()
  {
    return this.speed;
  }

  public Integer getVehicleId()
  {
    return this.vehicleId;
  }

  public void setAckSn(Long ackSn)
  {
    this.ackSn = ackSn;
  }

  public void setAlarmSource(String alarmSource)
  {
    this.alarmSource = alarmSource;
  }

  public void setAlarmSourceName(String alarmSourceName)
  {
    this.alarmSourceName = alarmSourceName;
  }

  public void setAlarmTime(Long alarmTime)
  {
    this.alarmTime = alarmTime;
  }

  public void setAlarmType(String alarmType)
  {
    this.alarmType = alarmType;
  }

  public void setAlarmTypeName(String alarmTypeName)
  {
    this.alarmTypeName = alarmTypeName;
  }

  public void setCreateDate(Long createDate)
  {
    this.createDate = createDate;
  }

  public void setDeptId(Long deptId)
  {
    this.deptId = deptId;
  }

  public void setDeptName(String deptName)
  {
    this.deptName = deptName;
  }

  public void setDescr(String descr)
  {
    this.descr = descr;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setLatitude(Double latitude)
  {
    this.latitude = latitude;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }

  public void setLongitude(Double longitude)
  {
    this.longitude = longitude;
  }

  public void setPlateNo(String plateNo)
  {
    this.plateNo = plateNo;
  }

  /**
   * Accepts null, which marks the processed state as unknown rather than as 0.
   */
  public void setProcessed(Integer processed)
  {
    this.processed = processed;
  }

  public void setProcessedTime(Long processedTime)
  {
    this.processedTime = processedTime;
  }

  public void setProcessedUserId(Long processedUserId)
  {
    this.processedUserId = processedUserId;
  }

  public void setProcessedUserName(String processedUserName)
  {
    this.processedUserName = processedUserName;
  }

  public void setRemark(String remark)
  {
    this.remark = remark;
  }

  public void setSimNo(String simNo)
  {
    this.simNo = simNo;
  }

  public void setSpeed(Float speed)
  {
    this.speed = speed;
  }

  public void setVehicleId(Integer vehicleId)
  {
    this.vehicleId = vehicleId;
  }
}
