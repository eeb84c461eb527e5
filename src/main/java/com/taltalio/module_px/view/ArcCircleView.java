/*
 * Draws a circular progress ring: a full background circle, a round-capped arc that sweeps
 * clockwise from the top to show progress, a percentage label in the middle, and optional smaller
 * lines of text above and below that label. Each setter stores its value and calls invalidate, so
 * onDraw repaints using the current state. onDraw reuses the two Paint objects created in init and
 * changes their colour, stroke and text size on every pass. setProgress turns a percentage into
 * both the sweep angle and the label.
 */
package com.taltalio.module_px.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圈形进度条
 */
public class ArcCircleView extends View {

    /**
     * Side length of the box the ring is fitted into, in pixels, centred horizontally in the
     * measured width.
     */
    private float mWidth = 310;
    private String mText = "0%";
    private String mTopText = "";
    private String mBottomText = "";
    /**
     * Sweep of the progress arc in degrees; 0 draws no progress, 360 a full ring.
     */
    private int mAngleValue = 0;
    private int mCircleBackgroundColor = 0xffD0DDFF;
    private int mProgressColor = 0xff8298EF;
    private int mTopTextColor = 0xffffff;
    private int mBottomTextColor = 0xffffffff;
    private int mTextColor = 0xffffff;
    /**
     * mStrokeWidth is used for the background circle and mInnerStrokeWidth for the progress arc,
     * so making them different gives a thicker track or a thicker arc.
     */
    private int mStrokeWidth = 50;
    private int mInnerStrokeWidth = 50;
    private int mTextSize = 40;
    private int mTopTextSize = 10;
    private Context mContext;
    private Paint mTextPaint;
    private Paint mArcCirclePaint;

    public ArcCircleView(Context context) {
        super(context);
        init(context);
    }

    public ArcCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArcCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setLinearText(true);
        mArcCirclePaint = new Paint();
        mArcCirclePaint.setAntiAlias(true);
        mArcCirclePaint.setStyle(Paint.Style.STROKE);
    }

    public void setWidth(float mWidth) {
        this.mWidth = mWidth;
        invalidate();
    }

    public void setText(String mText) {
        this.mText = mText;
        invalidate();
    }

    public void setTopText(String mTopText) {
        this.mTopText = mTopText;
        invalidate();
    }

    public void setBottomText(String mBottomText) {
        this.mBottomText = mBottomText;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context; the
     * other colour setters work the same way.
     */
    public void setTextColor(int colorRes) {
        this.mTextColor = mContext.getResources().getColor(colorRes);
        invalidate();
    }

    public void setBottomTextColor(int colorRes) {
        this.mBottomTextColor = mContext.getResources().getColor(colorRes);
        invalidate();
    }

    public void setTopTextColor(int colorRes) {
        this.mTopTextColor = mContext.getResources().getColor(colorRes);
        invalidate();
    }

    public void setProgressColor(int colorRes) {
        this.mProgressColor = mContext.getResources().getColor(colorRes);
        invalidate();
    }

    public void setCircleBackgroundColor(int colorRes) {
        this.mCircleBackgroundColor = mContext.getResources().getColor(colorRes);
        invalidate();
    }

    public void setStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        invalidate();
    }

    public void setInnerStrokeWidth(int mInnerStrokeWidth) {
        this.mInnerStrokeWidth = mInnerStrokeWidth;
        invalidate();
    }


    public void setTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
        invalidate();
    }

    public void setTopTextSize(int mTopTextSize) {
        this.mTopTextSize = mTopTextSize;
        invalidate();
    }


    /**
     * Example: progress 25 gives 25 / 100 * 360 = 90 degrees and the label "25.0%". An update is
     * ignored when the angle truncates to 0 (below about 0.28) or when progress is above 100, but
     * the view still redraws.
     */
    public void setProgress(float progress) {
        int angleValue = (int) (1.0 * (progress) / 100.0 * 360.0);
        if (angleValue != 0 && progress <= 100) {
            this.mAngleValue = angleValue;
            this.mText = String.valueOf(progress) + "%";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mArcCirclePaint.setColor(mCircleBackgroundColor);
        mArcCirclePaint.setStrokeWidth(mStrokeWidth);
        int width = getMeasuredWidth();
        RectF rectf = new RectF();
        // With mWidth 310 in a view 500 wide: left 95, right 405, top 310 * 0.1 + 10 = 41, bottom
        // 279.
        rectf.left = (width - mWidth) / 2;
        rectf.top = 0 + mWidth * 0.1f + 10;
        rectf.right = (width - mWidth) / 2 + mWidth;
        rectf.bottom = 0 + mWidth * 0.9f;
        // Makes the box square so drawArc draws a circle rather than an oval. In the example, 310
        // wide by 238 tall gives a difference of 72, so left becomes 131 and right 369.
        if (rectf.right - rectf.left > rectf.bottom - rectf.top) {
            float difference = rectf.right - rectf.left - (rectf.bottom - rectf.top);
            rectf.left = rectf.left + (difference / 2);
            rectf.right = rectf.right - (difference / 2);
        }
        // Starting angle 270 is the top of the circle; a 360 sweep draws the whole background
        // track.
        canvas.drawArc(rectf, 270, 360, false, mArcCirclePaint);
        mArcCirclePaint.setColor(mProgressColor);
        //调整角的圆弧缺口
        mArcCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mArcCirclePaint.setStrokeWidth(mInnerStrokeWidth);
        canvas.drawArc(rectf, 270, mAngleValue, false, mArcCirclePaint);
        //中间字
        int textWidth = width / 2;
        // The text size is set first so the measurement matches the size the text is drawn at.
        mTextPaint.setTextSize(mTextSize);
        int top = (int) mTextPaint.measureText(mText, 0, mText.length());
        Paint.FontMetricsInt fntIntmap = mTextPaint.getFontMetricsInt();
        // Centres the text vertically in the measured height. The font's top is negative, so
        // subtracting it moves the baseline down from the top of the centred text box.
        int baseLine = (getMeasuredHeight() - fntIntmap.bottom + fntIntmap.top) / 2 - fntIntmap.top;
        // Here top holds the measured width of the label, so this centres the label horizontally
        // and then shifts it 30 px to the left.
        int left = textWidth - top / 2 - 30;
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        canvas.drawText(mText, left, baseLine, mTextPaint);
        //上下标题
        if (mTopText != null && !mTopText.equals("")) {
            top = (int) mTextPaint.measureText(mTopText, 0, mTopText.length());
            left = textWidth - top / 2;
            mTextPaint.setTextSize(mTopTextSize);
            mTextPaint.setColor(mTopTextColor);
            canvas.drawText(mTopText, left, baseLine - 20, mTextPaint);
        }
        if (mBottomText != null && !mBottomText.equals("")) {
            top = (int) mTextPaint.measureText(mBottomText, 0, mBottomText.length());
            left = textWidth - top / 2;
            mTextPaint.setTextSize(mTopTextSize);
            mTextPaint.setColor(mBottomTextColor);
            canvas.drawText(mBottomText, left, baseLine + 20, mTextPaint);

        }
    }
}
