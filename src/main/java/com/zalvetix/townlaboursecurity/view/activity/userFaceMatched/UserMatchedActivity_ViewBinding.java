/*
 * Looks up the activity's views by resource id inside a root view, stores them in the activity's
 * fields, and wires four of them to the activity's click handlers; unbind later reverses all of
 * it. The constructor must run once the layout is in place, because each required lookup throws
 * when its id is missing from the hierarchy. unbind may run only once after that. The four
 * clickable views are also kept in fields of this class, so their listeners can be removed on
 * unbind.
 */
package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class UserMatchedActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  private UserMatchedActivity target;

  private View view1dc;

  private View view1ef;

  private View view1da;

  private View view7f0a00c9;

  /**
   * Searches the whole window through its decor view, so any view in the activity's content can be
   * found.
   */
  public UserMatchedActivity_ViewBinding(UserMatchedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMatchedActivity_ViewBinding(final UserMatchedActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextMobile3 = Utils.findRequiredViewAsType(source, R.id.editTextMobile3, "field 'editTextMobile3'", EditText.class);
    target.editTextVehicleNum = Utils.findRequiredViewAsType(source, R.id.editTextVehicleNum, "field 'editTextVehicleNum'", EditText.class);
    target.tower = Utils.findRequiredViewAsType(source, R.id.tower, "field 'tower'", EditText.class);
    // Looked up as a plain View first, so the same object can be cast into the field, kept for
    // unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'goToNextScreen'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    view1dc = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap on submit does not
    // call goToNextScreen twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNextScreen();
      }
    });
    // The field is named spinner but is bound to the id spinner_cat, so search by that id when
    // tracing the layout.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
    target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    view1ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The flat and tower handlers receive the clicked view, while the submit and skip handlers
        // take no argument.
        target.relativeLayoutFlatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
    target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    view1da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewTowerClick(p0);
      }
    });
    target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.buttonSkip, "field 'buttonSkip' and method 'skipButton'");
    target.buttonSkip = Utils.castView(view, R.id.buttonSkip, "field 'buttonSkip'", Button.class);
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipButton();
      }
    });
  }

  @Override
  public void unbind() {
    UserMatchedActivity target = this.target;
    // target is cleared before any view field, so a repeated call throws instead of working on an
    // activity it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.editTextName = null;
    target.editTextMobile3 = null;
    target.editTextVehicleNum = null;
    target.tower = null;
    target.buttonSubmit = null;
    target.spinner = null;
    target.textViewFlat = null;
    target.textViewTower = null;
    target.towerTxtTV = null;
    target.flatTxtTV = null;
    target.toolBar = null;
    target.buttonSkip = null;

    // Detaching the listeners stops the kept views from holding the activity through the anonymous
    // listener classes.
    view1dc.setOnClickListener(null);
    view1dc = null;
    view1ef.setOnClickListener(null);
    view1ef = null;
    view1da.setOnClickListener(null);
    view1da = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
  }
}
