/*
 * Tests the login screen started with the app's launch intent. One test reads the privacy text,
 * picks the first language and logs in. It then expects the home screen with no extras, plus the
 * user's id, name, country, base, AI flag and language stored. Another feeds four bad inputs in
 * turn and expects a message for each, with no navigation and no stored session. The last shows
 * that a stored session finishes the screen and goes on to home.
 */
package com.zalvetix.townlaboursecurity.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.host();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Building from the package's launch intent starts the activity the way the launcher would.
     */
    private LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /**
     * Fills phone and password, sets the privacy box through the activity's checkBox field, then
     * taps login.
     */
    private void login(LoginActivity login, String phone, String password, boolean accept) {
        ((EditText) login.findViewById(R.id.editTextMobile)).setText(phone);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.checkBox.setChecked(accept);
        TestSupport.click(login, R.id.buttonLogin);
    }

    @Test
    public void guardLogsInWithChosenLanguageAndReachesHome() {
        LoginActivity login = launch();
        TestSupport.click(login, R.id.privacyTV);
        assertEquals(login.getString(R.string.privacy_policy_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        TestSupport.click(login, R.id.llchangeLang);
        // Choosing item 0 ends with "en" stored as the language, as the checks after login show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        login(login, "9876543210", "guard123", true);
        TestSupport.waitFor(login::isFinishing);
        Intent next = TestSupport.waitForScreen(HomeActivity.class);
        // The home intent carries no extras, so the session data is passed only through
        // SharedPref.
        assertNull(next.getExtras());
        SharedPref pref = SharedPref.getInstance();
        assertEquals("1", pref.getstring(Constants.USER_ID));
        assertEquals("Ravi Singh", pref.getstring(Constants.User_name));
        assertEquals(1, pref.getInt(Constants.COUNTRY));
        assertEquals("1", pref.getstring("REGISTRATION_BASE"));
        assertEquals("0", pref.getstring("AI_ENABLE"));
        assertEquals("en", pref.getstring("LANGUAGE"));

        // Home is built from the intent the login started; with base "1" and country 1 the scanner
        // tile shows and scangovtid is hidden.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonScanner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.scangovtid).getVisibility());
    }

    @Test
    public void emptyFieldsUncheckedPolicyAndWrongPasswordAreRefused() {
        LoginActivity login = launch();
        // Each row holds phone, password, accept flag and expected message, and a non-empty third
        // column means the box is ticked. The first three rows each break one rule, and the last
        // uses a wrong password with otherwise valid input.
        String[][] cases = {{"", "guard123", "1", "Please enter the mobile number"}, {"9876543210", "", "1", "Please enter the password"},
                {"9876543210", "guard123", "", "Please accept the privacy policy"}, {"9876543210", "wrong", "1", "Invalid phone number or password"}};
        for (String[] c : cases) {
            login(login, c[0], c[1], !c[2].isEmpty());
            TestSupport.assertShown(login, c[3]);
        }
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After all four refusals no user id is stored.
        assertEquals("", SharedPref.getInstance().getstring(Constants.USER_ID));
    }

    @Test
    public void storedSessionSkipsTheForm() {
        // With no session the screen stays open; after loggedIn("1") a second launch finishes at
        // once and starts home.
        LoginActivity fresh = launch();
        assertFalse(fresh.isFinishing());
        TestSupport.loggedIn("1");
        LoginActivity skipped = launch();
        assertTrue(skipped.isFinishing());
        TestSupport.waitForScreen(HomeActivity.class);
    }
}
