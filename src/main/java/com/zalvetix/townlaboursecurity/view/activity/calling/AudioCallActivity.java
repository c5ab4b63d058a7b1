/*
 * Runs the screen for one Sinch audio call. The launching Intent supplies the call id, the call
 * type and the caller's name, and the type decides whether the incoming (answer/decline) row or
 * the outgoing row is shown. Once the Sinch service connects, the activity looks up the call by id
 * and attaches a listener. Button handlers answer, hang up, toggle the speaker and toggle mute
 * through the service's AudioController. The listener plays or stops tones and closes the screen
 * as the call progresses, connects or ends, and onDestroy stops the AudioPlayer tones and detaches
 * the listener.
 */
package com.zalvetix.townlaboursecurity.view.activity.calling;

import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.sinch.AudioPlayer;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.PushPair;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.calling.CallListener;

import java.util.List;

public class AudioCallActivity extends BaseActivity {

    @BindView(R.id.imageViewMicroPhone)
    ImageView imageViewMicroPhone;

    @BindView(R.id.imageViewSpeaker)
    ImageView imageViewSpeaker;

    @BindView(R.id.linearLayoutInComing)
    LinearLayout linearLayoutInComing;

    @BindView(R.id.linearLayoutOutGoing)
    LinearLayout linearLayoutOutGoing;

    @BindView(R.id.textViewCallType)
    TextView textViewCallType;

    @BindView(R.id.textViewOpponentUserName)
    TextView textViewOpponentUserName;

