/*
 * An image view that shows a QR code for a string and redraws it only when the content or width
 * changes. Each update overload fills in the stored content, the stored width or the default
 * encode hints and hands off to the three-argument update. That method compares the arguments with
 * the fields, stores them and sets the bitmap built by QRCodeHelper. setContent only stores the
 * string, so a later update with that same string and width draws nothing.
 */
package com.belvaro.common.widget.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belvaro.common.widget.qrcode.uitl.QRCodeHelper;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Hashtable;

public class QRCodeView extends AppCompatImageView {

    /**
     * Requested side length in pixels; compared on every update so that an unchanged request is
     * skipped.
     */
    public int width = 200;
    public String content;

    public void setContent(String content) {
        this.content = content;
    }

    public void update(String content) {
        this.update(content, this.width);
    }

    public void update(int width) {
        this.update(this.content, width);
    }

    public void update(String content, Hashtable<EncodeHintType, Object> hashtable) {
        this.update(content, width, hashtable);
    }

    public QRCodeView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public void update(String content, int width) {
        this.update(content, width, QRCodeHelper.makeDefaultParam());
    }

    public void update(String content, int width, Hashtable<EncodeHintType, Object> hashtable) {
        // A null string is ignored and leaves the current image and fields as they are.
        if(content == null) return;
        // The hints are not part of this check, so new hints with the same content and width do
        // not redraw.
        if (this.width != width || !content.equals(this.content)){
            // The fields are stored before encoding, so after a WriterException the same arguments
            // count as unchanged on the next call.
            this.content = content;
            this.width = width;
            try {
                Bitmap bitmap = QRCodeHelper.createQRCode(this.content, this.width, hashtable);
                setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){

    }
}
