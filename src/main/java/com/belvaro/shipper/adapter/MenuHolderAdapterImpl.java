/*
 * Base adapter whose every row view is an ItemExpandMenu, with subclasses supplying the menu setup
 * and the row content. instanceView builds the menu and lets the subclass initialise it. The
 * subclass's MenuViewContainer then casts that view back and, in registerClickListener, joins it
 * to the adapter's single shared container. bindData runs for each item, re-preparing the menu and
 * content for that item's data.
 */
package com.belvaro.shipper.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.adapterlib.ViewHolderAdapterImpl;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;

import java.util.List;

public abstract class MenuHolderAdapterImpl<T> extends ViewHolderAdapterImpl<T> {
    /**
     * Created once per adapter and given to every row's menu, so all rows share it.
     */
    public ItemExpandMenu.ItemExpandMenuContainer container;

    public MenuHolderAdapterImpl(Context context, List<T> items) {
        super(context, items);
        container = new ItemExpandMenu.ItemExpandMenuContainer();
    }

    public abstract void onInitItemExpandMenu(ItemExpandMenu mExpandMenu);

    @Override
    public abstract MenuHolderAdapterImpl<T>.MenuViewContainer<T> instanceViewContainer(View view);

    @Override
    public View instanceView(int position, ViewGroup parent) {
        ItemExpandMenu expandMenu = new ItemExpandMenu(mContext);
        // Subclass hook runs before the menu is returned as the row view.
        onInitItemExpandMenu(expandMenu);

        return expandMenu;
    }


    public abstract class MenuViewContainer<Data> extends ViewHolderAdapterImpl<T>.ViewContainer<Data> implements ItemExpandMenu.TouchEventInterceptor {
        public ItemExpandMenu mExpandMenu = null;

        public MenuViewContainer(View itemView) {
            super(itemView);
            // itemView must be the ItemExpandMenu made by instanceView, or this cast fails.
            mExpandMenu = (ItemExpandMenu) itemView;
        }

        @Override
        public final void bindData(final Data data) {
            mExpandMenu.reset();
            // Replaced on each bind so the listener captures this bind's data. onPrepareItemMenu
            // therefore runs now and again each time the menu is shown.
            mExpandMenu.setOnMenuShowListener(new ItemExpandMenu.OnMenuShowListener() {
                @Override
                public void onMenuHide(ItemExpandMenu expandMenu) {}

                @Override
                public void onMenuShow(ItemExpandMenu expandMenu) {
                    onPrepareItemMenu(expandMenu, data);
                }
            });
            onPrepareItemMenu(mExpandMenu, data);
            onPrepareItemContent(data);
        }

        public void onPrepareItemMenu(ItemExpandMenu mExpandMenu, Data data) {
        }

        public abstract void onPrepareItemContent(Data data);

        @Override
        public final void registerClickListener() {
            // Final so every row gets the shared container and this interceptor before the
            // subclass adds its own menu click listeners.
            mExpandMenu.setItemExpandMenuContainer(container);
            mExpandMenu.setTouchEventInterceptor(this);

            registerMenuItemClickListener(mExpandMenu);
        }

        public abstract void registerMenuItemClickListener(ItemExpandMenu expandMenu);

        @Override
        public int generalInterceptorCode() {
            return 0;
        }

        @Override
        public boolean interceptor(int code) {
            return false;
        }

        @Override
        public void onEventIntercepted(int code) {
            // With the default code of 0 and no interception, code 0 logs an error and any other
            // code logs at debug level.
            if (code == 0) {
                Log.e("fkh", "already intercepted the menu event!");
            } else {
                Log.d("fkh", "genera a new code menu event!");
            }
        }
    }

}
