/*
 * Builds the scanner's extra views in code: a gallery button pinned to the bottom-left corner, a
 * centred overlay image, and a scroll view that ignores touch. Each factory attaches the new view
 * to the parent it is given and returns that view, so the caller can keep a reference to it.
 */
package com.rendadex.mrzscannerlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ViewCreator {

    static ImageButton createGalleryButton(View parentView, View.OnClickListener listener) {
        // Returns null when the fragment has no view yet, so callers must accept a missing button
        // and add it once the view exists.
        if (parentView == null) return null;

        ImageButton imageButton = new ImageButton(parentView.getContext());
        // A 44 dp button with 30 dp left and bottom margins, converted to pixels for the display's
        // density.
        final int buttonSize = ScannerUtils.dpToPx(44f, parentView.getContext());
        final int padding = ScannerUtils.dpToPx(30f, parentView.getContext());
        // The parent is cast to ViewGroup when the button is added, so parentView has to be a
        // container; FrameLayout params place the button by gravity.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        imageParams.setMargins(padding, 0, 0, padding);
        imageParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        imageButton.setLayoutParams(imageParams);
        imageButton.setImageResource(R.drawable.mrz_ic_gallery);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setOnClickListener(listener);
        ((ViewGroup) parentView).addView(imageButton);

        return imageButton;
    }

    static ImageView createOverlayImage(View parentView, RelativeLayout parentLayout, Bitmap overlayImage, int overlayResId) {
        ImageView imageView = new ImageView(parentView.getContext());
        // Takes the parent's current measured size, which is 0 by 0 before the first layout pass.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                parentView.getWidth(), parentView.getHeight());
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        // A bitmap wins over a resource id; with neither, the empty image view is still added.
        if (overlayImage != null) {
            imageView.setImageBitmap(overlayImage);
        } else if (overlayResId != -1) {
            imageView.setImageResource(overlayResId);
        }
        parentLayout.addView(imageView);

        return imageView;
    }

    static ScrollView setupScrollView(View view) {
        ScrollView scrollView = view.findViewById(R.id.mrz_scroll_view);
        scrollView.setVerticalScrollBarEnabled(false);
        // Consuming every touch event blocks scrolling by the user, so the position changes only
        // through scrollTo calls in code.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return scrollView;
    }
}
