/*
 * Draws COUNT circles and keeps the digits typed so far in mNumbers: the first mNumbers.length()
 * circles are filled and the rest outlined. Adding a digit, deleting one or all, and the shake
 * that ends by clearing each change mNumbers and call invalidate, so onDraw always repaints from
 * it.
 */
package com.dev.devlock.view.widge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The row of four PIN dots. A dot fills for each digit; the fourth calls OnComplateListener.
 */
public class RoundView extends View {

    private static final int COUNT = 4;

    public interface OnComplateListener {
        void onComplate(String s);
    }

    private final StringBuilder mNumbers = new StringBuilder();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnComplateListener mListener;

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(3);
    }

    public void setOnComplateListener(OnComplateListener listener) {
        mListener = listener;
    }

    //填充下一个圆点
    public void setImageViewBag(int number) {
        if (mNumbers.length() >= COUNT) {
            return;
        }
        mNumbers.append(number);
        invalidate();
        // Fires only on the append that makes the length exactly COUNT; the guard above drops
        // later digits, so one entry reports once until the row is cleared.
        if (mNumbers.length() == COUNT && mListener != null) {
            mListener.onComplate(mNumbers.toString());
        }
    }

    public void deleteIvwBagOne() {
        if (mNumbers.length() > 0) {
            mNumbers.deleteCharAt(mNumbers.length() - 1);
            invalidate();
        }
    }

    public void deleteIvwBagAll() {
        mNumbers.setLength(0);
        invalidate();
    }

    //左右晃动，结束后清空
    public void startAnima() {
        ObjectAnimator shake = ObjectAnimator.ofFloat(this, "translationX", 0, 30, -30, 20, -20, 10, -10, 0);
        shake.setDuration(500);
        shake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing after the shake keeps the filled dots visible while the view moves.
                deleteIvwBagAll();
            }
        });
        shake.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets a cell of width/COUNT and sits at its centre, with a radius of a third of
        // the smaller of cell width and height; e.g. 400x60 px gives cells of 100, radius 20 and
        // centres at 50, 150, 250 and 350.
        float step = getWidth() / (float) COUNT;
        float radius = Math.min(step, getHeight()) / 3f;
        mPaint.setColor(0xFF3F51B5);
        for (int i = 0; i < COUNT; i++) {
            mPaint.setStyle(i < mNumbers.length() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, mPaint);
        }
    }
}
