package com.zalvetix.townlaboursecurity.view.activity.visitorBadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import com.itextpdf.text.pdf.PdfReader;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = VisitorBadgeActivityTest.Spooler.class)
public class VisitorBadgeActivityTest {

    /** The host has no print spooler: this one takes the job's adapter, as the system's would. */
    @Implements(PrintManager.class)
    public static class Spooler {
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    @Test
    public void badgeShowsTheVisitorAndPrintsItsPdf() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        AllLocalHandler.detailToServer.setName("Meera Nair");
        AllLocalHandler.detailToServer.setPurpose("Friend");
        AllLocalHandler.detailToServer.setTower("A");
        AllLocalHandler.detailToServer.setFlat("101");
        AllLocalHandler.detailToServer.setSocietyUserId("");
        VisitorBadgeActivity badge = Robolectric.buildActivity(VisitorBadgeActivity.class).setup().get();
        assertEquals("Meera Nair", TestSupport.text(badge.findViewById(R.id.visitorNameTV)));
        assertEquals("Purpose: Friend", TestSupport.text(badge.findViewById(R.id.visitorPurposeTV)));
        assertEquals("Visiting: A/101", TestSupport.text(badge.findViewById(R.id.visitorVisitingTV)));

        badge.findViewById(R.id.print).performClick();
        File pdf = new File(badge.dirpath);
        assertEquals(Environment.getExternalStorageDirectory(), pdf.getParentFile());
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        assertEquals(1, new PdfReader(pdf.getPath()).getNumberOfPages());

        File printed = File.createTempFile("printed", ".pdf");
        try (FileOutputStream out = new FileOutputStream(printed)) {
            Spooler.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, new ParcelFileDescriptor(out.getFD()), new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            });
        }
        assertTrue(Arrays.equals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath())));
    }
}
