/*
 * Response of checkRating and getRatingContent: BaseResp plus one Rating from "rating", null if
 * the key is absent.
 */
package com.belvaro.rating.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class RatingCheckResp extends BaseResp {
	@SerializedName("rating")
	public Rating rating;

	public Rating getRating() {
		return rating;
	}

	public void setRating(Rating rating) {
		this.rating = rating;
	}
}
