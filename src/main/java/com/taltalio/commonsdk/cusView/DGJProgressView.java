/*
 * A square View that draws a circular progress ring and the integer value of the percentage at its
 * centre. At 100 the disc is filled in. The XML constructor reads colours and the gradient flag
 * from styled attributes. onSizeChanged builds the gradient and the text bounds holder, and onDraw
 * uses both. setPercentage feeds the value that onDraw turns into an arc sweep of 3.6 degrees per
 * percent.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;

public class DGJProgressView extends View {
    public final static int MAX = 100;
    private float progressPercent = 0;

    private RectF rectF;
    private Rect rectText;
    private Paint mPaint;
    private Paint mPaintText;
    /**
     * 圆半径是屏幕宽度的1/8
     */
    public static final int WIDTH_RADIUS_RATIO = 8;
    private int radius;
    private int bgColor;
    private int progressColor;
    private boolean isGradient;
    private int startColor;
    private int endColor;
    private LinearGradient gradient;

    public DGJProgressView(Context context) {
        super(context);
        init();
    }

    public DGJProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DGJProgressView);

        bgColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleBgColor,
                getResources()
                        .getColor(R.color.colorF3F3F3));
        progressColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleProgressColor,
                getResources()
                        .getColor(R.color.colorFC3F33));
        radius = typedArray.getInt(R.styleable.DGJProgressView_cp_circleRadius, WIDTH_RADIUS_RATIO);
        isGradient = typedArray.getBoolean(R.styleable.DGJProgressView_cp_circleIsGradient, false);
        startColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleStartColor, getResources()
                .getColor(R.color.color4EDBC2));
        endColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleEndColor, getResources()
                .getColor(R.color.color4EDFA2));

        typedArray.recycle();
        init();
    }

    public DGJProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Forces the height to equal the measured width, so the ring always fits a square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * The vertical gradient is built from startColor and endColor as they stand at this moment,
     * and rectText is allocated here. onDraw relies on this having run before the first draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor,
                endColor, Shader.TileMode.MIRROR);
        rectText = new Rect();
    }

    /**
     * Uses a local radius of half the width. The stroke is 12 wide on a circle of radius r minus
     * 6, so it spans r minus 12 to r and its outer edge touches the view's bounds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getWidth() / 2;
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setStrokeWidth(12);
        mPaint.setColor(bgColor);
        int padding = 6;
        canvas.drawCircle(radius, radius, radius - padding, mPaint);

        // rectF is created on the first draw only, so it keeps the size from that draw.
        if (rectF == null) {
            int padding1 = 6;
            rectF = new RectF(padding1, padding1, radius * 2 - padding1, radius * 2 - padding1);
        }

        if (isGradient) {
            mPaint.setShader(gradient);
        } else {
            mPaint.setColor(progressColor);
        }
        // The arc starts at -85 degrees. Round caps extend both ends of the stroke, so from 5
        // percent upward the sweep is reduced by 3 percent. For example, 50 gives 47 times 3.6,
        // which is 169.2 degrees, while 4 gives 14.4 degrees.
        if (progressPercent < 5) {
            //因为加速线条粗度 会形成如下规律的断层边界，所以此处做补偿
            canvas.drawArc(rectF, -85, progressPercent * 3.6f, false, mPaint);
        } else {
            canvas.drawArc(rectF, -85, (progressPercent - 3) * 3.6f, false, mPaint);

        }
        // At exactly 100 the whole disc is filled with the progress paint. The text paint is also
        // switched to a fixed colour, and it keeps that colour until setTextColor or the
        // two-argument setPercentage changes it.
        if (progressPercent == 100) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(radius, radius, radius - padding, mPaint);
            mPaintText.setColor(Color.parseColor("#FFFFFF"));
        }

        // The cast truncates, so 99.9 shows "99".
        String text = "" + (int) progressPercent;
        mPaintText.getTextBounds(text, 0, text.length(), rectText);
        int textWidth = rectText.width();
        float textHeight = rectText.height();

        //drawText：text要绘制出来的文本(String)，
        //x：文本被绘制的起始点(x坐标,左边)
        //y：文本被绘制的基线上(y坐标,不是下边)
        canvas.drawText(text, radius - getTextWidth(mPaintText, text) / 2.0f, radius + textHeight / 2.0f,
                mPaintText);
    }

    /**
     * Text size is 10sp, converted to pixels through ConvertUtils.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);//消除锯齿

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setTextSize(ConvertUtils.sp2px(10));
        mPaintText.setColor(Color.parseColor("#42D8A2"));
    }

    /**
     * 设置百分比
     *
     * @param p
     */
    public void setPercentage(float p) {
        this.progressPercent = p;
        invalidate();
    }

    /**
     * 设置百分比  并且设置文字颜色
     *
     * @param p
     */
    public void setPercentage(float p, int textColor) {
        if (mPaintText != null) {
            mPaintText.setColor(textColor);
        }
        this.progressPercent = p;
        invalidate();
    }

    /**
     * 设置绘制文字颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        if (mPaintText != null) {
            mPaintText.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置显示的圆半径
     *
     * @param radius
     */
    public void setRadius(int radius) {
        // This setter and the ones below it only store the value without calling invalidate, so
        // the change shows on the next redraw. Gradient colours only take effect when
        // onSizeChanged builds the gradient again.
        this.radius = radius;
    }

    /**
     * 设置显示的圆底部颜色
     *
     * @param bgColor
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 设置显示的圆顶部颜色
     *
     * @param progressColor
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 设置开始渐变色
     *
     * @param startColor
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * 设置结束渐变色
     *
     * @param endColor
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * 设置是否渐变
     *
     * @param isGradient
     */
    public void setGradient(boolean isGradient) {
        this.isGradient = isGradient;
    }


    /**
     * 获取文字长度
     *
     * @param paint
     * @param str
     * @return
     */
    public static int getTextWidth(Paint paint, String str) {
        // Adds the rounded-up width of each character. For example, widths of 5.2 and 6.1 give 6
        // plus 7, which is 13. A null or empty string returns 0.
        int width = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widthArr = new float[len];
            paint.getTextWidths(str, widthArr);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widthArr[j]);
            }
        }
        return width;
    }

}
