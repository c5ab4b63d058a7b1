/*
 * Checks that tapping submit on the filter screen, for user "1", shows the sent-email message and
 * leaves one new mail file in the outbox directory. That file's text must mention the last seven
 * days and one expected name, and must not contain another name.
 */
package com.zalvetix.townlaboursecurity.view.activity.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void emailSendsTheWeeksHistoryToTheSocietysOutbox() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        // The directory comes from the backend.outbox system property, defaulting to
        // target/outbox, and is created up front so listFiles returns an array rather than null.
        File outbox = new File(System.getProperty("backend.outbox", "target/outbox"));
        outbox.mkdirs();
        // The start time is truncated to whole seconds because file modification times may only
        // have second precision; 1700000000789 becomes 1700000000000, so a mail written in that
        // same second still passes the filter.
        long start = System.currentTimeMillis() / 1000 * 1000;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        filter.findViewById(R.id.textViewSubmit).performClick();
        assertEquals("Email has been sent on Admin's email ID", TestSupport.message(filter));
        // Only mail- files modified since the test began are counted, so mail left by earlier runs
        // cannot push the count past one.
        File[] mails = outbox.listFiles((dir, name) -> name.startsWith("mail-") && new File(dir, name).lastModified() >= start);
        assertEquals(1, mails.length);
        String mail = new String(Files.readAllBytes(mails[0].toPath()), "UTF-8");
        assertTrue(mail.contains("last 7 days") && mail.contains("Deepak Verma"));
        assertFalse(mail.contains("Ramesh Iyer"));
    }
}
