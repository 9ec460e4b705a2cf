/*
 * Displays the insurance layout. It binds the toolbar with ButterKnife, makes the back arrow pop
 * this controller, and releases the binding when the view is destroyed.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;

import ru.melvono.cars7.R;

public class InsuranceController extends Controller {

    /**
     * Holds the binding so that onDestroyView can drop the view references.
     */
    private Unbinder mBind;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    public InsuranceController() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_insurance, container, false);
        mBind = ButterKnife.bind(this, view);

        if (getActivity() != null) {
            mToolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            mToolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }

        return view;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Unbinding clears mToolbar, because the controller instance can outlive its view and
        // would otherwise keep that view in memory.
        mBind.unbind();
    }
}
