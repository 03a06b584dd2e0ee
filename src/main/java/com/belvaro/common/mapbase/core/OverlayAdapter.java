/*
 * Keeps the holder list for one map and turns holders into drawn overlays through a pluggable
 * OptionsHolderAdapter, which receives each holder to draw. Holders are registered first, which
 * sets their cached flag, and drawn later. They can be drawn singly, as a list, or all together by
 * render. Nothing is drawn until a draw listener is set. Adds, removal, clearing and full passes
 * lock on the holder list itself.
 */
package com.belvaro.common.mapbase.core;

import com.belvaro.common.mapbase.interfac.OptionsHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class OverlayAdapter {
    public final List<AbsOverlayOptionsHolder> holders =new ArrayList<>();
    public OptionsHolderAdapter drawListener;

    /**
     * 添加一个optionholder，不绘制
     */
    public AbsOverlayOptionsHolder addBaseOptionsHolder(AbsOverlayOptionsHolder optionsHolder){
        return addBaseOptionsHolder(optionsHolder,false);
    }
    /**
     * With check true, a holder whose status is already cached is skipped. With check false it is
     * appended even if already present, so the list can then hold the same holder twice.
     */
    public AbsOverlayOptionsHolder addBaseOptionsHolder(AbsOverlayOptionsHolder optionsHolder,boolean check){
        if(optionsHolder!=null) {
            if(!check||!optionsHolder.getStatus().isCached()) {
                synchronized (holders) {
                    holders.add(optionsHolder);
                    optionsHolder.getStatus().setCached(true);
                }
            }
        }
        return optionsHolder;
    }

    public List<AbsOverlayOptionsHolder> addBaseOptionsHolder(List<AbsOverlayOptionsHolder> optionsHolderList){
        return addBaseOptionsHolder(optionsHolderList,false);
    }
    public List<AbsOverlayOptionsHolder> addBaseOptionsHolder(List<AbsOverlayOptionsHolder> optionsHolderList,boolean check){
        if(optionsHolderList!=null) {
            synchronized (holders) {
                for (AbsOverlayOptionsHolder optionsHolder : optionsHolderList) {
                    if(!check||!optionsHolder.getStatus().isCached()) {
                        holders.add(optionsHolder);
                        optionsHolder.getStatus().setCached(true);
                    }
                }
            }
        }
        return optionsHolderList;
    }

    public AbsOverlayOptionsHolder drawBaseOptionsHolder(AbsOverlayOptionsHolder holder){
        addBaseOptionsHolder(holder);
        return drawHolder(holder);
    }
    private AbsOverlayOptionsHolder drawHolder(AbsOverlayOptionsHolder holder){
        return drawHolder(holder,false);
    }
    public AbsOverlayOptionsHolder reDrawOverlayOptionsHolder(AbsOverlayOptionsHolder holder){
        return drawHolder(holder,true);
    }
    /**
     * Dropped holders only lose any existing overlay. Undrawn holders are passed to the listener.
     * Drawn holders are removed and passed again only when forced, dirty or flagged for redraw,
     * after which dirty is cleared. For example, a drawn holder with dirty false, redraw flag
     * false and force false is left as it is. A null holder or missing listener returns the holder
     * unchanged.
     */
    private AbsOverlayOptionsHolder drawHolder(AbsOverlayOptionsHolder holder,boolean force){
        if(holder!=null&&drawListener!=null) {
            OverlayOptionsStatus status=holder.getStatus();
            if(status.isDropped()){
                if(holder.isAlreadyDrawed()){
                    holder.removeOverlay();
                }
            }else{
                if(holder.isAlreadyDrawed()){
                    if(force||status.isDirty()||status.needsRedraw()){
                        holder.removeOverlay();
                        drawListener.adapter(holder);
                        status.markClean();
                    }
                }else{
                    drawListener.adapter(holder);
                }
            }
            // Set after any removal above, which clears the link.
            holder.attachToAdapter(this);
        }
        return holder;
    }
    public List<AbsOverlayOptionsHolder> drawBaseOptionsHolder(List<AbsOverlayOptionsHolder> optionsHolderList){
        addBaseOptionsHolder(optionsHolderList);
        if(optionsHolderList!=null) {
            synchronized (holders) {
                for (AbsOverlayOptionsHolder optionsHolder : optionsHolderList) {
                    drawHolder(optionsHolder);
                }
            }
        }
        return  optionsHolderList;
    }

    public void setOptionsHolderDrawListener(OptionsHolderAdapter l){
        this.drawListener=l;
    }

    /**
     * Returns a new list of the current entries, so changing it does not alter the adapter's own
     * list.
     */
    public List<AbsOverlayOptionsHolder> getOverlayOptions(){
        return new ArrayList<>(holders);
    }

    /**
     * Draws without force, so only dropped, undrawn, dirty or redraw-flagged holders change.
     */
    public void render(){
        synchronized (holders) {
            for (AbsOverlayOptionsHolder holder : holders) {
                drawHolder(holder);
            }
        }
    }
    /**
     * 清屏
     */
    public void clean() {
        synchronized (holders) {
            // Clearing cached lets a later check-mode add register these holders again.
            // removeOverlay also detaches each holder from this adapter.
            for (AbsOverlayOptionsHolder holder : holders) {
                holder.getStatus().setCached(false);
                holder.removeOverlay();
            }
            holders.clear();
        }
    }

    /**
     * 从地图上删除指定marker
     */
    public AbsOverlayOptionsHolder remove(AbsOverlayOptionsHolder optionsHolder) {

        if(optionsHolder != null){
            synchronized (holders) {
                optionsHolder.getStatus().setCached(false);
                holders.remove(optionsHolder);
            }
            // The overlay is removed outside the lock, after the holder has left the list.
            optionsHolder.removeOverlay();
        }

        return optionsHolder;
    }

}
