/*
 * Robolectric test that a visitor sent to parking gets a printable badge: UserMatchedActivity is
 * opened for the latest visit of phone 9333333334 and submitted, a block row in parking is tapped,
 * and VisitorBadgeActivity opens with her name and purpose. Print writes a one-page PDF into
 * external storage and hands a PrintDocumentAdapter to PrintManager. The Spooler shadow records
 * that adapter, and the test has it write to a temp file and checks the bytes match the saved PDF.
 * Going back finishes the badge and shows HomeFragment in parking.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorBadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.UserMatchedActivity;
import com.zalvetix.townlaboursecurity.view.fragment.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Registering Spooler here makes every PrintManager.print call in this class go to the shadow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = VisitorBadgeActivityTest.Spooler.class)
public class VisitorBadgeActivityTest {

    /** The host has no print spooler: this one takes the job's adapter, as the system's would. */
    @Implements(PrintManager.class)
    public static class Spooler {
        /**
         * Holds the adapter from the latest print call; static so the test can read it after the
         * badge screen has printed.
         */
        static PrintDocumentAdapter adapter;

        /**
         * Records the adapter and returns null, so the code under test gets no PrintJob object
         * back.
         */
        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    @Test
    public void bookedSlotOfAJustRegisteredVisitorOpensItsBadgeWhichPrintsItsPdf() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The screen is opened with the visitorId of the newest visit TestSupport has for
        // 9333333334, which the server must already hold.
        UserMatchedActivity matched = Robolectric.buildActivity(UserMatchedActivity.class, new Intent(home, UserMatchedActivity.class)
                .putExtra("id", TestSupport.latestVisit("9333333334").get("visitorId").getAsString())).setup().get();
        TestSupport.assertShown(matched, "Sonal Gupta");
        TestSupport.click(matched, R.id.buttonSubmit);
        AssignParkingToVisitorActivity parking = TestSupport.open(AssignParkingToVisitorActivity.class);
        TestSupport.waitFor(() -> ((RecyclerView) parking.findViewById(R.id.BlockRecycle)).getChildCount() > 0);
        ((RecyclerView) parking.findViewById(R.id.Blockrecycle)).getChildAt(0).performClick();

        VisitorBadgeActivity badge = TestSupport.open(VisitorBadgeActivity.class);
        assertEquals("Sonal Gupta", TestSupport.text(badge.findViewById(R.id.visitorNameTV)));
        assertEquals("Purpose: Family", TestSupport.text(badge.findViewById(R.id.visitorPurposeTV)));

        badge.findViewById(R.id.print).performClick();
        // dirpath is the file path the badge wrote its PDF to.
        File pdf = new File(badge.dirpath);
        assertEquals(Environment.getExternalStorageDirectory(), pdf.getParentFile());
        // A PDF file starts with the four ASCII bytes "%PDF", so the first four bytes are read and
        // compared.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        // PdfReader parses the whole file, so this also checks it is a readable PDF with exactly
        // one page.
        assertEquals(1, new PdfReader(pdf.getPath()).getNumberOfPages());

        File printed = File.createTempFile("printed", ".pdf");
        try (FileOutputStream out = new FileOutputStream(printed)) {
            // The adapter writes every page through a descriptor on the temp file's stream;
            // try-with-resources closes the stream after the write.
            Spooler.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, new ParcelFileDescriptor(out.getFD()), new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            });
        }
        // Byte equality shows what the print job sends is exactly the saved PDF.
        assertTrue(Arrays.equals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath())));
        badge.findViewById(R.id.goBackBTN).performClick();
        // Leaving the badge finishes it and returns the parking screen to HomeFragment in its
        // frame.
        assertTrue(badge.isFinishing() && parking.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
    }
}
