/*
 * Exercises the mine tab of the home screen and the screens reached from it: making and scan
 * records, membership packages and payment, member image uploads and the help list. Most tests log
 * in a fresh phone number through the base class, seed backend state such as VIP end times,
 * records or forced failure codes, then wait on view conditions because replies arrive
 * asynchronously. Started screens are checked by class name through opened, which skips intents
 * without a component. The records and upload tests also check the sticky RwmdzBean event that
 * carries the generated image's data to the next screen.
 */
package com.kq.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kq.main.model.bean.RwmdzBean;
import com.kq.main.utils.LogOutDialog;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.view.activity.GenerateQRcodeActivity;
import com.kq.main.view.activity.HelpCenterActivity;
import com.kq.main.view.activity.LoginActivity;
import com.kq.main.view.activity.MemberActivity;
import com.kq.main.view.activity.MembershipActivity;
import com.kq.main.view.activity.PrivacyClauseActivity;
import com.kq.main.view.activity.RecordMakingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The mine tab, records, membership, member uploads and help. */
public class MineTest extends AppTestBase {

    /** The next screen of the app's own, past any picker it started. */
    private String opened() {
        // Intents without an explicit component, such as a picker or a view intent, are skipped
        // until one naming an activity class comes up.
        Intent next = nextScreen();
        while (next.getComponent() == null) {
            next = nextScreen();
        }
        return next.getComponent().getClassName();
    }

    private HomePageActivity mineTab() {
        HomePageActivity home = start(HomePageActivity.class);
        click(home, R.id.v_mine);
        // The tab's content appears only after the click, so its views are waited for instead of
        // being looked up at once.
        waitFor("the mine tab", () -> home.findViewById(R.id.mineName) != null);
        return home;
    }

