package net.wellenix.components.android.camerareader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Camera device session used by {@link ScanActivity}: selects the camera, runs the preview and
 * hands out single preview frames.
 */
public interface CameraBackend {
	/**
	 * Receives one requested frame.
	 */
	interface FrameHandler {
		void onFrame(@NonNull CameraBackend cam, @Nullable byte[] buffer, int width, int height, int format, int orientation);
		void onFailed();
	}

	/**
	 * Told when the preview session starts and stops.
	 */
	interface SessionStateChangeListener {
		void onStart(@NonNull CameraBackend cam);
		void onStop(@NonNull CameraBackend cam);
	}

	int getCamerasNumber();
	void start();
	void stop();
	boolean setCamera(int index);
	void setFlashState(boolean state);
	boolean getFlashState();
	void requestFocus();

	/**
	 * Asks for the next frame; buffer, when not null, is reused for it.
	 */
	void requestFrame(@Nullable byte[] buffer, @NonNull FrameHandler handler);
	void addSessionStateChangeListener(@NonNull SessionStateChangeListener listener);
	void removeSessionStateChangeListener(@NonNull SessionStateChangeListener listener);
}
