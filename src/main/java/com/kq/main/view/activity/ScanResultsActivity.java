/*
 * Shows one scanned string. initView sets the title, makes the back arrow finish the screen, and
 * writes the intent's "result" extra into scanResult; HomeTest starts it from a scan's
 * codedContent.
 */
package com.kq.main.view.activity;

import android.widget.TextView;

import com.kq.main.R;
import com.kq.main.base.BaseActivity;
import com.kq.main.base.BasePresenter;

/**
 * 扫描结果: shows the scanned text passed as "result".
 */
public class ScanResultsActivity extends BaseActivity {

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_scan_results;
    }

    @Override
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.includeTitle)).setText("扫描结果");
        findViewById(R.id.returns).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.scanResult)).setText(getIntent().getStringExtra("result"));
    }
}
