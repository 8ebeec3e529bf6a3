/*
 * An image view that draws its image first, then overlays a centred logo bitmap and lines of
 * centred white text near the bottom. onMeasure records the size and derives logoOffset, the side
 * of the logo square, which onDraw relies on, so the overlay needs a measure pass before it draws.
 * setLogo and setText store their input and request a redraw.
 */
package com.tellerex.mall.jixiang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

public class DecorateImageView extends AppCompatImageView {

    private Bitmap logo;
    /**
     * 绘制文字
     */
    private String[] texts;
    /**
     * ImageView的宽高
     */
    private int measuredWidth, measuredHeight;
    private Paint paint = new Paint();
    private int logoOffset;

    public DecorateImageView(Context context) {
        this(context, null, 0);
    }

    public DecorateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 缩放图片
     */
    public static Bitmap imageScale(Bitmap bitmap, int newWidth, int newHeight) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors make the result exactly newWidth by newHeight without keeping
        // the aspect ratio; for example, 100x50 scaled to 80x80 uses 0.8 and 1.6.
        matrix.postScale((float) newWidth / bmpWidth, (float) newHeight / bmpHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    public DecorateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //设置字体颜色等
        paint.setColor(Color.parseColor("#ffffff"));   //字体颜色
        paint.setTextSize(SizeUtils.dp2px(20));                    //文字大小

        postInvalidate();
    }


    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (logo!=null)
        {
            // The scaled bitmap replaces logo, so each redraw rescales the previous result instead
            // of the bitmap given to setLogo.
            logo = imageScale(logo,logoOffset,logoOffset);
            // Horizontally centred; the top edge sits at 6/11 of the free height, raised by 2dp,
            // e.g. height 440 with logo 160 gives 280*6/11 = 152 (integer division), minus 2dp.
            canvas.drawBitmap(logo,(measuredWidth-logoOffset)/2,(measuredHeight-logoOffset)*6/11-SizeUtils.dp2px(2),paint);
        }

        if (texts!=null)
        {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // One line height is the full font extent, from top to bottom.
            float textSize = fontMetrics.bottom - fontMetrics.top;

            int i = 0;
            // Baselines step down one line height per entry; with a 30px line height on a 400px
            // view, they fall at 280, 310, 340 and 370.
            for (String text:texts)
            {
                // lines are laid out upwards from the bottom edge, four line heights reserved
                canvas.drawText(text,(measuredWidth- paint.measureText(text))/2, measuredHeight-(4-i)*textSize,paint);
                i++;
            }
        }

    }


    /**
     * 计算
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // For example, a 400px width at 2x density gives 200 - 40 = 160px for the logo side.
        logoOffset = measuredWidth/2-SizeUtils.dp2px(20);
    }

    /**
     * 设置logo
     */
    public void setLogo(Bitmap bitmap) {
        logo = bitmap;
        postInvalidate();
    }
    /**
     * 设置文字
     */
    public void setText(String[] texts)
    {
        this.texts = texts;

        postInvalidate();
    }
}
