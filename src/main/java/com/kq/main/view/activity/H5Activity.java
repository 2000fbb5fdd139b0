/*
 * Shows a fixed H5 page in a WebView under a title bar, with a RecyclerView that H5Adapter fills.
 * initView first sets up the title bar and back button, then configures and loads the web view,
 * then attaches the adapter. The back button walks back through the web view's history and closes
 * the activity only when there is no page to go back to.
 */
package com.kq.main.view.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kq.main.R;
import com.kq.main.adapter.H5Adapter;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.presenter.HomePresenter;

public class H5Activity extends BaseActivity<HomePresenter> implements View.OnClickListener, IHomeContract.IView{

    @BindView(R.id.includeLayout)
    ViewGroup includeLayout;

    @BindView(R.id.includeTitle)
    TextView  title;

    @BindView(R.id.returns)
    ImageView returns;

    @BindView(R.id.hRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.hWebView)
    WebView h5WebView;

    private String content = "http://h5-host.example/fuzhu_web/H5/zqj.html?type=0&imagea=a1&imageb=b1";

    private H5Adapter h5Adapter;



    @Override
    protected int provideLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setH5View();
        setH5WebView(h5WebView);
        h5Adapter = new H5Adapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(h5Adapter);

    }

    /**
     * 设置H5webView
     */
    private void setH5WebView(WebView webView){

        WebSettings settings = webView.getSettings();
        //h5如果有js代码则打开js配置触发
        settings.setJavaScriptEnabled(true);
        // 设置是否允许访问文件数据
        settings.setAllowFileAccess(true);
        // Lets page scripts open windows, e.g. through window.open, without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //WebView不支持缩放
        settings.setSupportZoom(false);
        // 不阻塞网络加载
        settings.setBlockNetworkLoads(false);

        //以下是把网站进行缩放的设置
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        //设置h5页面
        webView.loadUrl("http://h5-host.example/fuzhu_web/H5/zqj.html?&imagea=a1&imageb=b1");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }

    /**
     * 设置h5标头布局
     */
    private void setH5View(){

        includeLayout.setBackgroundResource(R.color.The_sky_is_blue);
        title.setText("H5模板");
        title.setTextColor(Color.WHITE);
        returns.setImageResource(R.drawable.left);
        // The lambda captures h5WebView, so it depends on the binding having filled that field
        // before the first click.
        returns.setOnClickListener(view->{
            if (h5WebView.canGoBack()) {
                // Switching to LOAD_NO_CACHE before goBack makes the previous page load from the
                // network instead of the cache. The mode stays set for every later load in this
                // web view.
                h5WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                h5WebView.goBack();
            }else finish();
        });


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

        }

    }



    @Override
    public void onHomeSuccess(Object value) {

    }

    @Override
    public void onHomeFailure(Throwable value) {

    }
}
