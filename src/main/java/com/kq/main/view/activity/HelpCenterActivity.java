/*
 * Shows a help centre: a fixed list of five question-and-answer entries in a RecyclerView under a
 * back button. initView sets the title, sends back-button clicks to onClick and builds the list.
 * Building the list then creates the adapter and wires the adapter's scroll requests back to the
 * RecyclerView.
 */
package com.kq.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kq.main.R;
import com.kq.main.adapter.HelpCenterAdapter;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.help.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity<HomePresenter> implements View.OnClickListener,IHomeContract.IView{

    @BindView(R.id.returns)
    ImageView returns;

    @BindView(R.id.includeTitle)
    TextView helpCenterText;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private HelpCenterAdapter mAdapter;
    /**
     * Built once in addHelpList and handed to the adapter, so it must be filled before setData
     * runs.
     */
    private List<DataBean> dataBeanList;



    @Override
    protected int provideLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        helpCenterText.setText("帮助中心");
        // The method reference sends clicks to onClick, whose only case closes the activity.
        returns.setOnClickListener(this::onClick);
        addHelpList();

    }

    /**
     * 添加数据到列表中
     */
    private void addHelpList(){
        dataBeanList = new ArrayList<>();

        // Each entry is a TYPE_PARENT whose child bean is the entry itself, so the answer text the
        // child needs is held by that same object.
        DataBean dataBean1 = new DataBean("1", DataBean.TYPE_PARENT, "1、二维码是什么？", "您可以将二维码理解为只有机器能读懂的一串文字，这一串文字越 多，二维码越密集。");
        dataBean1.setChildBean(dataBean1);

        DataBean dataBean2 = new DataBean("2", DataBean.TYPE_PARENT, "2、二维码是否永久有效？", "二维码可以在制作记录里面看哦，会有3天，5天，7天 或永久保存哦，您也可以直接保存到本地图库！。");
        dataBean2.setChildBean(dataBean2);

        DataBean dataBean3 = new DataBean("3", DataBean.TYPE_PARENT, "3、制作的二维码是否有扫描次数限制？", "制作生成的二维码没有扫描次数限制");
        dataBean3.setChildBean(dataBean3);

        DataBean dataBean4 = new DataBean("4", DataBean.TYPE_PARENT, "4、生成的二维码为什么扫描不了？", "可能二维码信息包含广告、个人隐私等一些比较敏感的内容，所以导致扫描不了");
        dataBean4.setChildBean(dataBean4);

        DataBean dataBean5 = new DataBean("5", DataBean.TYPE_PARENT, "5、如何制作漂亮的二维码？", "制作完二维码之后，可以选择模板或者添加文字以及Logo，来制作漂亮的二维码");
        dataBean5.setChildBean(dataBean5);

        dataBeanList.add(dataBean1);
        dataBeanList.add(dataBean2);
        dataBeanList.add(dataBean3);
        dataBeanList.add(dataBean4);
        dataBeanList.add(dataBean5);

        // Called only after all five entries are added, so the adapter starts with the complete
        // list.
        setData();


    }

    /**
     * 设置数据到列表上
     */
    private void setData(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpCenterAdapter(this, dataBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls scrollTo with a position and the list jumps to it; e.g. scrollTo(4)
        // brings the fifth entry into view.
        mAdapter.setOnScrollListener(new HelpCenterAdapter.OnScrollListener() {
            @Override
            public void scrollTo(int position) {
                mRecyclerView.scrollToPosition(position);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.returns:
                finish();
                break;
        }
    }

    @Override
    public void onHomeSuccess(Object value) {

    }

    @Override
    public void onHomeFailure(Throwable value) {

    }
}
