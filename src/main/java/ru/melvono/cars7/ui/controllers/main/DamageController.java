/*
 * Intro screen for the damage photo flow, built from a Bundle that carries LEASE_ID. Its Next
 * button pushes DamageCameraController with a bundle holding only that id, so the camera screen
 * runs in upload mode, and the close icon replaces the whole back stack with MainController.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerDamageBinding;

public class DamageController extends Controller {
    private ControllerDamageBinding mBinding;
    private final String mLeaseId;

    /**
     * args must not be null, since the id is read without a check; Conductor also uses this
     * constructor when it restores the controller.
     */
    public DamageController(Bundle args) {
        super(args);
        mLeaseId = args.getString("LEASE_ID");
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerDamageBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_close_gray));
            mBinding.toolbar.setNavigationOnClickListener(view -> getRouter().setRoot(RouterTransaction.with(new MainController())
                    .pushChangeHandler(new VerticalChangeHandler())));
        }
        // Clearing the transformation method shows the button label as written instead of in the
        // theme's all-caps form.
        mBinding.btnNext.setTransformationMethod(null);
        mBinding.btnNext.setOnClickListener(view -> onClickNext());
        return mBinding.getRoot();
    }

    private void onClickNext() {
        // No TYPE key is set, so DamageCameraController reads type 0 and uploads the photos
        // itself; push and pop both use horizontal slides.
        Bundle b = new Bundle();
        b.putString("LEASE_ID", mLeaseId);
        getRouter().pushController(RouterTransaction.with(new DamageCameraController(b))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }
}
