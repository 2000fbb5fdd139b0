/*
 * Sets an activity window's status bar colour and the shade of its icons.
 */
package com.kq.main.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.kq.main.R;

/**
 * Colours the status bar: the app's blue or transparent, with dark or light icons.
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean darkIcons) {
        Window window = activity.getWindow();
        // The window has to draw system bar backgrounds, or setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(useThemeColor ? ContextCompat.getColor(activity, R.color.The_sky_is_blue) : Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Only the light-status-bar bit is set or cleared, so every other flag on the decor view
        // is kept; for example, flags 0 with darkIcons become 0x2000.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
