/*
 * A RelativeLayout that shows search-result text folded to a set number of lines, with an
 * expand/collapse control, and passes a search keyword and a fixed highlight color to the content
 * view. Styled attributes fix sizes, colors, icons, labels and the control style once, in the
 * constructor. setContent stores the text, optionally prefixed with spaces to clear a start icon,
 * then runs truncation once the view width is known, either directly or from a one-shot global
 * layout listener. Truncation lays the text out in a StaticLayout at that width and, if it runs
 * past the line limit, builds a shorter string ending in "..." that leaves room for the control on
 * the last visible line. expand and collapse swap the content between the full and the shortened
 * string, and toggle flips between them and notifies the state listener.
 */
package com.taltalio.commonsdk.cusView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * 可展开的自定义View
 */
public class ZJYExpandSearchLayout extends RelativeLayout {
    private final static String TAG = ZJYExpandSearchLayout.class.getSimpleName();

    /**
     * Line limit when folded; used as a zero-based line index minus one in truncation, so it is
     * raised to at least 1 when read from attributes.
     */
    private int mMaxLines = 2;//默认的显示的行数

    private SearchKeywordTextView mTvContent;
    private TextView mTvExpand;
    private TextView mTvExpandHelper;
    private LinearLayout mLayoutExpandMore;
    private ImageView mIconExpand;

    /**
     * Kept across setContent calls, so new text is shown in whichever state was last set.
     */
    private boolean mIsExpand = false;
    private int mContentTextColor, mContentTextSize;//正文颜色大小
    private int mExpandTextColor, mExpandTextSize;//展开箭头颜色大小
    /**
     * Raw value from the expandStyle attribute; values other than the three constants get both
     * views in initView but no reserved width in getExpandLayoutReservedWidth.
     */
    private int mExpandStyle = STYLE_DEFAULT;//展开布局样式
    private int mExpandIconWidth = 15;
    /**
     * Overwritten in initAttributeSet, whose fallback is 10dp, not 20.
     */
    private int mSpaceMargin = 20;

    private static final int STYLE_DEFAULT = 0;
    private static final int STYLE_ICON = 1;
    private static final int STYLE_TEXT = 2;


    private int mExpandIconResId;//展开布局图标
    private int mCollapseIconResId;//收起布局图标
    private String mExpandMoreStr;//展开布局文案
    private String mCollapseLessStr;//收起布局文案

    private Context mContext;
    private View mRootView;

    private OnExpandStateChangeListener mOnExpandStateChangeListener;//展开状态监听
    private OnExpandLayoutClickListener onExpandLayoutClickListener;//展开布局点击事件

    /**
     * Text actually laid out and shown when expanded; may carry leading spaces for the start icon
     * and a trailing line break added by handleLastLine.
     */
    private String mOriginContentStr;//原始正文内容
    private CharSequence mEllipsizeStr;//折叠后的正文字符串
    /**
     * Stays 0 until the first positive measured width arrives; after that it is never updated, so
     * later size changes keep the first width.
     */
    private int mMeasuredWidth;//测量后的控件宽度

    private float mLineSpacingExtra = 0F;//行间距
    private float mLineSpacingMultiplier = 1f;//行间距因子

    private TextView mStartTv;
    private TextView mStartHelperTv;
    private ImageView mStartIcon;
    private int mStartIconResId;
    private LinearLayout mStartContainer;
    private String searchKeyword;


    public ZJYExpandSearchLayout(Context context) {
        this(context, null);
    }

