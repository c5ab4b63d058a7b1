/*
 * Holds the state both camera backends share (views, context, sensor orientation and the MRZCore
 * that scans frames) and defines the lifecycle they implement. The constructor loads OpenCV,
 * creates the MRZCore and wires the flash button to toggle core.scanning through setFlashState.
 * resumeCamera either starts the camera at once or registers this object as a SurfaceHolder
 * callback; in the second case surfaceChanged starts the camera once the surface has a size.
 */
package com.rendadex.mrzscannerlib;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.opencv.android.OpenCVLoader;

abstract class ScannerBase implements SurfaceHolder.Callback {
    protected static final String TAG = ScannerBase.class.getSimpleName();

    protected SurfaceView surfaceView;
    protected ImageButton flashButton;
    protected Context context;
    protected ScannerHost warningHandler;
    /**
     * Sensor orientation in degrees, written by subclasses when they pick a camera and used to
     * rotate frames.
     */
    protected int orientation;
    protected boolean surfaceReady;
    MRZCore core;

    ScannerBase(Context context, MRZScannerListener scannerListener, SurfaceView surfaceView, ImageButton flashButton,
                ScannerHost warningHandler, MRZOverlay mrzOverlay, ImageView fullscreenPreview, ScannerType scannerType) {
        OpenCVLoader.initDebug();

        this.context = context;
        core = new MRZCore(mrzOverlay, fullscreenPreview, scannerListener, context, scannerType);

        this.surfaceView = surfaceView;
        this.flashButton = flashButton;
        this.warningHandler = warningHandler;
        surfaceReady = false;
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                setFlashState( !core.scanning );
            }
        });
    }

    abstract void startCamera();
    void setScannerType(ScannerType scannerType){
        if(core != null){
            core.setScannerType(scannerType);
        }
    }
    abstract void setFlashState( Boolean flashState);

    /**
     * With forced true the camera starts even if surfaceReady is false. The flash state is
     * reapplied in both branches, even though on the deferred path the camera has not started yet.
     */
    void resumeCamera( boolean forced ){
        if( !surfaceReady && !forced ){
            surfaceView.getHolder().addCallback(this);
        }else{
            startCamera();
        }

        setFlashState( core.scanning );
    }

    abstract void stopPreview();
    abstract void release();

    abstract void resumePreview();

    abstract void closeCamera();

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        CameraLogger.addLog("surfaceChanged " + w + " x " + h);
        // context has to be an Activity here, and a finishing one skips the start.
        if (!((Activity)context).isFinishing()) {
            startCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraLogger.addLog("surfaceCreated");
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraLogger.addLog("surfaceDestroyed");
        surfaceReady = false;
    }
}
