/*
 * Base for a view component that creates its own root view and fills it with RenderData; the final
 * loadView fixes the order provideView, then ViewInjector injection into this object, then the
 * initView hook, while subclasses implement renderData separately.
 */
package com.belvaro.shipper.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elmeno.ViewInjector;

public abstract class BasicDataRender<RenderData> {
  public View rootView;

  public abstract void renderData(Context mContext, RenderData data);

  public abstract View provideView(Context mContext, ViewGroup container);

  public final void loadView(Context mContext, ViewGroup container) {
    rootView = provideView(mContext, container);
    ViewInjector.inject(this, rootView);
    initView();
  }

  public void initView() {
  }

  public void executeFirstTask() {
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {

  }
}
