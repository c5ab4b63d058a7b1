/*
 * Draws the camera scanning overlay in one of two modes, chosen in onDraw from the static
 * MRZCore.overlayState: four tinted corner bitmaps around a percentage-based scan rectangle, or a
 * two-step front/back guide that dims everything outside the active frame. The scan rectangle is a
 * static ClampedPercentages shared by every instance; the constructor sets it and setOverlayRect
 * or setOverlayRectScaled replace it, requesting a redraw only once the view has drawn. showQuad
 * posts to the main thread, lazily adds a child OverlayQuadView, hands it detected corner points
 * in source-image coordinates and restarts a 1.5 second fade-out.
 */
package com.rendadex.mrzscannerlib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class MRZOverlay extends RelativeLayout {

    /**
     * Static, so every overlay instance reads and overwrites the same rectangle, and each
     * constructor call replaces it.
     */
    private static ClampedPercentages overlayRect = new ClampedPercentages(0, 0, 100, 100);

    private final Context context;
    private final Bitmap borderBitmap;
    private final Bitmap borderBitmap90;
    private final Bitmap borderBitmap270;
    private final Bitmap borderBitmap180;

    Animation fadeAnimation;

    public MRZOverlay(Context context, AttributeSet attrs) {
        // Default scan rectangle: 10% from the left, 20% from the top, 80% wide and 60% tall.
        this(context, attrs, 10, 20, 80, 60);
    }

    public MRZOverlay(Context context, AttributeSet attrs, int left, int top, int width, int height) {
        super(context, attrs);

        this.context = context;

        overlayRect = new ClampedPercentages(left, top, width, height);

        // Unrotated corner mark; drawCornerMarks draws it at the bottom-left corner and uses its
        // width and height to pull the right and bottom marks inward.
        borderBitmap = ImageUtils.loadBitmap(this.context, R.drawable.amrz_ic_scan_border);

        Matrix matrix = new Matrix();

        // postRotate accumulates on the same matrix, so the three copies are turned 90, 270
        // (90+180) and 180 (270+270=540) degrees.
        matrix.postRotate(90);
        borderBitmap90 = Bitmap.createBitmap(borderBitmap, 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight(), matrix, true);

        matrix.postRotate(180);
        borderBitmap270 = Bitmap.createBitmap(borderBitmap, 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight(), matrix, true);

        matrix.postRotate(270);
        borderBitmap180 = Bitmap.createBitmap(borderBitmap, 0, 0, borderBitmap.getWidth(), borderBitmap.getHeight(), matrix, true);

        // Fades from opaque to transparent over 1500 ms, and setFillAfter keeps the quad invisible
        // after the fade until the next startAnimation.
        fadeAnimation = new AlphaAnimation(1f, 0f);
        fadeAnimation.setInterpolator(new AccelerateInterpolator());
        fadeAnimation.setStartOffset(0);
        fadeAnimation.setDuration(1500);
        fadeAnimation.setFillAfter(true);
    }

    private Paint createPaint(int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        // Stroke width is 3dp, so outlines keep the same physical thickness at any screen density;
        // fill paints ignore it.
        paint.setStrokeWidth(ScannerUtils.dpToPx(3, getContext()));
        paint.setAntiAlias(true);
        return paint;
    }

    private void drawScanGuide(Canvas canvas) {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        boolean isScanningFront = MRZCore.overlayState == MRZOverlayState.SCANNING_FRONT;
        String firstScanText = "Step 1: Scan ID's front";
        String secondScanText = "Step 2: Scan ID's back";
        int TEXT_SIZE = ScannerUtils.dpToPx(18, getContext());
        int LABEL_HEIGHT = ScannerUtils.dpToPx(50, getContext());
        int blue = Color.parseColor("#1374CD");
        int firstColor, secondColor;
        if (isScanningFront) {
            //front color
            firstColor = Color.WHITE;
            //back color
            secondColor = blue;
        } else {
            firstColor = blue;
            secondColor = Color.WHITE;
        }

        // The corner radius is in raw pixels, unlike the dp-converted text size and label height.
        int cornerRadius = 20;

        // Only the top-left and top-right corners are rounded, so each label band follows the
        // rounded top of its frame while its bottom edge stays straight.
        float radii[] = {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0, 0,
                0, 0
        };

        //안쪽 사각형
        ClampedPercentages regionOfInterest = isPortrait ? landscapeFrontRect : portraitFrontRect;
        // In portrait the two frames are stacked, with tops at 10% and 55% of the height and each
        // 35% tall. Otherwise they sit side by side, with lefts at 3% and 51% of the width and
        // each 46% wide.
        RectF front_frame = percentToRect(regionOfInterest);
        RectF front_label = new RectF(front_frame.left, front_frame.top, front_frame.right, front_frame.top + LABEL_HEIGHT);
        RectF back_frame = percentToRect(isPortrait ? landscapeBackRect : portraitBackRect);
        RectF back_label = new RectF(back_frame.left, back_frame.top, back_frame.right, back_frame.top + LABEL_HEIGHT);

        Path path = new Path();

        //외부 배경
        path.addRect(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);

        // The full-view rectangle plus the active frame, filled with EVEN_ODD, leaves the frame as
        // a hole, so the translucent black dims everything except the frame being scanned.
        path.addRoundRect(isScanningFront ? front_frame : back_frame, cornerRadius, cornerRadius, Path.Direction.CW);
        path.setFillType(Path.FillType.EVEN_ODD);
        int outsideBackgroundColor = Color.parseColor("#66000000");

        canvas.drawPath(path, createPaint(outsideBackgroundColor, Paint.Style.FILL));

        Path dataRect = new Path();

        dataRect.addRoundRect(front_frame, cornerRadius, cornerRadius, Path.Direction.CW);
        Path dataRect2 = new Path();
        dataRect2.addRoundRect(back_frame, cornerRadius, cornerRadius, Path.Direction.CW);
        //Data Rectangle
        Paint strokePaint = createPaint(firstColor, Paint.Style.STROKE);
        canvas.drawPath(dataRect, strokePaint);
        strokePaint.setColor(secondColor);
        canvas.drawPath(dataRect2, strokePaint);

        //Label Rectangle
        Paint fillPaint = createPaint(firstColor, Paint.Style.FILL);
        Path firstPath = new Path();
        firstPath.addRoundRect(front_label, radii, Path.Direction.CW);
        canvas.drawPath(firstPath, fillPaint);

        Path secondPath = new Path();
        secondPath.addRoundRect(back_label, radii, Path.Direction.CW);
        fillPaint.setColor(secondColor);
        canvas.drawPath(secondPath, fillPaint);

        //Text
        Paint textPaint = new Paint();
        // Each caption takes the opposite colour of its label fill, giving white text on a blue
        // band or blue text on a white band.
        textPaint.setColor(secondColor);
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //Text for Area 1
        canvas.drawText(firstScanText, front_label.centerX(), front_label.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

        textPaint.setColor(firstColor);
        canvas.drawText(secondScanText, back_label.centerX(), back_label.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }

    private void drawCornerMarks(Canvas canvas, ClampedPercentages percentageRectangle, int color) {
        // Nothing is drawn when the four percentages sum to 1 or less, or before the view has a
        // height.
        if (percentageRectangle.percentA + percentageRectangle.percentB + percentageRectangle.percentC + percentageRectangle.percentD > 1 && getHeight() > 0) {

            // percentC and percentD are a width and a height added to the left and top offsets.
            // Example: the default 10,20,80,60 on a 1000x500 view gives left 100, right 900, top
            // 100 and bottom 400.
            float borderTop = percentageRectangle.percentB / 100.0F * getHeight();
            float borderBottom = percentageRectangle.percentD / 100.0F * getHeight() + borderTop;

            float borderLeft = percentageRectangle.percentA / 100.0F * getWidth();
            float borderRight = percentageRectangle.percentC / 100.0F * getWidth() + borderLeft;

            Paint paint = new Paint();
            // SRC_IN tints the visible pixels of each border bitmap with the given colour while
            // keeping their alpha shape.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            // The unrotated bitmap goes at the bottom-left, the 90 degree copy at the top-left,
            // the 270 copy at the bottom-right and the 180 copy at the top-right. Right and bottom
            // marks are offset by the unrotated bitmap's size so that they stay inside the
            // rectangle.
            canvas.drawBitmap(borderBitmap, borderLeft, borderBottom - borderBitmap.getHeight(), paint);
            canvas.drawBitmap(borderBitmap90, borderLeft, borderTop, paint);
            canvas.drawBitmap(borderBitmap270, borderRight - borderBitmap.getWidth(), borderBottom - borderBitmap.getHeight(), paint);
            canvas.drawBitmap(borderBitmap180, borderRight - borderBitmap.getWidth(), borderTop, paint);
        }
    }

    /**
     * Uses the same mapping as drawCornerMarks and reads the current getWidth and getHeight, so
     * before layout it yields a zero-size rectangle at the origin.
     */
    RectF percentToRect(ClampedPercentages p) {
        float left = p.percentA / 100.0F * getWidth();
        float top = p.percentB / 100.0F * getHeight();
        float right = left + p.percentC / 100.0F * getWidth();
        float bottom = top + p.percentD / 100.0F * getHeight();
        return new RectF(left, top, right, bottom);
    }

    public void setOverlayRect(float width, float height, float min, float max) {
        setOverlayRectScaled(width, height, min, max, 1.0f, 1.0f);
    }

    /**
     * scaleX and scaleY are passed through to ScannerUtils.calculateScanRect. Before the first
     * onDraw no invalidate is needed, because that first draw reads overlayRect anyway.
     */
    public void setOverlayRectScaled(float width, float height, float min, float max, float scaleX, float scaleY) {
        overlayRect = ScannerUtils.calculateScanRect(width, height, min, max, scaleX, scaleY, false);
        if (drawn) {
            invalidate();
        }
    }

    public void showQuad(final int[] quad, final int quadWidth, final int quadHeight, final OverlayColor overlayColor) {
        // A quad with the wrong length or any zero coordinate is ignored.
        if (quad.length == 8 && quad[0] != 0 && quad[1] != 0 && quad[2] != 0
                && quad[3] != 0 && quad[4] != 0 && quad[5] != 0 && quad[6] != 0 && quad[7] != 0) {
            // Posting to the main looper lets callers on other threads use this, because views may
            // only be added and animated on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (quadView == null) {
                        quadView = new OverlayQuadView(context);
                        addView(quadView);
                    }
                    quadView.updateQuad(quad, quadWidth, quadHeight, overlayColor);
                    // Clearing first restarts the fade from fully opaque, even if an earlier fade
                    // is still running.
                    quadView.clearAnimation();
                    quadView.startAnimation(fadeAnimation);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // NORMAL shows the corner marks; every other state draws the two-step front/back guide.
        if (MRZCore.overlayState == MRZOverlayState.NORMAL) {
            drawCornerMarks(canvas, overlayRect, Color.WHITE);
        } else {
            drawScanGuide(canvas);
        }
        // Set after the first draw, so that setOverlayRectScaled knows a redraw will have a
        // visible effect.
        drawn = true;
    }

    enum OverlayColor {
        OVERLAY_COLOR_GREEN,
        OVERLAY_COLOR_YELLOW
    }

    private static class OverlayQuadView extends View {

        private final Paint fillPaint;
        private final Paint strokePaint;
        /**
         * Four corners in source-image pixels, joined in array order to trace the quad outline.
         */
        Point[] corners;
        private float sourceWidth;
        private float sourceHeight;

        public OverlayQuadView(Context context) {
            super(context);
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);

            strokePaint = new Paint();
            strokePaint.setStrokeWidth(3.0f);
        }

        /**
         * Returns false and keeps the previous corners unless the array holds exactly eight values
         * as x,y pairs.
         */
        private boolean setCorners(int[] quad, int sourceWidth, int sourceHeight) {
            if (quad.length == 8) {
                corners = new Point[4];
                corners[0] = new Point(quad[0], quad[1]);
                corners[1] = new Point(quad[2], quad[3]);
                corners[2] = new Point(quad[4], quad[5]);
                corners[3] = new Point(quad[6], quad[7]);
                this.sourceWidth = sourceWidth;
                this.sourceHeight = sourceHeight;
                return true;
            } else {
                return false;
            }
        }

        public void updateQuad(int[] quad, int sourceWidth, int sourceHeight, OverlayColor overlayColor) {
            if (overlayColor == OverlayColor.OVERLAY_COLOR_GREEN) {
                // The fill's alpha byte 0x61 makes it far more transparent than the 0xE5 outline,
                // so the content stays visible under the tint.
                fillPaint.setColor(0x614CD863);
                strokePaint.setColor(0xE54CD863);
            } else {
                fillPaint.setColor(0x61D8BE4C);
                strokePaint.setColor(0xE5D8B34C);
            }
            if (setCorners(quad, sourceWidth, sourceHeight)) {
                // invalidate is posted to the main looper so that updateQuad can be called from
                // any thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Maps source-image coordinates onto this view. Example: a 1280x720 source in a
            // 640x360 view gives a scale of 0.5, so corner (400,200) is drawn at (200,100). Before
            // corners are set both source sizes are zero and the scales are not finite, but the
            // null check below then skips drawing.
            float scaleX = getWidth() / sourceWidth;
            float scaleY = getHeight() / sourceHeight;

            if (corners != null && corners.length == 4) {
                Path path = new Path();
                path.moveTo(corners[0].x * scaleX, corners[0].y * scaleY);
                for (int i = 1; i < corners.length; i++) {
                    path.lineTo(corners[i].x * scaleX, corners[i].y * scaleY);
                }
                path.lineTo(corners[0].x * scaleX, corners[0].y * scaleY);
                path.close();

                canvas.drawPath(path, fillPaint);

                // The same paint draws the outline as a stroke and then the corner dots as fills,
                // so its style is switched between the two uses.
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, strokePaint);

                strokePaint.setStyle(Paint.Style.FILL);
                for (Point p : corners) {
                    // Dots have a fixed 5 px radius that does not scale with density.
                    canvas.drawCircle(p.x * scaleX, p.y * scaleY, 5.0f, strokePaint);
                }
            }
        }
    }

    /**
     * Frame positions given as left, top, width and height percentages of the view, the order in
     * which percentToRect reads them.
     */
    public static final ClampedPercentages landscapeFrontRect = new ClampedPercentages(5, 10, 90, 35);
    public static final ClampedPercentages landscapeBackRect = new ClampedPercentages(5, 55, 90, 35);

    public static final ClampedPercentages portraitFrontRect = new ClampedPercentages(3, 18, 46, 64);
    public static final ClampedPercentages portraitBackRect = new ClampedPercentages(51, 18, 46, 64);

    private OverlayQuadView quadView;
    /**
     * Stays false until onDraw first runs.
     */
    private boolean drawn = false;
}
