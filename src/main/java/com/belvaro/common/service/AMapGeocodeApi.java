/*
 * Retrofit interface for the AMap web API covering driving routes, forward geocoding as a Call or
 * an RxJava Observable, and reverse geocoding. Fixed query parameters are separate arguments,
 * while optional ones travel in a map built by DriveLineBuilder or DeGeocodeBuilder and passed as
 * the @QueryMap argument. StaticMapBuilder composes a static-map image URL directly, without
 * Retrofit. The string constants give callers parameter names and values.
 */
package com.belvaro.common.service;

import com.belvaro.common.entity.AMapGeocodeResp;
import com.belvaro.common.entity.DrivePathResp;
import com.belvaro.common.entity.GaodeApiGeo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AMapGeocodeApi
{
	
	/**
	 * Values for the extensions parameter, either base or all.
	 */
	String EXTENSIONS= "extensions";
	String EXTENSIONS_BASE= "base";
	String EXTENSIONS_ALL= "all";

    /**
     * The path is relative to the base URL the caller configures in Retrofit; params adds optional
     * keys from DriveLineBuilder.build().
     */
    @GET("v3/direction/driving")
    Call<DrivePathResp> computeDriveLine(@Query("key")String key,
    									 @Query("origin") String origin,
    									 @Query("destination")String destination,
    									 @Query("extensions")String extensions,
    		                             @QueryMap Map<String, Object> params);

    /**
     * Values for the output parameter.
     */
    String OUTPUT_FORMAT_XML = "XML";
    String OUTPUT_FORMAT_JSON = "JSON";

    String ROADLEVEL = "roadlevel";

    String BATCH               = "batch";
	String GEOCODE_PARAM_KEY     = "key";
	String GEOCODE_PARAM_LOCATION     = "location";
	String GEOCODE_PARAM_OUTPUT     = "output";

	String GEOCODE_PARAM_ADDRESS     = "address";
	String GEOCODE_PARAM_CITY     = "city";
	String GEOCODE_PARAM_CALLBACK     = "callback";
	String GEOCODE_PARAM_SIG     = "sig";
	String GEOCODE_PARAM_BATCH     = "batch";
	
    /**
     * Same endpoint and parameters as geocodeObservable; this one returns a Call to execute or
     * enqueue, the other an Observable for RxJava chains.
     */
    @GET("v3/geocode/geo")
    Call<AMapGeocodeResp> geocode(@Query(GEOCODE_PARAM_KEY) String key,
								  @Query(GEOCODE_PARAM_OUTPUT) String output,
								  @Query(GEOCODE_PARAM_ADDRESS) String address);
    
    @GET("v3/geocode/geo")
    Observable<AMapGeocodeResp> geocodeObservable(@Query(GEOCODE_PARAM_KEY) String key,
								  @Query(GEOCODE_PARAM_OUTPUT) String output,
								  @Query(GEOCODE_PARAM_ADDRESS) String address);

    /**
     * Batch, extensions and roadlevel can be added through params from DeGeocodeBuilder.
     */
    @GET("v3/geocode/regeo")
    Call<GaodeApiGeo> deGeocode(@Query(GEOCODE_PARAM_KEY) String key,
                                  @Query(GEOCODE_PARAM_OUTPUT) String output,
                                  @Query(GEOCODE_PARAM_LOCATION) String location,
									@QueryMap Map<String, Object> params);


	/**
	 * Collects optional driving-route parameters by name; each setter overwrites an earlier value
	 * for the same key and returns the builder for chaining, and Retrofit rejects a QueryMap that
	 * holds a null value.
	 */
	class DriveLineBuilder {
		public final HashMap<String, Object> params = new HashMap();

		public DriveLineBuilder() {
		}

		public DriveLineBuilder setAvoidpolygons(Object value) {
			this.params.put("avoidpolygons", value);
			return this;
		}

		public DriveLineBuilder setAvoidroad(Object value) {
			this.params.put("avoidroad", value);
			return this;
		}

		public DriveLineBuilder setCartype(Object value) {
			this.params.put("cartype", value);
			return this;
		}

		public DriveLineBuilder setDestinationid(Object value) {
			this.params.put("destinationid", value);
			return this;
		}

		public DriveLineBuilder setDestinationtype(Object value) {
			this.params.put("destinationtype", value);
			return this;
		}

		public DriveLineBuilder setFerry(Object value) {
			this.params.put("ferry", value);
			return this;
		}

		public DriveLineBuilder setNosteps(Object value) {
			this.params.put("nosteps", value);
			return this;
		}

		public DriveLineBuilder setNumber(Object value) {
			this.params.put("number", value);
			return this;
		}

		public DriveLineBuilder setOriginid(Object value) {
			this.params.put("originid", value);
			return this;
		}

		public DriveLineBuilder setOrigintype(Object value) {
			this.params.put("origintype", value);
			return this;
		}

		public DriveLineBuilder setOutput(Object value) {
			this.params.put("output", value);
			return this;
		}

		public DriveLineBuilder setProvince(Object value) {
			this.params.put("province", value);
			return this;
		}

		public DriveLineBuilder setRoadaggregation(Object value) {
			this.params.put("roadaggregation", value);
			return this;
		}

		public DriveLineBuilder setStrategy(Object value) {
			this.params.put("strategy", value);
			return this;
		}

		public DriveLineBuilder setWaypoints(Object value) {
			this.params.put("waypoints", value);
			return this;
		}

		/**
		 * Returns the builder's own map, so later setter calls still change what was returned.
		 */
		public Map<String, Object> build() {
			return this.params;
		}
	}

	/**
	 * Same pattern as DriveLineBuilder, for the optional reverse-geocoding parameters.
	 */
	class DeGeocodeBuilder {
		public final HashMap<String, Object> params = new HashMap();

		public DeGeocodeBuilder() {
		}

		public DeGeocodeBuilder setBatch(Object value) {
			this.params.put("batch", value);
			return this;
		}

		public DeGeocodeBuilder setExtensions(Object value) {
			this.params.put("extensions", value);
			return this;
		}

		public DeGeocodeBuilder setRoadlevel(Object value) {
			this.params.put("roadlevel", value);
			return this;
		}
		public Map<String, Object> build() {
			return this.params;
		}
	}

	class StaticMapBuilder {

		/**
		 * Formats both coordinates to six decimals with Locale.CHINA, which writes a dot as the
		 * decimal separator on any device locale. Longitude comes first, so 116.4 and 39.9 give
		 * location 116.400000,39.900000, which is used both as the map centre and for a mid-sized
		 * marker labelled A. The size is written as width*height, for example 400*300.
		 */
		public static final String buildUrl(double longitude, double latitude, int mStaticMapLevel, int mWidth, int mHeight, String mKey) {
			String lonStr = String.format(Locale.CHINA,"%.6f", longitude);
			String latStr = String.format(Locale.CHINA,"%.6f",latitude);
			String location = lonStr+","+latStr;
			StringBuilder sb = new StringBuilder("https://restapi.amap.com/v3/staticmap?");
			sb.append("location=").append(location).append("&");
			sb.append("zoom=").append(mStaticMapLevel).append("&");
			sb.append("size=").append(mWidth).append("*").append(mHeight).append("&");
			sb.append("markers=mid,,A:").append(location).append("&");
			sb.append("key=").append(mKey);

			return sb.toString();
		}
	}
}
