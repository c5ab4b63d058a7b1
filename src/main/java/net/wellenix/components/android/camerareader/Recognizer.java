package net.wellenix.components.android.camerareader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holds the collection of {@link IReader} implementation.
 */
public class Recognizer {
	interface ICompleteListener {
		void onComplete(byte[] buffer);
	}
	/**
	 * Bound to the Looper of the constructing thread; completion callbacks run there.
	 */
	private final Handler _dispatcher = new Handler();
	private Thread _thread;
	/**
	 * Set when a buffer is handed over and cleared only on the dispatcher thread, once processing
	 * has finished.
	 */
	private boolean _is_wait = false;
	private final Object _sync = new Object();
	private boolean _is_exit = false;
	private boolean _is_ready = true; // Here: ready to store new buffer if TRUE
	private byte[] _buffer = null;
	private int _width = 0, _height = 0, _format = 0, _orientation = 0;
	private final List<IReader> _readers = new ArrayList<>();
	private ICompleteListener _complete_callback;

	Recognizer(ICompleteListener callback) {
		_complete_callback = callback;
	}

	/**
	 * Adds reader instance to processing collection.
	 *
	 * @param reader Instance, implementing {@link IReader} interface.
	 */
	public Recognizer addReader(IReader reader) {
		// The worker iterates _readers without locking, so the list must be fixed before start.
		if (_thread != null)
			throw new IllegalStateException("Readers can't be added after the start() method call.");
		_readers.add(reader);
		return this;
	}

	/**
	 * Starts processing thread.
	 */
	public void start() {
		// stop never clears _thread, so after a stop this returns immediately. A stopped instance
		// cannot be restarted; create a new one instead.
		if (_thread != null)
			return;
		_is_exit = false;
		_thread = new Thread(_thread_exec, "recognizer");
		_thread.start();
	}

	/**
	 * Stops processing thread.
	 */
	void stop() {
		// Cleared first so completions posted after stop reach no listener.
		_complete_callback = null;
		if (_thread != null) {
			synchronized (_sync) {
				_is_exit = true;
				_sync.notify();
			}
		}
	}
	/**
	 * Tells us is loader already busy by processing.
	 */
	boolean isWait() {
		return _is_wait;
	}

	/**
	 * Starts asynchronous buffer processing.
	 *
	 * @param buffer Byte buffer with image.
	 * @param width  Image width in pixels.
	 * @param height Image height in pixels.
	 * @param format One of format, described in the {@link android.graphics.ImageFormat} class.
	 * @return Returns true, if processing has begun. False, if recognizer is busy by previous
	 * buffer proceeding.
	 */
	boolean decode(byte[] buffer, int width, int height, int format, int orientation) {
		// Only one buffer is processed at a time. While one is held, new frames are refused with
		// false rather than queued.
		if (_thread == null || _is_wait)
			return false;
		synchronized (_sync) {
			if (_is_exit || !_is_ready)
				return false;
			_buffer = buffer;
			_width = width;
			_height = height;
			_format = format;
			_orientation = orientation;
			// _is_ready false marks the buffer as owned by the worker until it hands it back.
			_is_ready = false;
			_sync.notify();
		}
		_is_wait = true;
		return true;
	}

	/**
	 * Processing thread execution logic.
	 */
	private final Runnable _thread_exec = new Runnable() {
		@Override
		public void run() {
			for (IReader r : _readers)
				r.onStart();
			while (true) {
				byte [] buffer;
				int width, height, format, orientation;
				synchronized (_sync) {
					// Sleeps until a buffer is handed over or exit is requested.
					while (_is_ready && !_is_exit) {
						try {
							_sync.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}
					}
					if (_is_exit)
						break;
					buffer = _buffer;
					width = _width;
					height = _height;
					format = _format;
					orientation = _orientation;
					// The worker keeps its own reference; the field is restored after decoding so
					// the buffer can be reused.
					_buffer = null;
				}
				try {
					// Readers are tried in insertion order, and the first one returning true ends
					// this frame. An exception skips the remaining readers but keeps the loop
					// running.
					for (IReader r : _readers)
						if (r.decodeImage(buffer, width, height, format, orientation))
							break;
				} catch (Exception e) {
					e.printStackTrace();
				}
				synchronized (_sync) {
					_buffer = buffer;
					// Once _is_ready is true again, decode may accept the next buffer.
					_is_ready = true;
				}
				// The completion callback is delivered on the dispatcher thread.
				_dispatcher.post(_notify_complete);
			}
			// onStop runs on the worker thread after exit, mirroring onStart.
			for (IReader r : _readers)
				r.onStop();
		}
	};

	/**
	 * This implementation of event dispatches complete callback to the main thread.
	 */
	private final Runnable _notify_complete = new Runnable() {
		@Override
		public void run() {
			// Cleared even after exit, so isWait never stays stuck at true.
			_is_wait = false;
			byte [] buffer;
			synchronized (_sync) {
				if (_is_exit || !_is_ready)
					return;
				// The processed buffer is returned to the listener so the camera can refill it.
				buffer = _buffer;
				_buffer = null;
			}
			if (_complete_callback != null)
				_complete_callback.onComplete(buffer);
		}
	};

}
