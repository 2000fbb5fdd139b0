/*
 * Hosts the three-tab main screen and, at start-up, asks the server whether a newer build exists.
 * onCreate binds the views and creates the loading and update dialogs, then initView shows the
 * loading dialog, wires the tabs to their fragments through TabFragmentManager and sends the
 * version request. The loading dialog is closed when the request cannot be sent, fails with an
 * error, or returns a parsed response, and a response code of 2 also opens the update dialog. The
 * activity also hides the soft keyboard on taps outside a focused EditText, keeps the selected tab
 * across state save and restore, exits on a second back press within two seconds, and forwards the
 * text result of request 111 to ScanResultsActivity.
 */
package com.kq.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kq.main.base.BaseFragmentActivity;
import com.kq.main.model.api.Api;
import com.kq.main.model.bean.GetAPKBean;
import com.kq.main.ui.home.HomeFragment;
import com.kq.main.ui.mine.MineFragment;
import com.kq.main.ui.template.TemplateFragment;
import com.kq.main.utils.BaseUtils;
import com.kq.main.utils.CommonObserver;
import com.kq.main.utils.CommonSchedulers;
import com.kq.main.utils.LoadingDialog;
import com.kq.main.utils.NetUtil;
import com.kq.main.utils.RetrofitManager;
import com.kq.main.utils.TabFragmentManager;
import com.kq.main.utils.UpdatedVersionDialog;
import com.kq.main.utils.csj.TToast;
import com.kq.main.view.activity.ScanResultsActivity;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class HomePageActivity extends BaseFragmentActivity{
    /**
     * Filled by ButterKnife in onCreate; the tab listener in initView switches its lock mode.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Listed in the order home, template, mine, which matches the fragment array built in
     * initView; both are handed together to TabFragmentManager.
     */
    @BindViews({R.id.v_home, R.id.v_template, R.id.v_mine})
    List<LinearLayout> tabViews;

    /* 是否显示广告*/
    private boolean isShowAd = false;
    private boolean isVip = false;
    /**
     * Created in initView; the save and restore handlers null-check it before reading or changing
     * the selected tab.
     */
    private TabFragmentManager tabFragmentManager;
    /**
     * Holds the binding returned by ButterKnife.bind.
     */
    private Unbinder mUnbinder;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast because the current time minus 0 exceeds 2000.
     */
    private long exitTime;

    private int appid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Binding must happen before initView, which reads tabViews and drawerLayout.
        mUnbinder = ButterKnife.bind(this);
        // Both dialogs are created before initView because initView calls showLoadDialog and the
        // request callbacks call hideLoadDialog, which uses dialogUtil directly.
        dialogUtil = new LoadingDialog(this, "Loading...");
        uvDialog = new UpdatedVersionDialog(this);
        this.initView();
        this.initData();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
    }

    protected void initView() {
        // Opened before the tabs and the request; the version request callbacks close it again.
        showLoadDialog();
        // Transparent status bar with dark icons, and content is not fitted inside the system
        // windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0f)
                .init();
        Fragment[] fragments = new Fragment[]{new HomeFragment(), new TemplateFragment(),
                 new MineFragment()};
        tabFragmentManager = new TabFragmentManager(tabViews.toArray(new View[]{}), fragments, getSupportFragmentManager(), R.id.tab_content);
        // Starts on the home tab at index 0.
        tabFragmentManager.showSelect(0);
        // The drawer can be swiped open only while position 0 or 4 is selected; for example,
        // selecting position 1 (template) locks it closed. The listener returns true for every
        // position.
        tabFragmentManager.setOnCanSelectTabListener(position -> {
            if (position == 0 || position == 4) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            return true;
        });

        requstHomePagerVersionNumber();//  请求版本更新
    }

    /**
     * homePager 自由版本更新接口
     */
    private void requstHomePagerVersionNumber() {
        // With no network the dialog is closed and no request is sent, so no update prompt can
        // appear.
        if (!NetUtil.isNetworkAvailable(this)) {
            /* 隐藏Dialog*/
            hideLoadDialog();
            return;
        }

        // The version code is sent as a string; if the package lookup fails, "1" is sent instead.
        String editionNumber = "";
        try {
            editionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            editionNumber = "1";
        }


        Map<String, Object> args = new HashMap<>();
        args.put("appid", 7);
        args.put("channelid", 19);
        args.put("editionNumber", editionNumber);

        // Posts the three arguments to Api.getApk and handles the raw body below.
        RetrofitManager.getInstance().create().login(Api.getApk, args)
                .compose(CommonSchedulers.io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once with string() and mapped by Gson into
                            // GetAPKBean; a read failure is passed to onError so the dialog is
                            // still closed.
                            Object object = new Gson().fromJson(responseBody.string(), GetAPKBean.class);
                            onHomeSuccess(object);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches close the dialog; only a missing network also shows the
                        // toast asking the user to check the network settings.
                        if (!NetUtil.isNetworkAvailable(HomePageActivity.this)) {
                            hideLoadDialog();
                            TToast.show(HomePageActivity.this, "网络请求失败，请检查您的网络设置");
                        } else if (e != null) {
                            hideLoadDialog();
                        }
                    }
                });
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, so drags and lifts never close the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v);
            }
        }
        // The event is always passed on, so the tap still reaches the touched view.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onHomeSuccess(Object object) {
        if (object instanceof GetAPKBean) {
            GetAPKBean getAPKBean = (GetAPKBean) object;
            // Both branches close the loading dialog; only code 2 sets the click listener and
            // shows the update dialog.
            if (getAPKBean.getCode()==2){
                hideLoadDialog();
                /* 是否需要更新*/
                final String address = getAPKBean.getAddress();
                // The listener is set again on each response and captures that response's address.
                uvDialog.setOnDialogClickListener(new UpdatedVersionDialog.OnDialogClickListener() {
                    @Override
                    public void onOKClick() {
                        // A null or empty address makes the OK button do nothing.
                        if (address != null && address.length() != 0) {
                            /* 跳转浏览器打开此链接*/
                            Intent updatedVersionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                            startActivity(updatedVersionIntent);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                uvDialog.show();
            }else {
                hideLoadDialog();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (tabFragmentManager != null) {
            // Saves the selected tab index under "position".
            outState.putInt("position", tabFragmentManager.getSelectPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is missing, which selects the home tab.
        int position = savedInstanceState.getInt("position");
        if (tabFragmentManager != null) {
            // By this time onCreate has already rebuilt tabFragmentManager, so the saved tab is
            // shown again.
            tabFragmentManager.showSelect(position);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @SuppressWarnings("all")
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Window coordinates of the focused view; touch coordinates seen by the activity are
            // compared against them.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // an EditText with left 100 and width 200 gives right 300: x 150 returns false and x
            // 350 returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 收起软键盘
     *
     * @param v 当前 View
     */
    private void hideKeyboard(View v) {
        // The token is read before focus is cleared, and the keyboard is hidden only if the view
        // is still attached to a window.
        IBinder token = v.getWindowToken();
        v.clearFocus();
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 ms with exitTime 0 shows the toast and stores 10000; a
            // second press at 11500 ms (a gap of 1500) ends the process, while one at 12500 ms (a
            // gap of 2500) shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                TToast.show(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                onDestroy();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // The back key is consumed in both cases, so the default handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取数据
     */
    private void initData() {

   }

    /**
     * Loading
     */
    protected LoadingDialog dialogUtil;
    /**
     * 显示Dialog
     */
    public void showLoadDialog() {
        // Guarded because initView calls it, and it does nothing if the dialog is not yet created.
        if (null != dialogUtil) {
            dialogUtil.show();
        }
    }

    /**
     * 版本更新
     */
    protected UpdatedVersionDialog uvDialog;
    /**
     * 隐藏Dialog
     */
    public void hideLoadDialog() {
        // Closes the dialog only while it is showing, so repeated calls from several callbacks are
        // harmless.
        if (dialogUtil.isShowing()) {
            dialogUtil.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 111 with RESULT_OK and non-null data is handled; other results are ignored.
        if (requestCode == 111 ){
            if (resultCode == RESULT_OK){
                if (data != null){

                    String stringExtra = data.getStringExtra("codedContent");
                    // A null or empty result skips the log call but still opens
                    // ScanResultsActivity with the same value under "result".
                    if (stringExtra == null||stringExtra.length()==0){

                        Map<String, String> map = new HashMap<>();
                        map.put("result", stringExtra);
                        BaseUtils.startString(this, ScanResultsActivity.class, map);
                        return;
                    }

                    Log.e("this",stringExtra);
                    Map<String, String> map = new HashMap<>();
                    map.put("result", stringExtra);
                    BaseUtils.startString(this, ScanResultsActivity.class, map);

                }
            }
        }
    }
}
