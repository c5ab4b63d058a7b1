/*
 * End-to-end test of assigning parking to a visitor whose face was matched. The visitor's vehicle
 * number is submitted, then the parking screen lists areas as labelled blocks, each with a grid of
 * slot cells. A taken slot is refused and a free one is booked, then Home's booked-slots tab lists
 * the booking and can free it. slot finds a grid cell by area label and number, and row scrolls a
 * RecyclerView through its adapter positions until a row shows the wanted text.
 */
package com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.UserMatchedActivity;
import com.zalvetix.townlaboursecurity.view.fragment.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AssignParkingToVisitorActivityTest {

    @Test
    public void visitorGetsAFreeSlotNotATakenOneAndTheBookedTabFreesIt() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserMatchedActivity matched = Robolectric.buildActivity(UserMatchedActivity.class, new Intent(home, UserMatchedActivity.class)
                .putExtra("id", TestSupport.latestVisit("9333333335").get("visitorId").getAsString())).setup().get();
        EditText vehicle = matched.findViewById(R.id.editTextVehicleNum);
        TestSupport.assertShown(matched, "Deepak Verma");
        vehicle.setText("KA01XY7890");
        TestSupport.click(matched, R.id.buttonSubmit);

        AssignParkingToVisitorActivity parking = TestSupport.open(AssignParkingToVisitorActivity.class);
        TestSupport.assertShown(parking, "Basement Block");
        // Basement slot 3 is already booked (it is still listed later), so tapping it leaves no
        // dialog showing and books nothing.
        slot(parking, "Basement", "3").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        slot(parking, "Open Yard", "5").performClick();
        // Booking the free Open Yard slot 5 ends on the HomeFragment.
        TestSupport.waitFor(() -> parking.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);

        // The second child of the bottom navigation opens the booked-slots list.
        View tab = ((ViewGroup) home.findViewById(R.id.bottomNav)).getChildAt(1);
        tab.performClick();
        View list = home.getWindow().getDecorView();
        // Booked rows load asynchronously, so the test waits for the row before reading it.
        TestSupport.waitFor(() -> row(list, R.id.BookedSlotrecycle, R.id.slotnumbere, "Slot no :5") != null);
        View row = row(list, R.id.BookedSlotrecycle, R.id.slotnumbere, "Slot no :5");
        assertEquals("Deepak Verma", TestSupport.text(row.findViewById(R.id.name)));
        // The vehicle number is masked to its last four characters: "KA01XY7890" is shown as
        // "******7890".
        assertEquals("******7890", TestSupport.text(row.findViewById(R.id.carno)));
        row.findViewById(R.id.checkout).performClick();
        TestSupport.waitFor(() -> "Slot freed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
        // Reopening the tab shows slot 3, booked elsewhere, while freed slot 5 is gone.
        tab.performClick();
        TestSupport.waitFor(() -> row(list, R.id.BookedSlotrecycle, R.id.slotnumbere, "Slot no :3") != null);
        assertNull(row(list, R.id.BookedSlotrecycle, R.id.slotnumbere, "Slot no :5"));
    }

    /** The grid cell of this slot number in the named parking area. */
    private static View slot(Activity screen, String area, String number) {
        ArrayList<View> names = new ArrayList<>();
        // findViewsWithText matches labels that contain the text, ignoring case; only the first
        // match is used, and its parent is taken as the block that holds that area's Blockrecycle
        // grid.
        screen.getWindow().getDecorView().findViewsWithText(names, area + " Block", View.FIND_VIEWS_WITH_TEXT);
        return row((View) names.get(0).getParent(), R.id.Blockrecycle, R.id.blockNumber, number);
    }

    /** The row of the list (listId under parent) whose view id shows text, scrolled into sight. */
    private static View row(View parent, int listId, int id, String text) {
        RecyclerView list = parent.findViewById(listId);
        // A list not yet created or without an adapter ends the loop and gives null; scrolling to
        // each position and laying out again binds that position's holder, so rows off screen can
        // be found too.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The shown text must equal the wanted text exactly, so "Slot no :3" does not match
            // "Slot no :35".
            if (row != null && TestSupport.text(row.itemView.findViewById(id)).equals(text)) {
                return row.itemView;
            }
        }
        return null;
    }
}
