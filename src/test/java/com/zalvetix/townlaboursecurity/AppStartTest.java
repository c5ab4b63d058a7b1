/*
 * Checks the app's start-up path. After TestSupport.host(), the manifest's application object must
 * be TownLabourSecurityApp and the WebServices and SharedPref singletons must exist. Then the
 * launcher activity, resolved from the package's launch intent, is built and must show the login
 * button.
 */
package com.zalvetix.townlaboursecurity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensThroughTheManifestApplication() throws Exception {
        TestSupport.host();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TownLabourSecurityApp);
        assertNotNull(WebServices.mInstance);
        assertNotNull(SharedPref.getInstance());

        // The launcher class name is read from the manifest's launch intent instead of being
        // hard-coded. The intent is also handed to the activity as its starting intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(login.findViewById(R.id.buttonLogin));
    }
}
