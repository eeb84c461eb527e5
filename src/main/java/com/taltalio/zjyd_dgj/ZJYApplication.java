/*
 * Sets up app-wide services, but only in the app's main process. onCreate first looks up the
 * current process name through getProcessName, and in any other process it returns before even the
 * base class runs its setup. In the main process it runs the base setup, the utility library, the
 * refresh layout and activity tracking. It then sets up the database, network, image and video
 * playback, toast placement and the error-layout registry, each of which configures a shared
 * singleton read later by the rest of the app.
 */
package com.taltalio.zjyd_dgj;

import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.BCRefreshLayout;
import com.taltalio.commonsdk.errorhandling.ErrorHandlingLayoutManager;
import com.taltalio.commonsdk.image.GlideImageLoaderStrategy;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.DaoManager;
import com.taltalio.commonsdk.network.CustomHeaderInterceptor;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.commonsdk.other.GSYExoHttpDataSourceFactory;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class ZJYApplication extends BaseApplication {
    private static final String TAG = "DGJApplication";

    @Override
    public void onCreate() {
        // A null name, when there is no process list or no matching pid, is handled the same way
        // as a secondary process.
        String procName = getProcessName(this, android.os.Process.myPid());
        // Only initialize in the main process
        if (procName == null || !procName.equals(getPackageName())) {
            // Returning before super.onCreate() also skips BaseApplication's own setup, so none of
            // the singletons set up below exist in secondary processes.
            return;
        }
        super.onCreate();
        Utils.init(this);
        BCRefreshLayout.init();
        registerActivityLife();

        // Application.onCreate runs before any activity in the process is created, so these
        // singletons are ready before the first screen uses them.
        setupDB();
        setupNetwork();
        setupImage();
        setupToastStyle();
        setupErrorHandlingLayout();
    }

    private void setupDB() {
        DaoManager.getInstance().init(this);
    }

    /**
     * Maps each error-handling layout key to its layout resource so that screens can look a layout
     * up by key. A new state needs both an ErrorHandlingConstant key and a register line here.
     */
    private void setupErrorHandlingLayout(){
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_EMPTY,R.layout.error_handling_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_ERROR,R.layout.error_handling_error);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_FAIL,R.layout.error_handling_fail);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_LOAD,R.layout.first_load_success_view);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_DEV,R.layout.developing);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_CLASS_EMPTY,R.layout.error_handling_class_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_HOMEWORK_LIBRARY,R.layout.error_handling_homework_library_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_ZYK_ART_LIST_EMPTY,R.layout.error_handling_zyk_art_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_CHAPTER_EMPTY,R.layout.error_handling_chapter_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_STUDENT_EMPTY,R.layout.error_handling_student_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY,R.layout.error_handling_px_student_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY_AUDIT,R.layout.error_handling_px_student_empty_audit);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_DISCUSS_COMMENT_EMPTY,R.layout.error_handling_discuss_comment_empty);
        ErrorHandlingLayoutManager.getInstance().register(ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL,R.layout.error_discuss_list_fail);

    }

    /**
     * Configures video playback as well as image loading: the ExoPlayer-based play manager, the
     * HTTP data source factory used by ExoSourceManager, and the TLS settings of the proxy cache.
     */
    private void setupImage(){
        ImageManager.getInstance().setLoadImgStrategy(new GlideImageLoaderStrategy());
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        ExoSourceManager.setExoMediaSourceInterceptListener(new ExoMediaSourceInterceptListener() {

            @Override
            public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                return null;
            }

            @Override
            public DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {
                GSYExoHttpDataSourceFactory factory = new GSYExoHttpDataSourceFactory(userAgent, listener, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects);
                factory.setDefaultRequestProperties(mapHeadData);
                return factory;
            }
        });

        ProxyCacheManager.instance().setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        try {
            // Calling init with a null KeyStore loads the platform's default trust store, so the
            // proxy cache gets the system trust managers. A GeneralSecurityException is only
            // printed, so startup goes on without these trust managers being set.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            ProxyCacheManager.instance().setTrustAllCerts(trustManagerFactory.getTrustManagers());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains the shared Retrofit setup in a fixed order: the custom header interceptor is added
     * first, then the SSL socket factory and the peer-unverified handling, and the log interceptor
     * last.
     */
    private void setupNetwork(){
        RetrofitManage.getInstance()
                .addInterceptor(new CustomHeaderInterceptor())
                .setSslSocketFactory()
                .repairSSLPeerUnverifiedException()
                .addLogInterceptor();

    }

    /**
     * Shows toasts in the center of the screen.
     */
    private void setupToastStyle() {
        ToastUtils.getDefaultMaker()
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0, 0);
    }

    /**
     * Scans the running app processes and returns the name of the first entry whose pid matches.
     * It returns null when the system gives no list or no entry matches.
     */
    public String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

}
