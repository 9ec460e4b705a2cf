/*
 * Wires the certification row's cost and date TextViews into the holder's fields and clears them
 * again on unbind. A missing view, or one of another type, makes the lookup fail with the quoted
 * field name in the error. The binding can be cleared only once: a second unbind finds target null
 * and throws IllegalStateException.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class CertificationAdapter$CertificationViewHolder_ViewBinding implements Unbinder {
    private CertificationAdapter.CertificationViewHolder target;

    public CertificationAdapter$CertificationViewHolder_ViewBinding(CertificationAdapter.CertificationViewHolder target, View source) {
        this.target = target;

        target.mTxtCost = Utils.findRequiredViewAsType(source, R.id.text_cost, "field 'mTxtCost'", TextView.class);
        target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTxtDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CertificationAdapter.CertificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtCost = null;
        target.mTxtDate = null;
    }
}
