package net.wellenix.components.android.camerareader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import net.wellenix.components.android.camerareader.camera.CameraBackendImpl;

/**
 * Base scanning activity. Encapsulates {@link CameraBackend} instance, which manages Camera device,
 * and calls an instance of {@link Recognizer} class to process incoming frames.
 *
 * <p>For scanner implemenation, one must inherit this class and override he <c>setupRecognizer()</c>
 * methind. For example:</p>
 * <pre>
 *     public class MyScanner extends ScanActivity {
 *         protected void setupRecognizer(@NonNull Recognizer recognizer) {
 *             recognizer.addReader(new MyReader(readerCallback));
 *        }
 *    }
 * </pre>
 */
public class ScanActivity extends FragmentActivity {
	/**
	 * Info tag
	 */
	private final static String _TAG = ScanActivity.class.getName();
    /**
     * Good result code
     */
    public static final int RESULT_OK = Activity.RESULT_OK;
	/**
	 * First result code available for user-defined results.
	 */
	public static final int RESULT_FIRST_USER = 5;
    /**
     * Activity will finish with that result code if camera isn't available no the device.
     */
	public static final int ERROR_CAMERA_NOT_AVAILABLE = 2;
	/**
	 * Activity will finish with that result code if the selected camera number is out of range.
	 */
	public static final int ERROR_INVALID_CAMERA_NUMBER = 3;
	/**
	 * Activity will finish with that result code if camera's state was corrupted by another
	 * application or by wrong using of the {@link ScanActivity} subclass.
	 */
	public static final int ERROR_INVALID_CAMERA_ACCESS = 4;
	/**
	 * Saves the flash state between the application's sessions. Expects the Boolean value with
	 * Intent.
	 */
	public static final String EXTRA_FLASH_STATE = "flash_state";
	/**
	 * The name of extra param, which must contain value, one of {@link #CAMERA_API_V1} or
	 * {@link #CAMERA_API_V2}.
	 */
	public final static String PARAM_PREFERRED_CAMERA_API = "camera_api";
	/**
	 *
	 * The application must use camera API, corresponding to Api v1.
	 */
	public final static int CAMERA_API_V1 = 0x0001;
	/**
	 * The application must use camera API, corresponding to Api v2.
	 */
	public final static int CAMERA_API_V2 = 0x0002;
	/**
	 * Current session's camera backend
	 */
	private CameraBackend _backend;
	/**
	 * Instance of recognizer. Exists between {@link #onResume()} and {@link #onPause()} calls.
	 */
	private Recognizer _recognizer;

	/**
	 * Camera changes frame handler.
	 */
	private final CameraBackend.FrameHandler _frameHandler = new CameraBackend.FrameHandler() {
		// Only one frame is in flight: the next one is requested from the recognizer's completion
		// callback, not from here.
		@Override
		public void onFrame(@NonNull CameraBackend cam, @Nullable final byte[] buffer, final int width, final int height, final int format, final int orientation) {
			Log.v(_TAG, "The new frame has been received.");
			if (_recognizer != null) {
				Log.v(_TAG, "Process the frame...");
				_recognizer.decode(buffer, width, height, format, orientation);
			}
		}
		@Override
		public void onFailed() {
			Log.w(_TAG, "Can't capture the frame!");
		}
	};

	/**
	 * Camera changes session state handler.
	 */
	private final CameraBackend.SessionStateChangeListener _sessionListener = new CameraBackend.SessionStateChangeListener() {
		@Override
		public void onStart(@NonNull CameraBackend cam) {
			Log.v(_TAG, "Camera session has been started. Request the first frame...");
			// No buffer exists yet to recycle, so null is passed. Later requests pass back the
			// buffer the recognizer returns.
			cam.requestFrame(null, _frameHandler);
		}
		@Override
		public void onStop(@NonNull CameraBackend cam) {
			Log.v(_TAG, "Camera session has been stopped.");
		}
	};

