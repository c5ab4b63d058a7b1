// Stand-in for OpenCV's Android-only OpenCVLoader: loads bytedeco's OpenCV natives for this machine instead.
package org.opencv.android;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;

public class OpenCVLoader {
    public static boolean initDebug() {
        try {
            Loader.load(opencv_java.class);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
