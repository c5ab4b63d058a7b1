/*
 * Robolectric test of the intercom resident list opened from home's users button. The list loads
 * four residents; the search box narrows it by name or phone, and an empty search leaves the list
 * with no adapter. From the one matching row the test starts a video call with the row's button,
 * an audio call and a phone dial through the dialog a row tap opens, and reads each started
 * intent. tapInDialog drives the dialog steps and returns the started intent.
 */
package com.zalvetix.townlaboursecurity.view.activity.usersList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.sinch.VideoCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsersListActivityTest {
    /**
     * One Application instance serves permission grants and reading started intents for the whole
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Taps the row, then the dialog option with that id, and returns the intent it started;
     * getNextStartedActivity consumes it, so calls don't see each other's intents.
     */
    private Intent tapInDialog(View row, int id) {
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void intercomLoadsResidentsSearchesByNameOrPhoneAndCallsOne() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.userslist).performClick();
        UsersListActivity users = TestSupport.open(UsersListActivity.class);
        RecyclerView rows = users.findViewById(R.id.recycleviewVisitorUser);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        // The server list holds four residents before any search.
        assertEquals(4, rows.getAdapter().getItemCount());

        EditText search = users.findViewById(R.id.searchUserET);
        // The leading space in " far" still leaves exactly one match, so the filter does not
        // require an exact match of the raw text.
        search.setText(" far");
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setText("9000000012");
        // Runs the main looper so the filtered rows are laid out before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.getChildAt(0);
        assertEquals("Vikram Mehta", TestSupport.text(row.findViewById(R.id.userNameTV)));

        row.findViewById(R.id.videoCall).performClick();
        Intent video = TestSupport.waitForScreen(VideoCallActivity.class);
        // CallerName is "12" and the resident's name joined by an underscore, "12" + "_" + "Vikram
        // Mehta".
        assertEquals("12_Vikram Mehta", video.getStringExtra("CallerName"));
        // In this dialog the option with id textViewGallery starts the audio call.
        Intent audio = tapInDialog(row, R.id.textViewGallery);
        assertEquals(AudioCallActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("12_Vikram Mehta", audio.getStringExtra("CallerName"));
        assertEquals("outgoing", audio.getStringExtra("CALL_TYPE"));
        Intent dial = tapInDialog(row, R.id.textViewTakePic);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dial URI keeps a space after "tel:", giving "tel: 9000000012".
        assertEquals("tel: 9000000012", dial.getDataString());

        search.setText("");
        // Clearing the search removes the adapter entirely rather than showing all four rows
        // again.
        assertNull(rows.getAdapter());
    }
}
