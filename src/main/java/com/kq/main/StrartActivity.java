/*
 * Start-up screen that asks the server, through HomePresenter, for the open-ad setting and then
 * routes onward after a short countdown. initView sends the request with the app's version code.
 * onHomeSuccess or onHomeFailure stores the Editiongg flag in shared preferences and posts message
 * 0 or 1 to the handler. Message 0 leads to SplashActivity; message 1 leads to HomePageActivity or
 * LoginActivity, chosen by the stored boolean "b". Either route finishes this activity, and
 * onDestroy clears any pending messages.
 */
package com.kq.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.OpenAdBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.view.activity.LoginActivity;
import com.kq.main.view.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class StrartActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView {

    private Context context;

    /**
     * Countdown shared by both message kinds. A message posted 500 ms after the response finds
     * time 1, lowers it to 0 and reposts after 1000 ms; the next delivery navigates, so about 1.5
     * s pass in total.
     */
    private int time = 1;

    /**
     * Created when the activity is constructed, so it runs on the main thread's looper.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (time > 0){
                    time--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                }else {
                    handler.removeCallbacksAndMessages(this);
                    Intent intent = new Intent(StrartActivity.this, SplashActivity.class);
                    // Extras that configure SplashActivity; the ad code id is passed as written.
                    intent.putExtra("splash_rit", "YOUR_SPLASH_CODE_ID");
                    intent.putExtra("is_express", false);
                    intent.putExtra("is_half_size", false);
                    intent.putExtra("is_splash_click_eye", false);

                    startActivity(intent);
                    finish();
                }
            }

            if (msg.what == 1){
                if (time > 0){
                    time--;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }else {
                    handler.removeCallbacksAndMessages(this);

                    // A stored true opens HomePageActivity; otherwise LoginActivity opens.
                    if (SharedPreUtils.getBoolean(StrartActivity.this, "b")){
                            BaseUtils.start(StrartActivity.this, HomePageActivity.class);
                    }else {
                        BaseUtils.start(StrartActivity.this, LoginActivity.class);
                    }
                    finish();
                }
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        String editionNumber = "";
        try {
            // The version code is sent as a string, and "1" is sent if the package lookup fails.
            editionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            editionNumber = "1";
        }

        Map<String, Object> args = new HashMap<>();
        args.put("appid", 7);
        args.put("channelid", 19);
        args.put("editionNumber", editionNumber);

        // HomePresenter is given the OpenAd endpoint, the arguments and OpenAdBean as the type to
        // parse into.
        mPresenter.home(Api.OpenAd, args, OpenAdBean.class);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object object) {
        // With no network a tip is shown and no message is posted, so the screen stays as it is.
        if (!NetUtil.isNetworkAvailable(this)) {
            showNoNetTip();
            return;
        }
        if (object instanceof OpenAdBean) {
            OpenAdBean openAdBean = (OpenAdBean) object;
            // The ad route needs code 1 and Editiongg 1 together. For example, code 1 with
            // Editiongg 0 stores 0 and takes route 1.
            if (openAdBean.getCode() == 1 && openAdBean.getEditiongg() == 1){

                SharedPreUtils.put(StrartActivity.this, "Editiongg", openAdBean.getEditiongg());

                handler.sendEmptyMessageDelayed(0, 500);

            }else {

                SharedPreUtils.put(StrartActivity.this, "Editiongg", 0);

                handler.sendEmptyMessageDelayed(1, 500);

            }
        }
    }

    @Override
    public void onHomeFailure(Throwable e) {
        if (e != null) {
            // A failure stores 0 and takes the no-ad route; a null throwable does nothing.
            SharedPreUtils.put(StrartActivity.this, "Editiongg", 0);

            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message, so a running countdown cannot start another activity
        // after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
