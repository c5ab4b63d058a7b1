package com.rendadex.mrzscannerlib.open;

/**
 * Which way a camera faces, in the order of Camera.CameraInfo.CAMERA_FACING_BACK and FRONT.
 */
public enum CameraFacing {
  BACK,
  FRONT
}
