/*
 * Binds each function-grid row (a FunctionModel) to its title and icon and wires a row-wide click
 * listener that forwards to the onModelClicked hook, logging anything it throws. After binding,
 * convert calls the onRenderModel hook so subclasses can adjust the row. Both hooks do nothing by
 * default. getFunctionInt and setItemEnabled are helpers for subclasses.
 */
package com.belvaro.shipper.ui.fragment.adapter;

import android.content.Context;
import android.view.View;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.service.FkhApplication;

import java.math.BigInteger;
import java.util.List;

public abstract class AbsFunctionAdapter extends CommonAdapter<FunctionModel> {
    public AbsFunctionAdapter(Context context, List<FunctionModel> datas, int itemResourceId) {
        super(context, datas, itemResourceId);
    }

    public void onRenderModel(ViewHolder holder, int position, FunctionModel model) {

    }

    public void onModelClicked(ViewHolder holder, View v, int position, FunctionModel model) {

    }

    /**
     * Reads the value from the shared application object, cast to FkhApplication.
     */
    public BigInteger getFunctionInt() {
        return ((FkhApplication) FkhApplicationHolder.getFkhApplication()).getFunctionInt();
    }

    /**
     * Toggles the title and the icon together so both views show the same enabled state.
     */
    public void setItemEnabled(ViewHolder holder, boolean enabled) {
        holder.getView(R.id.tv_function_title).setEnabled(enabled);
        holder.getView(R.id.iv_function_icon).setEnabled(enabled);
    }

    @Override
    public void convert(final ViewHolder holder, final FunctionModel model) {
        holder.setText(R.id.tv_function_title, model.getTitle());
        holder.setImageResource(R.id.iv_function_icon, model.getIcon());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so a
                // recycled row reports its current slot.
                int position = holder.getPosition();
                // Any Throwable from a subclass handler is logged and swallowed, so a failing
                // click never crashes the list.
                try {
                    AbsFunctionAdapter.this.onModelClicked(holder, v, position, model);
                } catch (Throwable e) {
                    LogUtil.e("" + e);
                }
            }
        });
        // Runs after the default binding and listener, so a subclass can override either one.
        onRenderModel(holder, holder.getPosition(), model);
    }
}
