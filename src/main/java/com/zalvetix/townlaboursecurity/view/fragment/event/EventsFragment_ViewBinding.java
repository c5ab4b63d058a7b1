/*
 * Butter Knife binding class for EventsFragment: the constructor looks up the four annotated views
 * by ID and assigns them to the activity's fields, and unbind clears them again. The two-argument
 * constructor does the work, and the one-argument form supplies the window's decor view as the
 * search root. unbind may be called only once.
 */
package com.zalvetix.townlaboursecurity.view.fragment.event;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class EventsFragment_ViewBinding implements Unbinder {
    private EventsFragment target;

    public EventsFragment_ViewBinding(EventsFragment target) {
        // The decor view is the top of the activity's view tree, so it holds every view inflated
        // by setContentView(R.layout.fragment_event).
        this(target, target.getWindow().getDecorView());
    }

    public EventsFragment_ViewBinding(EventsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
        // quoted field name appears in that error message.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textViewNoDataFound = Utils.findRequiredViewAsType(source, R.id.textViewNoDataFound, "field 'textViewNoDataFound'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        EventsFragment target = this.target;
        // Clearing target first makes a second unbind call fail here instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.recyclerView = null;
        target.textViewNoDataFound = null;
        target.toolBar = null;
    }
}
