/*
 * Chart marker that, when a point is highlighted, shows the speed, temperature and send time of
 * the VehicleIotData attached to that entry. The constructor inflates the marker layout and keeps
 * its three text views. refreshContent copies values from the entry into those views through the
 * setters. getOffsetForDrawingAtPoint places the marker near the top of the chart, centred on the
 * touched x.
 */
package com.belvaro.component.temperature.widget;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.component.temperature.domain.VehicleIotData;
import com.belvaro.shipper.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * <p/>
 * Class: 图标点选显示
 * <p/>
 */
public class TemperatureInfoMarker extends MarkerView {
    private TextView tv_time;
    private TextView tv_temperature;
    private TextView tv_speed;

    public TemperatureInfoMarker(Context context) {
        super(context, R.layout.frame_marker_temperature);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_temperature = (TextView) findViewById(R.id.tv_temperature);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -(getHeight() / 2));
    }

    /**
     * The y offset cancels posY, so the marker's top is drawn at 60 px for any point. For posY
     * 200, yOffset is 140 and offset.y is -140, and 200 - 140 = 60. Half the width (width >> 1)
     * centres the marker horizontally.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Log.i("tag", posX + "," + posY);
        getChartView();
        MPPointF offset = new MPPointF();
        //x轴向左偏移的值
        float xOffset = getWidth() >> 1;

        //y轴向上偏移的值
        float yOffset = posY - 60;

        offset.x = -xOffset;
        offset.y = -yOffset;

        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        Object data = e.getData();
        // Entries carrying any other data leave the text views showing their previous values.
        if (data instanceof VehicleIotData) {
            VehicleIotData iotData = (VehicleIotData) data;
            setSpeed(iotData.getVelocity());
            setTemperature(iotData.getTemperature());
            setTime(iotData.getSendTime());
            invalidate();
        }
    }

    public void setSpeed(float speed) {
        tv_speed.setText(DataFormatUtil.format(speed, "0.##km/h"));
    }

    public void setTemperature(float temperature) {
        tv_temperature.setText(DataFormatUtil.format(temperature, "0.#℃"));
    }

    public void setTime(long time) {
        tv_time.setText(DateTimeUtils.formatDateTime(time, "yyyy-MM-dd HH:mm:ss"));
    }
}
