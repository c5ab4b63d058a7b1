/*
 * Binds and clears the two views that AssigneParkingFragment marks with @BindView, which
 * ButterKnife.bind uses. The constructor finds each id in the inflated root and fails if a view is
 * missing or has another type. unbind nulls both fields and throws if it is called a second time.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class AssigneParkingFragment_ViewBinding implements Unbinder {
  private AssigneParkingFragment target;

  public AssigneParkingFragment_ViewBinding(AssigneParkingFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.BlockRecycle = Utils.findRequiredViewAsType(source, R.id.BlockRecycle, "field 'BlockRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssigneParkingFragment target = this.target;
    // Clearing the target first is what lets a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.BlockRecycle = null;
  }
}
