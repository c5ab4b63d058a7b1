// Stand-in for com.azimolabs KeyboardWatcher: watches the activity's visible window frame and reports when the
// soft keyboard takes (shown, with its height in px) or gives back (closed) part of the screen.
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardWatcher {
    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private OnKeyboardToggleListener listener;
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int keyboardSize = root.getHeight() - visible.bottom;
            if (keyboardSize > root.getHeight() / 4 != shown && listener != null) {
                shown = !shown;
                if (shown) listener.onKeyboardShown(keyboardSize);
                else listener.onKeyboardClosed();
            }
        });
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }
}
