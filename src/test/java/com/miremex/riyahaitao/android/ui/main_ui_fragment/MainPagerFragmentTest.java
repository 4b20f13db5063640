/*
 * Tests MainPagerFragment hosted in a bare FragmentActivity against a server that is started
 * before each test, with nobody logged in. page waits until a channel fragment of the exact class
 * has its view, because the ViewPager builds its pages only as they are reached. rows counts only
 * data rows, without headers and footers. The tests check the recommended list's paging and detail
 * opening, the carousel, the nation of the overseas and domestic pages, a coupon tap, and the
 * login prompt behind the topbar button.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.model.InfoListModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.info_detail.InfoDetailActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.GuoneiFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.HaiTaoFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.MainRecommendFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.QuanFragment;
import com.miremex.riyahaitao.android.ui.quan.QuanDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The home tab: its four channel pages, the carousel, loading more, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class MainPagerFragmentTest {

    private FragmentActivity activity;
    private ShadowActivity shadow;

    @Before
    public void showTheHomeTab() {
        Server.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainPagerFragment()).commitNow();
        shadow = shadowOf(activity);
    }

    /**
     * Waits and then looks again, so the caller always gets a fragment whose view exists.
     */
    private <T extends Fragment> T page(Class<T> type) {
        Server.await(() -> find(type) != null);
        return find(type);
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class only, and only a fragment whose view has been created.
            if (f.getClass() == type && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static ListView list(Fragment page) {
        // The coupon page uses its own list id; the other pages share one.
        return (ListView) page.getView().findViewById(page instanceof QuanFragment ? R.id.listview_quan : R.id.listview_haitao);
    }

    private static int rows(ListView list) {
        // Leaves out headers and footers, so 10 means ten deals.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void recommendedDealsLoadMoreAndOpenTheirDetail() {
        MainRecommendFragment recommended = page(MainRecommendFragment.class);
        ListView list = list(recommended);
        Server.await(() -> rows(list) == 10);
        // Selecting near the end triggers the next page. Running the looper for a second lets that
        // request go out, and 10 rows then grow to 12.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Server.await(() -> rows(list) == 12);
        InfoListModel first = recommended.infolist.get(0);
        list.performItemClick(null, 0, 0);
        // Position 0 is the carousel header, so clicking it starts nothing.
        assertNull(shadow.getNextStartedActivity());
        // The first deal sits at position getHeaderViewsCount, and its infoid extra is
        // infolist[0]'s id.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getInfoID(), detail.getIntExtra("infoid", 0));
        InfoDetailActivity shown = Robolectric.buildActivity(InfoDetailActivity.class, detail).setup().get();
        Server.await(() -> shown.getInfodetailModel() != null);
        assertEquals(first.getInfoTitle(), ((TextView) shown.findViewById(R.id.tv_infotitle)).getText().toString());
    }

    @Test
    public void theCarouselShowsTheMallsPromotionsAndATapOpensItsLink() {
        ListView list = list(page(MainRecommendFragment.class));
        // Child 0 of the list is the carousel header.
        View header = list.getChildAt(0);
        Server.await(() -> header.getVisibility() == View.VISIBLE && Server.shows(header, "日本直邮 全场包邮"));
        // Runs main looper tasks due within the next second before the image is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        header.findViewById(R.id.promotion_iv_item).performClick();
        assertEquals(101, shadow.getNextStartedActivity().getIntExtra("infoid", 0));
    }

    @Test
    public void overseasAndDomesticPagesListTheirNationsDeals() {
        ListView overseas = list(page(HaiTaoFragment.class));
        Server.await(() -> rows(overseas) > 0);
        ((ViewPager) activity.findViewById(R.id.viewpager_main)).setCurrentItem(2);
        ListView domestic = list(page(GuoneiFragment.class));
        Server.await(() -> rows(domestic) > 0);
        assertEquals(1, ((InfoListModel) overseas.getItemAtPosition(0)).getInfoNation());
        assertEquals(0, ((InfoListModel) domestic.getItemAtPosition(0)).getInfoNation());
    }

    @Test
    public void aCouponOpensItsDetail() {
        ((ViewPager) activity.findViewById(R.id.viewpager_main)).setCurrentItem(3);
        ListView coupons = list(page(QuanFragment.class));
        Server.await(() -> rows(coupons) == 10);
        coupons.performItemClick(null, 0, 0);
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(QuanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("212", detail.getStringExtra("giftID"));
    }

    @Test
    public void theTopbarsRightButtonAsksALoggedOutUserToLogIn() {
        // No test logs in before this, so the right topbar button opens the login dialog.
        activity.findViewById(R.id.ll_topbar_right).performClick();
        assertEquals(LoginDialogActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
