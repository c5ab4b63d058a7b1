/*
 * Two Robolectric tests of the MRZScanner fragment inside a minimal FragmentActivity host. The
 * first chains licence registration, fragment start and a bitmap scan, pumping the main looper so
 * that posted callbacks can land. The second adds a single camera2 device and pauses the screen
 * while that camera is opening, then checks that resume still works.
 */
package com.rendadex.mrzscannerlib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Size;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The README's example: the licence is refused, the scanner fragment opens in its host, and a
 * bitmap scan ends in scanImageFailed because nothing is read without a licence.
 */
@RunWith(RobolectricTestRunner.class)
public class MRZScannerExampleTest {

    /**
     * Host that adds MRZScanner to android.R.id.content in onCreate. Of all the listener
     * callbacks, it only records scanImageFailed.
     */
    public static class ScanActivity extends FragmentActivity implements MRZScannerListener {
        boolean scanFailed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The tests later fetch the fragment with findFragmentById(android.R.id.content), so
            // it must be placed in this container.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MRZScanner()).commit();
        }

        @Override
        public void scanImageFailed() {
            scanFailed = true;
        }

        @Override
        public void permissionsWereDenied() {
        }

        @Override
        public void successfulIdFrontImageScan(Bitmap front, Bitmap full) {
        }

        @Override
        public void successfulScanWithDocumentImage(Bitmap full) {
        }

        @Override
        public void successfulScanWithResult(MRZResultModel result) {
        }
    }

    @Test
    public void licenceIsRefusedScannerOpensAndBitmapScanFails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A two-slot array holds the code and the message, because the lambda cannot assign local
        // variables.
        final Object[] answer = new Object[2];
        MRZScanner.registerWithLicenseKey(app, "MY-LICENCE-KEY", (code, message) -> {
            answer[0] = code;
            answer[1] = message;
        });
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds in total. Each pass idles
        // the main looper so that a callback posted there can run. The loop stops early once a
        // code arrives.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // If no answer came, answer[0] is still null and the failure shows up here instead of in
        // the loop.
        assertEquals(-2, answer[0]);
        assertTrue(((String) answer[1]).startsWith("Invalid licence."));

        // The permissions are granted before the activity is built, so they are already in place
        // when the fragment first starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        MRZScanner scanner = (MRZScanner) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(scanner.isResumed());
        assertNotNull(scanner.getView().findViewById(R.id.mrz_overlay));

        // The 640x400 white page is passed with the activity as both context and listener. The
        // looper idle that follows lets a result posted to the main thread set scanFailed.
        Bitmap page = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        MRZScanner.scanBitmap(page, activity, activity);
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.scanFailed);
    }

    @Test
    public void closingTheScannerWhileTheCameraOpensDoesNotHang() {
        // Describes one camera with FULL hardware level, one 4000x3000 YUV_420_888 output size, AF
        // modes {0, 1} and sensor orientation 90. It is registered with CameraManager under id
        // "0".
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(back);
        camera.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, new Size(4000, 3000)).build());
        camera.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{0, 1});
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanActivity> screen = Robolectric.buildActivity(ScanActivity.class).setup();
        MRZScanner scanner = (MRZScanner) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The preview is the first child of scrollContent. Emitting a surface change at the
        // camera's output size gives the scanner a ready surface.
        SurfaceView preview = (SurfaceView) scanner.scrollContent.getChildAt(0);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(ImageFormat.YUV_420_888, 4000, 3000);

        // The open answers on this main thread, so a pause that waited for it would hang; the
        // timer turns such a wait into an interrupt.
        Thread test = Thread.currentThread();
        // The timer runs on its own thread and fires after 5000 ms.
        Timer hang = new Timer();
        hang.schedule(new TimerTask() {
            @Override
            public void run() {
                test.interrupt();
            }
        }, 5000);
        screen.pause();
        // The timer is cancelled as soon as pause returns, so a pause that finished in time leaves
        // no pending interrupt for the test thread.
        hang.cancel();
        // Idling after the pause lets the queued camera answer run while the screen is paused. The
        // resume afterwards must still bring the fragment back to resumed.
        shadowOf(getMainLooper()).idle();
        screen.resume();
        assertTrue(scanner.isResumed());
    }
}
