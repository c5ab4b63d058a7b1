/*
 * Robolectric test of editing a regular visitor. The visitor's row is found in
 * RegularVisitorAddActivity by phone 9222222222 and opens VisitorDetailActivity, which shows a
 * masked phone and the stored flat. Its update button finishes it and starts
 * VisitorDetailUpdateActivity; there the name and category are changed and
 * UpdateFlatDetailActivity adds flat C : 1 and deletes the other stored flat. Pausing the flat
 * screen and pausing then resuming the update screen brings the new flat into the update form
 * before saving. The list reopened afterwards and AllLocalHandler's flat list show the saved
 * changes.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorDetailUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.UpdateFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.RegularVisitorAddActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetail.VisitorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VisitorDetailUpdateActivityTest {

    @Test
    public void rowOpensDetailWhoseUpdateEditsVisitorAndDeletesStoredFlat() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        // TestSupport.visitor returns the list row for that phone, which is clicked to open its
        // detail.
        TestSupport.visitor(Robolectric.buildActivity(RegularVisitorAddActivity.class).setup().get(), "9222222222").performClick();
        VisitorDetailActivity detail = TestSupport.open(VisitorDetailActivity.class);
        // The detail masks the phone: ten digits become six asterisks followed by the last four,
        // "******2222".
        assertEquals("******2222", TestSupport.text(detail.findViewById(R.id.textViewPhone)));
        // Flats are shown as tower and flat joined by " : ", so tower A, flat 202 reads "A : 202".
        assertEquals("A : 202", TestSupport.text(detail.findViewById(R.id.textViewFlatDetail)));
        detail.findViewById(R.id.buttonUpdateDetails).performClick();
        // The detail screen finishes as soon as update is pressed, so it can't be returned to.
        assertTrue(detail.isFinishing());

        Intent edit = TestSupport.waitForScreen(VisitorDetailUpdateActivity.class);
        assertEquals("Ramesh Yadav", edit.getStringExtra("name"));
        // The controller is kept so the update screen can be paused and resumed later.
        ActivityController<VisitorDetailUpdateActivity> controller = Robolectric.buildActivity(VisitorDetailUpdateActivity.class, edit).setup();
        VisitorDetailUpdateActivity update = controller.get();
        ((EditText) update.findViewById(R.id.editTextName)).setText("Ramesh Kumar");
        TestSupport.choose(update.findViewById(R.id.textViewCategory), "Milkman");
        update.findViewById(R.id.textViewFlatDetails).performClick();
        ActivityController<UpdateFlatDetailActivity> flats = Robolectric.buildActivity(UpdateFlatDetailActivity.class,
                TestSupport.waitForScreen(UpdateFlatDetailActivity.class)).setup();
        TestSupport.choose(flats.get().findViewById(R.id.textViewTower), "C");
        TestSupport.choose(flats.get().findViewById(R.id.textViewFlat), "1");
        flats.get().findViewById(R.id.buttonAdd).performClick();
        RecyclerView rows = flats.get().findViewById(R.id.recyclerViewFlatDetails);
        // Rows update asynchronously; two rows mean the stored flat plus the newly added C : 1.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.removeIV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        flats.pause();
        // Pausing and resuming the update screen after leaving the flat editor makes it show the
        // edited flats, and the idle then runs its posted work.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the other flat is deleted only C : 1 remains, and the form shows it in the same
        // "tower : flat" form.
        assertEquals("C : 1", TestSupport.text(update.findViewById(R.id.textViewFlatDetails)));
        update.findViewById(R.id.textViewAdd).performClick();
        // textViewAdd saves the update, reports "Update Successfully" and closes the screen.
        assertEquals("Update Successfully", TestSupport.message(update));
        assertTrue(update.isFinishing());

        // A new list screen is built so the row is read from freshly loaded data.
        View row = TestSupport.visitor(Robolectric.buildActivity(RegularVisitorAddActivity.class).setup().get(), "9222222222");
        assertEquals("Ramesh Kumar", TestSupport.text(row.findViewById(R.id.textViewName)));
        // In this row textViewPhone shows the visitor's category, here the updated "Milkman".
        assertEquals("Milkman", TestSupport.text(row.findViewById(R.id.textViewPhone)));
        row.performClick();
        // Clicking the row fills the static AllLocalHandler.regularVisitorFlatList, which now
        // holds a single flat in tower C.
        assertEquals(1, AllLocalHandler.regularVisitorFlatList.size());
        assertEquals("C", AllLocalHandler.regularVisitorFlatList.get(0).getTower());
    }
}
