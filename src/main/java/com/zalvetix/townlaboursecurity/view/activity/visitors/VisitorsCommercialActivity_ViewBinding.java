/*
 * Binds VisitorsCommercialActivity's views from its layout and routes five clickable views to the
 * activity's handlers. Two views, beenhereTV and textViewTower, are both stored fields and click
 * targets. The flat handler is reached through the view with the id relativeLayoutFlatNew.
 * unbind() clears every field the constructor set and detaches all five listeners, so the field
 * lists in the constructor and in unbind() must change together.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitors;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorsCommercialActivity_ViewBinding implements Unbinder {
  private VisitorsCommercialActivity target;

  private View view7f0a0100;

  private View view7f0a0101;

  private View view7f0a0102;

  private View view7f0a0103;

  private View view7f0a0104;

  /**
   * The one-argument form binds against the decor view, so it works only after the activity has
   * set its content view.
   */
  public VisitorsCommercialActivity_ViewBinding(VisitorsCommercialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsCommercialActivity_ViewBinding(final VisitorsCommercialActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not of the declared class, makes each required lookup throw
    // IllegalStateException carrying this description.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    target.towerTXT = Utils.findRequiredViewAsType(source, R.id.towerTXT, "field 'towerTXT'", TextView.class);
    target.flatTower = Utils.findRequiredViewAsType(source, R.id.flatTower, "field 'flatTower'", TextView.class);
    // The view is fetched once as a plain View, so the same object can be cast into beenhereTV and
    // also given the listener that opens the dialog.
    view = Utils.findRequiredView(source, R.id.beenhereTV, "field 'beenhereTV' and method 'openBeenhereDialog'");
    target.beenhereTV = Utils.castView(view, R.id.beenhereTV, "field 'beenhereTV'", TextView.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBeenhereDialog();
      }
    });
    // viewLine is kept as a plain View, so its class in the layout is not checked.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
    target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
    target.manualSearchView = Utils.findRequiredViewAsType(source, R.id.manualSearchView, "field 'manualSearchView'", LinearLayout.class);
    target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
    target.autoCompleteSearchUser = Utils.findRequiredViewAsType(source, R.id.autoCompleteSearchUser, "field 'autoCompleteSearchUser'", AppCompatAutoCompleteTextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    // A tap on the tower text itself calls textViewTowerClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
    target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    view7f0a0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewTowerClick(p0);
      }
    });
    target.textViewFlat = Utils.findRequiredViewAsType(source, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.textViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.textViewFlatDetails, "field 'textViewFlatDetails'", TextView.class);
    target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
    target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
    // The last three views are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.relativeLayoutTowerMultiple, "method 'relativeLayoutTowerMultiple'");
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutTowerMultiple(p0);
      }
    });
    // The id here is relativeLayoutFlatNew while the handler is relativeLayoutFlatClick, so
    // renaming either one means editing this line.
    view = Utils.findRequiredView(source, R.id.relativeLayoutFlatNew, "method 'relativeLayoutFlatClick'");
    view7f0a0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextClick'");
    view7f0a0104 = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a double tap on Next runs buttonNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorsCommercialActivity target = this.target;
    // The target is cleared before anything else, so a second unbind() throws here rather than
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.towerTXT = null;
    target.flatTower = null;
    target.beenhereTV = null;
    target.viewLine = null;
    target.resultsTV = null;
    target.recycleviewVisitorUser = null;
    target.cancelSearch = null;
    target.manualSearchView = null;
    target.searchUserET = null;
    target.autoCompleteSearchUser = null;
    target.rootLayout = null;
    target.textViewTower = null;
    target.textViewFlat = null;
    target.titleLL = null;
    target.toolBar = null;
    target.textViewFlatDetails = null;
    target.recyclerViewFlatDetails = null;
    target.textViewNoFlatDetail = null;

    // The anonymous listeners capture the activity, so each is removed from its view before the
    // view field is dropped.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;
    view7f0a0103.setOnClickListener(null);
    view7f0a0103 = null;
    view7f0a0104.setOnClickListener(null);
    view7f0a0104 = null;
  }
}
