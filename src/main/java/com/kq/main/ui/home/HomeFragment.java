/*
 * Builds the home screen: a two-image banner, a four-entry function grid, three promo images, a QR
 * scan button and a two-column recommendation list. The list is loaded through HomePresenter with
 * page 1, limit 10 and imageModeType 0. It is requested in initData and again in onResume while
 * datas is empty, and onHomeSuccess replaces datas and attaches the adapter. Tapping a
 * recommendation or a promo image posts a sticky HomeLikeEvenBean and opens GenerateActivity.
 * Scanning checks the camera permission, starts CaptureActivity, and hands the decoded text to
 * ScanResultsActivity.
 */
package com.kq.main.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kq.main.R;
import com.kq.main.adapter.GuessYouLikeAdapter;
import com.kq.main.adapter.ProvinceAdapter;
import com.kq.main.base.BaseFragment;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.HomeLikeBean;
import com.kq.main.model.bean.HomeLikeEvenBean;
import com.kq.main.model.bean.ProvinceBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.GlideImageLoader;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.ToastUtils;
import com.kq.main.utils.csj.TToast;
import com.kq.main.view.activity.GenerateActivity;
import com.kq.main.view.activity.MembershipActivity;
import com.kq.main.view.activity.ScanResultsActivity;
import com.kq.main.view.edit.TradeActivity;
import com.kq.main.view.main.UnScrollGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView  {
    //扫码请求码
    private int REQUEST_CODE_SCAN = 111;

    /**
     * Holds the drawable ids for the banner; it is filled in setBannerData.
     */
    private List<Integer> bannerList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.home_GridView)
    UnScrollGridView gridView;
    @BindView(R.id.shore_layout)
    RelativeLayout layout;
    @BindView(R.id.guessYouLikeRecy)
    RecyclerView likeRecy;
    private GuessYouLikeAdapter likeAdapter;
    /**
     * Backing list shared with likeAdapter; an empty list is what makes onResume request data
     * again.
     */
    private List<HomeLikeBean.DatasBean> datas;
    @BindViews({R.id.img1, R.id.img2, R.id.img3})
    List<ImageView> imageViewList;
    private ProvinceAdapter mProvinceAdapter;
    @BindView(R.id.saomiao)
    ImageView saomiao;

    @Override
    protected int provideLayoutId() {
        return R.layout.home_fragment;
    }



    @Override
    protected void initView() {
        super.initView();
        // Created here because onResume and onHomeSuccess both read it, so initView has to run
        // before either of them.
        datas = new ArrayList<>();

        //扫描
        saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限申请
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    //调用相机
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    // The result comes back in onActivityResult, matched by REQUEST_CODE_SCAN.
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    // Request code 0 is what onRequestPermissionsResult checks before starting the
                    // scanner once the permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                }
            }
        });


        setBannerData(); //轮播图

        //网格布局
        setGridViewData();

        setRecyclerViewData();//卖场猜你喜欢
        Glide.with(this).load("http://cdn.example/image/bg/r1.png").into(imageViewList.get(0));
        Glide.with(this).load("http://cdn.example/image/bg/r2.png").into(imageViewList.get(1));
        Glide.with(this).load("http://cdn.example/image/bg/r3.png").into(imageViewList.get(2));
    }

    @Override
    protected void initData() {
        super.initData();
        //首页猜你喜欢
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        map.put("imageModeType", 0);
        // The reply arrives in onHomeSuccess or onHomeFailure. If onResume also fires before the
        // reply, a second identical request goes out; onHomeSuccess clears datas first, so the
        // list is not doubled.
        mPresenter.home(Api.Template, map, HomeLikeBean.class);
    }


    //卖场 猜你喜欢
    private void setRecyclerViewData() {
        //卖场猜你喜欢 适配器
        likeAdapter = new GuessYouLikeAdapter(context());
        //布局类型
        likeRecy.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                // Disables the list's own vertical scrolling; with two columns, ten items fill
                // five rows.
                return false;
            }
        });
        //卖场猜你喜欢 点击事件回调监听
        likeAdapter.setLikeOnClick(new GuessYouLikeAdapter.LikeOnClick() {
            @Override
            public void setLikeType(String type, int x, int y) {
                // The dialog is hidden right after the activity start is issued, so it only covers
                // the event post and the start call.
                showLoadDialog();
                //使用EventBus传值
                //  type： 首页猜你喜欢点击获的的数据 Type
                //x y  首页跳转界面 先请求的数据所需要的参数 以下传参也需要
                EventBus.getDefault().postSticky(new HomeLikeEvenBean(type, x, y));
                BaseUtils.start(getActivity(), GenerateActivity.class);
                hideLoadDialog();
            }
        });
    }


    //GridView 主页功能入口
    private void setGridViewData() {
        List<ProvinceBean> list = new ArrayList<>();
        list.add(new ProvinceBean("生成", R.mipmap.generate));
        list.add(new ProvinceBean("扫描", R.mipmap.scanning1));
        list.add(new ProvinceBean("会员", R.mipmap.member));
        list.add(new ProvinceBean("商家", R.mipmap.store));

        //动态设置GridView 列数量
        gridView.setNumColumns(list.size());
        //适配器
        mProvinceAdapter = new ProvinceAdapter(getActivity(), list);
        gridView.setAdapter(mProvinceAdapter);

    }

    //Banner 轮播图
    private void setBannerData() {
        //轮播图
        bannerList = new ArrayList<>();
        // Banner position 0 is this image and position 1 is the next, matching the cases in
        // OnBannerClick.
        bannerList.add(R.mipmap.banner);
        bannerList.add(R.mipmap.banner2);
        //轮播图
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);

        //指示器样式
        banner.setBannerStyle(1);
        banner.setDelayTime(3000);//设置轮播间隔时长
        banner.start(); // 开始展示
        banner.setOnBannerListener(new OnBannerListener() {     //轮播图点击事件
            @Override
            public void OnBannerClick(int position) {
                // Only positions 0 and 1 exist, one per image; any other position would do
                // nothing.
                switch (position) {
                    case 0:
                        BaseUtils.start(getActivity(), GenerateActivity.class);
                        break;
                    case 1:
                        BaseUtils.start(getActivity(), MembershipActivity.class);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.shore_layout, R.id.img1, R.id.img2, R.id.img3})
    public void myHomeOnClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                // All three images send the same position 41, 152 for the code; only the type
                // string r1, r2 or r3 differs.
                EventBus.getDefault().postSticky(new HomeLikeEvenBean("r1", 41, 152));
                BaseUtils.start(getActivity(), GenerateActivity.class);
                break;
            case R.id.img2:
                EventBus.getDefault().postSticky(new HomeLikeEvenBean("r2", 41, 152));
                BaseUtils.start(getActivity(), GenerateActivity.class);
                break;
            case R.id.img3:
                EventBus.getDefault().postSticky(new HomeLikeEvenBean("r3", 41, 152));
                BaseUtils.start(getActivity(), GenerateActivity.class);
                break;
            case R.id.shore_layout:
                // Unlike the other cases, no event is posted here; TradeActivity is started with a
                // plain Intent.
                startActivity(new Intent(getActivity(), TradeActivity.class));
                break;
        }

    }


    /**
     * Activity 界面回调
     * 扫描结果在onActivityResult 回调中，它属于Activity，必须重写。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // This value may be null or empty. Both branches below forward it the same way
                // under the result key, so ScanResultsActivity can receive null or an empty
                // string.
                String content = data.getStringExtra("codedContent");

                if (null != content && content.length() != 0) {

                    Log.e("this", content);
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("result", content);
                    BaseUtils.startString(getActivity(), ScanResultsActivity.class, map1);
                } else {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("result", content);
                    BaseUtils.startString(getActivity(), ScanResultsActivity.class, map1);
                }
            }
        }
    }

    //权限回调，用户对权限赋予情况
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults array is treated as a denial and shows the toast.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            } else {
                ToastUtils.showToast(getActivity(), "请打开相机权限，否则无法使用识别二维码功能");
            }
        }
    }


    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    //数据为空时重新加载
    @Override
    public void onResume() {
        super.onResume();
        // Only an empty datas triggers a reload, so returning after a load with items does not
        // query again. A load that returned zero items leaves datas empty, and the request repeats
        // on every resume.
        if (datas.size() == 0) { //避免重复查询图片数据
            showLoadDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("page", 1);
            map.put("limit", 10);
            map.put("imageModeType", 0);
            mPresenter.home(Api.Template, map, HomeLikeBean.class);
        }
    }


    @Override
    public void onHomeSuccess(Object data) {
        hideLoadDialog();
        // Connectivity is checked after the reply arrives; when it reports no network, the
        // received data is discarded and only a toast is shown.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            if (data instanceof HomeLikeBean) {
                HomeLikeBean homeLikeBean = (HomeLikeBean) data;
                // A null result string would throw here.
                if (homeLikeBean.getResult().equals("success")) {
                    // An empty result list keeps whatever datas already holds.
                    if (homeLikeBean.getDatas().size() != 0) { //判断首次进入首页加载数据是否有值
                        datas.clear(); //防止重复加载，数据不能追加值
                        datas.addAll(homeLikeBean.getDatas());
                        likeAdapter.setHomeLikeData(datas);
                        // The adapter is attached here rather than in setRecyclerViewData, so the
                        // list has no adapter until the first non-empty reply.
                        likeRecy.setAdapter(likeAdapter);
                    }
                }

            }
        } else {
            TToast.show(context(), "网络请求失败，请检查您的网络设置");
        }


    }

    @Override
    public void onHomeFailure(Throwable throwable) {
        // The loading dialog is hidden only for a non-null throwable; nothing else is shown to the
        // user on failure.
        if (null != throwable) {
            hideLoadDialog();
        }
    }


}
