package com.zalvetix.townlaboursecurity.utils;

import android.graphics.Bitmap;

import java.io.File;

/** The same file helpers in the form of a Kotlin object (reached as FilesFunctions.INSTANCE). */
public final class FilesFunctions {
    public static final FilesFunctions INSTANCE = new FilesFunctions();

    private FilesFunctions() {
    }

    public Bitmap changeImageOrientation(String path, Bitmap bitmap) {
        return FileFunctions.mInstance.changeImageOrientation(path, bitmap);
    }

    public File createFileFromBitMap(Bitmap bitmap) {
        return FileFunctions.mInstance.createFileFromBitMap(bitmap);
    }
}
