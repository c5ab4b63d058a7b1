package com.zalvetix.townlaboursecurity.sinch;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.PushPair;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.video.VideoCallListener;
import com.sinch.android.rtc.video.VideoController;

import java.util.List;

public class VideoCallActivity extends BaseActivity {

    @BindView(R.id.relativeLayoutLocalView)
    RelativeLayout relativeLayoutLocalView;
    @BindView(R.id.relativeLayoutRemoteView)
    RelativeLayout relativeLayoutRemoteView;
    @BindView(R.id.linearLayoutInComing)
    LinearLayout linearLayoutInComing;
    @BindView(R.id.linearLayoutOutGoing)
    LinearLayout linearLayoutOutGoing;
    @BindView(R.id.imageViewMicroPhone)
    ImageView imageViewMicroPhone;
    @BindView(R.id.textViewCallType)
    TextView textViewCallType;
    @BindView(R.id.textViewOpponentUserName)
    TextView textViewOpponentUserName;
    @BindView(R.id.linearLayoutDetail)
    LinearLayout linearLayoutDetail;
    private String callType, callId;
    private AudioPlayer mAudioPlayer;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    Boolean isMute = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        ButterKnife.bind(this);
        mAudioPlayer = new AudioPlayer(this);
        callId = getIntent().getStringExtra("CALL_ID");
        callType = getIntent().getStringExtra("CALL_TYPE");
        String CallerName = getIntent().getStringExtra("CallerName");
        textViewOpponentUserName.setText(FrequentFunctions.getInstance().getNameFromSinchUserId(CallerName));
        setData();
    }

    private void setData() {
        if (callType.equalsIgnoreCase("incoming")) {
            linearLayoutInComing.setVisibility(View.VISIBLE);
            linearLayoutOutGoing.setVisibility(View.GONE);
            textViewCallType.setText(getString(R.string.text_incoming_call));
            mAudioPlayer.playRingtone();
        } else {
            linearLayoutInComing.setVisibility(View.GONE);
            linearLayoutOutGoing.setVisibility(View.VISIBLE);
            textViewCallType.setText(getString(R.string.text_outgoing_call));
        }
        initNotification();
    }

    private void initNotification() {
        Intent notificationIntent = new Intent(getBaseContext(), VideoCallActivity.class);
        // Create pending intent which will be triggered when notification is pressed.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //notification builder
        notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01")
                .setAutoCancel(false)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background))
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setOnlyAlertOnce(true)
                .setContentTitle(getString(R.string.text_algo_video_call))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.text_calling)))
                .setContentText(getString(R.string.text_calling)).setContentIntent(intent).setOngoing(true)
                .setCategory(Notification.CATEGORY_CALL);

        //notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("my_channel_01", name, importance);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(Constants.CALLING_NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    protected void onServiceConnected() {
        getSinchServiceInterface().getAudioController().enableSpeaker();
        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.addCallListener(new SinchCallListener());
        } else {
            Toast.makeText(this, "Call abort wrong caller id", Toast.LENGTH_LONG).show();
            finish();
            notificationManager.cancel(Constants.CALLING_NOTIFICATION_ID);
        }
    }

    @OnClick(R.id.imageViewDisconnect)
    public void imageViewDisconnectClick() {
        endCall();
    }

    @OnClick(R.id.imageViewDisconnectInComing)
    public void imageViewDisconnectInComingClick() {
        mAudioPlayer.stopRingtone();
        mAudioPlayer.stopVibrate();
        endCall();
    }

    @OnClick(R.id.imageViewConnect)
    public void imageViewConnectClick() {
        linearLayoutOutGoing.setVisibility(View.VISIBLE);
        linearLayoutInComing.setVisibility(View.GONE);
        mAudioPlayer.stopRingtone();
        mAudioPlayer.stopVibrate();
        pickUpCall();
    }

    @OnClick(R.id.imageViewMicroPhone)
    public void imageViewMicroPhoneClick() {
        AudioController ca = getSinchServiceInterface().getAudioController();
        if (isMute) {
            ca.unmute();
            imageViewMicroPhone.setImageResource(R.drawable.ic_microphone_on);
            isMute = false;
        } else {
            ca.mute();
            imageViewMicroPhone.setImageResource(R.drawable.ic_microphone_off);
            isMute = true;
        }
    }

    @OnClick(R.id.imageViewCamera)
    public void imageViewCamera() {
        getSinchServiceInterface().getVideoController().toggleCaptureDevicePosition();
    }

    private void addVideoViews() {
        if (getSinchServiceInterface() == null) {
            return;
        }

        VideoController vc = getSinchServiceInterface().getVideoController();
        if (vc != null) {
            relativeLayoutLocalView.addView(vc.getLocalView());
            relativeLayoutRemoteView.addView(vc.getRemoteView());
        }
    }

    private void removeVideoViews() {
        if (getSinchServiceInterface() == null) {
            return;
        }

        VideoController vc = getSinchServiceInterface().getVideoController();
        if (vc != null) {
            relativeLayoutRemoteView.removeView(vc.getRemoteView());
            relativeLayoutLocalView.removeView(vc.getLocalView());
        }
    }

    private void endCall() {
        mAudioPlayer.stopProgressTone();
        Call call = getSinchServiceInterface() == null ? null : getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.hangup();
        }
        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> taskList;
        if (mngr != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                taskList = mngr.getAppTasks();
                if (taskList != null && taskList.size() > 0) {
                    taskList.get(0).setExcludeFromRecents(true);
                }
            } else {
                finish();
            }
        }
        notificationManager.cancel(Constants.CALLING_NOTIFICATION_ID);
    }

    private void pickUpCall() {
        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.answer();
        } else {
            finish();
            notificationManager.cancel(Constants.CALLING_NOTIFICATION_ID);
        }
    }

    private class SinchCallListener implements VideoCallListener {

        @Override
        public void onCallEnded(Call endedCall) {
            CallEndCause cause = endedCall.getDetails().getEndCause();
            mAudioPlayer.stopProgressTone();
            mAudioPlayer.stopRingtone();
            mAudioPlayer.stopVibrate();
            setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            endedCall.getDetails().toString();
            Toast.makeText(VideoCallActivity.this, cause.name(), Toast.LENGTH_LONG).show();
            finish();
            notificationManager.cancel(Constants.CALLING_NOTIFICATION_ID);
        }

        @Override
        public void onCallEstablished(Call establishedCall) {
            Toast.makeText(VideoCallActivity.this, "Call Connected", Toast.LENGTH_SHORT).show();
            mAudioPlayer.stopProgressTone();
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            textViewCallType.setText(getString(R.string.text_ongoing_call));
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.text_ongoing_call)))
                    .setContentText(getString(R.string.text_ongoing_call));
            notificationManager.notify(Constants.CALLING_NOTIFICATION_ID, notificationBuilder.build());
        }

        @Override
        public void onCallProgressing(Call progressingCall) {
            mAudioPlayer.playProgressTone();
            textViewCallType.setText(getString(R.string.text_ringing));
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.text_ringing)))
                    .setContentText(getString(R.string.text_ringing));
            notificationManager.notify(Constants.CALLING_NOTIFICATION_ID, notificationBuilder.build());
        }

        @Override
        public void onShouldSendPushNotification(Call call, List<PushPair> pushPairs) {
        }

        @Override
        public void onVideoTrackAdded(Call call) {
            linearLayoutDetail.setVisibility(View.GONE);
            addVideoViews();
        }

        @Override
        public void onVideoTrackPaused(Call call) {

        }

        @Override
        public void onVideoTrackResumed(Call call) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeVideoCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideoCall();
    }

    @Override
    protected void onDestroy() {
        removeVideoViews();
        mAudioPlayer.stopRingtone();
        mAudioPlayer.stopVibrate();
        endCall();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    private void resumeVideoCall() {
        if (getSinchServiceInterface() == null) {
            return;
        }

        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.resumeVideo();
        }
    }

    private void pauseVideoCall() {
        if (getSinchServiceInterface() == null) {
            return;
        }

        Call call = getSinchServiceInterface().getCall(callId);
        if (call != null) {
            call.pauseVideo();
        }
    }
}
