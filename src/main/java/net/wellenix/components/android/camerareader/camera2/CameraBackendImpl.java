/*
 * Drives a Camera2 device behind the CameraBackend interface. It checks the camera permission and
 * camera presence up front, opens a camera chosen by index from a sorted ID list, and hands the
 * opened device to a StreamController that owns the capture session. Sizes are chosen in
 * _configure, which runs both when a camera opens and whenever the preview's laid-out size
 * changes. It picks a preview size scored against the view's aspect and an image size scored
 * against that preview's aspect, then pushes both to the Preview and the StreamController. Session
 * start and stop events from the controller are relayed to registered listeners, and frame
 * requests are forwarded with this backend and the current orientation attached.
 */
package net.wellenix.components.android.camerareader.camera2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ComponentActivity;

import java.util.HashSet;
import java.util.Set;

import net.wellenix.components.android.camerareader.CameraBackend;
import net.wellenix.components.android.camerareader.CameraNotAvailableException;
import net.wellenix.components.android.camerareader.InvalidCameraAccessException;
import net.wellenix.components.android.camerareader.Preview;

public class CameraBackendImpl implements CameraBackend {
    @NonNull
    protected final ComponentActivity context;
    @NonNull
    protected final Preview preview;
    /**
     * Built once in the constructor around the preview's surface holder; it outlives any single
     * camera, which is attached and detached as devices open and close.
     */
    @NonNull
    private final StreamController _streamCtl;
    /**
     * The opened device in use, or null while none is open or after it closed, disconnected or
     * failed; it is only set in onOpened, and _configure does nothing while it is null.
     */
    @Nullable
    private CameraDevice _camera;
    /**
     * Refreshed by each _configure call that reads the camera characteristics; it is used as the
     * sensor orientation when scoring preview sizes and is passed along with every delivered
     * frame.
     */
    private int _orientation = 0;
    @NonNull
    private final Set<SessionStateChangeListener> _listeners = new HashSet<>();

    private static final String _TAG = CameraBackendImpl.class.getName();

    public CameraBackendImpl(@NonNull final ComponentActivity context,
                             @NonNull final Preview preview) throws InvalidCameraAccessException,
            CameraNotAvailableException {
        this.context = context;
        this.preview = preview;
        // The controller's listener only relays start and stop to every registered
        // SessionStateChangeListener, passing this backend as the source.
        this._streamCtl = new StreamController(preview.getSurfaceView().getHolder(), new StreamController.StreamStateChangeListener() {
            @Override
            public void onStart() {
                for (final SessionStateChangeListener l : _listeners) {
                    l.onStart(CameraBackendImpl.this);
                }
            }

            @Override
            public void onStop() {
                for (final SessionStateChangeListener l : _listeners) {
                    l.onStop(CameraBackendImpl.this);
                }
            }
        });

        // Both checks throw from the constructor, so no backend is returned when the permission or
        // a camera is missing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // You need the CAMERA permission to take a photo.
            throw new InvalidCameraAccessException("Camera permissions have not been granted.");
        }

