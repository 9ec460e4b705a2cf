package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class CustomResourcesWrapper {

    /**
     * Find the original resources by visiting the wrapped contexts
     *
     * @param base The base context
     * @return The resources from the base context
     */
    public static Resources findOriginalResources(Context base) {
        base.getResources();

        if (base instanceof ContextWrapper) {
            // Unwraps getBaseContext() down to the first non-wrapper context, so any wrapper's
            // getResources override is bypassed.
            return findOriginalResources(((ContextWrapper) base).getBaseContext());
        }

        return base.getResources();
    }
}
