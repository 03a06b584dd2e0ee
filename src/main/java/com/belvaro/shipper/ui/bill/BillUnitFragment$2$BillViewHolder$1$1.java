package com.belvaro.shipper.ui.bill;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import com.belvaro.common.utils.ImagePreviewHelper;
import com.belvaro.common.utils.UrlUtil;

/**
 * Preview mapper that routes each image url through UrlUtil.findWaybillUrlBy. For views without an
 * id it always returns null.
 */
public class BillUnitFragment$2$BillViewHolder$1$1 implements ImagePreviewHelper.BitmapMapper {
    public final BillUnitFragment$2$BillViewHolder$1 this$3;

    public BillUnitFragment$2$BillViewHolder$1$1(BillUnitFragment$2$BillViewHolder$1 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public String replaceBitmapUrl(int index, String rawUrl) {
        return UrlUtil.findWaybillUrlBy(rawUrl);
    }

    @Override
    public Bitmap getBitmapToImageViewWithoutId(View view, SparseArray<ImagePreviewHelper.BitmapHolder> bitmapHolders) {
        return null;
    }
}