    /**
     * Toggle flags kept in step with the speaker and microphone icons; both start false, matching
     * the earpiece routing set in onServiceConnected.
     */
    Boolean isMute = false, isSpeakerOn = false;
    private AudioPlayer mAudioPlayer;
    private AudioController audioController;
    /**
     * Every handler fetches the Call from the service again by this id, instead of relying on
     * mCall.
     */
    private String callId;
    private String callType;
    /**
     * Held so onDestroy can remove the listener from the same call it was added to.
     */
    private Call mCall;
    /**
     * A single instance, so the object added in onServiceConnected is the one removed in
     * onDestroy.
     */
    private final SinchCallListener mCallListener = new SinchCallListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_call);
        mAudioPlayer = new AudioPlayer(this);

        callId = getIntent().getStringExtra("CALL_ID");
        callType = getIntent().getStringExtra("CALL_TYPE");
        // Must run before the setText call and setData, because both use the bound views.
        ButterKnife.bind(this);
        textViewOpponentUserName.setText(FrequentFunctions.getInstance().getNameFromSinchUserId(getIntent().getStringExtra("CallerName")));
        setData();
    }

    /**
     * Case-insensitive match, so "Incoming" or "INCOMING" shows the answer/decline row and starts
     * the ringtone; null or any other value shows the outgoing row with no ringtone.
     */
    private void setData() {
        if (callType != null) {
            if (callType.equalsIgnoreCase("incoming")) {
                linearLayoutInComing.setVisibility(View.VISIBLE);
                linearLayoutOutGoing.setVisibility(View.GONE);
                textViewCallType.setText("Incoming Call");
                mAudioPlayer.playRingtone();
            } else {
                linearLayoutInComing.setVisibility(View.GONE);
                linearLayoutOutGoing.setVisibility(View.VISIBLE);
                textViewCallType.setText("Outgoing Call");

            }
        } else {
            linearLayoutInComing.setVisibility(View.GONE);
            linearLayoutOutGoing.setVisibility(View.VISIBLE);
            textViewCallType.setText("Outgoing Call");
        }
    }

    /**
     * The audioController field is assigned only here, and the speaker toggle uses it.
     */
    @Override
    protected void onServiceConnected() {
        audioController = getSinchServiceInterface().getAudioController();
        // Routes audio to the earpiece so it matches isSpeakerOn being false.
        audioController.disableSpeaker();
        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            mCall = call;
            call.addCallListener(mCallListener);

        } else {
            // With no call for this id there is nothing to control, so the screen closes.
            Toast.makeText(AudioCallActivity.this, "Call abort wrong caller id", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops all three tones, because the screen can close from ringing, progressing or
        // connected states.
        mAudioPlayer.stopRingtone();
        mAudioPlayer.stopVibrate();
        mAudioPlayer.stopProgressTone();
        if (mCall != null) {
            mCall.removeCallListener(mCallListener);
        }
        super.onDestroy();
    }


    @OnClick(R.id.imageViewDisconnect)
    public void imageViewDisconnectClick() {
        endCall();
    }

    /**
     * Decline path: ringing and vibration are silenced before hanging up, and any exception is
     * logged rather than rethrown.
     */
    @OnClick(R.id.imageViewDisconnectInComing)
    public void imageViewDisconnectInComingClick() {
        try {
            mAudioPlayer.stopRingtone();
            mAudioPlayer.stopVibrate();
            endCall();
        } catch (Exception e) {
            Log.i("callcanceled", "" + e.getMessage());
        }
    }

    /**
     * Shows the in-call row and silences ringing before answering, so the controls are in place
     * when the call connects.
     */
    @OnClick(R.id.imageViewConnect)
    public void imageViewConnectClick() {
        linearLayoutOutGoing.setVisibility(View.VISIBLE);
        linearLayoutInComing.setVisibility(View.GONE);
        mAudioPlayer.stopRingtone();
        mAudioPlayer.stopVibrate();
        pickUpCall();
    }

    /**
     * Flag, icon and routing change together, so the next tap always flips back.
     */
    @OnClick(R.id.imageViewSpeaker)
    public void imageViewSpeaker() {
        if (isSpeakerOn) {
            //turn off speaker
            isSpeakerOn = false;
            imageViewSpeaker.setImageResource(R.drawable.ic_speaker_off);
            audioController.disableSpeaker();
        } else {
            isSpeakerOn = true;
            imageViewSpeaker.setImageResource(R.drawable.ic_speaker_on);
            audioController.enableSpeaker();
        }
    }


    /**
     * This handler asks the service for the controller on each tap instead of using the
     * audioController field.
     */
    @OnClick(R.id.imageViewMicroPhone)
    public void imageViewMicroPhoneClick() {
        AudioController audioController = getSinchServiceInterface().getAudioController();
        if (isMute) {
            audioController.unmute();
            imageViewMicroPhone.setImageResource(R.drawable.ic_microphone_on);
            isMute = false;
        } else {
            audioController.mute();
            imageViewMicroPhone.setImageResource(R.drawable.ic_microphone_off);
            isMute = true;
        }
    }



    /**
     * Hangs up only if the service still knows the call, and closes the screen in both cases.
     */
    private void endCall() {
        mAudioPlayer.stopProgressTone();
        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.hangup();
        }
        finish();
    }

    /**
     * If the call is gone, for example because it ended before the answer tap, the screen just
     * closes.
     */
    private void pickUpCall() {

        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.answer();
        } else {
            finish();
        }
    }

    /**
     * Receives Sinch events for the call registered in onServiceConnected; callbacks update tones,
     * the volume stream and toasts.
     */
    private class SinchCallListener implements CallListener {

        @Override
        public void onCallEnded(Call call) {
            try {

                CallEndCause cause = call.getDetails().getEndCause();
                mAudioPlayer.stopProgressTone();
                mAudioPlayer.stopRingtone();
                mAudioPlayer.stopVibrate();
                // Volume keys return to the default stream once the call is over.
                setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                // The enum constant's name is shown as-is in the toast.
                String endMsg = cause.name();
                Toast.makeText(AudioCallActivity.this, endMsg, Toast.LENGTH_LONG).show();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("callcanceled", " 1 " + e.getMessage());
            }
        }

        @Override
        public void onCallEstablished(Call call) {
            Toast.makeText(AudioCallActivity.this, "Call established", Toast.LENGTH_SHORT).show();
            mAudioPlayer.stopProgressTone();
            // While the call is live, volume keys adjust the voice-call stream.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }

        @Override
        public void onCallProgressing(Call call) {
            // Ringback tone while the other side is being alerted; it is stopped when the call is
            // established or ends.
            mAudioPlayer.playProgressTone();
            Toast.makeText(AudioCallActivity.this, "Call progressing", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onShouldSendPushNotification(Call call, List<PushPair> list) {


        }


    }
}
