/*
 * Wraps a context so that getResources returns the Resources object passed to the constructor,
 * while ContextWrapper passes other calls to the base context.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class CustomContextWrapper extends ContextWrapper {
    private final Resources wrappedResources;

    public CustomContextWrapper(Context base, Resources resources) {
        super(base);
        this.wrappedResources = resources;
    }

    @Override
    public Resources getResources() {
        return wrappedResources;
    }
}
