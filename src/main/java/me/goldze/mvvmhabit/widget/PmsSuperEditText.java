/*
 * Form row built on an edit text that paints extra content around the typed text: a left label, a
 * right suffix that follows the text, and a bottom divider. init reads the styled attributes and
 * may add a right arrow drawable. initPaint then builds the three paints and widens the left
 * padding so input starts after the label. onDraw paints these extras over the normal text, and
 * onFocusChanged recolors the divider when focus coloring is on.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import me.goldze.mvvmhabit.R;

public class PmsSuperEditText extends AppCompatEditText {
    /**
     * The labels become null when their attribute is absent, which is why drawing checks them with
     * TextUtils.isEmpty.
     */
    private String leftText = "";
    private String rightText = "";
    private float LeftTextSize = -1; //获取左边text的大小
    private float rightTextSize = -1;//获取右边text的大小
    private int leftTextColor; //左边文字颜色
    private int leftTextFont;
    private int rightTextFont;
    private float leftTextPadding;
    private float rightTextPadding;
    private int rightTextColor;//右边文字颜色设置
    private float minHeight;
    private Paint leftPaint;
    /**
     * Distance of the left label from the view's left edge; this is separate from the view padding
     * that getPaddingLeft returns.
     */
    private float paddingLeft;
    private Paint downLinePaint;
    private Paint rightPaint;
    /**
     * The view's own text paint, used to measure the typed text so the right suffix lands just
     * after it.
     */
    private TextPaint paint;
    private Boolean isSelectLeftText = false;
    private Boolean isSelectRightDrawIcon = false;
    private boolean focuseChange;//是否更改
    private boolean divider;         //是否显示分隔线
    private Context context;
    private int downLineFocusColor; //下划线的颜色
    private int downLineDefaultColor;
      private int gravy;//输入框的显示方式
	
    public PmsSuperEditText(Context context) {
        this(context, null);
    }

    public PmsSuperEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PmsSuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Rounds to the nearest pixel; at density 2.0, dp2px(48) gives 96.
     */
    private int dp2px(double dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.PmsRowEditText);
        if (ta != null) {
            //是否可点击
            boolean clickable = ta.getBoolean(R.styleable.PmsRowEditText_clickable, false);
            leftText = ta.getString(R.styleable.PmsRowEditText_leftString);
            rightText = ta.getString(R.styleable.PmsRowEditText_rightString);
            leftTextColor = ta.getColor(R.styleable.PmsRowEditText_leftTextColor, getResources
                    ().getColor(R.color.color_333333));
            rightTextColor = ta.getColor(R.styleable.PmsRowEditText_rightTextColor, getResources
                    ().getColor(R.color.color_737373));
            // Sizes come back in pixels, and the 15sp default goes through sp2px so it follows the
            // user's font scale.
            LeftTextSize = ta.getDimension(R.styleable.PmsRowEditText_leftTextSize, sp2px(15));
            rightTextSize = ta.getDimension(R.styleable.PmsRowEditText_rightTextSize, sp2px(15));
            // Defaults are an 80dp label column and an 8dp gap before the suffix.
            leftTextPadding = ta.getDimension(R.styleable.PmsRowEditText_leftTextPadding, dp2px(80));
            rightTextPadding = ta.getDimension(R.styleable.PmsRowEditText_rightTextPadding, dp2px(8));
            downLineDefaultColor = ta.getColor(R.styleable.PmsRowEditText_downLineDefaultColor, getResources().getColor(R.color.color_e0e0e0));
            downLineFocusColor = ta.getColor(R.styleable.PmsRowEditText_downLineDefaultColor, getResources().getColor(R.color.main_color));
            focuseChange = ta.getBoolean(R.styleable.PmsRowEditText_focuseColorChange, false);
            divider = ta.getBoolean(R.styleable.PmsRowEditText_pms_divider, true);
            // The minimum row height defaults to 48dp and is applied at the end of init.
            minHeight = ta.getDimension(R.styleable.PmsRowEditText_minHeight, dp2px(48));
            paddingLeft = ta.getDimension(R.styleable.PmsRowEditText_pms_paddingLeft, dp2px(10));
            gravy = ta.getInt(R.styleable.PmsRowEditText_pms_gravity, Gravity.END);
            setBackgroundColor(ta.getColor(R.styleable.PmsRowEditText_editBackground, getResources().getColor(R.color.white)));
            ta.recycle();
            // Clickable rows show a right arrow, reusing a right drawable from XML if one was
            // given, and keep the other three drawable slots.
            if (clickable) {
                Drawable mClearDrawable = getCompoundDrawables()[2];
                if (mClearDrawable == null) {
                    mClearDrawable = getResources().getDrawable(R.drawable.narrow_right_gray);
                }
                // Bounds are needed because setCompoundDrawables draws the drawable with its
                // existing bounds.
                mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
                setCompoundDrawables(getCompoundDrawables()[0],
                        getCompoundDrawables()[1], mClearDrawable, getCompoundDrawables()[3]);
            }
        }

        setHintTextColor(getResources().getColor(R.color.color_999999));
        paint = getPaint();
        initPaint();
        setMinHeight((int) minHeight);
    }

    private void initPaint() {
        leftPaint = new Paint();
        leftPaint.setColor(leftTextColor);
        leftPaint.setTextSize(LeftTextSize);
        leftPaint.setAntiAlias(true);

        downLinePaint = new Paint();
        downLinePaint.setColor(downLineDefaultColor);
        // The stroke is 1dp with focus coloring and 0.1dp otherwise; at density 3 the latter is
        // (int)(0.3+0.5)=0, which Paint draws as a one-pixel hairline.
        downLinePaint.setStrokeWidth(dp2px(focuseChange ? 1 : 0.1));
        downLinePaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setColor(rightTextColor);
        rightPaint.setTextSize(rightTextSize);
        rightPaint.setAntiAlias(true);

        // Only a non-empty label shifts the text start right by leftTextPadding; the label itself
        // is drawn at paddingLeft, so a label wider than this column overlaps the input.
        if (!TextUtils.isEmpty(leftText))
            setPadding((int) (getPaddingLeft() + leftTextPadding), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private int sp2px(float sp) {
        // Uses scaledDensity so sizes follow the font-scale setting; 15sp at scaledDensity 2.0
        // gives 30px.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public String getValue() {
        // Returns the text trimmed, so surrounding spaces never reach the caller.
        return getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The extras are drawn after the normal text, so they sit on top of it.
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(leftText))
            canvas.drawText(leftText, paddingLeft, getBaseline(), leftPaint);
        //计算右边的x坐标
        float text_width = paint.measureText(getText().toString());
        // Empty text measures 0 and gets no gap, so the suffix sits at the text start. Otherwise
        // it follows the text by rightTextPadding: padding 100, text 40 wide and gap 8 give x 148.
        if (!TextUtils.isEmpty(rightText)) {
            if (text_width == 0.0f) {
                canvas.drawText(rightText, getPaddingLeft() + text_width, getBaseline(), rightPaint);
            } else {
                canvas.drawText(rightText, getPaddingLeft() + text_width + rightTextPadding, getBaseline(), rightPaint);
            }
        }
        // The divider is drawn 1dp above the bottom, and adding getScrollX keeps it under the
        // visible area when long text scrolls the canvas sideways.
        if (divider)
            canvas.drawLine(getScrollX(), getHeight() - dp2px(1), getScrollX() + getWidth(), getHeight() - dp2px(1), downLinePaint);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The focus color only applies with focuseChange on, but invalidate always runs so onDraw
        // repaints.
        if (focuseChange)
            downLinePaint.setColor(focused ? downLineFocusColor : downLineDefaultColor);
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // The cursor moves to the end of non-empty text so new input follows it.
        if (!TextUtils.isEmpty(text)) {
            setSelection(getText().length());
        }
    }

}
