/*
 * Describes one inventory entry as Gson-mapped fields: frame number, type, colour, brand and
 * price, plus two sets of images, each held as a count and a map of names. The two map getters
 * create an empty map on first read when the field is null, so callers can add to the result
 * directly. The counts are stored on their own and are not kept equal to the map sizes.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class InventorieBean implements Serializable {
    @SerializedName("carFrameNum")
	public String carFrameNum ;
    @SerializedName("carType")
	public String carType ;
    @SerializedName("color")
	public String color ;
	@SerializedName("imageCount")
	public int imageCount;
	@SerializedName("receiveImageCount")
	public int receiveImageCount;
	@SerializedName("imageNames")
	public HashMap<String, String> imageNames;
	@SerializedName("receiveImageNames")
	public HashMap<String, String> receiveImageNames;
	@SerializedName("brand")
	public String brand; //品牌
	@SerializedName("price")
	public double price;
	public InventorieBean() {
	}
	public String getBrand() {
		return brand;
	}
	public String getCarFrameNum() {
		return carFrameNum;
	}
	public String getCarType() {
		return carType;
	}
	public String getColor() {
		return color;
	}
	public int getImageCount() {
		return imageCount;
	}
	/**
	 * Fills a null field with a new empty map and stores it, so a put on the returned map
	 * persists. If the JSON had no imageNames, the first call creates the map and later calls
	 * return that same map.
	 */
	public HashMap<String, String> getImageNames() {
		if(imageNames == null) {
			imageNames = new HashMap<String,String>();
		}
		return imageNames;
	}

	public double getPrice() {
		return price;
	}

	public int getReceiveImageCount() {
		return receiveImageCount;
	}

	/**
	 * Follows the same lazy rule for the receive-side map; after setReceiveImageNames(null), the
	 * next call creates a fresh empty map.
	 */
	public HashMap<String, String> getReceiveImageNames() {
		if(receiveImageNames == null) {
			receiveImageNames = new HashMap<String,String>();
		}
		return receiveImageNames;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setCarFrameNum(String carFrameNum) {
		this.carFrameNum = carFrameNum;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}
	public void setImageNames(HashMap<String, String> imageNames) {
		this.imageNames = imageNames;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setReceiveImageCount(int receiveImageCount) {
		this.receiveImageCount = receiveImageCount;
	}

	public void setReceiveImageNames(HashMap<String, String> receiveImageNames) {
		this.receiveImageNames = receiveImageNames;
	}
}
