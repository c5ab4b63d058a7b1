/*
 * Binds RegularVisitorAddActivity's layout views to its fields, wires its click handlers, and
 * releases both in unbind. The one-argument constructor searches from the activity window's decor
 * view. The two-argument constructor looks up each required id and casts it to the field's type.
 * For each clickable view it keeps the view in a field and attaches a debounced listener that
 * calls the matching activity method. unbind is meant to run once after binding: it nulls the
 * activity fields, detaches each listener and drops the kept views, and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegularVisitorAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegularVisitorAddActivity target;

  /**
   * This field and the seven below it hold the clickable views only so unbind can detach their
   * listeners; textViewAdd is kept the same way even though the activity has no field for it.
   */
  private View ducument1View;

  private View ducument2View;

  private View circleImageViewView;

  private View circleImageView1View;

  private View circleImageView2View;

  private View textViewCategoryView;

  private View textViewFlatDetailsView;

  private View textViewAddView;

  @UiThread
  public RegularVisitorAddActivity_ViewBinding(RegularVisitorAddActivity target) {
    // With no explicit root, every id is looked up under the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegularVisitorAddActivity_ViewBinding(final RegularVisitorAddActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so the error raised for a
    // missing id says what depended on it.
    view = Utils.findRequiredView(source, R.id.ducument1, "field 'ducument1' and method 'relativeLayoutDocumentClick1'");
    // Casting fails with the field's description if the layout view is not an ImageView.
    target.ducument1 = Utils.castView(view, R.id.ducument1, "field 'ducument1'", ImageView.class);
    ducument1View = view;
    // The debouncing listener lets a quick double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image and document handlers are called without the clicked view, unlike the
        // category, flat and add handlers further down.
        target.relativeLayoutDocumentClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ducument2, "field 'ducument2' and method 'relativeLayoutDocumentClick2'");
    target.ducument2 = Utils.castView(view, R.id.ducument2, "field 'ducument2'", ImageView.class);
    ducument2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutDocumentClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'relativeLayoutImageClick'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1' and method 'relativeLayoutImageClick1'");
    target.circleImageView1 = Utils.castView(view, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    circleImageView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView2, "field 'circleImageView2' and method 'relativeLayoutImageClick2'");
    target.circleImageView2 = Utils.castView(view, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    circleImageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick2();
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference to them is
    // kept here.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewCategory, "field 'textViewCategory' and method 'onTextViewCategoryClick'");
    target.textViewCategory = Utils.castView(view, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
    textViewCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity can read or anchor to it.
        target.onTextViewCategoryClick(p0);
      }
    });
    target.recyclerViewVisitorsList = Utils.findRequiredViewAsType(source, R.id.recyclerViewVisitorsList, "field 'recyclerViewVisitorsList'", RecyclerView.class);
    target.llVisitorList = Utils.findRequiredViewAsType(source, R.id.llVisitorList, "field 'llVisitorList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewFlatDetails, "field 'textViewFlatDetails' and method 'relativeLayoutFlatClick'");
    target.textViewFlatDetails = Utils.castView(view, R.id.textViewFlatDetails, "field 'textViewFlatDetails'", TextView.class);
    textViewFlatDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    // The field searchView is bound from the layout id search_bar, so the two names differ.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchView'", EditText.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The activity has no field for this view, so the description names only the method and no
    // cast is made.
    view = Utils.findRequiredView(source, R.id.textViewAdd, "method 'textViewAddClick'");
    textViewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared before the field nulling
    // below.
    RegularVisitorAddActivity target = this.target;
    // Calling unbind a second time fails here rather than dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the old view hierarchy after unbinding.
    target.ducument1 = null;
    target.ducument2 = null;
    target.circleImageView = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.rootLayout = null;
    target.editTextName = null;
    target.editTextMobile = null;
    target.textViewCategory = null;
    target.recyclerViewVisitorsList = null;
    target.llVisitorList = null;
    target.textViewFlatDetails = null;
    target.flatTxtTV = null;
    target.searchView = null;
    target.toolBar = null;

    // The anonymous listeners capture the activity, so removing them ends the views' references
    // back to it.
    ducument1View.setOnClickListener(null);
    ducument1View = null;
    ducument2View.setOnClickListener(null);
    ducument2View = null;
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    circleImageView1View.setOnClickListener(null);
    circleImageView1View = null;
    circleImageView2View.setOnClickListener(null);
    circleImageView2View = null;
    textViewCategoryView.setOnClickListener(null);
    textViewCategoryView = null;
    textViewFlatDetailsView.setOnClickListener(null);
    textViewFlatDetailsView = null;
    textViewAddView.setOnClickListener(null);
    textViewAddView = null;
  }
}
