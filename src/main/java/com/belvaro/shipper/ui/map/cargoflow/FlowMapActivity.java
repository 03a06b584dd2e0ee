/*
 * Shows a waybill's route on a map with a weight and speed line chart, and lets the user step
 * through the recorded GPS samples. onCreate wires the map fragment, the car marker and the info
 * window, and builds a FlowMapPresenter. The chart is set up in onCreateFooterView, and
 * onMapPrepared starts the load sensing request. The presenter then calls back into
 * addStartAndEndPoint, addExceptionPoint, renderGpsLine, renderExceptionPoint and
 * setFooterViewVisibility. Selecting a point on the chart moves the car marker and opens the info
 * window at that sample.
 */
package com.belvaro.shipper.ui.map.cargoflow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.options.MarkerOptionsHolder;
import com.belvaro.common.ui.BasicMapImplFragment;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.LatLngUtil;
import com.belvaro.common.utils.MarkerUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.widget.chart.ImageMarker;
import com.belvaro.shipper.widget.chart.MarkerLineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class FlowMapActivity extends CommonAbstractBaseActivity implements MapPreparedListener, IViewCreatorListener {
	public BasicMapImplFragment mRoutePlanningFragment;
	public OverlayAdapter mOverlayAdapter;
	public MarkerLineChart lineChart;
	/**
	 * This single car marker is drawn once in onCreate; after that, chart selection only changes
	 * its position.
	 */
	public MarkerOptionsHolder carMarker;
	public FlowMapPresenter presenter;
	public TextView speedText, weightText, timeText;
	/**
	 * Inflated once and reused for every info window; showGpsInfo rewrites its three text views
	 * before each show.
	 */
	public View infoWindowView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_itinerary);
		TemplateTitleUtil.setTitle(this, "流向管控");
		TemplateTitleUtil.registerBackEnvent(this);
		TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
		TemplateTitleUtil.setButtonText(this, "异常信息");
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// All extras are forwarded, so the exception list gets the waybillNo and bill
				// extras from this screen's intent.
				startActivity(new Intent(mThisActivity, FlowAbnormalActivity.class)
					.putExtras(getIntent()));
			}
		});
		infoWindowView = ViewUtil.inflate(this, R.layout.flow_info_window);
		speedText = (TextView) infoWindowView.findViewById(R.id.tv_info_speed);
		weightText = (TextView) infoWindowView.findViewById(R.id.tv_info_weight);
		timeText = (TextView) infoWindowView.findViewById(R.id.tv_info_time);
		presenter = new FlowMapPresenter(this);
		mRoutePlanningFragment = (BasicMapImplFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_route);
		mRoutePlanningFragment.setMapPreparedListener(this);
		mRoutePlanningFragment.setIViewCreatorListener(this);
		mRoutePlanningFragment.setFloatViewVisibility(View.VISIBLE);
		mRoutePlanningFragment.reloadFloatViewGroup();
		// The footer that holds the chart stays hidden until the presenter receives a non-empty
		// locus.
		mRoutePlanningFragment.setFooterViewVisibility(View.GONE);
		mOverlayAdapter = mRoutePlanningFragment.getOverlayAdapter();
		carMarker = MarkerUtil.createMarker(R.drawable.icon_flow_car);
		mOverlayAdapter.drawBaseOptionsHolder(carMarker);
	}

	@Override
	public void onCreateHeaderView(ViewGroup headerView) {
	}

	@Override
	public void onCreateFooterView(ViewGroup footerView) {
		View view = View.inflate(this, R.layout.frame_flow_mgmt, footerView);
		lineChart = (MarkerLineChart) view.findViewById(R.id.line_chart);
		initLineChart();
		lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {
				Object data = e.getData();
				if (data instanceof GpsInfo){
					GpsInfo gpsInfo = (GpsInfo) data;
					// Each chart Entry carries its GpsInfo as data, set in
					// FlowMapPresenter.printLine. The coordinate goes through the same
					// convertFromBd0911 as the route points, so the car sits on the drawn line.
					MapLatLng latLng = LatLngConvert.convertFromBd0911(new MapLatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude()));
					carMarker.position(latLng);
					mRoutePlanningFragment.zoomToMapLatLng(latLng, false);
					showGpsInfo(gpsInfo); // 显示gps信息
				}
			}

			@Override
			public void onNothingSelected() {
				// Clearing the chart selection sets the car marker's position to null.
				carMarker.position(null);
			}
		});
	}

	@Override
	public void onCreateFloatView(ViewGroup floatView) {
		
	}

	@Override
	public void onMapPrepared() {
		// First centers on the app's stored latitude and longitude; the zoomToSpan calls that
		// follow the response reframe the map. The waybill ID falls back to 0 when the extra is
		// absent.
		mRoutePlanningFragment.locationTo(LatLngUtil.convert(new MapLatLng(app.getLatitude(), app.getLongitude())));
		presenter.requestTmsWaybillLoadSensing(this, getIntent().getLongExtra("WAYBILL_ID", 0));
	}

	// 异常点
	public void addExceptionPoint(MapLatLng latLng) {
		// Exception markers are only queued in the overlay adapter here; they are drawn by
		// renderExceptionPoint.
		mOverlayAdapter.addBaseOptionsHolder(MarkerUtil.createMarker(latLng, R.drawable.icon_v_exc));
	}

	// 起点和终点
	public void addStartAndEndPoint(MapLatLng start, MapLatLng end){
		// 起点
		if (null != start)mOverlayAdapter.addBaseOptionsHolder(MarkerUtil.createMarker(start, R.drawable.icon_v_start));
		// Either argument may be null and is then skipped; the presenter calls this once for each
		// end, with the other side null.
		if (null != end)mOverlayAdapter.addBaseOptionsHolder(MarkerUtil.createMarker(end, R.drawable.icon_v_end));

	}
	// 渲染点
	public void renderExceptionPoint(){
		// Renders the queued markers and fits the map to all overlays, so it must run after the
		// start, end and exception points have been added.
		mOverlayAdapter.render();
		mRoutePlanningFragment.zoomToSpan(mOverlayAdapter);

	}
	// 渲染line
	public void renderGpsLine(AbsOverlayOptionsHolder lineHolder){
		// The polyline is drawn at once rather than queued, and the map is refit to include it.
		mOverlayAdapter.drawBaseOptionsHolder(lineHolder);
		mRoutePlanningFragment.zoomToSpan(mOverlayAdapter);
	}
	public void setFooterViewVisibility(int visibility){
		mRoutePlanningFragment.setFooterViewVisibility(visibility);
	}

	private void initLineChart() {
		lineChart.setBackgroundColor(Color.WHITE);
		// no description text
		lineChart.getDescription().setEnabled(false);
		// enable touch gestures
		lineChart.setTouchEnabled(true);
		// enable scaling and dragging
		lineChart.setDrawGridBackground(false);
		lineChart.setDragEnabled(true);
		lineChart.setScaleXEnabled(true);
		lineChart.setScaleYEnabled(false);
		lineChart.setVisibleXRangeMaximum(4);

		// These keys are the labels of the two LineDataSets built in FlowMapPresenter.printLine;
		// keep the strings identical.
		lineChart.putMarker("重量(kg)", new ImageMarker(this));
		lineChart.putMarker("速度(km/h)", new ImageMarker(this));

		// 坐标轴
		YAxis leftAxis = lineChart.getAxisLeft();
		leftAxis.setEnabled(true);
		// Both Y axes start at zero: the left one carries weight and the right one carries speed,
		// matching each data set's axis dependency.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setDrawGridLines(true);
		leftAxis.setGridDashedLine(new DashPathEffect(new float[]{6, 6}, 0));
		leftAxis.setGranularityEnabled(true);

		YAxis rightAxis = lineChart.getAxisRight();
		rightAxis.setAxisMinimum(0f);
		rightAxis.setDrawGridLines(false);
		rightAxis.setGranularityEnabled(false);
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setTextColor(Color.parseColor("#333333"));//设置字的颜色
		xAxis.setTextSize(11f);//设置字的大小
		xAxis.setAxisMinimum(0f);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		// Labels are off because x is only the sample index; a granularity of 1 keeps the axis
		// steps on whole samples.
		xAxis.setDrawLabels(false);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
	}
	private void showGpsInfo(GpsInfo info) {
		// Speed, weight and send time come from the selected sample. The window is placed at the
		// same converted coordinate as the car marker.
		speedText.setText("速度: " + DataFormatUtil.DF_31_22.format(info.getVelocity()) + "/km");
		weightText.setText("重量: " + DataFormatUtil.DF_31_33.format(info.getWeight()) + "kg");
		timeText.setText("时间: " + DateTimeUtils.formatDateTime(info.getSendTime(), "MM-dd HH:mm:ss"));
		MapLatLng latLng = LatLngConvert.convertFromBd0911(new MapLatLng(info.getLatitude(), info.getLongitude()));
		mRoutePlanningFragment.showInfoWindow(infoWindowView, latLng.latitude, latLng.longitude);
	}
}
