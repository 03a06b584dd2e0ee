/*
 * Builds an information dialog that lists key/value rows under an optional title. Every
 * constructor applies the alert_dialog style, records the context and runs one of two layout
 * initialisers. Both initialisers inflate the same layout, size the window to 90% of screen width
 * with either 75% of screen height or a wrapped height, cache the title, content container,
 * divider and close views, and make a tap on the main view or the close image dismiss the dialog.
 * showDialog then fills the cached views from a list of beans and shows the window, while
 * showUserView swaps in a caller's view instead.
 */
package com.belvaro.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.viewentity.KeyValueItemBean;
import com.belvaro.commonlib.R;

import java.util.List;

public class ShowInfoDialog extends Dialog {
    /**
     * Cached from the inflated layout by the initialisers, so it stays null until one of them has
     * run; every constructor runs one.
     */
    public TextView    titleView;

    public Context context;

    public LinearLayout contentView;

    public View line5;

    public View mainView;

    public ImageView closeImage;

    /**
     * Horizontal padding in pixels given to each value text. It is only read when showDialog
     * inflates rows, and a value of 0 or less leaves the item layout's own padding.
     */
    public int contextPaddingLeft;

    /**
     *   创建一个显示信息的对话框
     * @param context
     * @param height
     * 1：高度自适应
     * 其他：充满高度
     */
    public ShowInfoDialog(@NonNull Context context,int height)
    {
        super(context, R.style.alert_dialog);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        this.context = context;
        // A height of exactly 1 wraps the content; any other value, including 0, gives the fixed
        // 75% height.
        if (height == 1){
            initWrapHeightLayout();
        }else{
            initFullHeightLayout();
        }
    }

    /**
     * Always uses the full-height layout; cancelEnable controls both cancelling with the back key
     * and cancelling on an outside touch.
     */
    public ShowInfoDialog(@NonNull Context context,boolean cancelEnable){
        super(context, R.style.alert_dialog);

        this.setCanceledOnTouchOutside(cancelEnable);
        this.setCancelable(cancelEnable);

        this.context = context;

        initFullHeightLayout();
    }

    public ShowInfoDialog(@NonNull Context context){

        super(context, R.style.alert_dialog);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        this.context = context;
        initFullHeightLayout();
    }

    /**
     * Sizes the window from the screen's pixel metrics: a 1080 by 1920 display gives a window 972
     * wide and 1440 high, with the casts truncating any fraction.
     */
    private void initFullHeightLayout(){
        // The layout is installed before the window is sized and before the findViewById calls,
        // which would return null for views not yet in the dialog.
        setContentView(R.layout.show_info_dialog_view);

        DisplayMetrics    dm     = context.getResources().getDisplayMetrics();
        int               width  = dm.widthPixels;
        int               height = dm.heightPixels;

        Window         dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.width  = (int) (width * 0.9);
        p.height = (int) (height * 0.75);

        dialogWindow.setAttributes(p);

        titleView       = (TextView) this.findViewById(R.id.title);
        contentView     = (LinearLayout) this.findViewById(R.id.contentView);
        line5           = this.findViewById(R.id.line5);
        mainView        = this.findViewById(R.id.mainView);
        closeImage      = (ImageView) this.findViewById(R.id.closeImage);

        // Any tap on the main view closes the dialog, not only a tap on the close image.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Same steps as the full-height initialiser except that the window height is WRAP_CONTENT, so
     * the dialog grows with its rows; the width is still 90% of the screen.
     */
    private void initWrapHeightLayout(){
        setContentView(R.layout.show_info_dialog_view);

        DisplayMetrics    dm     = context.getResources().getDisplayMetrics();
        int               width  = dm.widthPixels;
        int               height = dm.heightPixels;

        Window         dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.width  = (int) (width * 0.9);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(p);

        titleView       = (TextView) this.findViewById(R.id.title);
        contentView     = (LinearLayout) this.findViewById(R.id.contentView);
        line5           = this.findViewById(R.id.line5);
        mainView        = this.findViewById(R.id.mainView);
        closeImage      = (ImageView) this.findViewById(R.id.closeImage);

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Only affects rows inflated by later showDialog calls; rows already added keep their padding.
     */
    public void setContextPaddingLeft(int paddingLeft){
        this.contextPaddingLeft = paddingLeft;
    }

    /**
     * Replaces the whole dialog content. The cached title and container fields still refer to the
     * views of the earlier layout, so later showDialog calls update views that are no longer
     * displayed.
     */
    public void setContextView(View contextView){
        this.setContentView(contextView);
    }

    /**
     * The given gravity is OR-ed with CENTER_VERTICAL, so callers pass only the horizontal part,
     * for example Gravity.LEFT.
     */
    public void setTitleGriy(int gravity){
        titleView.setGravity(Gravity.CENTER_VERTICAL|gravity);
    }

    /**
     * The single-argument setTextSize reads the value as scaled pixels (sp).
     */
    public void setTitleTextSize(int titleTextSize){
        titleView.setTextSize(titleTextSize);
    }

    /**
     * Only makes the close image visible; nothing here hides it again.
     */
    public void showColosImage(){
        closeImage.setVisibility(View.VISIBLE);
    }

    public void showDialog(String title, List<KeyValueItemBean> keyValueItemBeanList)
    {
        showDialog(title, keyValueItemBeanList, false);
    }

    /**
     * Replaces the content with the caller's view and resizes the window to full width and wrapped
     * height before showing; the cached fields keep pointing at the old layout.
     */
    public void showUserView(View v){
        setContentView(v);

        Window         dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(p);

        this.show();
    }

    /**
     * Rows are appended to whatever contentView already holds, so calling this twice on one dialog
     * shows both lists. The list must not be null, because the loop iterates it directly.
     */
    public void showDialog(String title, List<KeyValueItemBean> keyValueItemBeanList, boolean isShowLine){

        // isShowLine reveals the divider under the title here and one divider per row further
        // below.
        if (isShowLine)
        {
            line5.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);

        // When StringUtils.isNotBlank rejects the title, the title view is set to GONE and takes
        // no space.
        titleView.setVisibility(StringUtils.isNotBlank(title) ? View.VISIBLE : View.GONE);

        for (KeyValueItemBean bean : keyValueItemBeanList)
        {
            // Inflated with no parent, so each row is added to contentView with default
            // LinearLayout params rather than the root attributes of the item layout.
            View view = LayoutInflater.from(context).inflate(R.layout.show_info_dialog_view_item, null);
            View line100 = view.findViewById(R.id.line100);
            if (isShowLine)
            {
                line100.setVisibility(View.VISIBLE);
            }
            TextView key          = (TextView) view.findViewById(R.id.title);
            TextView value        = (TextView) view.findViewById(R.id.content);

            if (contextPaddingLeft > 0){
                value.setPadding(contextPaddingLeft,0,contextPaddingLeft,0);
            }

            // A null or empty key hides the key view so the value fills the row alone; the value
            // text is set even when it is null or empty.
            if (!TextUtils.isEmpty(bean.getTitle()))
            {
                key.setText(bean.getTitle());
            }
            else
            {
                key.setVisibility(View.GONE);
            }

            value.setText(bean.getContent());

            contentView.addView(view);
        }

        // show is called on every showDialog call, even if the dialog is already showing.
        this.show();
    }

}
