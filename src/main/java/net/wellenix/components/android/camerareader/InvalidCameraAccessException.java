package net.wellenix.components.android.camerareader;

/**
 * The camera may not be accessed, e.g. the permission has not been granted.
 */
public class InvalidCameraAccessException extends Exception {
	public InvalidCameraAccessException(String message) {
		super(message);
	}
}
