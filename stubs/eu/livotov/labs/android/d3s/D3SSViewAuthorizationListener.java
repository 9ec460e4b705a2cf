// Stand-in for the 3-D Secure view's authorization listener (eu.livotov.labs.android.d3s): not served by any registry.
package eu.livotov.labs.android.d3s;

public interface D3SSViewAuthorizationListener {

    void onAuthorizationStarted(D3SView view);

    void onAuthorizationCompleted(String md, String paRes);

    void onAuthorizationWebPageLoadingProgressChanged(int progress);

    void onAuthorizationWebPageLoadingError(int errorCode, String errorMessage, String failingUrl);
}
