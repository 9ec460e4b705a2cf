/*
 * Shows a web page in a WebView under a toolbar, with the title and address taken from the
 * TITLE_CONTROLLER and URL args. Views are bound with ButterKnife in onCreateView, the page is
 * loaded on each attach, and when the view goes away the WebView is destroyed and the bindings are
 * cleared. The back arrow pops this controller.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;

import ru.melvono.cars7.R;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.dialog.ProgressDialog;

public class InfoController extends Controller {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;
    private ProgressDialog mProgressDialog;
    private Unbinder mBind;
    private String mTitleController;
    private String mUrl;

    public InfoController(Bundle args) {
        super(args);
        // args may be null, and then the title and URL stay null.
        if (args != null) {
            mTitleController = args.getString("TITLE_CONTROLLER");
            mUrl = args.getString("URL");
        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.controller_info, container, false);
        mBind = ButterKnife.bind(this, view);
        if (getActivity() != null) {
            mToolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            mToolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }
        mToolbar.setTitle(mTitleController);
        // JavaScript is on, and pages load zoomed out so the content fits the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new Callback());
        return view;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Runs on every attach, so coming back to this screen reloads the URL.
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // destroy releases the WebView; unbind then nulls the bound fields, so they must not be
        // used after this.
        mWebView.destroy();
        mBind.unbind();
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView open links itself instead of
     * handing them to another app; the other overrides only call the default behavior.
     */
    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
    }

    public IMainActivityView getMainView() {
        // Returns the host as IMainActivityView only when it is a MainActivity, and null
        // otherwise.
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }
}
