/*
 * Drives one android.hardware.Camera for a Preview view: the constructor checks the camera
 * permission and hardware, then hooks the preview's layout so that each new non-empty size
 * reconfigures the open camera. setCamera opens a camera by index and sets its orientation, NV21
 * preview size, picture size and focus mode in _configure. It then hands the camera to a
 * StreamController bound to the preview's SurfaceView, which starts and stops the preview stream.
 * start and stop forward to that controller, and stop also releases the camera. Frame requests and
 * session start and stop events pass through the controller and reach callers with the orientation
 * computed last.
 */
package net.wellenix.components.android.camerareader.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ComponentActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.wellenix.components.android.camerareader.CameraBackend;
import net.wellenix.components.android.camerareader.CameraNotAvailableException;
import net.wellenix.components.android.camerareader.InvalidCameraAccessException;
import net.wellenix.components.android.camerareader.Preview;

public class CameraBackendImpl
    implements CameraBackend
{
    /**
     * The stream controller is built before the checks below; its anonymous listener can read
     * _listeners because field initializers run before this constructor body.
     */
    public CameraBackendImpl(ComponentActivity ainContext, Preview ainPreview)
        throws InvalidCameraAccessException, CameraNotAvailableException
    {
        this.context = ainContext;
        this.preview = ainPreview;

        _streamCtl = new StreamController(
            ainPreview.getSurfaceView().getHolder(),
            new StreamController.StreamStateChangeListener() {
                @Override
                public void onStart()
                {
                    // Relays the controller's preview start, and below its stop, to every
                    // registered session listener, passing this backend as the source.
                    for ( final SessionStateChangeListener ll : _listeners ) {
                        ll.onStart(CameraBackendImpl.this);
                    }
                }

                @Override
                public void onStop()
                {
                    for ( final SessionStateChangeListener ll : _listeners ) {
                        ll.onStop(CameraBackendImpl.this);
                    }
                }
            }
        );

        // Throws before any camera is touched when CAMERA is not granted, so the caller must
        // obtain the runtime permission first.
        final int cameraAccessPermission =
            ActivityCompat.checkSelfPermission(ainContext, Manifest.permission.CAMERA);
        if ( cameraAccessPermission != PackageManager.PERMISSION_GRANTED ) {
            throw new InvalidCameraAccessException("Camera permissions have not been granted.");
        }

        final PackageManager packageManager = ainContext.getPackageManager();
        // Throws only when neither a back nor a front camera feature is reported; either one is
        // enough.
        if ( !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
             !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) ) {
            throw new CameraNotAvailableException("Camera is not available.");
        }

        // Reconfigures the camera whenever the preview is laid out at a new positive size. _w and
        // _h hold the last recorded size, so repeated layouts at the same size do nothing, and a
        // zero-sized pass is skipped and not recorded. Before a camera is open, _configure returns
        // at once but the size is still recorded; setCamera then configures from the preview's own
        // size.
        ainPreview.addOnLayoutChangeListener(
            new View.OnLayoutChangeListener() {
                private int _w = 0;
                private int _h = 0;

                @Override
                public void onLayoutChange(
                    View    aiId,
                    int     aiLeft,
                    int     aiTop,
                    int     aiRight,
                    int     aiBottom,
                    int     aiOldLeft,
                    int     aiOldTop,
                    int     aiOldRight,
                    int     aiOldBottom
                )
                {
                    final int width = (aiRight - aiLeft);
                    final int height = (aiBottom - aiTop);
                    if ( width > 0 && height > 0 && (width != _w || height != _h) ) {
                        _configure(width, height);
                        _w = width;
                        _h = height;
                    }
                }
            }
        );
    }

    // ------------------------------------------------------------------------
    // CameraBackend implementation :
    // ------------------------------------------------------------------------

    @Override
    public int getCamerasNumber()
    {
        return Camera.getNumberOfCameras();
    }

    @Override
    public void start()
    {
        // Only marks the session started; the preview actually begins once a camera is attached
        // and the surface exists, whichever of these comes last.
        _streamCtl.start();
    }

    @Override
    public void stop()
    {
        // Clears the controller first so the preview stops and the controller drops its reference
        // before the camera is released; -1 in _cameraId means no camera.
        _streamCtl.clear();
        if ( _camera != null ) {
            Utils.releaseCamera(_camera);
            _camera = null;
            _cameraId = -1;
        }
    }

    @Override
    public boolean setCamera(int aiCameraIndex)
    {
        final int cameraNum = Camera.getNumberOfCameras();
        // An index at or above the camera count is logged and refused without touching the current
        // camera.
        if ( aiCameraIndex >= cameraNum ) {
            Log.e(
                _TAG,
                "Wrong camera number has been selected. Available values should be in " +
                "range [" + 0 + ", " + cameraNum + "), but " + aiCameraIndex + " has been " +
                "selected."
            );
            return false;
        }

        // The old camera is detached, which stops its preview, before it is released, so the
        // controller never keeps a released camera.
        if ( _camera != null ) {
            _streamCtl.detachCamera(_camera);
            Utils.releaseCamera(_camera);
            _camera = null;
            _cameraId = -1;
        }

        final Camera newCamera = Utils.openCamera(aiCameraIndex);
        // The previous camera is already released at this point, so a failed open leaves the
        // backend with no camera and returns false.
        if ( newCamera == null ) {
            return false;
        }

        _camera = newCamera;
        _cameraId = aiCameraIndex;
        // Configuring before attaching means the preview starts with the chosen orientation,
        // format and sizes; if the preview has no size yet, _configure skips and the layout
        // listener configures later.
        _configure(preview.getWidth(), preview.getHeight());
        _streamCtl.attachCamera(_camera);

        // Applies the remembered flash state to the newly opened camera.
        setFlashState(_flashState);

        return true;
    }

    @Override
    public void setFlashState(boolean active)
    {
        // The request is stored even with no camera open, so getFlashState reports it and
        // setCamera applies it later. Only the torch and off modes are used; if the needed mode is
        // unsupported, the camera's flash setting is left unchanged.
        _flashState = active;

        if ( _camera == null ) {
            return;
        }
        final Camera.Parameters cameraParameters = _camera.getParameters();
        if ( cameraParameters == null ) {
            return;
        }
        final List<String> flashModes = cameraParameters.getSupportedFlashModes();
        if ( flashModes == null ) {
            return;
        }
        if ( active ) {
            if ( flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH) ) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                _camera.setParameters(cameraParameters);
            }
        } else {
            if ( flashModes.contains(Camera.Parameters.FLASH_MODE_OFF) ) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                _camera.setParameters(cameraParameters);
            }
        }
    }

    @Override
    public boolean getFlashState()
    {
        return _flashState;
    }

    @Override
    public void requestFocus()
    {
        // _configure enables manual focus only when EDOF is not available; while EDOF is in use,
        // focus requests are ignored here.
        if ( _manualFocusEnabled ) {
            _streamCtl.requestFocus();
        }
    }

    @Override
    public void requestFrame(byte[] data, FrameHandler handler)
    {
        // Adapts the controller's callback to the public handler, adding this backend and the
        // orientation read at delivery time. The controller returns false only for a preview
        // format other than NV21, which triggers onFailed; with no preview running it returns true
        // without queueing, so neither callback runs for that request.
        final StreamController.FrameHandler streamHandler = new StreamController.FrameHandler() {
            @Override
            public void onFrame(byte[] data, int width, int height, int format)
            {
                handler.onFrame(CameraBackendImpl.this, data, width, height, format,
                    _orientation);
            }
        };

        if ( !_streamCtl.requestFrame(data, streamHandler) ) {
            handler.onFailed();
        }
    }

    @Override
    public void addSessionStateChangeListener(SessionStateChangeListener aCb)
    {
        // Listeners live in a HashSet: adding the same one twice has no extra effect, and
        // notification order is unspecified.
        _listeners.add(aCb);
    }

    @Override
    public void removeSessionStateChangeListener(SessionStateChangeListener aCb)
    {
        _listeners.remove(aCb);
    }

    // ------------------------------------------------------------------------
    // Implementation internals :
    // ------------------------------------------------------------------------

    private void _configure(int ainWidth, int ainHeight)
    {
        // Skips until a camera is open and the view has a positive size; the positive height also
        // keeps the aspect division in selectDesiredPreviewSize from dividing by zero.
        if ( _camera == null || ainWidth <= 0 || ainHeight <= 0 ) {
            return;
        }

        // Orientation is derived from this camera's info and the current display, then kept for
        // frame handlers and passed to the preview at the end.
        final Display display = this.context.getWindowManager().getDefaultDisplay();
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(_cameraId, info);
        _orientation = Utils.getCameraOrientation(info, display);

        // Each parameter group is applied in its own try block, so a rejected setting is logged
        // and the later steps still run.
        try {
            _camera.setDisplayOrientation(_orientation);
        } catch ( Exception e ) {
            Log.e(_TAG, "Can't setup camera display orientation.");
            e.printStackTrace();
        }

        final Camera.Parameters parameters = _camera.getParameters();
        final Camera.Size previewSize = selectDesiredPreviewSize(
            parameters.getSupportedPreviewSizes(),
            ainWidth, ainHeight, _orientation
        );
        if ( previewSize == null ) {
            Log.e(_TAG, "The preview size has not been selected.");
            return;
        }
        try {
            // NV21 is required by StreamController.requestFrame, which refuses to capture any
            // other preview format.
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            _camera.setParameters(parameters);
        } catch ( Exception e ) {
            Log.e(_TAG, "Can't setup preview size.");
            e.printStackTrace();
        }

        final Camera.Parameters modParameters = _camera.getParameters();
        // the size actually applied by the camera, which may differ from the selected one
        final Camera.Size currentPreviewSize = modParameters.getPreviewSize();
        // The picture size is matched to the aspect of the preview size the camera applied;
        // 1920x1080, for example, gives about 1.778.
        final float imgAspect = (float)currentPreviewSize.width / currentPreviewSize.height;
        final Camera.Size imageSize = selectDesiredImageSize(
            modParameters.getSupportedPictureSizes(), imgAspect
        );
        // An empty picture-size list returns here, as an empty preview-size list does above,
        // skipping focus setup and setPreviewParameters.
        if ( imageSize == null ) {
            Log.e(_TAG, "The picture size has not been selected.");
            return;
        }
        try {
            modParameters.setPictureSize(imageSize.width, imageSize.height);
            _camera.setParameters(modParameters);
        } catch ( Exception e ) {
            Log.e(_TAG, "Can't setup picture size.");
            e.printStackTrace();
        }

        final Camera.Parameters focusParameters = _camera.getParameters();
        final List<String> focusModes = focusParameters.getSupportedFocusModes();
        if ( focusModes != null ) {
            // EDOF is preferred because it needs no focus requests; AUTO enables requestFocus.
            // With neither mode, the flag is still set, but the controller acts only while the
            // camera's current mode is AUTO. A null mode list leaves _manualFocusEnabled as it
            // was.
            if ( focusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF) ) {
                // first prioritary focus mode:
                focusParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
                Log.v(_TAG, "Focus mode: EDOF");
                _manualFocusEnabled = false;
            } else if ( focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) ) {
                // second prioritary focus mode:
                focusParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                Log.v(_TAG, "Focus mode: AUTO (MANUAL)");
                _manualFocusEnabled = true;
            } else {
                Log.v(_TAG, "Focus mode: MANUAL");
                _manualFocusEnabled = true;
            }
            try {
                _camera.setParameters(focusParameters);
            } catch ( Exception e ) {
                Log.e(_TAG, "Can't setup autofocus.");
                e.printStackTrace();
            }
        }

        Log.v(_TAG, "Setup preview size: " + currentPreviewSize.width + "x" + currentPreviewSize.height);
        // The preview gets the size the camera actually applied, together with the orientation
        // computed above.
        this.preview.setPreviewParameters(currentPreviewSize.width, currentPreviewSize.height, _orientation);
    }

    /**
     * Scores each supported size as sqrt(2*w*h) times an aspect similarity of 1 - |a-b|/max(a,b),
     * which is 1 for an exact match, so larger sizes win among close matches. The view aspect is
     * inverted at 90 or 270 degrees because the frame is then turned across the view. Example: a
     * 1080x1920 view at 90 gives 1.778; 1920x1080 scores about 2036.5, while 640x480 scores 783.8
     * times 0.75, about 587.9. Ties keep the earlier size, and an empty list yields null.
     */
    private static Camera.Size selectDesiredPreviewSize(
        final List<Camera.Size> aList,
        int ainWidth, int ainHeight, int ainOrientation)
    {
        Log.v(_TAG, String.format("Desired preview size: %d x %d", ainWidth, ainHeight));

        float bestAspect = (float)ainWidth / ainHeight;
        if ( ainOrientation == 90 || ainOrientation == 270 ) {
            bestAspect = 1 / bestAspect;
        }
        Log.v(_TAG, "Best preview aspect: " + bestAspect);

        if ( aList.size() == 0 ) {
            Log.e(_TAG, "The available preview sizes list is empty.");
            return null;
        }

        float bestScore = 0;
        Camera.Size bestSize = aList.get(0);
        for ( final Camera.Size size : aList ) {
            float aspect = (float)size.width / size.height;
            aspect = 1.0f - (Math.abs(aspect - bestAspect) / Math.max(aspect, bestAspect));

            final float fitScore = (float)Math.sqrt(size.width * size.height + size.width *
                size.height);

            final float score = fitScore * aspect;
            Log.v(
                _TAG,
                String.format("Preview score: [%d x %d] : %f", size.width, size.height, score)
            );

            if ( score > bestScore ) {
                bestScore = score;
                bestSize = size;
            }
        }

        Log.v(
            _TAG,
            String.format("Best preview size: [%d x %d] : %f", bestSize.width, bestSize.height,
                bestScore)
        );
        return bestSize;
    }

    /**
     * Scores like the preview chooser, but the size term is the diagonal sqrt(w*w+h*h). For aspect
     * 1.778, 4000x2250 scores about 4589.4 and beats 4000x3000, which scores 5000 times 0.75, or
     * 3750.
     */
    private static Camera.Size selectDesiredImageSize(final List<Camera.Size> aList,
        float aiDesiredAspect)
    {
        Log.v(_TAG, "Best image aspect: " + aiDesiredAspect);

        if ( aList.size() == 0 ) {
            Log.e(_TAG, "The available image sizes list is empty.");
            return null;
        }

        float bestScore = 0;
        Camera.Size bestSize = aList.get(0);
        for ( final Camera.Size size : aList ) {
            float aspect = (float)size.width / size.height;
            aspect = 1.0f - (Math.abs(aspect - aiDesiredAspect) / Math.max(aspect, aiDesiredAspect));

            final float fitScore = (float)Math.sqrt(size.width * size.width + size.height *
                size.height);

            final float score = fitScore * aspect;
            Log.v(
                _TAG,
                String.format("Image score: [%d x %d] : %f", size.width, size.height, score)
            );

            if ( score > bestScore ) {
                bestScore = score;
                bestSize = size;
            }
        }

        Log.v(
            _TAG,
            String.format("Best image size: [%d x %d] : %f", bestSize.width, bestSize.height,
                bestScore)
        );
        return bestSize;
    }

    // ------------------------------------------------------------------------
    // Private members :
    // ------------------------------------------------------------------------

    private static final String _TAG = CameraBackendImpl.class.getName();

    private final StreamController _streamCtl;
    private Camera _camera;

    /**
     * Index of the open camera, or -1 whenever _camera is null; both are reset together.
     */
    private int _cameraId = -1;

    protected final ComponentActivity context;
    protected final Preview preview;
    /**
     * Rotation from the last _configure, given to the camera display, the preview and every
     * delivered frame.
     */
    private int _orientation = 0;

    /**
     * Requested flash state, kept across camera switches and reapplied by setCamera.
     */
    private boolean _flashState = false;
    /**
     * Set by _configure from the chosen focus mode; requestFocus acts only while it is true.
     */
    private boolean _manualFocusEnabled = false;

    private final Set<SessionStateChangeListener> _listeners = new HashSet<>();
}
