/*
 * Makes a GridLayoutManager give full-width rows to positions the provider marks as non-default,
 * and a single span to all other positions. inject stores the provider and the manager and
 * installs this lookup on the manager; getSpanSize reads both fields, so inject must run before
 * any layout.
 */
package com.belvaro.shipper.adapter.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * 跨距适配器实现,GridLayoutManager场景有效
 *
 */
public class SpanSizeLookupImpl extends GridLayoutManager.SpanSizeLookup {

    public SpanSizeLookupProvider adapter = null;
    public GridLayoutManager layoutManager = null;

    /**
     * 如果存在除默认布局以外的其它布局样式则返回最大跨距(返回 1为正常)
     */
    @Override
    public int getSpanSize(int position) {

        // Example: with a span count of 3, a header whose provider returns false spans 3 columns,
        // while an item that returns true spans 1.
        boolean userDefault = adapter.useDefaultSpanSizeLookup(position);

        if (!userDefault) {
            return layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }

    /**
     * 注入,让适配器自动处理GridLayoutManager情况下特殊行布局,如header和footer
     *
     * @param adapter       自动处理多跨行布局的适配器
     * @param layoutManager 布局管理器
     */
    public void inject(SpanSizeLookupProvider adapter,
                       final GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;

        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(this);
        }
    }

    /**
     * 跨距适配器实现器
     */
    public interface SpanSizeLookupProvider {

        /**
         * 使用默认跨距适配方式,true跨距为1,false跨距为最大(根据布局样式获取)
         *
         * @param position
         * @return
         */
        boolean useDefaultSpanSizeLookup(int position);
    }

}
