/*
 * Shows the driving route between two cities passed in the launch extras, with its length in a
 * title bar. onCreate inflates the layout and binds the annotated views. initViews then reads the
 * extras and attaches a result listener to a route planner; on each result the listener writes the
 * distance, draws the route overlay and zooms the map. The search itself starts only on a fresh
 * launch, under a loading dialog. Either a result, the finished callback or the no-result handler
 * dismisses that dialog. When recreated from saved state, the activity relaunches itself with the
 * same extras instead of restoring.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.adapter.OnGetRoutePlanResultListenerAdapter;
import com.belvaro.common.core.RoutePlanSearchHolder;
import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class NearbyMileageResultActivity extends CommonAbstractBaseActivity {

    @ViewResource("btn_back")
    public Button btnBack;

    @ViewResource("tv_title_start")
    public TextView titleStartText;

    @ViewResource("tv_title_destination")
    public TextView titleDestinationText;

    @ViewResource("tv_mile")
    public TextView mileText;

    public BasicMapImplFragment mapFragment;
    public OverlayAdapter overlayAdapter;
    public String startCity;
    public String endCity;
    public int policyState;
    /**
     * Starts at -1 and is set back to -1 whenever a route result arrives.
     */
    public int selectedIndex = -1;
    public TextView titleText = null;

    public RoutePlanSearchHolder routePlanSearchHolder = null;
    @OnClickEvent(value = "btn_back")
    public void btnBackOnClickListener(View v) {
        // When check() returns true the tap is dropped without going back.
        if (RepeatClickUtils.check( ))
            return;
        onBackEvent();
    }

    @Override
    public void initViews() {
        // Needs launch extras holding startCity, endCity and policyState; getExtras() returns null
        // when the intent has none, and a missing policyState reads as 0.
        Bundle bundle = getIntent().getExtras();

        startCity = bundle.getString("startCity");
        endCity   = bundle.getString("endCity");
        policyState = bundle.getInt("policyState");

        mapFragment = (BasicMapImplFragment) findFragmentById(R.id.fragment_map);
        overlayAdapter = mapFragment.getOverlayAdapter();

        routePlanSearchHolder = RoutePlanSearchHolder.newInstance( );
        routePlanSearchHolder.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListenerAdapter( ){
            @Override
            public void onConvertTo(AbsOverlayOptionsHolder routePlanResultHolder, int distance) {
                // Shows distance divided by 1000 with one decimal: 12345 gives 123.45, rounds to
                // 123, then prints 12.3.
                mileText.setText(String.valueOf(Math.round(distance / 100.0) / 10.0));
                dismissLoadingDialog( );
                selectedIndex = -1;

                // Draws the route first so that zoomToSpan can fit the map to the overlay it now
                // holds.
                overlayAdapter.drawBaseOptionsHolder(routePlanResultHolder);
                mapFragment.zoomToSpan(overlayAdapter);
            }

            @Override
            public void onSearchFinished() {
                dismissLoadingDialog( );
            }
        });
        titleStartText.setText(startCity);
        titleDestinationText.setText(endCity);
    }

    @Override
    public void onBackEvent() {
        finish();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Any
     * message it gets, whatever its content, closes the loading dialog and shows a no-result
     * toast.
     */
    public Handler noResultHandler = new Handler( ) {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog( );
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mile_calcu_result);
        onInit(  );
        // Binding must follow setContentView and precede initViews, which writes to the injected
        // title views.
        ViewInjector.inject(this);
        initViews( );
        // A restored instance does not reuse its map. It launches a fresh copy with the same
        // extras and finishes itself, so the search runs only in the new copy. initViews has
        // already created a holder here, and onDestroy releases it.
        if (savedInstanceState != null) {
            ActivityUtils.gotoModel(context, NearbyMileageResultActivity.class, getIntent().getExtras());
            finish();
        } else {
            showLoadingDialog( );
            routePlanSearchHolder.searchDriveLine(startCity, endCity, policyState, noResultHandler);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the route planner before the base class tears the activity down.
        routePlanSearchHolder.destroy( );
        super.onDestroy();
    }

    @Override
    public void onUpdateUI(Object param, boolean flag) {
    }
}
