package com.miremex.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/** A small waiting dialog: a spinner and a text such as "加载中". */
public class MyProgressDialogA5Style extends Dialog {

    public MyProgressDialogA5Style(Context context, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_a5);
        ((TextView) findViewById(R.id.progress_dialog_a5_text)).setText(text);
        setCanceledOnTouchOutside(false);
    }
}
