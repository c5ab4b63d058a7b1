/*
 * One test of the update version of the flat screen, seeded with a single stored flat built with a
 * third value. Removing that last stored flat is refused without a confirmation dialog, and the
 * row stays. A flat added on this screen is removed at once, also without a dialog, leaving the
 * stored flat as the only row.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlatDetailActivityTest {

    @Test
    public void lastStoredFlatStaysAndFlatAddedHereGoesWithoutServer() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        AllLocalHandler.regularVisitorFlatList.clear();
        // Unlike flats added through the form, this seeded flat carries a third constructor value.
        AllLocalHandler.regularVisitorFlatList.add(new FlatDetail("A", "202", "555"));
        UpdateFlatDetailActivity screen = Robolectric.buildActivity(UpdateFlatDetailActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewFlatDetails);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.removeIV).performClick();
        // No confirmation dialog and the count stays 1: the last stored flat cannot be removed.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(1, rows.getAdapter().getItemCount());

        TestSupport.choose(screen.findViewById(R.id.textViewTower), "C");
        TestSupport.choose(screen.findViewById(R.id.textViewFlat), "2");
        screen.findViewById(R.id.buttonAdd).performClick();
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        // The second row is the flat C/2 just added here.
        rows.getChildAt(1).findViewById(R.id.removeIV).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        // The row that remains is the stored flat.
        assertEquals("202", TestSupport.text(rows.getChildAt(0).findViewById(R.id.textViewFlat)));
    }
}
