/*
 * Builds a white-on-coloured TextView for a message, adds it over the activity's content with
 * addContentView, and posts its removal after the style's duration. A static list records the
 * messages on screen: show adds to it, cancel removes from it, and cancelAll walks a copy to
 * remove those of one activity. Gravity is read only when show adds the view, so setLayoutGravity
 * must come between makeText and show.
 */
package com.miremex.library.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A coloured message strip shown over an activity's content (at its top unless another gravity
 * is set), taken away after its style's duration.
 */
public class AppMsg {

    /** How long a message shows and its background colour. */
    public static class Style {
        private final int duration;
        private final int background;

        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }
    }

    /**
     * Given in milliseconds, since the duration goes straight to postDelayed.
     */
    public static final int LENGTH_SHORT = 3000;

    public static final Style STYLE_INFO = new Style(LENGTH_SHORT, Color.rgb(0x33, 0x99, 0xCC));

    /**
     * Shared by all activities. An entry leaves only through cancel, so it stays until its delay
     * runs or cancelAll is called.
     */
    private static final List<AppMsg> showing = new ArrayList<AppMsg>();

    private final Activity activity;
    private final TextView view;
    private final int duration;
    private int gravity = Gravity.TOP;

    private AppMsg(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.duration = style.duration;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(style.background);
        view.setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels: at density 2.0 this is 20 px of padding on each side.
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    public static AppMsg makeText(Activity activity, CharSequence text, Style style) {
        return new AppMsg(activity, text, style);
    }

    public AppMsg setLayoutGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        // A second show while the message is up would add its view again, and Android throws when
        // a view that already has a parent is added. A repeat call therefore does nothing.
        if (showing.contains(this)) {
            return;
        }
        activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        showing.add(this);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, duration);
    }

    private void cancel() {
        // remove returns false once cancelAll has taken the message away, so the delayed run then
        // leaves the view alone.
        if (showing.remove(this) && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Takes away every message shown over this activity. */
    public static void cancelAll(Activity activity) {
        // Iterates over a copy because cancel removes entries from showing, and removing from the
        // list while looping over it would break the loop.
        for (AppMsg msg : new ArrayList<AppMsg>(showing)) {
            if (msg.activity == activity) {
                msg.cancel();
            }
        }
    }
}
