// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk;

import android.content.Context;

/** Keeps the application context and the access token, one instance per process. */
public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext(), accessToken);
        } else {
            instance.accessToken = accessToken;
        }
        return instance;
    }
}
