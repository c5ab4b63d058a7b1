/*
 * Gives the OTP screen an expected code of "1234" through the otp extra, types a different code
 * into the four boxes and taps verify. It expects a refusal toast, no dialog and no started
 * screen.
 */
package com.zalvetix.townlaboursecurity.view.activity.otpverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtpVerifyActivityTest {

    @Test
    public void wrongOtpIsRefused() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        OtpVerifyActivity verify = Robolectric.buildActivity(OtpVerifyActivity.class, new Intent().putExtra("otp", "1234")).setup().get();
        int[] boxes = {R.id.otp_editText1, R.id.otp_editText2, R.id.otp_editText3, R.id.otp_editText4};
        // substring(i, i + 1) puts one digit in each box; at i=2 the third box gets "4", so the
        // entry reads 1243, with the last two digits swapped against 1234.
        for (int i = 0; i < 4; i++) ((EditText) verify.findViewById(boxes[i])).setText("1243".substring(i, i + 1));
        TestSupport.click(verify, R.id.button_otp_Verify);
        assertEquals("Please enter valid otp,", ShadowToast.getTextOfLatestToast());
        // No dialog and no started activity show that a wrong code stops before any success path.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
