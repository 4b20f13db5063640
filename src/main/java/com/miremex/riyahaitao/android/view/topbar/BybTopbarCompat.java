/*
 * Inflates view_topbar_compat into itself and reads the styled attributes once, in the
 * constructor, to set the title and decide whether each side shows. The two side containers and
 * the title share one click handler. It tells them apart by reference and forwards each tap to the
 * listener set last; with no listener set, taps are ignored. setRightImageResource can reveal the
 * right side after construction.
 */
package com.miremex.riyahaitao.android.view.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/**
 * The screens' top bar: a left button, a centred title and a right button, set from the XML
 * attributes topbar_title, topbar_left_image/topbar_left_text and topbar_right_image/
 * topbar_right_text. A side shows only when it has an image or a text. Taps go to the
 * OnTopbarClickListener.
 */
public class BybTopbarCompat extends RelativeLayout implements View.OnClickListener {

    /**
     * onClick calls exactly one of these per tap. The title callback is the fallback for any
     * registered view that is not one of the two side containers.
     */
    public interface OnTopbarClickListener {
        void onTitleClick();

        void onRightClick();

        void onLeftClick();
    }

    /**
     * The side containers, not their inner image or text, receive the clicks, so onClick compares
     * the clicked view against these references.
     */
    private View leftButton;
    private View rightButton;
    private TextView tvTitle;
    /**
     * Kept so setRightImageResource can change the right image later; the left image is set only
     * once, during construction.
     */
    private ImageView ivRight;
    private OnTopbarClickListener onTopbarClickListener;

    public BybTopbarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_topbar_compat, this, true);
        // A colour is filled in only when the XML gave no background, so a background set on the
        // tag wins.
        if (getBackground() == null) {
            setBackgroundColor(0xFFE53935);
        }
        leftButton = findViewById(R.id.ll_topbar_left);
        rightButton = findViewById(R.id.ll_topbar_right);
        tvTitle = (TextView) findViewById(R.id.tv_topbar_title);
        ivRight = (ImageView) findViewById(R.id.iv_topbar_right);

        // A missing image attribute comes back as 0 and a missing text as null, and showSide
        // treats both as absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BybTopbarCompat);
        tvTitle.setText(a.getString(R.styleable.BybTopbarCompat_topbar_title));
        showSide(leftButton, (ImageView) findViewById(R.id.iv_topbar_left), (TextView) findViewById(R.id.tv_topbar_left),
                a.getResourceId(R.styleable.BybTopbarCompat_topbar_left_image, 0),
                a.getString(R.styleable.BybTopbarCompat_topbar_left_text));
        showSide(rightButton, ivRight, (TextView) findViewById(R.id.tv_topbar_right),
                a.getResourceId(R.styleable.BybTopbarCompat_topbar_right_image, 0),
                a.getString(R.styleable.BybTopbarCompat_topbar_right_text));
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this.
        a.recycle();

        leftButton.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Shows a side when it has an image, a text or both. For example, imageRes 0 with a non-null
     * text makes the side visible with only its text shown, while 0 and null make it GONE. Inner
     * views are only ever made VISIBLE here, so an absent part keeps the visibility the layout
     * gave it.
     */
    private void showSide(View side, ImageView iv, TextView tv, int imageRes, String text) {
        side.setVisibility(imageRes != 0 || text != null ? VISIBLE : GONE);
        if (imageRes != 0) {
            iv.setImageResource(imageRes);
            iv.setVisibility(VISIBLE);
        }
        if (text != null) {
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        }
    }

    public void setOnTopbarClickListener(OnTopbarClickListener onTopbarClickListener) {
        this.onTopbarClickListener = onTopbarClickListener;
    }

    /**
     * Reveals the right image and its container even when the XML gave the right side nothing; the
     * right text is left as it was.
     */
    public void setRightImageResource(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
        rightButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are dropped, not kept for later.
        if (onTopbarClickListener == null) {
            return;
        }
        if (v == leftButton) {
            onTopbarClickListener.onLeftClick();
        } else if (v == rightButton) {
            onTopbarClickListener.onRightClick();
        } else {
            onTopbarClickListener.onTitleClick();
        }
    }
}