        final PackageManager packageManager = context.getPackageManager();
        // Either FEATURE_CAMERA or FEATURE_CAMERA_FRONT is enough to pass.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            // Camera is absent or the system does not manage it.
            throw new CameraNotAvailableException("Camera is not available.");
        }

        // Initialize image size.
        preview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Last size handed to _configure by this listener, starting at 0 so the first
            // non-empty layout always configures; it is recorded even when _configure returns
            // early for lack of a camera, and onOpened covers that case by configuring with the
            // preview's current size.
            private int _w = 0;
            private int _h = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // For example left 0 and right 1080 give a width of 1080.
                final int w = right - left;
                final int h = bottom - top;
                // Reconfigures only for a non-empty view whose width or height differs from
                // the last configured ones; repeated layouts with the same size do nothing.
                if (w > 0 && h > 0 && (w != this._w || h != this._h)) {
                    CameraBackendImpl.this._configure(w, h);
                    this._w = w;
                    this._h = h;
                }
            }
        });
    }

    // *** CameraBackend implementation. ***

    @Override
    public int getCamerasNumber() {
        // Counts the IDs the CameraManager lists; returns 0 when the service is missing or listing
        // throws.
        try {
            final CameraManager manager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                Log.e(_TAG, "Camera manager is not available.");
                return 0;
            }
            final String[] cameraIds = manager.getCameraIdList();
            return cameraIds.length;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void start() {
        // Only starts the controller; a session also needs an opened camera, image parameters from
        // _configure and a created surface, so it may begin later.
        _streamCtl.start();
    }

    @Override
    public void stop() {
        // The controller is cleared before the device is released, so its session is stopped
        // first; clearing also closes its image reader, so a later session needs _configure to run
        // again, which happens when a camera opens.
        _streamCtl.clear();
        if (this._camera != null) {
            Utils.releaseCamera(this._camera);
            this._camera = null;
        }
    }

    @Override
    public void requestFocus() {
        // Do nothing with Camera2.
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean setCamera(final int id) {
        // The id indexes the list from Utils.getSortedCameraIds; the result is false for a missing
        // manager, a listing error or an index past the end, and otherwise whatever
        // Utils.openCamera returns, while the device itself arrives later in onOpened.
        final CameraManager manager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            Log.e(_TAG, "Camera manager is not available.");
            return false;
        }
        final String[] cameraIds;
        try {
            cameraIds = Utils.getSortedCameraIds(manager);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }

        if (id >= cameraIds.length) {
            Log.e(_TAG, "Wrong camera number has been selected. " +
                    "Available values should be in range [0, " + cameraIds.length + "), " +
                    "but " + id + " has been selected.");
            return false;
        }

        // The previous device is detached from the controller first so its session stops, then
        // released, and _camera is nulled so that onOpened accepts the new device.
        if (this._camera != null) {
            this._streamCtl.detachCamera(this._camera);
            Utils.releaseCamera(this._camera);
            this._camera = null;
        }

        return Utils.openCamera(manager, cameraIds[id], new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                Log.v(_TAG, "Camera (" + camera.getId() + ") has been opened.");
                // Order matters here: _camera must be set before _configure, which returns early
                // on null, and _configure builds the image reader before attachCamera schedules a
                // session.
                if (_camera == null) {
                    _camera = camera;
                    _configure(preview.getWidth(), preview.getHeight());
                    _streamCtl.attachCamera(camera);
                } else if (camera != _camera) {
                    Log.e(_TAG, "Ignore onOpened(" + camera.getId() + ") because active camera is present already.");
                    camera.close();
                }
            }

            @Override
            public void onClosed(@NonNull CameraDevice camera) {
                // Also reached after onError and onDisconnected close the camera,
                // so the resources are released here.
                Log.v(_TAG, "Camera (" + camera.getId() + ") has been closed.");
                // Also reached after onError and onDisconnected, where detachCamera then finds
                // _camera already null and does nothing.
                detachCamera(camera);
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {
                Log.v(_TAG, "Camera (" + camera.getId() + ") has been disconnected.");
                camera.close();
                detachCamera(camera);
            }

            @Override
            public void onError(@NonNull CameraDevice camera, int error) {
                Log.e(_TAG, "Camera (" + camera.getId() + ") has been finished with error: " + error);
                camera.close();
                detachCamera(camera);
            }

            // Acts only on the active device, so late callbacks for a camera already replaced by
            // setCamera leave the new one untouched.
            private void detachCamera(final @NonNull CameraDevice camera) {
                if (_camera == camera) {
                    Log.v(_TAG, "Detach the camera (" + camera.getId() + ").");
                    _streamCtl.detachCamera(camera);
                    _camera = null;
                }
            }
        });
    }

    @Override
    public void setFlashState(boolean state) {
        this._streamCtl.setFlashState(state);
    }

    @Override
    public boolean getFlashState() {
        return this._streamCtl.getFlashState();
    }

    @Override
    public void requestFrame(final @Nullable byte[] buffer, final @NonNull FrameHandler handler) {
        // The orientation is read when the frame arrives, not when it was requested, so a
        // _configure in between changes what the handler receives.
        this._streamCtl.requestFrame(buffer, new StreamController.FrameHandler() {
            @Override
            public void onFailed() {
                handler.onFailed();
            }

            @Override
            public void onFrame(@NonNull byte[] data, int width, int height, int format) {
                handler.onFrame(CameraBackendImpl.this, data, width, height, format, _orientation);
            }
        });
    }

    @Override
    public void addSessionStateChangeListener(final @NonNull SessionStateChangeListener listener) {
        this._listeners.add(listener);
    }

    @Override
    public void removeSessionStateChangeListener(final @NonNull SessionStateChangeListener listener) {
        this._listeners.remove(listener);
    }

    // *** Utils methods. ***

    private void _configure(final int w, final int h) {
        // Every early return leaves the preview and the stream parameters as they were; only the
        // orientation may already have been updated.
        if (this._camera == null || w <= 0 || h <= 0) {
            return;
        }

        try {
            // Find out if we need to swap dimension to get the preview size relative to sensor
            // coordinate.
            final CameraManager manager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                Log.e(_TAG, "CameraManager is not available.");
                return;
            }
            final CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(this._camera.getId());
            // Stored before the stream map is checked, so the orientation changes even when
            // configuration stops below.
            this._orientation = Utils.getCameraOrientation(cameraCharacteristics, this.context.getWindowManager().getDefaultDisplay());

            final StreamConfigurationMap map = cameraCharacteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                Log.e(_TAG, "Camera can't be configured.");
                return;
            }

            // Candidates are the sizes the camera can output to a SurfaceHolder, scored against
            // the requested view size.
            final android.util.Size previewSize = selectDesiredPreviewSize(
                    map.getOutputSizes(SurfaceHolder.class),
                    w,
                    h,
                    this._orientation);
            if (previewSize == null) {
                Log.e(_TAG, "The preview size has not been selected.");
                return;
            }

            final int desiredImageFormat = ImageFormat.YUV_420_888;

            if (!map.isOutputSupportedFor(desiredImageFormat)) {
                Log.e(_TAG, "The camera does not support YUV_420_888 format.");
                return;
            }
            // The image follows the chosen preview's aspect, with its longer side capped at the
            // preview's longer side or 1920, whichever is larger: a 1280x720 preview gives a cap
            // of 1920, a 2560x1440 preview a cap of 2560.
            final android.util.Size imageSize = selectDesiredImageSize(
                    map.getOutputSizes(desiredImageFormat),
                    (float) previewSize.getWidth() / previewSize.getHeight(),
                    Math.max(Math.max(previewSize.getWidth(), previewSize.getHeight()), 1920));
            if (imageSize == null) {
                Log.e(_TAG, "The image size has not been selected.");
                return;
            }

            Log.v(_TAG, "Setup preview size: " + previewSize.getWidth() + "x" + previewSize.getHeight());
            // The preview gets its size before the controller rebuilds its reader, which stops any
            // running session and schedules a new one.
            this.preview.setPreviewParameters(previewSize.getWidth(), previewSize.getHeight(), this._orientation);
            Log.v(_TAG, "Setup image reader: " + imageSize.getWidth() + "x" + imageSize.getHeight() + "@" + desiredImageFormat);
            this._streamCtl.setupImageParameters(imageSize.getWidth(), imageSize.getHeight(), desiredImageFormat);
        } catch (final CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a 1080x1920 view with orientation 90 gives a target aspect of 1.778 and skips sizes
     * whose longer side exceeds 1920; 1920x1080 scores its diagonal, about 2203, while 1440x1080
     * (aspect 1.333, mismatch 0.444/1.778 = 0.25) scores 1800 × 0.75 = 1350, so 1920x1080 wins. If
     * every candidate is skipped, choices[0] is returned as it is.
     */
    private static android.util.Size selectDesiredPreviewSize(final android.util.Size[] choices,
                                                              final int desiredWidth,
                                                              final int desiredHeight,
                                                              final int sensorOrientation) {
        Log.v(_TAG, String.format("Desired preview size: %d x %d", desiredWidth, desiredHeight));
        float fv = (float) desiredWidth / (float) desiredHeight;
        // For 90 or 270 the sensor's width and height are exchanged relative to the display, so
        // the view aspect is inverted to compare in sensor coordinates.
        if (sensorOrientation == 90 || sensorOrientation == 270) {
            fv = 1.0f / fv;
        }
        Log.v(_TAG, "Best preview aspect: " + fv);

        if (choices.length == 0) {
            Log.e(_TAG, "The available preview sizes list is empty.");
            return null;
        }

        android.util.Size bestSize = choices[0];
        float bestSizeScore = 0;

        for (final android.util.Size size : choices) {
            // Consider only sizes that less or equal to desired size.
            if (Math.max(size.getWidth(), size.getHeight()) > Math.max(desiredWidth, desiredHeight)) {
                continue;
            }

            final float sizeDiagonal = (float) Math.sqrt(size.getWidth() * size.getWidth() + size.getHeight() * size.getHeight());
            final float sizeAspect = (float) size.getWidth() / (float) size.getHeight();
            // The diagonal is scaled by an aspect match factor at most 1: an exact match keeps the
            // full diagonal, so among equal aspects the larger size wins, and a worse match
            // shrinks the score in proportion.
            float sizeScore = sizeDiagonal * (1.f - Math.abs(sizeAspect - fv) / Math.max(sizeAspect, fv));
            Log.v(_TAG, String.format("Preview score: [%d x %d] : %f", size.getWidth(), size.getHeight(), sizeScore));
            if (sizeScore > bestSizeScore) {
                bestSize = size;
                bestSizeScore = sizeScore;
            }
        }

        Log.v(_TAG, String.format("Best preview size: [%d x %d] : %f", bestSize.getWidth(), bestSize.getHeight(), bestSizeScore));
        return bestSize;
    }

    /**
     * Same scoring as the preview choice but bounded by maxSide; for example with aspect 1.778 and
     * maxSide 1920, 4032x3024 is skipped and 1920x1080 (about 2203) beats 1600x1200 (2000 × 0.75 =
     * 1500). If every candidate is skipped, choices[0] is returned.
     */
    private static android.util.Size selectDesiredImageSize(final android.util.Size[] choices,
                                                            final float aspect,
                                                            final int maxSide) {
        Log.v(_TAG, "Best image aspect: " + aspect);

        if (choices.length == 0) {
            Log.e(_TAG, "The available image sizes list is empty.");
            return null;
        }

        android.util.Size bestSize = choices[0];
        float bestSizeScore = 0;

        for (final android.util.Size size : choices) {
            // Consider only sizes that less or equal to desired size.
            if (Math.max(size.getWidth(), size.getHeight()) > maxSide) {
                continue;
            }

            final float sizeAspect = (float) size.getWidth() / size.getHeight();
            float sizeScore = (1.f - Math.abs(sizeAspect - aspect) / Math.max(sizeAspect, aspect)) *
                    (float) Math.sqrt(size.getWidth() * size.getWidth() + size.getHeight() * size.getHeight());
            Log.v(_TAG, String.format("Image score: [%d x %d] : %f", size.getWidth(), size.getHeight(), sizeScore));
            if (sizeScore > bestSizeScore) {
                bestSize = size;
                bestSizeScore = sizeScore;
            }
        }

        Log.v(_TAG, String.format("Best image size: [%d x %d] : %f", bestSize.getWidth(), bestSize.getHeight(), bestSizeScore));
        return bestSize;
    }
}
