/*
 * Connects PhotoSelectionFragment to its layout. The constructor finds the three image views by
 * id, stores each in the fragment's field and routes its clicks to the matching selectImage
 * method. Each view is also kept here so that unbind can detach its listener and drop the
 * references, after which the fragment's fields are null.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class PhotoSelectionFragment_ViewBinding implements Unbinder {
  private PhotoSelectionFragment target;

  private View selectImage1View;
  private View selectImage2View;
  private View selectImage3View;

  @UiThread
  public PhotoSelectionFragment_ViewBinding(final PhotoSelectionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.selectImage1, "field 'selectImage1' and method 'selectImage1'");
    target.selectImage1 = Utils.castView(view, R.id.selectImage1, "field 'selectImage1'", ImageView.class);
    selectImage1View = view;
    // The debouncing listener ignores rapid repeat taps, so each tap opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage2, "field 'selectImage2' and method 'selectImage2'");
    target.selectImage2 = Utils.castView(view, R.id.selectImage2, "field 'selectImage2'", ImageView.class);
    selectImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage3, "field 'selectImage3' and method 'selectImage3'");
    target.selectImage3 = Utils.castView(view, R.id.selectImage3, "field 'selectImage3'", ImageView.class);
    selectImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectionFragment target = this.target;
    // target is cleared first, so a second unbind reaches this check and throws instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImage1 = null;
    target.selectImage2 = null;
    target.selectImage3 = null;

    // Removing the listeners matters because each one captures the fragment, so a view kept alive
    // elsewhere would otherwise keep the fragment reachable.
    selectImage1View.setOnClickListener(null);
    selectImage1View = null;
    selectImage2View.setOnClickListener(null);
    selectImage2View = null;
    selectImage3View.setOnClickListener(null);
    selectImage3View = null;
  }
}
