/*
 * Keeps one SinchClient reference for the app's screens, which reach it through the binder
 * returned by onBind. startClient stores the user name and starts a client; stopClient and
 * onDestroy terminate it and reset the field, so the getters answer null while none exists. The
 * client reports back through this service: a start goes on to the registered StartFailedListener,
 * and an incoming call launches a call screen with the call's id.
 */
package com.zalvetix.townlaboursecurity.sinch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.NotificationResult;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.video.VideoController;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;

import java.util.Map;

/**
 * Bound service that owns the Sinch client. The user name is persisted so a push can start the
 * client again when no screen is open. An incoming call opens the audio or video call screen.
 */
public class SinchService extends Service implements SinchClient.SinchClientListener {

    /**
     * One binder instance, so every bound caller shares the same client.
     */
    private final SinchServiceInterface mSinchServiceInterface = new SinchServiceInterface();
    private SinchClient mSinchClient;
    private StartFailedListener mListener;
    /**
     * Created in onCreate, which runs before any bind, so the binder methods can rely on it.
     */
    private PersistedSettings mSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        mSettings = new PersistedSettings(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mSinchServiceInterface;
    }

    private void start(String userName) {
        // Saved before the client is built, so relayRemotePushNotificationPayload can start a
        // client under this name later.
        mSettings.setUsername(userName);
        // This service is passed in as the client's listener, so the start is reported in
        // onClientStarted.
        mSinchClient = new SinchClient(getApplicationContext(), userName, this);
        mSinchClient.start();
    }

    private void stop() {
        if (mSinchClient != null) {
            // Nulling after terminate makes isNotStarted true and the getters return null; a
            // second stop does nothing.
            mSinchClient.terminate();
            mSinchClient = null;
        }
    }

    @Override
    public void onClientStarted(SinchClient client) {
        // A start with no listener registered goes unnoticed.
        if (mListener != null) {
            mListener.onStarted();
        }
    }

    @Override
    public void onIncomingCall(SinchClient client, Call call) {
        // The call's own video flag picks the screen.
        Intent intent = new Intent(this, call.isVideo() ? VideoCallActivity.class : AudioCallActivity.class);
        intent.putExtra("CALL_ID", call.getCallId());
        intent.putExtra("CALL_TYPE", "incoming");
        intent.putExtra("CallerName", call.getRemoteUserId());
        // Required to start an activity from a service context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public class SinchServiceInterface extends Binder {

        /**
         * Needs a started client: unlike the getters below, neither call method checks for null.
         */
        public Call callUserAudio(String userId) {
            return mSinchClient.callUser(userId, false);
        }

        public Call callUserVideo(String userId) {
            return mSinchClient.callUser(userId, true);
        }

        public String getUserName() {
            return mSinchClient == null ? null : mSinchClient.getLocalUserId();
        }

        /**
         * True both with no client and with one created but not yet started.
         */
        public boolean isNotStarted() {
            return mSinchClient == null || !mSinchClient.isStarted();
        }

        public void startClient(String userName) {
            start(userName);
        }

        public void stopClient() {
            stop();
        }

        /**
         * Only one listener is kept; a new one replaces the last, and null unregisters.
         */
        public void setStartListener(StartFailedListener listener) {
            mListener = listener;
        }

        public Call getCall(String callId) {
            return mSinchClient == null ? null : mSinchClient.getCall(callId);
        }

        public AudioController getAudioController() {
            return mSinchClient == null ? null : mSinchClient.getAudioController();
        }

        public VideoController getVideoController() {
            return mSinchClient == null ? null : mSinchClient.getVideoController();
        }

        /**
         * A push can arrive while no screen has started the client: it is started under the
         * persisted user name first. Without one, nothing is relayed and null is returned.
         */
        public NotificationResult relayRemotePushNotificationPayload(Map payload) {
            if (mSinchClient == null && !mSettings.getUsername().isEmpty()) {
                start(mSettings.getUsername());
            }
            return mSinchClient == null ? null : mSinchClient.relayRemotePushNotificationPayload(payload);
        }
    }

    /**
     * onClientStarted drives onStarted for whichever listener is set.
     */
    public interface StartFailedListener {

        void onStartFailed(SinchError error);

        void onStarted();
    }

    /**
     * Stores the user name in the private preference file named Sinch, under the key Username.
     */
    public static class PersistedSettings {

        private static final String PREF_KEY = "Sinch";
        private static final String USERNAME = "Username";
        private final SharedPreferences mStore;

        public PersistedSettings(Context context) {
            mStore = context.getSharedPreferences(PREF_KEY, MODE_PRIVATE);
        }

        public String getUsername() {
            // An empty string, never null, when nothing is stored, which is what the push relay
            // tests with isEmpty.
            return mStore.getString(USERNAME, "");
        }

        public void setUsername(String username) {
            // apply writes in the background, while the new value can be read from this store at
            // once.
            mStore.edit().putString(USERNAME, username).apply();
        }

        public void clearAllData() {
            // Clearing removes the user name, so later pushes no longer start a client.
            mStore.edit().clear().apply();
        }
    }
}
