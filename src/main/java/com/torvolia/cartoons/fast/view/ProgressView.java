/*
 * Draws a bar filled from the left edge in proportion to a progress value treated as a percentage,
 * red by default. onSizeChanged stores the view size and setProgress stores the value and requests
 * a redraw. onDraw turns both into the bar length.
 */
package com.torvolia.cartoons.fast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private Paint mPaint;
    private int progress;
    private int mWidth,mHeight;
    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The math is done in integers before conversion to float: width 300 and progress 45 give
        // 300*45/100 = 135 pixels. Before onSizeChanged runs, the width is 0, so nothing is drawn.
        float l = mWidth*progress/100;
        canvas.drawRect(0,0, l,mHeight, mPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color){
        mPaint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw so the new length appears.
        invalidate();
    }
}
