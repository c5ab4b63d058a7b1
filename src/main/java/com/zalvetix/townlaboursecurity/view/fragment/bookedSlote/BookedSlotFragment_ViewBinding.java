/*
 * Connects BookedSlotFragment's two @BindView fields to views in an inflated layout;
 * ButterKnife.bind finds this class for that fragment. The constructor looks up each id in source
 * and fails if a view is missing or of another type; unbind nulls both fields and the target, and
 * a second unbind throws.
 */
package com.zalvetix.townlaboursecurity.view.fragment.bookedSlote;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class BookedSlotFragment_ViewBinding implements Unbinder {
  private BookedSlotFragment target;

  public BookedSlotFragment_ViewBinding(BookedSlotFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.BookedSlotrecycle = Utils.findRequiredViewAsType(source, R.id.BookedSlotrecycle, "field 'BookedSlotrecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookedSlotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.BookedSlotrecycle = null;
  }
}
