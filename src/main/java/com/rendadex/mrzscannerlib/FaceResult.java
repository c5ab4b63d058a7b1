package com.rendadex.mrzscannerlib;

import android.graphics.Bitmap;

/**
 * The images cut out of a passport: each is null when nothing was found.
 */
class FaceResult {
    Bitmap portrait;
    Bitmap signature;
    Bitmap fullImage;
}
