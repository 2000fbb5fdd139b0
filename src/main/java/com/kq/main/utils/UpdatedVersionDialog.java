/*
 * Shows a centred update prompt built from a layout with two text buttons. xiazai reports
 * onOKClick and xiaci reports onCancelClick to an optional listener. Layout and window setup run
 * in the constructor, so the dialog is ready to show once created.
 */
package com.kq.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kq.main.R;

/**
 *
 * 版本更新
 */
public class UpdatedVersionDialog extends Dialog
{
    private Context context;
    private TextView xiaci, xiazai;
    private OnDialogClickListener dialogClickListener;

    public UpdatedVersionDialog(Context context)
    {
        super(context);
        this.context = context;
        initalize();
    }

    private void initalize()
    {
        // findViewById searches the content set here, so it must follow setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.updated_version_dialog, null);
        setContentView(view);
        initWindow();
        xiaci = findViewById(R.id.xiaci);
        xiazai = findViewById(R.id.xiazai);
        xiazai.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog closes before the listener runs, on both buttons, so a listener that
                // opens another screen or dialog does not leave this one showing.
                dismiss();
                if (dialogClickListener != null)
                {
                    dialogClickListener.onOKClick();
                }
            }
        });
        xiaci.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                if (dialogClickListener != null)
                {
                    dialogClickListener.onCancelClick();
                }
            }
        });
    }

    private void initWindow()
    {
        Window window = getWindow();
        // A fully transparent background lets the layout's own shape show instead of the default
        // window background.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen width, truncated: a display 1080 pixels wide gives 864
        // pixels.
        layoutParams.width = (int) (metrics.widthPixels * 0.8);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }


    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener)
    {
        this.dialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener
    {
        void onOKClick();

        void onCancelClick();
    }
}
