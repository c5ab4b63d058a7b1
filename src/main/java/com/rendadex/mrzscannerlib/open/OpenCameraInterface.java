package com.rendadex.mrzscannerlib.open;

import android.hardware.Camera;

public final class OpenCameraInterface {

  private OpenCameraInterface() {
  }

  /**
   * A negative id opens the first rear-facing camera (camera 0 when there is none). Returns null
   * when the device has no such camera.
   */
  public static OpenCamera open(int cameraId) {
    int numCameras = Camera.getNumberOfCameras();
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    if (cameraId < 0) {
      cameraId = 0;
      for (int i = numCameras - 1; i >= 0; i--) {
        Camera.getCameraInfo(i, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
          cameraId = i;
        }
      }
    }
    if (cameraId >= numCameras) {
      return null;
    }
    Camera.getCameraInfo(cameraId, cameraInfo);
    Camera camera = Camera.open(cameraId);
    if (camera == null) {
      return null;
    }
    return new OpenCamera(cameraId, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
  }
}
