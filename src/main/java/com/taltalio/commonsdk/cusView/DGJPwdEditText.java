/*
 * A PwdEditText fixed at six boxes; it passes 6 to the protected constructor, which sets both the
 * box count and the input length limit.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 6 格验证码显示框（投屏码）
 */
public class DGJPwdEditText extends PwdEditText {

    public DGJPwdEditText(Context context) {
        this(context, null);
    }

    public DGJPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
    }
}
