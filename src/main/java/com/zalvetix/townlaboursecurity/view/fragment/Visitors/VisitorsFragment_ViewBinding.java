/*
 * Connects a VisitorsFragment to the views of its layout and sends clicks on six of those views to
 * the fragment's handler methods. The constructor looks up each view by id in the source view and
 * assigns it to the matching fragment field. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind must be called once, when the fragment's
 * view is finished with; it nulls the fragment's view fields and detaches every listener, and a
 * second call throws.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private VisitorsFragment target;

    /**
     * Views that were given click listeners, held so that unbind can clear those listeners.
     */
    private View circleImageViewClickView;
    private View circleImageView1ClickView;
    private View circleImageView2ClickView;
    private View textViewFlatClickView;
    private View textViewTowerClickView;
    private View buttonNextClickView;

    public VisitorsFragment_ViewBinding(VisitorsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the quoted field if the
        // layout lacks the id, and the AsType form also checks the view's class, so a layout
        // change shows up at bind time rather than as a null later.
        target.textViewNoFlatDetail = Utils.findRequiredViewAsType(source, R.id.textViewNoFlatDetail, "field 'textViewNoFlatDetail'", TextView.class);
        target.manualSearchView = Utils.findRequiredViewAsType(source, R.id.manualSearchView, "field 'manualSearchView'", LinearLayout.class);
        target.recyclerViewFlatDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlatDetails, "field 'recyclerViewFlatDetails'", RecyclerView.class);
        target.titleLL = Utils.findRequiredViewAsType(source, R.id.titleLL, "field 'titleLL'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancelSearch, "field 'cancelSearch'", ImageView.class);
        target.searchUserET = Utils.findRequiredViewAsType(source, R.id.searchUserET, "field 'searchUserET'", EditText.class);
        target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
        // Each clickable view is found once, cast into its field, and given the listener on that
        // same instance; the quoted description names both the field and the handler, so a missing
        // id reports both.
        view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'relativeLayoutImageClick'");
        target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        circleImageViewClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it
        // re-enables, so a double tap calls the handler once. The three image handlers take no
        // argument, while the flat, tower and next handlers below receive the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeLayoutImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.circleImageView1, "field 'circleImageView1' and method 'relativeLayoutImageClick1'");
        target.circleImageView1 = Utils.castView(view, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
        circleImageView1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeLayoutImageClick1();
            }
        });
        view = Utils.findRequiredView(source, R.id.circleImageView2, "field 'circleImageView2' and method 'relativeLayoutImageClick2'");
        target.circleImageView2 = Utils.castView(view, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
        circleImageView2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeLayoutImageClick2();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.autoCompleteSearchUser = Utils.findRequiredViewAsType(source, R.id.autoCompleteSearchUser, "field 'autoCompleteSearchUser'", AppCompatAutoCompleteTextView.class);
        target.recycleviewVisitorUser = Utils.findRequiredViewAsType(source, R.id.recycleviewVisitorUser, "field 'recycleviewVisitorUser'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.textViewFlat, "field 'textViewFlat' and method 'relativeLayoutFlatClick'");
        target.textViewFlat = Utils.castView(view, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
        textViewFlatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relativeLayoutFlatClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewTower, "field 'textViewTower' and method 'textViewTowerClick'");
        target.textViewTower = Utils.castView(view, R.id.textViewTower, "field 'textViewTower'", TextView.class);
        textViewTowerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewTowerClick(p0);
            }
        });
        // Only a click handler is bound for buttonNext; the fragment gets no field for it, so this
        // binding reaches it only through buttonNextClickView.
        view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNextClick'");
        buttonNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonNextClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then cleared before teardown, so the check below
        // rejects any second call.
        VisitorsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout that is no longer
        // shown.
        target.textViewNoFlatDetail = null;
        target.manualSearchView = null;
        target.recyclerViewFlatDetails = null;
        target.titleLL = null;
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

        // Each listener reaches the fragment through the captured target, so clearing it breaks
        // that link. The six ClickView fields are non-null here because the constructor either
        // sets them all or throws.
        circleImageViewClickView.setOnClickListener(null);
        circleImageViewClickView = null;
        circleImageView1ClickView.setOnClickListener(null);
        circleImageView1ClickView = null;
        circleImageView2ClickView.setOnClickListener(null);
        circleImageView2ClickView = null;
        textViewFlatClickView.setOnClickListener(null);
        textViewFlatClickView = null;
        textViewTowerClickView.setOnClickListener(null);
        textViewTowerClickView = null;
        buttonNextClickView.setOnClickListener(null);
        buttonNextClickView = null;
    }
}
