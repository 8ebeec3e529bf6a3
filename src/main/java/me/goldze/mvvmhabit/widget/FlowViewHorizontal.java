package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import me.goldze.mvvmhabit.R;

/**
 * A horizontal step bar: total dots joined by a line, evenly spread over the width, each with its
 * label below and, when given, a time under the label. Steps 1..current (1-based) and the line up
 * to the current step are drawn in the app colour, the rest in grey.
 */
public class FlowViewHorizontal extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int doneColor;
    private final int todoColor;
    private final int doneTextColor;
    private final int todoTextColor;
    private final float density;
    private int current;
    private int total;
    private String[] labels;
    private String[] times;

    public FlowViewHorizontal(Context context) {
        this(context, null);
    }

    public FlowViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        doneColor = ContextCompat.getColor(context, R.color.main_color);
        todoColor = ContextCompat.getColor(context, R.color.color_cccccc);
        doneTextColor = ContextCompat.getColor(context, R.color.color_333333);
        todoTextColor = ContextCompat.getColor(context, R.color.color_999999);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /**
     * @param current the reached step, 1-based (0: none reached)
     * @param total   the number of steps
     * @param labels  a label per step, or null
     * @param times   a time per step shown under its label, or null
     */
    public void setProgress(int current, int total, String[] labels, String[] times) {
        this.current = current;
        this.total = total;
        this.labels = labels;
        this.times = times;
        requestLayout();
        invalidate();
    }

    private float radius() {
        return 5 * density;
    }

    private float lineHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lines = (labels != null ? 1 : 0) + (times != null ? 1 : 0);
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius() + lines * (lineHeight() + 6 * density));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) total;
        float cy = getPaddingTop() + radius();
        for (int i = 0; i < total; i++) {
            float cx = left + step * (i + 0.5f);
            boolean done = i < current;
            if (i + 1 < total) {
                linePaint.setColor(i + 1 < current ? doneColor : todoColor);
                canvas.drawLine(cx, cy, cx + step, cy, linePaint);
            }
            dotPaint.setColor(done ? doneColor : todoColor);
            canvas.drawCircle(cx, cy, radius(), dotPaint);
            float baseline = cy + radius() + 6 * density - textPaint.getFontMetrics().ascent;
            textPaint.setColor(done ? doneTextColor : todoTextColor);
            if (labels != null && i < labels.length && labels[i] != null) {
                canvas.drawText(labels[i], cx, baseline, textPaint);
                baseline += lineHeight() + 6 * density;
            }
            if (times != null && i < times.length && times[i] != null) {
                canvas.drawText(times[i], cx, baseline, textPaint);
            }
        }
    }
}
