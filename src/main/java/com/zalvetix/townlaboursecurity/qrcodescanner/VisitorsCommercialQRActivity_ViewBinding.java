/*
 * Binds the views of VisitorsCommercialQRActivity's layout into that activity's fields, wires four
 * click handlers to its methods, and undoes both in unbind. The one-argument constructor searches
 * the activity window's decor view, while the two-argument one searches any root view passed in.
 * Every lookup is required, so binding fails at once if the layout lacks an id. Views that get a
 * listener are also kept in this object so unbind can detach their listeners. Unbind may run only
 * once per binding.
 */
package com.zalvetix.townlaboursecurity.qrcodescanner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorsCommercialQRActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private VisitorsCommercialQRActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can clear those listeners; the first
     * two also back the textViewFlat and textViewTower fields.
     */
    private View view7f0a02d6;
    private View view7f0a02e9;
    private View view7f0a00c5;
    private View view7f0a0259;

    public VisitorsCommercialQRActivity_ViewBinding(VisitorsCommercialQRActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's content is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorsCommercialQRActivity_ViewBinding(final VisitorsCommercialQRActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field if the
        // id is absent or the view is not of the given class, so a layout that drops or retypes
        // one of these ids fails here rather than later through a null field.
        target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
        target.manualSearchView = Utils.findRequiredViewAsType(source, R.id.manualSearchView, "field 'manualSearchView'", LinearLayout.class);
        target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
        target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
        target.textViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.textViewFlatDetails, "field 'textViewFlatDetails'", TextView.class);
        // viewLine is bound as a plain View, so no cast is checked.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
        target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
        target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
        target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.autoCompleteSearchUser = Utils.findRequiredViewAsType(source, R.id.autoCompleteSearchUser, "field 'autoCompleteSearchUser'", AppCompatAutoCompleteTextView.class);
        target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
        // textViewFlat is both a field and a click target, so it is looked up once, cast for the
        // field, and the same instance is stored for unbind.
        view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
        target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
        view7f0a02d6 = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been processed, so a fast double tap calls relativeLayoutFlatClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutFlatClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
        target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
        view7f0a02e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textViewTowerClick(v);
            }
        });
        target.beenhereTV = Utils.findRequiredViewAsType(source, R.id.beenhereTV, "field 'beenhereTV'", TextView.class);
        target.towerTXT = Utils.findRequiredViewAsType(source, R.id.towerTXT, "field 'towerTXT'", TextView.class);
        target.flatTower = Utils.findRequiredViewAsType(source, R.id.flatTower, "field 'flatTower'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // This view and buttonNext are click targets only, with no activity field, which is why
        // their descriptions name just the method.
        view = Utils.findRequiredView(source, R.id.relativeLayoutTowerMultiple, "method 'relativeLayoutTowerMultiple'");
        view7f0a0259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutTowerMultiple(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextClick'");
        view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonNextClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorsCommercialQRActivity target = this.target;
        // Guards against unbinding twice; the second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that any later unbind call hits the guard above.
        this.target = null;

        // Nulling every bound field drops the activity's references to the old view tree.
        target.textViewNoFlatDetail = null;
        target.manualSearchView = null;
        target.recyclerViewFlatDetails = null;
        target.titleLL = null;
        target.textViewFlatDetails = null;
        target.viewLine = null;
        target.cancelSearch = null;
        target.searchUserET = null;
        target.resultsTV = null;
        target.circleImageView = null;
        target.circleImageView1 = null;
        target.circleImageView2 = null;
        target.rootLayout = null;
        target.autoCompleteSearchUser = null;
        target.recycleviewVisitorUser = null;
        target.textViewFlat = null;
        target.textViewTower = null;
        target.beenhereTV = null;
        target.towerTXT = null;
        target.flatTower = null;
        target.toolBar = null;

        // Each listener is an anonymous class that captures target, so removing it stops these
        // views from keeping the activity reachable.
        view7f0a02d6.setOnClickListener(null);
        view7f0a02d6 = null;
        view7f0a02e9.setOnClickListener(null);
        view7f0a02e9 = null;
        view7f0a0259.setOnClickListener(null);
        view7f0a0259 = null;
        view7f0a00c5.setOnClickListener(null);
        view7f0a00c5 = null;
    }
}
