/*
 * Reads an image's pixel size without decoding its pixels, and scales a size to fit inside a
 * container while keeping its aspect ratio.
 */
package com.drabevik.photoframe.util;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Pair;

public class BitmapUtil {

    public static Pair<Integer, Integer> originalSizeOfImage(Resources resources, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeResource allocates no bitmap and returns null, filling only
        // outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, drawableId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * @return the size of the image scaled to fit inside the container, keeping its aspect ratio
     */
    public static Pair<Integer, Integer> getImageViewSizeBasedOnBitmapSize(Pair<Integer, Integer> container,
                                                                          Pair<Integer, Integer> image) {
        // The smaller of the two ratios makes the image fit on both axes. A 1000x800 container and
        // a 500x500 image give min(2.0, 1.6) = 1.6, which yields 800x800.
        float scale = Math.min((float) container.first / image.first, (float) container.second / image.second);
        return new Pair<>(Math.round(image.first * scale), Math.round(image.second * scale));
    }
}
