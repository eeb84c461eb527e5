/*
 * A FrameLayout that draws a rounded card with a blurred drop shadow behind its children.
 * Construction reads the styled attributes and sets the padding to the four shadow sizes, so
 * children sit inside the card area. dispatchDraw then paints the card, inset by those same sizes
 * and filled with a solid colour or a linear gradient, before the children are drawn over it. The
 * setters change fields that dispatchDraw reads on the next draw, and setEnableShadow and
 * setShadowTopHeight also reset the padding.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class RoundShadowCardView extends FrameLayout {
    private static final String TAG = "RoundShadowCardView";
    private static final int DEFAULT_VALUE_SHADOW_COLOR = R.color.colorBlack_6;
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = R.color.colorWhite;
    private static final int DEFAULT_VALUE_SHADOW_ROUND = (int) ResUtils.parseDimen(R.dimen.dp_5);
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = (int) ResUtils.parseDimen(R.dimen.dp_15);
    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = (int) ResUtils.parseDimen(R.dimen.dp_15);
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = (int) ResUtils.parseDimen(R.dimen.dp_15);
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = (int) ResUtils.parseDimen(R.dimen.dp_15);
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 0;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;
    /**
     * The default blur is half this size after int division; for example, 45 px gives 22.
     */
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = (int) ResUtils.parseDimen(R.dimen.dp_15);

    private int shadowRound; // 圆角半径
    private int shadowColor; // 阴影的颜色
    private int shadowCardColor; // 卡片颜色
    private int shadowTopHeight; // 顶部的阴影区域高度
    private int shadowLeftHeight; // 左边的阴影区域高度
    private int shadowRightHeight; // 右边的阴影区域高度
    private int shadowBottomHeight; // 底部的阴影区域高度
    private int shadowOffsetX; // 阴影偏移量
    private int shadowOffsetY; // 阴影偏移量
    private int shadowRadius; // 阴影的模糊范围
    //卡片渐变
    private boolean isGradient = false; //是否渐变
    private int gradientStartColor = 0;
    private int gradientEndColor = 0;
    /**
     * Any value other than 1 falls through to the left-to-right gradient in dispatchDraw.
     */
    private int gradientType = 0;//0左右 1斜切
    private boolean isLayerType = true;
    /**
     * This starts true and is changed only by setEnableShadow, so the padding check in initView
     * always passes during construction.
     */
    private boolean enableShadow = true;

    public RoundShadowCardView(Context context) {
        this(context, null);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attrs and defStyleAttr 0, so every path
     * reaches initView and falls back to the defaults.
     */
    public RoundShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowCardView);
        shadowRound = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowRound, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = ta.getColor(R.styleable.RoundShadowCardView_shadowColor, getResources().getColor(DEFAULT_VALUE_SHADOW_COLOR));
        shadowCardColor = ta.getColor(R.styleable.RoundShadowCardView_shadowCardColor, getResources().getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR));
        shadowTopHeight = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowTopHeight, DEFAULT_VALUE_SHADOW_TOP_HEIGHT);
        shadowRightHeight = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowRightHeight, DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT);
        shadowLeftHeight = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowLeftHeight, DEFAULT_VALUE_SHADOW_LEFT_HEIGHT);
        shadowBottomHeight = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowBottomHeight, DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT);
        shadowOffsetY = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowOffsetY, DEFAULT_VALUE_SHADOW_OFFSET_Y);
        shadowOffsetX = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowOffsetX, DEFAULT_VALUE_SHADOW_OFFSET_X);
        shadowRadius = ta.getDimensionPixelSize(R.styleable.RoundShadowCardView_shadowRadius, DEFAULT_VALUE_SHADOW_RADIUS / 2);

        isGradient = ta.getBoolean(R.styleable.RoundShadowCardView_shadowIsGradient, false);
        gradientStartColor = ta.getColor(R.styleable.RoundShadowCardView_shadowGradientStartColor, 0);
        gradientEndColor = ta.getColor(R.styleable.RoundShadowCardView_shadowGradientEndColor, 0);
        gradientType = ta.getInt(R.styleable.RoundShadowCardView_shadowGradientType, 0);
        isLayerType = ta.getBoolean(R.styleable.RoundShadowCardView_shadowIsLayerType, true);
        ta.recycle();
        if (enableShadow) {
            // The padding reserves the shadow margin, so children are laid out inside the same
            // rectangle that dispatchDraw fills with the card.
            setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        }
        // 软件绘制，阴影层才会生效
        if(isLayerType){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Math for dp and px conversion
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With the shadow disabled, the padding is zero and only the children are drawn, with no
        // card or shadow.
        if (enableShadow) {
            Paint mShadowPaint = new Paint();
            mShadowPaint.setColor(shadowCardColor);
            mShadowPaint.setStyle(Paint.Style.FILL);
            mShadowPaint.setAntiAlias(true);
            float viewLeft = shadowLeftHeight;
            float viewTop = shadowTopHeight;
            // The card rectangle is the view bounds minus the shadow margins; for example, a
            // 300×200 view with 45 px on each side gives (45, 45, 255, 155).
            float viewRight = getWidth() - shadowRightHeight;
            float viewBottom = getHeight() - shadowBottomHeight;
            // The shadow is drawn behind the filled shape, moved by the offsets and blurred by
            // shadowRadius, so it shows in the padding margin around the card.
            mShadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
            RectF rect = new RectF(viewLeft, viewTop, viewRight, viewBottom);

            if (isGradient) {
                Shader shader;
                // The gradient spans the whole view, padding included, so the card shows only the
                // part between its insets. With null positions the three colours sit at 0, 0.5 and
                // 1, which blends start to end by the midpoint and holds the end colour after
                // that.
                if (gradientType == 1) {
                    // 从左上到右下
                    shader = new LinearGradient(0, 0, getWidth(), getHeight(),
                            new int[]{gradientStartColor, gradientEndColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
                } else {
                    // 从左侧到右侧
                    shader = new LinearGradient(0, getHeight()/2.0f, getWidth(), getHeight() /2.0f,
                            new int[]{gradientStartColor, gradientEndColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
                }
                // When a shader is set it supplies the fill in place of shadowCardColor.
                mShadowPaint.setShader(shader);
            }

            canvas.drawRoundRect(rect, shadowRound, shadowRound, mShadowPaint);
            canvas.save();
        }
        // The card is drawn before the children, so the children appear on top of it.
        super.dispatchDraw(canvas);


    }

    public void setGradient(boolean enableConstantGradient) {
        this.isGradient = enableConstantGradient;
    }

    public void setShadowCardColor(int shadowCardColor) {
        this.shadowCardColor = shadowCardColor;
    }

    public void setEnableShadow(boolean enableShadow) {
        this.enableShadow = enableShadow;
        if (enableShadow) {
            setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        }else {
            setPadding(0,0,0,0);
        }
    }

    public void setShadowTopHeight(int shadowTopHeight) {
        this.shadowTopHeight = shadowTopHeight;
        // setPadding with new values requests a new layout, so the card and children move to the
        // new top inset.
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
    }
}
