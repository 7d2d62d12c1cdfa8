/*
 * Shrinks a text view's font on each draw until its text fits the width inside the padding. onDraw
 * passes the current text to refitText. refitText measures with a copy of the view's paint, lowers
 * the size one pixel at a time, and writes the final size back in pixels.
 */
package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoFitTextView extends AppCompatTextView {

    private Paint mTextPaint;

    private float mTextSize;//当前字体大小

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字宽度大于指定宽度时减小字体
     */
    private void refitText(String text, int textWidth) {
        if (text == null || textWidth <= 0) {
            return;
        }

        // Only the width inside the padding is compared. The textWidth argument serves only to
        // skip a view that has not been laid out.
        int targetWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();//指定宽度
        mTextPaint = new Paint();
        mTextPaint.set(this.getPaint());
        int size = text.length();
        int textWidth1;
        float[] width = new float[size];
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, size, bounds);
        textWidth1 = bounds.width();
        mTextSize = this.getTextSize();
        // The first measurement uses glyph bounds, and later ones sum the per-character advances
        // rounded up. The size never goes below 1. Example: text 40 wide at size 14 in a 30-wide
        // area steps down to 13, 12 and so on until the summed width is 30 or less.
        while (textWidth1 > targetWidth && mTextSize > 1) {
            mTextSize = mTextSize - 1;
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.getTextWidths(text, width);
            float sum = 0;
            for (float w : width) {
                sum += w;
            }
            textWidth1 = (int) Math.ceil(sum);
        }

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText().toString();
        refitText(text, this.getWidth());
    }
}
