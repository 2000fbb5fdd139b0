/*
 * Fills a RecyclerView with a fixed four rows, each holding a WebView that loads the same page,
 * and keeps no data list. Every bind reapplies the WebView settings and reloads the page, so a
 * holder recycled while scrolling loads the page again.
 */
package com.kq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.kq.main.R;

/**
 * @description: h5 自增加载
 */
public class H5Adapter extends RecyclerView.Adapter<H5Adapter.H5ViewHolder> {

    private Context context;

    public H5Adapter(Context context) {
        this.context = context;
    }

    @Override
    public H5ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new H5ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h5_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final H5ViewHolder holder, int position) {
        // The settings are rebuilt and the page reloaded on every bind, including when a holder is
        // reused for another position.
        setWebView(holder.webView);
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always shows exactly four rows whatever the context
        // or data.
        return 4;
    }


    class H5ViewHolder extends RecyclerView.ViewHolder {
        private WebView webView;
        private ImageView imga;

        public H5ViewHolder(View itemView) {
            super(itemView);
            // The WebView is looked up by the id h5img, and it is the only view the binding step
            // uses.
            webView = itemView.findViewById(R.id.h5img);
        }
    }


    /**
     * 设置h5 界面
     *
     * @param settings
     */
    private void setWebView(WebView settings) {
        // The settings object belongs to the WebView, so these changes apply to that view's later
        // loads.
        WebSettings webSettings = settings.getSettings();
        //是否支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(false);
        // 设置允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缩放支持
        webSettings.setSupportZoom(false);
        // 设置是否从网络获取资源
        webSettings.setBlockNetworkLoads(false);
        // 设置是否启用视口
        webSettings.setUseWideViewPort(true);
        //是否启用概述模式
        webSettings.setLoadWithOverviewMode(true);
        settings.loadUrl("http://h5host.example/fuzhu_web/H5/zqj.html?&imagea=a1&imageb=b1");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


}
