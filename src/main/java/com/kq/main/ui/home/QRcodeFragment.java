/*
 * Lets the user type text, a web address, an official-account name, contact details or Wi-Fi
 * credentials, and asks the server to render that content as a QR code on a background template
 * before opening a result screen. The creation arguments choose one of five input modes. Each
 * resume asks the server for the user's membership state, and for non-members a daily quota of two
 * free generations is kept in shared preferences and checked before any request is sent. Replies
 * from the presenter all arrive in onHomeSuccess, which tells user-info results from generation
 * results by their class. A sticky event bus event can replace the template name and QR position,
 * and a native banner ad can be loaded and bound into the banner container.
 */
package com.kq.main.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kq.main.R;
import com.kq.main.base.BaseFragment;
import com.kq.main.contract.IHomeContract;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.HomeLikeEvenBean;
import com.kq.main.model.bean.QRCodeTextBean;
import com.kq.main.model.bean.RwmdzBean;
import com.kq.main.model.bean.UserInformationBean;
import com.kq.main.presenter.HomePresenter;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.ConfirmDialog;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.csj.DislikeDialog;
import com.kq.main.utils.csj.TTAdManagerHolder;
import com.kq.main.utils.csj.TToast;
import com.kq.main.utils.csj.advertising.CSJAdvHelper;
import com.kq.main.utils.csj.advertising.OnSuccessListener;
import com.kq.main.view.activity.GenerateQRcodeActivity;
import com.kq.main.view.activity.MembershipActivity;
import com.kq.main.view.main.abs.HomeTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so both the membership lookup and the QR generation report back
 * through the same two callbacks, and it handles the generate button itself.
 */
public class QRcodeFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView, View.OnClickListener {
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    @BindView(R.id.qr_edit)
    EditText editText;

    @BindView(R.id.qr_button)
    TextView qr_button;

    @BindView(R.id.beCareful)
    TextView beCareful;

    /*三个选项*/
    @BindView(R.id.wu)
    View wu;

    @BindView(R.id.Ly1)
    LinearLayout Ly1;

    @BindView(R.id.Ly2)
    LinearLayout Ly2;

    @BindView(R.id.Ly3)
    LinearLayout Ly3;

    @BindView(R.id.Ly4)
    LinearLayout Ly4;

    @BindView(R.id.e1)
    TextView e1;

    @BindView(R.id.e2)
    TextView e2;

    @BindView(R.id.e3)
    TextView e3;

    @BindView(R.id.e4)
    TextView e4;

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;

    @BindView(R.id.san_ok)
    RelativeLayout san_ok;
    @BindView(R.id.san_include)
    ViewGroup include;

    private ConfirmDialog confirmDialog; // 退出窗口

    private int periodOfValidity = 0; //有效期
    /**
     * Template name sent as bgImgFileName; it is replaced together with x and y when a sticky
     * template event arrives.
     */
    private String defaultString = "默认模板"; // 模板
    /**
     * QR placement on the template, sent as ewmX and ewmY; it stays at 100 and 152 until a
     * template event supplies other values.
     */
    private int x = 100; //模板坐标
    private int y = 152; //模板坐标
    /**
     * Input mode from 1 to 5, taken from the arguments; it picks both the layout in
     * setFragmentType and the payload built in onClick.
     */
    private int type; // 点击的是哪一个类型
    public static final int REQUEST_READ_PHONE_STATE = 1;
    //授权

    private String name;
    /**
     * Remaining free generations for a non-member. csTime refreshes it, each successful generation
     * lowers it by one, and it is mirrored as a string under the free_times preference.
     */
    private int free_times = 0; // 免费次数
    private int userId = 0;
    /**
     * Membership flag from the user-info reply; 0 means not a member, and any other value skips
     * the quota check in onClick.
     */
    private int IsVip = 0; // 是否为VIP
    /**
     * Armed when the trimmed text reaches 299 characters, so the 300-character notice fires once
     * per crossing instead of on every edit.
     */
    private boolean islMaxCount;  // 是否达最大数目 (文本)

    @BindView(R.id.tess)
    TextView tess;
    @BindView(R.id.qr_bt_tips)
    TextView qrBtTips;

    /**
     * Denominator of the character counter shown in tess.
     */
    private int maxLength = 200;// 最大限制数量

