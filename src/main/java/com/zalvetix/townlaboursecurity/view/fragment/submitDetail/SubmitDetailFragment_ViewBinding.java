/*
 * Connects a SubmitDetailFragment to its inflated layout. The constructor looks up each required
 * view under the source view, stores it in the matching fragment field, and wires the submit
 * button to the fragment's buttonSubmitClick. unbind reverses all of this and may run only once
 * after construction, because the target reference is what marks the bindings as still live.
 */
package com.zalvetix.townlaboursecurity.view.fragment.submitDetail;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubmitDetailFragment_ViewBinding implements Unbinder {
    private SubmitDetailFragment target;

    /**
     * Kept so unbind can detach the click listener from the submit button, since the fragment has
     * no field of its own for that button.
     */
    private View view7f0a00cb;

    public SubmitDetailFragment_ViewBinding(final SubmitDetailFragment target, View source) {
        this.target = target;

        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
        // Field and id names differ here and on the next line (editTextMobile3,
        // editTextPasscode3), so a renamed layout id must be matched in these lookups.
        target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.editTextMobile3, "field 'editTextMobile'", EditText.class);
        target.editTextPasscode = Utils.findRequiredViewAsType(source, R.id.editTextPasscode3, "field 'editTextPasscode'", EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner'", Spinner.class);
        target.editTextVehicleNum = Utils.findRequiredViewAsType(source, R.id.editTextVehicleNum, "field 'editTextVehicleNum'", EditText.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
        target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'buttonSubmitClick'");
        view7f0a00cb = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // starts one submission rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonSubmitClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitDetailFragment target = this.target;
        // Because target is cleared just below, a second unbind call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.editTextName = null;
        target.editTextMobile = null;
        target.editTextPasscode = null;
        target.spinner = null;
        target.editTextVehicleNum = null;
        target.circleImageView = null;
        target.circleImageView1 = null;
        target.circleImageView2 = null;

        // Removing the listener drops the anonymous class's hold on the fragment if the button
        // view outlives it.
        view7f0a00cb.setOnClickListener(null);
        view7f0a00cb = null;
    }
}
