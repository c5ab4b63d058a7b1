/*
 * Connects GuestQRActivity's bound fields and its scan-again click to the views in its layout, and
 * undoes that link on unbind. Construction looks up each view by id and fails if one is missing.
 * Unbind clears both fields and the listener and can run only once.
 */
package com.zalvetix.townlaboursecurity.view.activity.scannerGuest;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class GuestQRActivity_ViewBinding implements Unbinder {
  private GuestQRActivity target;

  private View scanAgainButton;

  public GuestQRActivity_ViewBinding(GuestQRActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuestQRActivity_ViewBinding(final GuestQRActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.scanAgainBTN, "method 'scanAgain'");
    scanAgainButton = view;
    // The debouncing listener ignores clicks that follow the first one too closely, so a quick
    // double tap opens the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanAgain();
      }
    });
  }

  @Override
  public void unbind() {
    GuestQRActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rootLayout = null;

    scanAgainButton.setOnClickListener(null);
    scanAgainButton = null;
  }
}
