/*
 * Drives the event visitor add screen under Robolectric for a user logged in with "3". Tapping its
 * photo slot must start a screen for result whose intent carries isCommercial set to true, and
 * feeding a shot back must fill the screen's first image file.
 */
package com.zalvetix.townlaboursecurity.view.activity.event;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventVisitorAddActivityTest {

    @Test
    public void photoComesFromRegularVisitorCamera() {
        TestSupport.host();
        TestSupport.loggedIn("3");
        // Permissions are granted before the activity is built, so the screen already holds them
        // when it is created and clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventVisitorAddActivity screen = Robolectric.buildActivity(EventVisitorAddActivity.class).setup().get();
        screen.findViewById(R.id.circleImageView).performClick();
        // peekNextStartedActivityForResult reads the started intent without removing it from the
        // shadow's queue.
        assertTrue(shadowOf(screen).peekNextStartedActivityForResult().intent.getBooleanExtra("isCommercial", false));
        Screens.shoot(screen);
        assertNotNull(screen.imageFile1);
    }
}
