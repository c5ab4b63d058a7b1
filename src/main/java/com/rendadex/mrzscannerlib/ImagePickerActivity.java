/*
 * Lets the user pick a gallery image and scans it once for an MRZ, reporting through a listener
 * held in a static field. start stores the listener and launches the activity, and onCreate opens
 * the image picker. onActivityResult hands a picked image to processImage, which decodes it,
 * undoes its EXIF rotation and scans it on a worker thread. Every path through onActivityResult
 * for this request code ends with the activity finishing on the main thread.
 */
package com.rendadex.mrzscannerlib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {
    /**
     * Request code that ties the picker result in onActivityResult back to the launch in onCreate.
     */
    public static final int RESULT_LOAD_IMG = 8888;
    /**
     * Static so the listener given to start reaches the new activity instance; a later start
     * call replaces it.
     */
    private static MRZScannerListener listener;

    static void start(Context context, MRZScannerListener listener) {
        ImagePickerActivity.listener = listener;
        // NEW_TASK lets start be called with a context that is not an activity.
        Intent intent = new Intent(context, ImagePickerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Decoding, EXIF reading and the native scan run on a new thread, so onActivityResult returns
     * without waiting for them.
     */
    private void processImage(final Intent intent, Context context) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Uri selectedImage = intent.getData();
                    ContentResolver contentResolver = context.getContentResolver();
                    Bitmap bitmap;
                    // try-with-resources closes the stream even if decoding throws; decodeStream
                    // returns null for undecodable data, and the later use of that null is caught
                    // below as a RuntimeException and reported as a failure.
                    try (InputStream in = contentResolver.openInputStream(selectedImage)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    // ExifInterface is built from a file path here, so the content URI is first
                    // resolved with getRealPath; an IOException while reading it is reported as a
                    // scan failure.
                    String imgPath = getRealPath(selectedImage, contentResolver);
                    ExifInterface ei = new ExifInterface(imgPath);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    // Only the three pure rotations are undone; normal, undefined and mirrored
                    // orientations leave the bitmap as decoded.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = ImageUtils.rotateBitmap(bitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = ImageUtils.rotateBitmap(bitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = ImageUtils.rotateBitmap(bitmap, 270);
                            break;
                    }

                    // No overlay is passed, so scanMrz draws nothing.
                    MRZCore mrzCore = new MRZCore(null, null, listener, context, ScannerType.SCANNER_TYPE_MRZ);
                    // Up to 16 attempts, alternating document detection on and off; scanBitmap
                    // reports failure itself when none succeeds, so the catch below only covers
                    // exceptions.
                    mrzCore.scanBitmap(bitmap, 16);
                } catch (IOException | RuntimeException e) {
                    // Failures are reported to the listener; the activity is finished either way.
                    MRZCore.notifyScanFailed(listener);
                }
                // Reached after a normal return or a caught exception; finish is posted to the
                // main looper because this runs on the worker thread.
                finishOnMainThread();
            }
        });
        thread.start();
    }

    /**
     * Reads the MediaStore DATA column of the first row; when the resolver returns no cursor, the
     * URI's own path is used, and the finally block closes the cursor on both return and
     * exception.
     */
    private static String getRealPath(Uri uri, ContentResolver contentResolver){
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
    }

    private void finishOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == RESULT_LOAD_IMG) {
            if (resultCode == RESULT_OK) {
                processImage(data, this);
            }else {
                // onActivityResult already runs on the main thread, so the listener is called
                // directly instead of through notifyScanFailed.
                listener.scanImageFailed();
                finishOnMainThread();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_picker_activity);

        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, RESULT_LOAD_IMG);
    }
}