    @Override
    protected void initView() {
        super.initView();
        // The fragment must be built through newInstance, because both values are read from its
        // arguments bundle.
        name = getArguments().getString("name");
        type = getArguments().getInt("type");
        userId = getUserId();
        // Applies the mode-specific hints and visibility before any input is possible.
        setFragmentType(type);
        qr_button.setOnClickListener(this);

        confirmDialog = new ConfirmDialog(getActivity());

        // The banner ad is requested only when the stored integer under Editiongg equals 1, and
        // both callbacks ignore the outcome.
        if (SharedPreUtils.getInt(getActivity(), "Editiongg", 0) == 1){
            CSJAdvHelper.loadCSJBannerAdv(getActivity(), "946128814", mBannerContainer, new OnSuccessListener() {
                @Override
                public void onComplete(int width, int height, boolean isTt) { }
                @Override
                public void onFail(int code) { }
            });
        }

    }

    /**
     * Refreshes the daily free quota; the stored times value marks the start of the current
     * 24-hour window. A stored 0 means a first run, so the window starts now with 2 uses. A start
     * 30 hours old also restarts the window with 2 uses. A start 5 hours old keeps the persisted
     * free_times count.
     */
    private void csTime() {
        String times = SharedPreUtils.getString(getActivity(), "times", "0");
        // Both the window start and the count are stored as decimal strings and parsed back here.
        long times1 = Long.parseLong(times);
        final long mm24 = 24 * 60 * 60 * 1000; //24小时的毫秒数
        //获取当前系统时间
        long system_System = System.currentTimeMillis();
        //免费生成次存放
        if (times1 == 0) {//第一次进入App
            //存放存放特定时间
            SharedPreUtils.put(getActivity(), "times", system_System + "");
            SharedPreUtils.put(getActivity(), "free_times", "2");
            this.free_times = 2;
        } else {
            if (system_System - times1 >= mm24) {//进入App时超过24小时
                //存放存放特定时间
                SharedPreUtils.put(getActivity(), "times", system_System + "");
                SharedPreUtils.put(getActivity(), "free_times", "2");
                this.free_times = 2;
            } else {//进入App时没有超过24小时
                String ty = SharedPreUtils.getString(getActivity(), "free_times", "2");
                this.free_times = Integer.parseInt(ty);
            }
        }

        // With zero left, the label becomes the membership prompt; otherwise it shows the count,
        // for example 还剩2次.
        if (free_times == 0) {
            qr_button.setText("免费次数已用完,开通VIP即可无限生成");
        } else {
            qr_button.setText("免费生成    还剩" + free_times + "次");
        }
    }


    /**
     * Types 1 to 3 reuse the single text field and change only hints. Types 4 and 5 hide the
     * single-field block san_ok and show the multi-field include instead. Any other value leaves
     * the layout as inflated.
     */
    private void setFragmentType(int type) {
        switch (type) {
            case 1:
                editText.setHint(R.string.PleaseInput);
                break;
            case 2: //网站输入
                editText.setHint(R.string.WebAddress);
                qr_button.setText(R.string.GenerateQRcode);
                break;
            case 3://发生公众号
                editText.setHint(R.string.officialAccount);
                break;
            case 4: // 名片
                // Contact mode shows all four rows, because onClick reads e1 to e4 into the vCard.
                san_ok.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                beCareful.setText(R.string.becareful1);
                Ly3.setVisibility(View.VISIBLE);
                Ly4.setVisibility(View.VISIBLE);

                break;
            case 5:
                //wifi
                san_ok.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                // Wi-Fi mode relabels the first two fields as network name and password and hides
                // the third and fourth rows, because onClick reads only e1 and e2 in this mode.
                t1.setText(R.string.InternetAccount);
                e1.setHint(R.string.InputInternetAccount);
                t2.setText(R.string.NetworkPassword);
                e2.setHint(R.string.InputNetworkPassword);
                beCareful.setText(R.string.becareful2);
                Ly3.setVisibility(View.GONE);
                Ly4.setVisibility(View.GONE);
                wu.setVisibility(View.GONE);
                break;
        }
    }

