/*
 * Collects up to eight photos for one upload, along with the user, user type and photo type. Each
 * slot has a pair of fields: a remote URL and a local path. The positional setters let a caller
 * fill slots from a zero-based index, while the named accessors read and write single slots. The
 * imageEmpty flag is stored alongside the slots but is not worked out from them here.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadRefundReasonEntity implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the field
     * layout stays compatible.
     */
    public static final long serialVersionUID = -4207205385680265244L;

	@SerializedName("userId")
	public long userId;	
	@SerializedName("userType")
	public int userType;	
	@SerializedName("photoType")
	public int photoType;		
	@SerializedName("photo1Url")
	public String photo1Url;
	@SerializedName("photo2Url")
	public String photo2Url;
	@SerializedName("photo3Url")
	public String photo3Url;
	@SerializedName("photo4Url")	
	public String photo4Url;
	/**
	 * Local paths have their own JSON keys, so they are serialized next to the remote URLs.
	 */
	@SerializedName("photo1LocalUrl")
	public String photo1LocalUrl;
	@SerializedName("photo2LocalUrl")
	public String photo2LocalUrl;
	@SerializedName("photo3LocalUrl")
	public String photo3LocalUrl;
	@SerializedName("photo4LocalUrl")	
	public String photo4LocalUrl;
	
	public String photo5Url;
	public String photo6Url;
	public String photo7Url;
	public String photo8Url;
	public String photo5LocalUrl;
	public String photo6LocalUrl;
	public String photo7LocalUrl;
	public String photo8LocalUrl;
	
	/**
	 * Changed only through setImageEmpty. Nothing in this class updates it when the photo slots
	 * change, so it reflects only what a caller last set.
	 */
	public boolean imageEmpty;
	
	public String getPhoto1LocalUrl() {
		return photo1LocalUrl;
	}
	public String getPhoto1Url() {
		return photo1Url;
	}
	public String getPhoto2LocalUrl() {
		return photo2LocalUrl;
	}
	public String getPhoto2Url() {
		return photo2Url;
	}
	public String getPhoto3LocalUrl() {
		return photo3LocalUrl;
	}
	public String getPhoto3Url() {
		return photo3Url;
	}
	public String getPhoto4LocalUrl() {
		return photo4LocalUrl;
	}
	public String getPhoto4Url() {
		return photo4Url;
	}
	public String getPhoto5LocalUrl() {
		return photo5LocalUrl;
	}
	public String getPhoto5Url() {
		return photo5Url;
	}
	public String getPhoto6LocalUrl() {
		return photo6LocalUrl;
	}
	public String getPhoto6Url() {
		return photo6Url;
	}
	public String getPhoto7LocalUrl() {
		return photo7LocalUrl;
	}
	public String getPhoto7Url() {
		return photo7Url;
	}
	public String getPhoto8LocalUrl() {
		return photo8LocalUrl;
	}
	public String getPhoto8Url() {
		return photo8Url;
	}
	public int getPhotoType() {
		return photoType;
	}
	public long getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}

	public boolean isImageEmpty() {
		return imageEmpty;
	}
	
	public void setImageEmpty(boolean imageEmpty) {
		this.imageEmpty = imageEmpty;
	}
	public void setPhoto1LocalUrl(String photo1LocalUrl) {
		this.photo1LocalUrl = photo1LocalUrl;
	}
	
	public void setPhoto1Url(String photo1Url) {
		this.photo1Url = photo1Url;
	}
	
	public void setPhoto2LocalUrl(String photo2LocalUrl) {
		this.photo2LocalUrl = photo2LocalUrl;
	}
	
	public void setPhoto2Url(String photo2Url) {
		this.photo2Url = photo2Url;
	}
	
	public void setPhoto3LocalUrl(String photo3LocalUrl) {
		this.photo3LocalUrl = photo3LocalUrl;
	}
	
	public void setPhoto3Url(String photo3Url) {
		this.photo3Url = photo3Url;
	}
	

	public void setPhoto4Url(String photo4Url) {
		this.photo4Url = photo4Url;
	}
	
	public void setPhoto5LocalUrl(String photo5LocalUrl) {
		this.photo5LocalUrl = photo5LocalUrl;
	}
	public void setPhoto5Url(String photo5Url) {
		this.photo5Url = photo5Url;
	}
	public void setPhoto6LocalUrl(String photo6LocalUrl) {
		this.photo6LocalUrl = photo6LocalUrl;
	}
	public void setPhoto6Url(String photo6Url) {
		this.photo6Url = photo6Url;
	}
	public void setPhoto7LocalUrl(String photo7LocalUrl) {
		this.photo7LocalUrl = photo7LocalUrl;
	}
	public void setPhoto7Url(String photo7Url) {
		this.photo7Url = photo7Url;
	}
	public void setPhoto8LocalUrl(String photo8LocalUrl) {
		this.photo8LocalUrl = photo8LocalUrl;
	}
	public void setPhoto8Url(String photo8Url) {
		this.photo8Url = photo8Url;
	}
	/**
	 * Maps a zero-based position to a one-based local path field: 0 writes photo1LocalUrl and 7
	 * writes photo8LocalUrl. Any position outside 0 to 7 matches no case and is dropped without
	 * error. Passing a null url clears that slot.
	 */
	public void setPhotoLocalUrl(int position,String url){
		switch (position) {
		case 0:
			photo1LocalUrl=url;
			break;
		case 1:
			photo2LocalUrl=url;
			break;
		case 2:
			photo3LocalUrl=url;
			break;
		case 3:
			photo4LocalUrl=url;
			break;
		case 4:
			photo5LocalUrl=url;
			break;
		case 5:
			photo6LocalUrl=url;
			break;
		case 6:
			photo7LocalUrl=url;
			break;
		case 7:
			photo8LocalUrl=url;
			break;
		}		
	}
	
	public void setPhotoType(int photoType) {
		this.photoType = photoType;
	}
	
	/**
	 * Uses the same position mapping as setPhotoLocalUrl, but for remote URLs; for example,
	 * position 3 sets photo4Url. Positions outside 0 to 7 change nothing, so any photo past the
	 * eighth is dropped silently.
	 */
	public void setPhotoUrl(int position, String url) {
		switch (position) {
		case 0:
			photo1Url=url;
			break;
		case 1:
			photo2Url=url;
			break;
		case 2:
			photo3Url=url;
			break;
		case 3:
			photo4Url=url;
			break;
		case 4:
			photo5Url=url;
			break;
		case 5:
			photo6Url=url;
			break;
		case 6:
			photo7Url=url;
			break;
		case 7:
			photo8Url=url;
			break;
		}		
	
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
}
