/*
 * Opens a URL stream off the main thread, then on the main thread feeds it to the activity's
 * ZJYPdfView for display. Progress reaches the caller through OnParseDocListener: onStartLoad
 * before the download, onError when the open fails, and the viewer's load, error and page-change
 * events are forwarded because the task registers itself as those viewer listeners. The first
 * rendered page part is copied into the caller's map under the URL, so later loads of the same URL
 * can reuse it. The activity is held weakly; if it is gone or finishing by the end, the stream is
 * closed instead of shown.
 */
package com.taltalio.module_study.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.module_study.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParseDocTask extends AsyncTask<Void, Void, InputStream> implements OnLoadCompleteListener,
        OnErrorListener, OnPageChangeListener {
    private static final String TAG = "ParseDocTask";
    /**
     * A weak reference keeps the running task from holding a finished activity in memory; each
     * main-thread step re-checks it.
     */
    private final WeakReference<AppCompatActivity> activityReference;
    private final String url;
    /**
     * Shared with the caller and may be null; entries are keyed by url and added at most once per
     * key here.
     */
    private final Map<String, Bitmap> maps;
    private final OnParseDocListener onParseDocListener;
    /**
     * Collects every rendered page part for the current load; it is cleared before each load so
     * index 0 is that load's first part.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    private boolean enableSwipe = true;
    /**
     * Written on the background thread and read in onPostExecute when the returned stream is null.
     */
    private IOException loadError;

    public ParseDocTask(AppCompatActivity context, String url, Map<String, Bitmap> map,
                        OnParseDocListener onParseDocListener) {
        this.activityReference = new WeakReference<>(context);
        this.url = url;
        this.maps = map;
        this.onParseDocListener = onParseDocListener;
    }

    public boolean isEnableSwipe() {
        return enableSwipe;
    }

    /**
     * Returns this for chaining; it must be called before execute, since the flag is only read
     * when the viewer is configured.
     */
    public ParseDocTask setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        return this;
    }

    @Override
    protected void onPreExecute() {
        AppCompatActivity activity = this.activityReference.get();
        if (activity != null && !activity.isFinishing()) {
            if (this.onParseDocListener != null) {
                this.onParseDocListener.onStartLoad();
            }
        }
    }

    @Override
    protected InputStream doInBackground(Void... params) {
        InputStream inputStream = null;
        try {
            URL urlCon = new URL(this.url);
            inputStream = urlCon.openStream();
        } catch (IOException e) {
            e.printStackTrace();
            loadError = e;
        }

        return inputStream;
    }

    @Override
    protected void onPostExecute(InputStream inputStream) {
        final AppCompatActivity activity = this.activityReference.get();
        if (activity != null && !activity.isFinishing()) {
            // A failed open ends here and passes its error on to the listener.
            if (inputStream == null) {
                if (this.onParseDocListener != null) {
                    this.onParseDocListener.onError(loadError);
                }
                return;
            }
            bitmaps.clear();
            // The activity layout must contain a ZJYPdfView with id iv_pdf.
            ZJYPdfView pdfView = this.activityReference.get().findViewById(R.id.iv_pdf);
            pdfView.setOnPagePartListener(new ZJYPdfView.OnPagePartListener() {
                @Override
                public void onPagePart(PagePart pdfPagePart) {
                    Log.d(TAG, "onPagePart: " + pdfPagePart.getRenderedBitmap() + " page = " + pdfPagePart.getPage());
                    // Runs once per rendered part, so the list grows with every tile the viewer
                    // draws.
                    bitmaps.add(pdfPagePart.getRenderedBitmap());
                    // Cache a copy of the first rendered page as the document's thumbnail
                    if (maps != null && !maps.containsKey(url)) {
                        // A mutable ARGB_8888 copy is stored, so the map holds its own bitmap
                        // rather than the viewer's object.
                        Bitmap bitmap = bitmaps.get(0).copy(Bitmap.Config.ARGB_8888, true);
                        maps.put(url, bitmap);
                    }
                }
            });
            // Passing this for onLoad, onError and onPageChange routes the viewer's events to the
            // three methods below.
            pdfView.fromStream(inputStream)
                    .enableSwipe(this.isEnableSwipe())
                    .onLoad(this)
                    .onError(this)
                    .onPageChange(this)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        } else if (inputStream != null) {
            // With no live activity the stream is never handed to the viewer, so it is closed
            // here.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The page count reported by the viewer is passed to the listener unchanged.
     */
    @Override
    public void loadComplete(int nbPages) {
        if (this.onParseDocListener != null) {
            this.onParseDocListener.onLoadComplete(nbPages);
        }

    }

    @Override
    public void onError(Throwable t) {
        if (this.onParseDocListener != null) {
            this.onParseDocListener.onError(t);
        }

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (this.onParseDocListener != null) {
            this.onParseDocListener.onPageChange(page, pageCount);
        }

    }

    /**
     * Callbacks arrive on the main thread: onStartLoad first, then either onError or
     * onLoadComplete followed by page changes.
     */
    public interface OnParseDocListener {
        void onStartLoad();

        void onLoadComplete(int nbPages);

        void onError(Throwable t);

        void onPageChange(int page, int pageCount);
    }
}
