/*
 * Binds VisitorQRActivity's toolbar and root layout fields and wires the scan-again button, then
 * undoes this in unbind. The one-argument constructor searches from the window's decor view, and
 * the two-argument one looks up each required id, failing if any is missing or of the wrong type.
 * The button has no activity field, so its view is kept here only to detach the debounced listener
 * later. unbind clears the fields and the listener, and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.scanner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VisitorQRActivity_ViewBinding implements Unbinder {
  private VisitorQRActivity target;

  /**
   * Kept only so unbind can remove the listener, which captures the activity.
   */
  private View scanAgainView;

  @UiThread
  public VisitorQRActivity_ViewBinding(VisitorQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorQRActivity_ViewBinding(final VisitorQRActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    // The description names only the method, since the button is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.scanAgainBTN, "method 'scanAgain'");
    scanAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorQRActivity target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rootLayout = null;

    scanAgainView.setOnClickListener(null);
    scanAgainView = null;
  }
}
