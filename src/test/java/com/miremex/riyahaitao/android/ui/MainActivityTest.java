/*
 * Exercises MainActivity against the ShopServer started before each test. It covers tab switching,
 * the version-check dialog, the counts and red dots for a logged-in user, the first-run push
 * subscription and the double back press that exits. Every activity is built through open, which
 * sets the first-run flag first. Tests then wait with Server.await, which runs the main looper
 * until the server's replies have been handled. Some tests change the server's seed data or
 * override an endpoint to steer the reply.
 */
package com.miremex.riyahaitao.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.CartFragment;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.MainPagerFragment;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.SearchAndCaterogyFragment;
import com.miremex.riyahaitao.android.ui.usercenter.PushSubActivity;
import com.miremex.riyahaitao.android.ui.usercenter.UserCenterFragmentV2;
import com.miremex.riyahaitao.android.util.FirstTimeUtil;
import com.miremex.riyahaitao.android.util.net_data.CollectInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import shopserver.ShopServer;

/** The main screen: its four tabs, the update check, the red dots, the first run, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Restarted before every test. Tests read its seed data to compute expected values and change
     * that data to alter replies.
     */
    private ShopServer server;

    @Before
    public void startTheServer() {
        server = Server.start();
    }

    /**
     * Stores the first-run flag before building, since the activity reads it during setup; true
     * makes it start PushSubActivity.
     */
    private ActivityController<MainActivity> open(boolean firstRun) {
        new FirstTimeUtil(RuntimeEnvironment.getApplication()).setIsFristTimeRun(firstRun);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the class of the visible fragment in fl_main, or null when none is visible. Awaiting
     * a condition that is already true just runs the main looper once, so pending fragment
     * transactions commit before the lookup.
     */
    private static Class<?> shownTab(MainActivity main) {
        Server.await(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main && f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void fourTabsSwitchByTapByPageAndByTheExtra() {
        ActivityController<MainActivity> controller = open(false);
        MainActivity main = controller.get();
        assertEquals(MainPagerFragment.class, shownTab(main));
        // Tabs switch three ways: tapping an indicator, calling setCurrentPage with an index from
        // 0 to 3, or sending a new intent with the open_main_page_i extra. Index 3 leads to the
        // user centre.
        main.findViewById(R.id.id_indicator_two).performClick();
        assertEquals(SearchAndCaterogyFragment.class, shownTab(main));
        main.setCurrentPage(2);
        assertEquals(CartFragment.class, shownTab(main));
        controller.newIntent(new Intent().putExtra("open_main_page_i", 3));
        assertEquals(UserCenterFragmentV2.class, shownTab(main));
        main.setCurrentPage(0);
        assertEquals(MainPagerFragment.class, shownTab(main));
    }

    @Test
    public void aNewerVersionOffersTheDownloadAForcedOneCannotBeDismissedNoAnswerSaysSo() {
        MainActivity main = open(false).get();
        // The version check runs at startup. With the seed version on offer, a 版本更新 dialog
        // appears, and its positive button starts a VIEW intent for that row's DownloadUrl.
        Server.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.await(() -> true);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.data().list("appversions").getJSONObject(0).getString("DownloadUrl"), download.getDataString());

        ShadowAlertDialog.reset();
        // Setting ForcedUpdate to 2 on the same row changes the title, and the dialog can no
        // longer be cancelled.
        server.data().list("appversions").getJSONObject(0).put("ForcedUpdate", 2);
        open(false);
        Server.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("重要版本升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());

        // With the version list emptied, no dialog is offered; the network toast must appear
        // instead.
        server.data().list("appversions").clear();
        open(false);
        Server.await(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noVersionToOfferLeavesTheMainScreenWithoutADialog() {
        long[] answered = {0};
        // Overrides the version endpoint with -1 and records when it answered. The wait then adds
        // 500 ms so that a late dialog or finish would have had time to show.
        server.on("GetAndroidVersionJson", (p, d) -> {
            answered[0] = System.currentTimeMillis();
            return "-1";
        });
        MainActivity main = open(false).get();
        Server.await(() -> answered[0] > 0 && System.currentTimeMillis() - answered[0] > 500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }

    /** The user's dot shows on the home tab; the search and cart tabs load only when first shown. */
    @Test
    public void aLoggedInUserGetsTheCartCountTheUserDotAndTheFavourites() {
        Server.login(server);
        UserDataUtil login = UserDataUtil.getInstance(RuntimeEnvironment.getApplication());
        login.setLoginType("Miremex");
        login.setUserName("demo");
        login.setPassword("demo123");
        MainActivity main = open(false).get();
        TextView count = (TextView) main.findViewById(R.id.tv_cart_count);
        // The cart dot appears once the cart reply arrives. The expected count is the sum of Count
        // over user 1001's cart lines: the seed lines of 1 and 2 give 3.
        Server.await(() -> main.findViewById(R.id.hint_red_dot_cart).getVisibility() == View.VISIBLE);
        int pieces = 0;
        for (Object line : server.data().where("carts", "UserID", "1001")) {
            pieces += ((JSONObject) line).getIntValue("Count");
        }
        assertEquals(pieces + "", count.getText().toString());
        // Info 101 must read as starred in CollectInfo once the user's favourites have been
        // loaded.
        Server.await(() -> CollectInfo.getInstance(main).getCollectInfoByInfoId(101) == CollectInfo.COLLECT_INFO_STARED);
        Server.await(() -> main.findViewById(R.id.hint_red_dot_user_center).getVisibility() == View.VISIBLE);
        assertEquals(MainPagerFragment.class, shownTab(main));
        // While only the home tab has been shown, the cart list is empty and the search tab's 热门标签
        // is absent. Each fills only after its tab is selected.
        ListView cart = (ListView) main.findViewById(R.id.lv_cart);
        assertEquals(0, cart.getCount());
        assertFalse(Server.shows(main.findViewById(R.id.fl_main), "热门标签"));
        main.setCurrentPage(2);
        Server.await(() -> cart.getCount() > 0);
        main.setCurrentPage(1);
        Server.await(() -> Server.shows(main.findViewById(R.id.fl_main), "热门标签"));
    }

    @Test
    public void theFirstRunOpensThePushSubscription() {
        MainActivity main = open(true).get();
        assertEquals(PushSubActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A later launch with the flag set to false starts nothing.
        assertNull(shadowOf(open(false).get()).getNextStartedActivity());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = open(false).get();
        // The first back press only shows a warning toast and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press ends the process. A SecurityManager that throws on checkExit turns
        // that exit into an exception the test can catch, while it allows every other permission.
        // It is removed in finally so that later code is not blocked from exiting.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app should have exited");
        } catch (SecurityException exit) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
