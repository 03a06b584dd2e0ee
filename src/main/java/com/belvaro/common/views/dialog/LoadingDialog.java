/*
 * Keeps one shared loading dialog in static fields. showDialog builds and shows a new dialog only
 * when none is stored or the stored one is not showing, and every show overload ends there. hide
 * dismisses the dialog and forgets it.
 */
package com.belvaro.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.commonlib.R;

public class LoadingDialog {

    public static Dialog      dialog;
    public static TextView    messageView;

    /**
     * The back key can always cancel the dialog; isCancelable only controls dismissal by touching
     * outside. This replaces both static fields.
     */
    public static Dialog createDialog(Context context, String message,
                                      boolean isCancelable) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_loading, null);// 得到加载view
        messageView = (TextView) v.findViewById(R.id.tv_message);
        messageView.setText(message);
        dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return dialog;
    }

    /**
     * Exceptions from dismiss are swallowed, and dialog is set to null only after dismiss returns,
     * so a failed dismiss keeps the reference.
     */
    public static void hide() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    public static Dialog show(Context context) {
        return show(context, false);
    }

    public static Dialog show(Context context, String message) {
        return show(context, message, false);
    }

    public static Dialog show(Context context, int message) {
        // An unknown resource id throws here, outside showDialog's catch.
        String messageStr = context.getResources().getString(message);
        return show(context, messageStr, false);
    }

    public static Dialog show(Context context, String message,
                              boolean isCancelable) {
        return showDialog(context, message, isCancelable);
    }

    public static Dialog show(Context context, boolean isCancelable) {
        return showDialog(context, null, isCancelable);
    }

    public static Dialog showDialog(Context context, String message,
                                    boolean isCancelable) {
        try {
            // A dialog that is already showing is returned as it is, with its first message kept.
            if (dialog == null || !dialog.isShowing()) {
                dialog = createDialog(context, message, isCancelable);
                // With a null or empty message, the text view keeps the visibility that
                // view_loading gives it.
                if (!TextUtils.isEmpty(message)) {
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                    }
                }
                dialog.show();
            }
            return dialog;
        } catch (Exception e) {
    		// Any failure is logged and null is returned, so callers must handle a null result.
    		LogUtil.d("fkh"+e.toString());
            return null;
        }
    }
}
