/*
 * An AppCompatTextView whose background is a GradientDrawable with a fill colour, a corner radius
 * and an optional border, all read from styled attributes in initView. setRtBackgroundColor
 * rebuilds that drawable with a new fill colour and keeps the radius and border. The
 * single-argument constructor skips initView, so that path keeps the default TextView background.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class RoundTextView extends AppCompatTextView {

    private static final String TAG = "RoundTextView";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRoundBackgroundColor = 0;
    private float mRoundRadius = -1;
    private boolean isStroke = false;
    private int mStrokeColor = 0;
    /**
     * initView replaces this with the attribute value, which defaults to 0, so a border is drawn
     * only when a width is set in the attributes.
     */
    private float mStrokeWidth = ConvertUtils.dp2px(0.5f);
    public RoundTextView(Context context) {
        super(context);
        Log.d(TAG, "RoundTextView: 1");
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        // When no colour is set, the fill defaults to half-transparent black.
        mRoundBackgroundColor = array.getColor(R.styleable.RoundTextView_rt_background_color, Color.parseColor("#80000000"));
        mRoundRadius = array.getDimension(R.styleable.RoundTextView_rt_radius, -1);
        mStrokeColor = array.getColor(R.styleable.RoundTextView_rt_stroke_color, ResUtils.parseColor(R.color.color333333));
        mStrokeWidth = array.getDimension(R.styleable.RoundTextView_rt_stroke_width, 0);
        array.recycle();
        Log.d(TAG, "initView: ");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mRoundBackgroundColor);//内部颜色
        drawable.setCornerRadius(mRoundRadius);//圆角
        // The width is cast to int, so fractional widths are truncated; for example, 1.5 px gives
        // a 1 px border.
        if(mStrokeWidth>0){
            drawable.setStroke((int) mStrokeWidth, mStrokeColor);//stroke 边框
        }

        setBackground(drawable);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        Log.d(TAG, "onDrawForeground: ");
        super.onDrawForeground(canvas);
    }

    public void setRtBackgroundColor(int newColor){
        // A new drawable is built rather than the current one being changed, so the radius and
        // border read in initView carry over and only the fill colour differs.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(newColor);//内部颜色
        drawable.setCornerRadius(mRoundRadius);//圆角
        if(mStrokeWidth>0){
            drawable.setStroke((int) mStrokeWidth, mStrokeColor);//stroke 边框
        }
        setBackground(drawable);
    }
}
