/*
 * Drives the guard's visitor registration end to end under Robolectric: Home, photo capture, the
 * details form, the whom-to-meet screen, and then parking or back to Home. Each test then reads
 * the saved visit back with TestSupport.latestVisit. Each test logs in one kind of guard ("1", "2"
 * or "3") and moves from screen to screen by clicking, then opening whichever activity that click
 * started. The helpers share no state. photographed() runs the residential opening steps, lookUp
 * and shown pick the "been here" phone dialogs out of every dialog Robolectric has recorded, and
 * pickResident filters the resident list. Many steps poll with TestSupport.waitFor because the
 * host answers asynchronously.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture;

import static com.zalvetix.townlaboursecurity.TestSupport.click;
import static com.zalvetix.townlaboursecurity.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetailNormalVisitor.AddFlatDetailNormalVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialEventActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorBadge.VisitorBadgeActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsCommercialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** In NATIVE graphics, as the start command runs the app: the photos are decoded there for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorPhotoCaptureTest {

    /**
     * Runs before each test so every flow starts against a fresh TestSupport host.
     */
    @Before
    public void setUp() {
        TestSupport.host();
        // Camera and storage are granted up front, so the capture screens go on without a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Two residential visitors are registered one after the other. The second form must start
     * blank, and the first visitor's badge must name the flat chosen on the whom-to-meet screen.
     */
    @Test
    public void residentialVisitorsInARowStartEmptyAndTheBadgeShowsThePickedFlat() throws Exception {
        SubmitVisitorDetailActivity details = photographed();
        ((EditText) details.findViewById(R.id.editTextName)).setText("Neha Joshi");
        ((EditText) details.findViewById(R.id.editTextMobile3)).setText("9833344455");
        ((EditText) details.findViewById(R.id.editTextVehicleNum)).setText("KL07AB9090");
        ((EditText) details.findViewById(R.id.editTextGovtid)).setText("DL-42");
        // Tapping the ID control before shoot() makes this photo the government ID image, which is
        // why govt_image ends in .jpg further down.
        click(details, R.id.govtid);
        TestSupport.shoot(details);
        // Index 1 of the purposes the server lists is stored as "Friend", as the assertion on the
        // saved visit shows.
        purposes(details).setSelection(1);
        click(details, R.id.buttonSubmit);

        VisitorsActivity whom = open(VisitorsActivity.class);
        // Pressing Next before a block is chosen must be refused with the "Please Select Block"
        // message.
        click(whom, R.id.buttonNext);
        TestSupport.assertShown(whom, "Please Select Block");
        TestSupport.choose(whom.findViewById(R.id.textViewTowerClick), "B");
        TestSupport.choose(whom.findViewById(R.id.relativeLayoutFlatClick), "103");
        // No Next press is needed here: choosing the flat is enough to start the parking screen.
        AssignParkingToVisitorActivity parking = open(AssignParkingToVisitorActivity.class);
        assertEquals("SubmitRequest", parking.getIntent().getStringExtra("HomeRequest"));
        assertEquals("9833344455", parking.getIntent().getStringExtra(Constants.mobile));
        JsonObject visit = TestSupport.latestVisit("9833344455");
        // The three fields are joined with spaces, so a single assertion checks name, vehicle and
        // purpose together.
        assertEquals("Neha Joshi KL07AB9090 Friend", visit.get("name").getAsString() + " " + visit.get("vehicle").getAsString() + " " + visit.get("purpose").getAsString());
        assertEquals("B 103", visit.get("tower").getAsString() + " " + visit.get("flat").getAsString());
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));
        assertTrue(visit.get("govt_image").getAsString().endsWith(".jpg"));
        // The parking list fills asynchronously, so the test waits for rows before clicking the
        // second child (index 1).
        TestSupport.waitFor(() -> ((RecyclerView) parking.findViewById(R.id.BlockRecycle)).getChildCount() > 0);
        ((RecyclerView) parking.findViewById(R.id.Blockrecycle)).getChildAt(1).performClick();
        assertEquals("Visiting: B/103", TestSupport.text(open(VisitorBadgeActivity.class).findViewById(R.id.visitorVisitingTV)));

        SubmitVisitorDetailActivity next = photographed();
        // The three texts are concatenated, so the result is "" only when every field is empty;
        // nothing from the first visitor is carried over.
        assertEquals("", TestSupport.text(next.findViewById(R.id.editTextName)) + TestSupport.text(next.findViewById(R.id.editTextMobile3))
                + TestSupport.text(next.findViewById(R.id.editTextVehicleNum)));
        // The purpose is back at the server's default "Family", not the "Friend" chosen for the
        // previous visitor.
        assertEquals("Family", purposes(next).getSelectedItem());
        ((EditText) next.findViewById(R.id.editTextName)).setText("Kavya Rao");
        ((EditText) next.findViewById(R.id.editTextMobile3)).setText("9855500044");
        click(next, R.id.buttonSubmit);
        VisitorsActivity whomNext = open(VisitorsActivity.class);
        TestSupport.choose(whomNext.findViewById(R.id.textViewTowerClick), "A");
        TestSupport.choose(whomNext.findViewById(R.id.relativeLayoutFlatClick), "201");
        // As in the first round, choosing the flat alone leads on to parking, so the test waits
        // for that screen instead of opening it.
        TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        JsonObject second = TestSupport.latestVisit("9855500044");
        // The vehicle is empty, so the joined text has two spaces between the name and the
        // purpose.
        assertEquals("Kavya Rao  Family", second.get("name").getAsString() + " " + second.get("vehicle").getAsString() + " " + second.get("purpose").getAsString());
        assertEquals("A 201", second.get("tower").getAsString() + " " + second.get("flat").getAsString());
        // No ID photo was taken in this round, so an empty govt_image shows that the first
        // visitor's image was not reused.
        assertEquals("", second.get("govt_image").getAsString());
    }

    /**
     * A returning visitor is looked up by phone in two places: from the details form through
     * beenhereTV, and from the whom-to-meet screen through manualBTN.
     */
    @Test
    public void returningResidentialVisitorsAreFoundByPhoneOnTheFormAndOnWhomToMeet() throws Exception {
        SubmitVisitorDetailActivity form = photographed();
        click(form, R.id.beenhereTV);
        // Submitting the found visitor's dialog fills the form, which the name check on the next
        // line confirms.
        lookUp("9333333333").findViewById(R.id.sbmitBTN).performClick();
        assertEquals("Amit Kumar", TestSupport.text(form.findViewById(R.id.editTextName)));
        click(form, R.id.buttonSubmit);

        VisitorsActivity visitors = open(VisitorsActivity.class);
        click(visitors, R.id.manualBTN);
        lookUp("9333333335").findViewById(R.id.sbmitBTN).performClick();
        SubmitVisitorDetailActivity details = open(SubmitVisitorDetailActivity.class);
        // A lookup started from the whom-to-meet screen carries the known flat into the details
        // form as an intent extra.
        assertEquals("202", details.getIntent().getStringExtra("flat"));
        click(details, R.id.buttonSubmit);

        VisitorsActivity whom = open(VisitorsActivity.class);
        // The flat is passed on again, so Next can go straight to parking without a tower or flat
        // being chosen.
        assertEquals("202", whom.getIntent().getStringExtra("flat"));
        click(whom, R.id.buttonNext);
        Intent parking = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        assertEquals("9333333335", parking.getStringExtra(Constants.mobile));
        JsonObject visit = TestSupport.latestVisit("9333333335");
        assertEquals("Deepak Verma", visit.get("name").getAsString());
        // The stored visit has the tower as well as the flat, even though only the flat was
        // checked on the intents.
        assertEquals("A 202", visit.get("tower").getAsString() + " " + visit.get("flat").getAsString());
    }

    /**
     * Cancelling the lookup-result dialog must leave the form to be typed by hand, with no tower
     * or flat picked up from the looked-up visitor.
     */
    @Test
    public void aCancelledLookUpLeavesNoFlatPicked() throws Exception {
        SubmitVisitorDetailActivity form = photographed();
        click(form, R.id.beenhereTV);
        lookUp("9333333333").findViewById(R.id.cnclBTN).performClick();
        ((EditText) form.findViewById(R.id.editTextName)).setText("Ravi Menon");
        ((EditText) form.findViewById(R.id.editTextMobile3)).setText("9855500077");
        click(form, R.id.buttonSubmit);
        VisitorsActivity whom = open(VisitorsActivity.class);
        // Concatenating a missing extra would give "null", so "" here shows both extras are
        // present and empty.
        assertEquals("", whom.getIntent().getStringExtra("tower") + whom.getIntent().getStringExtra("flat"));
    }

    /** A visitor for several flats with a photo, then a returning visitor who has none: the second visit holds only its own. */
    @Test
    public void commercialVisitorsInARowEachAddedWithTheirOwnFlatsPhotosAndVehicle() throws Exception {
        // Guard kind "2" runs the commercial flow, in which flats are added before the details
        // form.
        TestSupport.loggedIn("2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonScanner);
        // Keeping the controller, instead of only the activity, lets the test pause and resume
        // this screen later.
        ActivityController<VisitorsCommercialActivity> visitors = Robolectric.buildActivity(VisitorsCommercialActivity.class,
                TestSupport.waitForScreen(VisitorsCommercialActivity.class)).setup();
        click(visitors.get(), R.id.relativeLayoutTowerMultiple);
        ActivityController<AddFlatDetailNormalVisitorActivity> flats = Robolectric.buildActivity(AddFlatDetailNormalVisitorActivity.class,
                TestSupport.waitForScreen(AddFlatDetailNormalVisitorActivity.class)).setup();
        // Each pair is chosen as tower and then flat, and added; two flats are added in this
        // order.
        for (String[] flat : new String[][]{{"A", "201"}, {"C", "1"}}) {
            TestSupport.choose(flats.get().findViewById(R.id.textViewTower), flat[0]);
            TestSupport.choose(flats.get().findViewById(R.id.textViewFlat), flat[1]);
            click(flats.get(), R.id.buttonAdd);
        }
        flats.pause();
        // The flat screen is paused and the whom-to-meet screen is cycled through pause and
        // resume, as when coming back to it. Next then carries both added flats, as the flat list
        // asserted further down shows.
        visitors.pause().resume();
        click(visitors.get(), R.id.buttonNext);

        SubmitVisitorDetailCommercialActivity details = open(SubmitVisitorDetailCommercialActivity.class);
        EditText name = details.findViewById(R.id.editTextName);
        click(details, R.id.hereBeforeBTN);
        // No dialog is skipped because this phone dialog is the newest one that holds numED.
        AlertDialog ask = shown(R.id.numED, 0);
        ((EditText) ask.findViewById(R.id.numED)).setText("9333333336");
        ask.findViewById(R.id.submitBTN).performClick();
        // The lookup answers asynchronously: the test waits for the name to be filled and for the
        // category spinner to list its five entries before submitting.
        TestSupport.waitFor(() -> TestSupport.text(name).equals("Courier Boy"));
        TestSupport.waitFor(() -> ((Spinner) details.findViewById(R.id.spinner_cat)).getCount() == 5);
        click(details, R.id.buttonSubmit);

        pickResident(open(VisitorsCommercialActivity.class), "Farah");
        // On the commercial path the photo is taken after the resident is picked, not before the
        // form.
        VisitorPhotoCaptureCommercial photos = open(VisitorPhotoCaptureCommercial.class);
        TestSupport.shoot(photos);
        click(photos, R.id.buttonNext);

        Intent parking = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        assertEquals("9333333336", parking.getStringExtra(Constants.mobile));
        JsonObject visit = TestSupport.latestVisit("9333333336");
        // flats() lists the stored flats in the order they were added, giving "[A 201, C 1]".
        assertEquals("[A 201, C 1]", flats(visit));
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));

        click(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.buttonScanner);
        VisitorsCommercialActivity again = open(VisitorsCommercialActivity.class);
        // A new scanner start shows no flat details, so the two flats from the previous visitor
        // are not kept.
        assertEquals("", TestSupport.text(again.findViewById(R.id.textViewFlatDetails)));
        click(again, R.id.beenhereTV);
        lookUp("9333333338").findViewById(R.id.sbmitBTN).performClick();

        SubmitVisitorDetailCommercialActivity form = open(SubmitVisitorDetailCommercialActivity.class);
        assertEquals("MH12QT5521", TestSupport.text(form.findViewById(R.id.editTextVehicleNum)));
        TestSupport.waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_cat)).getCount() == 5);
        click(form, R.id.buttonSubmit);

        // In this round, picking the resident leads straight to parking; the photo screen is not
        // opened.
        pickResident(open(VisitorsCommercialActivity.class), "Farah");
        Intent parked = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        assertEquals("Omar Sheikh", parked.getStringExtra(Constants.visiterName));
        JsonObject second = TestSupport.latestVisit("9333333338");
        assertEquals("MH12QT5521", second.get("vehicle").getAsString());
        assertEquals("B 102", second.get("tower").getAsString() + " " + second.get("flat").getAsString());
        // The visit holds only its own single flat, not the two from before, and its image is
        // empty because no photo was taken.
        assertEquals("[B 102]", flats(second));
        assertEquals("", second.get("image").getAsString());
    }

    /**
     * Guard kind "3" runs the event flow: the form comes first, then the photo, then a return to
     * Home.
     */
    @Test
    public void eventVisitorNeedsANameAndIsAddedAfterThePhoto() throws Exception {
        TestSupport.loggedIn("3");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonScanner);
        SubmitVisitorDetailCommercialEventActivity form = open(SubmitVisitorDetailCommercialEventActivity.class);
        click(form, R.id.buttonSubmit);
        TestSupport.assertShown(form, form.getString(R.string.empty_name));
        // A blank name must both show the empty-name message and keep the photo screen from
        // starting, so started() finds nothing.
        assertNull(TestSupport.started(VisitorPhotoCaptureCommercial.class.getName()));

        ((EditText) form.findViewById(R.id.editTextName)).setText("Leela Menon");
        ((EditText) form.findViewById(R.id.editTextMobile3)).setText("9444444441");
        ((EditText) form.findViewById(R.id.editTextEmail)).setText("leela@example.com");
        ((EditText) form.findViewById(R.id.editTextCompany)).setText("Acme");
        ((EditText) form.findViewById(R.id.editTextDesignation)).setText("Speaker");
        click(form, R.id.editTextCountry);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        // The country picker is a list dialog; the item is clicked at whatever index "India" has
        // in its items, not at a fixed position.
        shadowOf(countries).clickOnItem(Arrays.asList(shadowOf(countries).getItems()).indexOf("India"));
        click(form, R.id.buttonSubmit);
        VisitorPhotoCaptureCommercial photos = open(VisitorPhotoCaptureCommercial.class);
        TestSupport.shoot(photos);
        click(photos, R.id.buttonNext);

        // The flags must equal exactly NEW_TASK together with CLEAR_TASK, so Home replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, TestSupport.waitForScreen(HomeActivity.class).getFlags());
        JsonObject visit = TestSupport.latestVisit("9444444441");
        assertEquals("Leela Menon", visit.get("name").getAsString());
        assertEquals("Acme", visit.get("company").getAsString());
        assertEquals("India", visit.get("countryName").getAsString());
        // The purpose is saved although the form never sets one.
        assertEquals("Annual Meet", visit.get("purpose").getAsString());
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));
    }

    /** A residential guard starts a registration from Home and takes the photo: the details form opens. */
    private static SubmitVisitorDetailActivity photographed() {
        // Guard kind "1" picks the residential flow; Home's scanner button leads to the photo
        // screen, whose Next opens the details form.
        TestSupport.loggedIn("1");
        click(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.buttonScanner);
        VisitorPhotoCaptureActivity photos = open(VisitorPhotoCaptureActivity.class);
        TestSupport.shoot(photos);
        click(photos, R.id.buttonNext);
        return open(SubmitVisitorDetailActivity.class);
    }

    /** The form's purposes, once the server has listed them. */
    private static Spinner purposes(SubmitVisitorDetailActivity form) {
        Spinner purposes = form.findViewById(R.id.spinner_cat);
        // The test waits until more than one entry is listed, since a caller such as the first
        // test selects index 1.
        TestSupport.waitFor(() -> purposes.getCount() > 1);
        return purposes;
    }

    /** Searches the whom-to-meet list for a resident and picks the one found. */
    private static void pickResident(VisitorsCommercialActivity whom, String name) {
        RecyclerView residents = whom.findViewById(R.id.recycleviewVisitorUser);
        // The search text is retyped on every poll until the adapter exists and the filter leaves
        // exactly one row; only then is the first child clicked.
        TestSupport.waitFor(() -> {
            ((EditText) whom.findViewById(R.id.searchUserET)).setText(name);
            return residents.getAdapter() != null && residents.getAdapter().getItemCount() == 1;
        });
        residents.getChildAt(0).performClick();
    }

    /** The flats a stored visit lists, as "tower flat". */
    private static String flats(JsonObject visit) {
        List<String> flats = new ArrayList<>();
        // Each flatDetail element becomes "tower flat", and List.toString joins them, e.g. A/201
        // and C/1 give "[A 201, C 1]".
        for (JsonElement f : visit.getAsJsonArray("flatDetail")) flats.add(f.getAsJsonObject().get("tower").getAsString() + " " + f.getAsJsonObject().get("flat").getAsString());
        return flats.toString();
    }

    /** Enters the phone in the "been here" dialog and waits for the visitor it finds. */
    private static AlertDialog lookUp(String phone) {
        AlertDialog ask = shown(R.id.numED, 0);
        ((EditText) ask.findViewById(R.id.numED)).setText(phone);
        // The dialog count is taken before submitting, so the result dialog is looked for only
        // among dialogs shown after that point.
        int before = ShadowDialog.getShownDialogs().size();
        ask.findViewById(R.id.submitBTN).performClick();
        // The lookup answers asynchronously, so the test polls until a newly shown dialog holds
        // nameTV.
        TestSupport.waitFor(() -> shown(R.id.nameTV, before) != null);
        return shown(R.id.nameTV, before);
    }

    /** The last dialog holding the view among those shown after the first skipped; a screen's later progress dialog (an AlertDialog too) may follow it. */
    private static AlertDialog shown(int view, int skipped) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are scanned from the newest down to index skipped; null means none holds the
        // view. The cast assumes the match is an AlertDialog.
        for (int i = shown.size() - 1; i >= skipped; i--) if (shown.get(i).findViewById(view) != null) return (AlertDialog) shown.get(i);
        return null;
    }
}
