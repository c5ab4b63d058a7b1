/*
 * Holds four integer percentages and clamps each one into 0 to 100 once, when it is constructed.
 */
package com.rendadex.mrzscannerlib;

/**
 * Simple value class that clamps each percentage so that 0 &lt;= X &lt;= 100.
 */
class ClampedPercentages {
    /**
     * The fields are package-visible and are not clamped again if assigned later, so the range is
     * guaranteed only for values set through the constructor.
     */
    int percentA;
    int percentB;
    int percentC;
    int percentD;

    ClampedPercentages(int percentA, int percentB, int percentC, int percentD) {
        this.percentA = percentA;
        this.percentB = percentB;
        this.percentC = percentC;
        this.percentD = percentD;
        this.clampAll();
    }

    private void clampAll() {
        // max then min: -5 becomes 0, 130 becomes 100, and 42 stays 42.
        this.percentA = Math.max(0, this.percentA);
        this.percentA = Math.min(100, this.percentA);

        this.percentB = Math.max(0, this.percentB);
        this.percentB = Math.min(100, this.percentB);

        this.percentC = Math.max(0, this.percentC);
        this.percentC = Math.min(100, this.percentC);

        this.percentD = Math.max(0, this.percentD);
        this.percentD = Math.min(100, this.percentD);
    }
}
