/*
 * Binds the home screen's layout views to HomeFragment's fields, and wires each tile's tap to its
 * handler method through debouncing listeners. The constructor looks up each view by id, casts it
 * to the field's type, keeps every clicked view in a field of its own, and attaches the listener.
 * unbind clears the target's fields first and then removes every listener, and it may be called
 * only once per binding.
 */
package com.zalvetix.townlaboursecurity.view.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * There is one field per clickable view, each kept only so that unbind can detach that view's
   * listener. There are ten such fields, one more than the fragment's clickable fields, because
   * btnCheckIn has a listener but no field in the fragment.
   */
  private View view7f0a00d0;

  private View view7f0a00f0;

  private View view7f0a0326;

  private View view7f0a00ca;

  private View view7f0a0276;

  private View view7f0a00c3;

  private View view7f0a025b;

  private View view7f0a00b7;

  private View view7f0a00c8;

  private View view7f0a00b6;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // backgroundIMV is only looked up and cast. It gets no listener, so unbind just clears its
    // field.
    target.backgroundIMV = Utils.findRequiredViewAsType(source, R.id.backgroundIMV, "field 'backgroundIMV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonVisitor, "field 'buttonVisitor' and method 'buttonVisitorClick'");
    target.buttonVisitor = Utils.castView(view, R.id.buttonVisitor, "field 'buttonVisitor'", RelativeLayout.class);
    view7f0a00d0 = view;
    // buttonVisitorClick is the only handler here that receives the tapped view; the others take
    // no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonVisitorClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkinOtp, "field 'checkinOtp' and method 'checkinOtp'");
    target.checkinOtp = Utils.castView(view, R.id.checkinOtp, "field 'checkinOtp'", RelativeLayout.class);
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkinOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.userslist, "field 'userslist' and method 'gotoUserssScreen'");
    target.userslist = Utils.castView(view, R.id.userslist, "field 'userslist'", RelativeLayout.class);
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserssScreen();
      }
    });
    // The buttonSociety id fills the field named scanner and runs openScanner.
    view = Utils.findRequiredView(source, R.id.buttonSociety, "field 'scanner' and method 'openScanner'");
    target.scanner = Utils.castView(view, R.id.buttonSociety, "field 'scanner'", RelativeLayout.class);
    view7f0a00ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.scangovtid, "field 'scangovtid' and method 'scangovtid'");
    target.scangovtid = Utils.castView(view, R.id.scangovtid, "field 'scangovtid'", RelativeLayout.class);
    view7f0a0276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scangovtid();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEdelivery, "field 'buttonEdelivery' and method 'eDeliverySection'");
    target.buttonEdelivery = Utils.castView(view, R.id.buttonEdelivery, "field 'buttonEdelivery'", RelativeLayout.class);
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eDeliverySection();
      }
    });
    // The report id fills buttonReport and runs openReportActivity.
    view = Utils.findRequiredView(source, R.id.report, "field 'buttonReport' and method 'openReportActivity'");
    target.buttonReport = Utils.castView(view, R.id.report, "field 'buttonReport'", RelativeLayout.class);
    view7f0a025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReportActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckOut, "field 'btnCheckOut' and method 'checkOut'");
    target.btnCheckOut = Utils.castView(view, R.id.btnCheckOut, "field 'btnCheckOut'", RelativeLayout.class);
    view7f0a00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOut();
      }
    });
    // The buttonScanner id runs buttonSocietyClick, not openScanner.
    view = Utils.findRequiredView(source, R.id.buttonScanner, "field 'buttonScanner' and method 'buttonSocietyClick'");
    target.buttonScanner = Utils.castView(view, R.id.buttonScanner, "field 'buttonScanner'", RelativeLayout.class);
    view7f0a00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSocietyClick();
      }
    });
    // btnCheckIn is looked up only for its click. HomeFragment has no field for it, so none of the
    // fragment's visibility rules can hide it, and unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.btnCheckIn, "method 'checkIn'");
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkIn();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is nulled before anything else, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundIMV = null;
    target.buttonVisitor = null;
    target.checkinOtp = null;
    target.userslist = null;
    target.scanner = null;
    target.scangovtid = null;
    target.buttonEdelivery = null;
    target.buttonReport = null;
    target.btnCheckOut = null;
    target.buttonScanner = null;

    // Each anonymous listener holds the fragment it was built for, so removing the listeners stops
    // the views from keeping that fragment reachable.
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
    view7f0a00ca.setOnClickListener(null);
    view7f0a00ca = null;
    view7f0a0276.setOnClickListener(null);
    view7f0a0276 = null;
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a025b.setOnClickListener(null);
    view7f0a025b = null;
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
