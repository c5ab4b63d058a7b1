package net.wellenix.components.android.camerareader;

import android.os.Handler;

/**
 * Intermediate implementation of class, which splits reading processing thread and result handling thread.
 * Therefore, the <c>decode()</c> method call will block current thread only, not callbacks' caller
 * thread.
 *
 * @param <D> Type of an underlying result data.
 * @param <I> Type of an info result data.
 */
public abstract class Reader<D, I> implements IReader {
	/**
	 * Result data object.
	 *
	 * @param <D> Type of an underlying result data.
	 * @param <I> Type of an info result data.
	 */
	public static class Result<D,I> {
		/**
		 * Underlying result data.
		 */
		public final D data;
		/**
		 * Info result data.
		 */
		public final I info;

		/**
		 * Either field may be null; a result with both null is treated as empty.
		 */
		public Result(D parcel, I report) {
			data = parcel;
			info = report;
		}

		/**
		 * Tells us if this result should notify anyone upstairs.
		 */
		boolean isEmpty() {
			return data == null && info == null;
		}
	}
	/**
	 * Callback interface for receiving events from {@link Reader} class.
	 *
	 * @param <R> Type of underlying result data.
	 * @param <I> Type of info result data.
	 */
	public interface IResultHandler<R,I> {
		/**
		 * Notifies listener about suspicious data.
		 *
		 * @param result Underlying data object.
		 */
		void onResult(R result);

		/**
		 * Notifies listener about useful info message.
		 *
		 * @param info Info data object.
		 */
		void onInfo(I info);
	}
	/**
	 * Bound to the Looper of the thread that constructs the Reader, which is where onInfo and
	 * onResult run. That thread must have a Looper.
	 */
	private final Handler _handler = new Handler();

	private final IResultHandler<D, I> _resultCallback;

	/**
	 * Initializes a new instance of the {@link Reader} class.
	 *
	 * @param callback Instance of the {@link IResultHandler} callback interface.
	 */
	public Reader(IResultHandler<D, I> callback) {
		_resultCallback = callback;
	}

	/**
	 * Tries to recognize suspect in image. Reports about result through the handler, when it is ready.
	 *
	 * @param buffer Byte buffer with image.
	 * @param width  Image width in pixels.
	 * @param height Image height in pixels.
	 * @param format One of formats, described in the {@link android.graphics.ImageFormat} class.
	 * @param orientation Image orientation in degrees.
	 * @return Returns true, if the result contains data.
	 */
	@Override
	public boolean decodeImage(final byte[] buffer, final int width, final int height, final int format, final int orientation) {
		// Runs on the calling thread, which is the recognizer worker when used through Recognizer.
		final Result<D,I> result = decode(buffer, width, height, format, orientation);
		if (result != null) {
			// Results carrying only info are still posted to the callback.
			if (!result.isEmpty())
				_notifyResult(result);
			// Returns true only when data is present; Recognizer then skips the remaining readers
			// for this frame. A null result counts as false.
			return result.data != null;
		}
		return false;
 	}

	/**
	 * Performs synchronous reading procedure.
	 *
	 * @param buffer Byte buffer with image.
	 * @param width  Image width in pixels.
	 * @param height Image height in pixels.
	 * @param format One of formats, described in the {@link android.graphics.ImageFormat} class.
	 * @param orientation Image orientation in degrees.
	 * @return Instance of the {@link Result} object, or <code>null</code>, if no suspects
	 * found.
	 */
	@SuppressWarnings("SameParameterValue")
	protected abstract Result<D,I> decode(byte[] buffer, int width, int height, int format, int orientation);

	/**
	 * Within one post, info is delivered before data.
	 */
	private void _notifyResult(final Result<D,I> result) {
		_handler.post(new Runnable() {
			@Override
			public void run() {
			    if (result.info != null)
			        _resultCallback.onInfo(result.info);
			    if (result.data != null)
				    _resultCallback.onResult(result.data);
			}
		});
	}

	/**
	 * Basic {@link IResultHandler} realization, which ignores all events.
	 *
	 * @param <D> Type of underlying result data.
	 * @param <I> Type of info result data.
	 */
	public static class ResultHandler<D, I> implements IResultHandler<D, I> {
		/**
		 * No-op callbacks, so subclasses override only what they need.
		 */
		public void onResult(D d) {}
		public void onInfo(I i) {}
	}
}
