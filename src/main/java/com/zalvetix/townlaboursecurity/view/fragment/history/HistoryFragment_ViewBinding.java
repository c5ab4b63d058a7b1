/*
 * Connects the views of the history screen's layout to the matching fields of a HistoryFragment,
 * and sends taps on the filter row to its linearLayoutFilterClick method. The constructor finds
 * and assigns all the views and sets up the one listener. unbind undoes this by clearing the
 * fields and the listener, and it may be called only once.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Kept only so that unbind can detach the filter row's click listener after the fragment's field
   * has been cleared.
   */
  private View view7f0a01c7;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.textViewDataNotFound = Utils.findRequiredViewAsType(source, R.id.textViewDataNotFound, "field 'textViewDataNotFound'", TextView.class);
    // If the id is missing from the inflated layout, ButterKnife raises an error whose text uses
    // this description string to name the field and the method.
    view = Utils.findRequiredView(source, R.id.linearLayoutFilter, "field 'linearLayoutFilter' and method 'linearLayoutFilterClick'");
    target.linearLayoutFilter = Utils.castView(view, R.id.linearLayoutFilter, "field 'linearLayoutFilter'", LinearLayout.class);
    view7f0a01c7 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens the filter
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutFilterClick();
      }
    });
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.searchHistory, "field 'searchHistory'", EditText.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call to unbind always reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootLayout = null;
    target.textViewDataNotFound = null;
    target.linearLayoutFilter = null;
    target.searchHistory = null;

    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
  }
}
