package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;

import com.rendadex.mrzscannerlib.open.OpenCamera;

import java.util.List;

/**
 * Chooses the Camera1 preview size for the display's aspect ratio and sets the torch.
 */
final class CameraConfigurator {
    private final Context context;
    private Point previewSize;

    CameraConfigurator(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(OpenCamera camera) {
        Point displaySize = ScannerUtils.getDisplaySize(context);
        float ratio = (float) Math.max(displaySize.x, displaySize.y) / (float) Math.min(displaySize.x, displaySize.y);
        previewSize = ScannerUtils.findBestPreviewSize(
                ScannerUtils.convertCameraSizes(camera.getCamera().getParameters().getSupportedPreviewSizes()), ratio);
    }

    /**
     * Safe mode sets only the preview size; otherwise the NV21 frame format is requested too.
     */
    void setDesiredCameraParameters(OpenCamera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getCamera().getParameters();
        parameters.setPreviewSize(previewSize.x, previewSize.y);
        if (!safeMode) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        camera.getCamera().setParameters(parameters);
    }

    /**
     * Null until initFromCameraParameters has run; x is the width and y the height.
     */
    Point getPreviewSize() {
        return previewSize;
    }

    boolean getTorchState(Camera camera) {
        return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    void setTorch(Camera camera, boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
