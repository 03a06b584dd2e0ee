/*
 * Finds views by resource name inside an Activity or a root View, converting names to ids through
 * ResMapping. Found views are cached by name in viewCache. Child views searched under a named
 * parent are cached by the (parent, child) pair, so repeated lookups on the same finder skip the
 * search.
 */
package com.elmeno.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.elmeno.Constant;
import com.elmeno.view.utils.DoubleKeyValueMap;
import com.elmeno.view.utils.StringUitls;

import java.util.concurrent.ConcurrentHashMap;

public class ViewFinder {

    public final DoubleKeyValueMap<String, String, View> parentChildViews =
            new DoubleKeyValueMap<String, String, View>();
    public final ConcurrentHashMap<String, View> viewCache =
            new ConcurrentHashMap<String, View>();
    /**
     * When both activity and view are set, activity wins in lookups and in getContext; each
     * constructor sets only one.
     */
    public Activity activity;
    public View view;

    public ViewFinder(View view) {
        this.view = view;
    }


    public ViewFinder(Activity activity) {
        this.activity = activity;
    }


    /**
     * Returns the cached view if present. A view that is not found is not cached, so each later
     * call searches again; with neither an activity nor a view set, this returns null.
     */
    public View findViewById(String id) {

        View view = viewCache.get(id);
        if (view == null) {
            if (activity != null) {
                int viewId = ResMapping.getIdResId(activity, id);
                view = activity.findViewById(viewId);
                if (view != null) {
                    viewCache.put(id, view);
                } else if(Constant._Debug) {
                    Log.e(Constant.MODEL_NAME,"can not find view with id="+id);
                }
            } else if (this.view != null) {
                int viewId = ResMapping.getIdResId(this.view.getContext(), id);
                view = this.view.findViewById(viewId);
                if (view != null) {
                    viewCache.put(id, view);
                } else if(Constant._Debug){
                    Log.e(Constant.MODEL_NAME,"can not find view with id="+id);
                }
            }
        }
        return view;
    }


    public View findViewByInfo(ViewInjectInfo info) {
        return findViewById((String) info.value, (String) info.parentId);
    }


    /**
     * With an empty id or an empty pid this is a plain lookup by id. Otherwise the child is
     * searched inside the parent; if the parent itself is not found, it falls back to a lookup of
     * id across the whole root. Either result is cached under the (pid, id) pair.
     */
    public View findViewById(String id, String pid) {
        boolean isRange = StringUitls.isNotEmpty(id);
        boolean hasParent = StringUitls.isNotEmpty(pid);

        View view;
        if (!isRange || !hasParent) {
            view = findViewById(id);
        } else {
            view = parentChildViews.get(pid, id);
            if (view == null) {
                View pView = findViewById(pid);
                if (pView != null) {
                    int viewId = ResMapping.getIdResId(pView.getContext(), id);
                    view = pView.findViewById(viewId);
                    if (view != null) {
                        parentChildViews.put(pid, id, view);
                    } else if(Constant._Debug){
                        Log.e(Constant.MODEL_NAME,"can not find FromP view with id="+id);
                    }
                } else {
                    view = findViewById(id);
                    if (view != null) {
                        parentChildViews.put(pid, id, view);
                    } else if(Constant._Debug){
                        Log.e(Constant.MODEL_NAME,"can not find FromPNull view with id="+id);
                    }
                }
            }
        }
        return view;
    }

    public Context getContext(){
        if(activity!=null){
            return activity;
        }else if(view!=null){
            return view.getContext();
        }
        return null;
    }
}
