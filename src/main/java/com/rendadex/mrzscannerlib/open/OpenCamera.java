/*
 * Immutable holder returned when a camera is opened, bundling the Camera object with its id,
 * facing and orientation. The id is exposed only through toString.
 */
package com.rendadex.mrzscannerlib.open;

import android.hardware.Camera;

/**
 * Encapsulates the result of opening a camera.
 */
public final class OpenCamera {

  private final int cameraId;
  private final Camera camera;
  private final CameraFacing facing;
  private final int orientation;

  OpenCamera(int cameraId, Camera camera, CameraFacing facing, int orientation) {
    this.cameraId = cameraId;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }

  public Camera getCamera() {
    return camera;
  }

  public CameraFacing getFacing() {
    return facing;
  }

  /**
   * Orientation value as supplied by the code that opened the camera.
   */
  public int getOrientation() {
    return orientation;
  }

  @Override
  public String toString() {
    return "Camera #" + cameraId + " : " + facing + ',' + orientation;
  }
}
