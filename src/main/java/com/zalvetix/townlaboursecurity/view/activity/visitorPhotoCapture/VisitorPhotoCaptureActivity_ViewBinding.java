/*
 * Connects VisitorPhotoCaptureActivity's fields to the views of its layout and routes taps on
 * three image views and the Next button to the activity's methods. The constructor looks each view
 * up under the given root, stores it in the activity and keeps each clickable view in a field of
 * its own. unbind() later clears those activity fields and click listeners.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VisitorPhotoCaptureActivity_ViewBinding implements Unbinder {
  private VisitorPhotoCaptureActivity target;

  private View view7f0a028a;

  private View view7f0a028b;

  private View view7f0a028c;

  private View view7f0a00c5;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups below find nothing and throw.
   */
  public VisitorPhotoCaptureActivity_ViewBinding(VisitorPhotoCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorPhotoCaptureActivity_ViewBinding(final VisitorPhotoCaptureActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field from this description, if
    // the id is missing or the view is of another class, so a layout change fails at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.selectImage1, "field 'selectImage1' and method 'selectImage1'");
    target.selectImage1 = Utils.castView(view, R.id.selectImage1, "field 'selectImage1'", ImageView.class);
    view7f0a028a = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls selectImage1() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage2, "field 'selectImage2' and method 'selectImage2'");
    target.selectImage2 = Utils.castView(view, R.id.selectImage2, "field 'selectImage2'", ImageView.class);
    view7f0a028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage3, "field 'selectImage3' and method 'selectImage3'");
    target.selectImage3 = Utils.castView(view, R.id.selectImage3, "field 'selectImage3'", ImageView.class);
    view7f0a028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage3();
      }
    });
    // The Next button is only listened to and has no activity field, so unbind() has nothing to
    // null for it on the activity.
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextClick'");
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorPhotoCaptureActivity target = this.target;
    // A second unbind() throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.toolBar = null;
    target.selectImage1 = null;
    target.selectImage2 = null;
    target.selectImage3 = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // view field is dropped.
    view7f0a028a.setOnClickListener(null);
    view7f0a028a = null;
    view7f0a028b.setOnClickListener(null);
    view7f0a028b = null;
    view7f0a028c.setOnClickListener(null);
    view7f0a028c = null;
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
  }
}
