package com.rendadex.mrzscannerlib;

import android.graphics.Bitmap;

/**
 * Implemented by the host activity, which is checked in MRZScanner.onAttach. MRZScanner also
 * implements it to forward camera callbacks to that host.
 */
public interface MRZScannerListener {

    /**
     * Called when the required permissions were denied
     */
    void permissionsWereDenied();

    /**
     * Called when the scanner is unable to scan the provided image
     */
    void scanImageFailed();

    /**
     * Delivers the front image and the full image of an ID document
     * @param front Bitmap image of the front
     * @param full Bitmap image of the full id and border
     */
    void successfulIdFrontImageScan(Bitmap front, Bitmap full);

    /**
     * Delivers an image of the full document
     * @param full Bitmap image of the full document
     */
    void successfulScanWithDocumentImage(Bitmap full);

    /**
     * Main handler of successfully received data
     * @param result MRZResultModel object
     */
    void successfulScanWithResult(MRZResultModel result);
}
