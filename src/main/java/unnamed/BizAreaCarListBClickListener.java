/*
 * Routes a view click to the car list activity's search handling, passing the clicked view through
 * unchanged and keeping no state besides the activity.
 */
package unnamed;

import android.view.View;

import com.belvaro.shipper.ui.bizarea.BizAreaCarListActivity;

public final class BizAreaCarListBClickListener implements View.OnClickListener {
    private final BizAreaCarListActivity activity;

    public BizAreaCarListBClickListener(BizAreaCarListActivity bizAreaCarListActivity) {
        this.activity = bizAreaCarListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSearchClick(view);
    }
}
