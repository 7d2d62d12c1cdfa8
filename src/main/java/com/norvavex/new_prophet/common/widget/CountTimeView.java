package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The answer timer: a horizontal bar that empties as the time runs out, with the whole seconds
 * left written in its middle. AnswerCountDown and PKAnswerCountDown drive it through setProgress.
 */
public class CountTimeView extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CountTimeView(Context context) {
        this(context, null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param max  the full scale in ms, for example 11000
     * @param left the time left in ms; 10500 on that scale shows a bar 95% full and "10"
     */
    public void setProgress(long max, int left) {
        setMax((int) max);
        setProgress(left);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(getProgress() / 1000), getWidth() / 2f, y, textPaint);
    }
}