    @Test
    public void mineTabShowsTheUserOpensItsEntriesAndLogsOut() throws Exception {
        loggedIn("13800000040");
        HomePageActivity home = mineTab();
        waitFor("the user info", () -> "13800000040".equals(((TextView) home.findViewById(R.id.mineName)).getText().toString()));
        // A user without VIP sees the Ancrown string in the signature line.
        assertEquals(app.getString(R.string.Ancrown), ((TextView) home.findViewById(R.id.autograph)).getText().toString());
        click(home, R.id.OpenMembership);
        assertEquals(MembershipActivity.class.getName(), opened());

        GridView grid = home.findViewById(R.id.mineGridView);
        // Item views are built with no convert view and clicked directly, so these checks depend
        // on each item view handling its own click; items 0 to 2 give a toast, the help screen and
        // the about page.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("抱歉此功能暂未开放", ShadowToast.getTextOfLatestToast());
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(HelpCenterActivity.class.getName(), opened());
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent about = nextScreen();
        assertEquals(PrivacyClauseActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("type").contains("关于我们"));

        click(home, R.id.logOutbutton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogOutDialog);
        // Confirming the logout dialog opens login, clears the stored id to 0 and finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.logOutOk).performClick();
        assertEquals(LoginActivity.class.getName(), opened());
        assertEquals(0, SharedPreUtils.getInt(app, "id", 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aVipSeesTheGreetingAndEndDate() throws Exception {
        int id = loggedIn("13800000041");
        // The VIP end time is given in milliseconds; the pattern below lets the day digit vary, so
        // the shift from the local time zone still matches.
        backend.makeVip(id, 4102444800000L);
        HomePageActivity home = mineTab();
        waitFor("the VIP state", () -> "尊敬的会员您好!".equals(((TextView) home.findViewById(R.id.autograph)).getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.vipViewGroup).getVisibility());
        // With VIP, the group showing the end date appears and the open-membership button is gone.
        assertEquals(View.GONE, home.findViewById(R.id.OpenMembership).getVisibility());
        assertTrue(((TextView) home.findViewById(R.id.viptext)).getText().toString().matches("2100-01-0\\d到期"));
    }

    @Test
    public void recordsListNewestFirstSelectAllAndDelete() throws Exception {
        int id = loggedIn("13800000042");
        for (String text : new String[]{"first", "second"}) {
            // Records are created straight through the backend endpoint, in the order first, then
            // second.
            post("image/imageXY.action", "bgImgFileName=x&ewmX=0&ewmY=0&rwmDateNumber=0&rwmaUserid=" + id + "&txtStr=" + text);
        }
        RecordMakingActivity activity = start(RecordMakingActivity.class,
                new Intent(app, RecordMakingActivity.class).putExtra("type", "制作记录"));
        RecyclerView list = activity.findViewById(R.id.makingRecy);
        waitFor("the records", () -> list.getChildCount() == 2);
        // The list shows newest first, so row 0 holds the second record while the backend list
        // starts with the first.
        assertEquals("second", ((TextView) list.getChildAt(0).findViewById(R.id.makingtext)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(GenerateQRcodeActivity.class.getName(), opened());
        assertEquals("first", backend.records(id).get(0).rwmaContent);
        // Opening a record leaves a sticky RwmdzBean whose address contains the image path
        // asserted here.
        assertTrue(EventBus.getDefault().getStickyEvent(RwmdzBean.class).getRwmdz().contains("/image/ewm/"));

        CheckBox selectAll = activity.findViewById(R.id.selectAll);
        selectAll.performClick();
        waitFor("rows ticked", () -> ((CheckBox) list.getChildAt(1).findViewById(R.id.makingCheck)).isChecked());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.makingCheck)).setChecked(false);
        assertFalse(selectAll.isChecked());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.makingCheck)).setChecked(true);
        assertTrue(selectAll.isChecked());

        click(activity, R.id.deleteAll);
        // The delete empties the backend list for this user, and the reload shows the empty-state
        // image.
        waitFor("the delete and reload", () -> backend.records(id).isEmpty()
                && activity.findViewById(R.id.notifImage).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        RecordMakingActivity scans = start(RecordMakingActivity.class,
                new Intent(app, RecordMakingActivity.class).putExtra("type", "扫描记录"));
        // The same screen serves scan records; the type extra becomes its title.
        assertEquals("扫描记录", ((TextView) scans.findViewById(R.id.includeTitle)).getText().toString());
    }

    @Test
    public void aTickedRecordStaysTickedWhenItsRowIsReusedAndAFailedLoadCanBeReturnedTo() throws Exception {
        int id = loggedIn("13800000045");
        // Fifteen records let the list scroll; below, forty steps of 40 pixels, 1600 in all, move
        // the first row away so its view can be reused for another record.
        for (int i = 0; i < 15; i++) {
            post("image/imageXY.action", "bgImgFileName=x&ewmX=0&ewmY=0&rwmDateNumber=0&rwmaUserid=" + id + "&txtStr=r" + i);
        }
        RecordMakingActivity activity = start(RecordMakingActivity.class,
                new Intent(app, RecordMakingActivity.class).putExtra("type", "制作记录"));
        RecyclerView list = activity.findViewById(R.id.makingRecy);
        waitFor("the records", () -> list.getChildCount() > 0);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.makingCheck)).setChecked(true);
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 40);
        }
        click(activity, R.id.deleteAll);
        // Only the ticked record is deleted: 15 minus 1 leaves 14 and r14 is absent, so the tick
        // followed the record, not the reused row view.
        waitFor("the delete", () -> backend.records(id).size() == 14);
        assertFalse(backend.records(id).stream().anyMatch(r -> "r14".equals(r.rwmaContent)));

        // With the records endpoint forced to reply 503, a new screen is paused, stopped and
        // restarted; the test passes as long as none of this throws.
        backend.forced.put("rwmauserxx/getRwmaUserConter.action", 503);
        build(RecordMakingActivity.class, new Intent(app, RecordMakingActivity.class).putExtra("type", "制作记录"))
                .pause().stop().restart();
    }

    @Test
    public void membershipLoadsPackagesAndSendsAWeChatOrderThatStaysUnpaid() throws Exception {
        int id = loggedIn("13800000043");
        MembershipActivity activity = start(MembershipActivity.class);
        RecyclerView packages = activity.findViewById(R.id.memberRecyclerView);
        // A non-VIP sees three packages, and the header shows the Notopen string.
        waitFor("the packages", () -> packages.getChildCount() == 3);
        assertEquals(app.getString(R.string.Notopen), ((TextView) activity.findViewById(R.id.OpenMemberships)).getText().toString());
        // Tapping row 1 selects that package; the order checked below shows it costs 40.
        packages.getChildAt(1).findViewById(R.id.openingLyaout).performClick();

        CheckBox wx = activity.findViewById(R.id.recharge_b1);
        CheckBox ali = activity.findViewById(R.id.recharge_b2);
        ali.performClick();
        click(activity, R.id.activateNow);
        assertEquals("支付宝支付还未开放", lastToast());
        wx.performClick();
        // The two payment boxes exclude each other: choosing the first unticks the second.
        assertFalse(ali.isChecked());
        click(activity, R.id.activateNow);
        Intent pay = nextScreen();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The latest backend order records the chosen package's amount and subject and the user
        // id, and stays unpaid because nothing pays it.
        Map<String, String> order = backend.orders().get(backend.orders().size() - 1);
        assertEquals("40", order.get("total_amount"));
        assertEquals("包季", order.get("subject"));
        assertEquals("unpaid", order.get("state"));
        assertEquals(String.valueOf(id), order.get("userid"));

        backend.makeVip(id, System.currentTimeMillis() + 86_400_000L);
        // Opened with the shipTyep and qrId extras and a day of VIP left, the screen lists two
        // packages and shows the VIP header text.
        MembershipActivity again = start(MembershipActivity.class, new Intent(app, MembershipActivity.class)
                .putExtra("shipTyep", "1").putExtra("qrId", "5"));
        RecyclerView scans = again.findViewById(R.id.memberRecyclerView);
        waitFor("the scan packages", () -> scans.getChildCount() == 2);
        waitFor("the VIP state", () -> "您当前是尊敬的VIP哦".equals(((TextView) again.findViewById(R.id.OpenMemberships)).getText().toString()));
    }

    @Test
    public void memberUploadsAskNonVipsToPayAndUploadAPickedImageForVips() throws Exception {
        int id = loggedIn("13800000044");
        // External storage is mounted, all-files access is allowed and both storage permissions
        // are granted, so storage checks do not stop the upload item.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MemberActivity activity = start(MemberActivity.class);
        GridView grid = activity.findViewById(R.id.memberGridView);
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.memberRL).performClick();
        // Without VIP, item 3 shows a toast and opens membership.
        assertEquals("请先充值会员VIP再来使用吧!", ShadowToast.getTextOfLatestToast());
        assertEquals(MembershipActivity.class.getName(), opened());

        // Setting the stored vip flag to 1 makes the same item start a picker for a result with
        // request code 10086.
        SharedPreUtils.put(app, "vip", 1);
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.memberRL).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10086, pick.requestCode);
        File image = new File(app.getCacheDir(), "picked.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The upload endpoint is forced to 503, so the first picked image fails, shows the failure
        // toast and closes the loading dialog.
        backend.forced.put("image/image.action", 503);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setDataAndType(Uri.fromFile(image), "image/png"));
        waitForToast("生成二维码失败,请重试!");
        assertFalse(loadingShown());

        // With forcing cleared, the second pick succeeds: the QR screen opens, the sticky event
        // holds allts 0 and curts 50, and the backend holds one record.
        backend.forced.clear();
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.memberRL).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setDataAndType(Uri.fromFile(image), "image/png"));
        assertEquals(GenerateQRcodeActivity.class.getName(), opened());
        RwmdzBean made = EventBus.getDefault().getStickyEvent(RwmdzBean.class);
        assertEquals(0, made.getAllts());
        assertEquals(50, made.getCurts());
        assertEquals(1, backend.records(id).size());
    }

    @Test
    public void helpQuestionsOpenAndCloseTheirAnswers() {
        HelpCenterActivity activity = start(HelpCenterActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertEquals(5, list.getAdapter().getItemCount());
        // Clicking a question inserts its answer row just below it, so 5 rows become 6 and row 1
        // is the answer.
        list.getChildAt(0).performClick();
        waitFor("the answer", () -> list.getChildCount() == 6);
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().startsWith("您可以将二维码理解为"));
        // A second click removes the answer, and row 1 is again the next question.
        list.getChildAt(0).performClick();
        waitFor("the answer to close", () -> list.getChildCount() == 5);
        assertEquals("2、二维码是否永久有效？", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
