/*
 * Shows a screen with three legal-document links and a back arrow. onCreateView binds the views
 * with ButterKnife and also sets the viewer prefix. Each link click builds a Bundle with a title
 * and the prefix followed by a PDF address. It then pushes an InfoController that slides in and
 * out horizontally, and the toolbar's back arrow pops this controller off the Conductor router.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class LegalInfoController extends Controller {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.agreement_text)
    TextView mAgreementText;
    @BindView(R.id.political_text)
    TextView mPoliticalText;
    @BindView(R.id.contract_text)
    TextView mContractText;

    // PDF documents are opened through the Google Docs viewer
    private String mDocGoogle;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.controller_legal_info, container, false);
        ButterKnife.bind(this, view);

        // The navigation icon needs a Context, so the toolbar gets its back arrow and listener
        // only while an activity is attached.
        if (getActivity() != null) {
            mToolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            mToolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }

        // Assigned here rather than at declaration, so the prefix holds a value only once the view
        // exists; the click handlers that read it are bound to views created in this same call.
        mDocGoogle = "https://docs.google.com/gview?url=";

        return view;
    }

    /**
     * On API 28 and up, moves the toolbar 32 dp down, converted to pixels by screen density: at
     * density 3.0 the top margin becomes 96 px. The cast requires the toolbar to sit directly in a
     * ConstraintLayout.
     */
    private void setFulMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mToolbar.getLayoutParams();
            lp.topMargin = (int) (32.0f * ViewHelper.getDensity(getActivity()));
            // Setting the params back makes the view request a new layout with the changed margin.
            mToolbar.setLayoutParams(lp);
        }
    }

    /**
     * getActivity() is dereferenced without a check here, so the title lookup needs the controller
     * to be attached to an activity.
     */
    @OnClick(R.id.agreement_text)
    void onClickAgreement() {
        final Bundle bundle = new Bundle();
        bundle.putString("TITLE_CONTROLLER", getActivity().getString(R.string.title_controller_info));
        // The PDF address is appended as is to the viewer prefix, so it becomes the viewer's url
        // parameter.
        bundle.putString("URL", mDocGoogle + "http://legal-docs.example/political.pdf");
        // Using the same horizontal handler for push and pop makes the viewer slide in and slide
        // back out the same way.
        getRouter().pushController(RouterTransaction.with(new InfoController(bundle))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Same flow as onClickAgreement, with a different PDF address.
     */
    @OnClick(R.id.political_text)
    void onClickPolitical() {
        final Bundle bundle = new Bundle();
        bundle.putString("TITLE_CONTROLLER", getActivity().getString(R.string.title_controller_info));
        bundle.putString("URL", mDocGoogle + "http://legal-docs.example/confidentiality.pdf");
        getRouter().pushController(RouterTransaction.with(new InfoController(bundle))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Same flow again, for the contract PDF.
     */
    @OnClick(R.id.contract_text)
    void onClickContract() {
        final Bundle bundle = new Bundle();
        bundle.putString("TITLE_CONTROLLER", getActivity().getString(R.string.title_controller_info));
        bundle.putString("URL", mDocGoogle + "http://legal-docs.example/contract.pdf");
        getRouter().pushController(RouterTransaction.with(new InfoController(bundle))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }
}
