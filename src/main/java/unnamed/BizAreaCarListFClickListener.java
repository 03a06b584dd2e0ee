/*
 * Routes a view click to the car list activity's search toggle, handing over the clicked view;
 * every click calls the toggle again.
 */
package unnamed;

import android.view.View;

import com.belvaro.shipper.ui.bizarea.BizAreaCarListActivity;

public final class BizAreaCarListFClickListener implements View.OnClickListener {
    private final BizAreaCarListActivity activity;

    public BizAreaCarListFClickListener(BizAreaCarListActivity bizAreaCarListActivity) {
        this.activity = bizAreaCarListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.toggleSearch(view);
    }
}
