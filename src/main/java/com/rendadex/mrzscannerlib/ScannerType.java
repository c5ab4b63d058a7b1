package com.rendadex.mrzscannerlib;

/**
 * What the scanner looks for: an MRZ, a Swiss driving licence, an ID front and back in one
 * session, or a document image.
 */
public enum ScannerType {
    SCANNER_TYPE_MRZ,
    SCANNER_TYPE_SWISS_DRIVING_LICENCE,
    SCANNER_TYPE_ID_SESSION,
    SCANNER_TYPE_DOC_IMAGE_ID,
    SCANNER_TYPE_DOC_IMAGE_PASSPORT,
    SCANNER_TYPE_DOC_IMAGE_ID_FRONT
}
