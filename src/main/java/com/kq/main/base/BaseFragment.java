/*
 * Base for presenter-driven fragments, spread over the fragment lifecycle: onCreateView inflates
 * provideLayoutId and binds views, then onActivityCreated creates and attaches the presenter,
 * caches user id, app id and vip from SharedPreUtils, builds the loading dialog and runs initView
 * and initData. Views are unbound in onDestroyView, but the presenter is detached only in
 * onDestroy, so it stays attached while the view hierarchy is rebuilt.
 */
package com.kq.main.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kq.main.app.App;
import com.kq.main.utils.LoadingDialog;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.csj.TToast;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    protected P mPresenter;
    private Unbinder mUnbinder;
    protected LoadingDialog dialogUtil;
    private int userId;
    private int vip;
    private int appid;

    protected abstract int provideLayoutId();

    protected abstract P providePresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(provideLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(BaseFragment.this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done here rather than in onCreateView because the host activity is needed for the
        // preferences and the dialog.
        mPresenter = providePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(BaseFragment.this);
        }
        userId = SharedPreUtils.getInt(getActivity(), "id", 0);
        appid = SharedPreUtils.getInt(getActivity(), "appid", 7);
        // Each value is read once, with 0, 7 and 0 as the defaults when nothing is stored.
        vip = SharedPreUtils.getInt(getActivity(), "vip", 0);

        dialogUtil = new LoadingDialog(getActivity(), "Loading...");

        initView();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void initView() {}

    protected void initData() {

    }

    public void showLoadDialog(){
        if (dialogUtil != null) {
            dialogUtil.show();
        }
    }

    public void hideLoadDialog(){
        // Closes whenever the dialog exists, without the isShowing check the activities use.
        if (dialogUtil != null) {
            dialogUtil.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected int getUserId() {
        return userId;
    }

    protected int getAppId() {
        return appid;
    }

    protected int getVip() {
        return vip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public boolean hasNetwork() {
        return NetUtil.hasNetwork(context());
    }

    public void showNoNetTip() {
        TToast.show(context(), "网络请求失败，请检查您的网络设置");
    }

    public Context context(){
        // getContext() is null while the fragment is detached, so this falls back to the
        // application context, letting hasNetwork and showNoNetTip work at any point.
        return getContext() == null ? App.getAppContext() : getContext();
    }
}
