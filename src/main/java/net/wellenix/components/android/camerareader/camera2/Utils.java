/*
 * Helpers around Camera2 for opening and closing a camera device, working out how many degrees to
 * rotate camera output for the current display rotation, and listing camera ids in a preferred
 * order. getSortedCameraIds reads each camera's characteristics into a CameraInformation record,
 * sorts those records and writes their ids back into the array that CameraManager returned.
 * CameraInformation orders cameras by lens facing, then by approximate field of view, then by id.
 */
package net.wellenix.components.android.camerareader.camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;
import android.view.Display;
import android.view.Surface;

import java.util.Arrays;
import java.util.Objects;

public class Utils {

    /**
     * Returns true only when the open request was handed to CameraManager; whether the device
     * really opened arrives later through the callback, and the null handler makes that callback
     * run on the calling thread's looper.
     */
    public static boolean openCamera(CameraManager manager, String cameraId, CameraDevice.StateCallback callback){
        try {
            manager.openCamera(cameraId, callback, null);
            return true;
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void releaseCamera(CameraDevice camera) {
        try {
            camera.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The display rotation is turned into degrees and combined with the sensor orientation. For
     * example, a back camera with sensor 90 and display at ROTATION_90 gives (90 - 90 + 360) % 360
     * = 0. A front camera with sensor 270 and display at ROTATION_0 gives (360 - 270) % 360 = 90,
     * because its image is mirrored.
     */
    public static int getCameraOrientation(CameraCharacteristics characteristics, Display display){
        int degrees = 0;
        switch (display.getRotation()){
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
        }
        // A missing lens-facing or sensor-orientation value falls back to back-facing and 0
        // degrees rather than failing.
        int facing = CameraCharacteristics.LENS_FACING_BACK;
        Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (lensFacing != null){
            facing = lensFacing;
        }
        int orientation = 0;
        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if(sensorOrientation != null){
            orientation = sensorOrientation;
        }
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            return (360 - (orientation + degrees) % 360) % 360;
        } else {
            return (orientation - degrees + 360) % 360;
        }
    }

    /**
     * The returned array is the one CameraManager produced, reordered in place: back-facing
     * cameras first, then the smallest field of view, then ids in string order. An empty id list
     * is returned unchanged.
     */
    static String[] getSortedCameraIds(CameraManager cameraManager)
            throws CameraAccessException {

        cameraManager = Objects.requireNonNull(cameraManager);

        String[] cameraIds = cameraManager.getCameraIdList();
        int length = cameraIds.length;
        if (length > 0) {
            CameraInformation[] cameraInformationList = new CameraInformation[length];
            for (int index = 0; index < length; ++index) {
                cameraInformationList[index] =
                        CameraInformation.create(cameraIds[index], cameraManager);
            }
            Arrays.sort(cameraInformationList);
            for (int index = 0; index < length; ++index) {
                cameraIds[index] = cameraInformationList[index].id;
            }
        }
        return cameraIds;
    }

    private static class CameraInformation implements Comparable<CameraInformation> {

        private final boolean isBackLensFacing;
        private final double fovSize;
        private final String id;

        CameraInformation(String cameraId, boolean isBackLens, double fovSizeIn) {
            isBackLensFacing = isBackLens;
            fovSize = fovSizeIn;
            id = cameraId;
        }

        @Override
        public int compareTo(CameraInformation otherCameraInformation) {
            // The arguments are swapped so that a back-facing camera (true) compares as smaller
            // and sorts ahead of other facings.
            int result = Boolean.compare(otherCameraInformation.isBackLensFacing, isBackLensFacing);
            if (result != 0) {
                return result;
            }
            result = Double.compare(fovSize, otherCameraInformation.fovSize);
            if (result == 0) {
                result = id.compareTo(otherCameraInformation.id);
            }
            return result;
        }

        static CameraInformation create(String cameraId, CameraManager cameraManager)
                throws CameraAccessException {
            CameraCharacteristics characteristics =
                    cameraManager.getCameraCharacteristics(cameraId);
            return new CameraInformation(
                    cameraId, isBackLensFacing(characteristics), calculateFovSize(characteristics));
        }

        private static boolean isBackLensFacing(CameraCharacteristics characteristics) {
            return characteristics.get(CameraCharacteristics.LENS_FACING)
                    == CameraCharacteristics.LENS_FACING_BACK;
        }

        /**
         * The result approximates the view angles as 2·atan(w / 2f) horizontally and 2·atan(h /
         * 2f) vertically, using only the first listed focal length, and multiplies the two angles.
         * The value is 0 when no focal length is listed, so such a camera sorts first within its
         * facing group.
         */
        private static double calculateFovSize(CameraCharacteristics characteristics) {
            double fov = 0.0;
            float[] availableFocalLengths =
                    characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
            if (availableFocalLengths.length > 0) {
                SizeF physicalSensorSize =
                        characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                double focalLength = availableFocalLengths[0] * 2.0;
                fov =
                        4.0
                                * Math.atan(physicalSensorSize.getWidth() / focalLength)
                                * Math.atan(physicalSensorSize.getHeight() / focalLength);
            }
            return fov;
        }
    }
}
