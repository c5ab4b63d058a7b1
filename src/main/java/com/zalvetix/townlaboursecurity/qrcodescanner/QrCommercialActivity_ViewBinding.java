/*
 * Binds QrCommercialActivity's fields to its layout views and wires the gallery button to
 * pickPicture; unbind undoes both.
 */
package com.zalvetix.townlaboursecurity.qrcodescanner;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class QrCommercialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private QrCommercialActivity target;

  private View view7f0a00c9;

  public QrCommercialActivity_ViewBinding(QrCommercialActivity target) {
    // The one-argument form binds against the decor view, the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public QrCommercialActivity_ViewBinding(final QrCommercialActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view is of another type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.galleryBtn, "method 'pickPicture'");
    view7f0a00c9 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so one tap opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPicture();
      }
    });
  }

  @Override
  public void unbind() {
    QrCommercialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.toolBar = null;
    target.surfaceView = null;

    // Removing the listener drops its reference to the activity.
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
  }
}
