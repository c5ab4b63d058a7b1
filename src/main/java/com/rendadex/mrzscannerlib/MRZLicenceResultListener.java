/*
 * Callback interface taking an integer result code and a message string.
 */
package com.rendadex.mrzscannerlib;

public interface MRZLicenceResultListener {
    void onRegisterWithLicenceResult(int resultCode, String mesage);
}
