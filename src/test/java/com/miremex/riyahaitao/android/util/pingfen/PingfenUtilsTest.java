/*
 * Drives one PingfenUtils instance, built on a Robolectric activity, through counted back returns.
 * It checks that showPingfenDialog answers true at the fifth and fifteenth cumulative return,
 * false in between, and false again through the thirty-fifth return once the positive button was
 * clicked.
 */
package com.miremex.riyahaitao.android.util.pingfen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PingfenUtilsTest {

    /**
     * Returns add up on the instance, so each call adds times returns to all earlier ones and then
     * asks only once, passing null.
     */
    private static boolean returnAndAsk(PingfenUtils pingfen, int times) {
        for (int i = 0; i < times; i++) {
            pingfen.addInfoDetailBackTime();
        }
        return pingfen.showPingfenDialog(null);
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, so its effect is in place before
        // the next returnAndAsk asks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksOnTheFifthAndFifteenthReturnUntilRated() {
        PingfenUtils pingfen = PingfenUtils.newInstance(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(returnAndAsk(pingfen, 4));
        assertTrue(returnAndAsk(pingfen, 1));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(returnAndAsk(pingfen, 1));
        // The earlier 5 + 1 returns plus these 9 bring the count to 15.
        assertTrue(returnAndAsk(pingfen, 9));
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(returnAndAsk(pingfen, 20));
    }
}
