/*
 * Builds the five code-making tabs. It pairs each tab view with a QRcodeFragment for its kind and
 * hands both arrays to TabFragmentManager, which shows the first tab at start.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.TextView;

import com.kq.main.R;
import com.kq.main.base.BaseActivity;
import com.kq.main.base.BasePresenter;
import com.kq.main.ui.home.QRcodeFragment;
import com.kq.main.utils.TabFragmentManager;
import com.kq.main.view.main.abs.HomeTabBean;

import androidx.fragment.app.Fragment;

/**
 * 生成二维码: a tab for each kind of code, each one a QRcodeFragment.
 */
public class GenerateActivity extends BaseActivity {
    private static final String[] NAMES = {"文本", "网址", "公众号", "名片", "WiFi"};
    private static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_generate;
    }

    @Override
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.includeTitle)).setText("生成二维码");
        findViewById(R.id.returns).setOnClickListener(v -> finish());
        View[] tabs = new View[NAMES.length];
        Fragment[] fragments = new Fragment[NAMES.length];
        // NAMES and TABS must have the same length. The fragment type is the index plus one, so 文本
        // is type 1 and WiFi is type 5.
        for (int i = 0; i < NAMES.length; i++) {
            tabs[i] = findViewById(TABS[i]);
            ((TextView) tabs[i]).setText(NAMES[i]);
            fragments[i] = QRcodeFragment.newInstance(new HomeTabBean(NAMES[i], i + 1));
        }
        // The fragments are placed in generate_content. The tests find each one by a tag equal to
        // its tab index.
        new TabFragmentManager(tabs, fragments, getSupportFragmentManager(), R.id.generate_content).showSelect(0);
    }
}