    public ZJYExpandSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZJYExpandSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initAttributeSet(context, attrs);
        initView();
    }

    //初始化自定义属性
    @SuppressLint("CustomViewStyleable")
    private void initAttributeSet(Context context, AttributeSet attrs) {
        // ExpandLayout attributes are read here; every value has a fallback, so a view built
        // without XML attributes still gets usable sizes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        if (ta != null) {
            mMaxLines = ta.getInt(R.styleable.ExpandLayout_maxLines, 2);

            mExpandIconResId = ta.getResourceId(R.styleable.ExpandLayout_expandIconResId, 0);
            mCollapseIconResId = ta.getResourceId(R.styleable.ExpandLayout_collapseIconResId, 0);

            mExpandMoreStr = ta.getString(R.styleable.ExpandLayout_expandMoreText);
            mCollapseLessStr = ta.getString(R.styleable.ExpandLayout_collapseLessText);

            // Sizes come back in pixels; a 14sp fallback at scaledDensity 2.0 gives (int)(28 +
            // 0.5) = 28px.
            mContentTextSize = ta.getDimensionPixelSize(R.styleable.ExpandLayout_contentTextSize, sp2px(context, 14f));
            mContentTextColor = ta.getColor(R.styleable.ExpandLayout_contentTextColor, 0);

            mExpandTextSize = ta.getDimensionPixelSize(R.styleable.ExpandLayout_expandTextSize, sp2px(context, 14f));
            mExpandTextColor = ta.getColor(R.styleable.ExpandLayout_expandTextColor, 0);

            mExpandStyle = ta.getInt(R.styleable.ExpandLayout_expandStyle, 0);
            mExpandIconWidth = ta.getDimensionPixelSize(R.styleable.ExpandLayout_expandIconWidth, dp2px(context, 15f));

            mSpaceMargin = ta.getDimensionPixelSize(R.styleable.ExpandLayout_spaceMargin, dp2px(context, 10f));

            // Read as an integer pixel size and stored as a float for setLineSpacing and
            // StaticLayout.
            mLineSpacingExtra = ta.getDimensionPixelSize(R.styleable.ExpandLayout_lineSpacingExtra, 0);
            mLineSpacingMultiplier = ta.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1f);

            // TypedArray must be recycled after reading; no attribute is read past this point.
            ta.recycle();
        }

        if (mMaxLines < 1) {
            mMaxLines = 1;
        }
    }

    //初始化View
    private void initView() {
        // Inflates with this view as parent, so the found children below live inside this layout.
        mRootView = inflate(mContext, R.layout.layout_expand_search, this);
        mTvContent = findViewById(R.id.expand_content_tv);
        mLayoutExpandMore = findViewById(R.id.expand_ll);
        mIconExpand = findViewById(R.id.expand_iv);
        mTvExpand = findViewById(R.id.expand_tv);
        mTvExpandHelper = findViewById(R.id.expand_helper_tv);
        mTvExpand.setText(mExpandMoreStr);

        // Sizes are already pixels from attributes, so the pixel unit avoids a second scaling.
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        mTvExpandHelper.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        mTvExpand.setTextSize(TypedValue.COMPLEX_UNIT_PX, mExpandTextSize);
        mTvContent.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        mTvExpandHelper.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        mTvExpand.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);


        mStartTv = findViewById(R.id.expand_start_tv);
        mStartHelperTv = findViewById(R.id.expand_start_helper_tv);
        mStartIcon = findViewById(R.id.expand_start_iv);
        mStartContainer = findViewById(R.id.expand_start);
        mStartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mExpandTextSize);
        mStartHelperTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);


        mStartTv.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        mStartHelperTv.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);

        // A listener returning true consumes the click and leaves the state unchanged; otherwise
        // the click toggles.
        mLayoutExpandMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExpandLayoutClickListener != null) {
                    boolean isIntercept = onExpandLayoutClickListener.onClick();
                    if (isIntercept) {
                        //拦截事件
                        return;
                    }
                }
                toggle();
            }
        });

        // These setters skip 0, so an unset icon or color leaves the inflated defaults in place.
        setExpandMoreIcon(mExpandIconResId);
        setContentTextColor(mContentTextColor);
        setExpandTextColor(mExpandTextColor);

        switch (mExpandStyle) {
            case STYLE_ICON:
                mIconExpand.setVisibility(VISIBLE);
                mTvExpand.setVisibility(GONE);
                break;
            case STYLE_TEXT:
                mIconExpand.setVisibility(GONE);
                mTvExpand.setVisibility(VISIBLE);
                break;
            default:
                mIconExpand.setVisibility(VISIBLE);
                mTvExpand.setVisibility(VISIBLE);
        }

        mStartIcon.setVisibility(GONE);
        mStartTv.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first positive width triggers truncation; a content set before that point is
        // measured here or by the layout listener in setContent, whichever runs first.
        int measuredWidth = this.getMeasuredWidth();
        Log.d(TAG, "onMeasure,measureWidth = " + this.getMeasuredWidth());
        if (mMeasuredWidth <= 0 && measuredWidth > 0) {
            mMeasuredWidth = measuredWidth;
            measureEllipsizeText(mMeasuredWidth);
        }
    }

    //设置内容
    public void setContent(String content) {
        setContent(content, "", null);
    }

    public void setContent(String content, String keyword) {
        setContent(content, keyword, null);
    }

    //设置内容
    public void setContent(String content, String keyword, OnExpandStateChangeListener onExpandStateChangeListener) {
        // The keyword is stored even when the content is empty, so an empty call keeps the
        // previous text but changes the keyword used on the next expand or collapse.
        searchKeyword = keyword;
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (mRootView == null) {
            return;
        }

        //保存原文内容
        mOriginContentStr = content;
        // With a start icon, spaces are prepended so the text clears it; e.g. at density 2.0, 30dp
        // + 8dp = 60 + 16 = 76px, and with a 5px space, ceil(76 / 5) = 16 spaces.
        if (mStartIconResId != 0) {
            float spaceWidth = mTvContent.getPaint().measureText(" ");
            int spaceCount = (int) Math.ceil((getStartReservedWidth() + dp2px(mContext, 8)) / spaceWidth);
            Log.d(TAG, "handleMeasureEllipsizeText: 空格宽度 = " + spaceWidth);
            Log.d(TAG, "handleMeasureEllipsizeText: 空格数量 = " + spaceCount);

            StringBuilder str = new StringBuilder();
            for (int i = 0; i < spaceCount; i++) {
                str.append(" ");
            }
            mOriginContentStr = str + mOriginContentStr;
        }
        mOnExpandStateChangeListener = onExpandStateChangeListener;
        // Until truncation runs, the TextView's own line limit keeps the unmeasured text folded.
        mTvContent.setMaxLines(mMaxLines);
        mTvContent.setSpecifiedTextsColor(
                EmptyUtils.ifNullOrEmpty(mOriginContentStr),
                keyword,
                ResUtils.parseColor(R.color.colorFC3F33)
        );
        // Before the first layout the width is 0, so truncation is deferred to the first global
        // layout pass.
        if (mMeasuredWidth <= 0) {
            //宽度尚未获取到，第一次加载
            Log.d(TAG, "宽度尚未获取到，第一次加载");
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on its first call, so it fires only once;
                        // pre-Jelly Bean versions use the older method name.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    mMeasuredWidth = getMeasuredWidth();
                    Log.d(TAG, "onGlobalLayout,控件宽度 = " + mMeasuredWidth);
                    measureEllipsizeText(mMeasuredWidth);
                }
            });
        } else {
            //宽度已获取到，非第一次加载
            Log.d(TAG, "宽度已获取到，非第一次加载");
            measureEllipsizeText(mMeasuredWidth);
        }
    }

    //计算截断文字并设置
    private void measureEllipsizeText(int controlWidth) {
        // Guards against layout listeners or onMeasure firing when no content has been set.
        if (TextUtils.isEmpty(mOriginContentStr)) {
            return;
        }
        handleMeasureEllipsizeText(controlWidth);
    }

    //处理截断文字
    private void handleMeasureEllipsizeText(int controlWidth) {
        TextPaint tp = mTvContent.getPaint();

        // Lays the text out exactly as the content view will, using its paint, the control width
        // and the same spacing, to count lines and find the line breaks.
        StaticLayout staticLayout = new StaticLayout(mOriginContentStr, tp, controlWidth,
                Layout.Alignment.ALIGN_NORMAL, mLineSpacingMultiplier, mLineSpacingExtra, false);


        // Text that fits gets no control and no line limit, and mEllipsizeStr becomes the full
        // text.
        if (staticLayout.getLineCount() <= mMaxLines) {
            //如果文本内容没有超出最大行数，则无需折叠
            mEllipsizeStr = mOriginContentStr;
            mLayoutExpandMore.setVisibility(View.GONE);
            mTvContent.setMaxLines(Integer.MAX_VALUE);//取消最大行数限制
            mTvContent.setSpecifiedTextsColor(
                    EmptyUtils.ifNullOrEmpty(mOriginContentStr),
                    searchKeyword,
                    ResUtils.parseColor(R.color.colorFC3F33)
            );
        } else {
            mLayoutExpandMore.setVisibility(View.VISIBLE);
            // Order matters: the shortened string is taken from the text before handleLastLine may
            // append a line break to it, and neither call rebuilds the StaticLayout.
            handleEllipsizeString(staticLayout, controlWidth);
            handleLastLine(staticLayout, controlWidth);
            //如果当前是展开状态
            if (mIsExpand) {
                expand();
            } else {
                collapse();
            }
        }
    }

    //构建省略原文
    private void handleEllipsizeString(StaticLayout staticLayout, int controlWidth) {
        if (staticLayout == null) {
            return;
        }

        TextPaint tp = mTvContent.getPaint();
        //到达最大行数时，起始点到结尾点
        int startPos = staticLayout.getLineStart(mMaxLines - 1);
        int endPos = staticLayout.getLineEnd(mMaxLines - 1);
        Log.d(TAG, "startPos = " + startPos);
        Log.d(TAG, "endPos = " + endPos);
        //安全性处理
        if (startPos < 0) {
            startPos = 0;
        }
        if (endPos > mOriginContentStr.length()) {
            endPos = mOriginContentStr.length();
        }
        if (startPos > endPos) {
            startPos = endPos;
        }
        //第n行内容
        String lastLineText = mOriginContentStr.substring(startPos, endPos);
        float lastLineTextWidth = 0F;
        if (lastLineText != null) {
            lastLineTextWidth = tp.measureText(lastLineText);
        }
        Log.d(TAG, "第" + mMaxLines + "行 = " + lastLineText);
        Log.d(TAG, "第" + mMaxLines + "行 文本长度 = " + lastLineTextWidth);
        //第n行，空余的宽度
        float unusedRightSpacingWidth = mMeasuredWidth - lastLineTextWidth;
        // The cast requires the control's parent in the inflated layout to use FrameLayout
        // parameters.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutExpandMore.getLayoutParams();
        layoutParams.rightMargin = (int) unusedRightSpacingWidth;
        mLayoutExpandMore.setLayoutParams(layoutParams);
        //计算需要预留的长度
        // = 空行的宽度 + 展开收起箭头图标的宽度 + 展开按钮文本的宽度 + ...的宽度 + 留出的空余间距
        float needSave = mSpaceMargin + tp.measureText("...")
                + getExpandLayoutReservedWidth()
                + unusedRightSpacingWidth;
        Log.d(TAG, "需要预留的长度 = " + needSave);
        //判断长度
        float needWidth = needSave + lastLineTextWidth;
        if (needWidth > controlWidth) {
            //超出时
            float exceedWidth = needWidth - controlWidth;//超出的宽度
            if (lastLineTextWidth != 0) {
                int endDeltaLength = (int) (exceedWidth / lastLineTextWidth * 1f * (endPos - startPos));
                endPos = Math.max(startPos, endPos - endDeltaLength);
            }
        }
        Log.d(TAG, "correctEndPos = " + endPos);
        //最终的折叠文本
        mEllipsizeStr = removeEndLineBreak(mOriginContentStr.substring(0, endPos)) + "...";
    }

    //处理最后一行需要预留出位置
    private void handleLastLine(StaticLayout staticLayout, int controlWidth) {
        if (staticLayout == null) {
            return;
        }

        int lineCount = staticLayout.getLineCount();
        if (lineCount < 1) {
            return;
        }


        // Checks the last line of the full text, which is what expand() shows.
        int startPos = staticLayout.getLineStart(lineCount - 1);
        int endPos = staticLayout.getLineEnd(lineCount - 1);

        Log.d(TAG, "最后一行 startPos = " + startPos);
        Log.d(TAG, "最后一行 endPos = " + endPos);

        //安全性处理
        if (startPos < 0) {
            startPos = 0;
        }
        if (endPos > mOriginContentStr.length()) {
            endPos = mOriginContentStr.length();
        }
        if (startPos > endPos) {
            startPos = endPos;
        }

        String lastLineText = mOriginContentStr.substring(startPos, endPos);
        Log.d(TAG, "最后一行 内容 = " + lastLineText);
        float lastLineTextWidth = 0F;
        TextPaint tp = mTvContent.getPaint();
        if (lastLineText != null) {
            lastLineTextWidth = tp.measureText(lastLineText);
        }
        Log.d(TAG, "最后一行 文本长度 = " + lastLineTextWidth);

        float needWidth = lastLineTextWidth + getExpandLayoutReservedWidth();

        if (needWidth > controlWidth) {
            mOriginContentStr += "\n";
        }


    }

    //获取展开布局需要预留的宽度
    private float getExpandLayoutReservedWidth() {
        // Default style reserves icon plus label, icon style only the icon, text style only the
        // label; e.g. 30px icon and 48px label give 78px.
        float iconWidth = 0;
        float tvWidth = 0;
        switch (mExpandStyle) {
            case STYLE_DEFAULT:
            case STYLE_ICON:
                iconWidth = mExpandIconWidth;
                break;
        }

        switch (mExpandStyle) {
            case STYLE_DEFAULT:
            case STYLE_TEXT:
                if (mExpandMoreStr != null) {
                    tvWidth = mTvExpand.getPaint().measureText(mExpandMoreStr);
                }
                break;
        }

        float total = iconWidth + tvWidth;

        return total;
    }

    private float getStartReservedWidth() {

        // Fixed 30dp; setContent adds 8dp to it when sizing the space prefix.
        return dp2px(mContext, 30);
    }

    //移除末尾的换行符
    private String removeEndLineBreak(CharSequence content) {
        if (content == null) {
            return null;
        }
        String str = content.toString();
        // Only one trailing line break is removed.
        if (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 设置正文颜色
     *
     * @param colorId 颜色值
     */
    public void setContentTextColor(int colorId) {
        // 0 means no color and is ignored, so a fully transparent color cannot be set this way.
        if (colorId != 0) {
            mContentTextColor = colorId;
            mTvContent.setTextColor(colorId);
        }
    }

    /**
     * 设置展开布局颜色
     *
     * @param colorId 颜色值
     */
    public void setExpandTextColor(int colorId) {
        if (colorId != 0) {
            mExpandTextColor = colorId;
            mTvExpand.setTextColor(colorId);
        }
    }

    /**
     * 展开布局图标
     *
     * @param resId 图片资源id
     */
    public void setExpandMoreIcon(int resId) {
        if (resId != 0) {
            mExpandIconResId = resId;
            // When expanded, the icon is only stored and shows on the next collapse().
            if (!mIsExpand) {
                mIconExpand.setImageResource(resId);
            }
        }
    }

    /**
     * A nonzero id also triggers the space prefix in the next setContent; 0 removes both the icon
     * and the prefix.
     */
    public void setStartIcon(int resId) {
        if (resId != 0) {
            mStartIconResId = resId;
            mStartIcon.setImageResource(resId);
            mStartIcon.setVisibility(View.VISIBLE);
        } else {
            mStartIconResId = resId;
            mStartIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 收起布局图标
     *
     * @param resId 图片资源id
     */
    public void setCollapseLessIcon(int resId) {
        // Mirror of setExpandMoreIcon: applied at once only in the expanded state.
        if (resId != 0) {
            mCollapseIconResId = resId;
            if (mIsExpand) {
                mIconExpand.setImageResource(resId);
            }
        }
    }

    /**
     * 展开
     */
    public void expand() {
        setIsExpand(true);
        // Both states lift the line limit, since the collapsed view relies on the shortened string
        // instead.
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        //设置高亮显示
        mTvContent.setSpecifiedTextsColor(
                EmptyUtils.ifNullOrEmpty(mOriginContentStr),
                searchKeyword,
                ResUtils.parseColor(R.color.colorFC3F33)
        );
        mTvExpand.setText(mCollapseLessStr);
        if (mCollapseIconResId != 0) {
            mIconExpand.setImageResource(mCollapseIconResId);
        }
    }

    /**
     * 收起
     */
    public void collapse() {
        setIsExpand(false);
        // Shows the string built by handleEllipsizeString; this is only meaningful after
        // truncation has run for the current content.
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        //设置高亮显示
        mTvContent.setSpecifiedTextsColor(
                EmptyUtils.ifNullOrEmpty(String.valueOf(mEllipsizeStr)),
                searchKeyword,
                ResUtils.parseColor(R.color.colorFC3F33)
        );
        mTvExpand.setText(mExpandMoreStr);
        if (mExpandIconResId != 0) {
            mIconExpand.setImageResource(mExpandIconResId);
        }
    }

    /**
     * 获取内容显示的文本行数
     *
     * @return 行数
     */
    public int getLineCount() {
        if (mTvContent == null) {
            return 0;
        }
        return mTvContent.getLineCount();
    }

    /**
     * 设置折叠显示的行数
     *
     * @param shrinkLines 行数
     */
    public void setShrinkLines(int shrinkLines) {
        // Takes effect only when truncation next runs, since nothing here re-measures or clamps
        // the value.
        mMaxLines = shrinkLines;
    }

    public void setIsExpand(boolean isExpand) {
        mIsExpand = isExpand;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 15dp at density 1.5 gives (int)(22.5 + 0.5) = 23px.
        return (int) (dp * scale + 0.5f);
    }

    public int sp2px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public void toggle() {
        // State is flipped by expand or collapse themselves; the listener is called after the view
        // has been updated.
        if (!mIsExpand) {
            expand();
            if (mOnExpandStateChangeListener != null) {
                mOnExpandStateChangeListener.onExpand();
            }
        } else {
            collapse();
            if (mOnExpandStateChangeListener != null) {
                mOnExpandStateChangeListener.onCollapse();
            }
        }
    }

    /**
     * Replaces any earlier listener; null restores plain toggling on click.
     */
    public void setOnExpandLayoutClickListener(OnExpandLayoutClickListener listener) {
        this.onExpandLayoutClickListener = listener;
    }


    /**
     * 展开状态改变监听
     */
    public interface OnExpandStateChangeListener {
        void onExpand();

        void onCollapse();
    }

    /**
     * 展开布局的点击监听
     */
    public interface OnExpandLayoutClickListener {
        /**
         * 展开布局点击回调，返回true时拦截点击事件，
         * 返回false时继续展开或收起
         *
         * @return 是否拦截点击事件
         */
        boolean onClick();
    }

}
