/*
 * Opens the guest list from the OTP main screen's guest button and checks the first row's name,
 * masked phone, tower and flat, and their labels. Tapping that row must open code verification for
 * that guest's id and phone, with the passcode section hidden.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.CodeVerificationActivity;
import com.zalvetix.townlaboursecurity.view.fragment.otpMain.OtpMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestFragmentTest {

    @Test
    public void individualGuestRowOpensTheCodeScreenForThatGuest() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        OtpMainFragment otpMain = Robolectric.buildActivity(OtpMainFragment.class).setup().get();
        otpMain.findViewById(R.id.guestBTN).performClick();
        GuestFragment guests = TestSupport.open(GuestFragment.class);
        RecyclerView list = guests.findViewById(R.id.recyclerViewGuest);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // The expected texts pair by index with the ids below. The phone shows only its last four
        // digits; the full number appears on the code screen's intent.
        String[] shown = {"Priya", "******1114", "A", "202", "Tower", "Flat"};
        int[] ids = {R.id.textViewGuestName, R.id.textViewPhoneNumber, R.id.towerTV, R.id.flatTV, R.id.towerTxtTV, R.id.flatTxtTV};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], TestSupport.text(row.findViewById(ids[i])));
        row.performClick();
        CodeVerificationActivity code = TestSupport.open(CodeVerificationActivity.class);
        assertEquals("4", code.getIntent().getStringExtra("guestId"));
        assertEquals("9111111114", code.getIntent().getStringExtra("phoneNumber"));
        // Opened from a guest row, the code screen hides its passcode section.
        assertEquals(View.GONE, code.findViewById(R.id.LLpasscode).getVisibility());
    }
}
