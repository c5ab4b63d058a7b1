package net.wellenix.components.android.camerareader.example;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.wellenix.components.android.camerareader.Reader;
import net.wellenix.components.android.camerareader.Recognizer;
import net.wellenix.components.android.camerareader.ScanActivity;

/**
 * Example scanner: reads a QR code from the camera frames and finishes with its text in a Bundle
 * under {@link #EXTRA_QR}.
 */
public class QrScanActivity extends ScanActivity {
	public static final String EXTRA_QR = "qr";

	/**
	 * Reads the luminance (Y) plane of an NV21 frame, which both camera backends fill.
	 */
	static class QrReader extends Reader<String, Void> {
		QrReader(IResultHandler<String, Void> callback) {
			super(callback);
		}

		@Override
		protected Result<String, Void> decode(byte[] buffer, int width, int height, int format, int orientation) {
			try {
				return new Result<>(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
						new PlanarYUVLuminanceSource(buffer, width, height, 0, 0, width, height, false)))).getText(), null);
			} catch (ReaderException e) {
				return null;
			}
		}

		@Override
		public void onStart() {}

		@Override
		public void onStop() {}
	}

	@Override
	protected void setupRecognizer(@NonNull Recognizer recognizer) {
		recognizer.addReader(new QrReader(new Reader.ResultHandler<String, Void>() {
			@Override
			public void onResult(String text) {
				final Bundle result = new Bundle();
				result.putString(EXTRA_QR, text);
				finish(EXTRA_QR, result);
			}
		}));
	}
}
