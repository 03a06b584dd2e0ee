/*
 * Shows a two-line chart of temperature and speed readings for one waybill. getIntentParamter
 * stores the waybill id, then doInitSubOnCreate sets the layout, binds views, configures the chart
 * and fires the request. The response list is turned into two entry lists that share x positions:
 * temperature on the left axis, speed on the right. The x-axis formatter maps each whole x value
 * back to the reading stored in the temperature entry at that index and prints its send time.
 */
package com.belvaro.component.temperature;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.component.temperature.api.TemperatureService;
import com.belvaro.component.temperature.domain.VehicleIotData;
import com.belvaro.component.temperature.widget.TempLegendRenderer;
import com.belvaro.component.temperature.widget.TemperatureInfoMarker;
import com.belvaro.component.temperature.widget.TimeXAxisRenderer;
import com.belvaro.shipper.R;
import com.belvaro.shipper.widget.chart.MarkerLineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/temperature/history")
public class TemperatureHistoryActivity extends CommonAbstractBaseActivity {
    /**
     * Filled by ViewInjector.inject in doInitSubOnCreate; until that call the field is null, so no
     * chart method may run earlier.
     */
    @ViewResource("line_chart")
    public MarkerLineChart line_chart;

    /**
     * Set from the "WAYBILL_ID" intent extra, 0 when the extra is absent.
     */
    public long waybillId;

    private void displayTemperatureLine(){
        new Random();
        HttpClient.sendRequest(this, new HttpServicesHolder<TemperatureService, EntityListResp<VehicleIotData>>(){
            @Override
            public Observable<EntityListResp<VehicleIotData>> getHttpObservable(TemperatureService service) {
                // Reads waybillId when the request is built, so getIntentParamter must already
                // have stored it.
                return service.vehicleTemperatureRoute(TemperatureHistoryActivity.this.waybillId);
            }
        }, new BaseHttpObserver<EntityListResp<VehicleIotData>>(){
            @Override
            public void handleResultOkResp(EntityListResp<VehicleIotData> entityResp) {
                super.handleResultOkResp(entityResp);
                // The whole dataset is replaced by each response, and invalidate forces the chart
                // to redraw with it.
                line_chart.setData(generateDataLine(entityResp.getData()));
                line_chart.invalidate();
            }
        });
    }

    /**
     * An empty or null list still yields two empty datasets, so the legend and axes keep both
     * series.
     */
    private LineData generateDataLine(List<VehicleIotData> temp_velocity){
        List<Entry> tempEntry = new ArrayList<>(), velocityEntry = new ArrayList<>();
        if(!CollectionUtil.isEmpty(temp_velocity)){
            VehicleIotData item;
            for(int i = 0; i < temp_velocity.size(); i++){
                item = temp_velocity.get(i);
                if(item != null){
                    // The x value is the reading's position i in the response list, not its time;
                    // the time only appears through the formatter.
                    Entry tEntry = new Entry(i, item.getTemperature());
                    // Both entries carry the same reading so the x-axis formatter can get its send
                    // time back.
                    tEntry.setData(item);
                    tempEntry.add(tEntry);
                    tEntry = new Entry(i, item.getVelocity());
                    tEntry.setData(item);
                    velocityEntry.add(tEntry);
                }
            }
        }
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // The same label text is the key passed to putMarker in initChart.
        LineDataSet lineDataSet = new LineDataSet(tempEntry, "温度(℃)");
        lineDataSet.setLineWidth(3f);
        lineDataSet.setColor(Color.parseColor("#FF6666"));
        lineDataSet.setHighLightColor(Color.parseColor("#FF6666"));
        // Temperature is scaled against the left axis and velocity against the right, so the two
        // units never share a scale.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        iLineDataSets.add(lineDataSet);
        lineDataSet = new LineDataSet(velocityEntry, "速度(km/h)");
        lineDataSet.setLineWidth(3f);
        lineDataSet.setColor(Color.parseColor("#77AAFF"));
        lineDataSet.setHighLightColor(Color.parseColor("#77AAFF"));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        iLineDataSets.add(lineDataSet);
        return new LineData(iLineDataSets);
    }


    private void initChart(){
        line_chart.setNoDataText("暂无数据");
        line_chart.setBackgroundColor(Color.WHITE);
        line_chart.getDescription().setEnabled(false);
        line_chart.setTouchEnabled(true);
        line_chart.setDrawGridBackground(false);
        line_chart.setDragEnabled(true);
        line_chart.setScaleXEnabled(true);
        line_chart.setScaleYEnabled(false);
        line_chart.getLegend().setYOffset(10f);
        line_chart.getLegend().setYEntrySpace(10f);
        line_chart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        line_chart.setLegendRenderer(new TempLegendRenderer(line_chart.getViewPortHandler(), line_chart.getLegend()));

        //x轴允许方法可见内容的最大量
        line_chart.setVisibleXRangeMaximum(4);

        //Marker弹出框配置
        line_chart.putMarker("温度(℃)", new TemperatureInfoMarker(this));

        YAxis leftAxis = line_chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(6);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(true);
        // Grid lines are drawn as 6-pixel dashes with 6-pixel gaps.
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{6, 6}, 0));
        leftAxis.setGridColor(Color.parseColor("#999999"));
        leftAxis.setGranularityEnabled(true);
        //右侧Y轴配置
        YAxis rightYAxis = line_chart.getAxisRight();
        rightYAxis.setLabelCount(6);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setAxisMinimum(0);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setGranularityEnabled(false);

        //X轴配置
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(6);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A step of 1 keeps x labels on whole values, which the formatter turns into list indices.
        xAxis.setGranularity(1);
        //自定义默认X轴渲染器
        line_chart.setXAxisRenderer(new TimeXAxisRenderer(line_chart.getViewPortHandler(),
                xAxis, line_chart.getTransformer(YAxis.AxisDependency.LEFT)));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Truncates the axis value to an index, so 2.7 reads as position 2.
                int pos = (int) value;
                LineData lineData = (LineData) line_chart.getData();
                if(lineData.getDataSetCount() > 0){
                    // Only the first dataset, the temperature line, is used to look up readings;
                    // both lines hold the same x positions.
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(0);
                    if(pos < iLineDataSet.getEntryCount()){
                        Entry entry = iLineDataSet.getEntryForIndex(pos);
                        VehicleIotData iotData = (VehicleIotData) entry.getData();
                        // For value 2.0 this returns the send time of the third reading, formatted
                        // as month-day hour:minute.
                        return DateTimeUtils.formatDateTime(iotData.getSendTime(), "MM-dd HH:mm");
                    }
                }
                Log.i("pos", String.valueOf(value));
                // Positions past the last entry fall back to the raw number, such as "7.0".
                return String.valueOf(value);
            }
        });
    }

    //-----------------system-----------------

    @Override
    public boolean checkExtraData() {
        // Returns true whenever waybillId is still 0; otherwise the result comes from the base
        // class check.
        return waybillId == 0 || super.checkExtraData();
    }

    @Override
    public void doInitSubOnCreate(Bundle savedInstanceState, Intent extraIntent) {
        super.doInitSubOnCreate(savedInstanceState, extraIntent);
        // The layout must be set before inject so the annotated view can be found.
        setContentView(R.layout.activity_temperature_history);
        ViewInjector.inject(this);
        // The chart is configured before the request starts, so the formatter and axes are in
        // place when data arrives.
        initChart();
        displayTemperatureLine();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        super.getIntentParamter(intent);
        // Falls back to 0 when the intent has no "WAYBILL_ID" extra.
        waybillId = intent.getLongExtra("WAYBILL_ID", 0);
    }
}
