/*
 * Routes a view click to the car list activity so it shows its check-status dialog, passing the
 * clicked view through unchanged.
 */
package unnamed;

import android.view.View;

import com.belvaro.shipper.ui.bizarea.BizAreaCarListActivity;

public final class BizAreaCarListDClickListener implements View.OnClickListener {
    private final BizAreaCarListActivity activity;

    public BizAreaCarListDClickListener(BizAreaCarListActivity bizAreaCarListActivity) {
        this.activity = bizAreaCarListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showCheckStatusDialog(view);
    }
}
