/*
 * A progress dialog built in code, with a spinner beside a message.
 */
package com.kq.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Paddings are raw pixels, not dp, so they look smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Outside taps do not cancel it; cancelability is not changed, so the back key still can.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses only while showing, so calling it before show or twice does nothing.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
