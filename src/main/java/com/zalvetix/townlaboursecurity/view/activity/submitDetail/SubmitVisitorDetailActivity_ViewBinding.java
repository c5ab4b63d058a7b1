/*
 * Connects SubmitVisitorDetailActivity to its layout through ButterKnife: the constructor finds
 * each view by id, casts it into the matching activity field, and attaches debounced listeners
 * that forward to four activity methods. The four clickable views are also kept here so unbind can
 * detach their listeners after nulling all twenty-three view fields. A binding is single use,
 * since unbind clears target and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitDetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class SubmitVisitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SubmitVisitorDetailActivity target;

  /**
   * Held only so unbind can remove their listeners; submitClickView is the sole reference to the
   * submit button, which has no activity field.
   */
  private View flatClickView;
  private View towerClickView;
  private View beenhereClickView;
  private View submitClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups will not find their ids.
   */
  public SubmitVisitorDetailActivity_ViewBinding(SubmitVisitorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws IllegalStateException quoting the given
   * description when an id is missing or the view has another type, so a layout edit that drops or
   * retypes one of these views fails at bind time.
   */
  public SubmitVisitorDetailActivity_ViewBinding(final SubmitVisitorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.decriptionLL = Utils.findRequiredViewAsType(source, R.id.decriptionLL, "field 'decriptionLL'", LinearLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextDes = Utils.findRequiredViewAsType(source, R.id.editTextDes, "field 'editTextDes'", EditText.class);
    // Field editTextMobile is bound to id editTextMobile3, and editTextPasscode to
    // editTextPasscode3, so layout renames must follow the ids rather than the field names.
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile3, "field 'editTextMobile'", EditText.class);
    target.editTextPasscode = Utils.findRequiredViewAsType(source, R.id.editTextPasscode3, "field 'editTextPasscode'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner'", Spinner.class);
    target.editTextVehicleNum = Utils.findRequiredViewAsType(source, R.id.editTextVehicleNum, "field 'editTextVehicleNum'", EditText.class);
    target.nameLL = Utils.findRequiredViewAsType(source, R.id.nameLL, "field 'nameLL'", LinearLayout.class);
    target.llmobile = Utils.findRequiredViewAsType(source, R.id.llmobile, "field 'llmobile'", LinearLayout.class);
    // Found untyped first so one view serves both as the cast field and as the click target.
    view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
    target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    flatClickView = view;
    // A click arriving before the re-enable posted by the previous click has run is dropped, so
    // two taps in one frame call relativeLayoutFlatClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
    target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    towerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewTowerClick(p0);
      }
    });
    // Field beenhereTv differs in case from id beenhereTV; openBeenhereDialog takes no argument,
    // so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.beenhereTV, "field 'beenhereTv' and method 'openBeenhereDialog'");
    target.beenhereTv = Utils.castView(view, R.id.beenhereTV, "field 'beenhereTv'", TextView.class);
    beenhereClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBeenhereDialog();
      }
    });
    target.manualSearchView = Utils.findRequiredViewAsType(source, R.id.manualSearchView, "field 'manualSearchView'", LinearLayout.class);
    target.LLpasscode = Utils.findRequiredViewAsType(source, R.id.LLpasscode, "field 'LLpasscode'", LinearLayout.class);
    target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.llTemperature, "field 'llTemperature'", LinearLayout.class);
    target.celsiuisCB = Utils.findRequiredViewAsType(source, R.id.celsiuisCB, "field 'celsiuisCB'", CheckBox.class);
    target.fahrCB = Utils.findRequiredViewAsType(source, R.id.fahrCB, "field 'fahrCB'", CheckBox.class);
    target.tempED = Utils.findRequiredViewAsType(source, R.id.tempED, "field 'tempED'", EditText.class);
    target.noteED = Utils.findRequiredViewAsType(source, R.id.noteED, "field 'noteED'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'buttonSubmitClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is taken and cleared before anything else, so a second unbind throws at this check
    // rather than on the already-nulled click views below.
    SubmitVisitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; activity code reading them after unbind sees
    // null.
    target.toolBar = null;
    target.rootLayout = null;
    target.decriptionLL = null;
    target.editTextName = null;
    target.editTextDes = null;
    target.editTextMobile = null;
    target.editTextPasscode = null;
    target.spinner = null;
    target.editTextVehicleNum = null;
    target.nameLL = null;
    target.llmobile = null;
    target.textViewFlat = null;
    target.textViewTower = null;
    target.beenhereTv = null;
    target.manualSearchView = null;
    target.LLpasscode = null;
    target.towerTxtTV = null;
    target.flatTxtTV = null;
    target.llTemperature = null;
    target.celsiuisCB = null;
    target.fahrCB = null;
    target.tempED = null;
    target.noteED = null;

    // Each anonymous listener captures target, so detaching them stops the views from holding on
    // to the activity.
    flatClickView.setOnClickListener(null);
    flatClickView = null;
    towerClickView.setOnClickListener(null);
    towerClickView = null;
    beenhereClickView.setOnClickListener(null);
    beenhereClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
