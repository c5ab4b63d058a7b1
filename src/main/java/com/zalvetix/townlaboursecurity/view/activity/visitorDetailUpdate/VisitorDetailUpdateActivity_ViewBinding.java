/*
 * Connects a VisitorDetailUpdateActivity to the views of its edit layout and later clears those
 * links. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument constructor. That constructor looks up each required view by id and assigns most of
 * them to the activity's fields. It gives eight views click listeners that call the activity's
 * handlers: two document images, three circle images, the category and flat-detail text views, and
 * the add view. Those eight views are remembered here so that unbind, allowed only once, can
 * detach their listeners after nulling the activity's fields.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorDetailUpdate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorDetailUpdateActivity_ViewBinding implements Unbinder {
  private VisitorDetailUpdateActivity target;

  private View view7f0a0139;

  private View view7f0a013a;

  private View view7f0a00f6;

  private View view7f0a00f7;

  private View view7f0a00f8;

  private View view7f0a02cd;

  private View view7f0a02d8;

  private View view7f0a02c8;

  public VisitorDetailUpdateActivity_ViewBinding(VisitorDetailUpdateActivity target) {
    // The content view must already be set, because the lookups search the decor view and throw on
    // any missing id.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorDetailUpdateActivity_ViewBinding(final VisitorDetailUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // Here the ducument1 and ducument2 ids trigger relativeLayoutDocumentClick1 and
    // relativeLayoutDocumentClick2. The same ids in the detail screen's binding call different
    // handlers.
    view = Utils.findRequiredView(source, R.id.ducument1, "field 'ducument1' and method 'relativeLayoutDocumentClick1'");
    target.ducument1 = Utils.castView(view, R.id.ducument1, "field 'ducument1'", ImageView.class);
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutDocumentClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ducument2, "field 'ducument2' and method 'relativeLayoutDocumentClick2'");
    target.ducument2 = Utils.castView(view, R.id.ducument2, "field 'ducument2'", ImageView.class);
    view7f0a013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutDocumentClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'relativeLayoutImageClick'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1' and method 'relativeLayoutImageClick1'");
    target.circleImageView1 = Utils.castView(view, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView2, "field 'circleImageView2' and method 'relativeLayoutImageClick2'");
    target.circleImageView2 = Utils.castView(view, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick2();
      }
    });
    // Plain field lookups throw if the id is missing or the view has another type, and the message
    // names the field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    // The category and flat-detail handlers receive the clicked view as p0. The image and document
    // handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.textViewCategory, "field 'textViewCategory' and method 'onTextViewCategoryClick'");
    target.textViewCategory = Utils.castView(view, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
    view7f0a02cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextViewCategoryClick(p0);
      }
    });
    target.llVisitorList = Utils.findRequiredViewAsType(source, R.id.llVisitorList, "field 'llVisitorList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewFlatDetails, "field 'textViewFlatDetails' and method 'relativeLayoutFlatClick'");
    target.textViewFlatDetails = Utils.castView(view, R.id.textViewFlatDetails, "field 'textViewFlatDetails'", TextView.class);
    view7f0a02d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // textViewAdd is looked up only to attach textViewAddClick. The activity has no field for it,
    // so this binding reaches it only through view7f0a02c8.
    view = Utils.findRequiredView(source, R.id.textViewAdd, "method 'textViewAddClick'");
    view7f0a02c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewAddClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorDetailUpdateActivity target = this.target;
    // A second unbind throws here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, every view field of the activity is null, so the activity must not dereference
    // them after unbind.
    target.ducument1 = null;
    target.ducument2 = null;
    target.circleImageView = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.rootLayout = null;
    target.editTextName = null;
    target.editTextMobile = null;
    target.textViewCategory = null;
    target.llVisitorList = null;
    target.textViewFlatDetails = null;
    target.flatTxtTV = null;
    target.toolBar = null;

    // Clearing the listeners stops the views from holding anonymous classes that capture the
    // activity. Each field is nulled only after its listener has been cleared.
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
    view7f0a013a.setOnClickListener(null);
    view7f0a013a = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a02cd.setOnClickListener(null);
    view7f0a02cd = null;
    view7f0a02d8.setOnClickListener(null);
    view7f0a02d8 = null;
    // view7f0a02c8 is the only stored view with no matching activity field, so this line is where
    // textViewAdd's listener is released.
    view7f0a02c8.setOnClickListener(null);
    view7f0a02c8 = null;
  }
}
