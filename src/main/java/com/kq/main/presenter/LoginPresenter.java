/*
 * Passes login requests to LoginModel and forwards the outcome to the attached view. It skips
 * delivery when the view is gone and reports a null success payload as a failure with a
 * server-error exception.
 */
package com.kq.main.presenter;

import com.kq.main.base.BasePresenter;
import com.kq.main.contract.ILoginContract;
import com.kq.main.model.LoginModel;

import java.util.Map;

/**
 * 登录 接口实现
 */
public class LoginPresenter extends BasePresenter<ILoginContract.IView> implements ILoginContract.IPresenter {
    private LoginModel mLoginModel;

    @Override
    public void login(String url, Map<String, Object> params, Class clazz) {
        mLoginModel.login(url, params, clazz, new ILoginContract.IModel.IModelCallback() {
            @Override
            public void onLoginSuccess(Object data) {
                if (isViewAttached()){
                    if (data != null) {
                        getView().onLoginSuccess(data);
                    }else {
                        getView().onLoginFailure(new Exception("服务器异常"));
                    }
                }
            }

            @Override
            public void onLoginFailure(Throwable throwable) {
                if (isViewAttached()){
                    // The throwable is passed through unchanged.
                    getView().onLoginFailure(throwable);
                }
            }
        });
    }

        /**
         * This is the only assignment of mLoginModel, so login must not be called before this has
         * run.
         */
        @Override
    protected void initModel() {
        mLoginModel = new LoginModel();
    }

}
