/*
 * Butter Knife binding class for GuestFragment: the constructor finds the four annotated views by
 * ID and assigns them to the activity's fields, and unbind sets them back to null. The
 * one-argument constructor searches from the window's decor view by delegating to the two-argument
 * form. unbind may be called only once.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class GuestFragment_ViewBinding implements Unbinder {
    private GuestFragment target;

    public GuestFragment_ViewBinding(GuestFragment target) {
        // The decor view contains everything inflated by setContentView(R.layout.fragment_guest),
        // so every bound ID is searched from there.
        this(target, target.getWindow().getDecorView());
    }

    public GuestFragment_ViewBinding(GuestFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view is not of the stated class, and the
        // message names the field.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.textViewNoDataFound = Utils.findRequiredViewAsType(source, R.id.textViewNoDataFound, "field 'textViewNoDataFound'", TextView.class);
        target.recyclerViewGuest = Utils.findRequiredViewAsType(source, R.id.recyclerViewGuest, "field 'recyclerViewGuest'", RecyclerView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        GuestFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws here instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.textViewNoDataFound = null;
        target.recyclerViewGuest = null;
        target.toolBar = null;
    }
}
