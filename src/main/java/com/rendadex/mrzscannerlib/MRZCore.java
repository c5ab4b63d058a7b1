/*
 * Drives MRZ and document-image recognition by handing OpenCV Mats to native methods and turning
 * their output into results for an MRZScannerListener. Scanning options live in static fields
 * shared by every instance and are read at each call, so a change takes effect on the next frame.
 * scanFrame routes a camera frame by scanner type to scanMrz or scanDocumentImage, while
 * scanBitmap retries one still image. The static volatile scanState gates delivery: a success
 * closes it under a lock on MRZCore.class, so concurrent frames deliver one result, and listener
 * callbacks are posted to the main looper. In an ID session the front image is captured first,
 * then startBackScan switches to the back side, whose MRZ result carries both.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.CvException;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

class MRZCore {
    static {
        System.loadLibrary("mrz-native-lib");
    }

    /**
     * Passed to every native mrzString call and changed only through setLicensed.
     */
    private static boolean licensed = false;
    private final Vibrator vibrator;
    static MRZEffortLevel effortLevel = MRZEffortLevel.EFFORT_LEVEL_TRY_HARDER;
    static MRZOverlayState overlayState = MRZOverlayState.NORMAL;
    static boolean enableCorrection = true;
    static boolean enableFilter = true;
    static boolean enableDeskew = true;
    static boolean enableDebug = false;
    static boolean vibrateOnScan = true;
    /**
     * When true, a successful MRZ read leaves scanState at 0 so later frames keep producing
     * results; scanDocumentImage ignores it and always closes the gate.
     */
    static boolean keepScanning = false;
    /**
     * With rejectDuplicate on, a read whose documentNumber equals lastDocumentNumber is dropped
     * and scanning reopened; lastDocumentNumber is updated only by an accepted read.
     */
    static boolean rejectDuplicate = true;
    static boolean enableTimeout = true;
    static String lastDocumentNumber = "";
    static boolean enableAutoRotate = true;
    /**
     * Scan region percentages, fed with zoom and scaleFactor through
     * ScannerUtils.calculateScanRect; applyOverlayRegion overwrites them in the ID scanning
     * states.
     */
    static float roiLeft = 1f;
    static float roiTop = 30f;
    static float roiRight = 98f;
    static float roiBottom = 40f;
    static float zoom = 1f;
    static float scaleFactor = 1f;
    static boolean detectFace = true;
    static boolean detectSignature = true;
    static boolean detectFullImage = true;
    static boolean detectIdBack = true;
    private final MRZOverlay overlay;
    /**
     * Transitions to 1 on success happen inside synchronized (MRZCore.class); volatile makes
     * writes such as the delayed reopen in startBackScan visible to frame threads.
     */
    static volatile int scanState = 1; // 0 = scanning, 1 = stopped
    private final MRZScannerListener listener;
    static int lastResultCode = 0;
    boolean scanning = false;
    private ScannerType scannerType = ScannerType.SCANNER_TYPE_MRZ;
    /**
     * Front capture of an ID session, kept from scanDocumentImage until the back-side MRZ result
     * is delivered, then cleared.
     */
    private Bitmap idFrontImage, portraitImage;

    static native int registerWithLicenseKey(Context context, String apiToken, String deviceModel, String androidVersion, String sdkVersion);
    static native String getAndroidID(Context context);
    static native String getLid(String id);
    static native long shouldCallBack(String id);
    static native String encryptCommunication(String cmd);
    static native String decryptCommunication(String cmd);
    static native String finalCacheKey(String token, String android_id, int a);
    static native void setValidCountryCodes(String[] validCountryCodes);
    static native String mrzString(long output, int[] rect, boolean crop, String dataPath, boolean correction,
                                   boolean filter, boolean deskew, float roiLeft, float roiTop, float roiRight,
                                   float roiBottom, int orientation, boolean enableDebug, boolean licensed, int effortLevel, boolean enableTimeout);
    static native int faceDetection(long imageAddress, long addressPortrait, long addressSignature, long addressFullImage,
                                    String path, String issuingCountryCode, int[] mrzCoordinates, boolean detectFace, boolean detectSignature, boolean detectFullImage);
    static native String sdkVersionNative();
    static native int[] findDocumentImageNative(long imageAddress, long outputAddress, String dataPath, boolean passportOnly, boolean options, boolean detectFace,
                                                float percentA, float percentB, float percentC, float percentD );
    static native int scanForIDBack(long imageAddress, long addressBackImage, int[] mrzCoordinates);

    static native boolean checkForMotion(long imageAddressCurrent, long imageAddressPrevious, float percentA, float percentB, float percentC, float percentD);
    /**
     * Native code fills three new Mats with portrait, signature and full-image crops according to
     * the detect flags, and each is converted to a Bitmap for the result.
     */
    private FaceResult detectFaces(Mat mat, String issuingCountryCode, int[] points) {
        FaceResult resultz = new FaceResult();

        Mat portrait = new Mat();
        Mat signature = new Mat();
        Mat fullImage = new Mat();

        faceDetection(mat.getNativeObjAddr(), portrait.getNativeObjAddr(),
                signature.getNativeObjAddr(), fullImage.getNativeObjAddr(),
                TessDataInstaller.getTessDataPath(), issuingCountryCode, points,
                detectFace, detectSignature, detectFullImage);

        resultz.portrait = ImageUtils.matToBitmap(portrait);
        resultz.signature = ImageUtils.matToBitmap(signature);
        resultz.fullImage = ImageUtils.matToBitmap(fullImage);

        return resultz;
    }


    static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * At most two threads: an 8-core device gives 2, a single-core device gives 1.
     */
    static int threadCount = Math.min(2, cpuCount);

    /**
     * Copies the rectangle for the current scanning side into the roi fields. A portrait device
     * orientation selects the MRZOverlay landscape rectangles and any other value the portrait
     * ones; in NORMAL state the roi is left untouched.
     */
    static void applyOverlayRegion(int orientation) {
        ClampedPercentages r;

        if (overlayState == MRZOverlayState.SCANNING_BACK) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                r = MRZOverlay.landscapeBackRect;
            } else {
                r = MRZOverlay.portraitBackRect;
            }
        } else if (overlayState == MRZOverlayState.SCANNING_FRONT) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                r = MRZOverlay.landscapeFrontRect;
            } else {
                r = MRZOverlay.portraitFrontRect;
            }
        } else {
            return;
        }

        roiLeft = r.percentA;
        roiTop = r.percentB;
        roiRight = r.percentC;
        roiBottom = r.percentD;
    }

    /**
     * Vibrates for 220 ms when vibrateOnScan is set, using VibrationEffect on API 26 and later and
     * the millisecond overload before that.
     */
    static void vibrateOnScan(Vibrator vibrator) {
        if (vibrateOnScan) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(220, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(220);
            }
        }
    }

    /**
     * Posts scanImageFailed to the main looper so it can be called from worker threads; listener
     * must be non-null when the post runs.
     */
    static void notifyScanFailed(final MRZScannerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.scanImageFailed();
            }
        });
    }

    // Camera2 is allowed unless the first camera only has legacy hardware support
    static boolean allowCamera2Support(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                try {
                    // An empty camera list or a missing hardware-level value throws here, and the
                    // catch turns that into false.
                    int hardwareLevel = cameraManager.getCameraCharacteristics(cameraManager.getCameraIdList()[0])
                            .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue();
                    CameraLogger.addLog("allowCamera2Support: " + hardwareLevel);
                    return hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                } catch (Exception e) {
                    CameraLogger.addLog("allowCamera2Support Errror: " + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // Reached below API 21 or when no CameraManager is available.
        return false;
    }

    /**
     * overlay may be null, as ImagePickerActivity passes, and checkView is not stored;
     * TessDataInstaller.init runs on every construction.
     */
    MRZCore(MRZOverlay overlay, ImageView checkView, MRZScannerListener listener, Context context,
            final ScannerType scannerType) {
        this.overlay = overlay;
        this.listener = listener;
        this.scannerType = scannerType;

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        TessDataInstaller.init(context);
    }

    /**
     * Opens the gate, then calls scanMrz up to maxTries times with documentType 1 and isSquare
     * true, with document detection on for even tries and off for odd ones, so maxTries 16 gives
     * eight of each. A duplicate rejection counts as a failed try, so an image bearing the last
     * document number ends in notifyScanFailed.
     */
    void scanBitmap(Bitmap img, int maxTries) {
        Mat mat = new Mat(img.getWidth(), img.getHeight(), CvType.CV_8UC1);
        Utils.bitmapToMat(img, mat);

        scanState = 0;
        boolean didScan = false;
        for (int i = 0; i < maxTries; i++) {
            didScan = scanMrz(mat, i % 2 == 0, 1, true);
            if (didScan) break;
        }

        if (!didScan) {
            notifyScanFailed(listener);
        }
    }

    ScannerType getScannerType() {
        return scannerType;
    }

    void setScannerType(final ScannerType scannerType) {
        this.scannerType = scannerType;
    }

    static void setLicensed(boolean isLicensed) {
        licensed = isLicensed;
    }

    /**
     * documentType is 0 for MRZ and 2 for Swiss driving licences; the ID session branch reads the
     * back side as MRZ and the front as a document image, and any unmatched type or state leaves
     * the frame unused.
     */
    void scanFrame(Mat img, boolean isSquare) {
        if (scannerType == ScannerType.SCANNER_TYPE_MRZ) {
            scanMrz(img, true, 0, isSquare);
        } else if (scannerType == ScannerType.SCANNER_TYPE_SWISS_DRIVING_LICENCE) {
            scanMrz(img, true, 2, isSquare);
        } else if (ScannerUtils.isDocumentImageType(scannerType)) {
            scanDocumentImage(img);
        } else if (scannerType == ScannerType.SCANNER_TYPE_ID_SESSION) {
            if (overlayState == MRZOverlayState.SCANNING_BACK) {
                scanMrz(img, true, 0, isSquare);
            } else if (overlayState == MRZOverlayState.SCANNING_FRONT) {
                scanDocumentImage(img);
            }
        }
    }


    /**
     * Returns true only when a read is accepted and its delivery posted; null or empty native
     * output, a closed gate, a rejected read or a parse error all return false. points receives
     * eight ints from the native call and is reused for the overlay quad and for crop extraction.
     */
    private boolean scanMrz(Mat mat, boolean useDocDetection, int documentType, boolean isSquare) {
        ClampedPercentages p = ScannerUtils.calculateScanRect(MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom, MRZCore.zoom,
                MRZCore.scaleFactor, isSquare);
        int[] points = new int[8];
        String mrzString = mrzString(mat.getNativeObjAddr(), points, useDocDetection, TessDataInstaller.getTessDataPath(),
                MRZCore.enableCorrection, MRZCore.enableFilter, MRZCore.enableDeskew,
                p.percentA, p.percentB, p.percentC, p.percentD, documentType,
                MRZCore.enableDebug, MRZCore.licensed, MRZCore.effortLevel.getValue(), MRZCore.enableTimeout);

        if (mrzString != null && !mrzString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(mrzString);
                // The quad is drawn for any parsed output, green when check digits are valid and
                // yellow otherwise, even when success is false.
                MRZOverlay.OverlayColor col = jsonObject.getBoolean("are_check_digits_valid") ? MRZOverlay.OverlayColor.OVERLAY_COLOR_GREEN : MRZOverlay.OverlayColor.OVERLAY_COLOR_YELLOW;

                if (overlay != null) {
                    overlay.showQuad(points, mat.cols(), mat.rows(), col);
                }

                if (jsonObject.getBoolean("success")) {
                    // Checking and closing the gate under one lock keeps two frame threads from
                    // both delivering; a frame that finds it closed returns without a result.
                    synchronized (MRZCore.class) {
                        if (MRZCore.scanState == 1) {
                            return false;
                        }

                        if (!MRZCore.keepScanning) {
                            MRZCore.scanState = 1;
                        }
                    }

                    long dateOfScan = System.currentTimeMillis() / 1000L;
                    final MRZResultModel result = new MRZResultModel(jsonObject, dateOfScan);

                    //violations
                    boolean documentNumberViolation = MRZCore.rejectDuplicate && MRZCore.lastDocumentNumber.equals(result.documentNumber);
                    boolean scanTypeIdViolation = this.scannerType == ScannerType.SCANNER_TYPE_ID_SESSION && !result.isId();
                    if (documentNumberViolation || scanTypeIdViolation) {
                        MRZCore.scanState = 0;
                        return false;
                    }

                    MRZCore.lastDocumentNumber = result.documentNumber;
                    vibrateOnScan(vibrator);

                    boolean pictures = MRZCore.detectFace || MRZCore.detectSignature || MRZCore.detectFullImage;

                    // Passports get crops when any detect flag is set, IDs get a back image when
                    // detectIdBack is set, and other documents get neither.
                    if (result.isPassport() && pictures) {
                        FaceResult res = detectFaces(mat, result.issuingCountry, points);

                        result.portrait = res.portrait;
                        result.signature = res.signature;
                        result.fullImage = res.fullImage;
                    } else if (result.isId() && MRZCore.detectIdBack) {
                        Mat backImage = new Mat();
                        MRZCore.scanForIDBack(mat.getNativeObjAddr(), backImage.getNativeObjAddr(), points);
                        result.idBack = ImageUtils.matToBitmap(backImage);
                    }

                    // In an ID session the stored front images are attached, the portrait
                    // replacing any detected one, then cleared, and startBackScan reopens back
                    // scanning 500 ms later.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (MRZCore.this.scannerType == ScannerType.SCANNER_TYPE_ID_SESSION) {
                                result.idFront = MRZCore.this.idFrontImage;
                                result.portrait = MRZCore.this.portraitImage;

                                listener.successfulScanWithResult(result);

                                MRZCore.this.idFrontImage = null;
                                MRZCore.this.portraitImage = null;

                                MRZCore.this.startBackScan();
                            } else {
                                if (listener != null) {
                                    listener.successfulScanWithResult(result);
                                }
                            }


                        }
                    });

                    return true;
                }
            } catch (CvException | JSONException e) {
                Log.d("Exception", "Error message: " + e.getMessage());
            }
        }

        return false;
    }

    /**
     * Switches the shared state to back scanning and reapplies the roi for the overlay's current
     * orientation. new Handler() binds to the calling thread's looper; both callers run on the
     * main looper, and the gate reopens 500 ms later.
     */
    private void startBackScan() {
        MRZCore.overlayState = MRZOverlayState.SCANNING_BACK;
        MRZCore.applyOverlayRegion(overlay.getContext().getResources().getConfiguration().orientation);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                MRZCore.scanState = 0;
            }
        }, 500);
    }

    /**
     * && binds tighter than ||, so isFront is true for ID-front document images or for an ID
     * session in front state.
     */
    private void scanDocumentImage(Mat mat) {
        Mat cropped = new Mat();
        boolean isPassport = this.scannerType == ScannerType.SCANNER_TYPE_DOC_IMAGE_PASSPORT;
        boolean isFront = this.scannerType == ScannerType.SCANNER_TYPE_DOC_IMAGE_ID_FRONT ||
                this.scannerType == ScannerType.SCANNER_TYPE_ID_SESSION &&
                        MRZCore.overlayState == MRZOverlayState.SCANNING_FRONT;

        // Returning while the gate is closed skips the native call entirely.
        if (MRZCore.scanState == 1) {
            return;
        }

        int width = mat.cols();
        int height = mat.rows();
        ClampedPercentages p = ScannerUtils.calculateScanRect(MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom, MRZCore.zoom,
                MRZCore.scaleFactor, false);

        int[] points = findDocumentImageNative(mat.getNativeObjAddr(), cropped.getNativeObjAddr(), TessDataInstaller.getTessDataPath(), isPassport, isFront, detectFace,
                p.percentA, p.percentB, p.percentC, p.percentD);

        if (overlay != null) {
            overlay.showQuad(points, width, height, MRZOverlay.OverlayColor.OVERLAY_COLOR_GREEN);
        }

        // Eight points mean a document was found; any other result only updates the overlay.
        if (points.length == 8) {
            synchronized (MRZCore.class) {
                if (MRZCore.scanState == 1) {
                    return;
                }

                MRZCore.scanState = 1;
            }

            // Both Bitmaps are made before posting, so the posted task reads no Mat.
            final Bitmap fullBitmap = ImageUtils.matToBitmap(mat);
            final Bitmap docBitmap = ImageUtils.matToBitmap(cropped);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    vibrateOnScan(vibrator);

                    if (listener != null) {
                        // In an ID session without an overlay nothing is delivered and the gate
                        // stays closed; with one, the front images are kept for the back-side
                        // result.
                        if (MRZCore.this.scannerType == ScannerType.SCANNER_TYPE_ID_SESSION) {
                            if (MRZCore.this.overlay != null) {
                                MRZCore.this.idFrontImage = fullBitmap;
                                MRZCore.this.portraitImage = docBitmap;

                                MRZCore.this.startBackScan();
                            }
                        } else if (isFront) {
                            listener.successfulIdFrontImageScan(fullBitmap, docBitmap);
                        } else {
                            listener.successfulScanWithDocumentImage(fullBitmap);
                        }
                    }
                }
            });
        }
    }
}
