/*
 * Assigns GuestListActivity's four annotated view fields from the inflated layout and clears them
 * on unbind; it wires no click handlers. Each lookup throws if an id is missing or belongs to a
 * view of another type.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class GuestListActivity_ViewBinding implements Unbinder {
  private GuestListActivity target;

  @UiThread
  public GuestListActivity_ViewBinding(GuestListActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestListActivity_ViewBinding(GuestListActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.textViewNoDataFound = Utils.findRequiredViewAsType(source, R.id.textViewNoDataFound, "field 'textViewNoDataFound'", TextView.class);
    target.recyclerViewGuest = Utils.findRequiredViewAsType(source, R.id.recyclerViewGuest, "field 'recyclerViewGuest'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GuestListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.textViewNoDataFound = null;
    target.recyclerViewGuest = null;
    target.toolBar = null;
  }
}
