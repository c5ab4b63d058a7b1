/*
 * Robolectric tests of the e-delivery entry form. A delivery person's name, mobile, purpose and
 * flats are entered and a photo is taken; then an OTP sent by SMS is verified and the visitor is
 * stored. The helpers wait out the form's asynchronous loading: open waits for the purpose spinner
 * to fill and for no progress dialog, fill sets the fields and waits for the description row to
 * hide, and pick chooses a tower or flat and waits for the load that follows. Results are checked
 * through the SMS file the backend writes, stored visitor records and the message shown on the
 * form.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryResponsehandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.visitorInfo.DataVisitor;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.otpverify.OtpVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EDeliveryActivityTest {

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        // Camera and storage permissions are granted up front for the photo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void deliveryWithPhotoAndOtpIsAddedAndGoesHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.buttonEdelivery).performClick();
        // The form is built from the intent that Home started, so any extras Home set carry over.
        EDeliveryActivity form = open(TestSupport.waitForScreen(EDeliveryActivity.class));
        fill(form, "Ajay Courier", "9444444441", "Courier");
        pick(form, R.id.textViewTower, "A");
        pick(form, R.id.textViewFlat, "101");
        // Adds the chosen A/101 to the form's flat list before submitting.
        TestSupport.click(form, R.id.buttonAdd);
        form.findViewById(R.id.buttonSubmit).performClick();

        VisitorPhotoCaptureEDelivery photo = TestSupport.open(VisitorPhotoCaptureEDelivery.class);
        // The photo screen starts its capture with request code 1043, which TestSupport.shoot then
        // answers.
        assertEquals(1043, shadowOf(photo).peekNextStartedActivityForResult().requestCode);
        TestSupport.shoot(photo);
        Intent toOtp = TestSupport.waitForScreen(OtpVerifyActivity.class);
        String otp = toOtp.getStringExtra("otp");
        // The backend writes each SMS as sms-<mobile>.txt in the outbox directory (system property
        // backend.outbox, default target/outbox); its first line must be "OTP " plus the code
        // passed to the OTP screen.
        assertEquals("OTP " + otp, Files.readAllLines(Paths.get(System.getProperty("backend.outbox", "target/outbox"),
                "sms-9444444441.txt")).get(0));

        OtpVerifyActivity verify = Robolectric.buildActivity(OtpVerifyActivity.class, toOtp).setup().get();
        int[] boxes = {R.id.otp_editText1, R.id.otp_editText2, R.id.otp_editText3, R.id.otp_editText4};
        // The OTP must have four characters, one typed into each box.
        for (int i = 0; i < 4; i++) ((EditText) verify.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        verify.findViewById(R.id.button_otp_Verify).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Home is started with FLAG_ACTIVITY_CLEAR_TASK, so the form and OTP screens are cleared
        // from the task.
        assertTrue((TestSupport.waitForScreen(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        DataVisitor stored = TestSupport.visitorInfo("9444444441");
        assertEquals("Ajay Courier Courier A 101", stored.getName() + " " + stored.getPurpose() + " " + stored.getTower() + " " + stored.getFlat());
        assertTrue(stored.getImage_url().contains("/visitor_image/"));
    }

    @Test
    public void beenHereFillsTheFormAndAddsWithTheStoredImage() {
        // An earlier delivery for this number is stored directly through WebServices so that "been
        // here" has a record; its image url is kept for the final comparison.
        TestSupport.served(DeliveryResponsehandler.class, h -> WebServices.mInstance.addEdeliveryVisitor("", "add_eDelivery", "1", "Meera Grocer",
                "9444444442", Collections.singletonList(new FlatDetail("A", "101")), "KA01", "Grocery", TestSupport.picture(), "", h));
        String image = TestSupport.visitorInfo("9444444442").getImage_url();

        EDeliveryActivity form = open(new Intent());
        // Entering the number in the "been here" dialog fills the form from the stored record.
        form.findViewById(R.id.beenhereTV).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.numED)).setText("9444444442");
        dialog.findViewById(R.id.submitBTN).performClick();
        TestSupport.waitFor(() -> TestSupport.text(form.findViewById(R.id.editTextName)).equals("Meera Grocer"));
        assertEquals("9444444442 KA01 Grocery", TestSupport.text(form.findViewById(R.id.editTextMobile3)) + " "
                + TestSupport.text(form.findViewById(R.id.editTextVehicleNum)) + " " + ((Spinner) form.findViewById(R.id.spinner_cat)).getSelectedItem());

        EditText search = form.findViewById(R.id.searchUserET);
        RecyclerView users = form.findViewById(R.id.recycleviewVisitorUser);
        // The search text is retyped on every poll until the filtered adapter holds one row, since
        // the user list may load after the first typing.
        TestSupport.waitFor(() -> {
            search.setText("Farah");
            return users.getAdapter() != null && users.getAdapter().getItemCount() == 1;
        });
        click(users, "Farah");
        form.findViewById(R.id.buttonSubmit).performClick();
        TestSupport.waitForScreen(HomeActivity.class);
        DataVisitor stored = TestSupport.visitorInfo("9444444442");
        // The flat is the chosen host's B 102, and the image is the one stored earlier, reused
        // without a new photo.
        assertEquals("B 102 " + image, stored.getTower() + " " + stored.getFlat() + " " + stored.getImage_url());
    }

    @Test
    public void emptyMobileIsRefused() {
        EDeliveryActivity form = open(new Intent());
        fill(form, "Ajay Courier", "", "Courier");
        form.findViewById(R.id.buttonSubmit).performClick();
        // An empty mobile is refused with the form's string resource message, and nothing is
        // started.
        assertEquals(form.getString(R.string.empty_mobile_number2), TestSupport.message(form));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void otherPurposeWithADescriptionStillNeedsAFlat() {
        EDeliveryActivity form = open(new Intent());
        ((EditText) form.findViewById(R.id.editTextName)).setText("Ajay Courier");
        ((EditText) form.findViewById(R.id.editTextMobile3)).setText("9444444444");
        Spinner purposes = form.findViewById(R.id.spinner_cat);
        // The last purpose entry shows the description row; even with a description filled in, a
        // flat is still required.
        purposes.setSelection(purposes.getCount() - 1);
        TestSupport.waitFor(() -> form.findViewById(R.id.decriptionLL).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.editTextDes)).setText("Medicines");
        form.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please add Flat/Tower", TestSupport.message(form));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void temperatureIsDemandedOnlyForCountry9() {
        // Country 9 demands a temperature, and with "37" the form moves on to the flat check; with
        // country 1 an empty temperature is not checked.
        SharedPref.getInstance().setInt(Constants.COUNTRY, 9);
        assertEquals("Please enter body temperature", submitted(""));
        assertEquals("Please add Flat/Tower", submitted("37"));
        SharedPref.getInstance().setInt(Constants.COUNTRY, 1);
        assertEquals("Please add Flat/Tower", submitted(""));
    }

    private static String submitted(String temperature) {
        EDeliveryActivity form = open(new Intent());
        // The temperature field is shown only when the stored country is 9.
        assertEquals(SharedPref.getInstance().getInt(Constants.COUNTRY) == 9, form.findViewById(R.id.tempED).isShown());
        fill(form, "Ajay Courier", "9444444443", "Food");
        ((EditText) form.findViewById(R.id.tempED)).setText(temperature);
        form.findViewById(R.id.buttonSubmit).performClick();
        return TestSupport.message(form);
    }

    private static EDeliveryActivity open(Intent intent) {
        EDeliveryActivity form = Robolectric.buildActivity(EDeliveryActivity.class, intent).setup().get();
        // The spinner is filled by an asynchronous load; waiting until it has items and no
        // progress dialog shows keeps later selections from being overwritten.
        TestSupport.waitFor(() -> ((Spinner) form.findViewById(R.id.spinner_cat)).getCount() > 0 && !busy());
        return form;
    }

    private static void fill(EDeliveryActivity form, String name, String mobile, String purpose) {
        ((EditText) form.findViewById(R.id.editTextName)).setText(name);
        ((EditText) form.findViewById(R.id.editTextMobile3)).setText(mobile);
        Spinner purposes = form.findViewById(R.id.spinner_cat);
        // Every item equal to purpose is selected; if none matches, the selection stays as it was.
        for (int i = 0; i < purposes.getCount(); i++) if (purposes.getItemAtPosition(i).equals(purpose)) purposes.setSelection(i);
        TestSupport.waitFor(() -> form.findViewById(R.id.decriptionLL).getVisibility() == View.GONE);
    }

    private static void pick(Activity form, int field, String item) {
        TestSupport.choose(form.findViewById(field), item);
        // Choosing a tower or flat starts a load shown by a progress dialog, which must close
        // before the next step.
        TestSupport.waitFor(() -> !busy());
    }

    private static void click(RecyclerView list, String text) {
        // Measuring at a fixed width of 1000 with unbounded height lays out every row as a child,
        // so rows beyond the screen can be tapped too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Each row containing the text is tapped, not only the first.
            if (!found.isEmpty()) list.getChildAt(i).performClick();
        }
    }

    private static boolean busy() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a ProgressDialog that is showing counts as busy; other dialogs do not hold up the
        // waits.
        return d instanceof ProgressDialog && d.isShowing();
    }
}
