/*
 * Runs QrScanActivity under Robolectric from intent to result. The test grants the camera and
 * starts the activity on the first camera API, raises the preview surface, writes a QR code into
 * the frame buffer the backend queued, and delivers that frame. It then waits for the activity to
 * finish with the code's text. OpenedCamera records the opened camera so the test can reach its
 * shadow.
 */
package net.wellenix.components.android.camerareader.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.wellenix.components.android.camerareader.Preview;
import net.wellenix.components.android.camerareader.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QrScanActivityTest.OpenedCamera.class)
public class QrScanActivityTest {
	/** Robolectric's camera, remembering the one the backend opened. */
	@Implements(Camera.class)
	public static class OpenedCamera extends ShadowCamera {
		/**
		 * Static and overwritten on each open, so it holds the camera opened last, which here is
		 * the one the activity's backend opened.
		 */
		static Camera last;

		@Implementation
		protected static Camera open(int id) {
			// Delegates to Robolectric's own open, so the camera keeps its shadow behaviour and is
			// only remembered.
			return last = ShadowCamera.open(id);
		}
	}

	@Test
	public void qrCodeInCameraFrameComesBackAsResult() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// Permission, camera feature and camera 0 are set before buildActivity, because setup()
		// runs create, start and resume right away.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		final Intent intent = new Intent(app, QrScanActivity.class)
				.putExtra(ScanActivity.PARAM_PREFERRED_CAMERA_API, ScanActivity.CAMERA_API_V1);
		final QrScanActivity activity = Robolectric.buildActivity(QrScanActivity.class, intent).setup().get();

		// The preview surface appears: the session starts and the first frame is requested.
		final Preview preview = (Preview) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview.getSurfaceView()).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);

		// The camera fills the queued buffer with an NV21 frame showing a QR code.
		final ShadowCamera camera = shadowOf(OpenedCamera.last);
		// Read after the surface callbacks have run. Index 0 is the first buffer the backend added
		// with addCallbackBuffer.
		final byte[] frame = camera.getAddedCallbackBuffers().get(0);
		final Camera.Size size = OpenedCamera.last.getParameters().getPreviewSize();
		// Encoded at the preview size, so each matrix cell maps onto one luminance byte: set cells
		// become 0 (black), the rest 255.
		final BitMatrix qr = new QRCodeWriter().encode("VISITOR-42", BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 holds the Y plane first, then interleaved V and U. The value 128 makes the chroma
		// neutral, and the loop below overwrites only the first width*height bytes.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				frame[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 255;
		camera.invokePreviewCallback(frame);

		// Polls up to 100 times, 20 ms apart (about two seconds), idling the main looper each
		// round so tasks posted to it run. It stops early once the activity is finishing.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result Bundle is itself stored under EXTRA_QR, and it holds the text under the same
		// key.
		final Bundle result = shadowOf(activity).getResultIntent().getParcelableExtra(QrScanActivity.EXTRA_QR);
		assertEquals("VISITOR-42", result.getString(QrScanActivity.EXTRA_QR));
	}
}
