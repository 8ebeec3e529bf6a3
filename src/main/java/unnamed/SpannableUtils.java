/*
 * Each setter wraps the text in a new SpannableString, clamps the range with from and to, and
 * attaches one span. setFontSizeColor feeds the size result into the colour setter over the same
 * range. Colours resolve through Utils.getApp, so callers pass no context.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Colours and sizes the range [start, end) of a text. Colours are colour resource ids, sizes are
 * in dp; spans already on the text are kept, so calls can be nested.
 */
public class SpannableUtils {

    public static SpannableString setColor(CharSequence text, int start, int end, int colorRes) {
        SpannableString span = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        span.setSpan(new ForegroundColorSpan(color(colorRes)), from(span, start), to(span, start, end),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString setFontSize(CharSequence text, int start, int end, int size) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size, true), from(span, start), to(span, start, end),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString setFontSizeColor(CharSequence text, int start, int end, int size, int colorRes) {
        return setColor(setFontSize(text, start, end, size), start, end, colorRes);
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    /**
     * Clamps start into [0, length], e.g. -3 becomes 0, and 20 on a 10-character text becomes 10.
     */
    private static int from(CharSequence text, int start) {
        return Math.max(0, Math.min(start, text.length()));
    }

    /**
     * end is clamped to the length but never below the clamped start, so a reversed range such as
     * start 5, end 2 gives an empty span at 5 instead of making setSpan throw.
     */
    private static int to(CharSequence text, int start, int end) {
        return Math.max(from(text, start), Math.min(end, text.length()));
    }
}
