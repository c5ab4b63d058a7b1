package net.wellenix.components.android.camerareader.camera;

import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;

public class Utils
{
    /**
     * Returns null if the camera can't be opened (in use, disabled or absent).
     */
    public static Camera openCamera(int aiIndex)
    {
        try {
            return Camera.open(aiIndex);
        } catch ( RuntimeException e ) {
            e.printStackTrace();
        }
        return null;
    }

    public static void releaseCamera(Camera aiCamera)
    {
        try {
            aiCamera.release();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the clockwise rotation in degrees, from 0 to 359, that maps sensor output onto the
     * current display rotation; front cameras are mirrored.
     */
    public static int getCameraOrientation(Camera.CameraInfo aiInfo, Display aiDisplay)
    {
        int degrees = 0;
        switch ( aiDisplay.getRotation() ) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if ( aiInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
            return (360 - (aiInfo.orientation + degrees) % 360) % 360;
        }
        return (aiInfo.orientation - degrees + 360) % 360;
    }
}
