package com.rendadex.mrzscannerlib;

/**
 * How hard a scan tries; getValue is handed to the native scanner.
 */
public enum MRZEffortLevel {
    EFFORT_LEVEL_CASUAL(0),
    EFFORT_LEVEL_TRY_HARDER(1);

    private final int value;

    MRZEffortLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
