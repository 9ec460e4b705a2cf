// Stand-in for androidx.ads.identifier.AdvertisingIdInfo: androidx.ads:ads-identifier is not served by any registry.
package androidx.ads.identifier;

public abstract class AdvertisingIdInfo {

    public abstract String getId();

    public abstract boolean isLimitAdTrackingEnabled();
}
