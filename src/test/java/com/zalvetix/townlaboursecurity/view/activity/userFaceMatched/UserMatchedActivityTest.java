/*
 * Robolectric test of face matching during visitor registration with AI_ENABLE set to "1".
 * photograph starts a registration from home and shoots a solid-colour face. The first white face
 * has no match, so registration goes on through the visitor form, where the "been here" phone
 * lookup fills in Sonal Gupta before she is sent to parking. A second white face then opens
 * UserMatchedActivity with her details and sets VISITOR_MATCH, and submitting sends her to parking
 * with a new visit on record. A gray face matches nobody: it leads back to the form and clears
 * VISITOR_MATCH. The steps share server and SharedPref state, so their order matters.
 */
package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserMatchedActivityTest {

    @Test
    public void sameFaceAtTheNextRegistrationOpensThatVisitorWhoIsAddedAndSentToParking() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        // Face matching is switched on in SharedPref before any photo is taken.
        SharedPref.getInstance().setString("AI_ENABLE", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // a face nobody has: the registration goes on as before, here for Sonal Gupta found by her phone
        photograph(Color.WHITE);
        // An unmatched face leads to the visitor form, not to UserMatchedActivity.
        SubmitVisitorDetailActivity form = TestSupport.open(SubmitVisitorDetailActivity.class);
        TestSupport.click(form, R.id.beenhereTV);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.numED)).setText("9333333334");
        ask.findViewById(R.id.submitBTN).performClick();
        // The phone lookup answers asynchronously with a second dialog, so the test waits until
        // the latest dialog has sbmitBTN before pressing it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sbmitBTN) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sbmitBTN).performClick();
        TestSupport.click(form, R.id.buttonSubmit);
        // Registration goes through the visitors list, whose Next button leads to parking and
        // completes the first visit.
        TestSupport.click(TestSupport.open(VisitorsActivity.class), R.id.buttonNext);
        TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);

        // her face at the next registration opens her
        photograph(Color.WHITE);
        UserMatchedActivity matched = TestSupport.open(UserMatchedActivity.class);
        // A match sets VISITOR_MATCH in SharedPref; the gray face later must clear it.
        assertTrue(SharedPref.getInstance().getBoolean(Constants.VISITOR_MATCH));
        EditText name = matched.findViewById(R.id.editTextName);
        // The matched visitor's details load asynchronously, so the test polls until the name
        // field reads "Sonal Gupta".
        TestSupport.waitFor(() -> TestSupport.text(name).equals("Sonal Gupta"));
        assertEquals("B", TestSupport.text(matched.findViewById(R.id.textViewTower)));
        TestSupport.click(matched, R.id.buttonSubmit);
        Intent parking = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        // Parking is told where it came from through "HomeRequest" = "SubmitRequest" and gets the
        // visitor's phone under Constants.mobile.
        assertEquals("SubmitRequest", parking.getStringExtra("HomeRequest"));
        assertEquals("9333333334", parking.getStringExtra(Constants.mobile));
        // The newest visit recorded for this phone keeps flat "102" and purpose "Family".
        JsonObject visit = TestSupport.latestVisit("9333333334");
        assertEquals("102", visit.get("flat").getAsString());
        assertEquals("Family", visit.get("purpose").getAsString());

        // another face is nobody's
        photograph(Color.GRAY);
        TestSupport.waitForScreen(SubmitVisitorDetailActivity.class);
        // A face with no match leaves VISITOR_MATCH false.
        assertFalse(SharedPref.getInstance().getBoolean(Constants.VISITOR_MATCH));
    }

    /** The guard starts a registration and photographs a face of this colour. */
    private static void photograph(int face) {
        // A new HomeActivity is built on each call, so every photograph starts its own
        // registration.
        TestSupport.click(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.buttonScanner);
        VisitorPhotoCaptureActivity photos = TestSupport.open(VisitorPhotoCaptureActivity.class);
        // A 40×30 bitmap filled with one colour, so two calls with the same colour give identical
        // faces.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(face);
        // FileFunctions writes the bitmap to a file, which TestSupport.shoot hands to the capture
        // screen.
        TestSupport.shoot(photos, FileFunctions.mInstance.createFileFromBitMap(picture));
        TestSupport.click(photos, R.id.buttonNext);
    }
}
