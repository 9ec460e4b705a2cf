/*
 * Shows a claim document with its amount and lets the user pay it or close it. The constructor
 * reads the amount, id, document URL and a dialog flag from the arguments. onCreateView then
 * builds the Dagger component, starts the presenter and wires the toolbar, price text and pay
 * button, and onAttach loads the document into a WebView through the Google Docs viewer. Paying
 * shows progress and calls the presenter, and success and failure stop progress and fill the
 * centred dialog view, which dismissDialog hides. The share menu sends the raw URL as text.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.conductor.Controller;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerClaimBinding;
import ru.melvono.cars7.di.components.ClaimComponent;
import ru.melvono.cars7.di.components.DaggerClaimComponent;
import ru.melvono.cars7.di.modules.ClaimModule;
import ru.melvono.cars7.mvp.presenters.ClaimPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public
class ClaimController extends Controller {

    /**
     * Kept across view recreation so that onCreateView can destroy the previous WebView before
     * inflating a new binding.
     */
    private ControllerClaimBinding mBinding;
    @Inject
    ClaimPresenter mPresenter;

    private ClaimComponent mComponent;

    private double mAmount = 0.0d;
    private int mCompensationID = 0;
    private String mUrl = "";
    /**
     * True only when there are no arguments. With arguments but no "IS_SHOW_DIALOG" key,
     * getBoolean yields false and no confirmation is shown.
     */
    private boolean mIsShowDialog = true;

    private Menu menu;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the controller.
     * It is used only to delay hiding the dialog view.
     */
    private final Handler mHandler = new Handler();

    public
    ClaimController(@Nullable Bundle args) {
        super(args);

        if (args != null) {
            mAmount = args.getDouble("AMOUNT");
            // The compensation id is read from the "LEASE_ID" argument key.
            mCompensationID = args.getInt("LEASE_ID");
            mUrl = args.getString("URL");
            mIsShowDialog = args.getBoolean("IS_SHOW_DIALOG");
        }
    }

    @Override
    protected
    View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Releases the previous WebView before the binding that holds it is replaced.
        if (mBinding != null) {
            mBinding.pdfView.destroy();
        }
        mBinding = ControllerClaimBinding.inflate(inflater, container, false);

        // initDagger must come before onStart, because mPresenter is null until it is injected.
        initDagger();
        mPresenter.onStart();

        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mBinding.toolbar);
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(),
                                                                         R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(view -> {
                // With the flag set, leaving needs confirmation. Setting cancelable to false
                // forces a button choice: "Отмена" stays on the screen, and "Закрыть" marks the
                // compensation read through the presenter before popping.
                if (mIsShowDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Нажимая кнопку \"Закрыть\", Вы подтверждаете, " +
                                               "что получили претензию и ознакомились с её содержанием.");
                    builder.setTitle("Подтверждение");
                    builder.setCancelable(false);
                    builder.setNegativeButton("Отмена", (dialog, which) -> {
                        dialog.cancel();
                    });
                    builder.setPositiveButton("Закрыть", (dialog, which) -> {
                        mPresenter.readCompensation(mCompensationID);
                        dialog.cancel();
                        getRouter().popCurrentController();
                    });
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } else {
                    getRouter().popCurrentController();
                }
            });
        }

        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true);

        // The same price styling as the cancel screen: the formatted digits are in semibold and
        // one trailing character is in the asset font.
        String str = TextHelper.getStringFormat(mAmount, 2, true);
        Spannable spannable = new SpannableString(str + "е");
        spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans_semibold), false), 0,
                          str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("",
                                                 Typeface
                                                         .createFromAsset(getActivity().getAssets(),
                                                                          "RUBSN.otf"), false),
                          str.length(), str.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.txtPrice.setText(spannable);

        // JavaScript is enabled for the viewer page, and overview mode fits the page to the view
        // width.
        mBinding.pdfView.getSettings().setJavaScriptEnabled(true);
        mBinding.pdfView.getSettings().setLoadWithOverviewMode(true);

        mBinding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is shown before the request, and success or failure stops it.
                startProgress();
                mPresenter.payCompensation(mCompensationID);
            }
        });

        return mBinding.getRoot();
    }

    @Override
    protected
    void onAttach(@NonNull View view) {
        super.onAttach(view);

        // The document reloads on every attach. The URL is percent-encoded so that it survives as
        // a single query parameter.
        mBinding.pdfView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(mUrl));
    }

    @Override
    protected
    void onDestroy() {
        // Earlier views' WebViews are destroyed in onCreateView; this destroys the last one.
        mBinding.pdfView.destroy();
        super.onDestroy();
    }

    @Override
    public
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public
    boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Shares the raw document URL as plain text, with its subject taken from share_title. The
        // method returns true for every item, so each selection counts as handled.
        if (id == R.id.action_share_file) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = mUrl;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
                    .getString(R.string.share_title));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Претензия"));
        }

        return true;
    }

    public
    void initDagger() {
        // Each call builds a fresh component and replaces mComponent.
        mComponent = DaggerClaimComponent.builder().claimModule(new ClaimModule(this)).build();
        mComponent.inject(this);
    }

    public
    ClaimComponent getComponent() {
        return mComponent;
    }

    public
    void success() {
        // Progress stops even when there is no activity and no dialog is shown. The dialog's
        // button hides it and leaves the screen.
        stopProgress();
        if (getActivity() != null) {
            ViewHelper
                    .createCenterDialog(mBinding.dialog, "Задолженность\nоплачена", null, "Спасибо, Ваша задолженность успешно оплачена",
                                        null, R.drawable.ic_dialog_wallet, getActivity()
                                                .getString(R.string.btn_plain), view -> {
                                            dismissDialog();
                                            getRouter().popCurrentController();
                                        }, null, null, false);
        }
    }

    private
    void dismissDialog() {
        // Does nothing if the dialog is not showing. Otherwise hide() runs at once, and the view
        // becomes INVISIBLE 150 ms later through mHandler.
        if (mBinding.dialog.isShow()) {
            mBinding.dialog.hide();
            mHandler.postDelayed(() -> mBinding.dialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    public
    void failure() {
        // Unlike success, the button only hides the dialog, so the user stays on the claim and can
        // pay again.
        stopProgress();
        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                                          "Задолженность\nне оплачена", null, "Упс, что-то пошло не так", null,
                                          R.drawable.ic_dialog_wallet,
                                          getActivity().getString(R.string.btn_plain),
                                          view -> dismissDialog(), null, null,
                                          true);
        }
    }

    public
    void startProgress() {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    }

    public
    void stopProgress() {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
    }

    @Nullable
    public
    IMainActivityView getMainView() {
        // Returns null when the host is not MainActivity, so the progress helpers do nothing then.
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }

        return null;
    }
}
