package com.rendadex.mrzscannerlib;

/**
 * A width and height in pixels, as floats so that fitted sizes keep their fractions.
 */
class PreviewSize {
    float width;
    float height;

    PreviewSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
