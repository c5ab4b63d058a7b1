/*
 * Connects SubmitVisitorDetailCommercialActivity to its layout through ButterKnife: the
 * constructor resolves twenty-four required views into activity fields, among them a
 * CircleImageView, and hooks four debounced click listeners that forward to the activity's flat,
 * tower, been-here and submit handlers. Those four views are kept in private fields so unbind can
 * detach their listeners after nulling every bound field. Each binding can be unbound once;
 * clearing target marks it spent and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitDetail;

import android.view.View;
import android.widget.Button;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class SubmitVisitorDetailCommercialActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which the check in unbind relies on.
   */
  private SubmitVisitorDetailCommercialActivity target;

  /**
   * Held solely so unbind can clear their listeners; for buttonSubmit this is the only reference,
   * as the activity has no field for it.
   */
  private View flatClickView;
  private View towerClickView;
  private View beenhereClickView;
  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the lookups will miss their ids.
   */
  public SubmitVisitorDetailCommercialActivity_ViewBinding(
      SubmitVisitorDetailCommercialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required and throws IllegalStateException quoting its description when
   * the id is absent or the view has another type, so layout edits break at bind time.
   */
  public SubmitVisitorDetailCommercialActivity_ViewBinding(
      final SubmitVisitorDetailCommercialActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.llmobile = Utils.findRequiredViewAsType(source, R.id.llmobile, "field 'llmobile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
    target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    flatClickView = view;
    // A click that arrives before the re-enable posted by the previous click has run is dropped,
    // so a fast double tap calls relativeLayoutFlatClick once.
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
    target.nameLL = Utils.findRequiredViewAsType(source, R.id.nameLL, "field 'nameLL'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.decriptionLL = Utils.findRequiredViewAsType(source, R.id.decriptionLL, "field 'decriptionLL'", LinearLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextDes = Utils.findRequiredViewAsType(source, R.id.editTextDes, "field 'editTextDes'", EditText.class);
    // editTextMobile reads id editTextMobile3 and editTextPasscode reads editTextPasscode3;
    // renames in the layout must keep these ids.
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile3, "field 'editTextMobile'", EditText.class);
    // Unlike SubmitVisitorDetailActivity, where it is a TextView, the been-here action here is a
    // Button, hereBeforeBTN, yet it calls the same argument-free openBeenhereDialog and its
    // listener is stored in beenhereClickView.
    view = Utils.findRequiredView(source, R.id.hereBeforeBTN, "field 'hereBeforeBTN' and method 'openBeenhereDialog'");
    target.hereBeforeBTN = Utils.castView(view, R.id.hereBeforeBTN, "field 'hereBeforeBTN'", Button.class);
    beenhereClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBeenhereDialog();
      }
    });
    target.manualSearchView = Utils.findRequiredViewAsType(source, R.id.manualSearchView, "field 'manualSearchView'", LinearLayout.class);
    target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner'", Spinner.class);
    target.editTextVehicleNum = Utils.findRequiredViewAsType(source, R.id.editTextVehicleNum, "field 'editTextVehicleNum'", EditText.class);
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.llTemperature, "field 'llTemperature'", LinearLayout.class);
    target.celsiuisCB = Utils.findRequiredViewAsType(source, R.id.celsiuisCB, "field 'celsiuisCB'", CheckBox.class);
    target.fahrCB = Utils.findRequiredViewAsType(source, R.id.fahrCB, "field 'fahrCB'", CheckBox.class);
    target.editTextPasscode = Utils.findRequiredViewAsType(source, R.id.editTextPasscode3, "field 'editTextPasscode'", EditText.class);
    target.noteED = Utils.findRequiredViewAsType(source, R.id.noteED, "field 'noteED'", EditText.class);
    target.LLpasscode = Utils.findRequiredViewAsType(source, R.id.LLpasscode, "field 'LLpasscode'", LinearLayout.class);
    target.tempED = Utils.findRequiredViewAsType(source, R.id.tempED, "field 'tempED'", EditText.class);
    // findRequiredViewAsType casts to CircleImageView, so the layout must declare that class for
    // this id; a plain ImageView fails the binding.
    target.ivCaptureImage = Utils.findRequiredViewAsType(source, R.id.ivCaptureImage, "field 'ivCaptureImage'", CircleImageView.class);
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
    // target is read and cleared first, so a repeated unbind stops at the IllegalStateException
    // instead of calling setOnClickListener on the already-nulled click views.
    SubmitVisitorDetailCommercialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any activity code reading them after unbind
    // sees null.
    target.toolBar = null;
    target.llmobile = null;
    target.textViewFlat = null;
    target.textViewTower = null;
    target.nameLL = null;
    target.rootLayout = null;
    target.decriptionLL = null;
    target.editTextName = null;
    target.editTextDes = null;
    target.editTextMobile = null;
    target.hereBeforeBTN = null;
    target.manualSearchView = null;
    target.towerTxtTV = null;
    target.flatTxtTV = null;
    target.spinner = null;
    target.editTextVehicleNum = null;
    target.llTemperature = null;
    target.celsiuisCB = null;
    target.fahrCB = null;
    target.editTextPasscode = null;
    target.noteED = null;
    target.LLpasscode = null;
    target.tempED = null;
    target.ivCaptureImage = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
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
