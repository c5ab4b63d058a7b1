/*
 * Drives MyFirebaseMessagingService by calling onMessageReceived directly with one-entry data
 * messages, then checks what follows. The checks cover started activities, broadcasts, posted
 * notifications and the intents inside those notifications. Setup stores a logged-in session and a
 * Sinch username before the service is created. The tests switch between foreground and background
 * by changing the process list that ShadowActivityManager reports.
 */
package com.zalvetix.townlaboursecurity.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        // The session and the Sinch username are stored before the service is built, so they are
        // already in place when it handles the first push.
        TestSupport.host();
        TestSupport.loggedIn("1");
        new SinchService.PersistedSettings(app).setUsername("9876543210_Ravi Singh");
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Wraps one key/value pair in a RemoteMessage addressed "to" and delivers it. The main looper
     * is then idled so that posted work runs before the assertions.
     */
    private void push(String key, String value) {
        service.onMessageReceived(new RemoteMessage.Builder("to").addData(key, value).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A "sinch" push with a callId opens the call screen without posting a notification. A second
     * push for the same callId with cancelled true finishes that screen. It then posts a
     * missed-call notification whose text is the part of userId after the underscore:
     * "9000000011_Asha Rao" becomes "Asha Rao".
     */
    @Test
    public void callPushRingsTheCallScreenAndItsCancelLeavesAMissedCall() {
        push("sinch", "{\"callId\":\"c1\",\"userId\":\"9000000011_Asha Rao\"}");
        Intent ring = TestSupport.waitForScreen(AudioCallActivity.class);
        assertEquals("incoming", ring.getStringExtra("CALL_TYPE"));
        assertEquals("c1", ring.getStringExtra("CALL_ID"));
        assertEquals("9000000011_Asha Rao", ring.getStringExtra("CallerName"));
        AudioCallActivity screen = Robolectric.buildActivity(AudioCallActivity.class, ring).setup().get();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        push("sinch", "{\"callId\":\"c1\",\"userId\":\"9000000011_Asha Rao\",\"cancelled\":true}");
        assertTrue(screen.isFinishing());
        // waitForScreen already took the ring intent from the queue, so null here means the cancel
        // started no new screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification missed = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("You have missed call from:", shadowOf(missed).getContentTitle());
        assertEquals("Asha Rao", shadowOf(missed).getContentText());
        assertEquals("sinch", shadowOf(missed.contentIntent).getSavedIntent().getStringExtra("show_history"));
    }

    @Test
    public void bodyPushIsBroadcastInTheForegroundAndOpensHistoryFromTheBackground() {
        // With no process list set, the first push counts as foreground. The message goes out as a
        // "notification_callback" broadcast, and a notification is still posted, but without a
        // content intent.
        push("body", "Visitor at gate");
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("notification_callback", broadcast.getAction());
        assertEquals("Visitor at gate", broadcast.getStringExtra("message"));
        assertNull(shadowOf(notifications).getAllNotifications().get(0).contentIntent);

        // Reports this pid as IMPORTANCE_CACHED so that the next push is handled as a background
        // one.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED; // its task stays in recents
        ShadowActivityManager processes = shadowOf(app.getSystemService(ActivityManager.class));
        processes.setProcesses(Collections.singletonList(background));
        push("body", "Visitor checked out");
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(2, posted.size());
        Notification shown = posted.get(1);
        assertEquals("Visitor checked out", shadowOf(shown).getContentText());
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
        // An empty process list is restored before Home is opened from the notification's saved
        // intent. That intent must bring up the fragment tagged "HistoryFragment".
        processes.setProcesses(Collections.emptyList());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("HistoryFragment"));
    }
}
