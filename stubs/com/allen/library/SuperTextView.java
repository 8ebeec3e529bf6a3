// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView), which no registry here serves.
// A row with left, center and right texts; labels come from code or from the XML attributes
// sLeftTextString / sCenterTextString / sRightTextString.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal row of three TextViews (left, center, right) with the library's setters and getters.
 */
public class SuperTextView extends LinearLayout {

    /** Called when the right text is clicked. */
    public interface OnRightTvClickListener {
        void onClickListener();
    }

    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three texts sit in a horizontal LinearLayout with fixed padding, 14sp text and a
        // weighted center text; the library's SuperTextView is a RelativeLayout whose sizes,
        // colors and icons come from its attributes, and this stub applies none of those.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        }
        setMinimumHeight(dp(48));
        leftTextView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 0);
        centerTextView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 1);
        rightTextView = newText(Gravity.END | Gravity.CENTER_VERTICAL, 0);
        addView(leftTextView);
        addView(centerTextView);
        addView(rightTextView);
        // Only sLeftTextString, sCenterTextString and sRightTextString are read, matched by
        // attribute name alone; the library's other attributes, such as text colors, sizes and
        // icons, are ignored here.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("sLeftTextString".equals(name)) {
                    leftTextView.setText(attrText(attrs, i));
                } else if ("sCenterTextString".equals(name)) {
                    centerTextView.setText(attrText(attrs, i));
                } else if ("sRightTextString".equals(name)) {
                    rightTextView.setText(attrText(attrs, i));
                }
            }
        }
    }

    private CharSequence attrText(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? getContext().getText(res) : attrs.getAttributeValue(index);
    }

    private TextView newText(int gravity, float weight) {
        TextView tv = new TextView(getContext());
        tv.setGravity(gravity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight);
        lp.setMarginStart(dp(10));
        tv.setLayoutParams(lp);
        return tv;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTextView.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerTextView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightTextView.setText(string);
        return this;
    }

    public String getCenterString() {
        return centerTextView.getText().toString();
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    /** The right TextView, e.g. for tapping it from a test. */
    public TextView getRightTextView() {
        return rightTextView;
    }

    public SuperTextView setRightTvClickListener(OnRightTvClickListener listener) {
        if (listener == null) {
            rightTextView.setOnClickListener(null);
        } else {
            rightTextView.setOnClickListener(v -> listener.onClickListener());
        }
        return this;
    }
}
