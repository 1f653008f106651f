// Stand-in for the RSImageProcessing library: bitmap operations with android.graphics.
package com.rootsoft.imageprocessing;

import android.graphics.Bitmap;

public class RSImageProcessing {
    /** Nothing to prepare: the operations work on the bitmaps they are given. */
    public void Initialize() {
    }

    public Bitmap createScaledBitmap(Bitmap source, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(source, width, height, filter);
    }
}
