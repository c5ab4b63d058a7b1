/*
 * Checks the home screen under different stored sessions. The home helper logs in with a
 * registration base, stores a country code and the onlyforscan flag in SharedPref, builds the
 * activity and clears the launches made during setup. Tests cover bottom tab switching under a
 * stored logo and language, the two-step logout dialog, and which tiles and bars each base,
 * country and scan-only setting shows. The tab, loaded, visible and visitorTileOpens helpers each
 * bundle a click or lookup with its assertion.
 */
package com.zalvetix.townlaboursecurity.view.activity.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.sinch.SinchService;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.login.LoginActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialEventActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsCommercialActivity;
import com.zalvetix.townlaboursecurity.view.fragment.bookedSlote.BookedSlotFragment;
import com.zalvetix.townlaboursecurity.view.fragment.history.HistoryFragment;
import com.zalvetix.townlaboursecurity.view.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.host();
    }

    private static HomeActivity home(String base, int country, String onlyForScan) {
        TestSupport.loggedIn(base);
        SharedPref.getInstance().setInt(Constants.COUNTRY, country);
        SharedPref.getInstance().setString("onlyforscan", onlyForScan);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clearing the started activities drops intents fired during setup, so a later wait for a
        // started screen cannot be met by one of them.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Taps the bottom nav child at index and idles the looper so the fragment change is applied.
     * It then checks the fragment in frameLayout and the title; index 1, for example, expects
     * BookedSlotFragment and the booked_slot string.
     */
    private static void tab(HomeActivity home, int index, Class<?> fragment, int title) {
        ((ViewGroup) home.findViewById(R.id.bottomNav)).getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frameLayout)));
        // The title is read from the static BaseActivity.texViewTitle field rather than looked up
        // in the home view.
        assertEquals(home.getString(title), TestSupport.text(BaseActivity.texViewTitle));
    }

    /**
     * Polls until the list has an adapter with at least one row, showing that the tab's data
     * arrived.
     */
    private static void loaded(HomeActivity home, int list) {
        RecyclerView rows = home.findViewById(list);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void tabsSwapFragmentsUnderStoredLogoAndLanguage() throws Exception {
        TestSupport.loggedIn("1");
        // A real 8x8 PNG is written so the stored logo URI points to a decodable image.
        File logo = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedPref.getInstance().setString(Constants.APP_LOGO, Uri.fromFile(logo).toString());
        // The language is stored before the build, and the assertion after it shows the activity
        // applied "hi" to its resource configuration.
        SharedPref.getInstance().setString("LANGUAGE", "hi");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("hi", home.getResources().getConfiguration().locale.getLanguage());
        ImageView logoView = home.findViewById(R.id.logoIMV);
        // Each poll advances the main looper by 100 ms, so repeated polls let a delayed delivery
        // land and the logo become a BitmapDrawable.
        TestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso delivers its loads in batches 200 ms apart
            return logoView.getDrawable() instanceof BitmapDrawable;
        });

        // HomeFragment is the starting fragment; the tabs are then visited at indexes 1, 2 and
        // back to 0.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
        tab(home, 1, BookedSlotFragment.class, R.string.booked_slot);
        loaded(home, R.id.BookedSlotrecycle);
        tab(home, 2, HistoryFragment.class, R.string.history);
        loaded(home, R.id.recyclerView);
        tab(home, 0, HomeFragment.class, R.string.home);
    }

    /**
     * Taps the first view in the window whose text contains Logout and returns the newest dialog,
     * so each call opens a fresh dialog.
     */
    private static AlertDialog logoutDialog(HomeActivity home) {
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, "Logout", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmedLogoutStopsSinchClearsSessionAndOpensLogin() {
        HomeActivity home = home("1", 1, "0");
        SinchService.SinchServiceInterface sinch = TestSupport.sinch();
        // Sinch has to be running first, or the later isNotStarted check would prove nothing.
        assertFalse(sinch.isNotStarted());

        // The negative button cancels: the screen stays open and the stored user id is kept.
        logoutDialog(home).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());
        assertEquals("1", SharedPref.getInstance().getstring(Constants.USER_ID));

        // The positive button confirms. Once the screen finishes, the stored user id must be empty
        // and Sinch must report not started.
        logoutDialog(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(home::isFinishing);
        assertEquals("", SharedPref.getInstance().getstring(Constants.USER_ID));
        assertTrue(sinch.isNotStarted());
        LoginActivity login = TestSupport.open(LoginActivity.class);
        assertFalse(login.isFinishing());
        // With the session cleared, the login screen that opens stays on its form and starts no
        // other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Each tile must be VISIBLE when shown is true and GONE otherwise, so INVISIBLE fails either
     * way.
     */
    private static void visible(HomeActivity home, boolean shown, int... tiles) {
        for (int tile : tiles) {
            assertEquals(shown ? View.VISIBLE : View.GONE, home.findViewById(tile).getVisibility());
        }
    }

    /**
     * The buttonScanner tile is clicked, not buttonVisitor, and the given screen must then be
     * started.
     */
    private static void visitorTileOpens(HomeActivity home, Class<? extends Activity> screen) {
        TestSupport.click(home, R.id.buttonScanner);
        TestSupport.waitForScreen(screen);
    }

    @Test
    public void tilesAndBarsFollowRegistrationBaseCountryAndScanOnly() {
        // Base "3" with country 1 hides the visitor, e-delivery and society tiles and the main
        // nav, shows the base-three nav, report and OTP check-in, and has no assign menu item.
        HomeActivity event = home("3", 1, "0");
        visible(event, false, R.id.buttonVisitor, R.id.buttonEdelivery, R.id.buttonSociety, R.id.bottomNav);
        visible(event, true, R.id.bottomNavbasethree, R.id.report, R.id.checkinOtp);
        assertNull(((BottomNavigationView) event.findViewById(R.id.bottomNavigationBar)).getMenu().findItem(R.id.menu_assign));
        visitorTileOpens(event, SubmitVisitorDetailCommercialEventActivity.class);

        // Base "2" with country 9 shows the visitor, e-delivery, society and government-id tiles,
        // and its scanner tile opens the commercial visitors screen.
        HomeActivity commercial = home("2", 9, "0");
        visible(commercial, true, R.id.buttonVisitor, R.id.buttonEdelivery, R.id.buttonSociety, R.id.scangovtid, R.id.bottomNav);
        visitorTileOpens(commercial, VisitorsCommercialActivity.class);

        // Base "1" with country 14 hides the scanner tile, so the click check builds another base
        // "1" home with country 1, where the tile opens photo capture.
        HomeActivity residential = home("1", 14, "0");
        visible(residential, false, R.id.report, R.id.btnCheckOut, R.id.buttonScanner, R.id.buttonEdelivery, R.id.buttonVisitor, R.id.scangovtid);
        visible(residential, true, R.id.buttonSociety, R.id.userslist);
        visitorTileOpens(home("1", 1, "0"), VisitorPhotoCaptureActivity.class);

        // With onlyforscan set to "1", every other listed tile is hidden and only check-in stays
        // visible.
        HomeActivity scanOnly = home("1", 9, "1");
        visible(scanOnly, false, R.id.buttonVisitor, R.id.buttonSociety, R.id.scangovtid, R.id.buttonEdelivery, R.id.report,
                R.id.checkinOtp, R.id.buttonScanner, R.id.userslist, R.id.btnCheckOut);
        visible(scanOnly, true, R.id.btnCheckIn);
    }
}