	/**
	 * Saves activity's state if the OS destroys the activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved if creating the backend failed.
		if (_backend != null)
			outState.putBoolean(EXTRA_FLASH_STATE, _backend.getFlashState());
	}

	/**
	 * This is the subclass's entry point. It is called just once when the object of subclass is
	 * created. Albeit it is possible to override this method, it is not recommended. Instead
	 * parameters can be changed and an overloaded method {@link #selectCamera(int)} can be used.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 means no preference; the platform default below applies.
		int bestCameraApi = -1;
		boolean flashState = false;
		final Intent i = getIntent();
		if (i != null) {
			bestCameraApi = i.getIntExtra(PARAM_PREFERRED_CAMERA_API, -1);
			flashState = i.getBooleanExtra(EXTRA_FLASH_STATE, false);
			// A saved state, when present, overrides the intent extra.
			if (savedInstanceState != null) {
				flashState = savedInstanceState.getBoolean(EXTRA_FLASH_STATE);
			}
		}
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final View viewFinder = getViewFinder(getLayoutInflater());
		final SurfaceView surfaceView = new SurfaceView(this);
		Preview preview = new Preview(this, surfaceView, viewFinder);
		preview.setBackgroundColor(Color.BLACK);
		preview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(preview);
		try {
			// Android 10 and up defaults to Camera2 unless v1 is asked for. Android 6 to 9
			// defaults to v1 unless v2 is asked for. Older releases always use v1.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (bestCameraApi == CAMERA_API_V1) {
					_backend = new CameraBackendImpl(this, preview);
					Log.v(_TAG, "Camera API v1.");
				} else {
					_backend = new net.wellenix.components.android.camerareader.camera2.CameraBackendImpl(this, preview);
					Log.v(_TAG, "Camera API v2.");
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (bestCameraApi == CAMERA_API_V2) {
					_backend = new net.wellenix.components.android.camerareader.camera2.CameraBackendImpl(this, preview);
					Log.v(_TAG, "Camera API v2.");
				} else {
					_backend = new CameraBackendImpl(this, preview);
					Log.v(_TAG, "Camera API v1.");
				}
			} else {
				_backend = new CameraBackendImpl(this, preview);
				Log.v(_TAG, "Camera API v1.");
			}
		} catch (InvalidCameraAccessException ex) {
			ex.printStackTrace();
			setResult(ERROR_INVALID_CAMERA_ACCESS);
			finish();
			return;
		} catch (CameraNotAvailableException ex) {
			ex.printStackTrace();
			setResult(ERROR_CAMERA_NOT_AVAILABLE);
			finish();
			return;
		}
		// Registered before any session starts, so onStart can request the first frame.
		_backend.addSessionStateChangeListener(_sessionListener);
		_backend.setFlashState(flashState);
	}

	/**
	 * Override this method to return instance of the View, which must be shown above the camera
	 * preview.
	 *
	 * @param inflater Layout inflater, which can be used to create View instance.
	 */
	@SuppressWarnings({"WeakerAccess"})
	@Nullable
	protected View getViewFinder(LayoutInflater inflater) {
		return null;
	}

	/**
	 * It is called from when the selected camera must be changed for current session. By default,
	 * it always return zero. Override this method, if you need to change camera selection strategy.
	 * @param camerasNumber Total avaliable cameras number. It is ensured to be greater then zero.
	 */
	@SuppressWarnings({"WeakerAccess","unused"})
	protected int selectCamera(int camerasNumber) {
		return 0;
	}

	/**
	 * Overload this method to seup recognizer for this session.
	 * @param recognizer recognition manager object.
	 */
	protected void setupRecognizer(@NonNull Recognizer recognizer) {}

