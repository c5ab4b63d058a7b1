package net.wellenix.components.android.camerareader;

/**
 * The device has no camera the backend can use.
 */
public class CameraNotAvailableException extends Exception {
	public CameraNotAvailableException(String message) {
		super(message);
	}
}
