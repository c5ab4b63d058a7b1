/*
 * Tests the history list that HomeActivity shows: checkout, passcode bypass, calling a host,
 * paging, filtering by period and searching. Visits come from the whom-to-meet screen or straight
 * through WebServices. openHistory sets the home and history fields, which row, find and bypass
 * then read, so openHistory must run first in each test. resetPeriod puts the static timePeriod
 * back to "7" after every test, because statics outlive a test and a filter choice can change the
 * period.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.history.HistoryDetail;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.filter.FilterActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    /**
     * Kept as a controller so tests can pause and resume Home to make the history reload.
     */
    private ActivityController<HomeActivity> home;
    private HistoryFragment history;

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    @After
    public void resetPeriod() {
        // timePeriod is static, so without this a period chosen in one test would apply to later
        // ones.
        HistoryFragment.timePeriod = "7";
    }

    /**
     * A visitor added with a passcode gets a checkout button. After checkout the visit reopens
     * with attendance "2" and the button hidden.
     */
    @Test
    public void visitorAddedOnTheWhomToMeetScreenIsListedAndCheckedOut() {
        addVisitor("Meera Nair", "4321");
        openHistory("Meera");
        TextView checkout = row("Meera Nair").findViewById(R.id.checkout_button);
        assertEquals(home.get().getString(R.string.checkout), TestSupport.text(checkout));
        checkout.performClick();
        TestSupport.waitForScreen(HomeActivity.class);
        openHistory("Meera");
        assertEquals("2", find("Meera Nair").getAttendence_status());
        assertEquals(View.GONE, row("Meera Nair").findViewById(R.id.checkout_button).getVisibility());
    }

    /**
     * A visitor with no passcode gets a security-bypass button instead. A wrong code keeps the
     * status at "0"; the resident's code moves it to "1" and turns the button into checkout.
     */
    @Test
    public void bypassRefusesAWrongCodeAndAllowsWithTheResidentsPasscode() {
        addVisitor("Kiran Das", "");
        openHistory("Kiran");
        TextView button = row("Kiran Das").findViewById(R.id.checkout_button);
        assertEquals(home.get().getString(R.string.security_bypass), TestSupport.text(button));
        bypass(button, "1111");
        assertEquals("Wrong passcode", TestSupport.message(home.get()));
        assertEquals("0", find("Kiran Das").getVisitorsStatus());
        bypass(button, "4321");
        TestSupport.waitFor(() -> "1".equals(find("Kiran Das").getVisitorsStatus()));
        assertEquals(home.get().getString(R.string.checkout), TestSupport.text(row("Kiran Das").findViewById(R.id.checkout_button)));
    }

    @Test
    public void callReachesTheHostInAppAndByPhoneAfterOneGrant() {
        // Every permission is granted except CALL_PHONE, so the phone-call path below still has to
        // ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        openHistory("Amit");
        row("Amit Kumar").findViewById(R.id.callToUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewGallery).performClick();
        // The in-app option starts AudioCallActivity with CallerName built as the host's number,
        // an underscore, then the name.
        assertEquals("9000000011_Asha Rao", TestSupport.started(AudioCallActivity.class.getName()).getStringExtra("CallerName"));

        row("Amit Kumar").findViewById(R.id.callToUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewTakePic).performClick();
        // The test answers the permission request itself: it grants CALL_PHONE and passes a
        // granted result back to Home with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(home.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The call intent's data carries the number as its scheme-specific part, which is trimmed
        // before comparing.
        assertEquals("9000000011", TestSupport.started(Intent.ACTION_CALL).getData().getSchemeSpecificPart().trim());
    }

    @Test
    public void pagingAndComingBackListEveryVisitOnce() {
        AtomicInteger added = new AtomicInteger();
        // i runs from 10 to 31, which gives 22 visits; each number is "95000000" followed by i,
        // e.g. 9500000010.
        for (int i = 10; i < 32; i++) {
            WebServices.mInstance.addVisitorById("", "", "", "0", "", null, "", "", null, "101", "A", Constants.ADD_VISITOR_NEW, "1", "1", "",
                    "Pager " + i, "95000000" + i, "", "Friend", null, null, null, new AddVisitorHandler() {
                        public void onSuccess(AddVisitorResponse1 response) {
                            added.incrementAndGet();
                        }

                        public void onError(String error) {
                        }

                        public void onServerError(String error) {
                        }
                    });
        }
        // The adds answer asynchronously, so the test waits until all 22 have reported success
        // before opening history.
        TestSupport.waitFor(() -> added.get() == 22);
        openHistory("");
        // The first page holds 20 visits.
        assertEquals(20, history.historyList.size());
        // Scrolling far past the end makes the list load its next page.
        history.recyclerView.scrollBy(0, 100000);
        TestSupport.waitFor(() -> history.historyList.size() > 20);
        int loaded = history.historyList.size();
        // Coming back to Home must not append rows twice: the size must stay at loaded and every
        // visitor id must appear once.
        home.pause().resume();
        TestSupport.waitFor(() -> history.historyList.size() >= loaded);
        Set<String> ids = new HashSet<>();
        for (HistoryDetail d : history.historyList) ids.add(d.getVisitor_id());
        assertEquals(loaded, history.historyList.size());
        assertEquals(loaded, ids.size());
    }

    /**
     * An older visit is hidden under the default period. Choosing a one-month period in the filter
     * screen and returning must bring up exactly that visit.
     */
    @Test
    public void periodChosenInFilterBringsOlderVisits() {
        openHistory("");
        history.searchHistory.setText("Ramesh Iyer"); // other tests add recent visitors named Iyer
        // Under the default period the search finds nothing, so the not-found text shows.
        TestSupport.waitFor(() -> history.textViewDataNotFound.getVisibility() == View.VISIBLE);
        history.linearLayoutFilter.performClick();
        FilterActivity filter = TestSupport.open(FilterActivity.class);
        filter.findViewById(R.id.radioButtonView).performClick();
        filter.findViewById(R.id.radioButtonOneMonth).performClick();
        filter.findViewById(R.id.textViewSubmit).performClick();
        assertTrue(filter.isFinishing());
        // The resume reloads the list with the period just chosen in the filter screen.
        home.pause().resume();
        TestSupport.waitFor(() -> find("Ramesh Iyer") != null);
        assertEquals(1, history.historyList.size());
    }

    /**
     * Text typed while an earlier search is still pending must be searched once that search
     * answers, so only matching visits remain listed.
     */
    @Test
    public void textTypedWhileASearchIsPendingIsSearchedWhenItAnswers() {
        openHistory("");
        history.searchHistory.setText("S");
        history.searchHistory.setText("Sonal");
        TestSupport.waitFor(() -> !history.historyList.isEmpty() && history.historyList.stream().allMatch(d -> d.getName().equals("Sonal Gupta")));
    }

    private void addVisitor(String name, String passcode) {
        AllLocalHandler.detailToServer.setName(name);
        // The number is derived from the name's hash: the remainder of division by 1000000 is made
        // non-negative and appended to "9444".
        AllLocalHandler.detailToServer.setMobile("9444" + Math.abs(name.hashCode() % 1000000));
        AllLocalHandler.detailToServer.setPasscode(passcode);
        AllLocalHandler.detailToServer.setPurpose("Friend");
        // detailToServer is static and shared across tests, so the images and ID are cleared to
        // keep an earlier visitor's files out of this visit.
        AllLocalHandler.detailToServer.setImage(null);
        AllLocalHandler.detailToServer.setImage1(null);
        AllLocalHandler.detailToServer.setImage2(null);
        AllLocalHandler.detailToServer.setGovtid(null);
        // The whom-to-meet screen is given the flat and tower directly, so Next submits the visit
        // without any picking.
        VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class,
                new Intent().putExtra("flat", "101").putExtra("tower", "A")).setup().get();
        visitors.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
    }

    private void openHistory(String search) {
        // Home is started with a show_history extra, and the fragment is then fetched by its
        // "HistoryFragment" tag.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("show_history", "123")).setup();
        history = (HistoryFragment) home.get().getSupportFragmentManager().findFragmentByTag("HistoryFragment");
        TestSupport.waitFor(() -> !history.historyList.isEmpty());
        if (!search.isEmpty()) {
            history.searchHistory.setText(search);
            // The test waits until the first listed name starts with the search text, not just
            // until the list changes.
            TestSupport.waitFor(() -> !history.historyList.isEmpty() && history.historyList.get(0).getName().startsWith(search));
        }
    }

    private void bypass(TextView button, String code) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.otp1EDT, R.id.otp2EDT, R.id.otp3EDT, R.id.otp4EDT};
        // Each character of the code goes into its own box, so the code must be exactly four
        // characters long.
        for (int i = 0; i < 4; i++) ((EditText) dialog.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    private HistoryDetail find(String name) {
        // Matches on the full name and returns null when no listed visit has it.
        for (HistoryDetail d : history.historyList) if (name.equals(d.getName())) return d;
        return null;
    }

    private View row(String name) {
        int i = history.historyList.indexOf(find(name));
        // The row has to be scrolled into view before its view holder is bound, so the test waits
        // for the holder at that position.
        history.recyclerView.scrollToPosition(i);
        TestSupport.waitFor(() -> history.recyclerView.findViewHolderForAdapterPosition(i) != null);
        return history.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }
}
