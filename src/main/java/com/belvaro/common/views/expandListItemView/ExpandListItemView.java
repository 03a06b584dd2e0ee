/*
 * Builds one list row from two inflated layouts stacked vertically: the row content, which is
 * always visible, and an optional action panel that starts hidden. init inflates both, lets the
 * IExpandListListener fill them and wire the action buttons, and makes a tap on the row toggle the
 * panel before the tap is reported. The panel hides again when any button wired through
 * FunctionView.bindListener is tapped. init clears the children first, so a recycled row can be
 * initialised again with new data.
 */
package com.belvaro.common.views.expandListItemView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 可展开的列表行:上面是行内容(ItemView),下面是默认收起的功能区(FunctionView)。
 * 点击行内容展开/收起功能区并回调 onItemViewClickListener;点击功能项后功能区收起。
 * 展开的是列表最后一行时,把列表滚到该行。
 */
public class ExpandListItemView<T> extends LinearLayout {

    /**
     * Set by init. The row click handler and toggleFunctionView read position, data, count and
     * listView from it when the tap happens, not when init runs.
     */
    public ExpandViewItemData<T> itemData;
    public IExpandListListener<T> listener;
    public ItemView itemView;
    /**
     * Stays null when init built no panel, because the layout id was not positive or the listener
     * hides the panel; toggleFunctionView then does nothing.
     */
    public FunctionView functionView;

    public ExpandListItemView(Context context) {
        super(context);
        // Vertical so that the panel sits directly under the row content.
        setOrientation(VERTICAL);
    }

    public void init(Context context, ExpandViewItemData<T> data, IExpandListListener<T> listener) {
        this.itemData = data;
        this.listener = listener;
        // Drops the views from any earlier init, so binding a recycled row again does not stack a
        // second row inside it.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated against this only to get matching layout params; attachToRoot is false, so the
        // addView below adds it exactly once.
        itemView = new ItemView(inflater.inflate(data.itemLayoutId, this, false));
        addView(itemView.getRootView());
        listener.bindItemViewData(itemView, data.position, data.data);
        itemView.getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs before the callback, so the listener already sees the panel in
                // its new state.
                toggleFunctionView();
                ExpandListItemView.this.listener.onItemViewClickListener(itemView, itemData.position, itemData.data);
            }
        });

        // A functionLayoutId of 0, or the default -1, means the row has no panel.
        if (data.functionLayoutId > 0 && !listener.isHiddenFunctionView()) {
            View functionRoot = inflater.inflate(data.functionLayoutId, this, false);
            functionView = new FunctionView(functionRoot);
            List<View> extraViews = listener.getFunctionItemViews(functionView);
            // Extra views are appended only when the panel root is a LinearLayout; for any other
            // root the returned list is ignored.
            if (extraViews != null && functionRoot instanceof LinearLayout) {
                for (View extra : extraViews) {
                    ((LinearLayout) functionRoot).addView(extra);
                }
            }
            // 先绑定功能项点击,再由 setFunctionView 调整(它可以替换个别功能项的点击)
            listener.initFunctionItemListener(functionView, data.position, data.data);
            listener.setFunctionView(functionView, data.position, data.data);
            // Kept hidden until the row is tapped.
            functionRoot.setVisibility(GONE);
            addView(functionRoot);
        }
    }

    public void toggleFunctionView() {
        if (functionView == null) {
            return;
        }
        final View functionRoot = functionView.getRootView();
        // A visible panel is only hidden; no scrolling happens on that path.
        if (functionRoot.getVisibility() == VISIBLE) {
            functionRoot.setVisibility(GONE);
            return;
        }
        functionRoot.setVisibility(VISIBLE);
        final ListView listView = itemData.listView;
        // Only the last row scrolls, for example position 9 when count is 10; any other row, or a
        // row with no listView, just shows its panel.
        if (listView != null && itemData.position == itemData.count - 1) {
            // Posted so the scroll runs after the panel that was just made visible has been laid
            // out.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Row positions leave out list headers, so the header count is added; with 2
                    // headers, row 9 scrolls to list position 11.
                    listView.smoothScrollToPosition(itemData.position + listView.getHeaderViewsCount());
                }
            });
        }
    }

    /** 行内容 */
    public static class ItemView {
        public View rootView;

        public ItemView(View rootView) {
            this.rootView = rootView;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Searches only inside this row and returns null when the id is not there.
         */
        public View getItemView(int id) {
            return rootView.findViewById(id);
        }

        public TextView getTextView(int id) {
            return (TextView) rootView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            TextView textView = getTextView(id);
            if (textView != null) {
                textView.setText(text);
            }
        }

        public void setTextColor(int id, int colorRes) {
            TextView textView = getTextView(id);
            if (textView != null) {
                // colorRes is a color resource id that is resolved as a ColorStateList, so a
                // selector resource also works here.
                textView.setTextColor(textView.getResources().getColorStateList(colorRes));
            }
        }
    }

    /** 功能区 */
    public static class FunctionView {
        public View rootView;

        public FunctionView(View rootView) {
            this.rootView = rootView;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Searches only inside the panel; the helpers below silently skip ids that are not found.
         */
        public View getFunctionView(int id) {
            return rootView.findViewById(id);
        }

        /** 点击功能项:先执行 listener,再收起功能区 */
        public void bindListener(int id, final View.OnClickListener listener) {
            View view = getFunctionView(id);
            if (view == null) {
                return;
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    // The panel hides after the listener returns, even if the listener changed the
                    // panel's contents.
                    rootView.setVisibility(GONE);
                }
            });
        }

        public void setFunctionViewEnable(int id, boolean enable) {
            View view = getFunctionView(id);
            if (view != null) {
                view.setEnabled(enable);
            }
        }

        public void showFunctionView(int id) {
            View view = getFunctionView(id);
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }

        /**
         * Uses GONE, so the other items in a LinearLayout panel close up the gap.
         */
        public void hindFunctionView(int id) {
            View view = getFunctionView(id);
            if (view != null) {
                view.setVisibility(GONE);
            }
        }

        public void setText(int id, String text) {
            View view = getFunctionView(id);
            // Does nothing when the id is missing or the view is not a TextView.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        /** colorRes 可以是颜色或颜色选择器(按 enabled 状态变色) */
        public void setTextColor(int id, int colorRes) {
            View view = getFunctionView(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(view.getResources().getColorStateList(colorRes));
            }
        }

        /** 功能项图标画在文字上方 */
        public void setFunctionItemImage(int id, int drawableRes) {
            View view = getFunctionView(id);
            if (view instanceof TextView) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            }
        }

        public void setFunctionItemImage(int id, String text, int drawableRes) {
            setText(id, text);
            setFunctionItemImage(id, drawableRes);
        }
    }
}
