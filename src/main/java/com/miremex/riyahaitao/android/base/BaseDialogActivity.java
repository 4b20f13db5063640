/*
 * Base of the screens shown as a dialog. onCreate applies the dialog theme and the
 * title-over-content layout. Subclasses then add their layout with setContentLayout and their
 * title with setDialogTitle. Both of these need onCreate to have run first, since they use the
 * views it looks up.
 */
package com.miremex.riyahaitao.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.riyahaitao.android.R;

/**
 * Base of the screens shown as a dialog (its own theme): a title (setDialogTitle) over the
 * screen's layout (setContentLayout), and a progress dialog while something loads.
 */
public class BaseDialogActivity extends Activity {

    private FrameLayout contentLayout;
    private TextView titleTv;
    private MyProgressDialogA5Style pgdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so the window is built
        // with it.
        setTheme(R.style.BaseDialogActivityTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_basedialog);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout_basedialog);
        titleTv = (TextView) findViewById(R.id.title_tv_basedialog);
    }

    //设置内容
    public void setContentLayout(int resId) {
        getLayoutInflater().inflate(resId, contentLayout, true);
    }

    public void setDialogTitle(String title) {
        titleTv.setText(title);
    }

    public void showPGDialog(String dialogtext) {
        // Closes any dialog still showing, so only the newest one stays open and none is left
        // without a reference.
        dismissPGDialog();
        pgdialog = new MyProgressDialogA5Style(this, dialogtext);
        pgdialog.show();
    }

    public void dismissPGDialog() {
        if (pgdialog != null && pgdialog.isShowing()) {
            pgdialog.dismiss();
        }
    }
}
