package com.zalvetix.townlaboursecurity.view.activity.visitorDetailUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.UpdateFlatDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.RegularVisitorAddActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.Screens;
import com.zalvetix.townlaboursecurity.view.activity.visitorDetail.VisitorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VisitorDetailUpdateActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensDetailWhoseUpdateEditsVisitorAndDeletesStoredFlat() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        Screens.visitor(Robolectric.buildActivity(RegularVisitorAddActivity.class).setup().get(), "9222222222").performClick();
        VisitorDetailActivity detail = Robolectric.buildActivity(VisitorDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("******2222", text(detail.getWindow().getDecorView(), R.id.textViewPhone));
        assertEquals("A : 202", text(detail.getWindow().getDecorView(), R.id.textViewFlatDetail));
        detail.findViewById(R.id.buttonUpdateDetails).performClick();
        assertTrue(detail.isFinishing());

        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals("Ramesh Yadav", edit.getStringExtra("name"));
        ActivityController<VisitorDetailUpdateActivity> controller = Robolectric.buildActivity(VisitorDetailUpdateActivity.class, edit).setup();
        VisitorDetailUpdateActivity update = controller.get();
        ((EditText) update.findViewById(R.id.editTextName)).setText("Ramesh Kumar");
        Screens.choose(update.findViewById(R.id.textViewCategory), "Milkman");
        update.findViewById(R.id.textViewFlatDetails).performClick();
        ActivityController<UpdateFlatDetailActivity> flats = Robolectric.buildActivity(UpdateFlatDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Screens.choose(flats.get().findViewById(R.id.textViewTower), "C");
        Screens.choose(flats.get().findViewById(R.id.textViewFlat), "1");
        flats.get().findViewById(R.id.buttonAdd).performClick();
        RecyclerView rows = flats.get().findViewById(R.id.recyclerViewFlatDetails);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.removeIV).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        flats.pause();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C : 1", text(update.getWindow().getDecorView(), R.id.textViewFlatDetails));
        update.findViewById(R.id.textViewAdd).performClick();
        assertEquals("Update Successfully", Screens.message(update));
        assertTrue(update.isFinishing());

        View row = Screens.visitor(Robolectric.buildActivity(RegularVisitorAddActivity.class).setup().get(), "9222222222");
        assertEquals("Ramesh Kumar", text(row, R.id.textViewName));
        assertEquals("Milkman", text(row, R.id.textViewPhone));
        row.performClick();
        assertEquals(1, AllLocalHandler.regularVisitorFlatList.size());
        assertEquals("C", AllLocalHandler.regularVisitorFlatList.get(0).getTower());
    }
}
