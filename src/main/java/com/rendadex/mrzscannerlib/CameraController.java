/*
 * Owns one opened Camera and drives it through opening, configuration, preview and torch changes,
 * handing parameter choices to CameraConfigurator and frame delivery to PreviewFrameCallback.
 * open() must succeed before the other methods act, and most of them do nothing while openCamera
 * is null. The configured flag limits initFromCameraParameters to the first open of this
 * controller. The previewing flag stops startPreview2 and stopPreview2 from repeating, and
 * requestPreviewFrame attaches the callback only while it is set.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rendadex.mrzscannerlib.open.OpenCamera;
import com.rendadex.mrzscannerlib.open.OpenCameraInterface;

import java.io.IOException;
import java.util.List;

/**
 * Wraps the opened camera and controls its configuration, preview and torch.
 */
final class CameraController {
  private static final String TAG = "g";

  private final CameraConfigurator configurator;
  /**
   * Built from the same configurator in the constructor, so both share one configuration object.
   */
  private final PreviewFrameCallback previewHandler;
  private OpenCamera openCamera;
  /**
   * True between a startPreview2 call and the next stopPreview2 call.
   */
  private boolean previewing;
  /**
   * Never reset, not even by close(), so reopening the camera skips initFromCameraParameters.
   */
  private boolean configured;


  CameraController(Context context) {
    configurator = new CameraConfigurator(context);
    previewHandler = new PreviewFrameCallback(configurator);
  }

  /**
   * Releases the camera and drops the reference, so the next open() obtains a fresh one.
   */
  void close() {
    if (openCamera != null) {
      openCamera.getCamera().release();
      openCamera = null;
    }
  }

  void setDisplayRotation(int rotation) {
    if (openCamera != null) {
      Camera theCamera = openCamera.getCamera();
      if (theCamera != null) {
        int degrees;

        switch (rotation) {
          case Surface.ROTATION_0:
            degrees = 0;
            break;
          case Surface.ROTATION_90:
            degrees = 90;
            break;
          case Surface.ROTATION_180:
            degrees = 180;
            break;
          case Surface.ROTATION_270:
            degrees = 270;
            break;

          default:
            // Other values are taken as plain degrees if divisible by 90, and adding 360 keeps
            // them in range: -90 becomes 270, and 450 becomes (450+360)%360 = 90.
            if (rotation % 90 == 0) {
              degrees = (rotation + 360) % 360;
            } else {
              String message = "Bad rotation: " + rotation;
              CameraLogger.addLog(message);
              throw new IllegalArgumentException(message);
            }
        }

        // Subtracts the display rotation from the sensor orientation, with +360 keeping the sum
        // non-negative: orientation 90 and display 270 give (90+360-270)%360 = 180.
        theCamera.setDisplayOrientation((openCamera.getOrientation() + 360 - degrees) % 360);
      }
    }
  }

  void requestPreviewFrame(Handler handler, int message) {
    // The handler and message id are stored on the shared callback before it is attached.
    if (openCamera != null && previewing) {
      previewHandler.setHandler(handler, message);
      openCamera.getCamera().setPreviewCallback(previewHandler);
    }
  }

  void open(SurfaceHolder surfaceHolder) throws IOException {
    if (openCamera == null) {
      // The camera is opened only when none is held, so repeated open() calls reuse it; a null
      // result becomes an IOException.
      openCamera = OpenCameraInterface.open(-1);
      if (openCamera == null) {
        CameraLogger.addLog("Camera.open() failed to return object from driver");
        throw new IOException("Camera.open() failed to return object from driver");
      }
    }

    if (!configured) {
      configured = true;
      configurator.initFromCameraParameters(openCamera);
    }

    Camera theCamera = openCamera.getCamera();
    Camera.Parameters parameters = theCamera.getParameters();
    // The current settings are saved as a string before any change, so they can be restored if the
    // configurator throws.
    String parametersFlattened = parameters == null ? null : parameters.flatten();
    try {
      configurator.setDesiredCameraParameters(openCamera, false);
    } catch (RuntimeException re) {
      CameraLogger.addLog("Camera rejected parameters. Setting only minimal safe-mode parameters");
      CameraLogger.addLog("Resetting to saved camera params: " + parametersFlattened);
      CameraLogger.addLog("RuntimeException: " + re.getMessage());

      Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
      Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
      // Reset:
      if (parametersFlattened != null) {
        // Restores the saved settings and retries the configurator with true; a second failure is
        // only logged, and open() carries on.
        parameters = theCamera.getParameters();
        parameters.unflatten(parametersFlattened);
        try {
          theCamera.setParameters(parameters);
          configurator.setDesiredCameraParameters(openCamera, true);
        } catch (RuntimeException re2) {
          // Well, darn. Give up
          Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
          CameraLogger.addLog("Camera rejected even safe-mode parameters! No configuration");
          CameraLogger.addLog("RuntimeException: " + re2.getMessage());
        }
      }
    }

    // The preview surface is attached even when both configuration attempts failed.
    theCamera.setPreviewDisplay(surfaceHolder);
  }

  void setTorch(boolean torch) {
    if (openCamera != null) {
      // The torch is changed only when the requested state differs from the state the configurator
      // reads back.
      if (torch != configurator.getTorchState(openCamera.getCamera())) {
        configurator.setTorch(openCamera.getCamera(), torch);
      }
    }
  }

  /**
   * Returns true only when a camera exists, the opened camera lists the "auto" focus mode, and
   * some supported picture size has more than 4,500,000 pixels, such as 2592x1944 = 5,038,848. It
   * reads from openCamera, so open() must have succeeded first.
   */
  boolean isSuitableCamera() {
    int numCameras = Camera.getNumberOfCameras();
    boolean hasValidCodecs = false;
    boolean hasContinuousAutoFocus = false;

    if (numCameras > 0) {
      Camera.Parameters parameters = openCamera.getCamera().getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();
      hasContinuousAutoFocus = focusModes != null && focusModes.contains("auto");

      List<Camera.Size> sizes = parameters.getSupportedPictureSizes();

      for (Camera.Size size : sizes) {
        if (size.width * size.height > 4500000) {
          hasValidCodecs = true;
          break;
        }
      }
    }

    return (hasContinuousAutoFocus && hasValidCodecs);
  }

  /**
   * Starts the preview first, then switches to continuous-picture focus if the camera lists that
   * mode.
   */
  void startPreview2() {
    if (openCamera != null && !previewing) {
      openCamera.getCamera().startPreview();
      previewing = true;
      Camera.Parameters parameters = openCamera.getCamera().getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();

      if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        openCamera.getCamera().setParameters(parameters);
      }
    }
  }

  /**
   * Removes both forms of preview callback before stopping and clears the stored handler, so no
   * more frames reach the old Handler.
   */
  void stopPreview2() {
    if (openCamera != null && previewing) {
      openCamera.getCamera().setPreviewCallbackWithBuffer(null);
      openCamera.getCamera().setPreviewCallback(null);
      openCamera.getCamera().stopPreview();
      previewHandler.setHandler(null, 0);
      previewing = false;
    }
  }
}
