/*
 * Wires a LoginActivity to its layout. The constructor looks up five required views and assigns
 * them straight onto the activity's fields. It also finds three clickable views and attaches
 * debounced click listeners that forward to the activity's privacyTV, changeLang and
 * buttonLoginClick methods. unbind undoes this exactly once, nulling the activity's fields and
 * detaching the listeners.
 */
package com.zalvetix.townlaboursecurity.view.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

/**
 * created by binding feature of butter knife
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080152;

  private View view7f080215;

  private View view7f080075;

  /**
   * The window's decor view is the root that is searched, so the activity must already have its
   * content view set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. Each one is also kept in a field so unbind can
    // detach its listener.
    View view;
    // These are required lookups: an absent id or a view of another type fails here, using the
    // quoted description, rather than leaving a null field.
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.privacyLL = Utils.findRequiredViewAsType(source, R.id.privacyLL, "field 'privacyLL'", LinearLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.privacyTV, "method 'privacyTV'");
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyTV();
      }
    });
    view = Utils.findRequiredView(source, R.id.llchangeLang, "method 'changeLang'");
    view7f080215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLang();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogin, "method 'buttonLoginClick'");
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the login handler receives the clicked view; the other two handlers take no
        // argument.
        target.buttonLoginClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first means a second unbind call throws
    // instead of touching cleared views.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextMobile = null;
    target.checkBox = null;
    target.privacyLL = null;
    target.editTextPassword = null;
    target.rootLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
  }
}
