/*
 * Connects the badge activity's fields to the views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * up each id in the given view and casts it to the field's type, failing with the quoted field
 * name if the view is missing or of another type. unbind clears every field so the activity no
 * longer holds those views.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorBadge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VisitorBadgeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a second unbind.
     */
    private VisitorBadgeActivity target;

    public VisitorBadgeActivity_ViewBinding(VisitorBadgeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitorBadgeActivity_ViewBinding(VisitorBadgeActivity target, View source) {
        this.target = target;

        target.visitorImage = Utils.findRequiredViewAsType(source, R.id.visitorImage, "field 'visitorImage'", ImageView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.badgeLayout, "field 'badgeLayout'", RelativeLayout.class);
        target.visitorNameTV = Utils.findRequiredViewAsType(source, R.id.visitorNameTV, "field 'visitorNameTV'", TextView.class);
        target.visitorVisitingTV = Utils.findRequiredViewAsType(source, R.id.visitorVisitingTV, "field 'visitorVisitingTV'", TextView.class);
        target.visitorPurposeTV = Utils.findRequiredViewAsType(source, R.id.visitorPurposeTV, "field 'visitorPurposeTV'", TextView.class);
        target.eventTV = Utils.findRequiredViewAsType(source, R.id.eventTV, "field 'eventTV'", TextView.class);
        target.goBackBTN = Utils.findRequiredViewAsType(source, R.id.goBackBTN, "field 'goBackBTN'", Button.class);
        target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", Button.class);
    }

    @Override
    public void unbind() {
        VisitorBadgeActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself stops referring to the activity.
        this.target = null;

        target.visitorImage = null;
        target.logo = null;
        target.badgeLayout = null;
        target.visitorNameTV = null;
        target.visitorVisitingTV = null;
        target.visitorPurposeTV = null;
        target.eventTV = null;
        target.goBackBTN = null;
        target.print = null;
    }
}
