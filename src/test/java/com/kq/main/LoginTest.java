/*
 * Drives the login screen through the base class's helpers: it fills the phone, code and agreement
 * fields, clicks buttons, and checks toasts, stored preferences and the next started activity.
 * Codes requested from the backend are read back from the preference the app writes, so a later
 * login can type the same code. The agreement links, the page they open and the two third-party
 * login buttons are covered too.
 */
package com.kq.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.kq.main.utils.SharedPreUtils;
import com.kq.main.view.activity.LoginActivity;
import com.kq.main.view.activity.PrivacyClauseActivity;
import com.kq.main.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login screen. */
public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh login screen and fills the three inputs without pressing anything; each test
     * chooses the button afterwards.
     */
    private LoginActivity login(String phone, String code, boolean agreed) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.verificationCode)).setText(code);
        ((CheckBox) activity.findViewById(R.id.loginCheckBox)).setChecked(agreed);
        return activity;
    }

    @Test
    public void askForCodeChecksThePhoneAndStoresTheFreshCode() {
        LoginActivity activity = login("", "", true);
        click(activity, R.id.getcode);
        assertEquals("请输入手机号", lastToast());
        ((EditText) activity.findViewById(R.id.phone)).setText("1380000");
        click(activity, R.id.getcode);
        assertEquals("请输入正确手机号", lastToast());
        ((EditText) activity.findViewById(R.id.phone)).setText("admin");
        click(activity, R.id.getcode);
        assertEquals("默认账号直接登录即可", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.phone)).setText("13800000010");
        // The request goes out only for an eleven-digit phone and completes asynchronously, so the
        // stored code is read only after the success toast appears.
        click(activity, R.id.getcode);
        waitForToast("验证码发送成功");
        // The default of 0 means no code was stored, and 0 fails the six-digit range check below.
        int code = SharedPreUtils.getInt(app, "verificationCode", 0);
        assertTrue(code >= 100000 && code <= 999999);
        TextView button = activity.findViewById(R.id.getcode);
        int left = Integer.parseInt(button.getText().toString());
        // Advancing the main looper clock by one second must lower the countdown on the button by
        // exactly one, e.g. from 59 to 58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(left - 1), button.getText().toString());
    }

    @Test
    public void logInWithTheReceivedCodeStoresTheUserAndOpensHome() {
        LoginActivity activity = login("13800000011", "", false);
        click(activity, R.id.getcode);
        waitForToast("验证码发送成功");
        int code = SharedPreUtils.getInt(app, "verificationCode", 0);

        ((EditText) activity.findViewById(R.id.verificationCode)).setText(String.valueOf(code));
        click(activity, R.id.login);
        // The agreement box is checked before the code, so even a correct code is refused while
        // the box is unticked.
        assertEquals("请先勾选使用用户服务协议和隐私政策", lastToast());
        ((CheckBox) activity.findViewById(R.id.loginCheckBox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.verificationCode)).setText(String.valueOf(code == 999999 ? 100000 : code + 1));
        click(activity, R.id.login);
        assertEquals("输入验证码错误", lastToast());

        ((EditText) activity.findViewById(R.id.verificationCode)).setText(String.valueOf(code));
        click(activity, R.id.login);
        assertEquals(HomePageActivity.class.getName(), nextScreen().getComponent().getClassName());
        // A successful login stores the phone, a positive user id and the flag that StartTest uses
        // to route a start straight to the home screen.
        assertEquals("13800000011", SharedPreUtils.getString(app, "userTelephone"));
        assertTrue(SharedPreUtils.getInt(app, "id", 0) > 0);
        assertTrue(SharedPreUtils.getBoolean(app, "b"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServerRefusesACodeItDidNotSendAndRefusalsCloseTheDialog() {
        // The stored code matches the typed one, so any local comparison passes, but the backend
        // never sent it and must refuse the login.
        SharedPreUtils.put(app, "verificationCode", 123456);
        LoginActivity activity = login("13800000012", "123456", true);
        click(activity, R.id.login);
        // The refusal shows up as the loading dialog closing; after it no screen is started and no
        // user id is stored.
        waitFor("the refusal", () -> !loadingShown());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, SharedPreUtils.getInt(app, "id", 0));

        ((EditText) activity.findViewById(R.id.phone)).setText("1380000001x");
        click(activity, R.id.getcode);
        waitForToast("验证码获取失败");
        assertFalse(loadingShown());
    }

    @Test
    public void testAccountLogsInWithoutACode() {
        // This account logs in with its fixed code without any code request being made.
        LoginActivity activity = login("17123456789", "666666", true);
        click(activity, R.id.login);
        assertEquals(HomePageActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("17123456789", SharedPreUtils.getString(app, "userTelephone"));
    }

    @Test
    public void agreementLinksOpenTheirPagesAndBackStepsThroughHistory() {
        LoginActivity activity = login("", "", false);
        CheckBox box = activity.findViewById(R.id.loginCheckBox);
        Spanned text = (Spanned) box.getText();
        // The agreement box text holds two clickable spans, in order the first and the second
        // bracketed title.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        spans[1].onClick(box);
        Intent privacy = nextScreen();
        assertEquals("隐私政策", privacy.getStringExtra("type"));
        spans[0].onClick(box);
        // The first link's intent is actually started, to check the page title, the loaded file
        // path and that both web clients are set.
        PrivacyClauseActivity page = start(PrivacyClauseActivity.class, nextScreen());
        assertEquals("用户服务协议", ((TextView) page.findViewById(R.id.includeTitle)).getText().toString());
        WebView web = page.findViewById(R.id.activity_webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/ysxy/yhxy.txt"));
        assertTrue(shadowOf(web).getWebViewClient() != null && shadowOf(web).getWebChromeClient() != null);

        // Back first steps through web history while the view can go back, and finishes the page
        // only once it cannot.
        shadowOf(web).setCanGoBack(true);
        click(page, R.id.returns);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        click(page, R.id.returns);
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatLoginWithoutTheAppTipsAndItsReplyLogsIn() {
        LoginActivity activity = login("", "", true);
        click(activity, R.id.vxLogin);
        assertEquals("未检测到微信客户端\n请下载微信客户端后重试", ShadowToast.getTextOfLatestToast());

        // The reply path is tested on its own: an error code of 0 with an auth code logs in, opens
        // home and finishes the entry screen.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code-1";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals(HomePageActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(SharedPreUtils.getInt(app, "id", 0) > 0);
    }

    @Test
    public void qqLoginWithoutQqTips() {
        LoginActivity activity = login("", "", true);
        click(activity, R.id.qqLogin);
        assertEquals("未检测到QQ客户端\n请下载QQ客户端后重试", ShadowToast.getTextOfLatestToast());
    }
}
