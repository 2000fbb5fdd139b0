/*
 * Starts HomePageActivity for a logged-in user and follows what it opens. It covers tab switching
 * and drawer locking, the update dialog, the back-key exit prompt, and closing loading dialogs
 * when the network drops. It also covers the banner, grid, guess-you-like list and images, the
 * camera permission and scan result path, and the store with the ad switch off and on. Screens
 * opened are read one at a time from the started-activity queue, and templates are checked through
 * the sticky HomeLikeEvenBean.
 */
package com.kq.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kq.main.model.bean.HomeLikeEvenBean;
import com.kq.main.ui.home.HomeFragment;
import com.kq.main.utils.SharedPreUtils;
import com.kq.main.utils.UpdatedVersionDialog;
import com.kq.main.view.activity.GenerateActivity;
import com.kq.main.view.activity.MemberActivity;
import com.kq.main.view.activity.MembershipActivity;
import com.kq.main.view.activity.ScanResultsActivity;
import com.kq.main.view.edit.TradeActivity;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home page, the home tab, scanning and the store. */
public class HomeTest extends AppTestBase {

    /**
     * The home tab is the fragment tagged 0; it is awaited because tabs are added asynchronously.
     */
    private HomePageActivity home() throws Exception {
        loggedIn("13800000020");
        HomePageActivity activity = start(HomePageActivity.class);
        waitFor("the home tab", () -> activity.getSupportFragmentManager().findFragmentByTag("0") != null);
        return activity;
    }

    /**
     * Gives the class name of the next started screen, consuming that intent.
     */
    private String opened() {
        return nextScreen().getComponent().getClassName();
    }

    @Test
    public void homePageSwitchesTabsOffersTheUpdateAndAsksBeforeExit() throws Exception {
        // With the backend's latest version raised to 2 the home page shows the update dialog, and
        // its download button opens latest.apk with ACTION_VIEW.
        backend.latestVersion = 2;
        HomePageActivity activity = home();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdatedVersionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.xiazai).performClick();
        Intent download = nextScreen();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("latest.apk"));

        // The drawer is locked closed on the template tab and unlocked on the home tab; an earlier
        // tab is hidden, not removed.
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        click(activity, R.id.v_template);
        waitFor("the template tab", () -> activity.getSupportFragmentManager().findFragmentByTag("1") != null);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(activity.findViewById(R.id.v_template).isSelected());
        click(activity, R.id.v_mine);
        waitFor("the mine tab", () -> activity.getSupportFragmentManager().findFragmentByTag("2") != null);
        click(activity, R.id.v_home);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1").isHidden());

        // The first back press only shows the press-again toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesThatFindTheNetworkGoneStillCloseTheLoadingDialogs() throws Exception {
        // The version check is forced to return 503, so its reply takes the failure path as well.
        backend.forced.put("edition/getApk.action", 503);
        loggedIn("13800000021");
        // The network goes once the home page has sent its requests, before their replies arrive.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                // With no active network, each pending reply must still close its loading dialog
                // and show the network-failure toast.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }

            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        start(HomePageActivity.class);
        waitFor("the dialogs to close", () -> !loadingShown());
        assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTabBannerGridGuessListAndImagesOpenTheirScreens() throws Exception {
        HomePageActivity activity = home();
        Banner banner = activity.findViewById(R.id.banner);
        // Notes which banner page is visible, then moves the looper clock 3.1 s so that autoplay
        // leaves that page.
        int shown = banner.getChildAt(0).getVisibility() == View.VISIBLE ? 0 : 1;
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNotEquals(View.VISIBLE, banner.getChildAt(shown).getVisibility());
        // The first banner page opens the generate screen and the second opens membership.
        banner.getChildAt(0).performClick();
        assertEquals(GenerateActivity.class.getName(), opened());
        banner.getChildAt(1).performClick();
        assertEquals(MembershipActivity.class.getName(), opened());

        GridView grid = activity.findViewById(R.id.home_GridView);
        // Grid items are built through the adapter and clicked directly. The scan item starts a
        // screen for a result with request code 111.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(GenerateActivity.class.getName(), opened());
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(111, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals(MemberActivity.class.getName(), opened());
        grid.getAdapter().getView(3, null, grid).performClick();
        assertEquals(TradeActivity.class.getName(), opened());

        RecyclerView likes = activity.findViewById(R.id.guessYouLikeRecy);
        // The list fills from the backend asynchronously; four templates are expected, starting
        // with spring.
        waitFor("the guess-you-like list", () -> likes.getAdapter() != null && likes.getChildCount() == 4);
        assertEquals("spring", ((TextView) likes.getChildAt(0).findViewById(R.id.homeliketext)).getText().toString());
        likes.getChildAt(0).performClick();
        assertEquals(GenerateActivity.class.getName(), opened());
        assertEquals("spring", EventBus.getDefault().getStickyEvent(HomeLikeEvenBean.class).getTypestring());

        // waitFor always runs one 100 ms looper turn before its first check, so this moves the
        // clock forward before the next click.
        waitFor("clicks enabled again", () -> true);
        click(activity, R.id.img2);
        assertEquals(GenerateActivity.class.getName(), opened());
        HomeLikeEvenBean chosen = EventBus.getDefault().getStickyEvent(HomeLikeEvenBean.class);
        // The second image picks template r2 with x set to 41.
        assertEquals("r2", chosen.getTypestring());
        assertEquals(41, chosen.getX());
    }

    @Test
    public void scanAsksForTheCameraAndShowsTheResult() throws Exception {
        HomePageActivity activity = home();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("0");
        click(activity, R.id.saomiao);
        // Without camera permission the scan button only asks for it, and a denial shows the
        // camera toast.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        fragment.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开相机权限，否则无法使用识别二维码功能", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.saomiao);
        assertEquals(CaptureActivity.class.getName(), opened());
        // A result with request code 111 passes codedContent on as the result extra of
        // ScanResultsActivity; the activity handles the same code for scans started from the grid.
        fragment.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://example.org/qr"));
        ScanResultsActivity results = start(ScanResultsActivity.class, nextScreen());
        assertEquals("https://example.org/qr", ((TextView) results.findViewById(R.id.scanResult)).getText().toString());
        activity.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("codedContent", "from the grid"));
        assertEquals("from the grid", nextScreen().getStringExtra("result"));
    }

    @Test
    public void storeSectionOpensTheStoreScreen() throws Exception {
        HomePageActivity activity = home();
        click(activity, R.id.shore_layout);
        TradeActivity store = start(TradeActivity.class, nextScreen());
        assertEquals("商家", ((TextView) store.findViewById(R.id.includeTitle)).getText().toString());
        click(store, R.id.returns);
        assertTrue(store.isFinishing());

        // With ads off the store asks for no user info for an ad; with them on it does.
        long end = System.currentTimeMillis() + 1000;
        // Lets about one wall second of looper turns pass, so that any user-info request has time
        // to finish.
        waitFor("the ad check", () -> System.currentTimeMillis() > end);
        // -1 is the default, so is_vip was never stored while ads were off.
        assertEquals(-1, SharedPreUtils.getInt(app, "is_vip", -1));
        backend.adSwitch = 1;
        start(TradeActivity.class);
        // With ads on, opening the store stores is_vip as 0 for this non-vip user.
        waitFor("the user info for the ad", () -> SharedPreUtils.getInt(app, "is_vip", -1) == 0);
    }
}
