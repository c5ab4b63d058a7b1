/*
 * Tests of the screen that builds a regular visitor's list of flats, held in the static
 * AllLocalHandler.regularVisitorFlatList that the activity reads on creation. The first test
 * checks that Add refuses a missing tower and a flat already listed. The second checks that a
 * double tap on a row's remove icon removes only one flat.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddFlatDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    @Test
    public void unpickedTowerAndFlatAlreadyListedAreRefused() {
        // The list is static and outlives one activity, so it is cleared before one existing flat,
        // A/101, is seeded.
        AllLocalHandler.regularVisitorFlatList.clear();
        AllLocalHandler.regularVisitorFlatList.add(new FlatDetail("A", "101"));
        AddFlatDetailActivity screen = Robolectric.buildActivity(AddFlatDetailActivity.class).setup().get();
        screen.findViewById(R.id.buttonAdd).performClick();
        TestSupport.assertShown(screen, "Please select the Tower first");
        TestSupport.choose(screen.findViewById(R.id.textViewTower), "A");
        TestSupport.choose(screen.findViewById(R.id.textViewFlat), "101");
        screen.findViewById(R.id.buttonAdd).performClick();
        TestSupport.assertShown(screen, "This detail is already in list");
        // Neither refused tap adds a row; only the seeded flat remains.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerViewFlatDetails)).getAdapter().getItemCount());
    }

    @Test
    public void aSecondTapOnRemoveBeforeTheListIsRedrawnRemovesNothingMore() {
        AllLocalHandler.regularVisitorFlatList.add(new FlatDetail("A", "101"));
        AllLocalHandler.regularVisitorFlatList.add(new FlatDetail("B", "102"));
        RecyclerView rows = Robolectric.buildActivity(AddFlatDetailActivity.class).setup().get().findViewById(R.id.recyclerViewFlatDetails);
        // Waits until both seeded rows are laid out, so that the first row's remove icon exists.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        View remove = rows.getChildAt(0).findViewById(R.id.removeIV);
        // Two taps on the same view before any redraw: the second must find its row already gone,
        // leaving exactly one of the two flats.
        remove.performClick();
        remove.performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
