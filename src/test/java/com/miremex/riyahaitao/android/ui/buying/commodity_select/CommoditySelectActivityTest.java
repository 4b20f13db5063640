/*
 * Covers the commodity-select screen for info 104. A tag must be chosen before going on to the
 * traders, the plus button raises the count, and a clothing category offers a size-chart chooser.
 * open and chooseTagAndCount are public so that other tests can reach the trader screen.
 */
package com.miremex.riyahaitao.android.ui.buying.commodity_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.buying.trader_list.TraderSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The commodity screen of info 104 (tags 白色 and 粉色 at 8980 日元, a clothing category): tag, count, size chart. */
@RunWith(RobolectricTestRunner.class)
public class CommoditySelectActivityTest {

    /** Opens the screen as the detail page's buy button does, once its tags are there. */
    public static CommoditySelectActivity open() {
        // Passes the extras the detail page's buy button sends. The category is given as fushi,
        // and with it the size-chart link must be visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommoditySelectActivity.class)
                .putExtra("infoId", 104).putExtra("info_detail_url", "http://www.shop.example/info/104")
                .putExtra("info_detail_catUrl", "fushi");
        final CommoditySelectActivity activity = Robolectric.buildActivity(CommoditySelectActivity.class, intent).setup().get();
        // The tags arrive from the server, so the screen counts as ready once the tag flow holds
        // both of them as children.
        Server.await(() -> ((ViewGroup) activity.findViewById(R.id.tf_commodity_tags)).getChildCount() == 2);
        return activity;
    }

    /** Picks the first tag (白色, 1001) and the count, goes on; returns the trader screen's intent. */
    public static Intent chooseTagAndCount(CommoditySelectActivity activity, int count) {
        ((ViewGroup) activity.findViewById(R.id.tf_commodity_tags)).getChildAt(0).performClick();
        // The count starts at 1, so reaching count takes count minus one taps; 3 needs two taps.
        for (int i = 1; i < count; i++) {
            activity.findViewById(R.id.tv_edit_count_plus).performClick();
        }
        activity.findViewById(R.id.btn_select_trader).performClick();
        // Gives null when the screen refused to go on, as it does when no tag is chosen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTagAndACountLeadToTheTraders() {
        Server.start();
        CommoditySelectActivity activity = open();
        activity.findViewById(R.id.btn_select_trader).performClick();
        // With no tag chosen, the screen only shows a toast and starts nothing.
        assertEquals("请选择商品标签", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent traders = chooseTagAndCount(activity, 3);
        // The price of the chosen tag shows in 日元 with two decimals.
        assertEquals("日元 8980.00", ((TextView) activity.findViewById(R.id.tv_commodity_price_value)).getText().toString());
        assertEquals(TraderSelectActivity.class.getName(), traders.getComponent().getClassName());
        // The trader screen receives the chosen tag id and the count as extras.
        assertEquals(1001, traders.getIntExtra("p_iCommodityTagID", 0));
        assertEquals(3, traders.getIntExtra("p_iCount", 0));
    }

    @Test
    public void theSizeChartOfAClothingCommodity() {
        Server.start();
        CommoditySelectActivity activity = open();
        View sizeReadme = activity.findViewById(R.id.tv_goto_size_readme);
        assertEquals(View.VISIBLE, sizeReadme.getVisibility());
        sizeReadme.performClick();
        // Item 1 of the chooser dialog must start a chart intent whose size_readme extra is 2. The
        // chart screen built from that intent must then show an image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, chart.getIntExtra("size_readme", 0));
        ImageSizeReadmeActivity readme = Robolectric.buildActivity(ImageSizeReadmeActivity.class, chart).setup().get();
        assertNotNull(((ImageView) readme.findViewById(R.id.iv_size_readme)).getDrawable());
    }
}
