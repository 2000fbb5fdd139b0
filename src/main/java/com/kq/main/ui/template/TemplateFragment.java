/*
 * Shows the templates in a two-column grid and links to H5Activity. initView creates the grid and
 * its InAdapter, which onHomeSuccess later fills. initData shows the loading dialog and asks
 * HomePresenter for page 1, up to 50 templates of image mode type 0, parsed as TemplateBean. Both
 * success and failure close the dialog.
 */
package com.kq.main.ui.template;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kq.main.R;
import com.kq.main.adapter.InAdapter;
import com.kq.main.base.BaseFragment;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.TemplateBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.view.activity.H5Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板: the templates in a grid, a tap making a code on one, and the entry to the H5 templates.
 */
public class TemplateFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView {
    private InAdapter inAdapter;

    @Override
    protected int provideLayoutId() {
        return R.layout.template_fragment;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = getView().findViewById(R.id.templateRecy);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        inAdapter = new InAdapter(getActivity());
        recyclerView.setAdapter(inAdapter);
        getView().findViewById(R.id.h5Entry).setOnClickListener(v -> BaseUtils.start(getActivity(), H5Activity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 50);
        map.put("imageModeType", 0);
        // The class tells the presenter what to parse the reply into; the callback still receives
        // an Object, hence the instanceof check below.
        mPresenter.home(Api.Template, map, TemplateBean.class);
    }

    @Override
    public void onHomeSuccess(Object data) {
        hideLoadDialog();
        // Any reply of another type, or with a result other than "success", leaves the grid as it
        // was.
        if (data instanceof TemplateBean && "success".equals(((TemplateBean) data).getResult())) {
            inAdapter.setData(((TemplateBean) data).getDatas());
            inAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeFailure(Throwable error) {
        // On failure the dialog closes and nothing else is shown.
        hideLoadDialog();
    }
}
