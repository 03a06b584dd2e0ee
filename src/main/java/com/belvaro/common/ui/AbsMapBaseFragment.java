/*
 * Base map fragment that inflates one layout split into header, body, footer and float containers
 * and fills each through an overridable hook. It also tracks whether the map has loaded and
 * whether the fragment is resumed. onCreateView wires the overlay adapter to this fragment and
 * runs onInit, then inflates and looks up all four containers. It calls the header, body, footer
 * and float hooks in that order and runs initViews last. The header, footer and float hooks
 * delegate to an optional IViewCreatorListener, while the body hook does nothing unless a subclass
 * overrides it.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.mapbase.core.OverlayAdapter;
import com.belvaro.common.mapbase.interfac.IViewCreatorListener;
import com.belvaro.common.mapbase.interfac.MapPreparedListener;
import com.belvaro.common.mapbase.interfac.OptionsHolderAdapter;
import com.belvaro.map.impl.R;

public abstract class AbsMapBaseFragment extends CommonAbstractBaseFragment implements OptionsHolderAdapter {

    /**
     * Set to true only by onMapLoaded and never reset here, so it stays true across pause and
     * resume.
     */
    public boolean mapPrepared = false;
    /**
     * Created with the fragment; onCreateView makes this fragment its draw listener before any
     * view exists.
     */
    public final OverlayAdapter mOverlayAdapter = new OverlayAdapter();
    public MapPreparedListener mapPreparedListener;
    public IViewCreatorListener viewCreatorListener;

    // 地图容器
    public ViewGroup fl_container_header;
    public ViewGroup fl_container_body;
    public ViewGroup fl_container_footer;
    public ViewGroup fl_container_float;
    public View mView;
    /**
     * True between onResume and onPause, false before the first resume.
     */
    public boolean running;

    public final OverlayAdapter getOverlayAdapter(){
        return mOverlayAdapter;
    }

    /**
     * 是否正在运行
     */
    public boolean getRunningFlag() {
        return running;
    }

    public boolean isMapPrepared(){
        return mapPrepared;
    }

    /**
     * Forwards to the one-argument form, so a subclass may override either; the saved state is
     * dropped unless this overload is overridden.
     */
    public void onCreateBodyView(ViewGroup container, Bundle savedInstanceState){
        onCreateBodyView(container);
    }

    public void onCreateBodyView(ViewGroup container){}

    /**
     * With no listener set, the container is left as inflated.
     */
    public void onCreateFloatView(ViewGroup container){
        if(viewCreatorListener != null){
            viewCreatorListener.onCreateFloatView(container);
        }
    }

    public void onCreateFooterView(ViewGroup container){
        if(viewCreatorListener != null){
            viewCreatorListener.onCreateFooterView(container);
        }
    }

    public void onCreateHeaderView(ViewGroup container) {
        if(viewCreatorListener != null){
            viewCreatorListener.onCreateHeaderView(container);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wired before inflation so overlay draw callbacks already reach this fragment during
        // onInit and the view hooks.
        mOverlayAdapter.setOptionsHolderDrawListener(this);
        onInit(context);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.fragment_sectioned_part_layout, container, false);

        fl_container_header = (ViewGroup) mView.findViewById(R.id.fl_container_header);
        fl_container_body = (ViewGroup) mView.findViewById(R.id.fl_container_body);
        fl_container_footer = (ViewGroup) mView.findViewById(R.id.fl_container_footer);
        fl_container_float = (ViewGroup) mView.findViewById(R.id.fl_container_float);

        // Order is header, body, footer, float; all containers are found first, so a hook may
        // touch any of them.
        onCreateHeaderView(fl_container_header);
        onCreateBodyView(fl_container_body, savedInstanceState);
        onCreateFooterView(fl_container_footer);
        onCreateFloatView(fl_container_float);

        // Runs after every hook, so subclasses can rely on populated containers inside initViews.
        initViews();

        return mView;


    }

    /**
     * 地图加载完毕，重写时请调用super()
     */
    public void onMapLoaded() {
        // The flag is set before the listener fires, so a listener that calls isMapPrepared
        // already sees true.
        mapPrepared = true;
        if (mapPreparedListener != null) {
            mapPreparedListener.onMapPrepared();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        running = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        running = true;
    }

    /**
     * 注册业务层的的绘制覆盖物适配器
     */
    public final void registerOverleyAdapter(OverlayAdapter overlayAdapter) {
        // Makes this fragment the draw listener of a business-layer adapter, the same way
        // mOverlayAdapter is wired in onCreateView.
        overlayAdapter.setOptionsHolderDrawListener(this);
    }

    /**
     * 刷新视图
     */
    public final void reloadFloatViewGroup() {
        // Reruns the header, footer and float hooks but not the body hook; called before
        // onCreateView, it passes null containers to them.
        onCreateHeaderView(fl_container_header);
        onCreateFooterView(fl_container_footer);
        onCreateFloatView(fl_container_float);
    }

    public void setHeaderViewVisibility(int visibility) {
        // Containers are null until onCreateView, so each visibility setter ignores calls made
        // before then.
        if (fl_container_header != null) {
            fl_container_header.setVisibility(visibility);
        }
    }

    public void setFooterViewVisibility(int visibility) {
        if (fl_container_footer != null) {
            fl_container_footer.setVisibility(visibility);
        }
    }

    public void setFloatViewVisibility(int visibility) {
        if (fl_container_float != null) {
            fl_container_float.setVisibility(visibility);
        }
    }

    public void setBodyViewVisibility(int visibility) {
        if (fl_container_body != null) {
            fl_container_body.setVisibility(visibility);
        }
    }

    public void setIViewCreatorListener(IViewCreatorListener viewCreatorListener) {
        this.viewCreatorListener = viewCreatorListener;
    }

    public void setMapPreparedListener(MapPreparedListener mapPreparedListener) {
        this.mapPreparedListener = mapPreparedListener;
    }

    /**
     * Default zoom, getZoomLevel and cleanMap do nothing, and getZoomLevel returns 0, unless a
     * map-specific subclass overrides them.
     */
    public void zoom(int zoom){

    }

    public float getZoomLevel(){

        return 0.0f;
    }

    public void cleanMap(){

    }
}
