/*
 * Binds an OtpVerifyActivity to its layout. The four code boxes and the root layout are looked up
 * as required views of the expected types and assigned onto the activity. The verify button gets a
 * debounced listener that forwards clicks, with the clicked view, to otpverify. unbind clears all
 * of this exactly once.
 */
package com.zalvetix.townlaboursecurity.view.activity.otpverify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class OtpVerifyActivity_ViewBinding implements Unbinder {
  private OtpVerifyActivity target;

  private View view7f08001e;

  public OtpVerifyActivity_ViewBinding(OtpVerifyActivity target) {
    // The decor view is the root that is searched, so this form works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OtpVerifyActivity_ViewBinding(final OtpVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.otp_editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.otp_editText2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.otp_editText3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.otp_editText4, "field 'editText4'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_otp_Verify, "method 'otpverify'");
    // Kept in a field so unbind can detach the listener later.
    view7f08001e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpverify(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtpVerifyActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind throw this exception rather
    // than run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.rootLayout = null;

    view7f08001e.setOnClickListener(null);
    view7f08001e = null;
  }
}
