/*
 * Shows a policy or agreement text in a WebView, or renders HTML passed in by the caller. initView
 * reads the "type" extra and installs the two inner clients, so it must run before initData, which
 * checks the network and picks what to load from that extra. ClauseWebViewClient keeps link taps
 * from navigating and lets the user decide on SSL errors. ClauseWebChromeClient drives the
 * progress bar and sends new-window requests into the same view.
 */
package com.kq.main.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.kq.main.R;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.csj.TToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyClauseActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView , View.OnClickListener {

    @BindView(R.id.returns)
    ImageView privacyClauseReturn;
    @BindView(R.id.includeTitle)
    TextView privacyClauseTitle;
    @BindView(R.id.activity_webView)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private String title = "";
    /**
     * Either one of the two known titles or, for any other value, the HTML text itself to render;
     * read from the "type" extra in initView.
     */
    private String typeTitle;
    /**
     * Kept as a field as well as installed on the WebView.
     */
    private WebChromeClient wcc;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_privacy_clause;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        privacyClauseReturn.setOnClickListener(v -> {
            // The back icon walks the WebView history first and only finishes the activity when no
            // earlier page is left.
            if (webView.canGoBack()) {//表示按返回键 时的操作
                // Turning the cache off before going back makes the previous page load fresh from
                // the network; the mode stays set for later loads too.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();   //后退
            } else {//否则就退出当前Activity
                finish();
            }
        });
        typeTitle = getIntent().getStringExtra("type");
        webView.setWebViewClient(new ClauseWebViewClient());
        wcc = new ClauseWebChromeClient();
        webView.setWebChromeClient(wcc);

    }

    @Override
    protected void initData() {
        super.initData();
        webView.setFocusable(true);
        // With no network only a toast is shown; the title stays unset and nothing is loaded.
        if (!NetUtil.isNetworkAvailable(this)){
            TToast.show(this,"网络请求失败，请检查您的网络设置");
        }else {
            // The two known titles set the header and load a text file from a fixed server
            // address. Any other value is rendered as markup, e.g. "<p>Hi</p>" shows one
            // paragraph, and the header title is left unset.
            switch (typeTitle){
                case "隐私政策":
                    privacyClauseTitle.setText(typeTitle);
                    webView.loadUrl("http://ewm.app.example/ysxy/ysxyll1.txt");
                    break;
                case "用户服务协议":
                    privacyClauseTitle.setText(typeTitle);
                    webView.loadUrl("http://ewm.app.example/ysxy/yhxy.txt");
                    break;
                default:
                    webView.loadDataWithBaseURL(null, typeTitle, "text/html", "utf-8", null);
                    break;
            }
        }
    }

    @Override
    public void onHomeSuccess(Object data) {

    }

    @Override
    public void onHomeFailure(Throwable t) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    /**
     * 判断是否包含中文
     */
    public boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
    //设置不调用系统浏览器
    private class ClauseWebViewClient extends WebViewClient{


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        // ssl证书验证失败时由用户选择继续或取消
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The page load waits until proceed or cancel is called from one of the dialog's two
            // buttons or the back key. The dialog is built on the activity because it needs an
            // activity context.
            AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyClauseActivity.this);
            builder.setMessage("ssl证书验证失败");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            // 按返回键时取消加载并关闭对话框
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key's release acts, so one press does not cancel and dismiss
                    // twice.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true reports the URL as handled, and nothing here loads it, so tapping a
            // link leaves the current page in place.
            return true;
        }



    }

    private class ClauseWebChromeClient extends WebChromeClient{
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * Instead of opening a new window, loads the URL under the last touch (the hit test's
         * extra) into this same view and returns true; resultMsg is not sent, so no new WebView is
         * handed back.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            view.loadUrl(view.getHitTestResult().getExtra());
            return true;

        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The null check covers callbacks that arrive after unbind has cleared the bound
            // views.
            if (progressBar != null) {
                // At 100 the bar hides. Any lower value shows it again if hidden and sets its
                // level, so a new load after a finished one brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);

                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }

            }
        }

        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            super.onReceivedTitle(view, webTitle);

        }

        /**
         * The three openFileChooser overloads receive file-chooser requests and do nothing with
         * the callback.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {


        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {


        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }



    }
}
