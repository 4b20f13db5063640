/*
 * Tests InfoDetailActivity against a ShopServer that setUp starts afresh for each test. setUp also
 * clears GlobalContext.hasPinfen and finishes every activity AppManager holds, so one test's
 * screens and flag do not reach the next. open reaches the screen the way the app does: through
 * UIHelper from a plain host activity, waiting until the detail model has arrived. The tests cover
 * the content and brief reviews, an unknown id, paged reviews, writing a review, text size,
 * starring, buying, the more menu, the cart button and the back key with its rating prompt.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.library.AppManager;
import com.miremex.library.model.ReviewModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.ui.SplashActivity;
import com.miremex.riyahaitao.android.ui.buying.commodity_select.CommoditySelectActivity;
import com.miremex.riyahaitao.android.ui.common.ImageZoomDialog;
import com.miremex.riyahaitao.android.ui.external_web.MallViewActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.ui.usercenter.PushConfigActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CollectInfo;
import com.miremex.riyahaitao.android.util.pingfen.PingfenSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The info detail screen against the server: its two pages, star, buy, more menu, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {

    /**
     * Kept so tests can log in against it, override one of its actions, or read its data.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Server.start();
        // Cleared before and after each test, so a value left by the rating flow in one test does
        // not steer another.
        GlobalContext.hasPinfen = false;
        AppManager.getAppManager().finishAllActivity();
    }

    @After
    public void tearDown() {
        GlobalContext.hasPinfen = false;
    }

    /** Opens the info as UIHelper does and waits for its detail. */
    private static InfoDetailActivity open(int infoId) {
        // A bare host lets UIHelper build its intent as usual; the real screen is then built from
        // that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showInfoDetailBaseActivity(host, "优惠详情", "", infoId);
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The model stays null until the detail reply has been handled, so the tests never read
        // the views before then.
        Server.await(() -> detail.getInfodetailModel() != null);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDealWithItsLatestReviews() {
        InfoDetailActivity detail = open(101);
        // Joining the four texts with | gives one assertion that shows every field when it fails.
        assertEquals("资生堂洗面奶限时特价|¥49|乐天|12个跟帖", text(detail, R.id.tv_infotitle) + "|" + text(detail, R.id.tv_price)
                + "|" + text(detail, R.id.tv_mallname) + "|" + text(detail, R.id.tv_review_title));
        assertTrue(text(detail, R.id.tv_infocontent).contains("温和洁面"));
        ListView brief = (ListView) detail.findViewById(R.id.lv_brief_review);
        // The brief review adapter is set only when the review reply arrives, so the count is read
        // after that.
        Server.await(() -> brief.getAdapter() != null);
        assertEquals(5, brief.getCount());
        assertEquals("老司机", ((ReviewModel) brief.getItemAtPosition(0)).getNickName());

        detail.findViewById(R.id.iv_infoimage).performClick();
        ImageZoomDialog zoom = Robolectric.buildActivity(ImageZoomDialog.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        zoom.findViewById(R.id.iv_zoom).performClick();
        // Tapping the zoomed image closes the zoom screen.
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void anUnknownDealSaysItIsGone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showInfoDetailBaseActivity(host, "优惠详情", "", 999);
        Robolectric.buildActivity(InfoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Info 999 is not in the server's data, so the screen reports that the deal is gone.
        Server.await(() -> "对不起，商品可能已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reviewsComeAPageAtATimeWithTheirFloors() {
        InfoDetailActivity detail = open(101);
        detail.findViewById(R.id.tv_tab_pinglun).performClick();
        ListView reviews = (ListView) detail.findViewById(R.id.lv_info_review);
        // Floors run down from 12. The first page holds 10 reviews (floors 12 to 3) plus the row
        // at position 10, which makes 11. Clicking that row loads floors 2 and 1, so there are 12
        // reviews plus the row, 13 in all, and position 11 is floor 1.
        Server.await(() -> reviews.getCount() == 11);
        assertEquals("12楼", ((ReviewModel) reviews.getItemAtPosition(0)).getReviewFloor());

        reviews.getAdapter().getView(10, null, reviews).performClick();
        Server.await(() -> reviews.getCount() == 13);
        assertEquals("1楼", ((ReviewModel) reviews.getItemAtPosition(11)).getReviewFloor());
    }

    /** Logged out, the login dialog first; empty text is refused; the review then tops the list; a failure says so. */
    @Test
    public void aReviewWrittenFromTheReviewTabTopsTheList() {
        InfoDetailActivity detail = open(101);
        detail.findViewById(R.id.tv_tab_pinglun).performClick();
        detail.findViewById(R.id.btn_write_review).performClick();
        // Logged out, the write button starts the login dialog with request code 20, the same code
        // the star button uses.
        assertEquals(20, shadowOf(detail).getNextStartedActivityForResult().requestCode);

        Server.login(server);
        detail.findViewById(R.id.btn_write_review).performClick();
        ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
        // Logged in, it starts the review dialog with request code 22.
        assertEquals(22, write.requestCode);
        ReviewDialogActivity dialog = Robolectric.buildActivity(ReviewDialogActivity.class, write.intent).setup().get();
        dialog.findViewById(R.id.send_bn_reviewdialog).performClick();
        // Empty text is refused with a toast before any request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.content_et_reviewdialog)).setText("到手了，正品");
        dialog.findViewById(R.id.send_bn_reviewdialog).performClick();
        Server.await(dialog::isFinishing);
        // On success the dialog finishes with result code 1.
        assertEquals(1, shadowOf(dialog).getResultCode());

        // Hands the dialog's result back to the detail screen, since Robolectric does not do it by
        // itself.
        shadowOf(detail).receiveResult(write.intent, 1, null);
        assertTrue(Server.shows(detail.getWindow().getDecorView(), "发表成功"));
        ListView reviews = (ListView) detail.findViewById(R.id.lv_info_review);
        // The list reloads with the new review on top. It keeps 11 rows, and the new review takes
        // floor 13 after the 12 before it.
        Server.await(() -> reviews.getCount() == 11 && "到手了，正品".equals(((ReviewModel) reviews.getItemAtPosition(0)).getReviewContent()));
        assertEquals("13楼|海淘小白", ((ReviewModel) reviews.getItemAtPosition(0)).getReviewFloor() + "|" + ((ReviewModel) reviews.getItemAtPosition(0)).getNickName());

        server.on("AddInfoReview", (p, d) -> {
            throw new IllegalStateException("down");
        });
        ReviewDialogActivity again = Robolectric.buildActivity(ReviewDialogActivity.class, write.intent).setup().get();
        ((TextView) again.findViewById(R.id.content_et_reviewdialog)).setText("再来一条");
        again.findViewById(R.id.send_bn_reviewdialog).performClick();
        Server.await(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the dialog shows the network toast and stays open, so the text is not lost.
        assertFalse(again.isFinishing());
    }

    /** The size picked in the settings (大, 中, 小) scales the deal's content text. */
    @Test
    public void theSettingsTextSizeScalesTheContent() {
        // Each pass picks item `which` in the settings font size dialog and then opens a new
        // detail screen, which reads the stored size. Items 0, 1 and 2 are 大, 中 and 小, so the
        // sizes must fall in that order.
        float[] sizes = new float[3];
        for (int which = 0; which < 3; which++) {
            PushConfigActivity config = Robolectric.buildActivity(PushConfigActivity.class).setup().get();
            config.findViewById(R.id.fontsize_layout).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
            sizes[which] = ((TextView) open(101).findViewById(R.id.tv_infocontent)).getTextSize();
        }
        assertTrue(sizes[0] > sizes[1] && sizes[1] > sizes[2]);
    }

    @Test
    public void starAndUnstarWhenLoggedIn() {
        Server.login(server);
        InfoDetailActivity detail = open(102);
        TextView star = (TextView) detail.findViewById(R.id.btn_star);
        assertEquals("收藏", star.getText().toString());

        star.performClick();
        Server.await(() -> "已收藏".contentEquals(star.getText()));
        // The local CollectInfo record follows the server, so the star state is correct on the
        // next visit.
        assertEquals(CollectInfo.COLLECT_INFO_STARED, CollectInfo.getInstance(detail).getCollectInfoByInfoId(102));
        // Three collect rows for user 1001 after this star means two were already in the seed
        // data.
        assertEquals(3, server.data().where("collects", "UserID", "1001").size());

        star.performClick();
        Server.await(() -> "收藏".contentEquals(star.getText()));
        assertEquals(CollectInfo.COLLECT_INFO_NOT_STARED, CollectInfo.getInstance(detail).getCollectInfoByInfoId(102));
    }

    @Test
    public void starAsksForLoginAndGreetsTheLoggedIn() {
        InfoDetailActivity detail = open(102);
        detail.findViewById(R.id.btn_star).performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginDialogActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(20, login.requestCode);

        // Result code 1 from the login dialog makes the screen show its welcome text.
        shadowOf(detail).receiveResult(login.intent, 1, null);
        assertTrue(Server.shows(detail.getWindow().getDecorView(), "登陆成功"));
    }

    @Test
    public void buyOpensTheCommoditySelection() {
        InfoDetailActivity detail = open(101);
        detail.findViewById(R.id.btn_buying).performClick();
        Intent select = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommoditySelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(101, select.getIntExtra("infoId", 0));
        // Both extras are joined so a single assertion checks them.
        assertEquals("http://www.shop.example/info/101|meizhuang", select.getStringExtra("info_detail_url") + "|" + select.getStringExtra("info_detail_catUrl"));
    }

    @Test
    public void moreMenuSharesAndOpensTheMall() {
        InfoDetailActivity detail = open(101);
        detail.findViewById(R.id.btn_more).performClick();
        // The menu is a PopupWindow, found as the latest popup of the application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());

        menu.getContentView().findViewById(R.id.tv_pop_share).performClick();
        assertFalse(menu.isShowing());
        // Share closes the more menu and opens another popup in its place.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        detail.findViewById(R.id.btn_more).performClick();
        // Reuses the first menu's content view after the more button is clicked again.
        menu.getContentView().findViewById(R.id.tv_pop_mall).performClick();
        Intent mall = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallViewActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("http://rakuten.mall.example/item/101", mall.getStringExtra("url"));
        assertEquals("乐天", text(Robolectric.buildActivity(MallViewActivity.class, mall).setup().get(), R.id.tv_topbar_title));
    }

    @Test
    public void goToCartOpensTheMainScreensCartTab() {
        InfoDetailActivity detail = open(101);
        Server.click(detail.findViewById(R.id.btn_goto_cart));
        Intent main = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Page index 2 of the main screen is its cart tab.
        assertEquals(2, main.getIntExtra("open_main_page_i", -1));
    }

    @Test
    public void backLeavesTheReviewsThenAsksForARatingAndOpensTheSplash() {
        // Seeds the stored back count at 4. With it, the second back press below shows the rating
        // dialog instead of leaving.
        PingfenSPUtils.put(RuntimeEnvironment.getApplication(), "key_pingfen_infodetail_back_time", 4);
        InfoDetailActivity detail = open(101);
        detail.findViewById(R.id.tv_tab_pinglun).performClick();
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press from the review tab only returns to the first page.
        assertFalse(detail.isFinishing());

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // While the rating dialog is waiting for an answer, nothing is started and the screen
        // stays open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the negative button posted; only after that is the screen finishing and
        // the splash started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
