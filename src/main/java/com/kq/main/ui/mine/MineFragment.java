/*
 * Shows the signed-in user's profile screen: phone number, membership state and expiry, a fixed
 * grid of four menu entries, and buttons for membership, the record lists and logout. initView
 * fills in the cached phone number and the grid, then requests user information through
 * HomePresenter, and onResume repeats that request. The presenter answers through onHomeSuccess or
 * onHomeFailure. A successful answer updates the name, the vip field and the VIP views, and the
 * vip field later decides whether the membership button does anything. Logging out clears all
 * shared preferences and moves to the login screen.
 */
package com.kq.main.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kq.main.R;
import com.kq.main.adapter.MineAdapter;
import com.kq.main.base.BaseFragment;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.MineBean;
import com.kq.main.model.bean.UserInformationBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.LogOutDialog;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.view.activity.LoginActivity;
import com.kq.main.view.activity.MembershipActivity;
import com.kq.main.view.activity.RecordMakingActivity;
import com.kq.main.view.main.UnScrollGridView;
import com.kq.main.view.main.VIPTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView, View.OnClickListener {
    @BindView(R.id.autograph)
    TextView autograph;
    @BindView(R.id.OpenMembership)
    View OpenMembership;
    @BindView(R.id.mineGridView)
    UnScrollGridView mineGridView;
    @BindView(R.id.RecordMaking)
    LinearLayout RecordMaking;
    @BindView(R.id.ScanRecord)
    LinearLayout ScanRecord;
    @BindView(R.id.hyImage)
    ImageView hyImage;
    @BindView(R.id.mineName)
    TextView mineName;
    @BindView(R.id.logOutbutton)
    TextView logOutbutton;
    @BindView(R.id.vipViewGroup)
    RelativeLayout vipViewGroup;
    /**
     * Created once in initView; its click listener is replaced each time the logout button is
     * pressed.
     */
    private LogOutDialog logOutDialog;
    @BindView(R.id.viptext)
    VIPTextView viptext;
    private MineAdapter mineAdapter;
    /**
     * Read once in initView and reused by every request, including the ones from onResume.
     */
    private int userId = 0;
    /**
     * Membership flag from the last successful response. It stays 0 until one arrives, so before
     * that onClick treats the user as a non-member.
     */
    private int vip;

    @Override
    protected int provideLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before the click listeners are attached, because the logout handler calls show
        // on it.
        logOutDialog = new LogOutDialog(getActivity());
        setGridViewData();
        userId = getUserId();
        requstMineFragmentData(userId);
        setMineIsVIP(getVip());
        OpenMembership.setOnClickListener(this);
        RecordMaking.setOnClickListener(this);
        ScanRecord.setOnClickListener(this);
        logOutbutton.setOnClickListener(this);
    }

    /**
     * 请求数据
     *
     * @param userId
     */
    private void requstMineFragmentData(int userId) {
        // The loading dialog is hidden later, in onHomeSuccess or onHomeFailure, not in this
        // method.
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("appid", 7);
        mPresenter.home(Api.GetUserInformation, params, UserInformationBean.class);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile and membership state each time the fragment returns to the
        // foreground, for example after MembershipActivity closes.
        requstMineFragmentData(userId);
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    /**
     * 请求数据返回
     * @param data
     */
    @Override
    public void onHomeSuccess(Object data) {
        // Without network, the tip is shown and the loading dialog is left as it is. With network,
        // only a UserInformationBean hides the dialog, and only a result equal to "success"
        // updates the views.
        if (hasNetwork()){
            if (data instanceof UserInformationBean){
                hideLoadDialog();
                UserInformationBean userInformationBean = (UserInformationBean) data;
                if (userInformationBean.getResult().equals("success")){
                    setMineFragmentData(userInformationBean);
                }
            }
        }else {
            showNoNetTip();
        }
    }

    /**
     * 赋值
     * @param userInformationBean
     */
    private void setMineFragmentData(UserInformationBean userInformationBean) {
        mineName.setText(String.valueOf(userInformationBean.getUser().getUserTelephone()));
        // Stored in the field as well as applied, since onClick reads it to decide whether the
        // membership button opens anything.
        vip = userInformationBean.getUser().getVip();
        setMineIsVIP(vip);
        // SimpleDateFormat treats only ASCII letters as pattern letters, so the trailing 到期 is
        // copied literally after the year-month-day date. A numeric end time is read as epoch
        // milliseconds. When the end time is 0, viptext keeps whatever text it showed before.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd到期");
        if (userInformationBean.getUser().getVipEndTime() !=0)
            viptext.setText(sdf.format(userInformationBean.getUser().getVipEndTime()));
    }

    /**
     * 是VIP的状态
     * @param vip
     */
    private void setMineIsVIP(int vip) {
        // Only 1 counts as a member; any other value, such as 0, shows the non-member icon and
        // text. The two branches set OpenMembership and vipViewGroup to opposite visibilities, so
        // exactly one of them is shown.
        if (vip==1){
            hyImage.setImageResource(R.drawable.hui);
            autograph.setText("尊敬的会员您好!");
            OpenMembership.setVisibility(View.GONE);
            vipViewGroup.setVisibility(View.VISIBLE);
        }else {
            hyImage.setImageResource(R.drawable.meeting);
            autograph.setText(R.string.Ancrown);
            OpenMembership.setVisibility(View.VISIBLE);
            vipViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据失败
     * @param throwable
     */
    @Override
    public void onHomeFailure(Throwable throwable) {
        // A null throwable leaves the loading dialog showing.
        if (throwable!=null){
            hideLoadDialog();
        }
    }

    /**
     * 赋值数据
     */
    private void setGridViewData() {
        // Shows the phone number cached in preferences, so a name appears before the server reply
        // overwrites it.
        mineName.setText(SharedPreUtils.getString(getActivity(),"userTelephone"));
        List<MineBean> list = new ArrayList<>();
        // The order of this list fixes each entry's position in the grid.
        list.add(new MineBean("意见反馈",R.drawable.feedback));
        list.add(new MineBean("帮助中心",R.drawable.help));
        list.add(new MineBean("关于我们",R.drawable.feedback));
        list.add(new MineBean("注销账号",R.drawable.aboutus));
        mineAdapter = new MineAdapter(context(),list);
        mineGridView.setAdapter(mineAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.OpenMembership:
                // For a member (vip equal to 1) this click does nothing.
                if (vip != 1){
                    BaseUtils.start(getActivity(),MembershipActivity.class);
                }
                break;
            case R.id.RecordMaking:
                // Both record buttons open the same activity; only the "type" extra tells it which
                // list to show.
                Map<String,String> makingData = new HashMap<>();
                makingData.put("type","制作记录");
                BaseUtils.startString(getActivity(),RecordMakingActivity.class,makingData);
                break;
            case R.id.ScanRecord:
                Map<String,String> scanData = new HashMap<>();
                scanData.put("type","扫描记录");
                BaseUtils.startString(getActivity(),RecordMakingActivity.class,scanData);
                break;
            case R.id.logOutbutton:
                logOutDialog.setOnDialogClickListener(new LogOutDialog.OnDialogClickListener() {
                    @Override
                    public void onOKClick() {
                       // commit writes synchronously, so the cleared preferences are stored before
                       // the login screen starts. Finishing the host activity afterwards removes
                       // it so it is not left behind the login screen.
                       SharedPreUtils.getPreferences(context()).edit().clear().commit();
                        BaseUtils.start(getActivity(),LoginActivity.class);
                        getActivity().finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                logOutDialog.show();
                break;
        }

    }
}
