/*
 * Connects the activity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id under a root view, casts it and assigns it to the
 * target. It also attaches debounced click listeners that forward to relativeLayoutFlatClick,
 * textViewTowerClick and onClickAdd. unbind reverses this once: it nulls every bound field and
 * removes the three listeners.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class AddFlatDetailDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AddFlatDetailDeliveryActivity target;

  /**
   * The three stored views are the ones given click listeners, kept so unbind can detach them.
   */
  private View view7f0a02d6;

  private View view7f0a02e9;

  private View view7f0a00c0;

  /**
   * Uses the window's decor view as the search root, so every id must be found in the activity's
   * content.
   */
  public AddFlatDetailDeliveryActivity_ViewBinding(AddFlatDetailDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFlatDetailDeliveryActivity_ViewBinding(final AddFlatDetailDeliveryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
    target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // The flat view is both a field and a click target, so it is fetched once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
    target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    view7f0a02d6 = view;
    // The debouncing listener ignores quickly repeated clicks, so a fast double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
    target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    view7f0a02e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewTowerClick(p0);
      }
    });
    target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    target.addFlatDetailsTV = Utils.findRequiredViewAsType(source, R.id.addFlatDetailsTV, "field 'addFlatDetailsTV'", TextView.class);
    target.towerTxtTVBT = Utils.findRequiredViewAsType(source, R.id.towerTxtTVBT, "field 'towerTxtTVBT'", TextView.class);
    target.flatTxtTVBT = Utils.findRequiredViewAsType(source, R.id.flatTxtTVBT, "field 'flatTxtTVBT'", TextView.class);
    target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
    target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
    target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
    // The add button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.buttonAdd, "method 'onClickAdd'");
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    AddFlatDetailDeliveryActivity target = this.target;
    // A second call fails here instead of nulling fields on a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views.
    target.rootLayout = null;
    target.toolBar = null;
    target.textViewNoFlatDetail = null;
    target.recyclerViewFlatDetails = null;
    target.titleLL = null;
    target.viewLine = null;
    target.textViewFlat = null;
    target.textViewTower = null;
    target.towerTxtTV = null;
    target.flatTxtTV = null;
    target.addFlatDetailsTV = null;
    target.towerTxtTVBT = null;
    target.flatTxtTVBT = null;
    target.searchUserET = null;
    target.recycleviewVisitorUser = null;
    target.resultsTV = null;
    target.cancelSearch = null;

    // Detaching the listeners stops later clicks from calling into the released activity.
    view7f0a02d6.setOnClickListener(null);
    view7f0a02d6 = null;
    view7f0a02e9.setOnClickListener(null);
    view7f0a02e9 = null;
    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
  }
}
