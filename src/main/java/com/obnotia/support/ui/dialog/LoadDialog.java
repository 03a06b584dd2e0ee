/*
 * Shows a centered loading dialog built from the dialog_load layout. show creates the AlertDialog
 * on first use and reuses it afterwards; cancel dismisses it without discarding it, and isShow
 * reports false until the first show.
 */
package com.obnotia.support.ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.utils.UiUtils;

public class LoadDialog{
	public Context context ;
	public AlertDialog dialog;

    public LoadDialog(Context context) {
        this.context = context;
    }
    public void cancel(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    public boolean isShow(){
        if(dialog!=null){
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Sizes the window to the full display width with wrapped height and applies the gravity. It
     * converts y from dp to pixels via UiUtils.dip2px and sets an animation style only when
     * animation is not 0. show passes CENTER, 0 and 0, so the offset is 0 pixels and the default
     * animation stays.
     */
    public void setDailogPosition(Context context, AlertDialog dialog, View view, int gravity, int y, int animation) {
        Window win = dialog.getWindow();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point outSize = new Point();
        display.getSize(outSize);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = outSize.x;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(gravity);
        params.y = UiUtils.dip2px(context,y);
        if (animation != 0) {
            win.setWindowAnimations(animation);
        }
        win.setAttributes(params);
        win.setContentView(view);
    }


	public void show(){


		if(dialog==null){

			dialog = new AlertDialog.Builder(context,R.style.transparent_dialog).create() ;

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null);

			dialog.setView(view);

            setDailogPosition(context, dialog,
                    view, Gravity.CENTER, 0, 0);
			dialog.setCancelable(true);
		}

		dialog.show();

	}

}
