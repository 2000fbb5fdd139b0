/*
 * Drives GenerateActivity's tabs against the backend and checks the content stored for each code,
 * the free-use limit and its redirect to membership, and the refusal path. It also covers the
 * made-code screen's scan counts, the large view, buying, saving under storage permissions and
 * refreshing, and the template tab and H5 page. Tab fragments are found by their index tag, and
 * the text each code sends is read from the backend's newest record for the user.
 */
package com.kq.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kq.backend.Backend;
import com.kq.main.adapter.H5Adapter;
import com.kq.main.model.bean.HomeLikeEvenBean;
import com.kq.main.model.bean.PathBean;
import com.kq.main.model.bean.RwmdzBean;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.view.activity.GenerateActivity;
import com.kq.main.view.activity.GenerateQRcodeActivity;
import com.kq.main.view.activity.H5Activity;
import com.kq.main.view.activity.LookCodeActivity;
import com.kq.main.view.activity.MembershipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Making codes, free uses, the made-code screen and the template tab. */
public class GenerateTest extends AppTestBase {

    /**
     * TabFragmentManager tags each fragment with its index, so tab n is found under the string n;
     * the view is null until that tab has first been shown.
     */
    private View tabView(GenerateActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        return fragment.getView();
    }

    /**
     * Waits until the button on tab 0 shows a count containing 次, which means the user info has
     * arrived, or until the user is stored as vip.
     */
    private GenerateActivity generate() {
        GenerateActivity activity = start(GenerateActivity.class);
        waitFor("the user info", () -> tabView(activity, 0) != null
                && ((TextView) tabView(activity, 0).findViewById(R.id.qr_button)).getText().toString().contains("次")
                || SharedPreUtils.getInt(app, "vip", 0) == 1);
        return activity;
    }

