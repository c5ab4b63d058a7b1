/*
 * Scans frames through the older android.hardware.Camera API by way of CameraController.
 * startCamera opens the device on the surface holder, records the sensor orientation and starts
 * the preview. Preview frames then arrive as messages on the handler built in the constructor.
 * processFrame turns each frame's raw YUV bytes into an OpenCV Mat on a new thread, rotates it and
 * passes it to MRZCore.scanFrame. MRZCore.scanState gates this path: stopPreview and closeCamera
 * set it to 1 so no new frame work starts, and startCamera or resumePreview reset it to 0 and
 * request frames again.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

class Camera1Scanner extends ScannerBase {
    private final CameraController cameraManager;
    /**
     * Handles preview-frame messages on the thread that built this scanner; a message's what must
     * match the code passed to requestPreviewFrame.
     */
    private final Handler handler;
    Camera1Scanner(Context context, SurfaceView surfaceView, ImageButton flashButton, MRZOverlay mrzOverlay, ImageView fullscreenPreview, MRZScannerListener scannerListener,  ScannerHost warningHandler, ScannerType scannerType) {
        super(context, scannerListener, surfaceView, flashButton, warningHandler, mrzOverlay, fullscreenPreview, scannerType);
        cameraManager = new CameraController(context);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // arg1 and arg2 carry the frame width and height, and obj carries the raw bytes.
                if (msg.what == 16161)
                    processFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
                return false;
            }
        });
    }

    private void processFrame(final byte[] data, final int width, final int height) {
        // MRZCore.lastResultCode counts frame workers still running. A frame is dropped when
        // threadCount workers are busy or when scanning is stopped (scanState 1).
        if (MRZCore.lastResultCode < MRZCore.threadCount && MRZCore.scanState != 1){
            synchronized (MRZCore.class) {
                MRZCore.lastResultCode++;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The buffer is a YUV 4:2:0 frame stored as one byte plane of height × 1.5
                    // rows. For example, 1280×720 gives a 1080×1280 Mat of 1,382,400 bytes.
                    Mat mat = new Mat(height + height / 2, width, CvType.CV_8UC1);
                    mat.put(0, 0, data);
                    Mat matRGBA = new Mat();
                    Imgproc.cvtColor(mat, matRGBA, 95, 3);
                    mat.release();
                    ImageUtils.rotateMat(matRGBA, ScannerUtils.getDisplayRotation(context), orientation);

                    // A surface view that measures 1×1 is reported to scanFrame as a fake view
                    // size.
                    boolean isViewSizeFake = surfaceView.getWidth() == 1 && surfaceView.getHeight() == 1;
                    core.scanFrame(matRGBA, isViewSizeFake);

                    matRGBA.release();

                    // The count drops only after the Mats are released, so a slot frees once the
                    // worker is finished with native memory.
                    synchronized (MRZCore.class) {
                        MRZCore.lastResultCode--;
                    }
                }
            }).start();
        }
    }

    @Override
    void startCamera(){
        CameraLogger.addLog("initCamera");
        try {
            cameraManager.open(surfaceView.getHolder());
        } catch (IOException e) {
            CameraLogger.addLog("openDriver error: " + e.getMessage());
            e.printStackTrace();
            return;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The sensor orientation of camera index 0 is stored here and used when rotating every
        // later frame.
        Camera.getCameraInfo(0, cameraInfo);
        orientation = cameraInfo.orientation;
        int rotation = ScannerUtils.getDisplayRotation(context);
        CameraLogger.addLog("rotation: " + rotation);
        cameraManager.setDisplayRotation( rotation );
        cameraManager.startPreview2();

        // A frame request is issued only when scanState shows the pipeline stopped; scanState is
        // then reset to 0.
        if( MRZCore.scanState == 1 ) {
            MRZCore.scanState = 0;
            cameraManager.requestPreviewFrame(handler, 16161);
        }

        if(!cameraManager.isSuitableCamera() && MRZCore.enableAutoRotate){
            warningHandler.warnIncompatibleCamera();
        }

        // Reapplies the current torch choice to the newly opened camera.
        setFlashState(core.scanning);
    }

    @Override
    void setFlashState( Boolean flashState ){
        core.scanning = flashState;
        cameraManager.setTorch(core.scanning);
        flashButton.setImageResource(flashState ? R.drawable.amrz_ic_flash_on : R.drawable.amrz_ic_ico_flash_off);
    }

    @Override
    void stopPreview() {
        // scanState 1 makes processFrame ignore frames and tells the next startCamera to request
        // frames again.
        MRZCore.scanState = 1;
        cameraManager.stopPreview2();
    }

    @Override
    void release() {

    }

    @Override
    void resumePreview() {
        cameraManager.startPreview2();
        cameraManager.requestPreviewFrame(handler, 16161);
        MRZCore.scanState = 0;
        setFlashState(core.scanning);
    }

    @Override
    void closeCamera() {
        MRZCore.scanState = 1;
        cameraManager.stopPreview2();
        cameraManager.close();
    }


}
