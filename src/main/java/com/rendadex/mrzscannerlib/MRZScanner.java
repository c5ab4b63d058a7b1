package com.rendadex.mrzscannerlib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * API interface class providing the basic usage of the SDK
 * MRZScanner encapsulates camera functionality in a ready to use Android-fragment.
 */
public class MRZScanner extends Fragment implements ScannerHost, MRZScannerListener {

    /**
     * Null until onCreateView runs. Methods that call into it (setScannerType, toggleFlash,
     * resumeScanning, onPause) need the view to have been created first.
     */
    private ScannerBase cameraController;
    /**
     * Set from the host in onAttach and cleared in onDetach. Forwarded callbacks reach the host
     * only while the fragment is attached.
     */
    private MRZScannerListener listener;
    private MRZOverlay overlay;

    ScrollView scrollView;
    RelativeLayout scrollContent;
    private SurfaceView surfaceView = null;
    /**
     * -1 means no overlay resource was given. Together with customImage being null, this selects
     * the built-in overlay rectangle instead of a custom image.
     */
    private int customImageResId = -1;
    private ImageView customOverlayView;

    private boolean permissionDenied = false;
    private Bitmap customImage = null;

    private ImageButton flashButton = null;
    /**
     * Static, so a format set here applies to every scanner instance and to bitmap scans.
     */
    private static String dateFormat = "dd.MM.yyyy";
    private ScannerType scannerType = ScannerType.SCANNER_TYPE_MRZ;
    // 1 = Camera1 API, 2 = Camera2 API
    private static int cameraVersion = 2;
    /**
     * Static, so a value set on one fragment carries over to fragments created later.
     */
    private static boolean galleryEnabled = false;
    private ImageButton galleryButton;
    private ImageView frameView;