    private void make(GenerateActivity activity, int tab, String... fields) {
        // Tabs 0 to 2 fill only qr_edit. Tabs 3 and 4 start at e1, so field i goes to ids[i + 1];
        // for example, WiFi's two fields land in e1 and e2.
        int[] ids = {R.id.qr_edit, R.id.e1, R.id.e2, R.id.e3, R.id.e4};
        activity.findViewById(new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5}[tab]).performClick();
        // Clicking a tab shows its fragment, which may be created on that first click, so the view
        // is awaited before it is used.
        waitFor("tab " + tab, () -> tabView(activity, tab) != null);
        View view = tabView(activity, tab);
        for (int i = 0; i < fields.length; i++) {
            ((EditText) view.findViewById(ids[tab < 3 ? i : i + 1])).setText(fields[i]);
        }
        view.findViewById(R.id.qr_button).performClick();
    }

    /**
     * Gives the content of the newest record the backend holds for the user, or null when there is
     * none.
     */
    private String lastContent(int userId) {
        List<Backend.Record> records = backend.records(userId);
        return records.isEmpty() ? null : records.get(records.size() - 1).rwmaContent;
    }

    @Test
    public void eachTypeSendsItsTextWithTheTemplateAndOpensTheMadeCode() throws Exception {
        // The user is made vip both at the backend for one day and in local preferences, so the
        // free-use limit never applies here.
        int id = loggedIn("13800000030");
        backend.makeVip(id, System.currentTimeMillis() + 86_400_000L);
        SharedPreUtils.put(app, "vip", 1);
        // The sticky template event is posted before the screen starts, so every code in this test
        // is made with the spring template.
        EventBus.getDefault().postSticky(new HomeLikeEvenBean("spring", 100, 152));
        GenerateActivity activity = start(GenerateActivity.class);
        waitFor("tab 0", () -> tabView(activity, 0) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Empty text on the text tab must produce the 请输入文本 toast.
        make(activity, 0, "");
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
        String[][] inputs = {{"hello"}, {"https://example.org"}, {"kq"}, {"张三", "13800000000", "经理", "a@b.c"}, {"home", "secret"}};
        // The card is sent as a vCard prefixed with handlerEvent=, with EMAIL, N, CLASS and TEL in
        // that order whatever the entry order. Public-account text gets the 微信公众号： prefix, and
        // WiFi becomes WIFI:S:home;T:WPA;P:secret.
        String[] expected = {"hello", "https://example.org", "微信公众号：kq", "handlerEvent=BEGIN:VCARD\nVERSION:3.0\n"
                + "PRODID:ez-vcard 0.10.1\nEMAIL:a@b.c\nN:张三\nCLASS:经理\nTEL:13800000000\nEND:VCARD", "WIFI:S:home;T:WPA;P:secret"};
        for (int tab = 0; tab < 5; tab++) {
            make(activity, tab, inputs[tab]);
            // Each accepted code opens the made-code screen and leaves a sticky RwmdzBean whose
            // address contains /image/ewm/.
            assertEquals(GenerateQRcodeActivity.class.getName(), nextScreen().getComponent().getClassName());
            assertEquals(expected[tab], lastContent(id));
            assertTrue(EventBus.getDefault().getStickyEvent(RwmdzBean.class).getRwmdz().contains("/image/ewm/"));
        }
    }

    @Test
    public void aNonVipGetsTwoFreeCodesADayThenMembership() throws Exception {
        int id = loggedIn("13800000031");
        GenerateActivity activity = generate();
        View tab = tabView(activity, 0);
        // A new non-vip user starts with two free uses, shown on the button, and the tips line is
        // visible.
        assertEquals("免费生成    还剩2次", ((TextView) tab.findViewById(R.id.qr_button)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.qr_bt_tips).getVisibility());
        for (int i = 0; i < 2; i++) {
            make(activity, 0, "code " + i);
            nextScreen();
        }
        // After two codes the stored free_times is the string 0, not a number.
        assertEquals("0", SharedPreUtils.getString(app, "free_times"));
        // A third try shows the no-free-uses toast, opens the membership screen, and leaves the
        // backend with only two records.
        make(activity, 0, "one more");
        assertEquals("当前没有剩余免费次数了,开通VIP即可无限生成", ShadowToast.getTextOfLatestToast());
        assertEquals(MembershipActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(2, backend.records(id).size());
    }

    @Test
    public void aRefusedCodeClosesTheDialogAndOpensNothing() throws Exception {
        loggedIn("13800000034");
        GenerateActivity activity = generate();
        // The forced fail message replaces the backend's normal reply to the image request.
        backend.forced.put("image/imageXY.action", "{\"message\":\"fail\"}");
        make(activity, 0, "hello");
        // Once the loading dialog has closed the reply has been handled; no started screen shows
        // the refusal stopped the flow.
        waitFor("the refusal", () -> !loadingShown());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void madeCodeScreenShowsSavesBuysAndRefreshesCounts() throws Exception {
        int id = loggedIn("13800000032");
        // A code is uploaded straight to the backend for this user, and its reply is posted as the
        // sticky event the screen reads.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("rwmaUserid", String.valueOf(id))
                .addFormDataPart("upfile", "a.txt", RequestBody.create(MediaType.parse("text/plain"), "hi")).build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url(Backend.BASE + "image/image.action")
                .post(upload).build()).execute().body().string();
        PathBean path = new Gson().fromJson(reply, PathBean.class);
        EventBus.getDefault().postSticky(new RwmdzBean(path));
        // Built with a null intent, because the screen takes its code from the sticky RwmdzBean.
        ActivityController<GenerateQRcodeActivity> controller = build(GenerateQRcodeActivity.class, null);
        GenerateQRcodeActivity activity = controller.get();
        // A new code starts with 0 scans and 50 remaining.
        assertEquals("扫描次数: 0", ((TextView) activity.findViewById(R.id.all_ts)).getText().toString());
        assertEquals("剩余次数: 50", ((TextView) activity.findViewById(R.id.sur_ts)).getText().toString());

        // The large-view screen opens from lookCode and closes when its code is tapped.
        click(activity, R.id.lookCode);
        LookCodeActivity large = start(LookCodeActivity.class, nextScreen());
        click(large, R.id.showCode);
        assertTrue(large.isFinishing());
        // Sharing is not offered yet and only shows a toast.
        click(activity, R.id.codeShare);
        assertEquals("抱歉此功能暂未开放", ShadowToast.getTextOfLatestToast());
        // Buying passes shipTyep 1 and the code's id as qrId.
        click(activity, R.id.buyButton);
        android.content.Intent buy = nextScreen();
        assertEquals("1", buy.getStringExtra("shipTyep"));
        assertEquals(String.valueOf(path.getRwmid()), buy.getStringExtra("qrId"));

        // Saving asks for read and write storage, write second. A partial denial shows a toast and
        // does not ask again, which the same request object staying last proves.
        click(activity, R.id.codeButton);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        Object asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请打开存储权限，否则无法保存二维码", lastToast());
        assertTrue(asked == shadowOf(activity).getLastRequestedPermission());
        // Once both permissions are granted, one save writes exactly one non-empty file to the
        // public pictures folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.codeButton);
        waitForToast("图片已保存至相册");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        // Fetching the code's ewm address counts one scan at the backend.
        new OkHttpClient().newCall(new Request.Builder().url(Backend.BASE + "ewm/" + path.getRwmid()).build()).execute().close();
        // Pausing and resuming makes the screen fetch its counts again, so scans go from 0 to 1
        // and remaining from 50 to 49.
        controller.pause().resume();
        waitFor("the counts to refresh", () -> "扫描次数: 1".equals(((TextView) activity.findViewById(R.id.all_ts)).getText().toString()));
        assertEquals("剩余次数: 49", ((TextView) activity.findViewById(R.id.sur_ts)).getText().toString());
    }

    @Test
    public void templateTabListsTemplatesAndOpensTheH5Page() throws Exception {
        loggedIn("13800000033");
        HomePageActivity home = start(HomePageActivity.class);
        click(home, R.id.v_template);
        // The list fills asynchronously, so the wait also covers the view not existing yet.
        waitFor("the templates", () -> home.findViewById(R.id.templateRecy) != null
                && ((RecyclerView) home.findViewById(R.id.templateRecy)).getChildCount() == 4);
        RecyclerView list = home.findViewById(R.id.templateRecy);
        assertEquals("winter", ((TextView) list.getChildAt(3).findViewById(R.id.intext)).getText().toString());
        // Tapping the fourth template opens the generate screen and leaves winter as the sticky
        // template.
        list.getChildAt(3).performClick();
        assertEquals(GenerateActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("winter", EventBus.getDefault().getStickyEvent(HomeLikeEvenBean.class).getTypestring());

        click(home, R.id.h5Entry);
        H5Activity h5 = start(H5Activity.class, nextScreen());
        WebView web = h5.findViewById(R.id.hWebView);
        // The H5 page loads /H5/zqj.html and fills its list through H5Adapter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/H5/zqj.html"));
        RecyclerView rows = h5.findViewById(R.id.hRecyclerView);
        assertTrue(rows.getAdapter() instanceof H5Adapter);
        assertTrue(rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.h5img) != null);
        // Back goes back in the WebView while it can, and finishes the screen only when it cannot.
        shadowOf(web).setCanGoBack(true);
        click(h5, R.id.returns);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        click(h5, R.id.returns);
        assertTrue(h5.isFinishing());
    }
}
