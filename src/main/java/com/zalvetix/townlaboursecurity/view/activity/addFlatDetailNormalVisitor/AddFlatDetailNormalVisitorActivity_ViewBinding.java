/*
 * Connects the activity's annotated fields to views found under a source view, and routes clicks
 * on textViewFlat, textViewTower and buttonAdd to relativeLayoutFlatClick, textViewTowerClick and
 * onClickAdd. The one-argument constructor uses the window's decor view as that source. The click
 * listeners extend DebouncingOnClickListener, which ignores repeated clicks in quick succession.
 * unbind nulls the fields and detaches the listeners, and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetailNormalVisitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class AddFlatDetailNormalVisitorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind relies on this to reject a repeated call.
   */
  private AddFlatDetailNormalVisitorActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View textViewFlatView;

  private View textViewTowerView;

  private View buttonAddView;

  public AddFlatDetailNormalVisitorActivity_ViewBinding(
      AddFlatDetailNormalVisitorActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public AddFlatDetailNormalVisitorActivity_ViewBinding(
      final AddFlatDetailNormalVisitorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
    target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // A single lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
    target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    textViewFlatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.relativeLayoutFlatClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
    target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    textViewTowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.textViewTowerClick(clicked);
      }
    });
    target.addFlatDetailsTV = Utils.findRequiredViewAsType(source, R.id.addFlatDetailsTV, "field 'addFlatDetailsTV'", TextView.class);
    target.towerTxtTVBT = Utils.findRequiredViewAsType(source, R.id.towerTxtTVBT, "field 'towerTxtTVBT'", TextView.class);
    target.flatTxtTVBT = Utils.findRequiredViewAsType(source, R.id.flatTxtTVBT, "field 'flatTxtTVBT'", TextView.class);
    target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    // buttonAdd is bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.buttonAdd, "method 'onClickAdd'");
    buttonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddFlatDetailNormalVisitorActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the guard above.
    this.target = null;

    target.rootLayout = null;
    target.toolBar = null;
    target.textViewNoFlatDetail = null;
    target.recyclerViewFlatDetails = null;
    target.titleLL = null;
    target.viewLine = null;
    target.textViewFlat = null;
    target.textViewTower = null;
    target.addFlatDetailsTV = null;
    target.towerTxtTVBT = null;
    target.flatTxtTVBT = null;
    target.towerTxtTV = null;
    target.flatTxtTV = null;

    // Detaching the listeners stops these views from reaching the activity through the anonymous
    // listener classes.
    textViewFlatView.setOnClickListener(null);
    textViewFlatView = null;
    textViewTowerView.setOnClickListener(null);
    textViewTowerView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
  }
}
