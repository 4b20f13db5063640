/*
 * Feeds links to UIHelper.gotoView from a bare Activity and reads back the intent Robolectric
 * recorded for it. describe() reduces that intent to the target's short class name plus the extras
 * for its kind of screen. Two tests then build CommonListActivity from the recorded intent and
 * page through its ListView, counting rows without the footer.
 */
package com.miremex.riyahaitao.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.model.InfoListModel;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.info_detail.CommonListActivity;
import com.miremex.riyahaitao.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The shop's links, each opening its screen through UIHelper.gotoView's rules. */
@RunWith(RobolectricTestRunner.class)
public class GotoViewTest {

    private Activity host;

    @Before
    public void setUp() {
        Server.start();
        // A plain Activity is enough as host: gotoView only needs a context to start from, and the
        // shadow records the launch.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent follow(String url) {
        UIHelper.gotoView(url, "链接标题", host);
        // Each call removes the intent it returns, so consecutive follow() calls never see an
        // earlier launch.
        return shadowOf(host).getNextStartedActivity();
    }

    private static String describe(Intent intent) {
        Bundle b = intent.getExtras();
        // getShortClassName drops the package prefix and leaves the leading dot. The branch
        // depends on which key the extras hold: infoid means a detail screen, url means a web
        // page, and anything else is read as a list with its menu fields. getInt gives 0 for a
        // missing key.
        return intent.getComponent().getShortClassName() + " " + (b.containsKey("infoid")
                ? b.getString("bartitle") + " " + b.getInt("infoid") + " " + b.getString("infotitle")
                : b.containsKey("url") ? b.getString("url")
                : b.getString("MenuUrl") + " " + b.getInt("MenuType") + " " + b.getInt("ChanelID"));
    }

    @Test
    public void infoLinksOpenTheDetailOfTheirSite() {
        // The host picks the bar title: www gives 优惠详情, haitao gives 海淘详情 and faxian gives 发现详情.
        // The number after /info/ becomes infoid, with or without a trailing slash.
        assertEquals(".ui.info_detail.InfoDetailActivity 优惠详情 101 链接标题", describe(follow("http://www.shop.example/info/101")));
        assertEquals(".ui.info_detail.InfoDetailActivity 海淘详情 104 链接标题", describe(follow("http://haitao.shop.example/info/104/")));
        assertEquals(".ui.info_detail.InfoDetailActivity 发现详情 105 链接标题", describe(follow("http://faxian.shop.example/info/105")));
    }

    private static int rows(ListView lv) {
        // The list's footer counts in getCount, so it is subtracted to leave only the data rows.
        return lv.getCount() - lv.getFooterViewsCount();
    }

    @Test
    public void categoryLinksListTheCategorysDeals() {
        Intent muying = follow("http://haitao.shop.example/cat/muying");
        // A category link becomes a list request whose menu path is the category segment muying,
        // with type 1 and channel 1.
        assertEquals(".ui.info_detail.CommonListActivity muying 1 1", describe(muying));

        CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, muying).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.listview_search_result);
        Server.await(() -> rows(lv) == 2);
        assertEquals(105, ((InfoListModel) lv.getItemAtPosition(0)).getInfoID());
        // Tapping row 1 opens the detail of info 102, and the row's own title replaces the link
        // title.
        lv.performItemClick(null, 1, 1);
        assertEquals(".ui.info_detail.InfoDetailActivity 优惠详情 102 花王纸尿裤限时特价", describe(shadowOf(list).getNextStartedActivity()));
    }

    /** Scrolls the list past its last row, as a user's fling does. */
    private static void scrollToEnd(ListView lv) {
        // Selecting count minus 2 puts the last row before the footer in view. Idling for a second
        // then lets the posted selection settle before the scroll.
        lv.setSelection(lv.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling one list height past that point reaches the end, which is what makes the list
        // ask for the next page.
        lv.scrollListBy(lv.getHeight());
    }

    @Test
    public void theHomeLinkListsAllDealsAPageAtATime() {
        Intent home = follow("http://www.shop.example/");
        assertEquals(".ui.info_detail.CommonListActivity  0 0", describe(home));
        ListView lv = (ListView) Robolectric.buildActivity(CommonListActivity.class, home).setup().get().findViewById(R.id.listview_search_result);
        // The first page fills 10 rows. After one scroll, 5 more arrive for 15.
        Server.await(() -> rows(lv) == 10);
        scrollToEnd(lv);
        Server.await(() -> rows(lv) == 15);
        scrollToEnd(lv);
        TextView foot = (TextView) lv.findViewById(R.id.mylistview_footer_text);
        // A further scroll finds no more data: the footer shows 没有更多了 and the row count stays at
        // 15.
        Server.await(() -> foot.isShown() && "没有更多了".contentEquals(foot.getText()));
        assertEquals(15, rows(lv));
    }

    @Test
    public void mallAndCouponLinksOpenTheWebPage() {
        // Mall pages, coupon links and links to unknown hosts all open the web screen with the URL
        // unchanged.
        assertEquals(".ui.external_web.MallViewActivity http://www.shop.example/mall/jd", describe(follow("http://www.shop.example/mall/jd")));
        assertEquals(".ui.external_web.MallViewActivity http://quan.shop.example/201", describe(follow("http://quan.shop.example/201")));
        assertEquals(".ui.external_web.MallViewActivity https://other.example/", describe(follow("https://other.example/")));
    }
}
