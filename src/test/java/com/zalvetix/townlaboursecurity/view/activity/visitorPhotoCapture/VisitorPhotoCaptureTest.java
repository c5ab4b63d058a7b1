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

import com.google.gson.JsonObject;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialEventActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsCommercialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitorPhotoCaptureTest {

    @Before
    public void setUp() {
        TestSupport.host();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void residentialVisitorIsAddedWithPhotoAndGovtIdThenSentToParking() throws Exception {
        TestSupport.loggedIn("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonScanner);
        VisitorPhotoCaptureActivity photos = open(VisitorPhotoCaptureActivity.class);
        TestSupport.shoot(photos);
        click(photos, R.id.buttonNext);
        VisitorsActivity visitors = open(VisitorsActivity.class);
        click(visitors, R.id.manualBTN);
        lookUp("9333333335").findViewById(R.id.sbmitBTN).performClick();

        SubmitVisitorDetailActivity details = open(SubmitVisitorDetailActivity.class);
        assertEquals("202", details.getIntent().getStringExtra("flat"));
        click(details, R.id.beenhereTV);
        lookUp("9333333333").findViewById(R.id.sbmitBTN).performClick();
        assertEquals("Amit Kumar", TestSupport.text(details.findViewById(R.id.editTextName)));
        ((EditText) details.findViewById(R.id.editTextGovtid)).setText("DL-42");
        click(details, R.id.govtid);
        TestSupport.shoot(details);
        click(details, R.id.buttonSubmit);

        VisitorsActivity whom = open(VisitorsActivity.class);
        assertEquals("101", whom.getIntent().getStringExtra("flat"));
        click(whom, R.id.buttonNext);
        Intent parking = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        assertEquals("SubmitRequest", parking.getStringExtra("HomeRequest"));
        assertEquals("MH01AB1234", parking.getStringExtra(Constants.visitervichlenumber));
        assertEquals("9333333333", parking.getStringExtra(Constants.mobile));

        JsonObject visit = TestSupport.latestVisit("9333333333");
        assertEquals("A", visit.get("tower").getAsString());
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));
        assertTrue(visit.get("govt_image").getAsString().endsWith(".jpg"));
    }

    @Test
    public void commercialVisitorFoundByPhoneIsAddedAfterThePhotoThenSentToParking() throws Exception {
        TestSupport.loggedIn("2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonScanner);
        VisitorsCommercialActivity visitors = open(VisitorsCommercialActivity.class);
        click(visitors, R.id.beenhereTV);
        lookUp("9333333334").findViewById(R.id.sbmitBTN).performClick();

        SubmitVisitorDetailCommercialActivity details = open(SubmitVisitorDetailCommercialActivity.class);
        EditText name = details.findViewById(R.id.editTextName);
        assertEquals("Sonal Gupta", TestSupport.text(name));
        click(details, R.id.hereBeforeBTN);
        AlertDialog ask = shown(R.id.numED, 0);
        ((EditText) ask.findViewById(R.id.numED)).setText("9333333336");
        ask.findViewById(R.id.submitBTN).performClick();
        TestSupport.waitFor(() -> TestSupport.text(name).equals("Courier Boy"));
        TestSupport.waitFor(() -> ((Spinner) details.findViewById(R.id.spinner_cat)).getCount() == 5);
        click(details, R.id.buttonSubmit);

        VisitorsCommercialActivity whom = open(VisitorsCommercialActivity.class);
        RecyclerView residents = whom.findViewById(R.id.recycleviewVisitorUser);
        TestSupport.waitFor(() -> {
            ((EditText) whom.findViewById(R.id.searchUserET)).setText("Farah");
            return residents.getAdapter() != null && residents.getAdapter().getItemCount() == 1;
        });
        residents.getChildAt(0).performClick();
        VisitorPhotoCaptureCommercial photos = open(VisitorPhotoCaptureCommercial.class);
        TestSupport.shoot(photos);
        click(photos, R.id.buttonNext);

        Intent parking = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        assertEquals("Courier Boy", parking.getStringExtra(Constants.visiterName));
        assertEquals("9333333336", parking.getStringExtra(Constants.mobile));
        JsonObject visit = TestSupport.latestVisit("9333333336");
        assertEquals("B", visit.get("tower").getAsString());
        assertEquals("102", visit.get("flat").getAsString());
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));
    }

    @Test
    public void eventVisitorNeedsANameAndIsAddedAfterThePhoto() throws Exception {
        TestSupport.loggedIn("3");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.buttonScanner);
        SubmitVisitorDetailCommercialEventActivity form = open(SubmitVisitorDetailCommercialEventActivity.class);
        click(form, R.id.buttonSubmit);
        TestSupport.assertShown(form, form.getString(R.string.empty_name));
        assertNull(TestSupport.started(VisitorPhotoCaptureCommercial.class.getName()));

        ((EditText) form.findViewById(R.id.editTextName)).setText("Leela Menon");
        ((EditText) form.findViewById(R.id.editTextMobile3)).setText("9444444441");
        ((EditText) form.findViewById(R.id.editTextEmail)).setText("leela@example.com");
        ((EditText) form.findViewById(R.id.editTextCompany)).setText("Acme");
        ((EditText) form.findViewById(R.id.editTextDesignation)).setText("Speaker");
        click(form, R.id.editTextCountry);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(countries).clickOnItem(Arrays.asList(shadowOf(countries).getItems()).indexOf("India"));
        click(form, R.id.buttonSubmit);
        VisitorPhotoCaptureCommercial photos = open(VisitorPhotoCaptureCommercial.class);
        TestSupport.shoot(photos);
        click(photos, R.id.buttonNext);

        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, TestSupport.waitForScreen(HomeActivity.class).getFlags());
        JsonObject visit = TestSupport.latestVisit("9444444441");
        assertEquals("Leela Menon", visit.get("name").getAsString());
        assertEquals("Acme", visit.get("company").getAsString());
        assertEquals("India", visit.get("countryName").getAsString());
        assertEquals("Annual Meet", visit.get("purpose").getAsString());
        assertTrue(visit.get("image").getAsString().endsWith(".jpg"));
    }

    /** Enters the phone in the "been here" dialog and waits for the visitor it finds. */
    private static AlertDialog lookUp(String phone) {
        AlertDialog ask = shown(R.id.numED, 0);
        ((EditText) ask.findViewById(R.id.numED)).setText(phone);
        int before = ShadowDialog.getShownDialogs().size();
        ask.findViewById(R.id.submitBTN).performClick();
        TestSupport.waitFor(() -> shown(R.id.nameTV, before) != null);
        return shown(R.id.nameTV, before);
    }

    /** The last dialog holding the view among those shown after the first skipped; a screen's later progress dialog (an AlertDialog too) may follow it. */
    private static AlertDialog shown(int view, int skipped) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= skipped; i--) if (shown.get(i).findViewById(view) != null) return (AlertDialog) shown.get(i);
        return null;
    }
}
