/*
 * Fits a square icon into the width and into the height left after one line of text. It then draws
 * the icon and the text twice each, grey then red, with alphas that sum to 255.
 */
package com.miremex.riyahaitao.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.miremex.riyahaitao.android.R;

/**
 * A bottom tab indicator: an icon (attribute tab_icon) above a text (attribute tab_text), both
 * drawn grey and overlaid in red by the icon alpha: setIconAlpha(1) is the selected look,
 * setIconAlpha(0) the unselected one, values between blend them.
 */
public class ChangeColorIconWithText extends View {

    private static final int COLOR_NORMAL = 0xFF757575;
    private static final int COLOR_SELECTED = 0xFFE53935;

    private Drawable icon;
    private String text;
    private float iconAlpha;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChangeColorIconWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconWithText);
        icon = a.getDrawable(R.styleable.ChangeColorIconWithText_tab_icon);
        text = a.getString(R.styleable.ChangeColorIconWithText_tab_text);
        a.recycle();
        if (icon != null) {
            // mutate gives this view its own drawable state, so the color filter and alpha set in
            // drawIcon do not change other users of the same drawable resource.
            icon = icon.mutate();
        }
        if (text == null) {
            text = "";
        }
        setContentDescription(text);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setIconAlpha(float alpha) {
        // Not clamped: onDraw multiplies it by 255, so only values from 0 to 1 give valid alphas.
        iconAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The square takes the smaller of the content width and the height left above the text,
        // e.g. 100 wide and 90 tall with 30 of text gives 60, centered at (100 - 60) / 2 = 20.
        int iconSize = (int) Math.min(width, getHeight() - getPaddingTop() - getPaddingBottom() - textHeight);
        int left = getPaddingLeft() + (width - iconSize) / 2;
        int top = getPaddingTop();
        int alpha = (int) (255 * iconAlpha);
        if (icon != null && iconSize > 0) {
            icon.setBounds(left, top, left + iconSize, top + iconSize);
            // Grey first, then red on top; at alpha 0.5, red gets 127 and grey 128.
            drawIcon(canvas, COLOR_NORMAL, 255 - alpha);
            drawIcon(canvas, COLOR_SELECTED, alpha);
        }
        // The baseline sits one ascent below the icon bottom (ascent is negative), and stays at
        // the top padding when the icon has no room.
        float baseline = top + Math.max(iconSize, 0) - fm.ascent;
        float x = getPaddingLeft() + width / 2f;
        textPaint.setColor(COLOR_NORMAL);
        // setColor also resets the paint's alpha, so the alpha is set after it each time.
        textPaint.setAlpha(255 - alpha);
        canvas.drawText(text, x, baseline, textPaint);
        textPaint.setColor(COLOR_SELECTED);
        textPaint.setAlpha(alpha);
        canvas.drawText(text, x, baseline, textPaint);
    }

    private void drawIcon(Canvas canvas, int color, int alpha) {
        icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        icon.setAlpha(alpha);
        icon.draw(canvas);
    }
}
