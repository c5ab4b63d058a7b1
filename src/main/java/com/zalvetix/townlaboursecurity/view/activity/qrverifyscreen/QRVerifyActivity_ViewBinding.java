/*
 * Connects QRVerifyActivity's annotated view fields to the layout's views by id and routes clicks
 * on the back and done buttons to its back and openScanner methods. unbind undoes all of this and
 * may run only once per binding.
 */
package com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QRVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private QRVerifyActivity target;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View view7f0a00a6;

  /**
   * The done button, kept for the same reason.
   */
  private View view7f0a0135;

  @UiThread
  public QRVerifyActivity_ViewBinding(QRVerifyActivity target) {
    // Searches the window's decor view, so any id anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRVerifyActivity_ViewBinding(final QRVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the id is missing or the view has another type, so the
    // layout must contain every bound id.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.flattv = Utils.findRequiredViewAsType(source, R.id.flattv, "field 'flattv'", TextView.class);
    target.towerTV = Utils.findRequiredViewAsType(source, R.id.towerTV, "field 'towerTV'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.flat = Utils.findRequiredViewAsType(source, R.id.flat, "field 'flat'", TextView.class);
    target.tower = Utils.findRequiredViewAsType(source, R.id.tower, "field 'tower'", TextView.class);
    target.celsiuisCB = Utils.findRequiredViewAsType(source, R.id.celsiuisCB, "field 'celsiuisCB'", CheckBox.class);
    target.fahrCB = Utils.findRequiredViewAsType(source, R.id.fahrCB, "field 'fahrCB'", CheckBox.class);
    target.tempED = Utils.findRequiredViewAsType(source, R.id.tempED, "field 'tempED'", EditText.class);
    target.towerLL = Utils.findRequiredViewAsType(source, R.id.towerLL, "field 'towerLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0a00a6 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The done button is bound to openScanner, which submits the check-in.
    view = Utils.findRequiredView(source, R.id.donebtn, "method 'openScanner'");
    view7f0a0135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRVerifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be freed while the activity object is still referenced.
    target.rootLayout = null;
    target.image = null;
    target.ivIcon = null;
    target.name = null;
    target.flattv = null;
    target.towerTV = null;
    target.phone = null;
    target.flat = null;
    target.tower = null;
    target.celsiuisCB = null;
    target.fahrCB = null;
    target.tempED = null;
    target.towerLL = null;

    // Removing the listeners drops their references to target, which they captured.
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
  }
}
