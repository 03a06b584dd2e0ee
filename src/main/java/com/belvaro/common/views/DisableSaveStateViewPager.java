/*
 * A ViewPager that, on restore, unwraps its own saved state and forwards only the inner base View
 * state, so a saved page position is not reapplied.
 */
package com.belvaro.common.views;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DisableSaveStateViewPager extends ViewPager {
    public DisableSaveStateViewPager(Context context) {
        super(context);
    }

    public DisableSaveStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only ViewPager's own SavedState is unwrapped. Any other Parcelable is passed through
        // unchanged below.
        if (state instanceof SavedState) {
            Parcelable parcelable = ((SavedState) state).getSuperState();
            super.onRestoreInstanceState(parcelable);
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
