/*
 * Camera preview container that keeps the surface view at the camera frame's aspect ratio. An
 * optional viewfinder overlay is laid out over the surface at the same size. setPreviewParameters
 * stores the frame size and rotation and requests a new layout. onMeasure then fits the largest
 * rectangle of that ratio into the available space, and onLayout centers each child within the
 * container.
 */
package net.wellenix.components.android.camerareader;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Preview layout. It contains an instance of SurfaceView.
 */
public final class Preview extends FrameLayout {
    private final @Nullable
    View _viewFinder;
    private final @NonNull
    SurfaceView _surfaceView;
    /**
     * Zero until setPreviewParameters runs; onMeasure clamps these to 1, giving a square ratio
     * instead of a division by zero.
     */
    private int _surfaceW = 0;
    private int _surfaceH = 0;
    private int _surfaceOrientation = 0;

    public Preview(Context context, @NonNull SurfaceView surfaceview, @Nullable View viewfinder) {
        super(context);
        _viewFinder = viewfinder;
        _surfaceView = surfaceview;
        addView(surfaceview);
        if (_viewFinder != null) {
            LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(_viewFinder, ll);
        }
    }

    public @NonNull
    SurfaceView getSurfaceView() {
        return _surfaceView;
    }

    public void setPreviewParameters(int w, int h, int orientation) {
        _surfaceW = w;
        _surfaceH = h;
        _surfaceOrientation = orientation;
        // Fixes the surface's buffer size to the frame size, independent of the on-screen size
        // computed in onMeasure.
        _surfaceView.getHolder().setFixedSize(_surfaceW, _surfaceH);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        // Centers every child; a child larger than the container gets negative offsets and is
        // clipped evenly on both sides.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int size_h = view.getMeasuredWidth();
            int size_v = view.getMeasuredHeight();
            int offset_h = (width - size_h) / 2;
            int offset_v = (height - size_v) / 2;
            view.layout(offset_h, offset_v, offset_h + size_h, offset_v + size_v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 1920x1080 frame at 90 degrees gives a ratio of 0.5625. In a 1080x2000
        // space, newW = 1125 exceeds 1080, so the size becomes 1080x1920, centered with a 40 px
        // margin above and below.
        float ratio = (float) Math.max(_surfaceW, 1) / (float) Math.max(_surfaceH, 1);
        if (_surfaceOrientation == 90 || _surfaceOrientation == 270)
            ratio = 1.0f / ratio;
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        int newW = (int) ((float) height * ratio);
        int newH;
        if (newW > width) {
            newW = width;
            newH = (int) ((float) width / ratio);
        } else {
            newH = height;
        }
        int w = MeasureSpec.makeMeasureSpec(newW, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(newH, MeasureSpec.EXACTLY);
        _surfaceView.measure(w, h);
        // The overlay gets the same exact size as the surface so both line up after centering.
        if (_viewFinder != null) _viewFinder.measure(w, h);
    }
}
