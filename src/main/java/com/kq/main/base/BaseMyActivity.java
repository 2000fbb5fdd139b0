/*
 * Layout base built on BaseFragmentActivity, so super.onCreate starts the ad check first. It then
 * sets the layout from setMyBaseLayout, binds views, caches the user id and app id, creates the
 * loading dialog, runs initView and initData, and applies the status bar style last.
 */
package com.kq.main.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kq.main.utils.LoadingDialog;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.statusbar.StatusBarUtil;

public abstract class BaseMyActivity extends BaseFragmentActivity {
    private Unbinder mUnbinder;
    protected LoadingDialog dialogUtil;
    private int userId;
    private int appid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(setMyBaseLayout());

        mUnbinder = ButterKnife.bind(BaseMyActivity.this);

        userId = SharedPreUtils.getInt(this, "id", 0);
        appid = SharedPreUtils.getInt(this, "appid", 7);

        dialogUtil = new LoadingDialog(this, "Loading...");

        initView();
        initData();
        // Applied after the subclass hooks, whereas BaseActivity applies it before them.
        StatusBarUtil.setStatusBar(this, false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract int setMyBaseLayout();

    protected void initView() {}

    protected void initData() {}

    public void showLoadDialog() {
        if (dialogUtil != null) {
            dialogUtil.show();
        }
    }

    public void hideLoadDialog() {
        // Relies on onCreate having already created dialogUtil.
        if (dialogUtil.isShowing()) {
            dialogUtil.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No presenter here, so teardown only releases the view bindings.
        mUnbinder.unbind();
    }

    protected int getLoginUserId() {
        return userId;
    }

    protected int getAppId() {
        return appid;
    }


}
