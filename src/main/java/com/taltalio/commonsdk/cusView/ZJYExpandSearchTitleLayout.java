/*
 * Shows a bold, single-block text with a search keyword passed on for highlighting, cut to a set
 * number of lines ending in "...", with an expand/collapse control that appears only when the text
 * wraps past that limit. The constructor reads XML attributes and then inflates and styles the
 * child views. setContent stores the text, optionally prefixed with spaces that leave room for a
 * start icon, and onMeasure or setContent runs the measurement once a width is known. That
 * measurement lays the text out with a StaticLayout using the content view's paint, width and
 * spacing to decide whether to truncate. expand, collapse and toggle then swap between the full
 * and the shortened text.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * Description：搜索关键词展示界面
 */
public class ZJYExpandSearchTitleLayout extends RelativeLayout {

    private static final String TAG = "ZJYExpandSearchTitleLayout";


    /**
     * Lines shown while collapsed. Attribute values below 1 are raised to 1, but setShrinkLines
     * stores its argument unchecked.
     */
    private int mMaxLines = 2;
    // 标记展开的状态
    private boolean mIsExpand = false;

    /**
     * The constructor's context, used for inflation and for dp/sp conversion.
     */
    private Context mContext;
    /**
     * Set by initView; setContent returns early while it is still null.
     */
    private View mRootView;

    // 内容显示
    private SearchKeywordTextView mTvContent;
    /**
     * Styled with the content's text size and line spacing in initView.
     */
    private TextView mTvExpandHelper;

    // 原始内容
    private String mOriginContentStr;
    //收缩至部分内容
    private CharSequence mEllipsizeStr;
    // 展开布局
    private LinearLayout mLayoutExpandMore;
    // 展开提示
    private TextView mTvExpand;
    // 展开布局图标 展开收缩图标复用
    private ImageView mIconExpand;

    // 布局收缩宽度
    private int mMeasuredWidth;

    // 展开收缩监听
    private OnExpandStateChangeListener mOnExpandStateChangeListener;
    // 展开按钮 文本提示
    private String mExpandMoreStr;
    // 收缩按钮 文本提示
    private String mCollapseLessStr;

    //字体颜色和尺寸
    private int mContentTextSize;
    /**
     * 0 means "not set": setContentTextColor ignores 0, so the inflated layout's color stays.
     */
    private int mContentTextColor;
    private int mExpandTextSize;
    private int mExpandTextColor;

    // 展开部分的样式
    private int mExpandStyle;

    // 展开布局中ImageView宽度
    private int mExpandIconWidth = 15;

    // 样式 仅图标
    private static final int STYLE_ICON = 1;
    // 样式 仅文本
    private static final int STYLE_TEXT = 2;

    /**
     * When set and its onClick returns true, the expand control's click does not call toggle.
     */
    private OnExpandLayoutClickListener onExpandLayoutClickListener;

    // 关键词高亮
    private String searchKeyword;

    /**
     * 可选参数 非必须传递
     */
    // 展开按钮图标设置
    private int mExpandIconResId;
    /**
     * 0 means no collapse icon; expand then leaves the current image in place.
     */
    private int mCollapseIconResId;

    // 左侧样式设置
    private int mStartIconResId;
    // TextView
    private TextView mStartTv;
    // 空格占位符 默认view
    private TextView mStartHelperTv;
    /**
     * Holds the start icon and text; its views get the expand and content sizes in initView.
     */
    private LinearLayout mStartContainer;
    /**
     * Hidden in initView and shown only by setStartIcon with a non-zero id.
     */
    private ImageView mStartIcon;

    // 样式 图标和文本
    private static final int STYLE_DEFAULT = 0;
    // 展开提示控件与box之间的间距
    private int mSpaceMargin = 20;
    // 行间距
    private float mLineSpacingExtra = 0;
    /**
     * The same spacing goes to every text view and to the StaticLayout, so the measured line count
     * matches what the content view draws.
     */
    private float mLineSpacingMultiplier = 1;

    public ZJYExpandSearchTitleLayout(Context context) {
        this(context, null);
    }

