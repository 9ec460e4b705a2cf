// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.graphics.Color;

/** Look of the user's location marker, kept as data. */
public class LocationComponentOptions {

    /**
     * The Mapbox build() rejects an out-of-range accuracy alpha or a negative elevation; this stub
     * keeps any value given.
     */
    final float elevation;
    final float accuracyAlpha;
    final int accuracyColor;
    final Integer foregroundTintColor;
    final Integer foregroundStaleTintColor;
    final Integer bearingTintColor;

    LocationComponentOptions(Builder builder) {
        elevation = builder.elevation;
        accuracyAlpha = builder.accuracyAlpha;
        accuracyColor = builder.accuracyColor;
        foregroundTintColor = builder.foregroundTintColor;
        foregroundStaleTintColor = builder.foregroundStaleTintColor;
        bearingTintColor = builder.bearingTintColor;
    }

    /**
     * The context is ignored here. Mapbox reads the starting values from the context's theme,
     * whereas this stub starts from the fixed values below.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private float elevation;
        private float accuracyAlpha = 0.15f;
        private int accuracyColor = Color.parseColor("#4B7DF2");
        private Integer foregroundTintColor;
        private Integer foregroundStaleTintColor;
        private Integer bearingTintColor;

        Builder() {
        }

        public Builder elevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public Builder accuracyColor(int accuracyColor) {
            this.accuracyColor = accuracyColor;
            return this;
        }

        public Builder foregroundTintColor(Integer foregroundTintColor) {
            this.foregroundTintColor = foregroundTintColor;
            return this;
        }

        public Builder foregroundStaleTintColor(Integer foregroundStaleTintColor) {
            this.foregroundStaleTintColor = foregroundStaleTintColor;
            return this;
        }

        public Builder bearingTintColor(Integer bearingTintColor) {
            this.bearingTintColor = bearingTintColor;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
