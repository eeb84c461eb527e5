/*
 * Downloads a document from a URL off the main thread, hands the stream to the activity's
 * ZJYPdfView for rendering, and reports progress to an OnParseDocListener. The activity is held
 * only through a weak reference. onPreExecute and onPostExecute both return early when the
 * activity is gone or finishing, and in that case onPostExecute closes any opened stream.
 * doInBackground stores an IOException in loadError and returns null, which onPostExecute turns
 * into a listener onError call. Once the view is loading, the task acts as the view's load, error
 * and page-change listener and forwards each event to the same callback. It also collects rendered
 * page parts into bitmaps and caches one copy per URL in the shared map.
 */
package com.taltalio.module_player.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.module_player.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载文档的asyncTask
 */
public class ParseDocTask extends AsyncTask<Void, Void, InputStream> implements OnLoadCompleteListener //当pdf文件加载完成
        , OnErrorListener //当pdf加载出错
        , OnPageChangeListener {    //当pdf切换页码
    private static final String TAG = "ParseDocTask";
    private final String url;
    private final WeakReference<AppCompatActivity> activityReference;
    /**
     * Rendered bitmaps from each page part, in arrival order; cleared before each load, so index 0
     * is the first part of the current document.
     */
    private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Cache keyed by document URL and passed in by the caller; it may be null, in which case no
     * bitmap is cached.
     */
    private final Map<String, Bitmap> maps;
    /**
     * May be null; every callback below checks it before forwarding.
     */
    private final OnParseDocListener onParseDocListener;
    private IOException loadError;

    public ParseDocTask(AppCompatActivity context, String url, Map<String, Bitmap> maps, OnParseDocListener listener) {
        this.activityReference = new WeakReference<AppCompatActivity>(context);
        this.url = url;
        this.maps = maps;
        this.onParseDocListener = listener;
    }

    @Override
    protected void onPreExecute() {
        AppCompatActivity activity = activityReference.get();
        // Skipping onStartLoad here means no loading indicator is requested for an activity that
        // is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (onParseDocListener != null) {
            onParseDocListener.onStartLoad();
        }
    }

    @Override
    protected InputStream doInBackground(Void... params) {
        try {
            // MalformedURLException extends IOException, so a bad URL string also ends up in
            // loadError.
            return new URL(url).openStream();
        } catch (IOException e) {
            e.printStackTrace();
            // A null stream makes onPostExecute pass this error on to the listener.
            loadError = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(InputStream inputStream) {
        AppCompatActivity activity = activityReference.get();
        if (activity == null || activity.isFinishing()) {
            // The view never takes over the stream when the activity is gone, so it is closed
            // here.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (inputStream == null) {
            if (onParseDocListener != null) {
                onParseDocListener.onError(loadError);
            }
            return;
        }
        bitmaps.clear();
        // The activity's layout is expected to contain a ZJYPdfView with id iv_pdf.
        ZJYPdfView pdfView = activityReference.get().findViewById(R.id.iv_pdf);
        pdfView.setOnPagePartListener(new ZJYPdfView.OnPagePartListener() {
            @Override
            public void onPagePart(PagePart part) {
                bitmaps.add(part.getRenderedBitmap());
                if (maps != null) {
                    // Only the first part seen for a URL is cached; once the key exists, later
                    // parts are only appended to bitmaps. The stored value is a mutable ARGB_8888
                    // copy of bitmaps.get(0), a separate Bitmap object from the rendered part.
                    if (!maps.containsKey(url)) {
                        Bitmap secondBitmap =
                                bitmaps.get(0).copy(Bitmap.Config.ARGB_8888, true);
                        maps.put(url, secondBitmap);
                    }
                }
            }
        });

        // The onLoad, onError and onPageChange registrations route back to loadComplete, onError
        // and onPageChanged below, with pages fitted to the view's width.
        pdfView.fromStream(inputStream)
                .onLoad(this)   //当pdf文件加载完成
                .onError(this)  //当pdf加载出错
                .onPageChange(this) //当pdf切换页码
                .pageFitPolicy(FitPolicy.WIDTH) //设置页面适应
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
        if (onParseDocListener != null) {
            onParseDocListener.onLoadComplete(nbPages);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (onParseDocListener != null) {
            onParseDocListener.onError(t);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (onParseDocListener != null) {
            onParseDocListener.onPageChange(page, pageCount);
        }
    }

    //回调接口
    public interface OnParseDocListener {

        /**
         * onStartLoad fires on the main thread before the download starts; onError receives either
         * the IOException from opening the URL or a Throwable reported by the PDF view.
         */
        void onStartLoad();

        void onLoadComplete(int nbPages);

        void onPageChange(int page, int pageCount);

        void onError(Throwable t);
    }

}
