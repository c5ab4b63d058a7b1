/*
 * Connects a FilterActivity to its layout using ButterKnife. The constructor finds seven views by
 * id under a root view and stores them in the activity's fields. It also attaches one debouncing
 * click listener to the submit view, which calls textViewSubmitClick. unbind clears those fields,
 * removes the listener, and throws if it is called a second time. The single-argument constructor
 * uses the window's decor view as the root, so the activity's content view must be set first.
 */
package com.zalvetix.townlaboursecurity.view.activity.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * Kept only so that unbind can remove the submit listener, because the activity has no field for
   * this view.
   */
  private View textViewSubmitClick;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.radioButtonOneWeek = Utils.findRequiredViewAsType(source, R.id.radioButtonOneWeek, "field 'radioButtonOneWeek'", RadioButton.class);
    target.radioButtonOneMonth = Utils.findRequiredViewAsType(source, R.id.radioButtonOneMonth, "field 'radioButtonOneMonth'", RadioButton.class);
    target.radioButtonThreeMonth = Utils.findRequiredViewAsType(source, R.id.radioButtonThreeMonth, "field 'radioButtonThreeMonth'", RadioButton.class);
    target.radioButtonEmail = Utils.findRequiredViewAsType(source, R.id.radioButtonEmail, "field 'radioButtonEmail'", RadioButton.class);
    target.radioButtonView = Utils.findRequiredViewAsType(source, R.id.radioButtonView, "field 'radioButtonView'", RadioButton.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    // Required lookup: if the layout has no textViewSubmit, ButterKnife throws with this
    // description. The handler is called without the clicked view.
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "method 'textViewSubmitClick'");
    textViewSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.textViewSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.radioButtonOneWeek = null;
    target.radioButtonOneMonth = null;
    target.radioButtonThreeMonth = null;
    target.radioButtonEmail = null;
    target.radioButtonView = null;
    target.rootLayout = null;

    // Removing the listener drops the anonymous class that captures the activity before the view
    // reference is cleared.
    textViewSubmitClick.setOnClickListener(null);
    textViewSubmitClick = null;
  }
}
