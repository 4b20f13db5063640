/*
 * Opens the coupon detail screen with a "giftID" extra and checks both outcomes against the test
 * server. A known gift fills the title, mall and description views. An unknown gift ends in the
 * toast for a coupon that is no longer listed.
 */
package com.miremex.riyahaitao.android.ui.quan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuanDetailActivityTest {

    /**
     * Builds the launch intent with the id as a String extra and runs the activity through setup,
     * so its load has already begun when it returns.
     */
    private static QuanDetailActivity open(String giftID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanDetailActivity.class).putExtra("giftID", giftID);
        return Robolectric.buildActivity(QuanDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCouponOrSaysItIsGone() {
        Server.start();
        QuanDetailActivity quan = open("202");
        TextView title = (TextView) quan.findViewById(R.id.tv_quan_title);
        // The title starts empty, so a non-empty length shows the reply has been applied before
        // the three views are read.
        Server.await(() -> title.length() > 0);
        // Joining the three texts with "|" makes one assertion report all of them on a mismatch.
        assertEquals("满200减20优惠券|京东|全场通用，限时领取", title.getText() + "|"
                + ((TextView) quan.findViewById(R.id.tv_quan_mall)).getText() + "|" + ((TextView) quan.findViewById(R.id.tv_quan_des)).getText());

        // The returned activity is not kept, because only the toast it raises is checked.
        open("999");
        Server.await(() -> "对不起，优惠券可能已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
