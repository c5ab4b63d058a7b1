/*
 * Connects an EventVisitorAddActivity to the views in its layout using ButterKnife. The
 * constructor looks up each view by id under a root view, stores it in the matching field of the
 * activity, and for eight clickable views attaches a listener that calls an activity method. Those
 * eight views are also kept in this object's own fields so that unbind can detach their listeners
 * later. unbind clears every activity field and listener, and may run only once for each binding;
 * a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.event;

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

public class EventVisitorAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private EventVisitorAddActivity target;

  /**
   * One field per view that has a click listener; unbind reads these to remove each listener.
   */
  private View ducument1Click;
  private View ducument2Click;
  private View circleImageViewClick;
  private View circleImageView1Click;
  private View circleImageView2Click;
  private View textViewCategoryClick;
  private View textViewFlatDetailsClick;
  private View textViewAddClick;

  @UiThread
  public EventVisitorAddActivity_ViewBinding(EventVisitorAddActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventVisitorAddActivity_ViewBinding(final EventVisitorAddActivity target, View source) {
    this.target = target;

    View view;
    // The same looked-up view is both cast into the activity field and given the listener. The
    // description string is what ButterKnife puts in its exception if the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ducument1, "field 'ducument1' and method 'relativeLayoutDocumentClick1'");
    target.ducument1 = Utils.castView(view, R.id.ducument1, "field 'ducument1'", ImageView.class);
    ducument1Click = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap opens the document action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relativeLayoutDocumentClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ducument2, "field 'ducument2' and method 'relativeLayoutDocumentClick2'");
    target.ducument2 = Utils.castView(view, R.id.ducument2, "field 'ducument2'", ImageView.class);
    ducument2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relativeLayoutDocumentClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'relativeLayoutImageClick'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    circleImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relativeLayoutImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1' and method 'relativeLayoutImageClick1'");
    target.circleImageView1 = Utils.castView(view, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    circleImageView1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relativeLayoutImageClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleImageView2, "field 'circleImageView2' and method 'relativeLayoutImageClick2'");
    target.circleImageView2 = Utils.castView(view, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    circleImageView2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relativeLayoutImageClick2();
      }
    });
    // Views that have no click handler are looked up and cast in one step, and no reference to
    // them is kept here.
    target.editTextmail = Utils.findRequiredViewAsType(source, R.id.editTextmail, "field 'editTextmail'", EditText.class);
    target.editTextNameEvent = Utils.findRequiredViewAsType(source, R.id.editTextNameEvent, "field 'editTextNameEvent'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile, "field 'editTextMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewCategory, "field 'textViewCategory' and method 'onTextViewCategoryClick'");
    target.textViewCategory = Utils.castView(view, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
    textViewCategoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The category and flat-details handlers receive the clicked view, while the document and
        // image handlers take no argument.
        target.onTextViewCategoryClick(clickedView);
      }
    });
    target.recyclerViewVisitorsList = Utils.findRequiredViewAsType(source, R.id.recyclerViewVisitorsList, "field 'recyclerViewVisitorsList'", RecyclerView.class);
    target.llVisitorList = Utils.findRequiredViewAsType(source, R.id.llVisitorList, "field 'llVisitorList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewFlatDetails, "field 'textViewFlatDetails' and method 'relativeLayoutFlatClick'");
    target.textViewFlatDetails = Utils.castView(view, R.id.textViewFlatDetails, "field 'textViewFlatDetails'", TextView.class);
    textViewFlatDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.relativeLayoutFlatClick(clickedView);
      }
    });
    target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
    // The activity field is named searchView, but it is bound to the layout id search_bar.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchView'", EditText.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // The add view has no field on the activity, so only a listener is attached, and this
    // binding's own field is its only stored reference.
    view = Utils.findRequiredView(source, R.id.textViewAdd, "method 'textViewAddClick'");
    textViewAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.textViewAddClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventVisitorAddActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call fail
    // here, instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be freed even if the activity object is
    // still held after unbind.
    target.ducument1 = null;
    target.ducument2 = null;
    target.circleImageView = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.editTextmail = null;
    target.editTextNameEvent = null;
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

    // Each listener is an anonymous class that captures the activity, so it is detached before the
    // stored view reference is cleared.
    ducument1Click.setOnClickListener(null);
    ducument1Click = null;
    ducument2Click.setOnClickListener(null);
    ducument2Click = null;
    circleImageViewClick.setOnClickListener(null);
    circleImageViewClick = null;
    circleImageView1Click.setOnClickListener(null);
    circleImageView1Click = null;
    circleImageView2Click.setOnClickListener(null);
    circleImageView2Click = null;
    textViewCategoryClick.setOnClickListener(null);
    textViewCategoryClick = null;
    textViewFlatDetailsClick.setOnClickListener(null);
    textViewFlatDetailsClick = null;
    textViewAddClick.setOnClickListener(null);
    textViewAddClick = null;
  }
}
