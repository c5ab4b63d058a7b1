/*
 * Receives Firebase push messages and sends them down one of two paths. A Sinch call payload goes
 * to a ServicePayload, which binds SinchService and relays the payload once connected, raising a
 * missed-call notification when the call was canceled or timed out. Any other message takes its
 * body from the data map. In the foreground that body is broadcast as notification_callback and
 * shown without a tap action; otherwise it is shown as a notification that opens HomeActivity.
 * Both notification builders use the count field as the notification id.
 */
package com.zalvetix.townlaboursecurity.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.sinch.android.rtc.NotificationResult;
import com.sinch.android.rtc.SinchHelpers;
import com.sinch.android.rtc.calling.CallNotificationResult;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Notification id, raised after each post so every notification gets a new id instead of
     * replacing the last one. It belongs to the service instance and restarts at 0 when the
     * service is recreated.
     */
    private int count = 0;

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        Map data = message.getData();
        if (SinchHelpers.isSinchPushPayload(data)) {
            // Firebase calls onMessageReceived off the main thread, and a toast needs a Looper
            // thread, so the toast is posted to the main looper.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "cdscds", Toast.LENGTH_SHORT).show();
                }
            });
            Log.e("kestrel", "kestrel");
            // Each Sinch message gets its own binding object, so payloads from separate messages
            // do not overwrite each other.
            new ServicePayload(data).relayMessageData(data);
        } else {
            // Body is null when the data map has no body key, and it is passed on unchanged to the
            // broadcast and the notification.
            String body = message.getData().get("body");
            if (isAppForground(MyFirebaseMessagingService.this)) {
                Intent intent = new Intent("notification_callback");
                intent.putExtra("message", body);
                sendBroadcast(intent);
                createSimpleNotification("TownLabour", body);
            } else {
                createNotification("TownLabour", body, "123");
            }
        }
    }


    /**
     * With a null content intent, tapping this notification only dismisses it through auto cancel.
     * On Android 8 and later it appears only if a channel with this id exists.
     */
    private void createSimpleNotification(String title, String content) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this, "TownConnectSecurityChannel")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setSound(alarmSound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(null)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setChannelId("TownConnectSecurityChannel");

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(count, notificationBuilder.build());
        count++;
    }

    private void createNotification(String title, String content, String type)
    {
        Intent calldetailActivity  = new Intent(this, HomeActivity.class);
        calldetailActivity.putExtra("show_history", type);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this method share
        // one PendingIntent, so each new post replaces its extras. For example, after a message
        // posted with 123 and then a missed call, tapping the older notification opens
        // HomeActivity with show_history set to sinch.
        PendingIntent afterCheckedIntent = PendingIntent.getActivity(getBaseContext(), 0/*Request Code*/, calldetailActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this, "TownConnectSecurityChannel")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setSound(alarmSound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(afterCheckedIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setChannelId("TownConnectSecurityChannel");

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(count, notificationBuilder.build());
        count++;
    }

    // Binds to SinchService and relays the Sinch push payload once connected
    private class ServicePayload implements ServiceConnection {
        /**
         * Set by relayMessageData before binding, then read once in onServiceConnected, which
         * clears it.
         */
        private Map payload;

        ServicePayload(Map payload) {
            this.payload = payload;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // payload is cleared below, so a reconnect of the same binding does not relay it a
            // second time. The binding is let go unless a call rings, so that the service is not
            // destroyed before the call screen binds it.
            boolean ringing = false;
            if (this.payload != null) {
                SinchService.SinchServiceInterface sinchService = (SinchService.SinchServiceInterface) service;
                if (sinchService != null) {
                    new SharedPref(getApplicationContext());
                    NotificationResult result = sinchService.relayRemotePushNotificationPayload(payload);
                    if(result != null){
                        if (result.isCall()) {
                            CallNotificationResult callResult = result.getCallResult();
                            // Ringing holds only while the call is neither canceled nor timed out.
                            // The opposite case is reported as missed, with the caller name looked
                            // up from the Sinch user id and type sinch passed on to HomeActivity.
                            ringing = !callResult.isCallCanceled() && !callResult.isTimedOut();
                            if (callResult.isCallCanceled() || callResult.isTimedOut()) {
                                // Missed
                                createNotification("You have missed call from:", FrequentFunctions.getInstance().getNameFromSinchUserId(callResult.getRemoteUserId()), "sinch");
                            }
                        }
                    }
                }
            }
            this.payload = null;
            if (!ringing) {
                getApplicationContext().unbindService(this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("kestrel","kestrel1");
        }

        public void relayMessageData(Map message) {
            Log.e("kestrel","kestrel2");
            this.payload = message;
            // Binding happens only when a user id is stored. With an empty id the payload is kept
            // but never relayed, and no notification is raised. BIND_AUTO_CREATE starts
            // SinchService if it is not running, and onServiceConnected runs later, not within
            // this call.
            if(!SharedPref.getInstance().getstring(Constants.USER_ID).equals("")){
                Log.e("kestrel","kestrel3");
                MyFirebaseMessagingService.this.getApplicationContext().bindService(new Intent(MyFirebaseMessagingService.this.getApplicationContext(), SinchService.class), this, BIND_AUTO_CREATE);
            }
        }
    }


    /**
     * Checks the importance of this process. Only a foreground process counts as foreground.
     */
    public boolean isAppForground(Context mContext)
    {
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the importance of the calling process, so the context only
        // supplies ActivityManager and the result is the same for any context passed. A process
        // that is visible but not in the foreground returns false.
        ActivityManager.getMyMemoryState(appProcess);
        return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
