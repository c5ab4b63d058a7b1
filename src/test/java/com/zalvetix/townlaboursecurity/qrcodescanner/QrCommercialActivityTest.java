package com.zalvetix.townlaboursecurity.qrcodescanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalvetix.townlaboursecurity.view.activity.scanner.VisitorQRActivityTest.assertShown;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoMobileHandler;
import com.zalvetix.townlaboursecurity.model.visitorInfo.DataVisitor;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.view.activity.checkinOutSelection.CheckInOutSelectionActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.QRVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class QrCommercialActivityTest {
    private static final String GOT_RESULT = "com.zalvetix.townlaboursecurity.qrcodescanner.got_qr_scan_relult";

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A visitor's QR code text: the JSON that QRVerifyActivity reads. */
    private static String visitor(String name, String phone) {
        return "{\"result\":{\"name\":\"" + name + "\",\"phone\":\"" + phone + "\",\"flat\":\"101\",\"block\":\"A\",\"image\":\"\"}}";
    }

    /** Opens the scanner the caller started and shows its camera the QR code. */
    private static QrCommercialActivity scan(Activity caller, String text) throws Exception {
        QrCommercialActivity scanner = Robolectric.buildActivity(QrCommercialActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        show(scanner, text);
        return scanner;
    }

    private static void show(QrCommercialActivity scanner, String text) throws Exception {
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) frame[i] = qr.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        shadowOf(scanner.camera).invokePreviewCallback(frame);
    }

    @Test
    public void checkInTileScansWhomToMeetVerifyWithNewPhotoAndBackToScanner() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnCheckIn).performClick();
        QrCommercialActivity scanner = scan(home, visitor("Meera Iyer", "9444444401"));

        VisitorsCommercialQRActivity whom = Robolectric.buildActivity(VisitorsCommercialQRActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        whom.searchUserET.setText("Asha");
        shadowOf(getMainLooper()).idle();
        whom.recycleviewVisitorUser.getChildAt(0).performClick();

        QRVerifyActivity verify = Robolectric.buildActivity(QRVerifyActivity.class, shadowOf(whom).getNextStartedActivity()).setup().get();
        assertEquals("Meera Iyer", ((TextView) verify.findViewById(R.id.name)).getText().toString());
        assertEquals("******4401", ((TextView) verify.findViewById(R.id.phone)).getText().toString());
        assertEquals("A,101", ((TextView) verify.findViewById(R.id.tower)).getText().toString());
        verify.findViewById(R.id.ivIcon).performClick();
        Intent camera = shadowOf(verify).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(verify.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, new Intent());
        verify.findViewById(R.id.donebtn).performClick();

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CheckIn successfully", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(QrCommercialActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

        DataVisitor[] stored = new DataVisitor[1];
        WebServices.mInstance.getVisitorInfoFromMobile("get_visitor_info_phone", "9444444401", new VisitorInfoMobileHandler() {
            public void onSuccess(VisitorInfoMobile info) {
                stored[0] = info.getData().get(0);
            }

            public void onError(String error) {
            }

            public void onServerError(String error) {
            }
        });
        TestSupport.waitFor(() -> stored[0] != null);
        assertEquals("Meera Iyer", stored[0].getName());
        assertEquals("A 101", stored[0].getTower() + " " + stored[0].getFlat());
        assertTrue(stored[0].getImage_url().endsWith(".jpg"));
    }

    @Test
    public void checkOutScanChecksTheVisitorOutOnce() throws Exception {
        String qr = visitor("Kiran Shah", "9444444402");
        Robolectric.buildActivity(QRVerifyActivity.class, new Intent().putExtra(GOT_RESULT, qr)).setup().get().findViewById(R.id.donebtn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        CheckInOutSelectionActivity selection = Robolectric.buildActivity(CheckInOutSelectionActivity.class).setup().get();
        selection.findViewById(R.id.checkOutBT).performClick();
        QrCommercialActivity scanner = scan(selection, qr);
        assertShown(scanner, "CheckOut successfully");
        show(scanner, qr);
        assertShown(scanner, "Something went wrong");
        show(scanner, "1-A-101");
        assertShown(scanner, "This is not a visitor's QR code");
    }
}
