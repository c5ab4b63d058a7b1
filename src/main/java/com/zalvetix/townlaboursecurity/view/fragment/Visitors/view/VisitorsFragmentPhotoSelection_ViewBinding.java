/*
 * Connects the photo-selection fragment to its layout: it looks up the three image slots, the root
 * layout, the search field and the Next button, and assigns them to the fragment's fields. It also
 * routes clicks on the slots and the button to the fragment's handlers. unbind reverses this, and
 * it may be called only once per binding.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VisitorsFragmentPhotoSelection_ViewBinding implements Unbinder {
  private VisitorsFragmentPhotoSelection target;

  private View circleImageViewView;

  private View circleImageView1View;

  private View circleImageView2View;

  private View buttonNextView;

  /**
   * Looks up each view by id and casts it to the field's type; findRequiredView throws when the id
   * is missing, and the description string names the field and method in that error.
   */
  @UiThread
  public VisitorsFragmentPhotoSelection_ViewBinding(final VisitorsFragmentPhotoSelection target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'relativeLayoutImageClick'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    circleImageViewView = view;
    // DebouncingOnClickListener drops a click that arrives during the same frame as an accepted
    // one, so a double tap cannot start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1' and method 'relativeLayoutImageClick1'");
    target.circleImageView1 = Utils.castView(view, R.id.circleImageView1, "field 'circleImageView1'", ImageView.class);
    circleImageView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView2, "field 'circleImageView2' and method 'relativeLayoutImageClick2'");
    target.circleImageView2 = Utils.castView(view, R.id.circleImageView2, "field 'circleImageView2'", ImageView.class);
    circleImageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick2();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.autoCompleteSearchUser = Utils.findRequiredViewAsType(source, R.id.autoCompleteSearchUser, "field 'autoCompleteSearchUser'", AppCompatAutoCompleteTextView.class);
    // The Next button is kept only to hold its listener, and its clicked view is passed to
    // buttonNextClick to hide the keyboard.
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextClick'");
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsFragmentPhotoSelection target = this.target;
    // target being null means unbind already ran, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.rootLayout = null;
    target.autoCompleteSearchUser = null;

    // Listeners are removed so the views no longer hold references to the fragment after
    // unbinding.
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    circleImageView1View.setOnClickListener(null);
    circleImageView1View = null;
    circleImageView2View.setOnClickListener(null);
    circleImageView2View = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
