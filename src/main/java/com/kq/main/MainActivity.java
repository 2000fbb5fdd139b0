/*
 * Screen built on BaseActivity with a LoginPresenter and the activity_main layout. Most of its
 * hooks are empty, and a login failure only closes the loading dialog.
 */
package com.kq.main;

import android.content.Intent;

import com.kq.main.base.BaseActivity;
import com.kq.main.contract.ILoginContract;
import com.kq.main.presenter.LoginPresenter;

public class MainActivity extends BaseActivity<LoginPresenter> implements ILoginContract.IView {
    @Override
    protected void initView() {
        // The base setup runs first, then setView and setListener, in that order.
        super.initView();
        setView();
        setListener();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected LoginPresenter providePresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onLoginSuccess(Object object) {

    }

    @Override
    public void onLoginFailure(Throwable e) {
        // A null error leaves the loading dialog open.
        if (e != null) {
            hideLoadDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setView() {

    }

    private void setListener() {

    }
}
