package com.zalvetix.townlaboursecurity;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;

/**
 * Creates what every screen and service reads as ready: the preferences, the web client, the file
 * helper and the channel that the push notifications are posted to.
 */
public class TownLabourSecurityApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new SharedPref(this);
        new WebServices();
        FileFunctions.mInstance = new FileFunctions(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "TownConnectSecurityChannel", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
