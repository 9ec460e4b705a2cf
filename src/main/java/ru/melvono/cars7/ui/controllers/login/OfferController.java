/*
 * Shows either a document or a 3-D Secure card authorization page, chosen by the TYPE_VIEW
 * argument. With type 0, a WebView opens the document through the Google Drive online viewer. Any
 * other type hides the WebView and starts D3SView from the d3s library with the ACS URL,
 * transaction id and PaReq. When authorization completes, the listener keeps MD and PaRes and
 * triggers a back press. handleBack then reports the result, or a cancel, to a target controller
 * that implements ChangeListener. The injected presenter is started in onCreateView and stopped in
 * onDestroyView.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import eu.livotov.labs.android.d3s.D3SSViewAuthorizationListener;
import eu.livotov.labs.android.d3s.D3SView;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerOfferBinding;
import ru.melvono.cars7.di.components.DaggerOfferComponent;
import ru.melvono.cars7.di.components.OfferComponent;
import ru.melvono.cars7.di.modules.OfferModule;
import ru.melvono.cars7.mvp.presenters.OfferPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IOfferView;
import ru.melvono.cars7.ui.activities.MainActivity;

public class OfferController extends Controller implements IOfferView {
    @Inject
    OfferPresenter mPresenter;
    private OfferComponent mComponent;
    private int mTransactionId;
    private String mPaReq;
    /**
     * Stays true unless the D3SView listener reports completion, so leaving early is reported as a
     * cancel with null md and paRes.
     */
    private boolean isCancel = true;
    private String mUrl;
    private String mMd;
    private String mPaRes;
    private int mType;
    private Handler mHandler = new Handler();
    /**
     * Goes through the activity's back press, so handleBack runs and reports the result.
     */
    private Runnable mRunnable = () -> getActivity().onBackPressed();
    private D3SSViewAuthorizationListener mListener = new D3SSViewAuthorizationListener() {
        @Override
        public void onAuthorizationCompleted(String md, String paRes) {
            mMd = md;
            mPaRes = paRes;
            isCancel = false;
            mHandler.postDelayed(mRunnable, 200);
        }

        @Override
        public void onAuthorizationStarted(D3SView view) {

        }

        @Override
        public void onAuthorizationWebPageLoadingProgressChanged(int progress) {

        }

        @Override
        public void onAuthorizationWebPageLoadingError(int errorCode, String errorMessage,
                                                       String failingUrl) {

        }
    };

    public OfferController(Bundle args) {
        super(args);

        // With null args every field keeps its default, so mType is 0 and the document branch is
        // chosen.
        if (args != null) {
            // Prefers DOCUMENT_URL and falls back to ACS_URL when that key is absent; a missing
            // TYPE_VIEW reads as 0.
            mUrl = args.getString("DOCUMENT_URL", args.getString("ACS_URL"));
            mType = args.getInt("TYPE_VIEW");
            mTransactionId = args.getInt("TRANSACTION_ID");
            mPaReq = args.getString("PA_REQ");
        }
    }

    /**
     * Needs a non-null args bundle and a target that is both a Controller and a ChangeListener;
     * that target later receives the result through backChat.
     */
    public <T extends Controller & ChangeListener> OfferController(Bundle args, T controller) {
        super(args);
        setTargetController(controller);
        mType = args.getInt("TYPE_VIEW");
        mTransactionId = args.getInt("TRANSACTION_ID");
        mUrl = args.getString("ACS_URL");
        mPaReq = args.getString("PA_REQ");
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ControllerOfferBinding binding = ControllerOfferBinding.inflate(inflater, container, false);

        // Injection has to come first because mPresenter is null until then.
        initDagger();
        mPresenter.onStart();

        if (getActivity() != null) {
            binding.toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray));
            binding.toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        }

        if (mType == 0) {
            binding.webView.setWebViewClient(new Callback());
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.d3sView.setVisibility(View.GONE);
            // Uri.encode escapes the document URL so it travels as a single query-parameter value.
            String url = "https://drive.google.com/viewer?url=" + Uri.encode(mUrl);
            binding.webView.loadUrl(url);
            binding.toolbar.setTitle("Просмотр");
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.d3sView.setAuthorizationListener(mListener);
            binding.d3sView.authorize(mUrl, String.valueOf(mTransactionId), mPaReq);
            binding.toolbar.setTitle("Подтверждение");
        }

        return binding.getRoot();
    }

    @Override
    public boolean handleBack() {
        // Only the two-argument constructor sets a target; after the one-argument constructor this
        // is null and nothing is reported.
        ChangeListener listener = (ChangeListener) getTargetController();
        if (listener != null) {
            listener.backChat(isCancel, mMd, mPaRes);
        }
        return super.handleBack();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        mPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending delayed back press so it can't run after the controller is destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public void initDagger() {
        mComponent = DaggerOfferComponent.builder().offerModule(new OfferModule(this)).build();
        mComponent.inject(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Override
    public OfferComponent getComponent() {
        return mComponent;
    }

    @Override
    public void nextController() {
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    public interface ChangeListener {
        void backChat(boolean isCancel, String md, String paRes);

    }

    /**
     * Keeps page loading inside the WebView: returning false from shouldOverrideUrlLoading lets
     * the WebView load each navigation itself.
     */
    private static class Callback extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }

}
