/*
 * Serves as a base dialog for subclasses. At construction it takes a layout id from the
 * constructor or from provideLayoutResId, inflates it, sizes and places the window from the scale
 * and gravity hooks, and hands the inflated view to onLayoutInflated. Callers store values with
 * putParam, and every show first passes the param map to renderDialog so a subclass can bind those
 * values to its views.
 */
package com.belvaro.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

import java.util.HashMap;

public class TemplateLayoutDialog extends Dialog {

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_CUSTOM = 1;

    /**
     * Entries persist across shows; nothing here clears them.
     */
    public final HashMap<String, Object> params = new HashMap<>();

    public TemplateLayoutDialog(Context context){
        this(context,true);
    }

    public TemplateLayoutDialog(Context context,boolean cancelEnable) {
        super(context, R.style.alert_dialog);
        // provideLayoutResId and onLayoutInflated run inside this constructor, before a subclass's
        // own field initialisers, so overrides must not rely on those fields.
        init(context, provideLayoutResId(), cancelEnable);
    }

    public TemplateLayoutDialog(Context context,@LayoutRes int layoutId, boolean cancelEnable) {
        super(context, R.style.alert_dialog);
        init(context, layoutId, cancelEnable);
    }

    private void init(Context context,@LayoutRes int layoutId, boolean cancelEnable) {

        // A layout id of 0 (STYLE_DEFAULT) skips both inflation and window sizing, leaving the
        // dialog without content.
        if (layoutId != STYLE_DEFAULT) {
            View contentView = ViewUtil.inflate(context, layoutId);
            setContentView(contentView);
            initDialogWindow(context);
            onLayoutInflated(contentView);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(cancelEnable);
    }

    public void onLayoutInflated(View contentView) {

    }

    @LayoutRes
    public int provideLayoutResId() {
        return STYLE_DEFAULT;
    }

    public float getXScaleSize(){
        return 0.75f;
    }

    public float getYScaleSize(){
        return 1f;
    }

    public int getWindowGravity(){
        return Gravity.CENTER;
    }

    public void initDialogWindow(Context context) {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float density = dm.density;
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            WindowManager.LayoutParams wlps = dialogWindow.getAttributes();
            // On a 1080 by 1920 screen with the default scales the window becomes 810 wide and
            // 1920 high.
            wlps.width = (int) ((float) width * getXScaleSize());
            wlps.height = (int) ((float) height * getYScaleSize());
            // The gravity from getWindowGravity replaces the CENTER set above, so a subclass can
            // place the window elsewhere.
            wlps.gravity = getWindowGravity();
            dialogWindow.setAttributes(wlps);
        }
    }

    public final TemplateLayoutDialog putParam(String name, Object value){
        params.put(name,value);
        return this;
    }

    public final HashMap<String,Object> getParamMap(){
        return params;
    }

    public void renderDialog(HashMap<String,Object> params){}

    public final Object getParam(String name){
        return params.get(name);
    }

    @Override
    public final void show() {
        renderDialog(params);
        super.show();
    }
}
