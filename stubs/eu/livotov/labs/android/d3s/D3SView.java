// Stand-in for the 3-D Secure page view (eu.livotov.labs.android.d3s): not served by any registry. Billing stays
// unpaid: the bank page is posted to, but no authorization is ever completed here; it is reported as failed.
package eu.livotov.labs.android.d3s;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

public class D3SView extends WebView {

    private D3SSViewAuthorizationListener mListener;

    public D3SView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuthorizationListener(D3SSViewAuthorizationListener listener) {
        mListener = listener;
    }

    public void authorize(String acsUrl, String md, String paReq) {
        if (mListener != null) mListener.onAuthorizationStarted(this);
        String form = "MD=" + Uri.encode(md) + "&PaReq=" + Uri.encode(paReq);
        postUrl(acsUrl, form.getBytes(StandardCharsets.UTF_8));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onAuthorizationWebPageLoadingError(WebViewClient.ERROR_UNKNOWN,
                        "3-D Secure authorization not completed", acsUrl);
            }
        });
    }
}
