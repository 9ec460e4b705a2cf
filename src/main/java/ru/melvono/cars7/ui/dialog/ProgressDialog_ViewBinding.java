/*
 * Copies the four views of ProgressDialog's layout into its fields, and clears them again on
 * unbind. The constructor finds each view by id in the source view and fails if one is missing or
 * of another type. unbind nulls the same four fields.
 */
package ru.melvono.cars7.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class ProgressDialog_ViewBinding implements Unbinder {
    private ProgressDialog target;

    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
        this.target = target;

        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", RelativeLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
        target.mArrowProgress = Utils.findRequiredViewAsType(source, R.id.arrow_progress, "field 'mArrowProgress'", ImageView.class);
        target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mTextProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgressDialog target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootContainer = null;
        target.mProgress = null;
        target.mArrowProgress = null;
        target.mTextProgress = null;
    }
}
