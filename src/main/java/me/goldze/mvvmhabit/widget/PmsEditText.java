/*
 * Form text field that shows a clear icon in its right compound-drawable slot. The icon is hidden
 * when the text is empty and, if focusClear is on, only shows while the field has focus. Touch,
 * focus and text-change callbacks all go through setClearIconVisible, which swaps only the right
 * drawable and leaves the other three slots as they are. Tapping the icon empties the text and
 * reports an empty search, while the keyboard's search action reports the trimmed text to the same
 * listener.
 */
package me.goldze.mvvmhabit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import me.goldze.mvvmhabit.R;
import com.blankj.utilcode.util.StringUtils;


/**
 * 表单控件
 */

public class PmsEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * The icon used for clearing, taken from a right drawable set in XML or else ic_delete_gray;
     * it is only created when toggleClear is on.
     */
    private Drawable mClearDrawable;
    private boolean toggleClear;
    private boolean focusClear;
    /**
     * Last focus state seen by onFocusChange, which onTextChanged reads to decide whether typing
     * may show the icon.
     */
    private boolean hasFoucs;

    public PmsEditText(Context context) {
        this(context, null);
    }

    public PmsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PmsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.pmEditTextStyle);
        // toggleClear defaults to on, and focusClear stays false unless the styled attributes are
        // read.
        toggleClear = true;
        if (ta != null) {
            focusClear = ta.getBoolean(R.styleable.pmEditTextStyle_focusClear, true);
            toggleClear = ta.getBoolean(R.styleable.pmEditTextStyle_toggleClear, true);
            ta.recycle();
        }

        if (toggleClear) {
            // A right drawable given in XML becomes the clear icon, so a layout can replace the
            // default.
            mClearDrawable = getCompoundDrawables()[2];
            if (mClearDrawable == null) {
                mClearDrawable = getResources().getDrawable(R.drawable.ic_delete_gray);
            }

            // Bounds are required because setCompoundDrawables draws with the drawable's existing
            // bounds; the icon then starts hidden.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
            setClearIconVisible(false);
        }

        // The view is its own focus and editor-action listener, so an outside
        // setOnFocusChangeListener or setOnEditorActionListener call replaces this handling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is reported; returning false lets the default IME handling run as
        // well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mOnEditorSearchListener != null)
                mOnEditorSearchListener.onSearch(v.getText().toString().trim());
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFoucs) {
        this.hasFoucs = hasFoucs;
        // With focusClear off, focus is ignored and onTextChanged alone drives the icon.
        if (!focusClear) return;
        if (hasFoucs) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing shows the icon while focused or when focusClear is off; for example, with
        // focusClear on and the field unfocused, a setText call leaves the icon hidden.
        if (hasFoucs || !focusClear)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the right drawable's strip, between the right edge of the text
                // area and the inner padding edge; width 300, total right padding 60 and right
                // padding 10 give x in (240, 290).
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing goes through setText, so onTextChanged sees empty text and, when
                    // focused, hides the icon.
                    this.setText("");
                    if (mOnEditorSearchListener != null)
                        mOnEditorSearchListener.onSearch("");
                }
            }
        }

        // The event is still passed on, so the tap also places the cursor and keeps the normal
        // focus handling.
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing when toggleClear is off, which leaves any right drawable from XML in place.
     */
    protected void setClearIconVisible(boolean visible) {
        if (toggleClear) {
            Drawable right = visible ? mClearDrawable : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        }
    }

    private onEditorSearchListener mOnEditorSearchListener;

    public void setOnEditorSearchListener(onEditorSearchListener onEditorSearchListener) {
        mOnEditorSearchListener = onEditorSearchListener;
    }

    public interface onEditorSearchListener {

        void onSearch(String view);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // After non-empty text is set, the cursor moves to its end so editing continues after it;
        // empty text leaves the selection alone.
        if (!StringUtils.isEmpty(text))
            setSelection(getText().length());
    }

}
