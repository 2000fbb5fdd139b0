/*
 * Base for presenter-driven activities: onCreate sets the layout from provideLayoutId, binds views
 * with ButterKnife, attaches the presenter from providePresenter, caches the stored user id and
 * app id, then runs initView and initData before starting an ad check. The ad check is a chain of
 * two requests joined through the handler: selectAd posts the edition request and, when editiongg
 * is 1, sends message 3, which runs getUserInfo; that reply sets isVip and sends message 4, which
 * loads an ad only for non-VIP users. onPause posts message 1 to close the loading dialog, and
 * onDestroy unbinds views and detaches the presenter.
 */
package com.kq.main.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.kq.main.R;
import com.kq.main.model.bean.HomeBean;
import com.kq.main.model.bean.OpenAdBean;
import com.kq.main.utils.LoadingDialog;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.csj.advertising.CSJAdvHelper;
import com.kq.main.utils.csj.advertising.OnSuccessListener;
import com.kq.main.utils.statusbar.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements IBaseView {
    /**
     * Created by providePresenter in onCreate and may be null, so each use checks for null first.
     */
    protected P mPresenter;
    private Unbinder mUnbinder;
    private Toast toast;
    protected LoadingDialog dialogUtil;
    /**
     * Filled from SharedPreUtils in onCreate, with userId falling back to 0 and appid to 7 when
     * nothing is stored; later changes to the preferences are not seen until the activity is
     * recreated.
     */
    private int userId;
    private int appid;

    /**
     * Written by getUserInfo's success callback and read when message 4 is handled; it stays false
     * until a user reply arrives with vip equal to 1.
     */
    private boolean isVip = false;
    private boolean isShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the bound views
        // inside it.
        setContentView(provideLayoutId());
        mUnbinder = ButterKnife.bind(BaseActivity.this);
        // The presenter is attached before initView and initData, so subclasses can use mPresenter
        // from those hooks.
        mPresenter = providePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(BaseActivity.this);
        }
        StatusBarUtil.setStatusBar(this, false, false);
        userId = SharedPreUtils.getInt(this, "id", 0);
        appid = SharedPreUtils.getInt(this, "appid", 7);

        dialogUtil = new LoadingDialog(this, "Loading...");

        // Subclass hooks run only after the views, presenter and dialog exist, and selectAd
        // follows them, so the ad request starts after subclass setup.
        initView();
        initData();
        selectAd(this);
    }

    /**
     * Network callbacks pass their next step here by message code: 1 closes the loading dialog, 3
     * starts the user request and 4 loads an ad when isVip is false; any other code is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 关闭加载框
                    hideLoadDialog();
                    break;
                case 3:
                    getUserInfo(BaseActivity.this);
                    break;
                case 4:
                    if (!isVip) {
                        // Both listener callbacks are empty, so the result of the ad load has no
                        // further effect in this class.
                        CSJAdvHelper.loadCSJCPAdv(
                                BaseActivity.this, "YOUR_CSJ_AD_SLOT_ID",
                                0, new OnSuccessListener() {
                                    @Override
                                    public void onComplete(int Width, int Height, boolean isFristShow) {

                                    }

                                    @Override
                                    public void onFail(int code) {

                                    }
                                });
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog still open when the activity returns to the foreground.
        hideLoadDialog();
    }

    protected void onPause() {
        super.onPause();
        // Closing goes through the handler instead of a direct call, so it runs on a later turn of
        // the message queue, after onPause has returned.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }

    protected abstract int provideLayoutId();

    /**
     * May return null for screens that have no presenter.
     */
    protected abstract P providePresenter();

    protected void initView() {}

    protected void initData() {}

    public void showLoadDialog() {
        if (dialogUtil != null) {
            dialogUtil.show();
        }
    }

    /**
     * Checks isShowing but not null, so it relies on onCreate having already created dialogUtil.
     */
    public void hideLoadDialog() {
        if (dialogUtil.isShowing()) {
            dialogUtil.close();
        }
    }

    /**
     * Presenters reach this activity's Context through this IBaseView method.
     */
    public Context context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and clears the presenter's weak reference, so the presenter
        // no longer reaches this activity.
        mUnbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected int getLoginUserId() {
        return userId;
    }

    protected int getAppId() {
        return appid;
    }

    public boolean hasNetwork() {
        return NetUtil.hasNetwork(BaseActivity.this);
    }

    public void showNoNetTip() {
        showToast("网络请求失败，请检查您的网络设置");
    }

    /**
     * Passes -1, which showToast(String, int) treats as keeping the default position.
     */
    protected Toast showToast(String message) {
        return showToast(message, -1);
    }

    /**
     * Inflates view_toast and uses its root, cast to TextView, as the toast's whole view; one
     * Toast is cached per activity and each call replaces its view and shows it again. An empty or
     * null message shows nothing and returns null.
     */
    protected Toast showToast(String message, int gravity) {
        if (!TextUtils.isEmpty(message)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_toast, null);
            TextView tv = (TextView) view;
            tv.setText(message);
            if (toast == null) {
                toast = new Toast(getApplicationContext());
            }
            // Only values above 0 are applied, so 0 or -1 keeps the default placement; for example
            // Gravity.CENTER, which is 17, centers the toast.
            if (gravity > 0) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            if (!TextUtils.isEmpty(message)) {
                toast.show();
            }
            return toast;
        } else {
            return null;
        }
    }

    /**
     * A resource id of 0 is treated as no text and returns null without showing anything.
     */
    protected Toast showToast(int strId) {
        if (strId != 0) {
            return showToast(getString(strId));
        } else {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /***********************************用户信息请求***********************************/
    public void getUserInfo(Context context) {
        // The request sends the literal "7" as appid and the stored "id" preference, or 0 when
        // absent; tagging with context lets OkGo cancel the request by that tag.
        Map<String, String> params = new ArrayMap<>();
        params.put("appid", "7");
        params.put("id", "" + SharedPreUtils.getInt(context, "id", 0));
        OkGo.<String>post("http://api.app-server.example/fuzhu_web/appUser/getAppUserId.action")
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a parsed reply with code 1 goes further: vip equal to 1 sets isVip,
                        // any other value clears it, then message 4 decides on the ad. On a failed
                        // request isVip keeps its value and nothing is sent.
                        HomeBean homeBean = new Gson().fromJson(response.body(), HomeBean.class);
                        if (homeBean != null && homeBean.getCode() == 1) {
                            if (homeBean.getUser().getVip() == 1) {
                                isVip = true;
                            } else {
                                isVip = false;
                            }
                            Log.d("--ad-info", response.body());
                            handler.sendEmptyMessage(4);
                        }
                    }
                });
    }

    /*****************************广告选择接口*****************************/
    private void selectAd(Context context) {
        // Sends appid "7", the installed versionCode and channelid "19"; for example versionCode
        // 12 is sent as "12", and a failed package lookup sends "1".
        Map<String, String> params = new ArrayMap<>();
        params.put("appid", "7");

        String versionCode  = "";
        try {
            versionCode = ""+this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = "1";
        }
        params.put("editionNumber", versionCode);
        params.put("channelid", "19");
        OkGo.<String>post("http://api.app-server.example/fuzhu_web/edition/getGG.action")
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("--ad", response.body());
                        OpenAdBean openAdBean = new Gson().fromJson(response.body(), OpenAdBean.class);
                        // Only editiongg equal to 1 continues the chain with message 3; a null
                        // parse or any other value ends it without a user request.
                        if (openAdBean != null && openAdBean.getEditiongg() == 1) {
                            isShowAd = true;
                            handler.sendEmptyMessage(3);
                        } else {
                            isShowAd = false;
                        }
                    }
                });
    }
}
