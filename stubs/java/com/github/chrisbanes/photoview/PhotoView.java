// Stand-in for PhotoView (com.github.chrisbanes.photoview), written from this app's calls: an
// ImageView that fits its image in the centre and zooms (pinch, double tap, setScale) between the
// minimum scale 1 and 3, pans a zoomed image within its edges, and reports each change of the shown
// rectangle.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Unlike PhotoView, there is no fling, so a quick drag stops moving the image when the finger
 * lifts.
 */
public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private OnMatrixChangedListener matrixChangeListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * d.getScaleFactor()));
                suppMatrix.postScale(target / getScale(), target / getScale(), d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between scale 1 and 2. PhotoView instead steps from the
                // minimum to the medium scale (1.75 by default), then to the maximum, then back to
                // the minimum.
                float target = getScale() > MIN_SCALE + 0.01f ? MIN_SCALE : 2f;
                suppMatrix.postScale(target / getScale(), target / getScale(), e.getX(), e.getY());
                apply();
                return true;
            }
        });
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    /** Zooms about the view's centre. */
    public void setScale(float scale) {
        // Neither setScale form checks its argument, so a scale outside 1 to 3 is applied as
        // given. PhotoView throws IllegalArgumentException for such a scale.
        suppMatrix.postScale(scale / getScale(), scale / getScale(), getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    /** Zooms about (focalX, focalY); the animate flag is ignored (the change is immediate). */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        suppMatrix.postScale(scale / getScale(), scale / getScale(), focalX, focalY);
        apply();
    }

    /** Turns the shown image by the given degrees about the view's centre. */
    public void setRotationBy(float degrees) {
        suppMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Any zoom above 1 stops the parent from intercepting, even while the image is dragged
        // against its edge. PhotoView lets the parent take over at an edge, so a surrounding pager
        // can still swipe.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE + 0.01f);
        return true;
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        if (d == null || suppMatrix == null || getWidth() == 0) return;
        int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
        int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
        baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        apply();
    }

    /** Keeps the image inside the view (centred where smaller), then shows and reports it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) return;
        for (int pass = 0; pass < 2; pass++) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            rect.set(0, 0, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth(), d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight());
            drawMatrix.mapRect(rect);
            if (pass == 0) suppMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) matrixChangeListener.onMatrixChanged(new RectF(rect));
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
