package com.kq.main.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 居中Toast
 */
public class ToastUtils
{
    private static Context context;
    private static Toast toast;

    public static void showToast(Context context, String msg)
    {
        // A single Toast is reused so rapid calls replace the text instead of queueing several
        // toasts; it holds the application context, not the calling screen.
        if (toast == null)
        {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else
        {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // Looks up the platform's internal "message" TextView id so the text can be centered as
        // well as the toast.
        int resId = Resources.getSystem().getIdentifier("message", "id", "android");
        // Text toasts may have no view on newer platform versions
        View toastView = toast.getView();
        TextView tvMessage = toastView != null ? toastView.findViewById(resId) : null;
        if (tvMessage != null)
        {
            tvMessage.setGravity(Gravity.CENTER);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
