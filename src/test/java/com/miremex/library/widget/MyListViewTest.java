/*
 * Drives the load-more footer of MyListView on Robolectric. With only two rows, the end of the
 * list is visible at once, so every layout pass can ask for another page. A request must stay
 * pending until onLoadingComplete, and onLoadingNoMore must stop further requests and change the
 * footer text.
 */
package com.miremex.library.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {

    /**
     * An instance field, because the anonymous listener cannot assign to a local variable.
     */
    private int loads;

    @Test
    public void endOfTheListAsksOncePerPageUntilNothingIsLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MyListView list = new MyListView(activity);
        list.setOnLoadMoreListener(new MyListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b"));
        list.setAdapter(adapter);
        // The first layout reaches the end of the two-row list, so exactly one load is requested
        // and the footer shows its loading text.
        idle();
        View footContent = list.getFootView().findViewById(R.id.mylistview_footer_content);
        TextView footText = (TextView) list.getFootView().findViewById(R.id.mylistview_footer_text);
        assertEquals(1, loads);
        assertEquals(View.VISIBLE, footContent.getVisibility());
        assertEquals("正在加载...", footText.getText().toString());

        // Another layout while that load is still pending must not ask again.
        list.requestLayout();
        idle();
        assertEquals(1, loads);

        // Completing hides the footer content and re-arms the check, so the next layout asks for
        // the second page.
        list.onLoadingComplete();
        assertEquals(View.GONE, footContent.getVisibility());
        list.requestLayout();
        idle();
        assertEquals(2, loads);

        list.onLoadingNoMore();
        list.requestLayout();
        idle();
        assertEquals(2, loads);
        assertEquals("没有更多了", footText.getText().toString());
    }

    /**
     * Runs every task queued on the main looper, including the layout passes that requestLayout
     * schedules.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