    //返回此碎片
    public static QRcodeFragment newInstance(HomeTabBean bean) {
        // Only the tab's name and type are passed, through the arguments bundle, which the
        // platform restores when it recreates the fragment.
        QRcodeFragment fragment = new QRcodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", String.valueOf(bean.name));
        bundle.putInt("type", bean.type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so a membership bought on the membership screen is picked up
        // when the user returns.
        requstUserInfo();
    }

    //向服务器请求会员是否过期
    private void requstUserInfo() {
        // The loading dialog is hidden again in onHomeSuccess or, for a non-null error, in
        // onHomeFailure.
        showLoadDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        // The reply is parsed as a UserInformationBean and handled in the second branch of
        // onHomeSuccess.
        map.put("appid", 7);
        mPresenter.home(Api.GetUserInformation, map, UserInformationBean.class);

    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object data) {
        // Both request kinds share this callback, so the class of the reply decides which branch
        // runs.
        if (data instanceof QRCodeTextBean) {
            QRCodeTextBean bean = (QRCodeTextBean) data;
            String message = bean.getMessage();
            hideLoadDialog();
            // Only the message success counts. Any other message just hides the dialog and leaves
            // the free count untouched.
            if (message.equals("success")) {
                String qrcodeUrl = bean.getRwmdz();
                // Posted as a sticky event before the activity starts, so it stays available to
                // subscribers that register after this call.
                EventBus.getDefault().postSticky(new RwmdzBean(qrcodeUrl));
                BaseUtils.start(getActivity(), GenerateQRcodeActivity.class);
                //生成完成消息处理
                this.free_times = free_times - 1;
                SharedPreUtils.put(getActivity(), "free_times", "" + free_times);
            }
        }
        //用户信息
        if (data instanceof UserInformationBean) {
            hideLoadDialog();
            UserInformationBean info = (UserInformationBean) data;
            // When the result is not success, IsVip and free_times keep whatever values they
            // already had.
            if (info.getResult().equals("success")) {
                this.IsVip = info.getUser().getVip(); // 得到是否为VIP
                // Non-members get their daily quota recomputed and the tip shown; members get the
                // tip hidden and no quota applied.
                if (IsVip == 0) {
                    // 不是VIP的方法处理

                    csTime(); // 免费次数

                    qrBtTips.setVisibility(View.VISIBLE);
                } else {
                    qrBtTips.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onHomeFailure(Throwable e) {
        // The loading dialog stays up when the error is null.
        if (e != null) {
            hideLoadDialog();
        }
    }

    /*模板*/
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void setTemplateEven(HomeLikeEvenBean template) {
        // Sticky delivery on the main thread means a template chosen before this fragment
        // registered in onStart is still applied. The new values are used by the next generation
        // request.
        defaultString = template.getTypestring();
        x = template.getX();
        y = template.getY();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qr_button:

                // Before the user-info reply arrives both fields are still 0, so a click at that
                // moment also leads to the membership screen.
                if ((free_times == 0) && (IsVip == 0)) {
                    Toast.makeText(getActivity(), "当前没有剩余免费次数了,开通VIP即可无限生成", Toast.LENGTH_SHORT).show();
                    BaseUtils.start(getActivity(), MembershipActivity.class);
                    return;
                }

                String info = editText.getText().toString();
                // Every mode posts the same request shape to NormalGeneration with the current
                // template and position, and the modes differ only in txtStr.
                switch (type) {
                    case 1: // 生成二维码
                    case 2://网址
                        // Only modes 1 and 2 reject empty input. Modes 3 to 5 send whatever the
                        // fields hold, even when they are empty.
                        if (info.length() == 0) {
                            Toast.makeText(getActivity(), "请输入文本", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showLoadDialog();
                        Map<String, Object> map = new HashMap<>();
                        map.put("bgImgFileName", defaultString);
                        map.put("txtStr", info);
                        map.put("rwmaUserid", getUserId());
                        map.put("rwmDateNumber", periodOfValidity);
                        map.put("ewmX", x);
                        map.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, map, QRCodeTextBean.class);
                        break;
                    case 3://发生公众号
                        showLoadDialog();

                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("bgImgFileName", defaultString);
                        // The fixed label 微信公众号： is prefixed to the entered account name.
                        map1.put("txtStr", "微信公众号：" + info);
                        map1.put("rwmaUserid", getUserId());
                        map1.put("rwmDateNumber", periodOfValidity);
                        map1.put("ewmX", x);
                        map1.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, map1, QRCodeTextBean.class);
                        break;
                    case 4: // 名片
                        showLoadDialog();
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("bgImgFileName", defaultString);
                        // Builds vCard 3.0 text after a handlerEvent= prefix, mapping e1 to N, e2
                        // to TEL, e3 to CLASS and e4 to EMAIL. Field values are inserted as typed,
                        // without escaping.
                        map2.put("txtStr", "handlerEvent=BEGIN:VCARD\n" +
                                "VERSION:3.0\n" +
                                "PRODID:ez-vcard 0.10.1\n" +
                                "EMAIL:" + e4.getText().toString() + "\n" +
                                "N:" + e1.getText().toString() + "\n" +
                                "CLASS:" + e3.getText().toString() + "\n" +
                                "TEL:" + e2.getText().toString() + "\n" +
                                "END:VCARD");
                        map2.put("rwmaUserid", getUserId());
                        map2.put("rwmDateNumber", periodOfValidity);
                        map2.put("ewmX", x);
                        map2.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, map2, QRCodeTextBean.class);
                        break;

                    case 5://wifi
                        showLoadDialog();
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("bgImgFileName", defaultString);
                        // Uses the Wi-Fi QR layout WIFI:S:name;T:WPA;P:password with the type
                        // fixed at WPA. Both values are trimmed, and the regex puts a backslash
                        // before each backslash, semicolon, comma, colon or double quote, so a
                        // network named a;b becomes a\;b.
                        map3.put("txtStr", "WIFI:S:" + (e1.getText().toString()).trim().replaceAll("([\\\\;,:\"])", "\\\\$1")
                                + ";T:WPA;P:" + (e2.getText().toString()).trim().replaceAll("([\\\\;,:\"])", "\\\\$1"));
                        map3.put("rwmaUserid", getUserId());
                        map3.put("rwmDateNumber", periodOfValidity);
                        map3.put("ewmX", x);
                        map3.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, map3, QRCodeTextBean.class);
                        break;
                }
                break;
        }
    }


    /**
     * Attached from initData. The watcher warns at the 300-character mark and keeps the counter
     * text in tess up to date.
     */
    private void setupEditText() {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before each edit. Reaching 299 trimmed characters arms the flag, and an
                // edit that starts from 300 with the flag armed shows the limit toast once and
                // disarms it.
                if (editText.getText().toString().trim().length() == 299) {
                    islMaxCount = true;
                }
                if (editText.getText().toString().trim().length() == 300 && islMaxCount) {
                    TToast.show(getActivity(), "您最多能输入300个字");
                    islMaxCount = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // While tess is blank it is first set to 0/200. After that, each change writes the
                // full untrimmed length, so 12 typed characters show 12/200.
                if (TextUtils.isEmpty(tess.getText().toString().trim())) {
                    tess.setText("0/" + maxLength);
                } else {
                    tess.setText(editText.getText().toString().length() + "/" + maxLength);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any pending sticky template event. Because onStop
        // unregisters, template events posted while stopped arrive on the next start, but only if
        // they are sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the ad's creative button, so the download listener's null checks
        // skip any later text updates.
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_qr;
    }

    @Override
    protected void initData() {
        super.initData();
        setupEditText();
    }


    /** -------------------- 穿山甲广告 ------------------------*/
    private TTAdNative mTTAdNative;
    private Context mContext;
    private Button mCreativeButton;

    /**
     * Creates the native ad loader from the shared ad manager and requests one banner with the
     * same code id used in initView.
     */
    private void setCSJBanner() {
        // The application context is kept for toasts and for inflating the ad layout in showAd.
        mContext = getActivity().getApplicationContext();

        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

        loadBannerAd("946128814");
    }

    /**
     * Requests one native banner ad with render control enabled. The banner is attached only after
     * the ad's render callback succeeds, not when it loads.
     */
    private void loadBannerAd(String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setImageAcceptedSize(600, 300)
                .setAdCount(1)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300)
                .build();
        //请求广告，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String message) {
                // With no network, a general connectivity message replaces the raw error code and
                // text.
                if (! NetUtil.isNetworkAvailable(getActivity())){
                    TToast.show(getActivity(), "网络请求失败，请检查您的网络设置");
                    return;
                }
                TToast.show(mContext, "load error : " + i + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first returned ad is used, and a null first entry ends the load
                // quietly.
                if (ads.get(0) == null) {
                    return;
                }
                final TTNativeAd ad = ads.get(0);
                // showAd runs only from this render callback, which follows the render() call
                // below.
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        showAd(ad);
                    }
                });
                ad.render();
            }
        });
    }

    private void showAd(TTNativeAd ad) {
        // Inflated with the container for layout parameters but not attached. The banner is added
        // below, after the previous one is removed, so the container holds one banner at a time.
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerContainer, false);
        if (bannerView == null) {
            return;
        }
        // The old button reference is cleared before setAdData binds the new banner's button.
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }

        //把Banner广告放到页面中
        mBannerContainer.removeAllViews();
        mBannerContainer.addView(bannerView);
        setAdData(bannerView, ad);
    }

    private void setAdData(View bannerView, TTNativeAd ad) {
        /*获取到广告素材后，用自定义View进行渲染，然后展示广告*/
        TextView titleTextView = bannerView.findViewById(R.id.tv_native_ad_title);
        titleTextView.setText(ad.getTitle());

        TextView descriptionTextView = bannerView.findViewById(R.id.tv_native_ad_desc);
        descriptionTextView.setText(ad.getDescription());

        ImageView dislikeImageView = bannerView.findViewById(R.id.img_native_dislike);

        // Fixed to false, so bindDislikeAction takes the branch that uses the ad library's own
        // dislike dialog.
        boolean useCustomDislike = false;
        //设置Dislike点击事件
        bindDislikeAction(ad, dislikeImageView, useCustomDislike);

        //获取图片素材
        List<View> imageViews = new ArrayList<>();
        // Only the first image in the list is shown, and only if it is valid. Its view is also
        // passed to registerViewForInteraction as the image list.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView adImageView = bannerView.findViewById(R.id.iv_native_image);
                imageViews.add(adImageView);
                Glide.with(this).load(image.getImageUrl()).into(adImageView);
            }
        }

        TTImage image = ad.getIcon();
        if (image != null && image.isValid()) {
            ImageView iconView = bannerView.findViewById(R.id.iv_native_icon);
            Glide.with(this).load(image.getImageUrl()).into(iconView);
        }

        mCreativeButton = bannerView.findViewById(R.id.btn_native_creative);

        // The interaction type sets the creative button. Download ads get the download activity
        // and the progress listener, dial and page types get fixed labels, and an unknown type
        // hides the button and shows a toast.
        int interactionType = ad.getInteractionType();

        switch (interactionType){
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                //如果是下载类广告，可以回调ttNativeAd相关的回调函数
                ad.setActivityForDownloadApp(getActivity());//为应用下载类广告设置下载使用的activity
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                //自定义按钮文字
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                //自定义按钮文字
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                TToast.show(mContext, "交互类型异常");
        }

        // The whole banner is registered as clickable and the creative button separately, so the
        // two kinds of tap reach onAdClicked and onAdCreativeClick respectively.
        List<View> clickableViews = new ArrayList<>(); //可点击的View列表
        List<View> creativeButtonViews = new ArrayList<>(); //可点击的广告按钮，点击可触发广告对应的行为

        clickableViews.add(bannerView);
        creativeButtonViews.add(mCreativeButton);

        //adLogo设置

        ImageView logoImg = bannerView.findViewById(R.id.iv_native_ad_logo);
        Bitmap logoBitmap = ad.getAdLogo();
        logoImg.setImageBitmap(logoBitmap);

        // Hands the views to the ad so it handles taps, the dislike view and impressions. The
        // listener here only shows toasts that name the ad title.
        ad.registerViewForInteraction(
                (ViewGroup) bannerView,
                imageViews,
                clickableViews,
                creativeButtonViews,
                dislikeImageView,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            TToast.show(mContext, "广告" + ad.getTitle() + "被点击");
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            TToast.show(mContext, "广告" + ad.getTitle() + "被创意按钮被点击");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                }
        );
    }

    private void bindDislikeAction(TTNativeAd ad, View dislikeView, boolean customStyle) {
        // In custom style the dialog is built from the ad's filter words and skipped when there
        // are none, and picking a word empties the banner container. Otherwise the library's
        // dislike dialog is fetched once and shown on each tap, if one was returned.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();

            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);

            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //点击某一个dislike选项后移除广告view
                    mBannerContainer.removeAllViews();
                }
            });

            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    TToast.show(mContext, "点击了为什么看到此广告");
                }
            });

            ad.setDislikeDialog(dislikeDialog);

            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dislikeDialog.show();
                }
            });
        } else {
            TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ttAdDislike != null) {
                        ttAdDislike.showDislikeDialog();
                    }
                }
            });
        }
    }


    /**
     * 下载监听*/
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        // Each download state rewrites the creative button text. Every callback checks the button
        // first, because onDestroy and showAd clear the reference.
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // A total of 0 or less shows 0 and avoids dividing by zero. Otherwise the
                // whole-number percent is currBytes times 100 divided by totalBytes, so 512 of
                // 2048 bytes gives 25.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Applies the same percent rule as onDownloadActive, with the paused label.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
