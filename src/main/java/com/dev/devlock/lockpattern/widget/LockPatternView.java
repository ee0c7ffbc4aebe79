/*
 * A custom view that draws a 3x3 grid of dots for the user to trace a pattern by touch. Each touch
 * point goes to hitCell, which finds the dot under it. addCellAt records each dot once, in order,
 * in mPattern, marks it in mDrawn and tells the listener. Lifting the finger reports the finished
 * pattern, and the next finger down clears it. onDraw reads the same state to draw the joining
 * lines, a trailing line to the finger and enlarged lit dots, in the theme colour or in the wrong
 * colour after setDisplayMode marks the pattern wrong. Stealth mode still records the pattern but
 * hides the lines and lit dots.
 */
package com.dev.devlock.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots on which the user draws a pattern by touch.
 */
public class LockPatternView extends View {

    /**
     * Dot colours of the three themes, in ThemeAdapter's order; the theme previews use the same.
     */
    private static final int[] THEME_COLORS = {0xFF2196F3, 0xFF4CAF50, 0xFFFF9800};
    private static final int WRONG_COLOR = 0xFFF44336;
    private static final int DOT_COLOR = 0xFFBDBDBD;
    /**
     * Vibration length in milliseconds for each added dot.
     */
    private static final long VIBRATE_TIME = 30;

    /**
     * One dot of the grid.
     */
    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Holds the cells in drawing order. The listener is given this same list object, so any
     * reference it keeps sees later changes.
     */
    private final List<Cell> mPattern = new ArrayList<>(9);
    /**
     * Indexed [row][column]. It stops a dot from being added twice and tells onDraw which dots to
     * light.
     */
    private final boolean[][] mDrawn = new boolean[3][3];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mListener;
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    private boolean mInStealthMode;
    private boolean mTactileFeedbackEnabled;
    private int mThemeColor = THEME_COLORS[0];
    /**
     * The last touch point, kept for the trailing line from the last dot to the finger.
     */
    private float mTouchX;
    private float mTouchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mDisplayMode = displayMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mTactileFeedbackEnabled = enabled;
    }

    public void setInStealthMode(boolean inStealthMode) {
        mInStealthMode = inStealthMode;
    }

    /**
     * Takes the theme position 0 to 2 that ThemeAdapter stores.
     */
    public void setMode(int mode) {
        // Plain array lookup, so a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        mThemeColor = THEME_COLORS[mode];
        invalidate();
    }

    /**
     * Empties the pattern list that the listener was handed.
     */
    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mDrawn) {
            Arrays.fill(row, false);
        }
        // Resets the display mode so a new attempt is not drawn in the wrong colour.
        mDisplayMode = DisplayMode.Correct;
        invalidate();
        if (mListener != null) {
            mListener.onPatternCleared();
        }
    }

    private float cellWidth() {
        // Each cell is a third of the padded width. For example, a 300 px wide view with 30 px
        // padding on each side gives 80 px cells, so column 1 is centred at 30 + 80 * 1.5 = 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /**
     * The cell whose dot lies under the point, or null.
     */
    private Cell hitCell(float x, float y) {
        // The hit area is a circle whose radius is 0.35 of the smaller cell side. With 80 px cells
        // that is 28 px, leaving a 24 px gap between neighbouring dots where nothing registers.
        // Distances are compared squared, which avoids a square root.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    private void addCellAt(float x, float y) {
        Cell cell = hitCell(x, y);
        // A point outside every dot, or on a dot already in the pattern, is ignored, so each dot
        // appears at most once.
        if (cell == null || mDrawn[cell.row][cell.column]) {
            return;
        }
        mDrawn[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mTactileFeedbackEnabled) {
            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_TIME);
        }
        if (mListener != null) {
            mListener.onPatternCellAdded(mPattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and does not consume the touch.
        if (!isEnabled()) {
            return false;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first also fires onPatternCleared, so a listener sees that before
                // onPatternStart.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternStart();
                }
                addCellAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched since the last move event are checked in order, so a fast swipe
                // that crosses a dot between two events still adds it.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that touched no dot reports nothing.
                if (!mPattern.isEmpty() && mListener != null) {
                    mListener.onPatternDetected(mPattern);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP events of
        // the same gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mDisplayMode == DisplayMode.Wrong ? WRONG_COLOR : mThemeColor;
        // Dot radius is 0.12 of the smaller cell side, and the same value is the line width. Lit
        // dots are drawn 1.5 times larger, so 80 px cells give 9.6 px and 14.4 px.
        float dotRadius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        if (!mInStealthMode && !mPattern.isEmpty()) {
            mPaint.setColor(color);
            mPaint.setStrokeWidth(dotRadius);
            // Lines join consecutive dots. Starting at 1 means a one-dot pattern draws only the
            // trailing line.
            for (int i = 1; i < mPattern.size(); i++) {
                Cell from = mPattern.get(i - 1);
                Cell to = mPattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), mPaint);
            }
            Cell last = mPattern.get(mPattern.size() - 1);
            // The trailing line ends at the last stored touch point, which after ACTION_UP is
            // where the finger lifted.
            canvas.drawLine(centerX(last.column), centerY(last.row), mTouchX, mTouchY, mPaint);
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean lit = mDrawn[row][column] && !mInStealthMode;
                mPaint.setColor(lit ? color : DOT_COLOR);
                canvas.drawCircle(centerX(column), centerY(row), lit ? dotRadius * 1.5f : dotRadius, mPaint);
            }
        }
    }
}
