/*
 * Shows a QR code image whose address arrives as a sticky RwmdzBean event, and lets the user
 * enlarge it, save it to storage or open the purchase screen. Registering with EventBus in onStart
 * delivers the latest RwmdzBean to setERCodeEven on the main thread. That handler stores the
 * address in rwmdz and, when the bean carries scan counts, the code's id in qrId. onClick and
 * onRequestPermissionsResult both read rwmdz, so viewing and saving only work once an address has
 * arrived. onResume uses qrId to post to the server and refresh the two count labels from the
 * reply.
 */
package com.kq.main.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kq.main.R;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.bean.RecordMakingBean;
import com.kq.main.model.bean.RwmdzBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.SaveNetPhotoUtils;
import com.kq.main.utils.ToastUtils;
import com.kq.main.utils.csj.TToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenerateQRcodeActivity extends BaseActivity<HomePresenter> implements View.OnClickListener,IHomeContract.IView{

    /**
     * Stays -1 until an event with scan counts arrives. onResume skips the server refresh while it
     * is -1, and the buy button sends it as text.
     */
    private int qrId = -1;//二维码id

    @BindView(R.id.returns)
    ImageView returns;

    @BindView(R.id.includeTitle)
    TextView    QRTitle;

    @BindView(R.id.codeImg)
    ImageView   codeImg;

    @BindView(R.id.lookCode)
    ImageView   lookCode;//查看二维码

    @BindView(R.id.codeButton)
    TextView    codeButton;//保存按钮

    @BindView(R.id.codeShare)
    TextView    codeShare;//分享按钮

    @BindView(R.id.buyButton)
    TextView    buyBtn;//购买按钮

    @BindView(R.id.all_ts)
    TextView    allTs;//总次数

    @BindView(R.id.sur_ts)
    TextView    surTs;//剩余次数

    @BindView(R.id.text_tips)
    TextView    tips;



    /**
     * Empty until setERCodeEven receives a non-empty address; the view and save clicks do nothing
     * while it is null or empty.
     */
    private String rwmdz;//二维码地址

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_generate_q_rcode;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        QRTitle.setText("扫描");
        QRTitle.setTextColor(Color.WHITE);
        returns.setImageResource(R.drawable.left);

        returns.setOnClickListener(this);
        lookCode.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        codeShare.setOnClickListener(this);
        buyBtn.setOnClickListener(this);

    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered when onStart
     * registers, and again after each stop and restart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setERCodeEven(RwmdzBean bean){
        String rwmdz = bean.getRwmdz();

        // Null or empty addresses are ignored, leaving the previous image, address and labels in
        // place.
        if(rwmdz != null && rwmdz.length() != 0 ){
            this.rwmdz = rwmdz;

            Glide.with(this).load(rwmdz).into(codeImg);
            int allts = bean.getAllts();
            // An allts of -1 hides the remaining-count, buy and tips views and leaves qrId
            // unchanged. Any other value, e.g. allts 100 and curts 40, shows "扫描次数: 100" and
            // "剩余次数: 40" and records the id for the buy button and onResume.
            if(allts != -1){

                surTs.setVisibility(View.VISIBLE);
                buyBtn.setVisibility(View.VISIBLE);
                allTs.setText("扫描次数: " + bean.getAllts());
                surTs.setText("剩余次数: " + bean.getCurts());
                qrId = bean.getId();
                tips.setVisibility(View.VISIBLE);

            }else{
                allTs.setText("应用功能");
                surTs.setVisibility(View.GONE);
                buyBtn.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
            }

        }

    }



    @Override
    public void onClick(View v) {

        // Only the view and buy cases fill this map, which is then handed to BaseUtils.startString
        // along with the target activity.
        Map<String,String> map = null;
        switch (v.getId()){
            case R.id.returns://后退按钮
                finish();
                break;

            case R.id.lookCode://查看大图
                if(rwmdz != null && rwmdz.length() != 0){
                    map = new HashMap<>();
                    map.put("rwmdz",rwmdz);
                    BaseUtils.startString(GenerateQRcodeActivity.this, LookCodeActivity.class,map);

                }
                break;

            case R.id.codeButton://保存按钮
                if(rwmdz != null && rwmdz.length() != 0 ){
                    // Saving needs write access. Without it, the request below uses code 1, which
                    // onRequestPermissionsResult matches before saving.
                    int write_storage=ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(write_storage!= PackageManager.PERMISSION_GRANTED){

                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

                    }else{
                        // A random UUID name makes each save use a fresh file name, a 36-character
                        // UUID followed by .jpg.
                        String s = UUID.randomUUID().toString() + ".jpg";
                        SaveNetPhotoUtils.savePhoto(GenerateQRcodeActivity.this,rwmdz,s );
                    }
                }
                break;

            case R.id.codeShare://分享按钮
                TToast.show(GenerateQRcodeActivity.this,"抱歉此功能暂未开放");

                break;

            case R.id.buyButton:
                map = new HashMap<>();
                map.put("shipTyep","1");
                // qrId is sent as a string, so "-1" is sent when no counted code has been
                // received.
                map.put("qrId",qrId + "");//传递二维码id

                TToast.show(GenerateQRcodeActivity.this,"id=" + qrId);
                BaseUtils.startString(GenerateQRcodeActivity.this,MembershipActivity.class,map);
                break;

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the only permission request this activity makes, and it comes from the save
        // button.
        if (requestCode == 1) {
            // Only the result at index 1 is inspected; the READ result at index 0 does not decide
            // whether saving goes ahead.
            if (grantResults.length > 1 &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                // The second result is WRITE, which saving needs; it is checked again here
                // before saving.
                int write_storage = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (write_storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {

                    String s = UUID.randomUUID().toString() + ".jpg";
                    SaveNetPhotoUtils.savePhoto(this, rwmdz,s );
                }
                
                } else {

                    // Reached when WRITE was denied, or when the result array has fewer than two
                    // entries, as happens when the request is interrupted.
                    ToastUtils.showToast(GenerateQRcodeActivity.this, "请打开存储权限，否则无法保存二维码");
                }

            }
    }

    @Override
    public void onHomeSuccess(Object o) {

    }

    @Override
    public void onHomeFailure(Throwable value) {

    }

    //注册eventBus
    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no events are delivered while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onStart's registration, so a counted code received as a sticky event leads to
        // a refresh of its counts here. With qrId at -1, no request is sent.
        if(qrId != -1){
            GetQrCodeInfo(GenerateQRcodeActivity.this, qrId, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // The whole body is parsed as one DatasBean. Only when it has an address are
                    // the labels replaced, with rwmNumber as the total and scanningNum as the
                    // remaining count.
                    RecordMakingBean.DatasBean bean = new Gson().fromJson(body, RecordMakingBean.DatasBean.class);
                    if(bean != null && bean.getRwmaAddress() != null){
                        allTs.setText("扫描次数: " + bean.getRwmNumber());
                        surTs.setText("剩余次数: " + bean.getScanningNum());
                    }
                }
            });


        }
    }

    /**
     * Posts the id as the form field ewmid and passes the raw string reply to callback. The
     * request is tagged with mContext, so OkGo can find or cancel it by that tag.
     */
    private void GetQrCodeInfo(Context mContext, int ewmid, StringCallback callback){

        String url = "http://api-host.example/fuzhu_web/image/getEwmId.action";
        Map<String,String> map = new ArrayMap<>();
        map.put("ewmid",ewmid + "");
        OkGo.<String>post(url).tag(mContext)
                .params(map)
                .execute(callback);

    }
}
