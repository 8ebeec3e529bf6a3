// Stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview), which no registry here serves.
// A TextView that draws a small text badge at its top-right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a badge; the badge's text and style live in its BGABadgeViewHelper.
 */
public class BGABadgeTextView extends AppCompatTextView {

    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeViewHelper = new BGABadgeViewHelper(this);
    }

    public void showTextBadge(String badgeText) {
        badgeViewHelper.showTextBadge(badgeText);
    }

    public void hiddenBadge() {
        badgeViewHelper.hiddenBadge();
    }

    public boolean isShowBadge() {
        return badgeViewHelper.isShowBadge();
    }

    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badgeViewHelper.drawBadge(canvas);
    }
}
