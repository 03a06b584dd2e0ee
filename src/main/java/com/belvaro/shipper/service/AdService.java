/*
 * Fetches the ad configuration for one ad location and caches it through AdUtils. getAdFromService
 * reads the last stored update time for the location and sends it with the location id. On a
 * successful reply it stores the new update time, time limit and ad list, then asks AdUtils to
 * check the location's ads against the server timestamp. A failed result code still triggers the
 * check, with a timestamp of 0.
 */
package com.belvaro.shipper.service;

import com.belvaro.common.ad.AdLocation;
import com.belvaro.common.ad.AdUtils;
import com.belvaro.common.ad.GetAdResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 广告
 */
public class AdService {
    // 首页Banner广告
    public static final String BANNER_AD_LOCATION_ID = "FREIGHTDEPT_HOMEPAGE_BANNER_AD001";
    /*** 启动页广告 */
    public static final String MAIN_AD_LOCATION_ID = "FREIGHTDEPT_STARTPAGE_AD001";


    /**
     * Retrofit interface for the ad detail call; the id and ts values become query parameters of
     * advertises/location/detail.
     */
    public interface IADService {
        @GET("advertises/location/detail")
        Observable<GetAdResp> getAdDetai(@Query("id") String id, @Query("ts") long ts);
    }

    public static void getAdFromService(final String locationId) {
        //---------------- 去广告请求逻辑 ---------------------
        AdLocation adLocation = AdUtils.getAdLocationTime(locationId); // 上次广告的更新时间
        // A location that has never been stored sends 0 as its last update time.
        final long lastUpdate = adLocation != null ? adLocation.getLastUpdate() : 0L;

        HttpClient.sendRequest(null,
                new HttpServicesHolder<IADService, GetAdResp>() {
                    @Override
                    public Observable<GetAdResp> getHttpObservable(IADService service) {
                        // lastUpdate is read once before the request is sent, so the query carries
                        // the value stored at call time.
                        return service.getAdDetai(locationId, lastUpdate);
                    }
                },
                new BaseHttpObserver<GetAdResp>() {
                    @Override
                    public void handleResultOkResp(GetAdResp resp) {
                        if (null != resp && resp.getRescode() == GetAdResp.OPERATE_SUCCESS) {
                            AdLocation adLocation = resp.getLocation();
                            // A success reply without a location skips both save steps but still
                            // runs the check below with the server timestamp.
                            if (adLocation != null) {
                                AdUtils.saveAdLocation(locationId, adLocation.getLastUpdate(), adLocation.getTimeLimit());
                                AdUtils.saveDownloadAd(locationId, adLocation.getAdvertises());
                            }
                            AdUtils.checkAdByAdlId(locationId, resp.getCurrentTimestamp());
                        } else {
                            // A null reply or a non-success code falls back to a check with
                            // timestamp 0.
                            AdUtils.checkAdByAdlId(locationId, 0L);
                        }
                    }
                },
                false, false);
        //------------【去广告请求逻辑】---------------
    }
}
