/*
 * ExoPlayer HTTP factory: for every new source, the base factory calls createDataSourceInternal
 * with its default request properties. This class then builds a DefaultHttpDataSource from the
 * stored user agent, timeouts and redirect flag, and attaches the optional transfer listener.
 */
package com.taltalio.commonsdk.other;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * HTTP data source factory for the GSY Exo player: each source gets the player's user agent,
 * timeouts and redirect setting, plus the default request properties (headers) set on the factory.
 */
public class GSYExoHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    private final String userAgent;
    /**
     * May be null, and then the sources it creates report no transfer events.
     */
    @Nullable
    private final TransferListener listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    /**
     * When true, redirects between http and https are followed.
     */
    private final boolean allowCrossProtocolRedirects;

    public GSYExoHttpDataSourceFactory(String userAgent, @Nullable TransferListener listener, int connectTimeoutMillis,
                                       int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent, connectTimeoutMillis,
                readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        // The same listener is added to every source, so it sees the transfers of all sources this
        // factory creates.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }
}
