/*
 * Connects ThankYouActivity to its layout by finding each required view by id, assigning the image
 * and root layout fields, and routing clicks on the image, upload and OK views to addImage,
 * buttonUploadClick and buttonOkClick. Clicks go through DebouncingOnClickListener, so a rapid
 * double tap runs the handler once. unbind undoes all of it and may be called only once.
 */
package com.zalvetix.townlaboursecurity.view.activity.thankyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class ThankYouActivity_ViewBinding implements Unbinder {
  private ThankYouActivity target;

  private View userImageIVView;

  private View buttonUploadView;

  private View buttonOkView;

  public ThankYouActivity_ViewBinding(ThankYouActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThankYouActivity_ViewBinding(final ThankYouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.userImageIV, "field 'userImageIV' and method 'addImage'");
    target.userImageIV = Utils.castView(view, R.id.userImageIV, "field 'userImageIV'", ImageView.class);
    userImageIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonUpload, "method 'buttonUploadClick'");
    buttonUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonUploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'buttonOkClick'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    ThankYouActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageIV = null;
    target.rootLayout = null;

    // Listeners are removed so the views stop holding references back to the activity.
    userImageIVView.setOnClickListener(null);
    userImageIVView = null;
    buttonUploadView.setOnClickListener(null);
    buttonUploadView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
