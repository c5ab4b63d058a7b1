/*
 * Copies every asset under the "tessdata" assets folder into a TesseractFiles/tessdata directory
 * in app-private storage and exposes that directory's path. init must run before getTessDataPath,
 * because init is what sets the base path. Each init overwrites existing copies.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class TessDataInstaller {
    /**
     * Set only by init and ends with a slash, so appending "tessdata" yields the directory path.
     */
    private static String basePath;

    static String getTessDataPath() {
        return basePath + "tessdata";
    }

    private static void copyTessData(Context context) {
        String[] tessDataFile = null;
        try {
            // The IOException catch wraps the whole loop, so a failure on one file stops the
            // copying of the remaining files.
            tessDataFile = context.getAssets().list("tessdata");
            if (tessDataFile != null) for (String tessData : tessDataFile) {
                String fileName = basePath + "tessdata/" + tessData;
                try (InputStream inputStream = context.getAssets().open("tessdata/" + tessData);
                     OutputStream outputStream = new FileOutputStream(fileName, false)) {
                    byte[] buff = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns 0 or -1.
                    while ((len = inputStream.read(buff)) > 0)
                        outputStream.write(buff, 0, len);
                }
            }
        } catch (IOException e) {
            Log.e("TESSERACT_HELPER", "Unable to copy files to tessdata " + e.toString());
        }
    }

    private static void ensureDirectory(String path) {
        File directory = new File(path);
        directory.setReadable(true);
        directory.setWritable(true);
        directory.mkdirs();
    }

    static void init(Context context) {
        basePath = context.getFilesDir().getAbsolutePath() + "/" + "TesseractFiles/";
        try {
            // The directory must exist before copyTessData opens files in it, or FileOutputStream
            // would throw.
            ensureDirectory(basePath + "tessdata");
        } catch (Exception e) {
            e.printStackTrace();
        }
        copyTessData(context);
    }
}
