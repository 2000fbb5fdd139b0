/*
 * Routes home-screen requests through HomeModel and reports back to the attached view: home sends
 * a plain request, and fileUpload sends multipart parts plus params, with both sharing the same
 * reply handling. A reply is dropped when no view is attached, and a null success payload becomes
 * onHomeFailure with a server-error exception. Both calls need initModel to have created
 * mhomeModel first.
 */
package com.kq.main.presenter;

import com.kq.main.base.BasePresenter;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.HomeModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 首页 接口实现
 */
public class HomePresenter extends BasePresenter<IHomeContract.IView> implements IHomeContract.IPresenter {
    private HomeModel mhomeModel;


    @Override
    public void home(String url, Map<String, Object> params, Class clazz) {
        mhomeModel.home(url, params, clazz, new IHomeContract.IModel.IModelCallback() {
            @Override
            public void onHomeSuccess(Object data) {
                if (isViewAttached()){
                    // A null payload counts as a failure, so the view only ever gets non-null data
                    // through onHomeSuccess.
                    if (data != null) {
                        getView().onHomeSuccess(data);
                    } else {
                        getView().onHomeFailure(new Exception("服务器异常"));
                    }
                }
            }

            @Override
            public void onHomeFailure(Throwable throwable) {
                if (isViewAttached()){
                    getView().onHomeFailure(throwable);
                }
            }
        });
    }

    @Override
    public void fileUpload(String url, List<MultipartBody.Part> uploadFileBodyList, Map<String, Object> params, Class clazz) {
        // Uses the same callback logic as home, so the view can tell an upload reply from a home
        // reply only by the payload type.
        mhomeModel.fileUpload(url, uploadFileBodyList, params, clazz, new IHomeContract.IModel.IModelCallback() {
            @Override
            public void onHomeSuccess(Object data) {
                if (isViewAttached()){
                    if (data != null) {
                        getView().onHomeSuccess(data);
                    } else {
                        getView().onHomeFailure(new Exception("服务器异常"));
                    }
                }
            }

            @Override
            public void onHomeFailure(Throwable throwable) {
                if (isViewAttached()){
                    getView().onHomeFailure(throwable);
                }
            }
        });
    }


    @Override
    protected void initModel() {
        mhomeModel = new HomeModel();
    }


};
