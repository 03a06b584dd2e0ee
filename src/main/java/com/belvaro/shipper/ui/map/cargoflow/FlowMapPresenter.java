/*
 * Loads a waybill's load sensing data and turns it into map overlays and chart data for
 * FlowMapActivity. requestTmsWaybillLoadSensing resets the polyline adapter and sends the request.
 * On success it queues the start and end markers; with a non-empty locus it shows the footer and
 * builds both the polyline and the chart, and otherwise it renders the markers at once.
 * buildGpsLine and printLine each do their work on an io thread and hand the result to the
 * activity on the main thread. printLine's callback also adds the low-speed points as exception
 * markers and triggers the one render that draws every queued marker.
 */
package com.belvaro.shipper.ui.map.cargoflow;

import android.graphics.Color;
import android.view.View;

import com.belvaro.common.adapter.GPSPolylineAdapter;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.interfac.ObjectLatLngAdapter;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.DriveLineUtil;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.shipper.resp.WaybillLoadSensingResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.widget.chart.MarkerLineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FlowMapPresenter {
	public FlowMapActivity activity;
	public GPSPolylineAdapterImpl polylineAdapter;

	public FlowMapPresenter(FlowMapActivity activity) {
		this.activity = activity;
		polylineAdapter = new GPSPolylineAdapterImpl();
		// This value is overwritten by reset at the start of every request.
		polylineAdapter.startIndex = 1;
	}

	public void requestTmsWaybillLoadSensing(INetObserver httpCallBack, final long waybillId){
		if (polylineAdapter != null){
			// Clears the state left by any earlier request before the new line is built.
			polylineAdapter.reset();
		}
		HttpClient.sendRequest(httpCallBack,
				new HttpServicesHolder<IWaybillService, WaybillLoadSensingResp>() {
					@Override
					public Observable<WaybillLoadSensingResp> getHttpObservable(
							IWaybillService service) {
						return service.getTmsWaybillLoadSensing(waybillId);
					}
				}, new BaseHttpObserver<WaybillLoadSensingResp>() {

					@Override
					public void handleResultOkResp(WaybillLoadSensingResp resp) {
						if (null != resp.getLoadAddr()){
							// The load address becomes the start marker and the arrival address
							// the end marker; each is converted like the GPS points and skipped
							// when absent.
							activity.addStartAndEndPoint(LatLngConvert.convertFromBd0911(new MapLatLng(resp.getLoadAddr().getCenterLat(), resp.getLoadAddr().getCenterLng())), null);
						}
						if (null != resp.getArrivalAddr()){
							activity.addStartAndEndPoint(null, LatLngConvert.convertFromBd0911(new MapLatLng(resp.getArrivalAddr().getCenterLat(), resp.getArrivalAddr().getCenterLng())));
						}
						if (!CollectionUtil.isEmpty(resp.getLocus())){
							activity.setFooterViewVisibility(View.VISIBLE);
							buildGpsLine(resp.getLocus()); // 地图上画线
							printLine(resp.getLocus(), activity.lineChart); // 折线图
						} else {
							// With no route to plot, start and end are drawn here; otherwise
							// printLine's callback does the render.
							activity.renderExceptionPoint();
						}
					}
				});
	}

	public void buildGpsLine(List<GpsInfo> listInfos){
		if (listInfos == null || listInfos.isEmpty()) {
			return;
		}
		Observable.just(listInfos).flatMap(new io.reactivex.functions.Function<List<GpsInfo>, Observable<AbsOverlayOptionsHolder>>() {

			@Override
			public Observable<AbsOverlayOptionsHolder> apply(List<GpsInfo> gpsInfos) {
				// Builds the polyline off the main thread from the raw samples via GPSAdapter,
				// using the shared polylineAdapter.
				AbsOverlayOptionsHolder optionsHolder = DriveLineUtil.adapterGLine(new GPSAdapter(gpsInfos), polylineAdapter).zIndex(1);
				return Observable.just(optionsHolder);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ObserverImpl<AbsOverlayOptionsHolder>() {

					@Override
					public void onNext(AbsOverlayOptionsHolder absOverlayOptionsHolder) {
						// Runs on the main thread, where the activity draws the line and refits
						// the map.
						activity.renderGpsLine(absOverlayOptionsHolder);
					}
				});
	}

	public void printLine(List<GpsInfo> listInfos, final MarkerLineChart lineChart){
		if(listInfos == null || lineChart == null) {
			return ;
		}
		if (listInfos.isEmpty()){
			return;
		}

		final List<MapLatLng> exceptionPoints = new ArrayList<MapLatLng>();
		Observable.just(listInfos).flatMap(new io.reactivex.functions.Function<List<GpsInfo>, Observable<ArrayList<ILineDataSet>>>() {

			@Override
			public Observable<ArrayList<ILineDataSet>> apply(List<GpsInfo> listInfos) {
				List<Entry> sendEntrys = new ArrayList<Entry>();
				List<Entry> acceptEntrys = new ArrayList<Entry>();
				boolean isNoStart = true; // 没开始 false是开始了
				boolean isLastExc = false; // 上一个是否为异常点
				for(int index = 0;index < listInfos.size();index++){
					GpsInfo gpsInfo = listInfos.get(index);
					// Both series use the list index as x, and each Entry keeps its GpsInfo, which
					// the activity reads back when a point is selected.
					sendEntrys.add(new Entry(index, (float)gpsInfo.getWeight(), gpsInfo));
					acceptEntrys.add(new Entry(index, (float)gpsInfo.getVelocity(), gpsInfo));
					// A low-speed run is counted once, at its first sample, and only after some
					// sample has reached 2 or more. For velocities 0, 5, 1, 1, 3, 0, the leading 0
					// is skipped and index 2 is collected. Index 3 continues that run, and index 5
					// is collected after the 3 resets the flag.
					if (gpsInfo.getVelocity() < 2){ // 速度过小
						if (!isLastExc && !isNoStart) { // 上一个不是异常点
							MapLatLng start = LatLngConvert.convertFromBd0911(new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude()));
							// Only collected; queued and drawn by renderExceptionPoint in onNext.
							exceptionPoints.add(start);
							isLastExc = true;
						}
					} else {
						isNoStart = false;
						isLastExc = false;
					}
				}

				ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
				LineDataSet sendDataSet, acceptDataSet;

				sendDataSet = new LineDataSet(sendEntrys, "重量(kg)");
				sendDataSet.setLineWidth(1f);
				sendDataSet.setColor(Color.RED);
				sendDataSet.setDrawCircles(false);
				sendDataSet.setDrawHorizontalHighlightIndicator(false);
				sendDataSet.setDrawValues(false);
				// Weight reads against the left axis and speed against the right; initLineChart
				// starts both at zero.
				sendDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

				acceptDataSet = new LineDataSet(acceptEntrys, "速度(km/h)");
				acceptDataSet.setDrawFilled(true); // 填充
				acceptDataSet.setFillColor(Color.BLUE);
				acceptDataSet.setLineWidth(1f);
				acceptDataSet.setColor(Color.BLUE);
				acceptDataSet.setDrawCircles(false);
				acceptDataSet.setDrawHorizontalHighlightIndicator(false);
				acceptDataSet.setDrawValues(false);
				acceptDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
				// Speed is added first, so data set index 0 is speed and index 1 is weight.
				lineDataSets.add(acceptDataSet);
				lineDataSets.add(sendDataSet);
				return Observable.just(lineDataSets);
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new ObserverImpl<ArrayList<ILineDataSet>>() {

					@Override
					public void onNext(ArrayList<ILineDataSet> lineDataSets) {

						if (lineDataSets != null){
							LineData lineData = new LineData(lineDataSets);
							lineChart.setData(lineData);
						} else {
							lineChart.setData(new LineData());
						}
						lineChart.invalidate(); // 刷新
						// Queues the exception markers collected in apply, so they are drawn
						// along with start and end.
						for (MapLatLng point : exceptionPoints) {
							activity.addExceptionPoint(point);
						}
						// One render covers every queued marker, including start and end from the
						// request callback, and then fits the map to all of them.
						activity.renderExceptionPoint();
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}
				});
	}

	/**
	 * This polyline adapter is passed to DriveLineUtil.adapterGLine; reset clears its public
	 * fields between requests.
	 */
	class GPSPolylineAdapterImpl extends GPSPolylineAdapter{
		public boolean routeCleared = false;
		public Integer startIndex = null;
		public int pointCount = 0;

		public GPSPolylineAdapterImpl() {
		}

		public void reset(){
			startIndex = null;
			pointCount = 0;
			routeCleared = true;
		}
	}

	/**
	 * Feeds the GPS samples to the polyline builder by position.
	 */
	class GPSAdapter implements ObjectLatLngAdapter<GpsInfo>{
		public List<GpsInfo> gpsList;

		public GPSAdapter(List<GpsInfo> gpsList) {
			this.gpsList = gpsList;
		}

		@Override
		public MapLatLng buildLatLng(int startIndex, int index, GpsInfo gpsInfo) {
			MapLatLng po = null;
			po = new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());

			// A point that fails checkLatLng yields null; any other point is converted the same
			// way as every other overlay point.
			return LatLngBaseUtil.checkLatLng(po) ? LatLngConvert.convertFromBd0911(po) : null;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return gpsList == null ? 0 : gpsList.size();
		}

		@Override
		public GpsInfo getObject(int position) {
			return gpsList.get(position);
		}
	}
}
