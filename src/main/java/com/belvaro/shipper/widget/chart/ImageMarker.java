/*
 * Chart marker that shows one drawable, inflated from image_chart_container and centred on the
 * highlighted point; the drawable is given at construction or later through setImageResource.
 */
package com.belvaro.shipper.widget.chart;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.belvaro.shipper.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

public class ImageMarker extends MarkerView {
    public ImageView img_marker;

    public ImageMarker(Context context){
        super(context, R.layout.image_chart_container);
        img_marker = (ImageView)findViewById(R.id.img_marker);
    }

    public ImageMarker(Context context, @DrawableRes int resId){
        super(context, R.layout.image_chart_container);
        img_marker = (ImageView)findViewById(R.id.img_marker);
        setImageResource(resId);
    }

    /**
     * Shifts the marker by half its measured size so its centre lands on the point; a 40x40 view
     * gets offset (-20, -20).
     */
    @Override
    public MPPointF getOffset(){
        return new MPPointF(-(getWidth()/2), -(getHeight()/2));
    }

    public void setImageResource(@DrawableRes int resId){
        img_marker.setImageResource(resId);
    }

}
