// Stand-in for PhotoView's OnMatrixChangedListener, written from this app's calls: told the shown
// image's rectangle whenever the zoom or pan changes.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
