/*
 * Image view for a slide captcha: createCaptcha picks a random square hole, copies that part of
 * the displayed image into a piece bitmap, and onDraw darkens the hole and draws the piece at the
 * current horizontal swipe offset on the hole's row. A caller feeds offsets through
 * setCurrentSwipeValue, bounded by getMaxSwipeValue, and calls matchCaptcha on release to get a
 * success or failure callback. createCaptcha needs a laid-out view with a drawable, and before it
 * succeeds matchCaptcha does nothing and onDraw adds no overlay.
 */
package com.taltalio.commonsdk.dialog.captchalib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * 滑块验证图：在图片上随机挖出一块，拖动的滑块停在缺口处即验证成功。
 */
public class SwipeCaptchaView extends AppCompatImageView {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private OnCaptchaMatchCallback onCaptchaMatchCallback;
    private Bitmap pieceBitmap;
    private int pieceSize;
    /**
     * -1 marks that no captcha has been generated; matchCaptcha checks it.
     */
    private int holeX = -1;
    private int holeY;
    private int swipeValue;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        holePaint.setColor(Color.argb(160, 0, 0, 0));
        piecePaint.setStyle(Paint.Style.STROKE);
        piecePaint.setColor(Color.WHITE);
        piecePaint.setStrokeWidth(3);
    }

    public SwipeCaptchaView setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
        return this;
    }

    /**
     * 生成验证码：随机缺口位置，并从当前图片截出滑块
     */
    public void createCaptcha() {
        int w = getWidth();
        int h = getHeight();
        // Returns early before layout or without an image, leaving any previous captcha unchanged.
        if (w <= 0 || h <= 0 || getDrawable() == null) return;
        // A 400 by 200 view gives pieceSize 50, holeX from 50 to 349 and holeY from 0 to 149, so
        // the hole never touches the left edge and stays inside the view; Math.max keeps the
        // nextInt bound positive on small views.
        pieceSize = Math.min(w, h) / 4;
        holeX = pieceSize + random.nextInt(Math.max(1, w - pieceSize * 2));
        holeY = random.nextInt(Math.max(1, h - pieceSize));
        // The drawable is rendered at view size into an offscreen bitmap, matching the FIT_XY
        // display, so the piece is cut in view coordinates.
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        getDrawable().setBounds(0, 0, w, h);
        getDrawable().draw(new Canvas(full));
        pieceBitmap = Bitmap.createBitmap(full, holeX, holeY, pieceSize, pieceSize);
        swipeValue = 0;
        invalidate();
    }

    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = value;
        invalidate();
    }

    /**
     * Keeps the piece's right edge within the view width.
     */
    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize);
    }

    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || holeX < 0) return;
        // Tolerance is the larger of 10 and a sixth of pieceSize, with a strict comparison:
        // pieceSize 50 gives 8, so 10 applies and an offset 9 pixels from holeX succeeds while 10
        // fails.
        if (Math.abs(swipeValue - holeX) < Math.max(10, pieceSize / 6)) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pieceBitmap == null) return;
        // Hole drawn first, then the piece and its white outline at swipeValue, so the moving
        // piece stays on top.
        canvas.drawRect(holeX, holeY, holeX + pieceSize, holeY + pieceSize, holePaint);
        canvas.drawBitmap(pieceBitmap, swipeValue, holeY, null);
        canvas.drawRect(swipeValue, holeY, swipeValue + pieceSize, holeY + pieceSize, piecePaint);
    }
}
