/*
 * Opens the guest list for event "3" and user "12" and expects the no-data text in place of the
 * list, covering an event with no guests.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuestListActivityTest {

    @Test
    public void anEventWithNoGuestsShowsNoDataInsteadOfTheList() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        GuestListActivity screen = Robolectric.buildActivity(GuestListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuestListActivity.class).putExtra("eventId", "3").putExtra("userid", "12")).setup().get();
        View list = screen.findViewById(R.id.recyclerViewGuest);
        // Visibility is polled because the list is hidden when the guest load is handled, not
        // during setup, so an immediate check could still see it shown.
        TestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textViewNoDataFound).getVisibility());
    }
}
