/*
 * Connects the activity's view fields and click handlers to the inflated layout and disconnects
 * them again. The constructor looks up each id in the source view, stores the result in the
 * target's fields and attaches debounced click listeners that call the activity's handler methods.
 * unbind clears those fields and listeners and can run only once per binding.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class AddFlatDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private AddFlatDetailActivity target;

    /**
     * The clicked views are held here so that unbind can detach their listeners.
     */
    private View textViewFlatView;
    private View textViewTowerView;
    private View buttonAddView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public AddFlatDetailActivity_ViewBinding(AddFlatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFlatDetailActivity_ViewBinding(final AddFlatDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is missing or has
        // another type.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
        target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
        target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        // One lookup serves both the textViewFlat field and its click handler; castView then
        // checks the type.
        view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
        target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
        textViewFlatView = view;
        // A debouncing listener ignores a second click that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.relativeLayoutFlatClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
        target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
        textViewTowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.textViewTowerClick(clicked);
            }
        });
        target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
        target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
        target.addFlatDetailsTV = Utils.findRequiredViewAsType(source, R.id.addFlatDetailsTV, "field 'addFlatDetailsTV'", TextView.class);
        target.towerTxtTVBT = Utils.findRequiredViewAsType(source, R.id.towerTxtTVBT, "field 'towerTxtTVBT'", TextView.class);
        target.flatTxtTVBT = Utils.findRequiredViewAsType(source, R.id.flatTxtTVBT, "field 'flatTxtTVBT'", TextView.class);
        // The add button has no field, only a click handler, so the view is kept for unbind alone.
        view = Utils.findRequiredView(source, R.id.buttonAdd, "method 'onClickAdd'");
        buttonAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAdd();
            }
        });
    }

    @Override
    public void unbind() {
        AddFlatDetailActivity target = this.target;
        // A second call throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.toolBar = null;
        target.textViewNoFlatDetail = null;
        target.recyclerViewFlatDetails = null;
        target.titleLL = null;
        target.viewLine = null;
        target.textViewFlat = null;
        target.textViewTower = null;
        target.towerTxtTV = null;
        target.flatTxtTV = null;
        target.addFlatDetailsTV = null;
        target.towerTxtTVBT = null;
        target.flatTxtTVBT = null;

        // Listeners are removed so the views no longer call into the activity.
        textViewFlatView.setOnClickListener(null);
        textViewFlatView = null;
        textViewTowerView.setOnClickListener(null);
        textViewTowerView = null;
        buttonAddView.setOnClickListener(null);
        buttonAddView = null;
    }
}
