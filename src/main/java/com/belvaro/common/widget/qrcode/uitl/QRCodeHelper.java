/*
 * Turns strings into black-and-white QR bitmaps with ZXing and reads QR bitmaps back into results.
 * makeDefaultParam builds the encode hints that the two-argument createQRCode passes on: error
 * correction Q, UTF-8 and a one-module margin. The three-argument createQRCode encodes the text
 * into a square BitMatrix and paints each module as one opaque black or white pixel. decodeQRImage
 * wraps a bitmap as a luminance source, binarizes it and decodes it with a UTF-8 hint, returning
 * null if any step throws.
 */
package com.belvaro.common.widget.qrcode.uitl;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.yzq.zxinglibrary.decode.BitmapLuminanceSource;

import java.util.Hashtable;

public class QRCodeHelper {

    public static final int DEFAULT_QRCODE_WIDTH = 100;
    public static final String CHARSET = "utf-8";
    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_WHITE = 0xFFFFFFFF;

    public static Hashtable<EncodeHintType, Object> makeDefaultParam(){
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
        hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
        hashtable.put(EncodeHintType.CHARACTER_SET, CHARSET);
        // The quiet zone around the code is one module wide.
        hashtable.put(EncodeHintType.MARGIN, 1);
        return hashtable;
    }

    public static Bitmap createQRCode(String content, int width, Hashtable<EncodeHintType, Object> hashtable) throws WriterException {

        // Zero or a negative width falls back to 100, and the height copies the width so the code
        // is square.
        if (width <= 0) width = DEFAULT_QRCODE_WIDTH;
        int height = width;
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, width, height, hashtable);
        // the encoded matrix may differ in size from the requested one
        width = bitMatrix.getWidth();
        height = bitMatrix.getHeight();
        // Pixels are stored row by row at index y * width + x. For a 25 by 25 matrix that makes
        // 625 entries, and module (3, 2) lands at 2 * 25 + 3 = 53.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y))
                    pixels[y * width + x] = 0xff000000;
                else
                    pixels[y * width + x] = 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals the width because the rows in the array are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap createQRCode(String str, int width) throws WriterException {
        if(width <= 0) width = DEFAULT_QRCODE_WIDTH;
        return createQRCode(str, width, makeDefaultParam());
    }

    public static Result decodeQRImage(Bitmap bitmap){
        Result result = null;
        // Capacity 2 is enough for the single character-set hint.
        Hashtable<DecodeHintType, String> hashtable = new Hashtable<>(2);
        hashtable.put(DecodeHintType.CHARACTER_SET, CHARSET);
        try{
            BitmapLuminanceSource source = new BitmapLuminanceSource(bitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hashtable);
            // decodeWithState keeps the hints set just above, which a plain decode call would
            // reset.
            result = multiFormatReader.decodeWithState(binaryBitmap);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return result;
    }
}
