/*
 * Robolectric checks of four library helpers: the ACache key-value cache, the AppManager activity
 * stack, the URL parameter extraction in RedirectUtil and the order-time formatting in
 * TimeFormatUtil. Each test stands on its own inputs.
 */
package com.miremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void searchHistoryListSurvivesInTheCacheUntilRemoved() {
        ArrayList<String> history = new ArrayList<String>();
        history.add("奶粉");
        // Inserting at index 0 puts 面膜 ahead of 奶粉, so the list's order is part of what the cache
        // must preserve.
        history.add(0, "面膜");
        ACache.get(RuntimeEnvironment.getApplication()).put("search_history", history);

        // A second ACache.get for the same context must read what the first one wrote, equal
        // element for element.
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        assertEquals(history, cache.getAsObject("search_history"));
        // A key that was never written gives null.
        assertNull(cache.getAsString("GetMenuListQuery0"));
        // remove reports true for a key it held, and the object is gone afterwards.
        assertTrue(cache.remove("search_history"));
        assertNull(cache.getAsObject("search_history"));
    }

    @Test
    public void activityExistsWhileOnTheStackAndAlive() {
        AppManager appManager = AppManager.getAppManager();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        appManager.addActivity(first);
        assertTrue(appManager.isActivityExist(Activity.class));
        // A class that was never added, here String, must report false.
        assertFalse(appManager.isActivityExist(String.class));

        appManager.finishActivity(first);
        assertFalse(appManager.isActivityExist(Activity.class));

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        appManager.addActivity(second);
        // finishAllActivity must finish every activity it still holds and empty the stack, so the
        // lookup fails afterwards.
        appManager.finishAllActivity();
        assertTrue(second.isFinishing());
        assertFalse(appManager.isActivityExist(Activity.class));
    }

    @Test
    public void redirectParameterIsTheFirstGroupOrTheWholeMatch() {
        // With a capture group, the group's text is returned; without one, the whole match; with
        // no match, the empty string.
        assertEquals("12345", RedirectUtil.GetParamFromUrl("info/(\\d+)\\.html", "www.example.com/info/12345.html"));
        assertEquals("12345", RedirectUtil.GetParamFromUrl("\\d+", "www.example.com/info/12345.html"));
        assertEquals("", RedirectUtil.GetParamFromUrl("\\d+", "www.example.com/info/"));
    }

    @Test
    public void orderTimeLosesItsSecondsAndOtherTextStays() {
        // A full date-time loses its seconds, so 08:05:09 becomes 08:05; text that is not such a
        // time comes back unchanged.
        assertEquals("2015-06-01 08:05", TimeFormatUtil.FormatTimeOrder("2015-06-01 08:05:09"));
        assertEquals("昨天", TimeFormatUtil.FormatTimeOrder("昨天"));
    }
}
