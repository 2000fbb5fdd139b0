/*
 * Bridges the edit screen to EditModel: editm forwards the request, and the callback relays the
 * outcome to the attached view, turning a null success payload into a failure with a server-error
 * exception. initModel must run before editm, since it is the only place mEditModel is assigned.
 */
package com.kq.main.presenter;

import com.kq.main.base.BasePresenter;
import com.kq.main.contract.IEditContract;
import com.kq.main.model.EditModel;

import java.util.Map;

/**
 * 编辑 接口实现
 */
public class EditPresenter extends BasePresenter<IEditContract.IView> implements IEditContract.IPresenter {
    private EditModel mEditModel;

    @Override
    public void editm(String url, Map<String, Object> params, Class clazz) {
        mEditModel.edithome(url, params, clazz, new IEditContract.IModel.IModelCallback() {
            @Override
            public void onEditSuccess(Object data) {
                // Results that arrive after the view has detached are dropped.
                if (isViewAttached()){
                    if (data != null) {
                        getView().onEditSuccess(data);
                    }else {
                        getView().onEditFailure(new Exception("服务器异常"));
                    }
                }
            }

            @Override
            public void onEditFailure(Throwable throwable) {
                if (isViewAttached()){
                    getView().onEditFailure(throwable);
                }
            }
        });
    }

    @Override
    protected void initModel() {
        mEditModel = new EditModel();
    }
};
