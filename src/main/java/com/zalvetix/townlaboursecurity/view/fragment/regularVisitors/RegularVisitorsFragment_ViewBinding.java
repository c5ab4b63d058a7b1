/*
 * ButterKnife binding for RegularVisitorsFragment: the constructor looks up thirteen views under a
 * caller-supplied root, stores twelve of them in the fragment's fields and attaches click
 * listeners that forward to the fragment's handler methods, while unbind clears every field and
 * listener again. Views that carry a listener are also held in this class's own fields, because
 * unbind still needs them after the fragment's fields are nulled. textViewAdd is the one view
 * bound only for its click, with no field on the fragment.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegularVisitorsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeat call to unbind is detected.
   */
  private RegularVisitorsFragment target;

  /**
   * Eight views with listeners are held here; each is set in the constructor and nulled in unbind.
   */
  private View ducument1View;

  private View ducument2View;

  private View circleImageViewView;

  private View circleImageView1View;

  private View circleImageView2View;

  private View textViewCategoryView;

  private View textViewFlatDetailsView;

  private View textViewAddView;

  /**
   * The root view is passed in, so the caller chooses which hierarchy is searched; every lookup is
   * required, and the quoted description names the field and method for ButterKnife's error
   * message when an id is absent from that hierarchy.
   */
  @UiThread
  public RegularVisitorsFragment_ViewBinding(final RegularVisitorsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ducument1, "field 'ducument1' and method 'relativeLayoutDocumentClick1'");
    target.ducument1 = Utils.castView(view, R.id.ducument1, "field 'ducument1'", ImageView.class);
    ducument1View = view;
    // Each click runs through a debouncing listener, so taps arriving before it re-enables itself
    // are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // rootLayout, the two text fields, the visitor list and its container carry no listener, so
    // none of them needs an entry among the held views.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewCategory, "field 'textViewCategory' and method 'onTextViewCategoryClick'");
    target.textViewCategory = Utils.castView(view, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
    textViewCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the document and image handlers, the category and flat-details handlers receive
        // the clicked view.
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
    // textViewAdd is looked up only to attach its listener, so the description names just the
    // method and no fragment field is filled.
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
    RegularVisitorsFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target taken above lets the fragment's fields be nulled even though
    // this.target is already cleared.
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

    // Listeners are removed through the held views, since the fragment's fields are null by now
    // and textViewAdd never had a field at all.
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
