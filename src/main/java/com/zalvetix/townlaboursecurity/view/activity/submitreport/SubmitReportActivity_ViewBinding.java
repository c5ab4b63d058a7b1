/*
 * Connects the activity to its layout: each required view is looked up by id in the source view
 * and assigned to the matching field. Debouncing click listeners are attached that call
 * imageView1Click, imageView2Click, submitBTN and backPress. The one-argument constructor uses the
 * window's decor view as the source, so setContentView must already have run. unbind reverses all
 * of this exactly once, clearing the activity's fields and removing every listener it set.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitreport;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class SubmitReportActivity_ViewBinding implements Unbinder {
  private SubmitReportActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View imageView1View;
  private View imageView2View;
  private View submitButtonView;
  private View backView;

  public SubmitReportActivity_ViewBinding(SubmitReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitReportActivity_ViewBinding(final SubmitReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'imageView1Click'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1View = view;
    // The debouncing listener ignores further clicks that arrive before the current click is
    // handled, so a double tap does not launch two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageView1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'imageView2Click'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageView2Click();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.descriptionED, "field 'description'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rooLayout, "field 'rootLayout'", LinearLayout.class);
    // The quoted field name is used only in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.button_Submit_report, "field 'adsf' and method 'submitBTN'");
    target.submitButton = Utils.castView(view, R.id.button_Submit_report, "field 'adsf'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitBTN();
      }
    });
    // Back has only a click handler and no field, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitReportActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.description = null;
    target.rootLayout = null;
    target.submitButton = null;

    imageView1View.setOnClickListener(null);
    imageView1View = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
