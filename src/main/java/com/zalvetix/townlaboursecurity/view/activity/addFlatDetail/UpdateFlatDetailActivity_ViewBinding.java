/*
 * Connects UpdateFlatDetailActivity's annotated fields and click handlers to the views of a
 * layout, and undoes that wiring in unbind. The constructor looks up each id under the given root
 * and casts the view to the field's type. For the four clickable views it installs a debouncing
 * listener that forwards to the activity method named in its lookup message. Those four views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

/**
 * Holds the activity as target until unbind clears it, after which a second unbind throws.
 */
public class UpdateFlatDetailActivity_ViewBinding implements Unbinder {
    private UpdateFlatDetailActivity target;

    /**
     * Each of the four clickable-view fields pairs with one click handler. They are kept only so
     * unbind can detach their listeners.
     */
    private View view7f0a02d6;

    private View view7f0a00c0;

    private View view7f0a00cc;

    private View view7f0a02e9;

    public UpdateFlatDetailActivity_ViewBinding(UpdateFlatDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateFlatDetailActivity_ViewBinding(final UpdateFlatDetailActivity target, View source) {
        this.target = target;

        View view;
        // These are required lookups. A missing id or a wrong view type fails here, and the quoted
        // text names the field in the error.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
        target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
        target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        // The description names both the field and the method, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
        target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
        view7f0a02d6 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // opening two popups or adding a row twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeLayoutFlatClick(p0);
            }
        });
        // The Update click ignores the view and calls updataFlat with no arguments.
        view = Utils.findRequiredView(source, R.id.buttonUpdate, "field 'buttonUpdate' and method 'updataFlat'");
        target.buttonUpdate = Utils.castView(view, R.id.buttonUpdate, "field 'buttonUpdate'", Button.class);
        view7f0a00cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updataFlat();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'buttonAdd' and method 'onClickAdd'");
        target.buttonAdd = Utils.castView(view, R.id.buttonAdd, "field 'buttonAdd'", Button.class);
        view7f0a00c0 = view;
        // The Add click forwards to onClickAdd, which validates and appends a pair.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
        target.addFlatDetailsTV = Utils.findRequiredViewAsType(source, R.id.addFlatDetailsTV, "field 'addFlatDetailsTV'", TextView.class);
        target.towerTxtTVBT = Utils.findRequiredViewAsType(source, R.id.towerTxtTVBT, "field 'towerTxtTVBT'", TextView.class);
        target.flatTxtTVBT = Utils.findRequiredViewAsType(source, R.id.flatTxtTVBT, "field 'flatTxtTVBT'", TextView.class);
        target.towerTxtTV = Utils.findRequiredViewAsType(source, R.id.towerTxtTV, "field 'towerTxtTV'", TextView.class);
        target.flatTxtTV = Utils.findRequiredViewAsType(source, R.id.flatTxtTV, "field 'flatTxtTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
        target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
        view7f0a02e9 = view;
        // The tower click passes the tapped view so the popup can anchor below it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewTowerClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target before doing anything else, so a repeated unbind hits the check above and
        // throws.
        UpdateFlatDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer holds these views.
        target.rootLayout = null;
        target.toolBar = null;
        target.textViewNoFlatDetail = null;
        target.recyclerViewFlatDetails = null;
        target.titleLL = null;
        target.viewLine = null;
        target.textViewFlat = null;
        target.buttonUpdate = null;
        target.buttonAdd = null;
        target.addFlatDetailsTV = null;
        target.towerTxtTVBT = null;
        target.flatTxtTVBT = null;
        target.towerTxtTV = null;
        target.flatTxtTV = null;
        target.textViewTower = null;

        // Removes the listeners, which also drops their references to the activity, then releases
        // the stored views.
        view7f0a02d6.setOnClickListener(null);
        view7f0a02d6 = null;
        view7f0a00cc.setOnClickListener(null);
        view7f0a00cc = null;
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
        view7f0a02e9.setOnClickListener(null);
        view7f0a02e9 = null;
    }
}
