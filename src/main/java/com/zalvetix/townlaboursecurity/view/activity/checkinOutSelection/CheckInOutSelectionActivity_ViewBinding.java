/*
 * Connects CheckInOutSelectionActivity's toolbar field and its three buttons to the layout. Each
 * button gets a debouncing listener that calls the matching activity method, and the button views
 * are kept so unbind can detach those listeners and clear the toolbar field.
 */
package com.zalvetix.townlaboursecurity.view.activity.checkinOutSelection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class CheckInOutSelectionActivity_ViewBinding implements Unbinder {
  private CheckInOutSelectionActivity target;

  private View checkInClickView;

  private View checkOutClickView;

  private View skipClickView;

  @UiThread
  public CheckInOutSelectionActivity_ViewBinding(CheckInOutSelectionActivity target) {
    // For an activity, ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInOutSelectionActivity_ViewBinding(final CheckInOutSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar must be bound before onCreate passes it to customToolBarWithBackIcon.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.checkInBT, "method 'checkInBT'");
    checkInClickView = view;
    // Debouncing keeps a fast double tap from launching the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkInBT();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkOutBT, "method 'checkOutBT'");
    checkOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOutBT();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipBT, "method 'skipBT'");
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipBT();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInOutSelectionActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    // Detaching the listeners releases the views' hold on the activity.
    checkInClickView.setOnClickListener(null);
    checkInClickView = null;
    checkOutClickView.setOnClickListener(null);
    checkOutClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
