// Stand-in of the Mapbox map SDK's annotation plugin (the map renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {

    void onAnnotationClick(Symbol symbol);
}
