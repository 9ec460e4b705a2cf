// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.mapboxsdk.maps.Style;

/** A style source with its id. */
public abstract class Source {

    private final String id;
    private Style style;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Called by {@link Style} when the source is added. (Stand-in plumbing.) */
    public void attachTo(Style style) {
        this.style = style;
    }

    protected void changed() {
        if (style != null) style.invalidate();
    }
}
