/*
 * Builds bitmaps for display: a black-and-white QR code of a given size, a bitmap copy of any
 * drawable, and a copy of a bitmap with an icon drawn over its centre. Level H error correction
 * keeps the QR code readable when the watermark method covers its centre.
 */
package com.solmefen.clerk.utils.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Collections;

/**
 * 图片工具：二维码、Drawable 转 Bitmap、居中水印
 */
public class BitmapUtil {

    /**
     * 内容的二维码，黑白两色；最高纠错级别，中央可盖图标
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
        } catch (WriterException e) {
            // Content that cannot be encoded, for instance text too long for a QR code, gives
            // null, so callers must check the result.
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Fills pixels row by row: pixel (x, y) goes to index y * width + x, so (3, 2) in
                // a 100-pixel-wide image is index 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        // Drawables with no intrinsic size, such as a plain colour, report -1, so each side is
        // clamped to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 在 src 中央画上 icon（宽为 src 的五分之一）
     */
    public static Bitmap createWatermarkBitmapCenter(Bitmap src, Bitmap icon) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        // Example: a 500 by 400 source gets a 100 by 100 square at left 200, top 150. The icon is
        // scaled to that square whatever its own size.
        int side = src.getWidth() / 5;
        int left = (src.getWidth() - side) / 2;
        int top = (src.getHeight() - side) / 2;
        new Canvas(result).drawBitmap(icon, null, new Rect(left, top, left + side, top + side), null);
        return result;
    }
}
