/*
 * Connects a VisitorDetailActivity to the views in its layout and later clears those links. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * constructor. That constructor looks up each required view by id and stores it in the activity's
 * field. Six of those views (three circle images, two document images and the update button) also
 * get click listeners that call back into the activity. The clickable views are also kept in this
 * object's own fields so that unbind, which may run only once, can detach their listeners.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  private VisitorDetailActivity target;

  private View view7f0a00f6;

  private View view7f0a00f7;

  private View view7f0a00f8;

  private View view7f0a0139;

  private View view7f0a013a;

  private View view7f0a00cd;

  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target) {
    // Call this only after the activity has set its content view, because every lookup below
    // searches the decor view and throws on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorDetailActivity_ViewBinding(final VisitorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent or
    // the view has a different type. A layout change that drops or retypes one of these ids
    // therefore fails here instead of leaving a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewFlatDetail, "field 'textViewFlatDetail'", TextView.class);
    target.noDocsFoundTV = Utils.findRequiredViewAsType(source, R.id.noDocsFoundTV, "field 'noDocsFoundTV'", TextView.class);
    target.flatDetailTxtTV = Utils.findRequiredViewAsType(source, R.id.flatDetailTxtTV, "field 'flatDetailTxtTV'", TextView.class);
    target.noImageFoundTV = Utils.findRequiredViewAsType(source, R.id.noImageFoundTV, "field 'noImageFoundTV'", TextView.class);
    target.imageLL = Utils.findRequiredViewAsType(source, R.id.imageLL, "field 'imageLL'", LinearLayout.class);
    // For clickable views the lookup and the cast are separate steps, so the raw View can be kept
    // for unbind and also given a listener. The description names both the field and the handler,
    // so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onClickImage'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    // Kept here so that unbind can remove the listener after the activity's circleImageView field
    // has been nulled.
    view7f0a00f6 = view;
    // The debouncing listener discards clicks that come too soon after an earlier handled click,
    // so a rapid double tap reaches onClickImage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    target.image1LL = Utils.findRequiredViewAsType(source, R.id.image1LL, "field 'image1LL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1' and method 'onClickImage1'");
    target.circleImageView1 = Utils.castView(view, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage1();
      }
    });
    target.image2LL = Utils.findRequiredViewAsType(source, R.id.image2LL, "field 'image2LL'", LinearLayout.class);
    target.imageMainLayoutLL = Utils.findRequiredViewAsType(source, R.id.imageMainLayoutLL, "field 'imageMainLayoutLL'", LinearLayout.class);
    target.docsMainLayoutLL = Utils.findRequiredViewAsType(source, R.id.docsMainLayoutLL, "field 'docsMainLayoutLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.circleImageView2, "field 'circleImageView2' and method 'onClickImage2'");
    target.circleImageView2 = Utils.castView(view, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage2();
      }
    });
    target.document1RL = Utils.findRequiredViewAsType(source, R.id.document1RL, "field 'document1RL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ducument1, "field 'ducument1' and method 'onClickDocument1'");
    target.ducument1 = Utils.castView(view, R.id.ducument1, "field 'ducument1'", ImageView.class);
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocument1();
      }
    });
    target.document2RL = Utils.findRequiredViewAsType(source, R.id.document2RL, "field 'document2RL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ducument2, "field 'ducument2' and method 'onClickDocument2'");
    target.ducument2 = Utils.castView(view, R.id.ducument2, "field 'ducument2'", ImageView.class);
    view7f0a013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocument2();
      }
    });
    // The update button calls gotoVistorDetailActivity. Like the other five handlers here, it
    // takes no arguments, so p0 is ignored.
    view = Utils.findRequiredView(source, R.id.buttonUpdateDetails, "field 'buttonUpdateDetails' and method 'gotoVistorDetailActivity'");
    target.buttonUpdateDetails = Utils.castView(view, R.id.buttonUpdateDetails, "field 'buttonUpdateDetails'", Button.class);
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoVistorDetailActivity();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // unbind is one-shot: a second call finds target already null and throws before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, so code in the activity must not use
    // these fields once unbind has run.
    target.toolBar = null;
    target.textViewName = null;
    target.textViewCategory = null;
    target.textViewPhone = null;
    target.textViewFlatDetail = null;
    target.noDocsFoundTV = null;
    target.flatDetailTxtTV = null;
    target.noImageFoundTV = null;
    target.imageLL = null;
    target.circleImageView = null;
    target.image1LL = null;
    target.circleImageView1 = null;
    target.image2LL = null;
    target.imageMainLayoutLL = null;
    target.docsMainLayoutLL = null;
    target.circleImageView2 = null;
    target.document1RL = null;
    target.ducument1 = null;
    target.document2RL = null;
    target.ducument2 = null;
    target.buttonUpdateDetails = null;

    // Each stored view loses its listener, whose anonymous class captures the activity. The field
    // is then nulled so that this object no longer holds the view either.
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
    view7f0a013a.setOnClickListener(null);
    view7f0a013a = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
  }
}
