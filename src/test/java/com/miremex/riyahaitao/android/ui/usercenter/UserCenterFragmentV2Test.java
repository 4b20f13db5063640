/*
 * Drives MainActivity's user-centre page through Robolectric against the server that
 * Server.start() runs, and checks what follows from taps: view text, toasts, stored user data,
 * started intents and server rows. setUp starts the server and builds MainActivity before every
 * test, so each test begins logged out. Screens opened from the page are not run by themselves.
 * started() takes the next intent the launching activity recorded, checks its target class and
 * builds that activity by hand. The login helpers chain in a fixed order: loginDialog fills and
 * submits the dialog, login waits for it to finish, then backOnTheTab pauses and resumes the page
 * so it reloads the user.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.library.ConfigUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.RegisterActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center_uis.PostInfoActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center_uis.UserCollectActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center_uis.UserReviewActivity;
import com.miremex.riyahaitao.android.ui.jd.user_content.UserMessageActivity;
import com.miremex.riyahaitao.android.ui.setting.TimeActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.push.PushUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The user-centre tab (tab 4 of MainActivity) and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentV2Test {

    private ShopServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = Server.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 3 is the fourth page. Idling the main looper runs the work the page switch posted,
        // so the views are laid out before any test reads them.
        main.get().setCurrentPage(3);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast means the id must name a TextView or a subclass such as Button or EditText; any
     * other view throws ClassCastException.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(main.get(), id);
    }

    /**
     * setText only fills the field. Nothing is sent until the matching submit button is clicked.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the last tap started, running. */
    private <T extends Activity> T started(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the oldest recorded intent, so successive calls walk
        // through the launches in order. If nothing was started, the intent is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume with the given intent,
        // so its extras are read just as in a real launch.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps 登录 on the tab and sends the name and password from the login dialog. */
    private LoginDialogActivity loginDialog(String userName, String password) {
        // While logged out this header button reads 登录 and opens the login dialog. After login the
        // same button reads 签到 and checks in instead.
        main.get().findViewById(R.id.checkin_bn_usercenter).performClick();
        LoginDialogActivity dialog = started(main.get(), LoginDialogActivity.class);
        type(dialog, R.id.username_et_login, userName);
        type(dialog, R.id.password_et_login, password);
        // The dialog comes back unfinished because the reply is asynchronous. Callers wait on
        // isFinishing or on a toast.
        dialog.findViewById(R.id.login_bn_login).performClick();
        return dialog;
    }

    /** Back on the tab: its resume logs in again and shows the user. */
    private void backOnTheTab(String title) {
        // The page reloads the user only on resume, so after the dialog closes the test must pause
        // and resume MainActivity. It then waits until the bar title shows the expected name.
        main.pause().resume();
        Server.await(() -> text(R.id.title_barsetting).equals(title));
    }

    /** Logs the seed user in and waits for the replies its resume starts, the unread count last. */
    private void login() {
        // The login reply is asynchronous, so this waits until the dialog calls finish.
        Server.await(loginDialog("demo", "demo123")::isFinishing);
        backOnTheTab("海淘小白");
        // The unread dot is the last reply. Waiting for it keeps later assertions from racing
        // replies that are still pending.
        Server.await(this::unreadDotShown);
    }

    private void tapGrid(int position) {
        // A null view with id equal to position is enough, because the page's item listener
        // switches on the position. Position 0 is orders and 5 is addresses.
        AdapterView<?> grid = (AdapterView<?>) main.get().findViewById(R.id.usermenu_gv_usercenter);
        grid.performItemClick(null, position, position);
    }

    private void tapSetting(int position) {
        ListView settings = (ListView) main.get().findViewById(R.id.settings_lv_usercenter);
        settings.performItemClick(null, position, position);
    }

    /** The rows of a user list screen, once loaded, one after another. */
    private String rows(Activity screen) {
        // Data loads after the screen is built, so this waits for a non-empty adapter before
        // reading any rows. Each row's toString is joined with "|". A row's own text may contain
        // newlines, as in the coupon and review expectations.
        ListView list = (ListView) screen.findViewById(R.id.listview_userlist);
        Server.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(i > 0 ? "|" : "").append(list.getAdapter().getItem(i));
        }
        return rows.toString();
    }

    /**
     * Only VISIBLE counts as shown. INVISIBLE and GONE both return false.
     */
    private boolean unreadDotShown() {
        return main.get().findViewById(R.id.hint_red_dot_user_center).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loginStoresTheUserAndTheTabShowsItsHeaderAndUnreadMessage() {
        assertEquals("登录", text(R.id.checkin_bn_usercenter));
        LoginDialogActivity dialog = loginDialog("demo", "demo123");
        Server.await(dialog::isFinishing);
        // The dialog sets result code 1 before finishing after a successful login.
        assertEquals(1, shadowOf(dialog).getResultCode());
        UserDataUtil stored = UserDataUtil.getInstance(dialog);
        // Joining the four stored fields with "|" lets a single assertion cover the login type,
        // name, password and the app password the server returned.
        assertEquals("Miremex|demo|demo123|app-pwd-1001", stored.getLoginType() + "|" + stored.getUserName() + "|"
                + stored.getPassword() + "|" + stored.getUserInfo().getStrAPPPwd());
        // The login also fills GlobalContext with user 1001, the id the server data uses for the
        // seed user.
        assertEquals("1001", GlobalContext.getInstance().getUserinfo().getUserID());

        backOnTheTab("海淘小白");
        // Rank 1, 120 points and 30 gold come from the server's reply for the seed user. The
        // header button now reads 签到.
        assertEquals("1|120|30|签到", text(R.id.rank_tv_usercenter) + "|" + text(R.id.scores_tv_usercenter) + "|"
                + text(R.id.gold_tv_usercenter) + "|" + text(R.id.checkin_bn_usercenter));
        Server.await(this::unreadDotShown);
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordShowsAMessageAndStays() {
        // The empty password is caught before any request is sent, so the toast is already there
        // with no waiting.
        loginDialog("demo", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        LoginDialogActivity dialog = loginDialog("demo", "wrong");
        // A wrong password goes to the server, so the test waits for its toast. The dialog then
        // stays open.
        Server.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isFinishing());
        // After the failed attempt, a resume still shows 登录, so no user was stored.
        main.pause().resume();
        assertEquals("登录", text(R.id.checkin_bn_usercenter));
    }

    @Test
    public void registeringCreatesTheAccountAndLogsItIn() {
        main.get().findViewById(R.id.checkin_bn_usercenter).performClick();
        LoginDialogActivity dialog = started(main.get(), LoginDialogActivity.class);
        dialog.findViewById(R.id.register_tv_login).performClick();
        // peek reads the intent without removing it. started() can still take it next, and the
        // same intent is later passed to receiveResult as the request.
        Intent toRegister = shadowOf(dialog).peekNextStartedActivity();
        RegisterActivity register = started(dialog, RegisterActivity.class);
        type(register, R.id.username_et_register, "demo");
        type(register, R.id.password_et_register, "secret");
        register.findViewById(R.id.submit_bn_register).performClick();
        // The name demo already exists, so the server refuses it with a toast and the screen stays
        // open. Only the name is typed again, because the password field still holds secret.
        Server.await(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.username_et_register, "newbie");
        register.findViewById(R.id.submit_bn_register).performClick();
        Server.await(register::isFinishing);

        // Robolectric does not pass results between activities built by hand, so the register
        // screen's result is handed to the dialog here. The dialog then finishes by itself.
        shadowOf(dialog).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        Server.await(dialog::isFinishing);
        // The bar title shows the new account's name, which proves that registering also logged it
        // in.
        backOnTheTab("newbie");
    }

    @Test
    public void logoutForgetsTheUser() {
        login();
        ListView settings = (ListView) main.get().findViewById(R.id.settings_lv_usercenter);
        // The last adapter position is the logout row. getView builds that row even if the list
        // has not laid it out yet. Clicking the row view itself only works because the row has its
        // own click listener, unlike the other settings rows.
        View logout = settings.getAdapter().getView(settings.getAdapter().getCount() - 1, null, settings);
        assertEquals("退出账号", ((TextView) logout).getText().toString());
        logout.performClick();
        // Idling runs the work the logout posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();

        // Logging out puts the bar title back to 我 and the header button back to 登录.
        assertEquals("我|登录", text(R.id.title_barsetting) + "|" + text(R.id.checkin_bn_usercenter));
        assertFalse(UserDataUtil.getInstance(main.get()).isLogin());
        assertNull(GlobalContext.getInstance().getUserinfo());
        assertFalse(unreadDotShown());
        // The footer the list carries while logged in is removed, so the list has no footers.
        assertEquals(0, settings.getFooterViewsCount());
    }

    @Test
    public void checkInCountsTheDayAndAddsPoints() {
        login();
        main.get().findViewById(R.id.checkin_bn_usercenter).performClick();
        // The check-in reply is asynchronous. The button text switches to the consecutive-day
        // count once the reply arrives.
        Server.await(() -> text(R.id.checkin_bn_usercenter).equals("已连续签到4天"));
        // Points go from 120 after login to 125, so this check-in is worth 5.
        assertEquals("125", text(R.id.scores_tv_usercenter));
        // The button stays disabled for the rest of the day, so a second check-in tap does
        // nothing.
        assertFalse(main.get().findViewById(R.id.checkin_bn_usercenter).isEnabled());
    }

    @Test
    public void ordersAndAddressesOpenForTheLoggedInUserOnly() {
        // When logged out, the orders cell opens the login dialog instead of the orders screen.
        // started() removes that intent so it does not mix with later ones.
        tapGrid(0);
        started(main.get(), LoginDialogActivity.class);
        login();
        tapGrid(0);
        started(main.get(), OrderManagerActivity.class);
        // The address intent is only inspected and never built. isEditMode defaults to false, so a
        // missing extra would fail the check.
        tapGrid(5);
        Intent addresses = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserAddressListActivity.class.getName(), addresses.getComponent().getClassName());
        assertTrue(addresses.getBooleanExtra("isEditMode", false));
    }

    @Test
    public void favouritesCouponsAndReviewsShowTheUsersOwn() {
        login();
        // Grid positions 1, 2 and 3 open favourites, coupons and reviews. rows() waits for each
        // list to load before reading it.
        tapGrid(1);
        assertEquals("松下电动牙刷限时特价|资生堂洗面奶限时特价", rows(started(main.get(), UserCollectActivity.class)));
        tapGrid(2);
        assertEquals("满200减20优惠券\n京东", rows(started(main.get(), UserQuanActivity.class)));
        tapGrid(3);
        assertEquals("明治奶粉限时特价\n奶粉很新鲜\n2015-06-21 10:00:00", rows(started(main.get(), UserReviewActivity.class)));
    }

    @Test
    public void messagesShowTheUsersMessagesAndReadingThemClearsTheMark() {
        login();
        tapGrid(4);
        assertEquals("系统通知\n欢迎使用示例海淘！\n2015-06-01 10:00:00|订单消息\n您的订单已发货。\n2015-06-02 09:30:00", rows(started(main.get(), UserMessageActivity.class)));
        // Opening the messages marks them read. The next resume fetches the unread count again,
        // and the dot hides once that reply arrives.
        main.pause().resume();
        Server.await(() -> !unreadDotShown());
    }

    @Test
    public void pushSwitchesAndFontSizeAreKept() {
        // Settings row 1 opens push configuration. No login is needed for it.
        tapSetting(1);
        PushConfigActivity config = started(main.get(), PushConfigActivity.class);
        // One tap on each row leaves push, sound and vibration off and quiet hours on, as the
        // assertion below shows.
        for (int id : new int[]{R.id.pushswitch_layout, R.id.sounds_layout, R.id.vibration_layout, R.id.quiettime_layout}) {
            config.findViewById(id).performClick();
        }
        config.findViewById(R.id.fontsize_layout).performClick();
        // Item 2 of the font-size dialog stores text size 80, which the screen then shows as 小.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        // Fresh PushUtil and ConfigUtil instances read the values back from storage, so the check
        // covers what was saved and not just what the screen shows.
        PushUtil kept = new PushUtil(config);
        assertEquals("false|false|false|true|80", kept.getPushSwitchState() + "|" + kept.getPushSoundState() + "|"
                + kept.getPushVirbrationState() + "|" + kept.getPushQuietTimeSwitchState() + "|"
                + new ConfigUtil(config).getTextSize());
        assertEquals("小", text(config, R.id.fontsize_tv));
    }

    @Test
    public void quietHoursAreKept() {
        tapSetting(1);
        // This builds through a controller, unlike started(), so the screen can be paused and
        // resumed later.
        ActivityController<PushConfigActivity> config = Robolectric.buildActivity(PushConfigActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        config.get().findViewById(R.id.timepicker_pushconfig).performClick();
        TimeActivity time = started(config.get(), TimeActivity.class);
        ((NumberPicker) time.findViewById(R.id.start_np_time)).setValue(23);
        ((NumberPicker) time.findViewById(R.id.end_np_time)).setValue(7);
        // Saving 23 and 7 closes the time screen straight away, with no server reply involved.
        time.findViewById(R.id.save_bn_time).performClick();
        assertTrue(time.isFinishing());

        // The quiet-hours text is refreshed on resume, so the stored hours only show after pause
        // and resume.
        config.pause().resume();
        assertEquals("从23:00到7:00", text(config.get(), R.id.quiettime_tv));
    }

    @Test
    public void subscribedPushTagsAreKept() {
        tapSetting(1);
        PushConfigActivity config = started(main.get(), PushConfigActivity.class);
        config.findViewById(R.id.pushwhat_layout).performClick();
        PushSubActivity tags = started(config, PushSubActivity.class);
        ((AdapterView<?>) tags.findViewById(R.id.gridview_pushsub)).performItemClick(null, 0, 0);
        // The counter shows selected over total, so one tapped tag out of six reads 1/6.
        assertEquals("1/6", text(tags, R.id.selectcount_tv_pushsub));
        // clickRightbn is the screen's save action. It stores the chosen tags and shows the
        // success toast.
        tags.clickRightbn();

        assertEquals("订阅成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("[母婴]", new PushUtil(tags).getPushTagSet().toString());
    }

    @Test
    public void theSettingsHeaderOpensNothingAndAboutShowsTheVersion() {
        // Clears intents recorded earlier, such as during setUp, so the null check below only sees
        // what the tap started.
        shadowOf(main.get()).clearNextStartedActivities();
        // Row 0 is the settings header, so tapping it starts no screen.
        tapSetting(0);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Row 4 opens About, which shows the version text.
        tapSetting(4);
        assertEquals("版本 1.0", text(started(main.get(), AboutActivity.class), R.id.version_tv_about));
    }

    @Test
    public void sharingShowsThePlatformsAndRatingOpensTheStorePage() {
        tapSetting(2);
        // The share panel is a PopupWindow and not an activity, so it is read from the
        // application's shadow as the latest popup.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Tapping a platform button dismisses the panel.
        share.getContentView().findViewById(R.id.weixin_bn_share).performClick();
        assertFalse(share.isShowing());

        tapSetting(3);
        // Row 3 starts an ACTION_VIEW on a market URI carrying the app's own package name.
        Intent store = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.miremex.riyahaitao.android",
                store.getAction() + " " + store.getDataString());
    }

    @Test
    public void aTipIsSentToTheServer() {
        login();
        // The bar's right button opens the tip form. This test logs in first.
        main.get().findViewById(R.id.right_bn_barsetting).performClick();
        PostInfoActivity post = started(main.get(), PostInfoActivity.class);
        type(post, R.id.url_et_postinfo, "http://www.shop.example/info/999");
        type(post, R.id.content_et_postinfo, "好价");
        post.findViewById(R.id.submit_bn_postinfo).performClick();
        Server.await(post::isFinishing);
        // The tip is checked in the server's own data: the posts row stored for user 1001 keeps
        // the submitted URL.
        assertEquals("http://www.shop.example/info/999", server.data().find("posts", "UserID", "1001").getString("strUrl"));
    }
}
