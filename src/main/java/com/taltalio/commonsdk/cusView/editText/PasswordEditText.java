/*
 * Switches between masked and plain input when the right-hand icon is tapped, with visible
 * recording the mode. updatePasswordVisible resets the input type and restores the cursor.
 * updateToggleIcon picks the eye drawable, and subclasses decide when the icon shows by overriding
 * isToggleShown.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taltalio.commonsdk.R;

/**
 * 密码输入框，点击右侧眼睛图标切换明文/密文显示
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * Starts false, so the field opens masked.
     */
    private boolean visible;
    private final Drawable showDrawable;
    private final Drawable hideDrawable;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showDrawable = ContextCompat.getDrawable(context, R.drawable.ic_password_show);
        hideDrawable = ContextCompat.getDrawable(context, R.drawable.ic_password_hide);
        // Both drawables need bounds before setCompoundDrawables can draw them.
        showDrawable.setBounds(0, 0, showDrawable.getIntrinsicWidth(), showDrawable.getIntrinsicHeight());
        hideDrawable.setBounds(0, 0, hideDrawable.getIntrinsicWidth(), hideDrawable.getIntrinsicHeight());
        updatePasswordVisible();
    }

    /**
     * Subclass hook. It is first called from this constructor, before any subclass constructor
     * body runs, so an override must not depend on its own fields.
     */
    protected boolean isToggleShown() {
        return true;
    }

    private void updatePasswordVisible() {
        // Saved because changing the input type can move the cursor. It is put back only if it
        // still lies within the text.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        updateToggleIcon();
        if (selection >= 0 && getText() != null && selection <= getText().length()) setSelection(selection);
    }

    protected void updateToggleIcon() {
        Drawable[] d = getCompoundDrawables();
        // Shows showDrawable while the text is plain and hideDrawable while it is masked, or
        // nothing when the hook returns false.
        setCompoundDrawables(d[0], d[1], isToggleShown() ? (visible ? showDrawable : hideDrawable) : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone uses showDrawable's width for either icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - showDrawable.getIntrinsicWidth()) {
            visible = !visible;
            updatePasswordVisible();
            // Returns true so the default touch handling does not also receive this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
