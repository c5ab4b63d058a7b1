/*
 * Static helpers for the scanner's camera setup. They convert dp to pixels, read the display size
 * and rotation, convert camera size lists, and choose a preview size near a target resolution and
 * aspect ratio. They also compute the scan rectangle as percentages, grow a frame size to a given
 * aspect, and map licence result codes to messages.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

class ScannerUtils {
    static int dpToPx(float dp, Context context) {
        // Scales by densityDpi / 160; for example, 10 dp at 480 dpi gives 30 px.
        return Math.round(dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * Returns the size whose longer side is closest to a target length, preferring sizes whose
     * long/short ratio is within 0.2 of the requested ratio. For example, with a 1920 target and
     * ratio 1.78, 1920x1080 (diff 0) beats 1280x720 (diff 640).
     */
    static Point findBestPreviewSize(List<PreviewSize> sizes, float ratio) {
        // The target long side is 1280 px at the casual effort level and 1920 px otherwise.
        float size = MRZCore.effortLevel == MRZEffortLevel.EFFORT_LEVEL_CASUAL ? 1280 : 1920;
        CameraLogger.addLog("Preview sizes: ");
        for (PreviewSize previewSize : sizes) {
            CameraLogger.addLog(previewSize.width + " x " + previewSize.height);
        }
        PreviewSize bestFit = null;
        int bestDiff = Integer.MAX_VALUE;
        for (PreviewSize previewSize : sizes) {
            // Orientation-independent ratio: the long side over the short side, so 1080x1920 and
            // 1920x1080 both give about 1.78.
            float previewRatio = Math.max(previewSize.width, previewSize.height) / Math.min(previewSize.width, previewSize.height);
            if (Math.abs(previewRatio - ratio) <= 0.2f) {
                int diff = Math.abs((int) Math.max(previewSize.width, previewSize.height) - (int) size);
                if (diff < bestDiff) {
                    bestFit = previewSize;
                    bestDiff = diff;
                    continue;
                }
                // On equal distance to the target, the size whose ratio is nearer the requested
                // one replaces the current best.
                if (diff == bestDiff) {
                    if (bestFit != null) {
                        float bestRatio = Math.max(bestFit.width, bestFit.height) / Math.min(bestFit.width, bestFit.height);
                        if (Math.abs(previewRatio - ratio) < Math.abs(bestRatio - ratio)) {
                            bestFit = previewSize;
                        }
                    }
                }
            }
        }
        // No size passed the ratio filter, so bestDiff is still Integer.MAX_VALUE and this pass
        // picks purely by long side, with the same ratio tie-break.
        if (bestFit == null) {
            for (PreviewSize previewSize : sizes) {
                int diff = Math.abs((int) Math.max(previewSize.width, previewSize.height) - (int) size);
                if (diff < bestDiff) {
                    bestFit = previewSize;
                    bestDiff = diff;
                    continue;
                }
                if (diff == bestDiff) {
                    if (bestFit != null) {
                        float previewRatio = Math.max(previewSize.width, previewSize.height) / Math.min(previewSize.width, previewSize.height);
                        float bestRatio = Math.max(bestFit.width, bestFit.height) / Math.min(bestFit.width, bestFit.height);
                        if (Math.abs(previewRatio - ratio) < Math.abs(bestRatio - ratio)) {
                            bestFit = previewSize;
                        }
                    }
                }
            }
        }
        CameraLogger.addLog("Best fit: " + bestFit.width + " x " + (int) bestFit.height);
        return new Point((int) bestFit.width, (int) bestFit.height);
    }

    /**
     * In full-screen mode the rectangle is the whole frame. Otherwise the scan band is centered
     * and spans padding (width) and indicatorHeight (height) as fractions. scanX and scanY are
     * percentages placed inside that band. For example, with padding 0.8, scanX 0 gives 10, scanX
     * 100 gives 90, and width 100 gives 80.
     */
    static ClampedPercentages calculateScanRect(float scanX, float scanY, float width, float height,
                                                float padding, float indicatorHeight, boolean useFullScreen) {
        if (useFullScreen) return new ClampedPercentages(0, 0, 100, 100);
        return new ClampedPercentages(
                (int) (((scanX / 100f) * padding + (1 - padding) / 2f) * 100f),
                (int) (((scanY / 100f) * indicatorHeight + (1 - indicatorHeight) / 2f) * 100f),
                (int) (width * padding),
                (int) (height * indicatorHeight));
    }

    /**
     * Enlarges one side of the frame so its height/width matches aspectSize's y/x, and never
     * shrinks either side. For example, aspect (1080,1920) is about 1.78. With a 1280x720 frame
     * the expected height is about 2275.6, which is at least 720, so the result is 1280x2275.6.
     */
    static PreviewSize fitSizeToAspect(Point aspectSize, PreviewSize frameSize) {
        float aspect = (float) aspectSize.y / aspectSize.x;
        float width = frameSize.width;
        float height = frameSize.height;
        float expectedHeight = width * aspect;
        if (expectedHeight >= height) {
            height = expectedHeight;
        } else {
            width = height / aspect;
        }
        return new PreviewSize(width, height);
    }

    /**
     * A code of 0 means success and yields null. Any code not listed, including other negative
     * values, falls to the generic parsing message.
     */
    static String getLicenceErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return null;
            case -2:
                return "Invalid licence. Please make sure the provided licence is copied correctly without any additional spaces or characters.";
            case -3:
                return "Invalid bundle ID. Please make sure that your bundle ID matches the bundle ID provided for creating this licence.";
            case -4:
                return "Invalid device model. This licence only works with a predefined device model.";
            case -5:
                return "Licence expired.";
            case -6:
                return "Invalid platform. This licence does not work on iOS.";
            default:
                return "Error while parsing the licence.";
        }
    }

    static List<PreviewSize> convertCameraSizes(List<Camera.Size> nonConverted) {
        List<PreviewSize> converted = new ArrayList<>(nonConverted.size());
        for (Camera.Size size : nonConverted) {
            converted.add(new PreviewSize(size.width, size.height));
        }
        return converted;
    }

    static List<PreviewSize> convertSizes(android.util.Size[] nonConverted) {
        List<PreviewSize> converted = new ArrayList<>(nonConverted.length);
        for (android.util.Size size : nonConverted) {
            converted.add(new PreviewSize(size.getWidth(), size.getHeight()));
        }
        return converted;
    }

    static boolean isDocumentImageType(ScannerType scannerType) {
        return scannerType == ScannerType.SCANNER_TYPE_DOC_IMAGE_ID ||
                scannerType == ScannerType.SCANNER_TYPE_DOC_IMAGE_PASSPORT ||
                scannerType == ScannerType.SCANNER_TYPE_DOC_IMAGE_ID_FRONT;
    }

    /**
     * Linear scan; an empty array returns false.
     */
    static boolean containsValue(int[] list, int value) {
        for (int i : list) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }

    static int getDisplayRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
}
