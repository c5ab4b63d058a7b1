/*
 * Binds views from an activity's layout to the activity's fields and wires five of them to click
 * handlers on that activity, using ButterKnife's Utils helpers. The constructor resolves each view
 * by id under a root view, casts it to the field's type and stores it on the target. For the five
 * clickable views it installs a DebouncingOnClickListener that forwards to a target method, and it
 * keeps its own reference to each of those views. unbind reverses this once: it nulls the target's
 * fields, detaches those listeners, and throws if called again.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class EDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks the binding as
   * already released.
   */
  private EDeliveryActivity target;

  /**
   * This field and the four below hold the clickable views only so that unbind can remove their
   * listeners; buttonSubmit and buttonAdd have no matching field on the activity, so this is the
   * only reference to them.
   */
  private View textViewFlatView;

  private View textViewTowerView;

  private View beenhereTVView;

  private View buttonSubmitView;

  private View buttonAddView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be inflated
   * into the activity's window when this runs, or the required lookups fail.
   */
  public EDeliveryActivity_ViewBinding(EDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EDeliveryActivity_ViewBinding(final EDeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing-view error says what depended on it.
    view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
    target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    textViewFlatView = view;
    // The anonymous listener captures target, which is why unbind must detach it; the debouncing
    // base class filters rapid repeat taps so the handler is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
    target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
    target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    textViewTowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewTowerClick(p0);
      }
    });
    target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
    target.addFlatDetailsTV = Utils.findRequiredViewAsType(source, R.id.addFlatDetailsTV, "field 'addFlatDetailsTV'", TextView.class);
    target.towerTxtTVBT = Utils.findRequiredViewAsType(source, R.id.towerTxtTVBT, "field 'towerTxtTVBT'", TextView.class);
    target.flatTxtTVBT = Utils.findRequiredViewAsType(source, R.id.flatTxtTVBT, "field 'flatTxtTVBT'", TextView.class);
    target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
    target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
    target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    // The field name and the layout id differ; the id editTextMobile3 is what the layout must
    // contain.
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile3, "field 'editTextMobile'", EditText.class);
    target.editTextVehicleNum = Utils.findRequiredViewAsType(source, R.id.editTextVehicleNum, "field 'editTextVehicleNum'", EditText.class);
    target.editTextDes = Utils.findRequiredViewAsType(source, R.id.editTextDes, "field 'editTextDes'", EditText.class);
    target.spinner_cat = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner_cat'", Spinner.class);
    target.decriptionLL = Utils.findRequiredViewAsType(source, R.id.decriptionLL, "field 'decriptionLL'", LinearLayout.class);
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.beenhereTV, "field 'beenhereTV' and method 'beenHere'");
    target.beenhereTV = Utils.castView(view, R.id.beenhereTV, "field 'beenhereTV'", TextView.class);
    beenhereTVView = view;
    // beenHere takes no argument, so the clicked view passed to doClick is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beenHere();
      }
    });
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.llTemperature, "field 'llTemperature'", LinearLayout.class);
    target.celsiuisCB = Utils.findRequiredViewAsType(source, R.id.celsiuisCB, "field 'celsiuisCB'", CheckBox.class);
    target.fahrCB = Utils.findRequiredViewAsType(source, R.id.fahrCB, "field 'fahrCB'", CheckBox.class);
    target.tempED = Utils.findRequiredViewAsType(source, R.id.tempED, "field 'tempED'", EditText.class);
    // Only a click handler is bound for this button, so the view is found without a cast and never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'buttonSubmitClick'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmitClick(p0);
      }
    });
    // onClickAdd takes no argument; like buttonSubmit, this view is kept only in buttonAddView.
    view = Utils.findRequiredView(source, R.id.buttonAdd, "method 'onClickAdd'");
    buttonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    EDeliveryActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the state check above catches any later call even if
    // a step below throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy; any use of
    // these fields after unbind will see null.
    target.titleLL = null;
    target.textViewFlat = null;
    target.viewLine = null;
    target.textViewNoFlatDetail = null;
    target.recyclerViewFlatDetails = null;
    target.textViewTower = null;
    target.towerTxtTV = null;
    target.addFlatDetailsTV = null;
    target.towerTxtTVBT = null;
    target.flatTxtTVBT = null;
    target.searchUserET = null;
    target.recycleviewVisitorUser = null;
    target.resultsTV = null;
    target.cancelSearch = null;
    target.toolBar = null;
    target.rootLayout = null;
    target.editTextName = null;
    target.editTextMobile = null;
    target.editTextVehicleNum = null;
    target.editTextDes = null;
    target.spinner_cat = null;
    target.decriptionLL = null;
    target.flatTxtTV = null;
    target.beenhereTV = null;
    target.llTemperature = null;
    target.celsiuisCB = null;
    target.fahrCB = null;
    target.tempED = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target, then the stored view reference is dropped.
    textViewFlatView.setOnClickListener(null);
    textViewFlatView = null;
    textViewTowerView.setOnClickListener(null);
    textViewTowerView = null;
    beenhereTVView.setOnClickListener(null);
    beenhereTVView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
  }
}
