/*
 * ButterKnife binding for OtpMainFragment: the constructor looks up the toolbar and both buttons,
 * stores them in the activity's fields and wires the buttons' clicks to gotoEventOtpScreen and
 * gotoGuestOtpScreen, and unbind reverses all of that. The button views are also kept in this
 * class so their listeners can still be removed after the activity's fields are cleared.
 */
package com.zalvetix.townlaboursecurity.view.fragment.otpMain;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class OtpMainFragment_ViewBinding implements Unbinder {
  private OtpMainFragment target;

  private View eventBTNView;

  private View guestBTNView;

  @UiThread
  public OtpMainFragment_ViewBinding(OtpMainFragment target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpMainFragment_ViewBinding(final OtpMainFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.eventBTN, "field 'eventBTN' and method 'gotoEventOtpScreen'");
    target.eventBTN = Utils.castView(view, R.id.eventBTN, "field 'eventBTN'", RelativeLayout.class);
    eventBTNView = view;
    // The click goes through a debouncing listener, so taps arriving before it re-enables itself
    // are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEventOtpScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.guestBTN, "field 'guestBTN' and method 'gotoGuestOtpScreen'");
    target.guestBTN = Utils.castView(view, R.id.guestBTN, "field 'guestBTN'", RelativeLayout.class);
    guestBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGuestOtpScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpMainFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.eventBTN = null;
    target.guestBTN = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    eventBTNView.setOnClickListener(null);
    eventBTNView = null;
    guestBTNView.setOnClickListener(null);
    guestBTNView = null;
  }
}
