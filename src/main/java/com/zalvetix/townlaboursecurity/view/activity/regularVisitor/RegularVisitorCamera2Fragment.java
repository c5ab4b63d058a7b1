/*
 * A framework-fragment camera built directly on Camera2, where the preview surface drives the
 * camera's life: it opens when the surface is created and closes when the surface is destroyed.
 * Opening picks a camera and a JPEG size and prepares a one-image ImageReader. Once the device
 * opens, a session is made over both the preview surface and the reader, and when configured it
 * runs a repeating preview request. The capture button sends one still request to the reader,
 * whose listener copies the JPEG out, saves it and hands the file to the host. Every callback gets
 * a null handler, so it runs on the calling thread's looper.
 */
package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import android.app.Fragment;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 preview with a capture button; the JPEG it gets is written to a file, which goes to the
 * host activity's onSuccessfullyGetPath. isCommercial picks the front camera, otherwise the back.
 */
public class RegularVisitorCamera2Fragment extends Fragment implements SurfaceHolder.Callback, ImageReader.OnImageAvailableListener {

    /**
     * The host activity must implement this, since saveImage casts getActivity() to it and the
     * cast throws ClassCastException otherwise.
     */
    public interface onGetResult {
        void onSuccessfullyGetPath(File file);
    }

    private SurfaceView surfaceView;
    private ImageReader imageReader;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    /**
     * Read when the camera opens and written into each still request as the JPEG rotation in
     * degrees.
     */
    private int sensorOrientation;

    public static RegularVisitorCamera2Fragment newInstance(boolean isCommercial) {
        RegularVisitorCamera2Fragment fragment = new RegularVisitorCamera2Fragment();
        Bundle args = new Bundle();
        args.putBoolean("isCommercial", isCommercial);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera2, container, false);
        surfaceView = view.findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
        view.findViewById(R.id.captureBtn).setOnClickListener(v -> capture());
        return view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    void openCamera() {
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        int facing = getArguments().getBoolean("isCommercial") ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            String[] ids = manager.getCameraIdList();
            // Falls back to the first listed camera when none faces the wanted way; when several
            // match, the last one listed wins.
            String cameraId = ids[0];
            for (String id : ids) {
                if (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING) == facing) {
                    cameraId = id;
                }
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // Takes whichever JPEG size the device lists first, whatever its resolution.
            Size size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG)[0];
            // Holds one image only, so each image must be closed before the next can arrive, which
            // onImageAvailable does before saving.
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this, null);
            // Without the CAMERA permission this throws SecurityException; both exception types
            // end in a toast with the camera left closed.
            manager.openCamera(cameraId, stateCallback, null);
        } catch (CameraAccessException | SecurityException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            try {
                // The session must list every surface a later request targets: the preview surface
                // for the repeating preview and the reader's surface for stills.
                camera.createCaptureSession(Arrays.asList(surfaceView.getHolder().getSurface(), imageReader.getSurface()), sessionCallback, null);
            } catch (CameraAccessException e) {
                closeCamera();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // closeCamera then also releases the session and the reader, and calling close again
            // on the device does no harm.
            camera.close();
            closeCamera();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            closeCamera();
        }
    };

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession captureSession) {
            session = captureSession;
            try {
                CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                builder.addTarget(surfaceView.getHolder().getSurface());
                // Preview frames keep coming until the session is closed; stills are sent
                // separately by capture.
                session.setRepeatingRequest(builder.build(), null, null);
            } catch (CameraAccessException e) {
                closeCamera();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession captureSession) {
            closeCamera();
        }
    };

    void capture() {
        // Does nothing before onConfigured has stored the session, or after closeCamera has
        // cleared it.
        if (session != null) {
            try {
                CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                builder.addTarget(imageReader.getSurface());
                builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
                session.capture(builder.build(), null, null);
            } catch (CameraAccessException e) {
                closeCamera();
            }
        }
    }

    /**
     * Releases the session, then the device, then the reader, nulling each one, so repeated calls
     * from several callbacks do no harm.
     */
    void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        // A JPEG image carries the whole compressed file in its single plane, so copying plane 0
        // gives the complete file.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] jpeg = new byte[buffer.remaining()];
        buffer.get(jpeg);
        // Closed before the file write so the single reader slot is free for the next capture.
        image.close();
        saveImage(jpeg);
    }

    void saveImage(byte[] jpeg) {
        File file = FileFunctions.mInstance.createImageFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            // When the write fails, the host gets no file, only the toast.
            return;
        }
        ((onGetResult) getActivity()).onSuccessfullyGetPath(file);
    }
}
