/*
 * Binds HomeActivity's seven view fields to the views with matching ids and later clears them.
 * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
 * type under it, fails in the constructor rather than later. unbind may run once; it drops the
 * target and nulls every field.
 */
package com.zalvetix.townlaboursecurity.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.iammert.library.readablebottombar.ReadableBottomBar;
import com.zalvetix.townlaboursecurity.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationBar, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", ReadableBottomBar.class);
    target.bottomNavbasethree = Utils.findRequiredViewAsType(source, R.id.bottomNavbasethree, "field 'bottomNavbasethree'", ReadableBottomBar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.logoIMV = Utils.findRequiredViewAsType(source, R.id.logoIMV, "field 'logoIMV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.bottomNav = null;
    target.bottomNavbasethree = null;
    target.toolBar = null;
    target.bottomView = null;
    target.rootLayout = null;
    target.logoIMV = null;
  }
}
