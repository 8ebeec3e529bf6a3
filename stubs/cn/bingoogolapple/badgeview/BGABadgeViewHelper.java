// Stand-in for BGABadgeView (cn.bingoogolapple:bga-badgeview), which no registry here serves.
// Keeps the badge state and style and draws the badge as a rounded rectangle with its text.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Badge text, colours, padding and border of one badged view.
 */
public class BGABadgeViewHelper {

    private final View badgeable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;
    private boolean showBadge;
    private int badgeTextColor = Color.WHITE;
    private int badgeBgColor = Color.RED;
    private int badgeBorderColor = Color.WHITE;
    private int badgeBorderWidth;
    private int badgePadding;
    private final int badgeTextSize;

    BGABadgeViewHelper(View badgeable) {
        this.badgeable = badgeable;
        badgePadding = dp2px(4);
        badgeTextSize = dp2px(10);
    }

    private int dp2px(float dp) {
        return (int) (dp * badgeable.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBadgeTextColorInt(int color) {
        badgeTextColor = color;
        badgeable.postInvalidate();
    }

    public void setBadgeBgColorInt(int color) {
        badgeBgColor = color;
        badgeable.postInvalidate();
    }

    public void setBadgePaddingDp(int paddingDp) {
        if (paddingDp >= 0) {
            badgePadding = dp2px(paddingDp);
            badgeable.postInvalidate();
        }
    }

    public void setBadgeBorderWidthDp(int widthDp) {
        if (widthDp >= 0) {
            badgeBorderWidth = dp2px(widthDp);
            badgeable.postInvalidate();
        }
    }

    public void setBadgeBorderColorInt(int color) {
        badgeBorderColor = color;
        badgeable.postInvalidate();
    }

    public void showTextBadge(String badgeText) {
        this.badgeText = badgeText;
        this.showBadge = true;
        badgeable.postInvalidate();
    }

    public void hiddenBadge() {
        this.showBadge = false;
        badgeable.postInvalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    /** The text of the badge, null when none was shown yet. */
    public String getBadgeText() {
        return badgeText;
    }

    /**
     * In this stub the badge is always drawn at the top-right, flush with the view's top edge; the
     * library also offers other badge gravities.
     */
    void drawBadge(Canvas canvas) {
        if (!showBadge || badgeText == null) {
            return;
        }
        paint.setTextSize(badgeTextSize);
        Rect textBounds = new Rect();
        paint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        float height = textBounds.height() + badgePadding * 2f;
        float width = Math.max(height, paint.measureText(badgeText) + badgePadding * 2f);
        float right = badgeable.getWidth() - badgeable.getPaddingRight();
        RectF rect = new RectF(right - width, 0, right, height);
        float radius = height / 2f;
        if (badgeBorderWidth > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(badgeBorderColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            rect.inset(badgeBorderWidth, badgeBorderWidth);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(badgeBgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(badgeTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(badgeText, rect.centerX(), baseline, paint);
    }
}
