/*
 * fromStream only returns a Configurator that gathers options. Its load reads the stream on a new
 * thread and posts the result to the main looper, where loaded copies those options into the view.
 * Until then pageCount is zero, so onDraw paints nothing and jumpTo ignores calls.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Document view for ParseDocTask, without the native PDF renderer: the stream is read off the main
 * thread and its pages are counted from the PDF's page objects. The current page shows as a white
 * sheet with its number ("2 / 10"); a swipe (when enabled) or jumpTo turns pages, and each page shown
 * is handed to the OnPagePartListener as a rendered part.
 */
public class ZJYPdfView extends View {

    /**
     * Counts page dictionaries but not page-tree nodes: the lookahead rejects a letter after
     * "Page". So "/Type /Pages" is skipped, while "/Type/Page>>" counts.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bound to the main looper so the loading thread's results reach view state and listeners on
     * the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private OnPagePartListener onPagePartListener;
    private OnPageChangeListener onPageChangeListener;
    /**
     * Replaced by the Configurator's value on load. Before a load, swipes do nothing because
     * pageCount is zero.
     */
    private boolean swipeEnabled = true;
    private int pageCount;
    private int currentPage;

    public interface OnPagePartListener {
        void onPagePart(PagePart part);
    }

    public ZJYPdfView(Context context) {
        this(context, null);
    }

    public ZJYPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector follow the gesture through to a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings turn pages. A leftward fling (negative velocity)
                // goes forward, a rightward one goes back, and jumpTo clamps at both ends.
                if (swipeEnabled && Math.abs(velocityX) > Math.abs(velocityY)) {
                    jumpTo(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                }
                return true;
            }
        });
    }

    public void setOnPagePartListener(OnPagePartListener listener) {
        this.onPagePartListener = listener;
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Shows the page, kept within the document; the page listener hears only a real change.
     */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        // Example: with 10 pages, jumpTo(12) shows index 9 and jumpTo(-1) shows index 0. If the
        // clamped page is already current, no listener fires.
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page != currentPage) {
            currentPage = page;
            showPage();
        }
    }

    private void showPage() {
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
        if (onPagePartListener != null) {
            // Each side is floored at 1 because createBitmap rejects a zero size, which the view
            // has before its first layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            drawPage(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
            // The unit rectangle marks the part as covering the whole page in page-relative
            // coordinates.
            onPagePartListener.onPagePart(new PagePart(currentPage, bitmap, new RectF(0, 0, 1, 1), false, 0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            drawPage(canvas, getWidth(), getHeight());
        }
    }

    private void drawPage(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 18 scaled by screen density, so the label keeps the same physical size on any screen.
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        // Example: index 1 of 10 reads "2 / 10", centred horizontally with its baseline at
        // mid-height.
        canvas.drawText((currentPage + 1) + " / " + pageCount, width / 2f, height / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Counts the page objects of a PDF; a PDF whose pages sit in compressed streams counts as one
     * page. Anything that is not a PDF fails.
     */
    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Closed even when a read fails, so the stream cannot be reused after load.
            stream.close();
        }
        // ISO-8859-1 maps each byte to exactly one char, so binary data survives and ASCII markers
        // match byte for byte.
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        // A stream without the header is rejected, and the error reaches onError on the main
        // thread.
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF document");
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            count++;
        }
        // No match still yields one page. For example, a file whose page objects sit only in
        // compressed streams counts as 1.
        return Math.max(count, 1);
    }

    public class Configurator {
        private final InputStream stream;
        private boolean enableSwipe = true;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            this.fitPolicy = fitPolicy;
            return this;
        }

        /**
         * Reads the document in the background, then shows its first page and reports the page
         * count, or reports the error.
         */
        public void load() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int count = countPages(stream);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loaded(count);
                            }
                        });
                    } catch (final IOException e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With no error listener set, the failure is dropped and the view
                                // stays as it was.
                                if (onErrorListener != null) {
                                    onErrorListener.onError(e);
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        private void loaded(int count) {
            // Options take effect only here, so a failed load keeps the previous swipe setting and
            // page listener.
            swipeEnabled = enableSwipe;
            // Needs the qualified name because the Configurator's field of the same name shadows
            // the view's.
            ZJYPdfView.this.onPageChangeListener = onPageChangeListener;
            pageCount = count;
            currentPage = 0;
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(count);
            }
            // Calls showPage directly: jumpTo(0) would do nothing with currentPage already 0, and
            // the listeners must still hear the first page.
            showPage();
        }
    }
}
