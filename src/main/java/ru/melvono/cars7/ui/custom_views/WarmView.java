/*
 * Shows an icon page from the app's assets in a JavaScript-enabled WebView and drives it by
 * calling page functions through evaluateJavascript. mType records the last request: 0 after
 * stopWarm, 1 after changeStatusWarm from 0, and 2 after startWarm.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.melvono.cars7.R;

public class WarmView extends ConstraintLayout {
    @BindView(R.id.web_view)
    LollipopFixedWebView mWebView;
    private int mType = 0;

    public WarmView(Context context) {
        super(context);
        initView(context);
    }

    public WarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.warm_view, this);
        ButterKnife.bind(this);

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.loadUrl("file:///android_asset/warm_icon.html");
    }

    /**
     * From state 0 it switches to gray and starts the animation; from state 1 or 2 it stops.
     */
    public void changeStatusWarm() {
        if (mType == 0) {
            mType = 1;
            startScript("setGrayColor();", null);
            startScript("startAnimation();", null);
        } else stopWarm();
    }


    public void startWarm() {
        mType = 2;
        startScript("setRedColor();", null);
    }

    public void stopWarm() {
        // Leaving state 1 sets the red color before stopping the animation.
        if (mType == 1) startScript("setRedColor();", null);
        mType = 0;
        startScript("stopAnimation();", null);
    }

    /**
     * The callback may be null; when given, it receives the script's result.
     */
    public void startScript(String str, ValueCallback<String> callback) {
        mWebView.evaluateJavascript(str, callback);
    }

    public int getType() {
        return mType;
    }
}
