/*
 * Covers the regular visitor screen, with setUp logging in as user "1" before each test. One test
 * adds twenty visitors through the web service, opens the screen from the home tile, and checks
 * paging and search. Another checks a visitor in with a temperature where country is 9, checks out
 * from the same screen, and expects a second instance to refuse a check-out once the visitor is
 * out. The third fills the add form with a category, five photos and a flat, then checks the
 * listed row, the detail screen and the stored visitor.
 */
package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import static com.zalvetix.townlaboursecurity.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddRegularVisterHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.RegularVisitor;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.AddFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetail.VisitorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RegularVisitorAddActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    /**
     * Returns the status text of the first laid-out row; the search run before it is meant to put
     * the wanted visitor there.
     */
    private static TextView status(RegularVisitorAddActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerViewVisitorsList)).getChildAt(0).findViewById(R.id.textViewStatus);
    }

    /**
     * child is an index among laid-out row views, not an adapter position.
     */
    private static String name(RecyclerView rows, int child) {
        return text(rows.getChildAt(child).findViewById(R.id.textViewName));
    }

    @Test
    public void homeTileListsVisitorsTwentyAPageAndSearches() {
        // A one-element array lets the anonymous handler raise the counter from inside its
        // callback.
        int[] added = {0};
        // n runs from 10 to 29, giving Helper 10 to Helper 29 with numbers "9500000010" to
        // "9500000029", which is twenty adds.
        for (int n = 10; n < 30; n++) {
            WebServices.mInstance.addRegularVisitor("add_regular_visitor", "1", "Helper " + n, "95000000" + n, Collections.singletonList(new FlatDetail("C", "1")),
                    "Maid", null, null, null, null, null, new AddRegularVisterHandler() {
                        public void onSuccess(AddRegularVisiterResponse response) {
                            added[0]++;
                        }

                        public void onError(String message) {
                        }

                        public void onServerError(String message) {
                        }
                    });
        }
        // Only success callbacks raise the counter, so a failed add leaves it short of twenty and
        // the wait does not pass.
        TestSupport.waitFor(() -> added[0] == 20);
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.buttonVisitor).performClick();
        RegularVisitorAddActivity screen = TestSupport.open(RegularVisitorAddActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recyclerViewVisitorsList);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        // The first load must show exactly twenty rows, one page.
        assertEquals(20, rows.getAdapter().getItemCount());

        // Scrolling far past the end should load another page, so the item count must grow beyond
        // twenty.
        rows.scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 20);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling to the last item, the last laid-out row must be Sunita Devi, who is not
        // one of the added helpers.
        assertEquals("Sunita Devi", name(rows, rows.getChildCount() - 1));

        // Searching with lowercase "sunita" must still put Sunita Devi first.
        TestSupport.visitor(screen, "sunita");
        assertEquals("Sunita Devi", name(rows, 0));
    }

    @Test
    public void checksInWithTemperatureWhereCountryIsNineThenOutAndRefusesCheckOutOfVisitorNotIn() {
        // Country 9 is stored before the build, and the check-in tap then opens a temperature
        // dialog.
        SharedPref.getInstance().setInt(Constants.COUNTRY, 9);
        RegularVisitorAddActivity first = Robolectric.buildActivity(RegularVisitorAddActivity.class).setup().get();
        TestSupport.visitor(first, "Kavita");
        assertEquals("Check in", text(status(first)));
        status(first).performClick();
        Dialog temperature = ShadowDialog.getLatestDialog();
        ((EditText) temperature.findViewById(R.id.tempED)).setText("36.6");
        ((CheckBox) temperature.findViewById(R.id.celsiuisCB)).setChecked(true);
        // Submitting 36.6 with Celsius ticked completes the check-in, and the status must turn to
        // Check out.
        temperature.findViewById(R.id.buttonSubmit).performClick();
        TestSupport.waitFor(() -> text(status(first)).equals("Check out"));

        // A second instance builds its own list and must also show Check out.
        RegularVisitorAddActivity second = Robolectric.buildActivity(RegularVisitorAddActivity.class).setup().get();
        TestSupport.visitor(second, "Kavita");
        assertEquals("Check out", text(status(second)));
        // The first screen checks the visitor out; the second, still showing Check out, is then
        // tapped and must refuse because the visitor is no longer in.
        status(first).performClick();
        TestSupport.waitFor(() -> text(status(first)).equals("Check in"));
        status(second).performClick();
        assertEquals("Visitor not checked in", TestSupport.message(second));
    }

    @Test
    public void addsVisitorWithCategoryPhotosDocumentsAndFlatThenListsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<RegularVisitorAddActivity> controller = Robolectric.buildActivity(RegularVisitorAddActivity.class).setup();
        RegularVisitorAddActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.editTextName)).setText("Geeta Rani");
        ((EditText) screen.findViewById(R.id.editTextMobile)).setText("9444444401");
        TestSupport.choose(screen.findViewById(R.id.textViewCategory), "Milkman");
        // Each of the five slots is tapped and given a shot, which is why five images in total are
        // expected on the stored visitor.
        for (int slot : new int[]{R.id.circleImageView, R.id.circleImageView1, R.id.circleImageView2, R.id.ducument1, R.id.ducument2}) {
            screen.findViewById(slot).performClick();
            Screens.shoot(screen);
        }
        screen.findViewById(R.id.textViewFlatDetails).performClick();
        // The flat screen is built from the intent the add screen started, so any extras it
        // carries reach the flat screen.
        ActivityController<AddFlatDetailActivity> flats = Robolectric.buildActivity(AddFlatDetailActivity.class,
                TestSupport.waitForScreen(AddFlatDetailActivity.class)).setup();
        TestSupport.choose(flats.get().findViewById(R.id.textViewTower), "A");
        TestSupport.choose(flats.get().findViewById(R.id.textViewFlat), "101");
        flats.get().findViewById(R.id.buttonAdd).performClick();
        // Pausing the flat screen and pausing then resuming the add screen lets the add screen
        // pick up the chosen flat, and idling runs what it posts.
        flats.pause();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen flat is shown as tower, colon, flat.
        assertEquals("A : 101", text(screen.findViewById(R.id.textViewFlatDetails)));

        screen.findViewById(R.id.textViewAdd).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerViewVisitorsList);
        TestSupport.waitFor(() -> rows.getChildCount() > 0 && name(rows, 0).equals("Geeta Rani"));
        Screens.seesPhoto(rows.getChildAt(0).findViewById(R.id.circleImageView));
        rows.getChildAt(0).performClick();
        Screens.seesPhoto(TestSupport.open(VisitorDetailActivity.class).findViewById(R.id.circleImageView));
        // The clicked visitor and its flats are read from static fields on AllLocalHandler after
        // the detail screen opens.
        RegularVisitor listed = AllLocalHandler.singleRegularVisitor;
        assertEquals("9444444401", listed.getPhone());
        assertEquals("Milkman", listed.getCatName());
        assertEquals("A", AllLocalHandler.regularVisitorFlatList.get(0).getTower());
        assertEquals("101", AllLocalHandler.regularVisitorFlatList.get(0).getFlat());
        // The five image lists together must hold one entry per shot, five in all.
        assertEquals(5, listed.getImage().size() + listed.getImage1().size() + listed.getImage2().size() + listed.getImagedoc1().size() + listed.getImagedoc2().size());
    }
}
