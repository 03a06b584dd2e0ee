/*
 * Holds four photo slots for a refund upload, each pairing a server URL with a local file path,
 * plus a photo type and the user id and type, with Gson names equal to the JSON keys. Besides the
 * per-slot getters and setters, the int-indexed methods map index 0 to 3 onto slots photo1 to
 * photo4, so a caller can address a slot by position. getPhotos joins the non-empty server URLs
 * into one comma-separated string, and getSelectPicNumber counts them; local paths take part in
 * neither.
 */
package com.belvaro.common.entity;

import android.text.TextUtils;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadFileRefund implements Serializable
{
	
	/**
	 * The same value is declared in UploadImageEntity and UploadRefundReasonEntity; changing it
	 * makes instances serialized before the change fail to deserialize.
	 */
	public static final long serialVersionUID = -4207205385680265244L;
	@SerializedName("photoType")
	public int photoType;
	@SerializedName("photo1Url")
	public String photo1Url;
	@SerializedName("photo1LocalUrl")
	public String photo1LocalUrl;
	@SerializedName("photo2Url")
	public String photo2Url;
	@SerializedName("photo2LocalUrl")
	public String photo2LocalUrl;
	@SerializedName("photo3Url")
	public String photo3Url;
	@SerializedName("photo3LocalUrl")
	public String photo3LocalUrl;
	@SerializedName("photo4Url")
	public String photo4Url;
	@SerializedName("photo4LocalUrl")
	public String photo4LocalUrl;
	/**
	 * 用户Id
	 */
	@SerializedName("userId")
	public long userId;
	/**
	 * 用户类型key值
	 */
	@SerializedName("userType")
	public int userType;

	/**
	 * 获取单独上传图片的本地地址
	 * 
	 * @return
	 */
	public String getPhoto1LocalUrl() {
		return photo1LocalUrl;
	}

	/**
	 * 获取单独上传图片的服务器地址
	 * 
	 * @return
	 */
	public String getPhoto1Url() {
		return photo1Url;
	}

	/**
	 * 获取单独上传的图片的本地地址
	 * 
	 * @return
	 */
	public String getPhoto2LocalUrl() {
		return photo2LocalUrl;
	}

	/**
	 * 获取单独上传的图片的服务器地址
	 * 
	 * @return
	 */
	public String getPhoto2Url() {
		return photo2Url;
	}

	/**
	 * 获取单独上传的图片的本地地址
	 * 
	 * @return
	 */
	public String getPhoto3LocalUrl() {
		return photo3LocalUrl;
	}

	/**
	 * 获取单独上传的图片的服务器地址
	 * 
	 * @return
	 */
	public String getPhoto3Url() {
		return photo3Url;
	}

	/**
	 * 获取单独上传的图片的本地地址
	 * 
	 * @return
	 */
	public String getPhoto4LocalUrl() {
		return photo4LocalUrl;
	}

	/**
	 * 获取单独上传的图片的服务器地址
	 * 
	 * @return
	 */
	public String getPhoto4Url() {
		return photo4Url;
	}
	
	/**
	 * Index 0 to 3 selects photo1 to photo4; any other value, negative included, falls back to
	 * photo1 instead of returning null or throwing, so getPhotoLocalUrl(7) equals
	 * getPhotoLocalUrl(0).
	 */
	public String getPhotoLocalUrl(int type){

		String photo1LocalUrl = this.photo1LocalUrl ;
		switch (type) {
		case 0:
			photo1LocalUrl = this.photo1LocalUrl ;
			break;
		case 1:
			photo1LocalUrl = this.photo2LocalUrl ;
			break;
		case 2:
			photo1LocalUrl = this.photo3LocalUrl ;
			break;
		case 3:
			photo1LocalUrl = this.photo4LocalUrl ;
			break;
		default:
			photo1LocalUrl = this.photo1LocalUrl ;
			break;
		}
		return photo1LocalUrl ;
	}
	
	/**
	 * 图片类型
	 * @return
	 */
	public int getPhotoType() {
		return photoType;
	}
	
	/**
	 * Uses the same index mapping and photo1 fallback as getPhotoLocalUrl, but reads the server
	 * URLs.
	 */
	public String getPhotoUrl(int type){

		String photo1Url = this.photo1Url ;
		switch (type) {
		case 0:
			photo1Url = this.photo1Url ;
			break;
		case 1:
			photo1Url = this.photo2Url ;
			break;
		case 2:
			photo1Url = this.photo3Url ;
			break;
		case 3:
			photo1Url = this.photo4Url ;
			break;
		default:
			photo1Url = this.photo1Url ;
			break;
		}
		return photo1Url ;
	}
	
	/**
	 * 获取图片列表，以逗号分隔
	 * @return
	 */
	public String getPhotos(){
		// URLs are appended in slot order 1 to 4, each followed by a comma, and null or empty ones
		// are skipped; with photo1Url "a" and photo3Url "c" the builder holds "a,c," before
		// trimming.
		StringBuilder sb = new StringBuilder() ;
		if (StringUtils.isNotEmpty(photo1Url)) {
			sb.append(photo1Url).append(",") ;
		}
		
		if (StringUtils.isNotEmpty(photo2Url)) {
			sb.append(photo2Url).append(",") ;
		}
		
		if (StringUtils.isNotEmpty(photo3Url)) {
			sb.append(photo3Url).append(",") ;
		}
		
		if (StringUtils.isNotEmpty(photo4Url)) {
			sb.append(photo4Url).append(",") ;
		}
		
		// Drops the trailing comma, turning "a,c," into "a,c"; when no slot has a URL the builder
		// is empty and an empty string is returned.
		if (sb.length() > 1) {
			sb.setLength(sb.length() - 1) ;
		}
		return sb.toString() ;
	}

	/**
	 * 获取选定图片数量
	 *
	 * @return
	 */
	public int getSelectPicNumber(){
		// Counts only server URLs, so the result runs from 0 to 4, and a slot that has just a
		// local path is not counted.
		int number = 0 ;
		if(!TextUtils.isEmpty(photo1Url)){
			number = number + 1 ;
		}
		if(!TextUtils.isEmpty(photo2Url)){
			number = number + 1 ;
		}
		if(!TextUtils.isEmpty(photo3Url)){
			number = number + 1 ;
		}
		if(!TextUtils.isEmpty(photo4Url)){
			number = number + 1 ;
		}
		return number ;
	}

	/**
	 * 获取用户Id
	 * @return
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * 获取用户类型
	 * @return
	 */
	public int getUserType() { return userType; }

	/**
	 * Clears both the server URL and the local path of one slot; unlike the getters, an index
	 * outside 0 to 3 matches no case and changes nothing.
	 */
	public void resetUrl(int type){
		switch (type) {
			case 0:
				photo1LocalUrl = null;
				photo1Url = null;
				break;
			case 1:
				photo2LocalUrl = null;
				photo2Url = null;
				break;
			case 2:
				photo3LocalUrl = null;
				photo3Url = null;
				break;
			case 3:
				photo4LocalUrl = null;
				photo4Url = null;
				break;
		}
	}
	
	/**
	 * 设置单独上传图片的本地地址
	 * 
	 * @param photoLocalUrl
	 */
	public void setPhoto1LocalUrl(String photoLocalUrl) {
		this.photo1LocalUrl = photoLocalUrl;
	}

	/**
	 * 设置单独上传图片的服务器地址
	 * 
	 * @param photoUrl
	 */
	public void setPhoto1Url(String photoUrl) {
		this.photo1Url = photoUrl;
	}
	
	/**
	 * 设置单独上传图片的本地地址
	 * 
	 * @param photoLocalUrl
	 */
	public void setPhoto2LocalUrl(String photoLocalUrl) {
		this.photo2LocalUrl = photoLocalUrl;
	}

	/**
	 * 设置单独上传图片的服务器地址
	 * 
	 * @param photoUrl
	 */
	public void setPhoto2Url(String photoUrl) {
		this.photo2Url = photoUrl;
	}

	/**
	 * 设置单独上传图片的本地地址
	 * 
	 * @param photoLocalUrl
	 */
	public void setPhoto3LocalUrl(String photoLocalUrl) {
		this.photo3LocalUrl = photoLocalUrl;
	}

	/**
	 * 设置单独上传图片的服务器地址
	 * 
	 * @param photoUrl
	 */
	public void setPhoto3Url(String photoUrl) {
		this.photo3Url = photoUrl;
	}

	/**
	 * Index 0 to 3 writes photo1LocalUrl to photo4LocalUrl; any other index is silently ignored.
	 */
	public void setPhotoLocalUrl(int type , String photo1LocalUrl){

		switch (type) {
		case 0:
			this.photo1LocalUrl = photo1LocalUrl ;
			break;
		case 1:
			this.photo2LocalUrl = photo1LocalUrl ;
			break;
		case 2:
			this.photo3LocalUrl = photo1LocalUrl ;
			break;
		case 3:
			this.photo4LocalUrl = photo1LocalUrl ;
			break;
		default:
			break;
		}
	}

	
	/**
	 * 图片类型
	 * @param photoType
	 */
	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}

	/**
	 * Writes the server URL of the slot chosen as in setPhotoLocalUrl; an out-of-range index
	 * leaves every field unchanged.
	 */
	public void setPhotoUrl(int type , String photo1Url){

		switch (type) {
		case 0:
			this.photo1Url = photo1Url ;
			break;
		case 1:
			this.photo2Url = photo1Url ;
			break;
		case 2:
			this.photo3Url = photo1Url ;
			break;
		case 3:
			this.photo4Url = photo1Url ;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置单独上传图片的本地地址
	 * 
	 * @param photoLocalUrl
	 */
	public void setPhoto4LocalUrl(String photoLocalUrl) {
		this.photo4LocalUrl = photoLocalUrl;
	}

	/**
	 * 设置单独上传图片的服务器地址
	 * 
	 * @param photoUrl
	 */
	public void setPhoto4Url(String photoUrl) {
		this.photo4Url = photoUrl;
	}

	/**
	 * 设置用户Id
	 * @param userId
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * 设置用户类型
	 * @param userType
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}
	
}
