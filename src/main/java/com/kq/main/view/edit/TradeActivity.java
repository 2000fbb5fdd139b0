/*
 * Shows the store layout with the title 商家 and a back arrow that finishes the screen, after
 * EditorActivity's own onCreate.
 */
package com.kq.main.view.edit;

import android.os.Bundle;
import android.widget.TextView;

import com.kq.main.R;
import com.kq.main.base.EditorActivity;

/**
 * 商家: the store screen.
 */
public class TradeActivity extends EditorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        ((TextView) findViewById(R.id.includeTitle)).setText("商家");
        findViewById(R.id.returns).setOnClickListener(v -> finish());
    }
}
