/*
 * Drives the login screen, offering phone-plus-SMS-code login, QQ login and WeChat login; each
 * path ends in the presenter's login method, called with an endpoint, a parameter map and the
 * response class to parse into. Replies come back through onLoginSuccess, which branches on the
 * reply's runtime type to either start the get-code countdown or store the user and open
 * HomePageActivity. QQ results return through onActivityResult into BaseUiListener. WeChat results
 * arrive as a WXLoginEvent on EventBus and are moved onto toastHandler. The nickname field is
 * shared state that these callbacks must set before requestThirdLogin reads it.
 */
package com.kq.main.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kq.main.HomePageActivity;
import com.kq.main.R;
import com.kq.main.base.BaseActivity;
import com.kq.main.contract.ILoginContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.GetCodeBean;
import com.kq.main.model.bean.LoginBean;
import com.kq.main.model.bean.QQDataJavaBean;
import com.kq.main.model.bean.VXLoginBean;
import com.kq.main.model.bean.WXLoginEvent;
import com.kq.main.presenter.LoginPresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.ToastUtils;
import com.kq.main.utils.csj.TToast;
import com.kq.main.utils.statusbar.StatusBarUtil;
import com.kq.main.wxapi.Constants;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.IView, View.OnClickListener {

    private static final String TAG = "TAG";


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verificationCode)
    EditText verificationCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.getcode)
    TextView getCode;
    @BindView(R.id.loginCheckBox)
    CheckBox checkBox;
    @BindView(R.id.vxLogin)
    ImageView vxLogin;
    @BindView(R.id.qqLogin)
    ImageView qqLogin;
    /**
     * Counter driven by message 0 on handler, lowered by one each second until it reaches 1.
     */
    private int time = 300;
    /**
     * Seconds shown on the get-code button while it is disabled; reset to 120 whenever a countdown
     * ends.
     */
    private int count = 120;

    /**
     * Dispatches on msg.what: 1 runs the get-code countdown, 0 runs the time countdown, and 13
     * starts a phone login with the number carried in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // Each tick reposts itself 1000 ms later, so the chain ends only when the else
                    // branch stops reposting.
                    if (time > 1) {
                        time--;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        handler.removeCallbacksAndMessages(this);
                    }

                    break;
                case 1:
                    // Starting from 120, the ticks show 119 down to 1; on the tick after count
                    // reaches 1, the label is restored, the button is re-enabled and count is
                    // reset to 120.
                    if (count > 1) {
                        count--;
                        getCode.setText(String.valueOf(count));
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        getCode.setText("获取验证码");
                        getCode.setEnabled(true);
                        count = 120;
                        handler.removeCallbacksAndMessages(this);
                    }
                    break;
                case 13:

                    showLoadDialog();
                    Map<String, Object> objectMap = new HashMap<>();
                    // String.valueOf turns any msg.obj into the phone string, including a null
                    // obj, which becomes "null".
                    objectMap.put("userTelephone", String.valueOf(msg.obj));
                    objectMap.put("equipment", "1111");
                    objectMap.put("appid", 7);
                    objectMap.put("channelid", 19);
                    mPresenter.login(Api.login, objectMap, LoginBean.class);
                    break;
            }
        }
    };
    private Tencent mTencent;
    /**
     * Replaced on every QQ click; onActivityResult hands the QQ result to whichever instance is
     * current.
     */
    private BaseUiListener mIUiListener;
    private Integer defaultCode = 0;
    private UserInfo mUserInfo;
    private Integer okCode;
    /**
     * Static WeChat API handle, created and registered in initView.
     */
    public static IWXAPI api;


    @Override
    protected void initView() {
        super.initView();
        // Must exist before the QQ button can be clicked, because onClick calls isQQInstalled and
        // login on it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getCode.setOnClickListener(this::onClick);

        login.setOnClickListener(this::onClick);

        vxLogin.setOnClickListener(this::onClick);

        qqLogin.setOnClickListener(this::onClick);

        StatusBarUtil.setStatusBar(this, false, false);

        //appid 必须为实际的
        api = WXAPIFactory.createWXAPI(this,
                "YOUR_WX_APP_ID",
                true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initData() {
        super.initData();

        String userServiceAgreemnt = getString(R.string.User_service_agreement);
        SpannableString spannableString = new SpannableString(userServiceAgreemnt);
        // The link offsets are fixed character positions in the User_service_agreement string: 26
        // to 34 is the first link and 35 to the end is the second, so the offsets must change
        // whenever that text changes.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.grey));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {

                Map<String, String> extras = new HashMap<>();
                extras.put("type", "用户服务协议");
                // The "type" extra tells PrivacyClauseActivity which document to show.
                BaseUtils.startString(LoginActivity.this, PrivacyClauseActivity.class, extras);
            }
        }, 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Second link, from offset 35 to the end of the string, opens the privacy policy.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.grey));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Map<String, String> extras = new HashMap<>();
                extras.put("type", "隐私政策");
                BaseUtils.startString(LoginActivity.this, PrivacyClauseActivity.class, extras);
            }
        }, 35, userServiceAgreemnt.length(), Spannable.SPAN_INTERMEDIATE);
        checkBox.setText(spannableString);
        // Without LinkMovementMethod the spans are only drawn, and taps never reach
        // ClickableSpan.onClick.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter providePresenter() {
        return new LoginPresenter();
    }

    /**
     * One callback serves every presenter request, so the branch is chosen by the class each
     * request named: GetCodeBean, LoginBean or VXLoginBean.
     */
    @Override
    public void onLoginSuccess(Object data) {
        hideLoadDialog();
        if (data instanceof GetCodeBean) {
            GetCodeBean getCodeBean = (GetCodeBean) data;
            if (getCodeBean.getResult().equals("success")) {
                showToast("验证码发送成功");
                // The code returned by the server is kept locally so the login click can compare
                // it with the user's input; the button stays disabled until countdown message 1
                // runs out.
                SharedPreUtils.put(this, "verificationCode", getCodeBean.getTemplateParam());
                getCode.setEnabled(false);
                handler.sendEmptyMessage(1);
            } else {
                showToast("验证码获取失败");
            }
        }

        if (data instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) data;
            if (loginBean.getResult().equals("success")) {
                showToast("登录成功");
                // The whole reply is saved as JSON alongside the individual user fields; the "b"
                // key is set to true on every successful login.
                SharedPreUtils.put(this, "login", new Gson().toJson(loginBean));
                SharedPreUtils.put(this, "appid", loginBean.getUser().getAppid());
                SharedPreUtils.put(this, "userTelephone", loginBean.getUser().getUserTelephone());
                SharedPreUtils.put(this, "equipment", loginBean.getUser().getEquipment());
                SharedPreUtils.put(this, "id", loginBean.getUser().getId());
                SharedPreUtils.put(this, "vip", loginBean.getUser().getVip());
                SharedPreUtils.put(this, "zcTime", loginBean.getUser().getZcTime());
                SharedPreUtils.put(this, "userNumber", loginBean.getUser().getUserNumber());
                SharedPreUtils.put(this, "channelid", loginBean.getUser().getChannelid());
                SharedPreUtils.put(this, "b", true);
                // Sets count to 0 so that any countdown tick still pending takes the reset branch
                // instead of decrementing.
                count = 0;
                BaseUtils.start(this, HomePageActivity.class);
                finish();
            }
        }

        if (data instanceof VXLoginBean) {
            VXLoginBean vxloginBean = (VXLoginBean) data;
            // A WeChat-style reply counts as success only when its code equals 1.
            if (vxloginBean.getCode() == 1) {
                showToast("登录成功");
                BaseUtils.start(this, HomePageActivity.class);
                finish();
            }
        }
    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        // The loading dialog is hidden only when a throwable is actually supplied.
        if (throwable != null) {
            hideLoadDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcode:

                String dzh = phone.getText().toString().trim();


                // The "admin" entry is checked before the empty and length checks and ends the
                // click without requesting a code.
                if (dzh.equals("admin")) {
                    TToast.show(this, "默认账号直接登录即可");
                    return;
                }

                if (TextUtils.isEmpty(dzh)) {
                    showToast("请输入手机号");
                    break;
                } else if (dzh.length() < 11) {
                    showToast("请输入正确手机号");
                    break;
                } else {
                    requestCode(dzh);
                }
                break;
            case R.id.login:
                // Phone login needs the agreement checkbox to be ticked before any input is
                // validated.
                if (checkBox.isChecked()) {
                    String phones = phone.getText().toString().trim();

                    String code = verificationCode.getText().toString().trim();

                    // This fixed phone and code pair is sent to the server straight away, without
                    // comparing it to the stored code.
                    if (phones.equals("17123456789") && code.equals("666666")) {
                        showLoadDialog();
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("userTelephone", phones);
                        objectMap.put("equipment", "1111");
                        objectMap.put("appid", 7);
                        objectMap.put("channelid", 19);
                        objectMap.put("verificationCode", code);
                        mPresenter.login(Api.login, objectMap, LoginBean.class);

                    } else {
                        if (TextUtils.isEmpty(phones)) {
                            showToast("请输入手机号");
                            break;
                        } else if (phones.length() < 11) {
                            showToast("请输入正确手机号");
                            break;
                        } else if (TextUtils.isEmpty(code)) {
                            showToast("请输入验证码");
                            break;
                        } else {
                            int phoneCode = Integer.valueOf(code);
                            // The code saved in onLoginSuccess is read back as an int with a
                            // default of 0 and compared numerically, so leading zeros in the input
                            // do not affect the match.
                            int serviceCode = SharedPreUtils.getInt(this, "verificationCode", 0);
                            if (phoneCode != serviceCode) {
                                showToast("输入验证码错误");
                                break;
                            } else {
                                showLoadDialog();
                                Map<String, Object> objectMap = new HashMap<>();
                                objectMap.put("userTelephone", phones);
                                objectMap.put("equipment", "1111");
                                objectMap.put("appid", 7);
                                objectMap.put("channelid", 19);
                                objectMap.put("verificationCode", code);
                                mPresenter.login(Api.login, objectMap, LoginBean.class);
                            }
                        }
                    }

                } else {
                    showToast("请先勾选使用用户服务协议和隐私政策");
                }


                break;

            case R.id.qqLogin:


                // QQ checks that the client is installed before checking the agreement; WeChat
                // below checks in the reverse order.
                if (mTencent.isQQInstalled(this)) {
                    if (checkBox.isChecked()) {
                        mIUiListener = new BaseUiListener();

                        // The result returns through onActivityResult and is forwarded to
                        // mIUiListener.
                        mTencent.login(this, "all", mIUiListener);

                    } else {
                        ToastUtils.showToast(this, "请阅读并同意协议");
                    }
                } else {
                    ToastUtils.showToast(this,
                            "未检测到QQ客户端\n请下载QQ客户端后重试");
                }


                break;
            case R.id.vxLogin:
                if (checkBox.isChecked()) {
                    if (Constants.wx_api.isWXAppInstalled()) {
                        // The authorization result does not return here; it arrives later as a
                        // WXLoginEvent handled by onEvent.
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wx_login_dt";
                        Constants.wx_api.sendReq(req);
                    } else {
                        ToastUtils.showToast(this,
                                "未检测到微信客户端\n请下载微信客户端后重试");
                    }
                } else {
                    showToast("请先勾选使用用户服务协议和隐私政策");
                }


                break;
        }
    }

    /**
     * Set by the WeChat event or by the QQ profile callback, then read by requestThirdLogin.
     */
    private String nickname;

    /**
     * EventBus's default mode calls this on the posting thread, so work is handed to toastHandler
     * rather than touching the UI here. Type 0 means failure; any other type carries the auth code
     * in event.code.
     */
    @Subscribe
    public void onEvent(WXLoginEvent event) {
        nickname = event.name;
        if (event.type == 0) {
            Message message = new Message();
            message.obj = "登录失败";
            message.what = 0;
            toastHandler.sendMessage(message);
        } else {

            Message message = new Message();
            message.obj = event.code;
            message.what = 1;
            toastHandler.sendMessage(message);
        }
    }

    /**
     * Created during field initialization on the main thread, so its messages are handled there: 0
     * shows msg.obj as a toast, and 1 sends the WeChat code to the server.
     */
    private Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast((String) msg.obj);
                    break;
                case 1:
                    String wxCode = (String) msg.obj;
                    requestThirdLogin(wxCode, "WX");
                    break;
            }
        }
    };

    /**
     * Used by both QQ and WeChat; the reply is parsed as LoginBean, so it takes onLoginSuccess's
     * LoginBean branch.
     */
    private void requestThirdLogin(String openid, String type) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("openid", openid);
        objectMap.put("equipment", "1111");
        objectMap.put("nickname", nickname);
        objectMap.put("appid", 7);
        objectMap.put("channelid", 19);
        mPresenter.login(Api.VxLogin, objectMap, LoginBean.class);
    }

    /**
     * The reply is parsed as GetCodeBean, which starts the countdown in onLoginSuccess.
     */
    private void requestCode(String phoneNumber) {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        mPresenter.login(Api.getCode, params, GetCodeBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing pending countdown ticks stops them from touching getCode after the activity is
        // gone.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // QQ login request code
        if (requestCode == 11101) {
            // Only QQ's request code is forwarded, and it goes to the listener created by the last
            // QQ click.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the QQ authorization result, then fetches the QQ profile and finally logs in with
     * the openid and nickname.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onWarning(int i) {

        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "response received");
            JSONObject obj = (JSONObject) response;
            try {
                // A missing key throws JSONException, which the catch below only prints, so no
                // login request is made.
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The token has to be set on mTencent before getQQToken, because UserInfo
                // authenticates with that token.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        Log.e(TAG, "登录成功" + response.toString());

                        QQDataJavaBean qqDataJavaBean = new Gson().fromJson(response.toString(), QQDataJavaBean.class);

                        // An empty nickname ends the flow silently, with no request and no
                        // message.
                        if (!qqDataJavaBean.getNickname().isEmpty()) {
                            nickname = qqDataJavaBean.getNickname();
                            requestThirdLogin(openID, "qq");

                        }
                    }

                    @Override
                    public void onWarning(int i) {

                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(LoginActivity.this, "授权取消");
        }
    }
}
