/*
 * Plays and stops call sounds. playRingtone starts the ringtone and vibration together, but
 * separate methods stop them, so callers need both stops; the progress tone has its own start and
 * stop pair.
 */
package com.zalvetix.townlaboursecurity.sinch;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Call sounds from the device's own tones: the default ringtone with vibration for an incoming
 * call, and the ring-back tone while an outgoing call is progressing.
 */
public class AudioPlayer {

    /**
     * Application context, so holding the player does not keep an activity alive.
     */
    private final Context mContext;
    private Ringtone mRingtone;
    private ToneGenerator mProgressTone;
    private Vibrator mVibrator;

    public AudioPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void playRingtone() {
        // getRingtone can return null, for example when no default ringtone is set; vibration
        // still starts.
        mRingtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mRingtone != null) {
            mRingtone.play();
        }
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: wait 0 ms, vibrate 1000 ms, pause 1000 ms; repeat index 0 loops it until
        // cancel.
        mVibrator.vibrate(new long[]{0, 1000, 1000}, 0);
    }

    public void stopRingtone() {
        if (mRingtone != null) {
            mRingtone.stop();
            mRingtone = null;
        }
    }

    public void stopVibrate() {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    public void playProgressTone() {
        // Stopping first releases any earlier generator, so a second call never leaves one
        // running.
        stopProgressTone();
        mProgressTone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        mProgressTone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
    }

    public void stopProgressTone() {
        if (mProgressTone != null) {
            mProgressTone.stopTone();
            // release frees the generator; nulling makes a repeated stop do nothing.
            mProgressTone.release();
            mProgressTone = null;
        }
    }
}
