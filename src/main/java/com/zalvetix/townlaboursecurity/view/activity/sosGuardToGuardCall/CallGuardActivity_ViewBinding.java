/*
 * Fills CallGuardActivity's back-arrow and list fields from its layout and clears them on unbind.
 * Each lookup fails at bind time if the id is missing or the view is of the wrong type. Calling
 * unbind a second time throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class CallGuardActivity_ViewBinding implements Unbinder {
  private CallGuardActivity target;

  public CallGuardActivity_ViewBinding(CallGuardActivity target) {
    // Uses the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CallGuardActivity_ViewBinding(CallGuardActivity target, View source) {
    this.target = target;

    target.ivbackArrow = Utils.findRequiredViewAsType(source, R.id.ivbackArrow, "field 'ivbackArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallGuardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivbackArrow = null;
    target.recyclerView = null;
  }
}
