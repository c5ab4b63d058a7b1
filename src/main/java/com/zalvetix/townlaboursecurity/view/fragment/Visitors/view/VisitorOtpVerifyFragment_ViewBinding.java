/*
 * Connects VisitorOtpVerifyFragment to its layout. The constructor looks up the root layout, the
 * four code boxes, the resend text and the submit button by id and writes them into the fragment's
 * fields. The resend text and the submit button both get a listener that passes the tapped view to
 * onViewClicked, which tells them apart by id. unbind reverses this, clearing every field and
 * detaching both listeners.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VisitorOtpVerifyFragment_ViewBinding implements Unbinder {
  private VisitorOtpVerifyFragment target;

  private View resendOtpView;
  private View buttonSubmitView;

  @UiThread
  public VisitorOtpVerifyFragment_ViewBinding(final VisitorOtpVerifyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatched layout fails here at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.otp1EDT = Utils.findRequiredViewAsType(source, R.id.otp1EDT, "field 'otp1EDT'", EditText.class);
    target.otp2EDT = Utils.findRequiredViewAsType(source, R.id.otp2EDT, "field 'otp2EDT'", EditText.class);
    target.otp3EDT = Utils.findRequiredViewAsType(source, R.id.otp3EDT, "field 'otp3EDT'", EditText.class);
    target.otp4EDT = Utils.findRequiredViewAsType(source, R.id.otp4EDT, "field 'otp4EDT'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resendOTP, "field 'resendOTP' and method 'onViewClicked'");
    target.resendOTP = Utils.castView(view, R.id.resendOTP, "field 'resendOTP'", TextView.class);
    // Only the clickable views are kept here, because unbind needs them to remove their listeners;
    // the others are reachable only through the fragment's fields.
    resendOtpView = view;
    // The debouncing listener ignores a second tap that lands before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onViewClicked'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorOtpVerifyFragment target = this.target;
    // Clearing target before releasing anything makes a repeated unbind fail fast on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.otp1EDT = null;
    target.otp2EDT = null;
    target.otp3EDT = null;
    target.otp4EDT = null;
    target.resendOTP = null;
    target.buttonSubmit = null;

    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
