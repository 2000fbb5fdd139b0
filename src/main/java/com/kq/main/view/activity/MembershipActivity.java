/*
 * Shows the membership center: the user's phone number, VIP status, a horizontal list of recharge
 * packages and two mutually unchecking payment options. Three presenter requests (VIP status,
 * packages, payment) all answer in onHomeSuccess, which tells them apart by the result bean's
 * class. Picking a package stores its price, name and content in fields, and tapping activate
 * sends those with the user's details as a payment request whose returned link is opened with
 * ACTION_VIEW.
 */
package com.kq.main.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kq.main.R;
import com.kq.main.adapter.MembershipAdapter;
import com.kq.main.adapter.RechargePackageAdapter;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.LookVipBean;
import com.kq.main.model.bean.RechargePackageBean;
import com.kq.main.model.bean.VxPaymentBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.SharedPreUtils;

import java.util.HashMap;
import java.util.Map;

public class MembershipActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView, View.OnClickListener {

    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberRecyclerView;
    private RechargePackageAdapter rechargePackageAdapter;

    private MembershipAdapter mMembershipAdapter;
    @BindView(R.id.includeTitle)
    TextView includeTitle;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.OpenMemberships)
    TextView OpenMembership;
    @BindView(R.id.recharge_b1)
    CheckBox recharge_b1;
    @BindView(R.id.recharge_b2)
    CheckBox recharge_b2;
    @BindView(R.id.activateNow)
    TextView activateNow;
    /**
     * Filled by the package adapter's click callback; until a package is tapped these fields are
     * null and are sent as null in the payment request.
     */
    private String total_amount;
    private String subject;
    private String body;
    /**
     * Becomes 1 only when the launching intent has shipTyep equal to "1", in which case id takes
     * the qrId extra; type is sent as setmealType and decides whether ewmid is added to payment.
     */
    private int type = 0;
    private String id = "-1";

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_membership_center;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        returns.setOnClickListener(v -> finish());
        recharge_b1.setOnClickListener(this);
        recharge_b2.setOnClickListener(this);
        includeTitle.setText("会员中心");

        Intent intent = getIntent();
         String shipTyep = intent.getStringExtra("shipTyep");
        if (shipTyep != null && shipTyep.equals("1")){
            type = 1;
             id = intent.getStringExtra("qrId");
            Log.d("--qrId",id);
        }else {
            type = 0;
        }

            memberName.setText(SharedPreUtils.getString(this, "userTelephone", ""));
            setMemBershipInformation();
            setGridViewData();
            setRadioGroupListener();

        }
    @Override
    protected void onRestart() {
        super.onRestart();
        //从其它页面返回时刷新会员信息
        showLoadDialog();
        setMemBershipInformation();

    }

    /**
     * Asks for the logged-in user's VIP status; the LookVipBean branch of onHomeSuccess handles
     * the answer.
     */
    private void setMemBershipInformation() {
        showLoadDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getLoginUserId());
        params.put("appid",7);
        mPresenter.home(Api.LookVip, params,LookVipBean.class);
    }

    private void setRadioGroupListener() {
                activateNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Both checks run independently, but onClick unchecks the other box, so at
                        // most one branch normally fires; with neither checked the tap does
                        // nothing.
                        if (recharge_b1.isChecked() == true){

                            Map<String, Object> params = new HashMap<>();
                            params.put("total_amount",total_amount);
                            params.put("subject",subject);
                            params.put("body",body);
                            params.put("userid",getLoginUserId());
                            params.put("appid",7);
                            params.put("channelid",19);
                            params.put("userTelephone",SharedPreUtils.getString(context(), "userTelephone", ""));
                            params.put("userNumber",SharedPreUtils.getString(context(), "userNumber", ""));
                            // ewmid is only added for type 1 with a real qrId, e.g. shipTyep "1"
                            // and qrId "42" sends ewmid "42"; the default "-1" is never sent.
                            if (type==1 &&!id.equals("-1")){
                                params.put("ewmid",id);
                                Log.d("--qrId",id);
                            }

                            mPresenter.home(Api.VxPayment, params,VxPaymentBean.class);



                        }
                        if (recharge_b2.isChecked() == true){
                            showToast("支付宝支付还未开放");
                        }

                    }
                });

    }

    @Override
    public void onHomeSuccess(Object bean) {
        // Every response hides the loading dialog first, whichever of the three requests it
        // answers.
        hideLoadDialog();
        if (bean instanceof RechargePackageBean) {
            RechargePackageBean rechargePackageBean = (RechargePackageBean) bean;
            if (rechargePackageBean.getCode() == 1) {
                // The adapter is attached only once package data with code 1 arrives, so the list
                // stays empty until then.
                rechargePackageAdapter.setRechargeData(rechargePackageBean.getData());
                memberRecyclerView.setAdapter(rechargePackageAdapter);
            }
        }
        if (bean instanceof  VxPaymentBean){
            VxPaymentBean paymentBean = (VxPaymentBean) bean;
            if (paymentBean.getCode() == 1){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The payment reply's data is parsed as a URI and handed to whatever app handles
                // ACTION_VIEW for it.
                intent.setData(Uri.parse(paymentBean.getData()));
                startActivity(intent);
            }
        }
        if(bean instanceof LookVipBean){
            LookVipBean vipBean= (LookVipBean)bean;
            if (vipBean.getCode()==1){
                OpenMembership.setText("您当前是尊敬的VIP哦");
                // A VIP reply stores vip=1; a non-VIP reply only changes the text and leaves any
                // earlier stored flag as it was.
                SharedPreUtils.put(this,"vip",1);
            }else{
                OpenMembership.setText(R.string.Notopen);
            }

        }
    }


    @Override
    public void onHomeFailure(Throwable e) {
        // Failures only hide the loading dialog; no message is shown.
        if (e != null){
            hideLoadDialog();
        }
    }

    private void setGridViewData() {
        rechargePackageAdapter = new RechargePackageAdapter(this);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rechargePackageAdapter.setRechargeOnClick(new RechargePackageAdapter.RechargeOnClick() {
            @Override
            public void setRechargeSjPrice(String price,String setmealName,String setmealContent) {
                total_amount = price;
                subject = setmealName;
                body = setmealContent;
            }
        });

        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appid",7);
        params.put("setmealType",type);
        mPresenter.home(Api.RechargePackage, params,RechargePackageBean.class);
    }


    @Override
    public void onClick(View v) {
        // Clicking one box unchecks the other; clicking an already checked box has toggled it off,
        // leaving both unchecked.
        switch (v.getId()){
            case R.id.recharge_b1:
                recharge_b2.setChecked(false);
                break;
            case R.id.recharge_b2:
                recharge_b1.setChecked(false);
                break;
        }
    }
}
