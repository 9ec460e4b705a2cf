// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

/** What the location component is activated with: the context, the loaded style and the look. */
public class LocationComponentActivationOptions {

    final Context context;
    final Style style;
    final LocationComponentOptions locationComponentOptions;

    LocationComponentActivationOptions(Builder builder) {
        context = builder.context;
        style = builder.style;
        locationComponentOptions = builder.locationComponentOptions;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(context, style);
    }

    public static final class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions locationComponentOptions) {
            this.locationComponentOptions = locationComponentOptions;
            return this;
        }

        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(this);
        }
    }
}
