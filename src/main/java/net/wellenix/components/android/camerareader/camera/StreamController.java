/*
 * Runs the camera preview only while three conditions hold at once: a camera is attached, the
 * SurfaceView's surface exists, and start has been called. attachCamera, start and the surface
 * callbacks each retry _tryPreview, while detach, stop and surface loss go through _stopPreview,
 * and every start or stop is reported to the listener. Single frames are captured by queueing one
 * callback buffer per requestFrame, and the preview callback hands the next filled buffer to the
 * stored handler and then clears it.
 */
package net.wellenix.components.android.camerareader.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Helper class that controls the state of the camera preview.
 * Preview must be activated on the surface created event and must be deactivated on
 * the surface destruction event.
 */
public class StreamController
{
    interface StreamStateChangeListener {
        void onStart();
        void onStop();
    }

    interface FrameHandler {
        void onFrame(byte[] data, int frameWidth, int frameHeight, int format);
    }

    public StreamController(SurfaceHolder aSurface, StreamStateChangeListener aListener)
    {
        _listener = aListener;
        _surface = aSurface;
        aSurface.addCallback(
            new SurfaceHolder.Callback() {
                // Last surface size seen, so a real size change restarts the preview while a
                // repeat of the same size only retries starting it.
                private int _w = 0;
                private int _h = 0;

                @Override
                public void surfaceCreated(SurfaceHolder aiSurface)
                {
                    _isSurfaceCreated = true;
                    _tryPreview();
                }

                @Override
                public void surfaceChanged(SurfaceHolder aiSurface, int aiFormat, int ainWidth,
                    int ainHeight)
                {
                    if ( _w != ainWidth || _h != ainHeight ) {
                        _w = ainWidth;
                        _h = ainHeight;
                        _stopPreview();
                    }
                    _tryPreview();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder aiSurface)
                {
                    // The surface is marked gone before stopping, so a later _tryPreview cannot
                    // bind the destroyed surface.
                    _isSurfaceCreated = false;
                    _stopPreview();
                }
            }
        );
    }

    void attachCamera(Camera aiCamera)
    {
        // A second camera is ignored while one is attached; callers detach first, as
        // CameraBackendImpl.setCamera does.
        if ( _camera == null ) {
            _camera = aiCamera;
            _tryPreview();
        }
    }

    void detachCamera(Camera aiCamera)
    {
        // Only the attached camera is detached; any other camera passed in is ignored.
        if ( _camera == aiCamera ) {
            _stopPreview();
            _camera = null;
        }
    }

    void start()
    {
        if ( !_isStarted ) {
            _isStarted = true;
            _tryPreview();
        }
    }

    void stop()
    {
        // Stopping keeps the camera attached, so a later start resumes the preview on it.
        if ( _isStarted ) {
            _stopPreview();
            _isStarted = false;
        }
    }

    public void requestFocus()
    {
        // Focus is requested only while the preview runs and the camera is in AUTO mode; a pending
        // autofocus is cancelled before the new one, and _focusCallback clears _isFocus when it
        // completes.
        if ( _camera == null || !_isPreviewStarted ) {
            return;
        }

        final Camera.Parameters focusParameters = _camera.getParameters();
        if ( !Camera.Parameters.FOCUS_MODE_AUTO.equals(focusParameters.getFocusMode()) ) {
            return;
        }

        try {
            if ( _isFocus ) {
                _camera.cancelAutoFocus();
                _isFocus = false;
            }
            _isFocus = true;
            _camera.autoFocus(_focusCallback);
        } catch ( Exception e ) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
    }

