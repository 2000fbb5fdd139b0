/*
 * A plain Dialog with no content or behaviour of its own.
 */
package com.kq.main.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 退出窗口
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
