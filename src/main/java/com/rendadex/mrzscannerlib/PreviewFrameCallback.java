/*
 * Forwards each camera preview frame to a handler as a message carrying the preview width, height
 * and raw bytes. The handler and message code are set through setHandler, and the preview size
 * comes from the configurator on every frame. Until both exist, frames are dropped with a debug
 * log.
 */
package com.rendadex.mrzscannerlib;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PreviewFrameCallback implements Camera.PreviewCallback {

    private static final String TAG = PreviewFrameCallback.class.getSimpleName();

    private final CameraConfigurator sizeProvider;
    private Handler handler;
    private int messageWhat;

    PreviewFrameCallback(CameraConfigurator sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    /**
     * Can be called again at any time to redirect frames; the next frame picks up the new target.
     */
    void setHandler(Handler previewHandler, int previewMessage) {
        this.handler = previewHandler;
        this.messageWhat = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = sizeProvider.getPreviewSize();
        // Copied to a local so a concurrent setHandler cannot change it between the null check and
        // the send.
        Handler thePreviewHandler = handler;
        if (cameraResolution != null && thePreviewHandler != null) {
            // arg1 is the preview width, arg2 the height and obj the frame bytes.
            Message message = thePreviewHandler.obtainMessage(messageWhat, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }

}
