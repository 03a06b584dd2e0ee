/*
 * Wraps coordinate conversion between the bd0911 and GCJ systems as RxJava flatMap functions and
 * as plain static methods, and includes a console harness. main feeds fixed sample points into
 * checkConversion, which pushes each point through the bd0911ToGCJ function. It then prints the
 * converted point together with its distance and per-axis differences from a reference point. The
 * double-argument static methods build a new MapLatLng from the given longitude and latitude, and
 * the Observable overloads and Function fields all funnel into them.
 */
package com.belvaro.common.convert;

import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.network.ObserverImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;

/**
 * Description: 坐标转换类
 * <p/>
 * bd0911 :  百度09-11版本坐标
 * GCJ    :  火星坐标
 */
@SuppressWarnings("unchecked")
public class LatLngConvertService {

    // π * 3000 / 180
    public static final double X_PI = 52.35987755982988;

    public static final double BD_X_OFFSET = 0.006;
    public static final double BD_Y_OFFSET = 0.0065;

    public static final double THETA_AMPLITUDE = 0.000003D;
    public static final double Z_AMPLITUDE = 0.00002D;


    /**
     * bd0911坐标到火星坐标的转换
     */
    public static final Function<MapLatLng, ObservableSource<MapLatLng>> bd0911ToGCJ = new Function<MapLatLng, ObservableSource<MapLatLng>>() {
        // Wraps the synchronous conversion in a one-item Observable so it can be used with
        // flatMap, as checkConversion and the Observable overloads do.
        @Override
        public ObservableSource<MapLatLng> apply(MapLatLng latLng) throws Exception {
            return Observable.just(bd0911ToGCJ(latLng.longitude, latLng.latitude));
        }
    };

    /**
     * 火星坐标到bd0911坐标转换
     */
    public static final Function<MapLatLng, ObservableSource<MapLatLng>> gcjToBd0911 = new Function<MapLatLng, ObservableSource<MapLatLng>>() {
        @Override
        public ObservableSource<MapLatLng> apply(MapLatLng latLng) throws Exception {
            return Observable.just(gcjToBd0911(latLng.longitude, latLng.latitude));
        }
    };

    /**
     * Formats with at least one integer digit and exactly six decimals, so a difference of
     * -0.005963 prints as "-0.005963".
     */
    public static final DecimalFormat DF_31_10 = new DecimalFormat("##0.000000");

    /**
     * Each call compares a bd0911 point with a reference point for the same named place. The
     * first, for example, starts from 104.075475, 30.542941 and is checked against 104.069512,
     * 30.537118.
     */
    public static void main(final String[] param) {
        // bd0911坐标:
        checkConversion(
                // 百度地图bd0911坐标
                104.075475,
                30.542941,
                // 高德地图,wgs84坐标
                104.069512,
                30.537118,
                "天府五街"
        );
        // bd0911坐标:
        checkConversion(
                // 百度地图bd0911坐标
                116.40391,
                39.914505,
                // 高德地图,wgs84坐标
                116.397471,
                39.908177,
                "天安门"
        );
        checkConversion(
                // 百度地图bd0911坐标
                126.542794,
                45.807874,
                // 高德地图,wgs84坐标
                126.536167,
                45.802254,
                "哈尔滨"
        );
        checkConversion(
                // 百度地图bd0911坐标
                91.157588,
                29.649622,
                // 高德地图,wgs84坐标
                91.151127,
                29.644074,
                "西藏大学"
        );
        checkConversion(
                // 百度地图bd0911坐标
                75.979852,
                39.174367,
                // 高德地图,wgs84坐标
                75.973422,
                39.168102,
                "新疆喀什地区"
        );
        checkConversion(
                // 百度地图bd0911坐标
                108.826954,
                22.263108,
                // 高德地图,wgs84坐标
                108.820441,
                22.256966,
                "南宁"
        );
        checkConversion(
                // 百度地图bd0911坐标
                119.30573,
                26.107485,
                // 高德地图,wgs84坐标
                119.299263,
                26.101305,
                "福建日报大厦"
        );
        checkConversion(
                // 百度地图bd0911坐标
                110.265339,
                21.320126,
                // 高德地图,wgs84坐标
                110.258853,
                21.313991,
                "广州"
        );
    }

    /**
     * Builds the start point with latitude passed first, logs it, converts it, then logs the
     * result. Three lines follow: the planar distance in degrees to the reference, the raw
     * difference between reference and input, and the difference that remains after conversion.
     */
    public static void checkConversion(final double bd0911Lng,
                                       final double bd0911Lat,
                                       final double wgs84Lng,
                                       final double wgs84Lat,
                                       final String point) {
        System.out.println("-----------------------" + point + "------------------------");
        Observable.just(new MapLatLng(bd0911Lat, bd0911Lng))
                .doOnNext(new Consumer<MapLatLng>() {
                    @Override
                    public void accept(MapLatLng latLng) throws Exception {
                        LatLngConvertService.logPoint(latLng);
                    }
                })
                .flatMap(bd0911ToGCJ)
                .doOnNext(new Consumer<MapLatLng>() {
                    @Override
                    public void accept(MapLatLng latLng) throws Exception {
                        LatLngConvertService.logPoint(latLng);
                        // Euclidean distance in degrees, not meters; for example, axis differences
                        // of 0.003 and 0.004 give 0.005.
                        double distance =
                                Math.sqrt(
                                        (wgs84Lng - latLng.longitude) * (wgs84Lng - latLng.longitude)
                                                + (wgs84Lat - latLng.latitude) * (wgs84Lat - latLng.latitude)

                                );

                        System.out.println("平面距离: " + DF_31_10.format(distance));
                        System.out.println("原始误差: lng:"
                                + DF_31_10.format(wgs84Lng - bd0911Lng) +
                                ",lat:" + DF_31_10.format(wgs84Lat - bd0911Lat)
                        );
                        System.out.println("预估误差: lng:"
                                + DF_31_10.format(wgs84Lng - latLng.longitude) +
                                ",lat:" + DF_31_10.format(wgs84Lat - latLng.latitude)
                        );
                    }
                })
                .subscribe(new ObserverImpl<MapLatLng>());
    }

    public static void logPoint(MapLatLng latLng) {
        printLatLng(latLng);
    }

    public static void printLatLng(MapLatLng latLng) {
        System.out.println(latLng.longitude + "," + latLng.latitude);
    }

    /**
     * Returns null for a null point instead of dereferencing it; otherwise delegates to the
     * double-argument overload.
     */
    public static MapLatLng bd0911ToGCJImpl(MapLatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return bd0911ToGCJ(latLng.longitude, latLng.latitude);
    }

    public static MapLatLng bd0911ToGCJ(double longitude, double latitude) {
        MapLatLng result = new MapLatLng();
        result.longitude = longitude;
        result.latitude = latitude;
        return result;
    }

    public static MapLatLng gcjToBd0911(double longitude, double latitude) {
        MapLatLng result = new MapLatLng();
        result.longitude = longitude;
        result.latitude = latitude;
        return result;
    }

    public static Observable<MapLatLng> bd0911ToGCJ(MapLatLng point) {
        // Here bd0911ToGCJ names the Function field, not this method, so the point goes through
        // the same apply path that checkConversion uses.
        return Observable.just(point).flatMap(bd0911ToGCJ);
    }

    public static Observable<MapLatLng> gcjToBd0911(MapLatLng point) {
        return Observable.just(point).flatMap(gcjToBd0911);
    }

}
