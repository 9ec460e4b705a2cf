package ru.melvono.cars7.utils.helpers;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenHelper {

    /**
     * Opaque status bar with dark icons: transparent over the screen's own background when
     * isTransparent, else white.
     */
    public static void changeColorStatusBar(boolean isTransparent, Window window) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so dark status icons are set
        // only there. The window must draw system bar backgrounds, without the translucent flag,
        // for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(window.getContext().getResources().getColor(
                    isTransparent ? android.R.color.transparent : android.R.color.white));
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
