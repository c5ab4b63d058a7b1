package net.wellenix.components.android.camerareader;

/**
 * Frame reader run by {@link Recognizer} on its worker thread.
 */
public interface IReader {
	/**
	 * Called on the worker thread before the first frame.
	 */
	void onStart();

	/**
	 * Reads one frame.
	 *
	 * @return true if the frame held data, so the remaining readers are skipped.
	 */
	boolean decodeImage(byte[] buffer, int width, int height, int format, int orientation);

	/**
	 * Called on the worker thread after the last frame.
	 */
	void onStop();
}
