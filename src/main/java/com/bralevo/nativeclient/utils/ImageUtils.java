/*
 * Decodes images from the app's assets folder into BitmapDrawables, downsampled and with a chosen
 * pixel format. It also builds a bitmap that shows the source with a vertically mirrored copy
 * below it, which fades out through a gradient alpha mask.
 */
package com.bralevo.nativeclient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bralevo.nativeclient.NativeClient;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Picks ARGB_8888 (keeps alpha) when the path contains ".png", otherwise RGB_565 (no alpha,
     * half the memory). inSampleSize 2 halves each dimension. An asset that can't be opened
     * becomes a RuntimeException.
     */
    public static Drawable parseDrawable(String path, int inSampleSize){
        InputStream is = null;
        try {
            is = NativeClient.app().getAssets().openFd(path).createInputStream();
        } catch (IOException e) {
            throw new RuntimeException("Resource with name " + path + " not found in assets folder");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = path.contains(".png") ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        // decodeStream returns null for data it can't decode, and the drawable is then built
        // around that null bitmap.
        Bitmap b = BitmapFactory.decodeStream(is, null, options);
        Utils.closeQuietly(is);
        BitmapDrawable bd = new BitmapDrawable(NativeClient.app().getResources(), b);

        return bd;
    }

    /**
     * Same decoding as parseDrawable, but the caller picks the pixel config instead of the ".png"
     * check.
     */
    public static Drawable parseDrawableWithConfig(String path, int inSampleSize, Bitmap.Config config){
        InputStream is = null;
        try {
            is = NativeClient.app().getAssets().openFd(path).createInputStream();
        } catch (IOException e) {
            throw new RuntimeException("Resource with name " + path + " not found in assets folder");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = config;

        Bitmap b = BitmapFactory.decodeStream(is, null, options);
        Utils.closeQuietly(is);
        Drawable bd = new BitmapDrawable(NativeClient.app().getResources(), b);

        return bd;
    }

    /**
     *
     * @param src original bitmap object
     * @param reflectionRatio height of resulting reflection expressed as
     * the fraction of the original bitmap height. (e.g. 0.5
     * reflects bottom half of the source bitmap)
     * @param startAlpha initial alpha of reflection
     */
    public static Bitmap createBitmapWithReflection(Bitmap src, float reflectionRatio, float startAlpha) {

        if (startAlpha < 0 || startAlpha > 1) {
            throw new IllegalArgumentException("start alpha must be between 0 and 1");
        }

        // Example: height 100 with ratio 0.5 gives 150, leaving 50 rows for the reflection.
        int resultHeight = (int)(src.getHeight() * (1 + reflectionRatio));

        Bitmap result = Bitmap.createBitmap(src.getWidth(), resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(src, 0, 0, null);

        Matrix flipMatrix = new Matrix();
        // Scale y by -1 to flip the image upside down.
        flipMatrix.preScale(1, -1);

        Bitmap srcReflected = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), flipMatrix, false);

        // The flipped copy starts right below the original; rows past resultHeight are clipped, so
        // only the flipped bottom part of the source shows.
        canvas.drawBitmap(srcReflected, 0, src.getHeight(), null);

        Paint linearGradientPaint = new Paint();

        // Example: startAlpha 0.5 gives 127, so startColor is 0x7FFFFFFF; endColor has alpha 0.
        int intStartAlpha = (int) ((startAlpha * 255));
        int startColor = ((intStartAlpha << 24) | 0x00FFFFFF);
        int endColor = 0x00FFFFFF;
        Shader shader = new LinearGradient(0, src.getHeight(), 0, resultHeight, startColor, endColor, Shader.TileMode.CLAMP);

        linearGradientPaint.setShader(shader);
        // DST_IN keeps what is already drawn, scaled by the gradient's alpha, so only the alpha
        // matters and the reflection fades from startAlpha to fully transparent.
        linearGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Covers only the reflection area, so the original on top keeps full opacity.
        canvas.drawRect(0, src.getHeight(), src.getWidth(), resultHeight, linearGradientPaint);

        return result;
    }
}
