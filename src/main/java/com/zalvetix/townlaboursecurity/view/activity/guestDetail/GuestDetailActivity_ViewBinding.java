/*
 * Binds GuestDetailActivity's annotated view fields to views found in a layout, and wires the Done
 * button to donebtn; unbind undoes both. It must be constructed after setContentView, because the
 * lookups need the inflated layout. unbind works once, and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuestDetailActivity_ViewBinding implements Unbinder {
  private GuestDetailActivity target;

  private View view7f0a0135;

  @UiThread
  public GuestDetailActivity_ViewBinding(GuestDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestDetailActivity_ViewBinding(final GuestDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all of these ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTV'", TextView.class);
    target.flattv = Utils.findRequiredViewAsType(source, R.id.flattv, "field 'flattv'", TextView.class);
    target.towerTV = Utils.findRequiredViewAsType(source, R.id.towerTV, "field 'towerTV'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.flat = Utils.findRequiredViewAsType(source, R.id.flat, "field 'flat'", TextView.class);
    target.tower = Utils.findRequiredViewAsType(source, R.id.tower, "field 'tower'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.msgTV = Utils.findRequiredViewAsType(source, R.id.msgTV, "field 'msgTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.donebtn, "method 'donebtn'");
    // Kept so unbind can remove the listener from the Done button.
    view7f0a0135 = view;
    // The debouncing listener ignores a click that follows another before the next frame is
    // posted, so a rapid double tap calls donebtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.donebtn();
      }
    });
  }

  @Override
  public void unbind() {
    GuestDetailActivity target = this.target;
    // Clearing target first makes the binding single-use, and the fields are nulled so the
    // activity no longer holds references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.rootLayout = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.flattv = null;
    target.towerTV = null;
    target.image = null;
    target.flat = null;
    target.tower = null;
    target.tvTitle = null;
    target.msgTV = null;

    view7f0a0135.setOnClickListener(null);
    view7f0a0135 = null;
  }
}
