package com.rendadex.mrzscannerlib;

/**
 * Told by a camera scanner when the device camera does not suit MRZ scanning.
 */
interface ScannerHost {
    void warnIncompatibleCamera();
}
