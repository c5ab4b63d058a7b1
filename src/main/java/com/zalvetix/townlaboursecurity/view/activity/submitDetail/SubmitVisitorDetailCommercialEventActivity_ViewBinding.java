/*
 * Connects SubmitVisitorDetailCommercialEventActivity's view fields and click handlers to the
 * views in its layout, and later detaches them. Each field is looked up by id in the source view
 * and cast to its declared type; the country field and the submit button also get click listeners
 * that call openCountryPicker and buttonSubmitClick. unbind clears the fields and listeners and
 * can succeed only once per binding.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitDetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class SubmitVisitorDetailCommercialEventActivity_ViewBinding implements Unbinder {
  private SubmitVisitorDetailCommercialEventActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View editTextCountryView;

  private View buttonSubmitView;

  public SubmitVisitorDetailCommercialEventActivity_ViewBinding(
      SubmitVisitorDetailCommercialEventActivity target) {
    // Binding from the activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitVisitorDetailCommercialEventActivity_ViewBinding(
      final SubmitVisitorDetailCommercialEventActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the description text
    // names the field to help find the mismatch.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.decriptionLL = Utils.findRequiredViewAsType(source, R.id.decriptionLL, "field 'decriptionLL'", LinearLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextDes = Utils.findRequiredViewAsType(source, R.id.editTextDes, "field 'editTextDes'", EditText.class);
    // The layout id editTextMobile3 is bound to the field named editTextMobile.
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile3, "field 'editTextMobile'", EditText.class);
    target.editTextCompany = Utils.findRequiredViewAsType(source, R.id.editTextCompany, "field 'editTextCompany'", EditText.class);
    target.editTextDesignation = Utils.findRequiredViewAsType(source, R.id.editTextDesignation, "field 'editTextDesignation'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    // The country view is looked up once and used both as the field and as the click target for
    // openCountryPicker.
    view = Utils.findRequiredView(source, R.id.editTextCountry, "field 'editTextCountry' and method 'openCountryPicker'");
    target.editTextCountry = Utils.castView(view, R.id.editTextCountry, "field 'editTextCountry'", EditText.class);
    editTextCountryView = view;
    // The debouncing listener ignores further clicks arriving before the current click has been
    // handled, so one tap opens only one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCountryPicker();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner'", Spinner.class);
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.llTemperature, "field 'llTemperature'", LinearLayout.class);
    target.celsiuisCB = Utils.findRequiredViewAsType(source, R.id.celsiuisCB, "field 'celsiuisCB'", CheckBox.class);
    target.fahrCB = Utils.findRequiredViewAsType(source, R.id.fahrCB, "field 'fahrCB'", CheckBox.class);
    target.tempED = Utils.findRequiredViewAsType(source, R.id.tempED, "field 'tempED'", EditText.class);
    // The submit button is not stored on the activity; only its click handler is bound, passing
    // the clicked view on.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'buttonSubmitClick'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitVisitorDetailCommercialEventActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rootLayout = null;
    target.decriptionLL = null;
    target.editTextName = null;
    target.editTextDes = null;
    target.editTextMobile = null;
    target.editTextCompany = null;
    target.editTextDesignation = null;
    target.editTextEmail = null;
    target.editTextCountry = null;
    target.spinner = null;
    target.llTemperature = null;
    target.celsiuisCB = null;
    target.fahrCB = null;
    target.tempED = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    editTextCountryView.setOnClickListener(null);
    editTextCountryView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
