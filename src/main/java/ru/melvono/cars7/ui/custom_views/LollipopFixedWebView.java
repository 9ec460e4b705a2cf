/*
 * Wraps WebView so that, on API 21 and 22 only, its constructors receive a context made by
 * createConfigurationContext with an empty Configuration instead of the caller's context; on every
 * other version the context passes through unchanged.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView
{
    public LollipopFixedWebView(Context context)
    {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs)
    {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(getFixedContext(context), attrs, defStyle);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists.
     */
    private static Context getFixedContext(Context context)
    {
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) ?
                context.createConfigurationContext(new Configuration()) : context;
    }
}
