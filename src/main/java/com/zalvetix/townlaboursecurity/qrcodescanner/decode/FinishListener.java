package com.zalvetix.townlaboursecurity.qrcodescanner.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener that finishes the Activity passed to the constructor when
 * clicked, when cancelled, or when run.
 */
public final class FinishListener implements DialogInterface.OnClickListener,
                                             DialogInterface.OnCancelListener,
                                             Runnable {

    private final Activity mActivityToFinish;

    public FinishListener(final Activity activityToFinish) {
        mActivityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancel and click both go through run, so every path ends in finish.
        run();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        run();
    }

    @Override
    public void run() {
        // Any of the three triggers calls finish; several triggers firing means several finish
        // calls on the same activity.
        mActivityToFinish.finish();
    }

}
