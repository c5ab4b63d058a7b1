/*
 * Fills CodeVerificationActivity's annotated fields with views looked up by id in a source view,
 * and routes clicks on the verify button to buttonVerifyClick through a DebouncingOnClickListener.
 * The one-argument constructor uses the window's decor view as that source. unbind clears every
 * bound field and the click listener, and may run only once per binding.
 */
package com.zalvetix.townlaboursecurity.view.activity.codeVerification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class CodeVerificationActivity_ViewBinding implements Unbinder {
  private CodeVerificationActivity target;

  /**
   * Kept so unbind can detach the button's click listener.
   */
  private View view7f0a00cf;

  public CodeVerificationActivity_ViewBinding(CodeVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeVerificationActivity_ViewBinding(final CodeVerificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if a required view is not found.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Fetched as a plain View first because the same view becomes the buttonVerify field and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.buttonVerify, "field 'buttonVerify' and method 'buttonVerifyClick'");
    target.buttonVerify = Utils.castView(view, R.id.buttonVerify, "field 'buttonVerify'", Button.class);
    view7f0a00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonVerifyClick(clicked);
      }
    });
    target.cmrclLL = Utils.findRequiredViewAsType(source, R.id.cmrclLL, "field 'cmrclLL'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", TextView.class);
    target.editTextPasscode = Utils.findRequiredViewAsType(source, R.id.editTextPasscode3, "field 'editTextPasscode'", EditText.class);
    target.LLpasscode = Utils.findRequiredViewAsType(source, R.id.LLpasscode, "field 'LLpasscode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeVerificationActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.toolBar = null;
    target.buttonVerify = null;
    target.cmrclLL = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.editTextPasscode = null;
    target.LLpasscode = null;

    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
  }
}
