package com.kq.main.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text that shows the membership's end date.
 */
public class VIPTextView extends TextView {

    /**
     * Only the constructor that layout inflation uses is provided.
     */
    public VIPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