    /**
     * @param context The current application context
     * @param licenseKey The license key required to initiate the SDK
     * @param listener The licence result callback that returns the SDK licence validation result
     * @return An int representing the error state of the SDK validation.
     */
    private static int registerLicense(final Context context, final String licenseKey, final MRZLicenceResultListener listener) {
        // The locally computed result is available at once. What the listener receives depends on
        // the state returned by getLid.
        final String packageName = context.getApplicationInfo().packageName;
        final String licenseState = MRZCore.getLid(licenseKey);
        final int licenseResult = MRZCore.registerWithLicenseKey(context, licenseKey, packageName, Build.MODEL,
                Build.MANUFACTURER);

        // When getLid returns "-2", the local result goes to the listener straight away on the
        // calling thread, and no background check runs.
        if ("-2".equals(licenseState)) {
            if (listener != null) {
                listener.onRegisterWithLicenceResult(
                        licenseResult, ScannerUtils.getLicenceErrorMessage(licenseResult));
            }
        } else {
            final int resultCode = licenseResult;
            // The background check runs off the calling thread. The listener is posted to the main
            // looper so it can update the UI.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    int result = LicenseChecker.checkLicense(context, packageName, licenseKey, resultCode);
                    // -99 falls back to the locally computed result
                    final int finalResult = (result == -99)
                            ? resultCode : result;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRegisterWithLicenceResult(
                                        finalResult, ScannerUtils.getLicenceErrorMessage(finalResult));
                            }
                        }
                    });
                }
            });
            t.start();
        }
        // Always the local result, even when the listener later receives a different value from
        // the background check.
        return licenseResult;
    }

    /**
     * Once the camera permission has been denied, later resumes return early, so the helper
     * activity is not launched again on every onResume.
     */
    private void checkCameraPermission() {
        if (permissionDenied) {
            return;
        }
        if (!PermissionsHelper.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            PermissionsHelper.startPermissionRequest(getActivity(),
                    1111,
                    new PermissionsHelper.PermissionResultCallback() {
                        @Override
                        public void onResult(boolean permissionResult) {
                            if (permissionResult) {
                                // A freshly granted permission passes true to resumeCamera, while
                                // an already held one passes false.
                                setCameraRunning(true);
                            } else {
                                // Never reset in this class, so the fragment does not ask again
                                // for the rest of its lifetime.
                                permissionDenied = true;
                                listener.permissionsWereDenied();
                            }
                        }
                    });
        } else {
            setCameraRunning(false);
        }
    }

    /**
     * Requires the storage read permission. Without it, a helper activity asks first and the scan
     * is retried with the same mode after a grant.
     */
    private static void scanBitmapWithMode(final Bitmap bitmap, final Activity activity, final MRZScannerListener listener, final int mode) {
        if (!PermissionsHelper.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsHelper.startPermissionRequest(activity,
                    1222,
                    new PermissionsHelper.PermissionResultCallback() {
                        @Override
                        public void onResult(boolean permissionResult) {
                            if (permissionResult) {
                                MRZScanner.scanBitmapWithMode(bitmap, activity, listener, mode);
                            } else if (listener != null) {
                                listener.permissionsWereDenied();
                            }
                        }
                    });
            return;
        }
        // The core gets no views, so the result goes only to the listener. The scanner type here
        // is always MRZ.
        MRZCore core = new MRZCore(null, null, listener, activity, ScannerType.SCANNER_TYPE_MRZ);
        core.scanBitmap(bitmap, mode);
    }

    /**
     * Must run after setupViews, because both controllers take the surface view, overlay and frame
     * view. cameraVersion is set in onCreateView before this call.
     */
    private void initController(View view) {
        flashButton = (ImageButton) view.findViewById(R.id.mrz_flash);
        if (cameraVersion == 1) {
            cameraController =
                    new Camera1Scanner(
                            getActivity(), surfaceView, flashButton,
                            overlay, this.frameView, this, this, scannerType);
        } else if (cameraVersion == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraController =
                    new Camera2Scanner(
                            getActivity(), this, surfaceView, flashButton, this, overlay, this.frameView, scannerType);
        }

    }

    private void setCameraRunning(boolean running) {
        cameraController.resumeCamera(running);
    }

    private void addGalleryButton() {
        if (this.galleryButton == null) {
            this.galleryButton = ViewCreator.createGalleryButton(getView(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopScanningIfSingle();
                    scanFromGallery(getActivity(), listener);
                }
            });
        }
    }

    /**
     * Builds the scroll container, the optional custom overlay image, the gallery button and the
     * camera surface.
     */
    private void setupViews(View view) {
        this.scrollView = ViewCreator.setupScrollView(view);
        this.scrollContent = view.findViewById(R.id.mrz_scroll_content);
        this.surfaceView = new SurfaceView(view.getContext());

        // The overlay image is only created when a custom image or resource was set before the
        // view existed.
        if (this.customImage != null || this.customImageResId != -1) {
            this.customOverlayView = ViewCreator.createOverlayImage(
                    view, this.scrollContent, this.customImage, this.customImageResId);
        }

        if ((this.scannerType == ScannerType.SCANNER_TYPE_MRZ) && galleryEnabled) {
            this.addGalleryButton();
        }

        // Index 0 makes the surface the first child drawn, so the overlay image and other children
        // of scrollContent appear on top of the preview.
        this.scrollContent.addView(this.surfaceView, 0);

        // Sizing needs the measured view size, which is only known after a layout pass. The
        // listener removes itself so it runs once.
        this.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustLayoutSize();
            }
        });
    }

    /**
     * In continuous mode (keepScanning) the preview keeps running after a result. Otherwise it is
     * stopped.
     */
    private void stopScanningIfSingle() {
        if(!MRZCore.keepScanning) {
            this.cameraController.stopPreview();
        }
    }

    /**
     * Forgets the last document number. An ID session waiting for the back side is sent back to
     * the front; other overlay states are kept.
     */
    private void resetScannerState() {
        MRZCore.lastDocumentNumber = "";
        if (MRZCore.overlayState == MRZOverlayState.SCANNING_BACK) {
            MRZCore.overlayState = MRZOverlayState.SCANNING_FRONT;
        }
    }

    /**
     * Default region of interest in percent of the preview: x from 1 to 98, y from 30 to 40.
     */
    private void resetScanningRectangle() {
        MRZCore.roiLeft = 1.0f;
        MRZCore.roiTop = 30.0f;
        MRZCore.roiRight = 98.0f;
        MRZCore.roiBottom = 40.0f;
    }

    /**
     * Fits the display's aspect ratio to the fragment's view. It stores the view-to-fitted-size
     * ratios in MRZCore.zoom and scaleFactor, which scale the overlay rectangle. Returns early
     * before setupViews has run.
     */
    private void adjustLayoutSize() {
        if (this.scrollView == null || this.scrollContent == null) {
            return;
        }

        View v = getView();
        Point displaySize = ScannerUtils.getDisplaySize(getActivity());
        PreviewSize viewSize = new PreviewSize(v.getWidth(), v.getHeight());
        final PreviewSize size = ScannerUtils.fitSizeToAspect(displaySize, viewSize);

        // For example, a 1080-pixel-wide view and a fitted width of 1440 give zoom 0.75.
        MRZCore.zoom = v.getWidth() / size.width;
        MRZCore.scaleFactor = v.getHeight() / size.height;

        ViewGroup.LayoutParams overlayParams = this.overlay.getLayoutParams();
        overlayParams.width = (int) size.width;
        overlayParams.height = (int) size.height;
        this.overlay.setLayoutParams(overlayParams);

        // A custom overlay image replaces the drawn rectangle, so the rectangle is only updated
        // when none is set.
        if (this.customImage == null && customImageResId == -1) {
            if (ScannerUtils.isDocumentImageType(this.scannerType)) {
                // Document image types always use the fixed default rectangle, unscaled, and
                // ignore any rectangle set through setScanningRectangle.
                this.overlay.setOverlayRect(1.0f, 30.0f,98.0f,40.0f);
            } else {
                this.overlay.setOverlayRectScaled(
                        MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom,
                        MRZCore.zoom, MRZCore.scaleFactor);
            }
        }

        // The content and surface take the fitted size, which can differ from the scroll view, so
        // the preview may extend past the visible area.
        ViewGroup.LayoutParams scrollViewParams = this.scrollContent.getLayoutParams();
        scrollViewParams.width = (int) size.width;
        scrollViewParams.height = (int) size.height;
        this.scrollContent.setLayoutParams(scrollViewParams);
        this.surfaceView.setLayoutParams(new RelativeLayout.LayoutParams((int) size.width, (int) size.height));

        // Centres the preview in the scroll view once the new sizes are laid out. For example,
        // content 1440 high in a 1080-high scroll view scrolls to y = 720 - 540 = 180.
        this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int x = (int) (size.width / 2 - scrollView.getWidth() / 2);
                final int y = (int) (size.height / 2 - scrollView.getHeight() / 2);
                scrollView.scrollTo(x, y);
            }
        });
    }

    /**
     * Called on every pause. onResume reopens the camera through the permission check.
     */
    private void releaseCameraController() {
        this.cameraController.closeCamera();
    }

    ///////////////////////// API ///////////////////////////////

    /**
     * Returns the date format used in scan results
     */
    public static String getDateFormat() {
        return dateFormat;
    }

    /**
     * @param context Current application context
     * @param licenseKey The license key required to initiate the SDK
     * @return An int representing the error state of the SDK validation.
     */
    @Deprecated
    public static int registerWithLicenseKey(Context context, String licenseKey) {
        // Without a listener, only the returned local result is available. The background check
        // still runs unless getLid returns "-2".
        return registerLicense(context, licenseKey, null);
    }

    public static void registerWithLicenseKey(
            Context context, String licenseKey, MRZLicenceResultListener listener) {
        // The return value is dropped here, so the result arrives only through the listener.
        registerLicense(context, licenseKey, listener);
    }

    /**
     * Scans a bitmap for a machine readable zone
     * @param bm The Android Bitmap object to scan
     * @param activity The activity that called the scan and from which it was initiated
     * @param l The listener that receives the scan result
     */
    public static void scanBitmap(
            Bitmap bm, final Activity activity, final MRZScannerListener l) {
        scanBitmapWithMode(bm, activity, l, 16);
    }

    /**
     * Scans a bitmap for a machine readable zone
     * @param bm The Android Bitmap object to scan
     * @param activity The activity that called the scan and from which it was initiated
     * @param l The listener that receives the scan result
     */
    public static void scanBitmapReactNative(
            Bitmap bm, final Activity activity, final MRZScannerListener l) {
        // Same flow as scanBitmap, but passes a different mode to the core.
        scanBitmapWithMode(bm, activity, l, 2);
    }

    /**
     * Scans an image file from the user's gallery, checks the user's permission and
     * presents a gallery picker if allowed
     * @param activity The activity that called the scan and from which it was initiated
     * @param listener The listener that receives the scan result
     */
    public static void scanFromGallery(final Activity activity, final MRZScannerListener listener) {
        // After a grant it calls itself again. The permission is then held, so the picker opens.
        // Without a listener, a denial is silent.
        if (!PermissionsHelper.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsHelper.startPermissionRequest(activity,
                    1222,
                    new PermissionsHelper.PermissionResultCallback() {
                        @Override
                        public void onResult(boolean permissionResult) {
                            if (permissionResult) {
                                MRZScanner.scanFromGallery(activity, listener);
                            } else if (listener != null) {
                                listener.permissionsWereDenied();
                            }
                        }
                    });
            return;
        }
        ImagePickerActivity.start(activity, listener);
    }

    /**
     * Returns the version of the native SDK core
     */
    public static String sdkVersion() {
        return MRZCore.sdkVersionNative();
    }

    /**
     * Sets a date format that is used in MRZResult
     * @param format The format of dates in scanning results
     */
    public static void setDateFormat(String format) {
        MRZScanner.dateFormat = format;
    }

    /**
     * Sets the effort level used when scanning
     * @param level The level of scanning effort
     */
    public static void setEffortLevel(MRZEffortLevel level) {
        MRZCore.effortLevel = level;
    }

    /**
     * Sets if the scanner will perform upside-down scanning
     * @param isEnabled
     */
    public static void setEnableUpsideDownScanning(boolean isEnabled) {
        MRZCore.enableDebug = isEnabled;
    }

    /**
     * Sets if the device will vibrate on successful scan result or not
     * @param enabled
     */
    public static void setEnableVibrationOnSuccess(boolean enabled) {
        MRZCore.vibrateOnScan = enabled;
    }

    /**
     * Sets a boolean that determines whether a full-size image of the document will be extracted or not
     * @param extract
     */
    public static void setExtractFullPassportImageEnabled(boolean extract) {
        MRZCore.detectFullImage = extract;
    }

    /**
     * Sets a boolean that determines whether the scanner will try to extract the image of the back of an ID or not
     * @param extract
     */
    public static void setExtractIdBackImageEnabled(boolean extract) {
        MRZCore.detectIdBack = extract;
    }

    /**
     * Sets a boolean that determines whether a portrait of the document holder will be extracted or not.
     * @param extract
     */
    public static void setExtractPortraitEnabled(boolean extract) {
        MRZCore.detectFace = extract;
    }

    /**
     * Sets a boolean that determines whether a signature will be extracted or not
     * @param extract
     */
    public static void setExtractSignatureEnabled(boolean extract) {
        MRZCore.detectSignature = extract;
    }

    /**
     * Sets if ID support of the SDK is active or not
     * @param activate
     */
    public static void setIDActive(boolean activate) {
        MRZCore.enableCorrection = activate;
    }

    /**
     * Sets if the scanner will ignore duplicate scan results
     * @param isIgnored
     */
    public static void setIgnoreDuplicates(boolean isIgnored) {
        MRZCore.rejectDuplicate = isIgnored;
    }

    /**
     * Sets a boolean that determines whether the scanner will try to ignore check
     * digit errors in the results and return the result anyway
     * @param ignore
     */
    public static void setIgnoreInvalidCheckDigitsEnabled(boolean ignore) {
        MRZCore.enableTimeout = ignore;
    }

    /**
     * Specifies the number of threads to use per scan.
     * The value is clamped between 0 and the number of cores known to the core.
     * @param maxThreads - The maximum number of threads that a single scan should use
     */
    public static void setMaxThreads(int maxThreads) {
        // For example, with cpuCount 8, -3 becomes 0 and 12 becomes 8.
        MRZCore.threadCount = Math.min(MRZCore.cpuCount, Math.max(maxThreads, 0));
    }

    /**
     * Sets if passport support of the SDK is active or not
     * @param activatePassport
     */
    public static void setPassportActive(boolean activatePassport) {
        MRZCore.enableFilter = activatePassport;
    }

    /**
     * Adds country codes to a list that is checked against after a scan gets a result.
     * The scan will be rejected if it did not match a code in the list
     * @param validCountryCodes
     */
    public static void setValidCountryCodes(String[] validCountryCodes) {
        MRZCore.setValidCountryCodes(validCountryCodes);
    }

    /**
     * Sets if country codes of scan results should be validated
     * @param validate
     */
    public static void setValidateCountryCodesEnabled(Boolean validate) {
        MRZCore.setLicensed(validate);
    }

    /**
     * Sets if Visa support of the SDK is active or not
     * @param activate
     */
    public static void setVisaActive(boolean activate) {
        MRZCore.enableDeskew = activate;
    }

    /**
     * Sets if the scanner will activate a warning for that the device camera is not compatible with the SDK.
     * @param warn
     */
    public static void warnIncompatibleCamera(boolean warn) {
        MRZCore.enableAutoRotate = warn;
    }

    /**
     * Sets whether the gallery picker is accessible from the SDKs GUI
     * @param enableImagePicker
     */
    public void enableScanFromGallery(boolean enableImagePicker) {
        // Before the view exists, createGalleryButton returns null and setupViews adds the button
        // instead. Disabling detaches the button from its parent and drops the reference.
        galleryEnabled = enableImagePicker;
        if ((this.scannerType == ScannerType.SCANNER_TYPE_MRZ) && galleryEnabled) {
            this.addGalleryButton();
        } else if (!galleryEnabled && this.galleryButton != null) {
            ViewGroup parent = (ViewGroup) this.galleryButton.getParent();
            if (parent != null)
                parent.removeView(this.galleryButton);
            this.galleryButton = null;
        }
    }

    /**
     * Shrinks the preview to 1x1 pixel and makes it invisible.
     */
    public void hidePreview() {
        // Does nothing before the view exists. The fragment and camera stay alive; only the root
        // view is shrunk.
        View view = getView();
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = 1;
            view.getLayoutParams().height = 1;
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The host activity must implement MRZScannerListener. Otherwise attaching fails with a
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (MRZScannerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "MRZScannerListener must be implemented");
        }
    }

    /**
     * Same rule as the Activity overload, for the Context-based attach callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.listener = (MRZScannerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "MRZScannerListener must be implemented");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Waits for the layout that follows a rotation or resize, then recomputes sizes and the
        // overlay once. Requires the view to have been created.
        this.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustLayoutSize();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are set on the host window and are not cleared in this class, so they stay
        // after the fragment is removed.
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CameraLogger.clearLogger();
        resetScanningRectangle();

        // Camera2 is used only from Lollipop on and when the core reports support; otherwise
        // Camera1. Static, so the most recently created fragment decides.
        cameraVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                MRZCore.allowCamera2Support(getActivity())
                ? 2 : 1;
        CameraLogger.addLog("Camera version: " + cameraVersion);

        View view = inflater.inflate(R.layout.amrz_activity_scanner, container, false);
        // Must be found before setupViews and initController, which both use the overlay.
        this.overlay = view.findViewById(R.id.mrz_overlay);

        setupViews(view);

        initController(view);

        // A restored fragment keeps the ID session side and the last document number. Only a fresh
        // creation resets them.
        if (savedInstanceState == null) {
            resetScannerState();
        }

        return view;
    }

    /**
     * Releases the controller and drops view and listener references. Callbacks forwarded after
     * this find the listener null.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        this.overlay = null;

        if (this.cameraController != null) {
            this.cameraController.release();
        }

        this.surfaceView = null;
        this.listener = null;
        this.scannerType = null;
        this.frameView = null;

        this.customOverlayView = null;
        this.customImage = null;
        this.galleryButton = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCameraController();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.checkCameraPermission();
    }

    /**
     * Forwards from the camera controller to the host listener.
     */
    @Override
    public void permissionsWereDenied() {
        this.listener.permissionsWereDenied();
    }

    /**
     * Resumes scanning and the camera preview
     */
    public void resumeScanning() {
        // Restarts the preview without the previous document number. An ID session starts again at
        // the front side, using the region for the current orientation, so the fragment must be
        // attached.
        MRZCore.lastDocumentNumber = "";
        this.cameraController.resumePreview();

        if (this.scannerType == ScannerType.SCANNER_TYPE_ID_SESSION) {
            MRZCore.overlayState = MRZOverlayState.SCANNING_FRONT;

            Activity activity = getActivity();
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            int currentOrientation = configuration.orientation;

            MRZCore.applyOverlayRegion(currentOrientation);
        }

        if (this.customImage == null && this.customImageResId == -1) {
            if (this.overlay != null) {
                if (ScannerUtils.isDocumentImageType(this.scannerType)) {
                    this.overlay.setOverlayRect(1.0f, 30.0f,98.0f,40.0f);
                } else {
                    this.overlay.setOverlayRectScaled(
                            MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom,
                            MRZCore.zoom, MRZCore.scaleFactor);
                }
            }
        }

        MRZCore.scanState = 0;
    }

    @Override
    public void scanImageFailed() {
        this.listener.scanImageFailed();
    }

    /**
     * Sets whether the scanner will attempt to scan continuously instead of scanning once and disabling the scanner when a match is found
     */
    public void setContinuousScanningEnabled(boolean enabled) {
        // Static in MRZCore, so the setting applies to all scanner instances and to later scans.
        MRZCore.keepScanning = enabled;
    }

    /**
     * Sets a custom image as the overlay image for the current scanner
     * @param imageId An int which is a reference to the resource id of the overlay image
     */
    public void setCustomImageOverlay(int imageId) {
        // Only swaps the image when the overlay view exists. Any value other than -1 also stops
        // the built-in rectangle from being updated.
        this.customImageResId = imageId;
        if(this.customOverlayView != null) {
            customOverlayView.setImageResource(imageId);
        }
    }

    /**
     * Sets a custom image as the overlay image for the current scanner
     * @param bm A bitmap object which will be used as the overlay image
     */
    public void setCustomImageOverlay(Bitmap bm) {
        this.customImage = bm;
        if (this.customOverlayView != null) {
            this.customOverlayView.setImageBitmap(bm);
        }
    }

    /**
     * Sets the Scanner Type to be used for the next scan
     * @param type
     */
    public void setScannerType(ScannerType type) {
        // Every type first resets the overlay state to NORMAL. An ID session then starts at the
        // front side, using the region for the current orientation. Requires the controller, so
        // call this after onCreateView.
        this.scannerType = type;
        this.cameraController.setScannerType(type);
        MRZCore.overlayState = MRZOverlayState.NORMAL;
        if (type == ScannerType.SCANNER_TYPE_ID_SESSION) {
            MRZCore.overlayState = MRZOverlayState.SCANNING_FRONT;

            Activity activity = getActivity();
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            int currentOrientation = configuration.orientation;

            MRZCore.applyOverlayRegion(currentOrientation);
        }
    }

    /**
     * Sets the scanning rectangle for the next scan based on input percentages
     * @param x1 left corner
     * @param y1 top corner
     * @param x2 right corner
     * @param y2 bottom corner
     */
    public void setScanningRectangle(int x1, int y1, int x2, int y2) {
        // Values are percentages of the preview. With a custom overlay image they are stored for
        // scanning, but the drawn overlay does not change.
        MRZCore.roiLeft = (float) x1;
        MRZCore.roiTop = (float) y1;
        MRZCore.roiRight = (float) x2;
        MRZCore.roiBottom = (float) y2;
        if (this.customImage == null && this.customImageResId == -1 && this.overlay != null) {
            this.overlay.setOverlayRectScaled(
                    MRZCore.roiLeft, MRZCore.roiTop, MRZCore.roiRight, MRZCore.roiBottom,
                    MRZCore.zoom, MRZCore.scaleFactor);
        }
    }

    /**
     * Sets whether the flash button should be visible on the user interface
     * @param showFlash
     */
    public void setShowFlashButton(boolean showFlash) {
        if (this.flashButton != null) {
            this.flashButton.setVisibility(showFlash ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void successfulIdFrontImageScan(Bitmap front, Bitmap fullImage) {
        this.listener.successfulIdFrontImageScan(front, fullImage);
    }

    @Override
    public void successfulScanWithDocumentImage(Bitmap fullImage) {
        this.listener.successfulScanWithDocumentImage(fullImage);
    }

    @Override
    public void successfulScanWithResult(MRZResultModel result) {
        // The host is notified before the preview stops.
        this.listener.successfulScanWithResult(result);
        if(!MRZCore.keepScanning) {
            stopScanningIfSingle();
        }
    }

    /**
     * Sets whether the scanner should have flash enabled or not
     * @param enabled
     */
    public void toggleFlash(Boolean enabled) {
        this.cameraController.setFlashState(enabled);
    }

    @Override
    public void warnIncompatibleCamera() {
        // May be called from a camera thread, so the toast is posted to the main looper. It is
        // skipped if the fragment is no longer attached.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    Toast.makeText(activity, R.string.warning_message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
