/*
 * Runs one Camera2 capture session that feeds a SurfaceHolder preview continuously and an
 * ImageReader on demand, and turns single captured frames into NV21-sized byte arrays carrying the
 * luminance plane. A session is attempted only when a camera is attached, an image reader exists,
 * the surface is created and start has run; each event that may complete these conditions
 * schedules an attempt 200 ms later on _handler, and each event that breaks them stops the
 * session. The counter _sessionRequest works as a generation number: every attempt and every stop
 * bumps it, so a session configured asynchronously after being superseded is closed. Capture
 * results arrive on a separate handler thread and post their work back to _handler.
 */
package net.wellenix.components.android.camerareader.camera2;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class StreamController {
    @Nullable
    private CameraDevice _camera;
    @NonNull
    private final SurfaceHolder _surface;
    @Nullable
    private ImageReader _imageReader;

    @NonNull
    final StreamStateChangeListener _listener;

    @Nullable
    private HandlerThread _imageReaderThread;
    @Nullable
    private Handler _imageHandler = null;

    @Nullable
    private CameraCaptureSession _session;
    @Nullable
    private CaptureRequest.Builder _previewRequestBuilder;
    @Nullable
    private CaptureRequest.Builder _frameRequestBuilder;

    /**
     * Each attempt captures the value after bumping it, and onConfigured closes its session when
     * the field has moved on.
     */
    private long _sessionRequest = 0;
    private boolean _isStarted = false;

    private boolean _flashState = false;
    private boolean _isSurfaceCrated = false;

    @NonNull
    private final Handler _handler = new Handler();

    private final static String _TAG = StreamController.class.getName();

    /**
     * Ignored while a camera is attached, even a different one, so the caller must detach first.
     */
    void attachCamera(final @NonNull CameraDevice camera)  {
        if (this._camera == null) {
            this._camera = camera;
            this._trySessionAsync();
        }
    }

    void detachCamera(final @NonNull CameraDevice camera) {
        if (this._camera == camera) {
            this._stopSession();
            this._camera = null;
        }
    }

    /**
     * The running session is stopped first because its outputs include the old reader's surface;
     * the reader is then replaced and a new session scheduled.
     */
    public void setupImageParameters(final int width, final int height, int format) {
        this._stopSession();
        if (this._imageReader != null) {
            this._imageReader.close();
        }
        this._imageReader = ImageReader.newInstance(width, height, format, 1);
        this._trySessionAsync();
    }

    @NonNull
    private final Runnable _trySessionAsyncRunnable = new Runnable() {
        @Override
        public void run() {
            _trySession();
        }
    };

    public StreamController(final @NonNull SurfaceHolder surface, final @NonNull StreamStateChangeListener listener) {
        this._listener = listener;
        this._surface = surface;
        this._surface.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                _isSurfaceCrated = true;
                _trySessionAsync();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The session is rebuilt because its preview output is this surface.
                _stopSession();
                _trySessionAsync();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                _isSurfaceCrated = false;
                _stopSession();
            }
        });
    }

    void start()  {
        if (!this._isStarted) {
            // Each start after a stop creates a fresh thread; the _isStarted guard keeps repeated
            // calls from creating more.
            this._imageReaderThread = new HandlerThread("imageReaderThread");
            this._imageReaderThread.start();
            this._imageHandler = new Handler(this._imageReaderThread.getLooper());
            this._isStarted = true;
            this._trySessionAsync();
        }
    }

    void stop()  {
        if (this._isStarted) {
            this._stopSession();
            this._isStarted = false;
            this._imageHandler = null;
            if (this._imageReaderThread != null) {
                // quitSafely lets results already queued on the thread run before it ends.
                this._imageReaderThread.quitSafely();
            }
            this._imageReaderThread = null;
        }
    }

    /**
     * While no session is installed the request is dropped and the callback is never called;
     * otherwise one capture runs with results delivered on _imageHandler.
     */
    void requestFrame(final @Nullable byte[] buffer, final @NonNull FrameHandler callback) {
        if (this._frameRequestBuilder == null || this._session == null) {
            Log.w(_TAG, "Can't capture the frame, session is not ready.");
            return;
        }

        try {
            this._session.capture(this._frameRequestBuilder.build(),
                    new CaptureCallback(buffer, callback),
                    this._imageHandler);
        } catch(final CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the session through stop before dropping the camera reference; closing the reader
     * means setupImageParameters must run again before another session can start.
     */
    void clear()  {
        this.stop();
        this._camera = null;
        if (this._imageReader != null) {
            this._imageReader.close();
            this._imageReader = null;
        }
    }

    void setFlashState(final boolean state) {
        // The flag is kept even without a session so that onConfigured applies it to the next one;
        // with a session the repeating preview request is reissued so the torch changes at once.
        this._flashState = state;
        if (this._previewRequestBuilder != null) {
            updateRequestWithFlashState(this._previewRequestBuilder, state);
            if (this._session != null) {
                try {
                    this._session.setRepeatingRequest(this._previewRequestBuilder.build(),
                            null,
                            null);
                } catch (final CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        if (this._frameRequestBuilder != null) {
            updateRequestWithFlashState(this._frameRequestBuilder, this._flashState);
        }
    }

    boolean getFlashState() {
        return this._flashState;
    }

    // *** Utils methods. ***

    private void _trySessionAsync() {
        // Removing before posting collapses a burst of events into one attempt 200 ms after the
        // last of them.
        this._handler.removeCallbacks(this._trySessionAsyncRunnable);
        this._handler.postDelayed(this._trySessionAsyncRunnable, 200);
    }

    private void _trySession() {
        // A missing condition drops the attempt silently; the event that later supplies it
        // schedules another.
        if (this._session != null || this._camera == null ||
                this._imageReader == null || !this._isSurfaceCrated || !_isStarted) {
            return;
        }

        try {
            // Bumped before the asynchronous call so the callback can tell whether any attempt or
            // stop happened since.
            this._sessionRequest += 1;
            final List<Surface> outputs = Arrays.asList(_surface.getSurface(), this._imageReader.getSurface());
            final long sessionRequest = this._sessionRequest;
            this._camera.createCaptureSession(outputs,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(final @NonNull CameraCaptureSession session) {
                            Log.d(_TAG, "Session has been configured.");
                            try {
                                // Stale when another attempt or a stop bumped the counter, the
                                // camera was detached, or the controller was stopped; the new
                                // session is closed instead of installed.
                                if (_sessionRequest != sessionRequest || _camera == null || !_isStarted) {
                                    session.close();
                                    return;
                                }

                                // A session still installed is aborted and closed before being
                                // replaced.
                                if (_session != null) {
                                    _session.abortCaptures();
                                    _session.close();
                                    _previewRequestBuilder = null;
                                    _frameRequestBuilder = null;
                                }

                                _previewRequestBuilder = _camera.createCaptureRequest(
                                        CameraDevice.TEMPLATE_PREVIEW);
                                _previewRequestBuilder.set(
                                        CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                // outputs.get(0) is the preview surface and outputs.get(1) the
                                // reader's surface.
                                _previewRequestBuilder.addTarget(outputs.get(0));
                                updateRequestWithFlashState(_previewRequestBuilder, _flashState);
                                session.setRepeatingRequest(_previewRequestBuilder.build(),
                                        null,
                                        null);

                                _frameRequestBuilder = _camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                _frameRequestBuilder.set(
                                        CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                _frameRequestBuilder.addTarget(outputs.get(0));
                                _frameRequestBuilder.addTarget(outputs.get(1));
                                updateRequestWithFlashState(_frameRequestBuilder, _flashState);

                                // Installed only after both builders exist, so requestFrame never
                                // finds a session without a frame builder.
                                _session = session;
                                _listener.onStart();

                                // Reapplies the flash to both builders and reissues the repeating
                                // request on the session just installed.
                                setFlashState(_flashState);
                            } catch (final CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(final @NonNull CameraCaptureSession session) {
                            // Only logs; nothing retries until another event schedules an attempt.
                            Log.e(_TAG, "Session configuration has failed.");
                        }

                        @Override
                        public void onClosed(@NonNull CameraCaptureSession session) {
                            Log.d(_TAG, "Session has been closed.");
                            // The closure of a superseded session leaves the current session's
                            // fields alone.
                            if (_session == session) {
                                _frameRequestBuilder = null;
                                _previewRequestBuilder = null;
                                _session = null;
                            }
                        }
                    },
                    null);
        } catch (final CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void _stopSession() {
        this._handler.removeCallbacks(this._trySessionAsyncRunnable);
        // Bumped even with no session, so a createCaptureSession still in flight is discarded when
        // it configures.
        this._sessionRequest += 1;
        if (this._session != null) {
            Log.d(_TAG, "Stop the session.");
            try {
                this._session.abortCaptures();
            } catch (final CameraAccessException e) {
                e.printStackTrace();
            }
            this._session.close();
            this._session = null;
            this._previewRequestBuilder = null;
            this._frameRequestBuilder = null;
            this._listener.onStop();
        }
    }

    private void updateRequestWithFlashState(
            final @NonNull CaptureRequest.Builder requestBuilder,
            final boolean flashState) {
        // Auto-exposure stays ON in both branches; only FLASH_MODE switches between TORCH and OFF.
        if (flashState) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
        } else {
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        }
    }

    interface FrameHandler {
        void onFrame(final @NonNull byte[] data, final int width, final int height, final int format);
        void onFailed();
    }

    interface StreamStateChangeListener {
        void onStart();
        void onStop();
    }

    /**
     * Keeps the caller's buffer and handler so that a retried capture reuses them.
     */
    private class CaptureCallback extends CameraCaptureSession.CaptureCallback {
        private final byte[] _buffer;
        private final FrameHandler _callback;

        CaptureCallback(final @Nullable byte[] buffer,
                        final @NonNull FrameHandler callback) {
            this._buffer = buffer;
            this._callback = callback;
        }

        @Override
        public void onCaptureCompleted(@NonNull final CameraCaptureSession session,
                                       @NonNull final CaptureRequest request,
                                       @NonNull final TotalCaptureResult result) {
            // The reader and session are owned by _handler's thread, so they are read there.
            StreamController.this._handler.post(new Runnable() {
                @Override
                public void run() {
                    _onCaptureCompleted(session);
                }
            });
        }

        private void _onCaptureCompleted(@NonNull final CameraCaptureSession session) {
            if (StreamController.this._imageReader != null) {
                // The image is closed right after copying so the reader's single slot is free for
                // the next capture.
                final Image image = StreamController.this._imageReader.acquireLatestImage();
                if (image != null) {
                    _notifyFrame(image);
                    image.close();
                } else if (StreamController.this._session == session) {
                    StreamController.this.requestFrame(this._buffer, this._callback);
                }
            } else {
                // The reader was closed by clear, so the caller is told the frame failed.
                this._notifyFailed();
            }
        }

        @Override
        public void onCaptureFailed(@NonNull final CameraCaptureSession session,
                                    @NonNull final CaptureRequest request,
                                    @NonNull final CaptureFailure failure) {
            StreamController.this._handler.post(new Runnable() {
                @Override
                public void run() {
                    // Retried only while the session is still current; otherwise the request is
                    // dropped without notifying the caller.
                    if (StreamController.this._session == session) {
                        StreamController.this.requestFrame(_buffer, _callback);
                    }
                }
            });
        }

        private void _notifyFailed() {
            StreamController.this._handler.post(new Runnable() {
                @Override
                public void run() {
                    _callback.onFailed();
                }
            });
        }

        private void _notifyFrame(final @NonNull Image image) {
            final int width = image.getWidth();
            final int height = image.getHeight();
            // The Y plane plus two chroma planes at half size rounded up: 640x480 gives 307200 + 2
            // × 320 × 240 = 460800, and 641x481 gives 308321 + 2 × 321 × 241 = 463043.
            final int nv21Size = width * height + 2 * ((width + 1) / 2 * ((height + 1) / 2));
            byte[] nv21Buffer = this._buffer;
            // The caller's buffer is reused only when large enough, so the handler may receive a
            // different array than the one passed in; bytes after the Y plane keep whatever the
            // array held.
            if (nv21Buffer == null || nv21Buffer.length < nv21Size) {
                nv21Buffer = new byte[nv21Size];
            }
            // Push image to NV21 format for legacy API.
            // Only the Y plane is copied into the buffer.
            final Image.Plane[] planes = image.getPlanes();
            final Image.Plane yPlane = planes[0];
            final ByteBuffer buffer = yPlane.getBuffer();
            final int bufferStride = yPlane.getRowStride();
            if (bufferStride == width) {
                // No padding.
                buffer.get(nv21Buffer, 0, width * height);
            } else {
                // Need to drop padding.
                final int rows = Math.min(height, (buffer.remaining() + bufferStride - width) / bufferStride);
                int origin = 0;
                int destination = 0;
                for (int y = 0; y < rows; ++y) {
                    // Each row is read from an absolute offset counted from the start of the plane
                    // buffer.
                    buffer.position(origin);
                    buffer.get(nv21Buffer, destination, width);
                    origin += bufferStride;
                    destination += width;
                }
            }

            // The copy is finished before posting because the caller closes the image as soon as
            // this method returns.
            final byte[] nv21Bytes = nv21Buffer;
            StreamController.this._handler.post(new Runnable() {
                @Override
                public void run() {
                    _callback.onFrame(nv21Bytes, width, height, ImageFormat.NV21);
                }
            });
        }
    }
}
