package com.zalvetix.townlaboursecurity.view.activity.guestDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.HistoryHandler;
import com.zalvetix.townlaboursecurity.model.history.DataResult;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.fragment.otpMain.OtpCheckInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuestDetailActivityTest {

    @Test
    public void guestIsCheckedInWithThePhotoTaken() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        GuestDetailActivity screen = Robolectric.buildActivity(GuestDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuestDetailActivity.class).putExtra("name", "Kiran Bose")
                        .putExtra("phoneNumber", "9444444441").putExtra("address", "12 Lake Road").putExtra("isguest", "0")
                        .putExtra("flat", "101").putExtra("tower", "A")).setup().get();
        assertEquals("Detail", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.msgTV).getVisibility());
        assertEquals("12 Lake Road", ((TextView) screen.findViewById(R.id.tower)).getText().toString());

        screen.findViewById(R.id.ivIcon).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        OtpCheckInTest.takePhoto(screen, camera);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.donebtn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CheckIn successfully", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());

        DataResult[] visit = {null};
        WebServices.mInstance.getHistory(0, 20, "9444444441", Constants.GET_HISTORY, "1", "1", "", new HistoryHandler() {
            public void onSuccess(HistoryResponse response) {
                visit[0] = response.getResult().get(0).getDataResult().get(0);
            }
            public void onError(String error) {
                throw new AssertionError(error);
            }
            public void onServerError(String error) {
                throw new AssertionError(error);
            }
        });
        TestSupport.waitFor(() -> visit[0] != null);
        assertEquals("Kiran Bose", visit[0].getName());
        assertTrue(visit[0].getImage(), visit[0].getImage().matches("http://.*/visitor_image/.+"));
    }
}
