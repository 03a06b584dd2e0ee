/*
 * Click listener whose onClick ignores every click.
 */
package com.belvaro.common.interfaces;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        //self do nothing
    }
}
