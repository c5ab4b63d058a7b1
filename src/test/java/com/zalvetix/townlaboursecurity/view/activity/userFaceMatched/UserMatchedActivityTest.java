package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserMatchedActivityTest {

    @Test
    public void matchedVisitorFillsTheFormIsAddedAndSentToParking() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        AllLocalHandler.detailToServer2.setFlatDetail(new ArrayList<>()); // an earlier flow's flats would be sent instead
        String id = TestSupport.latestVisit("9333333334").get("visitorId").getAsString();
        UserMatchedActivity matched = Robolectric.buildActivity(UserMatchedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserMatchedActivity.class).putExtra("id", id)).setup().get();
        EditText name = matched.findViewById(R.id.editTextName);
        TestSupport.waitFor(() -> TestSupport.text(name).equals("Sonal Gupta"));
        assertEquals("B", TestSupport.text(matched.findViewById(R.id.textViewTower)));
        TestSupport.click(matched, R.id.buttonSubmit);

        Intent parking = TestSupport.waitForScreen(AssignParkingToVisitorActivity.class);
        assertEquals("SubmitRequest", parking.getStringExtra("HomeRequest"));
        assertEquals("Sonal Gupta", parking.getStringExtra(Constants.visiterName));
        assertEquals("9333333334", parking.getStringExtra(Constants.mobile));
        JsonObject visit = TestSupport.latestVisit("9333333334");
        assertNotEquals(id, visit.get("visitorId").getAsString());
        assertEquals("102", visit.get("flat").getAsString());
        assertEquals("Family", visit.get("purpose").getAsString());
    }
}
