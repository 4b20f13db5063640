/*
 * Drives the search page against the test server. A keyword sent with enter starts the results
 * screen, and the history list stores that keyword, replays it and clears it. The category
 * fragments fill their grids from the server, and each tap starts a screen whose deals are loaded
 * and read back. The @Before method starts the server and builds a fresh page, and the helpers
 * share the page's shadow to read each intent it starts.
 */
package com.miremex.riyahaitao.android.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.ACache;
import com.miremex.library.model.InfoListModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.info_detail.CommonListActivity;
import com.miremex.riyahaitao.android.ui.search.category_fragments.HotSearchCategoryFragment;
import com.miremex.riyahaitao.android.ui.search.category_fragments.MartSearchCategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The search page: a keyword, its history, the category pages, and the results screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCaterogyActivityTest {

    private SearchAndCaterogyActivity activity;
    private ShadowActivity shadow;

    @Before
    public void openTheSearchPage() {
        Server.start();
        activity = Robolectric.buildActivity(SearchAndCaterogyActivity.class).setup().get();
        // The shadow queues every intent the page starts, and each getNextStartedActivity call
        // removes one, so helpers must consume them in tap order.
        shadow = shadowOf(activity);
    }

    @Test
    public void enterSearchesOnceAndTheHistorySearchesAgainUntilCleared() {
        AutoCompleteTextView keyWord = (AutoCompleteTextView) activity.findViewById(R.id.search_et_searchbase);
        keyWord.setText("奶粉");
        // Both the down and the up event are sent, and the assertNull that follows checks that the
        // pair starts only one results screen.
        keyWord.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyWord.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("奶粉", shadow.getNextStartedActivity().getStringExtra("keyword"));
        assertNull(shadow.getNextStartedActivity());

        ListView history = (ListView) activity.findViewById(R.id.search_history_listview);
        View clear = activity.findViewById(R.id.clearbn_search_history);
        // One row shows the keyword was stored once, and the clear button is shown only while
        // history exists.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Position 0 holds the keyword just entered, and a tap on it starts the results screen
        // again.
        history.performItemClick(null, 0, 0);
        assertEquals(SearchResult2Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        clear.performClick();
        assertEquals(0, history.getAdapter().getCount());
        // Clearing removes the "search_history" entry from ACache as well as the adapter rows.
        assertNull(ACache.get(activity).getAsObject("search_history"));
    }

    /** The deals, newest first, of the list screen the last tap opened. */
    private String dealsOpened() {
        // Takes the intent the last tap started and builds the list screen from it, so the list
        // loads with whatever extras that tap set.
        CommonListActivity opened = Robolectric.buildActivity(CommonListActivity.class, shadow.getNextStartedActivity()).setup().get();
        ListView list = (ListView) opened.findViewById(R.id.listview_search_result);
        // Footer views count toward getCount, so deals have arrived only once the count exceeds
        // the footers.
        Server.await(() -> list.getCount() > list.getFooterViewsCount());
        StringBuilder ids = new StringBuilder();
        // Footers are left out of the loop. For example, three deals and one footer give a count
        // of 4, and i runs 0 to 2, yielding "112 107 101".
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            ids.append(((InfoListModel) list.getItemAtPosition(i)).getInfoID()).append(' ');
        }
        // The trim drops the space appended after the last id.
        return ids.toString().trim();
    }

    /** A hot tag searches its name; a goods category, a mall and a category row list their deals by code. */
    @Test
    public void theCategoryPagesShowTheServersMenusAndATapOpensItsDeals() {
        ListView categories = (ListView) activity.findViewById(R.id.category_listview_search);
        // The category list has six rows.
        assertEquals(6, categories.getAdapter().getCount());
        final GridView hotTags = grid(HotSearchCategoryFragment.class, R.id.first_gridview_category);
        final GridView goods = grid(HotSearchCategoryFragment.class, R.id.second_gridview_category);
        final GridView domesticMalls = grid(MartSearchCategoryFragment.class, R.id.first_gridview_category);
        // These adapters stay null until the server replies; the goods grid is read after this
        // wait without one of its own.
        Server.await(() -> hotTags.getAdapter() != null && domesticMalls.getAdapter() != null);
        assertEquals("奶粉", hotTags.getAdapter().getItem(0));
        // A hot tag starts a keyword search with its own text, unlike the goods, mall and category
        // taps, which open deal lists.
        hotTags.performItemClick(null, 0, 0);
        assertEquals("奶粉", shadow.getNextStartedActivity().getStringExtra("keyword"));

        assertEquals("美妆", goods.getAdapter().getItem(1));
        goods.performItemClick(null, 1, 1);
        // Each tap is followed by exactly one dealsOpened call, so every call takes the intent of
        // the tap just made.
        assertEquals("112 107 101", dealsOpened());
        assertEquals("京东", domesticMalls.getAdapter().getItem(0));
        domesticMalls.performItemClick(null, 0, 0);
        assertEquals("114 110 106 102", dealsOpened());
        categories.performItemClick(null, 0, 0);
        assertEquals("111 110 104", dealsOpened());
    }

    @Test
    public void theResultsAreTheDealsHoldingTheKeyword() {
        Intent intent = new Intent().putExtra("keyword", "纸尿裤");
        SearchResult2Activity results = Robolectric.buildActivity(SearchResult2Activity.class, intent).setup().get();
        final ListView list = (ListView) results.findViewById(R.id.listview_search_result);
        // Exactly one deal, with the footers left out, matches the keyword.
        Server.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // A null convertView makes the adapter build a fresh row to read the title from.
        assertEquals("花王纸尿裤限时特价", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.title_tv_haitao)).getText().toString());
        list.performItemClick(null, 0, 0);
        // The deal id travels as an int "infoid" extra, and the default of 0 would show it was
        // missing.
        assertEquals(102, shadowOf(results).getNextStartedActivity().getIntExtra("infoid", 0));
    }

    /**
     * Both category fragments use the same grid ids, so the fragment's exact class picks the page.
     * A subclass does not match, and a page that is not attached fails the test with an
     * AssertionError.
     */
    private GridView grid(Class<? extends Fragment> page, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                return (GridView) f.getView().findViewById(id);
            }
        }
        throw new AssertionError(page + " not shown");
    }
}
