/*
 * Plain FragmentActivity that runs the ad check on create and sets up no layout of its own.
 * selectAd posts the edition request, and when editiongg is 1 it sends message 3 to the handler,
 * which calls getUserInfo; a successful user reply stores the VIP flag in isVip and sends message
 * 4, which loads an ad through CSJAdvHelper only for non-VIP users. Subclasses get this chain by
 * calling super.onCreate.
 */
package com.kq.main.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.kq.main.model.bean.HomeBean;
import com.kq.main.model.bean.OpenAdBean;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.csj.advertising.CSJAdvHelper;
import com.kq.main.utils.csj.advertising.OnSuccessListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Set only by getUserInfo's success callback and read when message 4 is handled; false until
     * then.
     */
    private boolean isVip = false;
    private boolean isShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses such as BaseMyActivity call super.onCreate first, so this request starts
        // before their content view is set.
        selectAd(this);
    }

    /**
     * Handles only codes 3 and 4, which carry the chain from one request's callback to the next
     * step; other codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    getUserInfo(BaseFragmentActivity.this);
                    break;
                case 4:
                    if (!isVip) {
                        // Both listener callbacks are empty, so the ad's outcome is not acted on
                        // here.
                        CSJAdvHelper.loadCSJCPAdv(
                                BaseFragmentActivity.this, "YOUR_CSJ_AD_SLOT_ID",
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
    }

    protected void onPause() {
        super.onPause();
    }

    /***********************************用户信息请求***********************************/
    public void getUserInfo(Context context) {
        // Sends the literal "7" as appid and the stored user id, 0 when none is stored.
        Map<String, String> params = new ArrayMap<>();
        params.put("appid", "7");
        params.put("id", "" + SharedPreUtils.getInt(context, "id", 0));
        OkGo.<String>post("http://api.app-server.example/fuzhu_web/appUser/getAppUserId.action")
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HomeBean homeBean = new Gson().fromJson(response.body(), HomeBean.class);
                        // Only code 1 updates isVip: vip equal to 1 sets it, any other value
                        // clears it, then message 4 is sent.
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
        Map<String, String> params = new ArrayMap<>();
        params.put("appid", "7");

        String versionCode  = "";
        try {
            // A failed package lookup falls back to sending "1" as editionNumber.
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
                        // Continues with message 3 only when editiongg is 1; a null parse or any
                        // other value stops the chain.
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
