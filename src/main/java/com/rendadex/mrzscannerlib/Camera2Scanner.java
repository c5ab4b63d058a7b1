/*
 * Scans frames through the camera2 API. startCamera calls chooseCamera, which picks a back camera
 * and builds a YUV_420_888 ImageReader, and then opens it. stateCallback's onOpened calls
 * createCaptureSession, whose onConfigured starts a repeating request feeding both the SurfaceView
 * and the reader and sets MRZCore.scanState to 0. imageListener converts each accepted image to a
 * Mat on a new thread, rotates it and passes it to MRZCore.scanFrame, with MRZCore.lastResultCode
 * limiting running workers to threadCount. Focus, torch and resume all edit the one requestBuilder
 * and reissue its repeating request. cameraLock and cameraStarted keep opening and closeCamera in
 * step.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

class Camera2Scanner extends ScannerBase {
    /**
     * Set by chooseCamera from FLASH_INFO_AVAILABLE, where null counts as false. Torch requests
     * are sent only when this is true.
     */
    private boolean flashSupported;
    /**
     * The id chooseCamera settled on; startCamera opens it and applyFocusMetering queries it for
     * metering limits.
     */
    private String cameraId;

    private CameraCaptureSession captureSession;
    private CameraDevice cameraDevice;
    private ImageReader imageReader;
    /**
     * A single builder shared by every request. Its triggers and flash mode persist between
     * builds, so each change has to be undone explicitly.
     */
    private CaptureRequest.Builder requestBuilder;

    /**
     * Sensor active array bounds in pixels, set only when chooseCamera accepts a camera. Metering
     * rectangles are expressed in these coordinates, and touch focus stays off while this is null.
     */
    private Rect activeArraySize;
    /**
     * True from the moment a focus capture is submitted until its callback completes or fails; new
     * focus requests are skipped in the meantime.
     */
    private boolean focusInProgress = false;

    /**
     * Held from openCamera until stateCallback reports opened, disconnected or error, so
     * startCamera waits for an open still in flight.
     */
    private final Semaphore cameraLock = new Semaphore(1);

    /**
     * Passed to MRZCore.checkForMotion by native address alongside each new frame; it starts as a
     * 10×10 three-channel Mat.
     */
    private Mat previousFrame = new Mat(10, 10, CvType.CV_8UC(3));
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        // Here and in onError, while the open is still pending, the lock is released before
        // closing so a waiting startCamera can proceed; clearing cameraDevice makes a late
        // onConfigured abandon its session.
        @Override
        public void onDisconnected( CameraDevice currentCameraDevice ) {
            CameraLogger.addLog("onDisconnected");
            if (cameraDevice != currentCameraDevice)
                cameraLock.release();
            currentCameraDevice.close();
            cameraDevice = null;
        }

        @Override
        public void onError( CameraDevice currentCameraDevice, int error ) {
            CameraLogger.addLog("onError: " + error);
            if (cameraDevice != currentCameraDevice)
                cameraLock.release();
            currentCameraDevice.close();
            cameraDevice = null;
        }

        @Override
        public void onOpened( CameraDevice currentCameraDevice ) {
            CameraLogger.addLog("onOpened");
            // The open has finished, so the lock startCamera took is handed back before anything
            // else happens.
            cameraLock.release();
            // closeCamera ran while this open was pending and could not wait for it.
            if (!cameraStarted) {
                currentCameraDevice.close();
                return;
            }
            // Stored before createCaptureSession, which builds requests from cameraDevice and
            // whose onConfigured checks it.
            cameraDevice = currentCameraDevice;
            createCaptureSession();
        }
    };
    private ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable( final ImageReader imageReader ) {

            // Only the newest image is taken; older queued ones are dropped so scanning does not
            // fall behind the preview.
            final Image image = imageReader.acquireLatestImage();

            // No worker starts when threadCount workers are busy, when scanning is stopped
            // (scanState 1) or when no image is available. Any image is then closed at once so the
            // reader keeps free buffers.
            if (MRZCore.lastResultCode < MRZCore.threadCount && MRZCore.scanState != 1 && image != null) {
                synchronized (MRZCore.class) {
                    MRZCore.lastResultCode++;
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The image is closed right after conversion so its buffer returns to
                            // the reader while scanning continues.
                            Mat mat = ImageUtils.imageToMat(image);
                            image.close();

                            ImageUtils.rotateMat(mat, ScannerUtils.getDisplayRotation(context), orientation);

                            // Motion checks run only for ID sessions. A detected move re-runs
                            // focus metering on the ROI, which is posted to the main thread and
                            // skipped while a focus is in progress.
                            if (core.getScannerType() == ScannerType.SCANNER_TYPE_ID_SESSION) {
                                // Check for motion and apply auto focus if there is significant motion
                                boolean motionDetected = MRZCore.checkForMotion(mat.getNativeObjAddr(), previousFrame.getNativeObjAddr(), MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom);

                                if (motionDetected) {
                                    applyFocusMetering(null);
                                }
                            }

                            boolean isViewSizeFake = surfaceView.getWidth() == 1 && surfaceView.getHeight() == 1;
                            core.scanFrame(mat, isViewSizeFake);
                            mat.release();
                        } catch (IllegalStateException e) {
                            // Image was already closed; nothing to do here
                        }

                        // Reached after success or after a caught IllegalStateException, returning
                        // the worker slot.
                        synchronized (MRZCore.class) {
                            MRZCore.lastResultCode--;
                        }
                    }
                }).start();

            } else if (image != null)
                image.close();
        }
    };
    /**
     * True between startCamera and closeCamera. It blocks repeat starts and tells a late onOpened
     * to close its device.
     */
    private boolean cameraStarted = false;

    Camera2Scanner(Context context, MRZScannerListener scannerListener, SurfaceView surfaceView, ImageButton flashButton, ScannerHost warningHandler, MRZOverlay mrzOverlay, ImageView fullscreenPreview, ScannerType scannerType) {
        super(context, scannerListener, surfaceView, flashButton, warningHandler, mrzOverlay, fullscreenPreview, scannerType);

        // Touches on the preview go to onTouchFocus, which focuses on the touched point in ID
        // session mode.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchFocus(v, event);
            }
        });
    }

    /**
     * Converts percentages of the active array to pixels, and the third and fourth values become
     * the rectangle's width and height rather than edges. For example, on a 4000×3000 array, (10,
     * 20, 80, 30) gives left 400, top 600, width 3200 and height 900, at maximum weight.
     */
    private MeteringRectangle computeMeteringRectangle(float left, float top, float right, float bottom) {
        int regionLeft    = (int) (left   / 100.0f * activeArraySize.width());
        int regionTop     = (int) (top    / 100.0f * activeArraySize.height());
        int regionWidth   = (int) (right  / 100.0f * activeArraySize.width());
        int regionHeight  = (int) (bottom / 100.0f * activeArraySize.height());

        return new MeteringRectangle(regionLeft, regionTop, regionWidth, regionHeight, MeteringRectangle.METERING_WEIGHT_MAX);
    }

    private void applyFocusMetering(final MeteringRectangle regionOverride) {
        // Focus requests from frame worker threads are posted here, so they are applied on the
        // main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (captureSession == null)
                    return;

                try {
                    if (focusInProgress) {
                        return;
                    }

                    CameraCaptureSession.CaptureCallback focusInProgressCallback = new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                            super.onCaptureCompleted(session, request, result);
                            focusInProgress = false;

                            // Only the tagged focus capture restores the preview. Triggers left at
                            // START in the shared builder would fire again on every repeated
                            // frame, so they are cleared before the repeating request is reissued.
                            if (captureSession != null && request.getTag() == "FOCUS_TAG") {
                                // Clear the triggers and resume the repeating request
                                requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, null);
                                requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, null);
                                try {
                                    captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                                } catch (CameraAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                            super.onCaptureFailed(session, request, failure);
                            Log.e(TAG, "Manual AF failure: " + failure);
                            // Lifts the guard and clears the triggers so the next request built
                            // from requestBuilder carries no START trigger.
                            focusInProgress = false;
                            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, null);
                            requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, null);

                        }
                    };

                    // Cancel any ongoing autofocus
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                    // One capture with the cancel trigger and AF off resets the focus state before
                    // the new regions are set.
                    requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                    captureSession.capture(requestBuilder.build(), null, null);

                    // Derive the focus region and apply it
                    MeteringRectangle focusArea = computeFocusRegion();
                    CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    // Regions are set only where the device reports at least one AF or AE metering
                    // region. regionOverride, which comes from a touch, takes precedence over the
                    // ROI-derived area.
                    if (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) >= 1) {
                        requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] {regionOverride != null ? regionOverride : focusArea});
                    }
                    if (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) >= 1) {
                        requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[] {regionOverride != null ? regionOverride : focusArea});
                    }

                    requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                    // AF trigger START with AF_MODE_AUTO runs a single focus scan, and AE
                    // precapture START meters exposure on the same region.
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                    requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                    requestBuilder.setTag("FOCUS_TAG");

                    captureSession.capture(requestBuilder.build(), focusInProgressCallback, null);

                    // Marks the sequence as running until focusInProgressCallback reports
                    // completion or failure.
                    focusInProgress = true;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean onTouchFocus(View view, MotionEvent event) {
        // Touch focus works only in ID session mode once activeArraySize is known; otherwise the
        // event is consumed without effect.
        if (core.getScannerType() != ScannerType.SCANNER_TYPE_ID_SESSION || activeArraySize == null)
            return true;

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The touch fraction along x is scaled by the array height and the fraction along
                // y by its width, and the rectangle takes localY as left and localX as top. For
                // example, on a 1080×1920 view and a 4000×3000 array, a touch at (540, 960) gives
                // localX 1500, localY 2000 and a 300×300 region at left 1850, top 1350, each
                // clamped at 0.
                final int localX = (int) ((event.getX() / view.getWidth()) * ((float) activeArraySize.height()));
                final int localY = (int) ((event.getY() / view.getHeight()) * ((float) activeArraySize.width()));

                MeteringRectangle rectangle = new MeteringRectangle(Math.max(localY - 150, 0), Math.max(localX - 150, 0), 300, 300, MeteringRectangle.METERING_WEIGHT_MAX - 1);

                applyFocusMetering(rectangle);

                break;
            // Other actions return false, while ACTION_DOWN returns true so the view keeps
            // receiving the gesture.
            default:
                return false;
        }

        return true;
    }

    private void createCaptureSession() {
        try {
            Surface previewSurface = surfaceView.getHolder().getSurface();

            // No session is built without the preview surface or the reader set up by
            // chooseCamera.
            if (previewSurface == null || imageReader == null)
                return;

            // Both surfaces are targets, so each frame goes to the on-screen preview and to
            // imageReader for scanning.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);
            requestBuilder.addTarget(imageReader.getSurface());

            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed( CameraCaptureSession session ) {
                    CameraLogger.addLog("onConfigureFailed");
                    Log.i(TAG, "onConfigureFailed");
                }

                @Override
                public void onConfigured( CameraCaptureSession session ) {
                    // cameraDevice is null when the device was disconnected, errored or closed
                    // while the session was configuring; the session is then left unused.
                    if (null == cameraDevice) {
                        return;
                    }
                    captureSession = session;
                    try {
                        // applyFocusMetering is posted to the main thread, so its focus capture is
                        // queued rather than run here. Other scanner types use continuous picture
                        // autofocus.
                        if (core.getScannerType() == ScannerType.SCANNER_TYPE_ID_SESSION) {
                            // Focus the camera on the ROI
                            applyFocusMetering(null);
                        }
                        else {
                            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        }

                        // core.scanning holds any torch choice made before the session existed,
                        // and it is applied here.
                        if (flashSupported && core.scanning) {
                            requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                            flashButton.setImageResource(R.drawable.amrz_ic_flash_on);
                        }

                        captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                        // scanState becomes 0 only after the repeating request starts, which lets
                        // imageListener start frame workers.
                        MRZCore.scanState = 0;
                    } catch (CameraAccessException e) {
                        CameraLogger.addLog("onConfigured Error : " + e.getMessage());
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        CameraLogger.addLog("onConfigured Error : " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }, null);
        } catch (CameraAccessException e) {
            CameraLogger.addLog("CameraAccessException " + e.getMessage());
            e.printStackTrace();
        }
    }

    private MeteringRectangle computeFocusRegion() {
        // rot combines the display rotation lookup, the sensor orientation and a 270° offset to
        // choose how ROI percentages map onto sensor axes. If the lookup gives 0 and the sensor
        // orientation is 90, rot = (0 + 90 + 270) % 360 = 0 and the ROI is used unchanged. 90
        // swaps the axes, 180 measures each start from the far edge (100 − start − size), and 270
        // does both.
        int rot = (ImageUtils.orientationByIndex.get(ScannerUtils.getDisplayRotation( context )) + orientation + 270) % 360;

        switch (rot) {
            case 90:
                return computeMeteringRectangle(MRZCore.roiTop, MRZCore.roiLeft, MRZCore.roiBottom, MRZCore.roiRight);
            case 180:
                return computeMeteringRectangle(100 - MRZCore.roiLeft - MRZCore.roiRight, 100 - MRZCore.roiTop - MRZCore.roiBottom, MRZCore.roiRight, MRZCore.roiBottom);
            case 270:
                return computeMeteringRectangle(100 - MRZCore.roiTop - MRZCore.roiBottom, 100 - MRZCore.roiLeft - MRZCore.roiRight, MRZCore.roiBottom, MRZCore.roiRight);
            default:
                return computeMeteringRectangle(MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom);
        }
    }
    /**
     * Returns true only for the first back-facing camera with YUV_420_888 output, more than one AF
     * mode and an output above 4.5 MP. Cameras that pass the format check but fail the last test
     * still set imageReader, orientation, flash and cameraId. On false, the last such camera
     * therefore stays configured and startCamera opens it. activeArraySize is set only on success.
     */
    private boolean chooseCamera() {
        CameraManager cameraManager = (CameraManager) context.getSystemService( Context.CAMERA_SERVICE );
        try {
            CameraLogger.addLog("Available CameraIDs: ");
            // This first pass only logs every camera and its stream map.
            for (String camId : cameraManager.getCameraIdList()) {
                CameraLogger.addLog(camId);
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(camId);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                CameraLogger.addLog((map != null ? map.toString() : "map == null"));
            }

            // These flags are reset for each camera
            boolean supportsHighRes = false;
            boolean supportsAfMode = false;

            for (String cameraId : cameraManager.getCameraIdList()) {
                supportsHighRes = false;
                supportsAfMode = false;
                CameraLogger.addLog("Camera ID " + cameraId);
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Front cameras, cameras without a stream map and cameras without YUV_420_888
                // output are skipped before any state changes.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    CameraLogger.addLog("CameraCharacteristics.LENS_FACING_FRONT");
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    CameraLogger.addLog("map == null");
                    continue;
                }
                if (!ScannerUtils.containsValue(map.getOutputFormats(), ImageFormat.YUV_420_888)) {
                    CameraLogger.addLog("YUV_420_888 not supported");
                    continue;
                }

                Point displaySize = ScannerUtils.getDisplaySize(context);
                int maxLen = Math.max(displaySize.x, displaySize.y);
                int minLen = Math.min(displaySize.x, displaySize.y);
                CameraLogger.addLog("displaySize " + displaySize.x + " x " + displaySize.y);
                // Long side over short side; for example, 2400×1080 gives about 2.22. It is passed
                // with the output sizes to findBestPreviewSize.
                float ratio = (float) maxLen / (float) minLen;

                Size[] outputSizes = map.getOutputSizes(ImageFormat.YUV_420_888);
                Point bestPreviewSize = ScannerUtils.findBestPreviewSize(ScannerUtils.convertSizes(outputSizes), ratio);

                // Check if the device supports images larger than 4.5MP
                for (Size size : outputSizes) {
                    // 3000 × 1500 = 4,500,000 pixels, and a single larger output size is enough.
                    if (size.getWidth() * size.getHeight() > 3000 * 1500) {
                        supportsHighRes = true;
                        break;
                    }
                }

                int[] availableAfModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                // More than one AF mode counts as autofocus support; a camera reporting a single
                // mode does not qualify.
                if (availableAfModes != null && availableAfModes.length > 1) {
                    CameraLogger.addLog("AF Modes: ");
                    for (int afMode : availableAfModes)
                        CameraLogger.addLog("" + afMode);

                    supportsAfMode = true;
                }

                // A reader left from a previously examined camera is closed before it is replaced.
                if (imageReader != null)
                    imageReader.close();
                // maxImages is threadCount + 2, covering one open image per possible worker with
                // two to spare.
                imageReader = ImageReader.newInstance(bestPreviewSize.x, bestPreviewSize.y, ImageFormat.YUV_420_888, MRZCore.threadCount + 2);
                imageReader.setOnImageAvailableListener(imageListener, null);

                // The surface buffers are fixed to the reader's size, so preview and analysis
                // frames match.
                surfaceView.getHolder().setFixedSize(bestPreviewSize.x, bestPreviewSize.y);

                orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                flashSupported = (flash == null) ? false : flash;
                this.cameraId = cameraId;
                CameraLogger.addLog("Flash supported: " + flashSupported);
                // The flash button is hidden when the examined camera has no flash; this method
                // never makes it visible again.
                if (!flashSupported) {
                    flashButton.setVisibility(View.GONE);
                }

                // Requires autofocus and a large enough resolution
                if (!supportsAfMode || !supportsHighRes)
                    continue;

                CameraLogger.addLog("Chosen camera id : " + cameraId);

                activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

                return true;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    void startCamera(){
        // surfaceChanged may call this repeatedly, and only the first call after closeCamera opens
        // a device.
        if (cameraStarted)
            return;

        cameraStarted = true;
        // chooseCamera's result only decides the warning below; cameraId from the last examined
        // camera is opened either way.
        boolean suitableCamera = chooseCamera();
        CameraManager cameraManager = (CameraManager)context.getSystemService( Context.CAMERA_SERVICE );
        try {
            // Waits up to 2.5 s for an earlier open to report back. On timeout it returns without
            // opening, leaving cameraStarted true.
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS))
                return;
            cameraManager.openCamera(cameraId, stateCallback, null);
        } catch (CameraAccessException | IllegalArgumentException e) {
            CameraLogger.addLog("openCamera2 Error : " + e.getMessage());
            // openCamera threw, so no callback will release the lock; it is released here instead.
            cameraLock.release();
            e.printStackTrace();
        } catch (InterruptedException e) {
            CameraLogger.addLog("openCamera2 Error : " + e.getMessage());
            // An interruption is turned into an unchecked exception rather than continuing without
            // the lock.
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }

        // Warns when no camera met the AF and resolution test, but only while
        // MRZCore.enableAutoRotate is on.
        if(!suitableCamera && MRZCore.enableAutoRotate){
            warningHandler.warnIncompatibleCamera();
        }

    }

    @Override
    void setFlashState( Boolean flashState ){
        // core.scanning is stored first so onConfigured and resumePreview can apply the torch
        // later when no session exists yet. The button icon changes only when the request is sent.
        core.scanning = flashState;
        if (flashSupported && captureSession != null) {
            try {
                if( flashState )
                {
                    requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH );
                    flashButton.setImageResource(R.drawable.amrz_ic_flash_on);
                }
                else
                {
                    requestBuilder.set( CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF );
                    flashButton.setImageResource(R.drawable.amrz_ic_ico_flash_off);
                }
                // Reissuing the repeating request is what makes the new flash mode take effect.
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void stopPreview() {
        try {
            // Only the repeating request stops; MRZCore.scanState and the session are left as they
            // are, and resumePreview restarts the same session.
            if (captureSession != null) {
                captureSession.stopRepeating();
            }
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    void release() {
        // Only drops references and closes nothing; the device, session and reader are closed
        // through closeCamera.
        warningHandler = null;
        captureSession = null;
        cameraDevice = null;
        imageReader = null;
        requestBuilder = null;
        context = null;
        cameraId = null;
        core = null;
        surfaceView = null;
        flashButton = null;
        activeArraySize = null;
        previousFrame = null;
        imageListener = null;
        stateCallback = null;
    }

    @Override
    void resumePreview() {
        if (captureSession != null) {
            try {
                // The torch is set again when core.scanning is true; otherwise the builder keeps
                // whatever flash mode it last held.
                if (core.scanning)
                    requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH );

                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void closeCamera() {
        // cameraStarted false allows the next startCamera, and scanState 1 makes imageListener
        // close incoming images without starting workers.
        cameraStarted = false;
        MRZCore.scanState = 1;
        // A pending open reports back on this same main thread, so it cannot be waited for here;
        // onOpened closes that device when it finds the camera stopped.
        boolean locked = cameraLock.tryAcquire();
        try {
            if (null != captureSession) {
                // Closed in the order session, device, reader, and each is nulled so later calls
                // such as setFlashState and onConfigured see it gone.
                captureSession.close();
                captureSession = null;
            }
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (null != imageReader) {
                imageReader.close();
                imageReader = null;
            }
        } finally {
            // The lock is released only if this call took it. A lock held by a pending open is
            // released by onOpened, onError or onDisconnected.
            if (locked)
                cameraLock.release();
        }
    }
}