	@SuppressWarnings({"unused"})
	protected void onRecognitionComplete() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new Recognizer is made on each resume, because a stopped one cannot be restarted. It
		// is built on the main thread, so its callbacks run there.
		_recognizer = new Recognizer(new Recognizer.ICompleteListener() {
				@Override
				public void onComplete(byte[] buffer) {
				Log.v(_TAG, "The frame processing has completed.");
				onRecognitionComplete();
				if (_backend != null)
					_backend.requestFrame(buffer, _frameHandler);
			}
		});
		// Readers must be added here, before start; addReader throws afterwards.
		setupRecognizer(_recognizer);
		_recognizer.start();

		if (_backend != null) {
			final int cameras = _backend.getCamerasNumber();
			// The result code is set and the activity finishes before any camera is selected.
			if (cameras <= 0) {
				Log.e(_TAG, "The device doesn't have a camera.");
				setResult(ERROR_CAMERA_NOT_AVAILABLE);
				finish();
				return;
			}
			Log.v(_TAG, "Number of available cameras: " + cameras);
			final int camera_index = selectCamera(cameras);
			// An index at or past the camera count finishes the activity with
			// ERROR_INVALID_CAMERA_NUMBER.
			if (camera_index >= cameras) {
				Log.e(_TAG, "Wrong camera number has been selected. Available values should be in range [0, " + cameras + "), but " + camera_index + " has been selected.");
				setResult(ERROR_INVALID_CAMERA_NUMBER);
				finish();
				return;
			}
			if (!setCamera(camera_index)) {
				setResult(ERROR_INVALID_CAMERA_ACCESS);
				finish();
				return;
			}
			_backend.start();
		}
	}

	/**
	 * Stops the current camera session and the recognizer. The <c>_backend</c> property is kept,
	 * thus the camera could be revived by the <c>onResume()</c> method.
	 */
	@Override
	protected void onPause() {
        // The backend stops first; recognizer stop then drops its listener, so late completions
        // request no frames.
        if (_backend != null) {
            _backend.stop();
        }
		if (_recognizer != null) {
			_recognizer.stop();
			_recognizer = null;
		}
		super.onPause();
	}

	/**
	 * Sets the camera backend to specified one. Wrapper for {@link CameraBackend#setCamera(int)}
	 * function call.
	 *
	 * @param cameraNumber Number of camera that will be shown in the preview.
	 */
	@SuppressWarnings({"WeakerAccess", "unused"})
	public boolean setCamera(int cameraNumber) {
        if (_backend != null) {
            return _backend.setCamera(cameraNumber);
        } else {
            return false;
        }
	}

	/**
	 * Enables or disables the flashlight.
	 * @param state Boolean desired state of flashlight if the torch is available.
	 */
    @SuppressWarnings({"WeakerAccess", "unused"})
	public void setFlashState(boolean state) {
        if (_backend != null)
            _backend.setFlashState(state);
    }

	/**
	 * Get the state of the flashlight.
	 * @return Returns Boolean state of the flashlight or false if torchlight isn't available.
	 */
	@SuppressWarnings({"WeakerAccess", "unused"})
	public boolean getFlashState() {
        if (_backend != null)
            return _backend.getFlashState();
		return false;
	}

	/**
	 * Starts the procedure of making a focus with the camera.
	 */
	@SuppressWarnings({"WeakerAccess", "unused"})
	public void makeFocus() {
		if (_backend != null)
			_backend.requestFocus();
	}

	/**
	 * Finishes with putting result data to the extras chunk and OK status. Note:
	 * {@link Parcelable} extra type is used!
	 * @param param Name of returning extra.
	 * @param result {@link Parcelable} value returned to the caller.
	 */
	@SuppressWarnings({"unused"})
	protected void finish(@SuppressWarnings("SameParameterValue") String param, @NonNull Parcelable result) {
		// The result is stored as a Parcelable extra under param, with RESULT_OK.
		Intent i = new Intent();
		i.putExtra(param, result);
		setResult(RESULT_OK, i);
		finish();
	}
}
