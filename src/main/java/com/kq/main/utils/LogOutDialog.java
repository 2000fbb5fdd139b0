/*
 * Asks the user to confirm logging out, with OK and cancel buttons from log_out_dialog. Either
 * button first dismisses the dialog and then calls the matching listener method. With no listener
 * set, the buttons only close the dialog.
 */
package com.kq.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.kq.main.R;

/**
 * 退出登录: asks before logging out, in the way of UpdatedVersionDialog.
 */
public class LogOutDialog extends Dialog {
    private OnDialogClickListener dialogClickListener;

    public LogOutDialog(Context context) {
        super(context);
        setContentView(R.layout.log_out_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: on a screen 1080 pixels wide, the dialog becomes 864 pixels wide.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(layoutParams);
        findViewById(R.id.logOutOk).setOnClickListener(v -> {
            dismiss();
            if (dialogClickListener != null) {
                dialogClickListener.onOKClick();
            }
        });
        findViewById(R.id.logOutCancel).setOnClickListener(v -> {
            dismiss();
            if (dialogClickListener != null) {
                dialogClickListener.onCancelClick();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.dialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onOKClick();

        void onCancelClick();
    }
}
