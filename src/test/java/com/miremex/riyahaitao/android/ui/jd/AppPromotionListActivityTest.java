/*
 * Opens AppPromotionListActivity against a started server, waits for its two promoted apps, and
 * checks that a click on the second one starts an ACTION_VIEW intent on that app's download URL.
 */
package com.miremex.riyahaitao.android.ui.jd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.model.AppPromotionInfo;
import com.miremex.riyahaitao.android.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPromotionListActivityTest {

    @Test
    public void listsThePromotedAppsAndOpensADownload() {
        Server.start();
        AppPromotionListActivity apps = Robolectric.buildActivity(AppPromotionListActivity.class).setup().get();
        ListView lv = (ListView) apps.findViewById(R.id.lv_app_promotion);
        Server.await(() -> lv.getCount() == 2);
        assertEquals("比价宝", ((AppPromotionInfo) lv.getItemAtPosition(1)).appName);

        // A null view is enough here; the started intent still carries row 1's URL.
        lv.performItemClick(null, 1, 1);
        Intent download = shadowOf(apps).getNextStartedActivity();
        // Action and data are joined so a single assertion checks both.
        assertEquals(Intent.ACTION_VIEW + " http://apps.example/bijia.apk", download.getAction() + " " + download.getDataString());
    }
}
