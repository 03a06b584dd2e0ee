/*
 * Turns a text string into a QR code bitmap with the app icon painted over its centre, and writes
 * it as a PNG into a fixed external-storage directory. generateQRCode drives the whole path. It
 * checks storage and content, removes any earlier file of the same name, and encrypts the content
 * with TDESDigestUtils. It then loads the icon, calls createQRCodeBitmap and hands the result to
 * saveBitmapToSdcard. The static directory and colour fields are shared by all three methods and
 * read on every call.
 */
package com.belvaro.shipper.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Hashtable;

public class QRCodeService {

    /**
     * Half the side of the logo window in pixels. The window spans centre minus 19 to centre plus
     * 19 on each axis, 39 pixels in all.
     */
    public static final int logoSize = 20;
    /**
     * Evaluated once at class load. Both the save and the pre-delete in generateQRCode resolve
     * files against this directory.
     */
    public static String qrCodeDir = Environment.getExternalStorageDirectory() + "/FKH/qrcode/";
    /**
     * Not final, so assigning a new value changes every bitmap built afterwards.
     */
    public static int blackColor = Color.BLACK;
    public static int whiteColor = Color.WHITE;

    /**
     * 生成二维码图片
     *
     * @param content 内容，根据此内容生成二维码
     * @param logoBitmap 二维码中间的图标
     * @return 二维码图片
     * @throws WriterException
     */
    public static Bitmap createQRCodeBitmap(String content, Bitmap logoBitmap) throws WriterException {
        logoBitmap = ImageUtils.zoomBitmap(logoBitmap, logoSize);
        // 配置参数
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // Level H keeps the most redundancy, so the code can still be decoded while its centre is
        // covered by the logo.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Quiet zone of one module around the symbol.
        hst.put(EncodeHintType.MARGIN, 1);
        /* 生成二维码矩阵信息 */
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, 300, 300, hst);
        // ZXing stretches the matrix to at least the requested 300 by 300, so width and height are
        // normally 300.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 中心位置
        int centerX = width / 2;
        // With a 300-pixel matrix the centre is (150, 150).
        int centerY = height / 2;
        // 像素数组
        int[] pixelsArr = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // With centre 150, columns 131 to 169 fall inside the window and map to logo
                // column x - 150 + 20, that is 1 to 39. Pixels outside the window take the matrix
                // module colour instead.
                if (x > centerX - logoSize && x < centerX + logoSize
                        && y > centerY - logoSize && y < centerY + logoSize) {
                    pixelsArr[y * width + x] = logoBitmap.getPixel(x - centerX + logoSize, y - centerY + logoSize);
                } else if (matrix.get(x, y)) {
                    pixelsArr[y * width + x] = blackColor;
                } else {
                    pixelsArr[y * width + x] = whiteColor;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because pixelsArr was filled row-major at y * width + x.
        bitmap.setPixels(pixelsArr, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 将图片以PNG格式保存到SD卡的二维码目录
     *
     * @param fileName 文件名
     * @param bitmap   图片
     * @return 文件是否存在
     */
    public static boolean saveBitmapToSdcard(String fileName, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        File file = FileUtils.createSDFile(baos.toByteArray(), qrCodeDir, fileName);
        // Reports only whether the file exists afterwards, not whether the written bytes are
        // complete.
        if (file.exists())
            return true;
        return false;
    }

    /**
     * 加密内容，生成带应用图标的二维码并保存到SD卡
     *
     * @param fileName 文件名
     * @param content  内容
     */
    public static void generateQRCode(Context cxt, String fileName, String content) {
        // With no storage or empty content the method returns quietly and writes no file.
        if (!FileUtils.hasSdcard()) return;

        if (!StringUtils.isNotEmpty(content)) return;

        // Deleting first means that a failure further down leaves no stale code under this name.
        File f = new File(qrCodeDir, fileName);
        if (f.exists())
            f.delete();

        try {
            // The QR code carries the encrypted text rather than the raw content, so a reader
            // needs the same key to recover it.
            content = TDESDigestUtils.encrypt("YOUR_TDES_KEY", content);
            Bitmap logoBitmap = BitmapFactory
                    .decodeResource(cxt.getResources(),
                            FkhApplicationHolder.getFkhApplication().getAppIcon());
            Bitmap qrcodeBitmap = createQRCodeBitmap(new String(content.getBytes(), "UTF-8"), logoBitmap);
            saveBitmapToSdcard(fileName, qrcodeBitmap);
        } catch (Exception e) {
            // Any failure in encryption, decoding, encoding or writing is logged and swallowed.
            // The caller gets no signal, and the boolean from saveBitmapToSdcard is also ignored.
            Log.e("FKH", ">>> generate qrcode failed! e: " + e.getLocalizedMessage());
        }
    }

}
