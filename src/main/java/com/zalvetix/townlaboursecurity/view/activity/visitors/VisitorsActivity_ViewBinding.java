/*
 * Binds VisitorsActivity's search, flat-list, tower, photo and title views from its layout and
 * wires eight clickable views to the activity's handlers. The constructor fills the activity's
 * fields one view at a time and keeps each clickable view in a field of its own. unbind() nulls
 * every activity field the constructor set and then detaches every listener. A field added to the
 * constructor therefore has to be added to unbind() too.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitors;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorsActivity_ViewBinding implements Unbinder {
  private VisitorsActivity target;

  private View view7f0a0100;

  private View view7f0a0101;

  private View view7f0a0102;

  private View view7f0a0103;

  private View view7f0a0104;

  private View view7f0a0105;

  private View view7f0a0106;

  private View view7f0a0107;

  /**
   * Binding through the decor view means setContentView must already have run; the two-argument
   * constructor accepts any other root.
   */
  public VisitorsActivity_ViewBinding(VisitorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorsActivity_ViewBinding(final VisitorsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with this description if the id is missing
    // from the layout or the view's class does not match the declared type, so layout edits fail
    // at bind time.
    target.autoCompleteSearchUser = Utils.findRequiredViewAsType(source, R.id.autoCompleteSearchUser, "field 'autoCompleteSearchUser'", AppCompatAutoCompleteTextView.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
    target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
    target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
    target.textViewTower = Utils.findRequiredViewAsType(source, R.id.textViewTower, "field 'textViewTower'", TextView.class);
    target.textViewFlat = Utils.findRequiredViewAsType(source, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
    target.textViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.textViewFlatDetails, "field 'textViewFlatDetails'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
    target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
    // viewLine is taken as a plain View, so the view under that id may be of any class.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.manualSearchView = Utils.findRequiredViewAsType(source, R.id.manualSearchView, "field 'manualSearchView'", LinearLayout.class);
    target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
    // buttonNext is both stored and clickable, so it is fetched once with findRequiredView and
    // then cast; its listener passes the tapped view on to buttonNextClick.
    view = Utils.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'buttonNextClick'");
    target.buttonNext = Utils.castView(view, R.id.buttonNext, "field 'buttonNext'", Button.class);
    view7f0a0107 = view;
    // Debouncing drops taps that arrive before the listener re-enables itself on the main thread,
    // so a quick double tap on Next runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextClick(p0);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    target.flatTower = Utils.findRequiredViewAsType(source, R.id.flatTower, "field 'flatTower'", TextView.class);
    target.towerTXT = Utils.findRequiredViewAsType(source, R.id.towerTXT, "field 'towerTXT'", TextView.class);
    // manualBTN is only listened to and has no activity field; a tap calls openBeenhereDialog()
    // without passing the view.
    view = Utils.findRequiredView(source, R.id.manualBTN, "method 'openBeenhereDialog'");
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBeenhereDialog();
      }
    });
    // The six views bound from here on are click targets only. The two tower handlers and the flat
    // handler receive the tapped view; the three image handlers receive nothing.
    view = Utils.findRequiredView(source, R.id.relativeLayoutTowerMultiple, "method 'relativeLayoutTowerMultiple'");
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutTowerMultiple(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutImageClick1, "method 'relativeLayoutImageClick1'");
    view7f0a0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutImageClick, "method 'relativeLayoutImageClick'");
    view7f0a0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutImageClick2, "method 'relativeLayoutImageClick2'");
    view7f0a0104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutImageClick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutFlatClick, "method 'relativeLayoutFlatClick'");
    view7f0a0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeLayoutFlatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewTowerClick, "method 'textViewTowerClick'");
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewTowerClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorsActivity target = this.target;
    // unbind() works once: the target is cleared first, so a second call throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no reference to these views, and any later use of one of these
    // fields fails with NullPointerException.
    target.autoCompleteSearchUser = null;
    target.cancelSearch = null;
    target.recyclerViewFlatDetails = null;
    target.textViewNoFlatDetail = null;
    target.textViewTower = null;
    target.textViewFlat = null;
    target.textViewFlatDetails = null;
    target.rootLayout = null;
    target.searchUserET = null;
    target.recycleviewVisitorUser = null;
    target.viewLine = null;
    target.titleLL = null;
    target.toolBar = null;
    target.manualSearchView = null;
    target.resultsTV = null;
    target.buttonNext = null;
    target.circleImageView = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.flatTower = null;
    target.towerTXT = null;

    // Each anonymous listener captures the activity, so it is detached from its view before that
    // view field is nulled.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;
    view7f0a0103.setOnClickListener(null);
    view7f0a0103 = null;
    view7f0a0104.setOnClickListener(null);
    view7f0a0104 = null;
    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
  }
}