    @SuppressWarnings("SameParameterValue")
    boolean requestFrame(byte[] data, FrameHandler iHandler)
    {
        // With no preview or no camera, this reports success without queueing a buffer or storing
        // the handler, so no frame comes for this request.
        if ( !_isPreviewStarted ) {
            return true;
        }
        if ( _camera == null ) {
            return true;
        }
        final Camera.Parameters parameters = _camera.getParameters();
        final Camera.Size previewSize = parameters.getPreviewSize();
        final int format = parameters.getPreviewFormat();
        if ( format != ImageFormat.NV21 ) {
            Log.e(_TAG, "Can't capture the frame: invalid format.");
            return false;
        } else {
            // NV21: full-size luma plane followed by interleaved chroma at half resolution
            final int frameSize =
                previewSize.width * previewSize.height +
                    (previewSize.width + (previewSize.width % 2)) *
                        (previewSize.height + (previewSize.height % 2)) / 2;
            // Example: 1920x1080 needs 2073600 + 1036800 = 3110400 bytes; odd sizes round the
            // chroma up, so 641x481 needs 308321 + 642*482/2 = 463043. The caller's array is
            // reused only when it is large enough; otherwise a new one is queued, so the handler
            // may receive a different array.
            byte[] buffer = data;
            if ( buffer == null || buffer.length < frameSize ) {
                buffer = new byte[frameSize];
            }
            _frameWidth = previewSize.width;
            _frameHeight = previewSize.height;
            // Each request replaces any handler still waiting, so only the latest request is
            // answered.
            _frameHandler = iHandler;
            // With setPreviewCallbackWithBuffer, the camera delivers frames only into queued
            // buffers, so one queued buffer yields at most one callback.
            _camera.addCallbackBuffer(buffer);
            return true;
        }
    }

    void clear()
    {
        // Stops the preview if started and forgets the camera without releasing it; the owner
        // releases it.
        stop();
        _camera = null;
    }

    private void _tryPreview()
    {
        // The flag is set only after startPreview succeeds; an IOException from binding the
        // surface leaves the preview stopped and skips onStart.
        if ( _camera != null && _isSurfaceCreated && _isStarted && !_isPreviewStarted ) {
            try {
                _camera.setPreviewDisplay(_surface);
                _camera.startPreview();
                _isPreviewStarted = true;
                _camera.setPreviewCallbackWithBuffer(
                    new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(
                            byte[]                  data,
                            Camera                  camera
                        )
                        {
                            // Ignores frames from a camera that is no longer attached and frames
                            // with no pending request; clearing the handler answers each request
                            // once.
                            if ( _isPreviewStarted && _camera == camera &&
                                     _frameHandler != null ) {
                                _frameHandler.onFrame(
                                    data,
                                    _frameWidth,
                                    _frameHeight,
                                    ImageFormat.NV21
                                );
                                _frameHandler = null;
                            }
                        }
                    }
                );
                Log.v(_TAG, "Session has started.");
            } catch ( IOException e ) {
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
                return;
            }
            _listener.onStart();
        }
    }

    private void _stopPreview()
    {
        // The listener's onStop runs even when no preview was running, for example when the
        // surface is destroyed before start.
        if ( _camera != null && _isPreviewStarted ) {
            try {
                _camera.setPreviewCallbackWithBuffer(null);
                _camera.stopPreview();
            } catch ( Exception e ) {
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
            }
        }
        _isPreviewStarted = false;
        _listener.onStop();
        Log.v(_TAG, "Session has stopped.");
    }

    private static final String _TAG = StreamController.class.getName();

    private Camera _camera;

    private final StreamStateChangeListener _listener;
    private final SurfaceHolder _surface;
    private boolean _isStarted = false;
    private boolean _isSurfaceCreated = false;
    /**
     * True only between a successful startPreview and the next _stopPreview; it gates frame
     * delivery and focus requests.
     */
    private boolean _isPreviewStarted = false;
    private boolean _isFocus = false;

    /**
     * Preview size read at request time and reported with the delivered frame.
     */
    private int _frameWidth = 0;
    private int _frameHeight = 0;
    private FrameHandler _frameHandler;

    private final Camera.AutoFocusCallback _focusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean isFocus, Camera camera)
        {
            // Clears the pending flag on completion; a failed attempt is also cancelled
            // explicitly.
            _isFocus = false;
            if ( !isFocus ) {
                Log.w(_TAG, "Focus has failed.");
                camera.cancelAutoFocus();
            }
        }
    };
}
