/*
 * Fills the five view fields of a list row holder from the row view by resource id, and clears
 * them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails if the view is
 * missing or has another type. unbind() drops the stored target before nulling the fields.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegularVisitorsFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind().
   */
  private RegularVisitorsFragmentAdapter.MyViewHolder target;

  public RegularVisitorsFragmentAdapter$MyViewHolder_ViewBinding(
      RegularVisitorsFragmentAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularVisitorsFragmentAdapter.MyViewHolder target = this.target;
    // The target is nulled just below, so a second unbind() call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewPhone = null;
    target.textViewStatus = null;
    target.textViewTime = null;
    target.circleImageView = null;
  }
}
