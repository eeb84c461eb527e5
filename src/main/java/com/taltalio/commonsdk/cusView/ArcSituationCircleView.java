/*
 * A custom View that draws a ring made of a full background circle plus a progress arc. A
 * percentage string is drawn near the centre, with optional lines of text just above and below it.
 * Every setter stores a value and calls invalidate, and onDraw reads all the fields again on each
 * pass. The ring's box comes from mWidth, not from the measured size. Colour setters take resource
 * ids and resolve them through the stored context.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description:带文字显示的圆弧
 */
public class ArcSituationCircleView extends View {

    private Context mContext;

    /**圆弧宽度**/
    private float mWidth = 360f;
    /**当前百分比**/
    private String mText = "0%";
    /**上头文字**/
    private String mTopText = "";
    /**下面文字**/
    private String mBottomText = "";
    /**
     * Sweep of the progress arc in degrees, from 0 to 360. Only setProgress changes it.
     */
    private int mAngleValue = 0;

    /**背景圆圈颜色**/
    private int mCircleBackgroundColor = 0xfff7f7f7;
    /**进度条颜色**/
    private int mProgressColor = 0xff9063ff;

    /**上头文字的颜色**/
    private int mTopTextColor = 0x00ffffff;
    /**下面文字的颜色**/
    private int mBottomTextColor = 0xffffffff;
    /**中间文字的颜色**/
    private int mTextColor = 0x00ffffff;

    /**外圈圆的粗细**/
    private int mStrokeWidth = 50;
    /**内圈的粗细**/
    private int mInnerStrokeWidth = 50;

    /**中间文字的大小**/
    private int mTextSize = 40;
    /**上下文字的大小**/
    private int mTopTextSize = 10;

    private Paint mArcCirclePaint;
    private Paint mTextPaint;

    public ArcSituationCircleView(Context context) {
        super(context);
        init(context);
    }

    public ArcSituationCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ArcSituationCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        mContext = context;

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setLinearText(true);

        mArcCirclePaint = new Paint();
        mArcCirclePaint.setAntiAlias(true);
        mArcCirclePaint.setStyle(Paint.Style.STROKE);
    }

    public void setWidth(float width) {
        this.mWidth = width;
        invalidate();
    }

    public void setText(String text) {
        this.mText = text;
        invalidate();
    }

    public void setTopText(String info) {
        this.mTopText = info;
        invalidate();
    }

    public void setBottomText(String info) {
        this.mBottomText = info;
        invalidate();
    }


    /**
     * Takes a colour resource id, not a colour value, and resolves it through Resources.getColor.
     * The other colour setters below follow the same rule.
     */
    public void setTextColor(int color) {
        this.mTextColor = mContext.getResources().getColor(color);
        invalidate();
    }

    public void setBottomTextColor(int color) {
        this.mBottomTextColor = mContext.getResources().getColor(color);
        invalidate();
    }

    public void setTopTextColor(int color) {
        this.mTopTextColor = mContext.getResources().getColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        this.mProgressColor = mContext.getResources().getColor(color);
        invalidate();
    }

    public void setCircleBackgroundColor(int color) {
        this.mCircleBackgroundColor = mContext.getResources().getColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.mStrokeWidth = width;
        invalidate();
    }

    public void setInnerStrokeWidth(int width) {
        this.mInnerStrokeWidth = width;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
        invalidate();
    }

    public void setTopTextSize(int textSize) {
        this.mTopTextSize = textSize;
        invalidate();
    }

    /**
     * Converts a percentage to degrees, truncated to an int. For example, 50 gives 180 and sets
     * mText to "50.0%", since String.valueOf(float) keeps the decimal. When the angle is 0 or the
     * percent is over 100, both the angle and the text keep their previous values. For example,
     * 0.2 gives 0.72, which truncates to 0, so it is ignored. A redraw is still requested either
     * way.
     */
    public void setProgress(float percent) {
        int value = (int) (percent * 1.0 / 100 * 360);
        if (value != 0 && percent <= 100) {
            mAngleValue = value;
            mText = String.valueOf(percent) + "%";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mArcCirclePaint.setColor(mCircleBackgroundColor);
        mArcCirclePaint.setStrokeWidth(mStrokeWidth);
        int width = getMeasuredWidth();
        RectF rect = new RectF();
        // The box is centred horizontally on mWidth but is shorter than it, then trimmed to a
        // square. With a view width of 500 and mWidth 360, the box is left 70, top 46, right 430
        // and bottom 324. Its height of 278 is less than its width of 360, so 41 comes off each
        // side, leaving 111 to 389.
        rect.left = (width - mWidth) / 2;
        rect.top = 10 + mWidth * 0.1f;
        rect.right = rect.left + mWidth;
        rect.bottom = mWidth * 0.9f;
        // 保持为正方形区域，使圆弧不变形
        if (rect.right - rect.left > rect.bottom - rect.top) {
            float diff = (rect.right - rect.left) - (rect.bottom - rect.top);
            rect.left = rect.left + diff / 2;
            rect.right = rect.right - diff / 2;
        }
        // The background ring is a full 360-degree sweep from 270, which is the top. The progress
        // arc then starts at the same point and runs clockwise for mAngleValue degrees.
        canvas.drawArc(rect, 270, 360, false, mArcCirclePaint);
        mArcCirclePaint.setColor(mProgressColor);
        mArcCirclePaint.setStrokeWidth(mInnerStrokeWidth);
        canvas.drawArc(rect, 270, mAngleValue, false, mArcCirclePaint);
        int startX = width / 2;
        mTextPaint.setTextSize(mTextSize);
        int textW = (int) mTextPaint.measureText(mText, 0, mText.length());
        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        // Centres the text's baseline vertically in the measured height using the font metrics.
        // The x position is then moved 30px left of true centre.
        int startY = (getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top;
        startX = startX - textW / 2 - 30;
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        canvas.drawText(mText, startX, startY, mTextPaint);
        // The top and bottom lines both use mTopTextSize. They are horizontally centred and placed
        // 20px above and below the centre baseline, and are skipped when null or empty.
        if(mTopText != null && !mTopText.equals("")){
            mTextPaint.setTextSize(mTopTextSize);
            int topTextW = (int) mTextPaint.measureText(mTopText, 0, mTopText.length());
            int topStartX = width / 2- topTextW / 2;
            mTextPaint.setTextSize(mTopTextSize);
            mTextPaint.setColor(mTopTextColor);
            canvas.drawText(mTopText, topStartX, startY - 20, mTextPaint);
        }
        if(mBottomText != null && !mBottomText.equals("")){
            mTextPaint.setTextSize(mTopTextSize);
            int bottomTextW = (int) mTextPaint.measureText(mBottomText, 0, mBottomText.length());
            int bottomStartX = width / 2- bottomTextW / 2;
            mTextPaint.setTextSize(mTopTextSize);
            mTextPaint.setColor(mBottomTextColor);
            canvas.drawText(mBottomText, bottomStartX, startY + 20, mTextPaint);
        }
    }
}
