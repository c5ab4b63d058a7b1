/*
 * Looks up the four views of one flat-detail row inside the row's root view and stores them in the
 * holder's fields, then sets those fields back to null on unbind. A binding is built once per
 * holder and can be unbound once.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class FlatDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private FlatDetailsAdapter.MyViewHolder target;

    /**
     * Each lookup throws if the id is missing from the row layout or the view found there has a
     * different type, and the quoted field name is put into that error message.
     */
    public FlatDetailsAdapter$MyViewHolder_ViewBinding(FlatDetailsAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
        target.textViewTower = Utils.findRequiredViewAsType(source, R.id.textViewTower, "field 'textViewTower'", TextView.class);
        target.textViewFlat = Utils.findRequiredViewAsType(source, R.id.textViewFlat, "field 'textViewFlat'", TextView.class);
        target.removeIV = Utils.findRequiredViewAsType(source, R.id.removeIV, "field 'removeIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        FlatDetailsAdapter.MyViewHolder target = this.target;
        // The first unbind sets target to null, so a second unbind on the same binding fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewCount = null;
        target.textViewTower = null;
        target.textViewFlat = null;
        target.removeIV = null;
    }
}
