/*
 * An EditText that shows its digits in a row of boxes instead of its normal text. The constructor
 * limits input to textLength digits, hides the cursor and background, and adds a watcher that
 * redraws and passes the full text to the listener after each change. onDraw lays the boxes out
 * from the current view size. The box count is fixed at construction, because the length filter is
 * built only there.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 分格输入验证码的输入框：textLength 个方格，每格一位数字
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int textLength;
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * Subclasses pick the box count through this constructor; the public constructors use 4.
     */
    protected PwdEditText(Context context, AttributeSet attrs, int textLength) {
        super(context, attrs);
        this.textLength = textLength;
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(ConvertUtils.dp2px(1));
        boxPaint.setColor(0xFFB5B5B5);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // clearText also reaches the listener, with an empty string.
                if (onTextChangeListener != null) onTextChangeListener.onTextChange(s.toString());
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public int getTextLength() {
        return textLength;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is never painted; only the boxes
        // and the characters drawn here show.
        String text = getText() == null ? "" : getText().toString();
        // If there are more characters than boxes, extra boxes are added so no character is left
        // undrawn.
        int count = Math.max(textLength, text.length());
        float gap = ConvertUtils.dp2px(8);
        // Boxes are square, limited by the height minus 2 and by the width left after the gaps;
        // for example, width 300, height 80, a 24 px gap and 4 boxes give (300 - 72) / 4 = 57,
        // with left 0 and top 11.5.
        float box = Math.min(getHeight() - 2, (getWidth() - gap * (count - 1)) / count);
        float left = (getWidth() - box * count - gap * (count - 1)) / 2f;
        float top = (getHeight() - box) / 2f;
        textPaint.setTextSize(box * 0.5f);
        for (int i = 0; i < count; i++) {
            float x = left + i * (box + gap);
            rect.set(x, top, x + box, top + box);
            boxPaint.setColor(i < text.length() ? 0xFF3E78ED : 0xFFB5B5B5);
            canvas.drawRoundRect(rect, box / 8, box / 8, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(),
                        rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }
}
