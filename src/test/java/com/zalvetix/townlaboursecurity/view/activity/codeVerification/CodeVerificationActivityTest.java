/*
 * Tests of the four-digit code check for a guest, and of the extra government-id passcode row
 * shown when a govtId extra is passed. open builds the screen with a guest id, a fixed phone and
 * an optional govt id, then types one character per box. The tests cover a code refused by the
 * server, a passcode that must equal the id's last five characters after trimming, and a
 * successful check that moves on to ThankYouActivity with the guest id.
 */
package com.zalvetix.townlaboursecurity.view.activity.codeVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.ThankYouActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CodeVerificationActivityTest {

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    private CodeVerificationActivity open(String guestId, String govtId, String code) {
        CodeVerificationActivity screen = Robolectric.buildActivity(CodeVerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CodeVerificationActivity.class)
                        .putExtra("guestId", guestId).putExtra("phoneNumber", "9111111112").putExtra("govtId", govtId)).setup().get();
        int[] boxes = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        // code needs at least four characters; character i goes into box i.
        for (int i = 0; i < 4; i++) ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        return screen;
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() {
        // "9999" is refused by the server, and no next screen is started.
        CodeVerificationActivity screen = open("1", null, "9999");
        screen.findViewById(R.id.buttonVerify).performClick();
        assertEquals("Invalid OTP", TestSupport.message(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withAGovtIdThePasscodeMustBeItsLastFiveCharacters() {
        CodeVerificationActivity screen = open("2", "ABCDE12345", "5521");
        // The passcode row is visible because a govtId was passed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.LLpasscode).getVisibility());
        TextView passcode = screen.findViewById(R.id.editTextPasscode3);
        // "E1234" is taken from the id but is not its last five characters ("12345"); it is
        // refused locally, so no request dialog opens.
        passcode.setText("E1234");
        screen.findViewById(R.id.buttonVerify).performClick();
        assertEquals("Please enter correct govtid", TestSupport.message(screen));
        assertNull(ShadowDialog.getLatestDialog());

        // Surrounding spaces are ignored, so " 12345 " is accepted and the guest moves on.
        passcode.setText(" 12345 ");
        screen.findViewById(R.id.buttonVerify).performClick();
        Intent next = TestSupport.waitForScreen(ThankYouActivity.class);
        assertEquals("2", next.getStringExtra("guestId"));
    }

    @Test
    public void aFiveCharacterGovtIdIsItselfThePasscode() {
        // With a five-character id, an empty passcode is refused, and the whole id "AB123" passes.
        CodeVerificationActivity screen = open("2", "AB123", "5521");
        screen.findViewById(R.id.buttonVerify).performClick();
        assertEquals("Please enter correct govtid", TestSupport.message(screen));
        assertNull(ShadowDialog.getLatestDialog());

        ((TextView) screen.findViewById(R.id.editTextPasscode3)).setText("AB123");
        screen.findViewById(R.id.buttonVerify).performClick();
        TestSupport.waitForScreen(ThankYouActivity.class);
    }
}
