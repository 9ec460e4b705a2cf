/*
 * Hosts a card-binding payment form in a WebView and reports the outcome back to the controller
 * that opened it. On view creation it injects the presenter, starts it and asks it for the form
 * URL. loadUrl then sets up the WebView and keeps the order id. The WebView client watches
 * navigations to the expected host. A last path segment containing "cardBind" ends the flow:
 * either the presenter updates the binding for the stored order, or the screen finishes with a
 * failed result. nextController closes the screen according to mType, and handleBack passes
 * isCancel, the card message and the result to the target listener.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.databinding.ControllerCardBinding;
import ru.melvono.cars7.di.components.CardComponent;
import ru.melvono.cars7.di.components.DaggerCardComponent;
import ru.melvono.cars7.di.modules.CardModule;
import ru.melvono.cars7.mvp.presenters.CardPresenter;
import ru.melvono.cars7.mvp.views.ICardView;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;

public class CardController extends Controller implements ICardView {

    private ControllerCardBinding mBinding;
    private CardComponent mComponent;
    @Inject
    CardPresenter mPresenter;
    /**
     * mOrderId is set by loadUrl and read when a successful binding redirect is intercepted.
     * mMessageCard stays null until createCard builds it, and handleBack passes that null when no
     * card was added.
     */
    private String mOrderId, mMessageCard;
    /**
     * Turns true after the first view creation, so the delayed progress indicator is posted only
     * then and not when the view is rebuilt.
     */
    private boolean isExistsView = false;
    /**
     * 0, also the default when the bundle lacks TYPE_CONTROLLER, makes nextController leave
     * through the activity back press so handleBack reports to the target. Any other value pops
     * this controller directly.
     */
    private int mType;
    /**
     * 1 for a successful binding and 0 otherwise, set only in nextController when mType is 0.
     */
    private int mResult;

    public CardController(Bundle args) {
        super(args);
        if (args != null) {
            mType = args.getInt("TYPE_CONTROLLER", 0);
        }
    }

    /**
     * The target controller implements this to receive the result. isCancel stays true unless
     * nextController ran with type 0.
     */
    public interface ChangeListener {
        void backChat(boolean isCancel, String message, int result);
    }

    /**
     * The intersection bound makes the cast of getTargetController to ChangeListener in handleBack
     * hold for controllers built here. The Bundle constructor sets no target, so handleBack then
     * reports to nobody.
     */
    public <T extends Controller & CardController.ChangeListener> CardController(T target, int pType) {
        mType = pType;
        setTargetController(target);
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerCardBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(view -> {
                // Marks a user-initiated back so handleBack reports a cancel.
                isCancel = true;
                getActivity().onBackPressed();
            });
        }
        // Injection must come before the presenter calls that follow, since they go through
        // mPresenter.
        initDagger();
        mPresenter.onStart();
        if (!isExistsView) {
            // Shows the progress indicator after 300 ms. onPageFinished dismisses it.
            mHandler.postDelayed(mRunnable, 300);
        }
        mPresenter.getFormUrl();
        isExistsView = true;

        return mBinding.getRoot();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // The WebView is emptied and destroyed along with the view, so nothing may load into this
        // binding afterwards.
        mBinding.webView.removeAllViews();
        mBinding.webView.destroy();
        mPresenter.onStop();
    }

    private Handler mHandler = new Handler();
    private Runnable mRunnable = () -> {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    };
    /**
     * Starts true so any back exit counts as a cancel. Only nextController with type 0 clears it
     * before going back.
     */
    private boolean isCancel = true;

    private WebViewClient mWebClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Intercept the card binding result redirect from the payment form
            Uri uri = Uri.parse(url);
            // Returning false for any other host lets the WebView load the page itself.
            if (!uri.getHost().equals("rental.example")) {
                return false;
            }
            // Only navigations whose last path segment mentions cardBind are treated as the
            // binding result. Returning true below keeps the WebView from loading that redirect.
            if (uri.getLastPathSegment() == null || !uri.getLastPathSegment().contains("cardBind")) {
                return false;
            }
            // For example, a segment "cardBindSuccess" leads to updateCardBinding(mOrderId), and
            // "cardBindFail" leads to nextController(false).
            if (uri.getLastPathSegment().contains("Success")) {
                mPresenter.updateCardBinding(mOrderId);
            } else {
                nextController(false);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getMainView() != null) {
                getMainView().dismissProgress();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on any certificate error rather than proceeding.
            handler.cancel();
        }
    };

    @Override
    public void showError(Throwable e) {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        // The checks run in order: a network error and an API error each get their own text, and
        // anything else gets the generic retry message.
        if (e instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (e instanceof ApiError) {
            showMessage("Сервер не отвечает");
        } else {
            showMessage("Произошла ошибка! Попробуйте снова");
        }
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            // Requires the hosting activity to be a MainActivity, because its coordinator layout
            // anchors the Snackbar.
            Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(),
                    message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void initDagger() {
        mComponent = DaggerCardComponent.builder()
                .cardModule(new CardModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Returns null when detached or hosted by another activity, so every caller checks it
        // before showing or dismissing progress.
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Override
    public CardComponent getComponent() {
        return mComponent;
    }

    @Override
    public void loadUrl(String formUrl, String pOrderId) {
        mOrderId = pOrderId;
        // JavaScript and DOM storage are enabled and the client is attached before loading, so the
        // form can run and the first navigation is already intercepted.
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.setWebViewClient(mWebClient);
        mBinding.webView.getSettings().
                setDomStorageEnabled(true);
        mBinding.webView.loadUrl(formUrl);
    }

    @Override
    public void nextController(Boolean pResult) {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
        // For type 0, isCancel and mResult are set before the back press because handleBack reads
        // them when the press reaches it. For example, pResult true gives the listener (false,
        // mMessageCard, 1).
        if (mType == 0) {
            isCancel = false;
            mResult = pResult ? 1 : 0;
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            // Other types pop this controller without going through the activity back press.
            getRouter().popCurrentController();
        }
    }

    @Override
    public void createCard(String pPan, int pType) {
        mMessageCard = "Для оплаты аренды, успешно добавлена карта: ";
        // Type 0 maps to Visa, 2 to Mir and any other value to MasterCard. For example, type 0
        // with pan "1234" appends "Visa ****1234" to the prefix.
        if (pType == 0) {
            mMessageCard += "Visa ";
        } else if (pType == 2) {
            mMessageCard += "Мир";
        } else {
            mMessageCard += "MasterCard ";
        }
        mMessageCard += "****" + pPan;
    }

    @Override
    public boolean handleBack() {
        // Reports before delegating, so the target gets the values whatever super does with the
        // back.
        ChangeListener listener = (ChangeListener) getTargetController();
        if (listener != null) {
            listener.backChat(isCancel, mMessageCard, mResult);
        }
        return super.handleBack();
    }

    public void showEnterController() {
        // setRoot clears the back stack and leaves the sign-in screen as the only controller.
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }
}
