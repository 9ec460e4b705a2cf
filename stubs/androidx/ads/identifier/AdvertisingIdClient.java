// Stand-in for androidx.ads.identifier.AdvertisingIdClient: androidx.ads:ads-identifier is not served by any
// registry. It looks for a provider service as a device would; this host has none, so none is available.
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AdvertisingIdClient {

    private static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return !context.getPackageManager().queryIntentServices(new Intent(GET_AD_ID_ACTION), 0).isEmpty();
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return Futures.immediateFailedFuture(new IOException("No Advertising ID Provider available"));
    }
}
