/*
 * Countdown tick that writes the remaining time into a TextView as HH:MM:SS, takes one second off
 * and posts itself back on the same handler one second later, so it keeps repeating until its
 * callbacks are removed from that handler.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class CustomRunnable implements Runnable {

    Handler handler;
    public TextView holder;
    public long millisUntilFinished;
    private static final String FORMAT = "%02d:%02d:%02d";
    ImageView imageView;
    String myDate = "2014/10/29 18:10:45";


    public CustomRunnable(Handler handler, TextView holder, long millisUntilFinished) {
        this.handler = handler;
        this.holder = holder;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        long day = (millisUntilFinished / 1000) / 60 / 60 / 24;
        // Minutes and seconds are the remainders after whole hours and whole minutes: 3,725,000 ms
        // gives 1 hour, 62-60=2 minutes and 3725-3720=5 seconds, shown as 01:02:05; hours are not
        // wrapped at 24.
        String text = "" + String.format(FORMAT,
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes
                        (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds
                        (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

        holder.setText(text);
        // At zero the count stops falling, so the text stays 00:00:00 while the posting continues.
        if (millisUntilFinished > 0) {
            millisUntilFinished -= 1000;
        }
        Log.d("DEV123", text);
        handler.postDelayed(this, 1000L);
    }


}
