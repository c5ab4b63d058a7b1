/*
 * Connects the activity's fields and click handlers to views in its layout. The constructor looks
 * up each required view under the given root, assigns it to the matching field, and installs click
 * listeners that call selectImage1 to selectImage3 and buttonNextClick. The clicked views are kept
 * in fields so unbind can remove their listeners and drop every reference, and unbind works only
 * once.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VisitorPhotoCaptureEDelivery_ViewBinding implements Unbinder {
    private VisitorPhotoCaptureEDelivery target;
    /**
     * Views that received listeners, held so unbind can detach them.
     */
    private View view7f0a028a;
    private View view7f0a028b;
    private View view7f0a028c;
    private View view7f0a00c5;

    public VisitorPhotoCaptureEDelivery_ViewBinding(VisitorPhotoCaptureEDelivery target) {
        // Uses the window's decor view as the root, so lookups search the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorPhotoCaptureEDelivery_ViewBinding(final VisitorPhotoCaptureEDelivery target, View source) {
        this.target = target;
        target.toolBar = (Toolbar)Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // If the id is missing from the layout, findRequiredView throws an exception that names
        // the field and method, so the field is never left null.
        View view = Utils.findRequiredView(source, R.id.selectImage1, "field 'selectImage1' and method 'selectImage1'");
        target.selectImage1 = (ImageView)Utils.castView(view, R.id.selectImage1, "field 'selectImage1'", ImageView.class);
        this.view7f0a028a = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not launch
        // the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage1();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectImage2, "field 'selectImage2' and method 'selectImage2'");
        target.selectImage2 = (ImageView)Utils.castView(view, R.id.selectImage2, "field 'selectImage2'", ImageView.class);
        this.view7f0a028b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage2();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectImage3, "field 'selectImage3' and method 'selectImage3'");
        target.selectImage3 = (ImageView)Utils.castView(view, R.id.selectImage3, "field 'selectImage3'", ImageView.class);
        this.view7f0a028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage3();
            }
        });
        target.rootLayout = (RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.image1CL = (ConstraintLayout)Utils.findRequiredViewAsType(source, R.id.image1CL, "field 'image1CL'", ConstraintLayout.class);
        // buttonNext has no field and only its listener is bound; the clicked view is passed on so
        // buttonNextClick can hide the keyboard and anchor its toast.
        view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextClick'");
        this.view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonNextClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorPhotoCaptureEDelivery target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolBar = null;
            target.selectImage1 = null;
            target.selectImage2 = null;
            target.selectImage3 = null;
            target.rootLayout = null;
            target.image1CL = null;
            this.view7f0a028a.setOnClickListener(null);
            this.view7f0a028a = null;
            this.view7f0a028b.setOnClickListener(null);
            this.view7f0a028b = null;
            this.view7f0a028c.setOnClickListener(null);
            this.view7f0a028c = null;
            this.view7f0a00c5.setOnClickListener(null);
            this.view7f0a00c5 = null;
        }
    }
}
