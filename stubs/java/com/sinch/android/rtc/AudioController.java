// Stand-in for the Sinch calling SDK's AudioController: speaker and microphone through Android's AudioManager.
package com.sinch.android.rtc;

import android.content.Context;
import android.media.AudioManager;

public class AudioController {
    private final AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void enableSpeaker() {
        audioManager.setSpeakerphoneOn(true);
    }

    public void disableSpeaker() {
        audioManager.setSpeakerphoneOn(false);
    }

    public void mute() {
        audioManager.setMicrophoneMute(true);
    }

    public void unmute() {
        audioManager.setMicrophoneMute(false);
    }
}
