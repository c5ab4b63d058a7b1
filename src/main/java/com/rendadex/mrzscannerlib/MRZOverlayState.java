package com.rendadex.mrzscannerlib;

/**
 * NORMAL draws the scan rectangle; the other two are the steps of an ID session.
 */
enum MRZOverlayState {
    NORMAL,
    SCANNING_FRONT,
    SCANNING_BACK
}
