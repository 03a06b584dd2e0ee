package com.belvaro.rating.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingListResp extends BaseResp {
	/**
	 * Null when the response has no "ratings" key, so check it before iterating.
	 */
	@SerializedName("ratings")
	public List<RatingInfo> ratings;

	public List<RatingInfo> getRatings() {
		return ratings;
	}

	public void setRatings(List<RatingInfo> ratings) {
		this.ratings = ratings;
	}
}
