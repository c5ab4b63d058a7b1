/*
 * Connects UsersListActivity's annotated fields to the views with matching ids and sends clicks on
 * the cancel icon to its cancelSearch method through a debouncing listener. Each lookup is
 * required, and the message string names the field or method for the error raised when a view is
 * missing or of the wrong type. unbind undoes this once, clearing the fields and the click
 * listener.
 */
package com.zalvetix.townlaboursecurity.view.activity.usersList;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class UsersListActivity_ViewBinding implements Unbinder {
  private UsersListActivity target;

  /**
   * Held so unbind can remove the click listener from the cancel icon.
   */
  private View view7f0a00dc;

  @UiThread
  public UsersListActivity_ViewBinding(UsersListActivity target) {
    // Searches from the window's decor view, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersListActivity_ViewBinding(final UsersListActivity target, View source) {
    this.target = target;

    View view;
    target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
    // Looked up as a plain view first, because it serves both the field cast and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.cancelSearch, "field 'cancelSearch' and method 'cancelSearch'");
    target.cancelSearch = Utils.castView(view, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UsersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above.
    this.target = null;

    target.recycleviewVisitorUser = null;
    target.cancelSearch = null;
    target.searchUserET = null;
    target.rootLayout = null;
    target.toolBar = null;

    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
  }
}
