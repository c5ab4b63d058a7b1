/*
 * Streams an existing PDF file to Android's print framework without rendering anything itself. The
 * framework calls onLayout first, which only describes the document by its file name with an
 * unknown page count. It then calls onWrite, which copies the file's bytes into the descriptor the
 * framework supplies and reports all pages as written. Both steps check the cancellation signal
 * the framework passes in.
 */
package com.zalvetix.townlaboursecurity.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Hands the PDF file at path to the print framework as it is. */
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    /**
     * Read again on every layout and write, so the file must still exist at this path until
     * printing ends.
     */
    private final String path;

    public PdfDocumentAdapter(Context context, String path) {
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // The second argument tells the framework whether the layout changed; it is true whenever
        // the new attributes differ from the old, e.g. another paper size, so the framework asks
        // for a fresh write.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            // The copy goes in 8 KB chunks; the loop stops at end of file, where read returns -1,
            // or as soon as the job is cancelled, and the check after it picks the callback.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0 && !cancellationSignal.isCanceled()) {
                out.write(buffer, 0, read);
            }
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (IOException e) {
            // Any read or write error, including a missing file at path, ends the job as failed
            // with the exception's message.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