    public ZJYExpandSearchTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initView because initView applies sizes, colors, style and
     * spacing from these fields.
     */
    public ZJYExpandSearchTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initAttributeSet(context, attrs);
        initView();
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: 2 lines, 14sp for both text sizes, 15dp icon width
        // and 10dp margin. These replace the field initializers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        if (typedArray != null) {
            mMaxLines = typedArray.getInt(R.styleable.ExpandLayout_maxLines, 2);
            mExpandIconResId = typedArray.getResourceId(R.styleable.ExpandLayout_expandIconResId, 0);
            mCollapseIconResId = typedArray.getResourceId(R.styleable.ExpandLayout_collapseIconResId, 0);
            mExpandMoreStr = typedArray.getString(R.styleable.ExpandLayout_expandMoreText);
            mCollapseLessStr = typedArray.getString(R.styleable.ExpandLayout_collapseLessText);
            mContentTextSize = typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_contentTextSize, sp2px(context, 14f));
            mContentTextColor = typedArray.getColor(R.styleable.ExpandLayout_contentTextColor, 0);
            mExpandTextSize = typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_expandTextSize, sp2px(context, 14f));
            mExpandTextColor = typedArray.getColor(R.styleable.ExpandLayout_expandTextColor, 0);
            mExpandStyle = typedArray.getInt(R.styleable.ExpandLayout_expandStyle, STYLE_DEFAULT);
            mExpandIconWidth = typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_expandIconWidth, dp2px(context, 15f));
            mSpaceMargin = typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_spaceMargin, dp2px(context, 10f));
            // getDimensionPixelSize yields whole pixels, stored here as a float.
            mLineSpacingExtra = typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_lineSpacingExtra, 0);
            mLineSpacingMultiplier = typedArray.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1F);

            typedArray.recycle();
        }
        // Keeps the collapsed-line index mMaxLines - 1, used in handleEllipsizeString, from going
        // negative for attribute values.
        if (mMaxLines < 1) {
            // 至少显示一行
            mMaxLines = 1;
        }
    }

    private void initView() {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        mRootView = inflate(mContext, R.layout.layout_expand_search, this);
        mTvContent = (SearchKeywordTextView) findViewById(R.id.expand_content_tv);
        mLayoutExpandMore = (LinearLayout) findViewById(R.id.expand_ll);
        mIconExpand = (ImageView) findViewById(R.id.expand_iv);
        mTvExpand = (TextView) findViewById(R.id.expand_tv);
        mTvExpandHelper = (TextView) findViewById(R.id.expand_helper_tv);

        // The initial hint. expand and collapse swap it between the two strings.
        mTvExpand.setText(mExpandMoreStr);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        mTvExpandHelper.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        mTvExpand.setTextSize(TypedValue.COMPLEX_UNIT_PX, mExpandTextSize);

        mTvContent.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        mTvExpandHelper.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        mTvExpand.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);

        mStartTv = (TextView) findViewById(R.id.expand_start_tv);
        mStartHelperTv = (TextView) findViewById(R.id.expand_start_helper_tv);
        mStartIcon = (ImageView) findViewById(R.id.expand_start_iv);
        mStartContainer = (LinearLayout) findViewById(R.id.expand_start);
        // 字号大小
        mStartTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mExpandTextSize);
        mStartHelperTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
        // 行间距
        mStartTv.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        mStartHelperTv.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier);
        //内容字体加粗
        mTvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //点击事件
        mLayoutExpandMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is consulted only when one is set; a true result leaves the state
                // to the caller, and nothing changes internally.
                if (onExpandLayoutClickListener != null && onExpandLayoutClickListener.onClick()) {
                    // 由外部业务控制展开收缩状态
                } else {
                    toggle();
                }
            }
        });

        // Goes through the public setters so that 0 ids and colors are skipped. The expand icon is
        // applied because mIsExpand is still false here.
        setExpandMoreIcon(mExpandIconResId);
        setContentTextColor(mContentTextColor);
        setExpandTextColor(mExpandTextColor);


        // The same style value decides which widths getExpandLayoutReservedWidth reserves. Values
        // other than 1 and 2 show both the icon and the text.
        switch (mExpandStyle) {
            case STYLE_ICON:
                mIconExpand.setVisibility(VISIBLE);
                mTvExpand.setVisibility(GONE);
                break;
            case STYLE_TEXT:
                mIconExpand.setVisibility(GONE);
                mTvExpand.setVisibility(VISIBLE);
                break;
            case STYLE_DEFAULT:
            default:
                mIconExpand.setVisibility(VISIBLE);
                mTvExpand.setVisibility(VISIBLE);
                break;
        }
        mStartIcon.setVisibility(GONE);
        mStartTv.setVisibility(GONE);

        // Stays hidden until a measurement finds more lines than mMaxLines.
        mLayoutExpandMore.setVisibility(GONE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a normal RelativeLayout; a new width triggers the ellipsize measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The whole layout's measured width serves as the text width. Example: the first pass
        // reports 1080 against a cached 0, so the text is measured for 1080; later passes at 1080
        // skip straight past.
        int measureWidth = getMeasuredWidth();
        Log.d(TAG, "onMeasure,measureWidth = " + measureWidth);
        if (measureWidth > 0 && measureWidth != mMeasuredWidth) {
            mMeasuredWidth = measureWidth;
            measureEllipsizeText(measureWidth);
            // Measures again because measureEllipsizeText has just changed the text, max lines and
            // control visibility, so the first pass's size is stale.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setContent(String originContentStr) {
        // Delegates with an empty keyword and no listener.
        setContent(originContentStr, "", null);
    }

    public void setContent(String originContentStr, String searchContent) {
        setContent(originContentStr, searchContent, null);
    }

    /**
     * The keyword is stored before the empty check, so an empty text still updates it. The
     * listener is replaced on every call, and the shorter overloads pass null.
     */
    public void setContent(String originContentStr, String searchContent, OnExpandStateChangeListener listener) {
        this.searchKeyword = searchContent;
        if (TextUtils.isEmpty(originContentStr) || mRootView == null) {
            return;
        }
        this.mOriginContentStr = originContentStr;
        // 左侧图标或者文字 需要在内部做占位处理 走方法获取
        if (mStartIconResId != 0) {
            // Pads the text with spaces wide enough to cover the start area plus 8dp. Example: at
            // density 3 that is 90 + 24 = 114 px; with a 12 px space, ceil(9.5) gives 10 spaces.
            // mStartIconResId is non-zero only after setStartIcon with a non-zero id, so
            // setStartIcon must come first.
            float spaceWidth = mTvContent.getPaint().measureText(" ");
            int spaceCount = (int) Math.ceil((getStartReservedWidth() + dp2px(mContext, 8)) / spaceWidth);
            Log.d(TAG, "handleMeasureEllipsizeText: 空格宽度 = " + spaceWidth);
            Log.d(TAG, "handleMeasureEllipsizeText: 空格数量 = " + spaceCount);
            StringBuilder spaceBuilder = new StringBuilder();
            for (int i = 0; i < spaceCount; i++) {
                spaceBuilder.append(" ");
            }
            this.mOriginContentStr = spaceBuilder + this.mOriginContentStr;
        }

        this.mOnExpandStateChangeListener = listener;
        // Until a width is known, the view shows the full text capped at mMaxLines lines.
        mTvContent.setMaxLines(mMaxLines);
        mTvContent.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(mOriginContentStr), searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));
        // onMeasure re-runs the measurement only when the width changes, so this call handles new
        // content at an unchanged width.
        if (mMeasuredWidth > 0) {
            measureEllipsizeText(mMeasuredWidth);
        }
    }

    private void measureEllipsizeText(int width) {
        if (TextUtils.isEmpty(mOriginContentStr)) {
            // 如果未set文本
            return;
        }
        handleMeasureEllipsizeText(width);
    }

    private void handleMeasureEllipsizeText(int measureWidth) {
        TextPaint textPaint = mTvContent.getPaint();
        // Uses the same paint, width, multiplier and extra spacing as the content view, with
        // includePad false, so getLineCount predicts the view's lines.
        StaticLayout staticLayout = new StaticLayout(mOriginContentStr, textPaint, measureWidth, Layout.Alignment.ALIGN_NORMAL, mLineSpacingMultiplier, mLineSpacingExtra, false);
        // 不需要收缩
        if (staticLayout.getLineCount() <= mMaxLines) {
            mEllipsizeStr = mOriginContentStr;
            mLayoutExpandMore.setVisibility(GONE);
            // The text fits, so the line cap is lifted and the full text is shown.
            mTvContent.setMaxLines(Integer.MAX_VALUE);

            mTvContent.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(mOriginContentStr), searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));
        } else {
            // The truncated string is built first. The current state is then reapplied, so a
            // re-measure keeps an expanded view expanded.
            mLayoutExpandMore.setVisibility(VISIBLE);
            // 处理收缩时文本
            handleEllipsizeString(staticLayout, measureWidth);
            handleLastLine(staticLayout, measureWidth);
            if (mIsExpand) {
                expand();
            } else {
                collapse();
            }
        }
    }

    private void handleEllipsizeString(StaticLayout staticLayout, int measureWidth) {
        if (staticLayout == null) {
            return;
        }
        TextPaint textPaint = mTvContent.getPaint();
        // The last line shown while collapsed; with mMaxLines = 2 this is line index 1.
        int startPos = staticLayout.getLineStart(mMaxLines - 1);
        int endPos = staticLayout.getLineEnd(mMaxLines - 1);
        Log.d(TAG, "startPos = " + startPos);
        Log.d(TAG, "endPos = " + endPos);
        // 限制在文本范围内
        if (startPos < 0) {
            startPos = 0;
        }
        if (endPos > mOriginContentStr.length()) {
            endPos = mOriginContentStr.length();
        }
        // 避免endPos小于startPos
        if (startPos > endPos) {
            startPos = endPos;
        }
        // The clamps above keep this substring within bounds.
        String contentLastLine = mOriginContentStr.substring(startPos, endPos);
        // 仅考虑第三行无段落
        float contentLastLineWidth = 0f;
        if (contentLastLine != null) {
            contentLastLineWidth = textPaint.measureText(contentLastLine);
        }
        Log.d(TAG, "第" + mMaxLines + "行 = " + contentLastLine);
        Log.d(TAG, "第" + mMaxLines + "行 文本长度 = " + contentLastLineWidth);

        // The free space to the right of the last collapsed line, applied as the control's right
        // margin. The cast requires the control's parent to use FrameLayout.LayoutParams.
        float keepContentWidth = mMeasuredWidth - contentLastLineWidth;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutExpandMore.getLayoutParams();
        layoutParams.rightMargin = (int) keepContentWidth;
        mLayoutExpandMore.setLayoutParams(layoutParams);
        // 需要预留的长度
        float totalKeepWidth = mSpaceMargin + textPaint.measureText("...") + getExpandLayoutReservedWidth() + keepContentWidth;
        Log.d(TAG, "需要预留的长度 = " + totalKeepWidth);
        // 超出宽度时按比例移除末行字符
        if (totalKeepWidth + contentLastLineWidth > measureWidth) {
            float lessWidth = totalKeepWidth + contentLastLineWidth - measureWidth;
            int removeCount = 0;
            if (contentLastLineWidth != 0) {
                removeCount = (int) ((lessWidth / contentLastLineWidth) * 1F * (endPos - startPos));
                // Never moves the cut before the start of that line.
                endPos = Math.max(startPos, endPos - removeCount);
            }
        }
        Log.d(TAG, "correctEndPos = " + endPos);
        // The cut text keeps everything before endPos, drops one trailing newline so "..." stays
        // on the same line, then appends "...".
        mEllipsizeStr = removeEndLineBreak(mOriginContentStr.substring(0, endPos)) + "...";
    }

    /**
     * Checks the last line of the full text. If the control cannot fit beside it, a newline is
     * appended to mOriginContentStr, so the expanded text ends with a line break that leaves room
     * for the control. The StaticLayout was built before this append.
     */
    private void handleLastLine(StaticLayout staticLayout, int measureWidth) {
        if (staticLayout == null) {
            return;
        }
        int lineCount = staticLayout.getLineCount();
        if (lineCount < 1) {
            return;
        }
        int last = lineCount - 1;
        int startPos = staticLayout.getLineStart(last);
        int endPos = staticLayout.getLineEnd(last);
        Log.d(TAG, "最后一行 startPos = " + startPos);
        Log.d(TAG, "最后一行 endPos = " + endPos);
        if (startPos < 0) {
            startPos = 0;
        }
        if (endPos > mOriginContentStr.length()) {
            endPos = mOriginContentStr.length();
        }
        // 避免endPos小于startPos
        if (startPos > endPos) {
            startPos = endPos;
        }
        String lastLine = mOriginContentStr.substring(startPos, endPos);
        Log.d(TAG, "最后一行 内容 = " + lastLine);

        // 仅考虑第三行无段落
        float lastLineWidth = 0f;
        TextPaint textPaint = mTvContent.getPaint();
        if (lastLine != null) {
            lastLineWidth = textPaint.measureText(lastLine);
        }
        Log.d(TAG, "最后一行 文本长度 = " + lastLineWidth);

        // 最后一行放不下展开布局时换到下一行
        float needClearSpace = getExpandLayoutReservedWidth();
        if (lastLineWidth + needClearSpace > measureWidth) {
            // inner add line break
            mOriginContentStr += "\n";
        }
    }

    /**
     * 获取展开布局需要预留的宽度
     */
    private float getExpandLayoutReservedWidth() {
        // The default and icon styles reserve the icon width; the default and text styles add the
        // width of the expand-more text, even while expanded. Any other style value reserves 0.
        float iconWidth = 0;
        float tvWidth = 0;
        switch (mExpandStyle) {
            case STYLE_DEFAULT:
            case STYLE_ICON:
                iconWidth = mExpandIconWidth;
                break;
            case STYLE_TEXT:
            default:
                // 文本 不需要ICON
                break;
        }
        switch (mExpandStyle) {
            case STYLE_DEFAULT:
            case STYLE_TEXT:
                if (mExpandMoreStr != null) {
                    tvWidth = mTvExpand.getPaint().measureText(mExpandMoreStr);
                }
                break;
            case STYLE_ICON:
            default:
                // 图标 无需考虑文本宽度 仅当作占位就好
                break;
        }
        return iconWidth + tvWidth;
    }

    /**
     * 需要预留的StartContainer 大小
     */
    private float getStartReservedWidth() {
        // Always a fixed 30dp; at density 2 that is 60 px.
        float iconWidth = 0;
        float tvWidth = 0;
        iconWidth =  30;
        return dp2px(mContext, iconWidth + tvWidth);
    }

    /**
     * Strips at most one trailing newline; null returns null.
     */
    private String removeEndLineBreak(CharSequence sourceStr) {
        if (sourceStr == null) {
            return null;
        }
        String afterFilter = sourceStr.toString();
        if (afterFilter.endsWith("\n")) {
            afterFilter = afterFilter.substring(0, afterFilter.length() - 1);
        }
        return afterFilter;
    }

    /**
     * 设置内容字体颜色
     *
     * @param contentTextColor 内容字体颜色（必须为颜色值,如:Color.RED）
     */
    public void setContentTextColor(int contentTextColor) {
        // A 0 argument changes nothing, so a color whose int value is 0 cannot be applied this
        // way.
        if (contentTextColor != 0) {
            this.mContentTextColor = contentTextColor;
            mTvContent.setTextColor(contentTextColor);
        }
    }

    /**
     * 设置展开提示字体颜色
     *
     * @param expandTextColor 展开提示字体颜色（必须为颜色值,如:Color.RED）
     */
    public void setExpandTextColor(int expandTextColor) {
        if (expandTextColor != 0) {
            this.mExpandTextColor = expandTextColor;
            mTvExpand.setTextColor(expandTextColor);
        }
    }

    /**
     * 设置展开更多图片
     *
     * @param resourceId 展开提示图片资源
     */
    public void setExpandMoreIcon(int resourceId) {
        // The id is always stored for collapse, but the image is swapped now only when the view is
        // collapsed.
        if (resourceId != 0) {
            this.mExpandIconResId = resourceId;
            if (!mIsExpand) {
                mIconExpand.setImageResource(resourceId);
            }
        }
    }

    /**
     * A 0 id hides the icon but leaves any earlier non-zero mStartIconResId in place, so
     * setContent keeps padding.
     */
    public void setStartIcon(int resourceId) {
        if (resourceId != 0) {
            this.mStartIconResId = resourceId;
            mStartIcon.setImageResource(resourceId);
            mStartIcon.setVisibility(View.VISIBLE);
        } else {
            mStartIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置收起图片
     *
     * @param resourceId 收起提示图片资源
     */
    public void setCollapseLessIcon(int resourceId) {
        // Stored for expand; applied now only when the view is already expanded.
        if (resourceId != 0) {
            this.mCollapseIconResId = resourceId;
            if (mIsExpand) {
                mIconExpand.setImageResource(resourceId);
            }
        }
    }

    /**
     * 展开操作
     */
    public void expand() {
        // Does not call the state listener; only toggle does.
        setIsExpand(true);
        //修改高度
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        mTvContent.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(mOriginContentStr), searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));

        //设置收起文字
        mTvExpand.setText(mCollapseLessStr);
        //设置收起图片
        if (mCollapseIconResId != 0) {
            mIconExpand.setImageResource(mCollapseIconResId);
        }
    }

    /**
     * 收起操作
     */
    public void collapse() {
        setIsExpand(false);
        //修改高度
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        mTvContent.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(String.valueOf(mEllipsizeStr)), searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));
        //设置展开文字
        mTvExpand.setText(mExpandMoreStr);
        //设置展开图片
        if (mExpandIconResId != 0) {
            mIconExpand.setImageResource(mExpandIconResId);
        }
    }


    /**
     * 获取文本行数
     */
    public int getLineCount() {
        // Reports the content view's current lines, which depend on whether the full or shortened
        // text is shown.
        if (mTvContent == null) {
            return 0;
        } else {
            return mTvContent.getLineCount();
        }
    }

    /**
     * 设置收缩行数
     *
     * @param shrinkLines 收缩最大行数
     */
    public void setShrinkLines(int shrinkLines) {
        // Takes effect at the next measurement, which runs from setContent or a width change.
        this.mMaxLines = shrinkLines;
    }

    /**
     * 主動修改
     */
    public void setIsExpand(boolean isExpand) {
        // Only stores the flag; the text changes on the next expand, collapse or measurement.
        this.mIsExpand = isExpand;
    }

    /**
     * 返回是否被展开
     */
    public boolean isExpand() {
        return mIsExpand;
    }

    /**
     * dp转换成px
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 15dp at density 2.75 gives 41.25 + 0.5, which truncates to
        // 41.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转px
     */
    public int sp2px(Context context, float spVal) {
        // Uses scaledDensity, so sizes follow the user's font scale.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 点击切换展开/收起
     */
    public void toggle() {
        // The state changes first, and the listener is then told the new state.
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
     * Called only from toggle, after the display has changed.
     */
    public interface OnExpandStateChangeListener {
        /**
         * 展开回调
         */
        void onExpand();

        /**
         * 收起回调
         */
        void onCollapse();
    }

    /**
     * Returning true means the caller handles expanding and collapsing itself.
     */
    public interface OnExpandLayoutClickListener {
        /**
         * 展开按钮点击
         *
         * @return yes 展开收缩状态由外部控制
         * no  内部仅供展开收缩状态
         */
        boolean onClick();
    }

    /**
     * 设置展开按钮点击监听
     *
     * @param listener The listener to notify when the expand layout is clicked.
     */
    public void setOnExpandLayoutClickListener(OnExpandLayoutClickListener listener) {
        // Passing null restores the internal toggle on click.
        this.onExpandLayoutClickListener = listener;
    }

}
