// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this app's calls: keeps the TLS
// settings for the caching proxy (the stand-in player opens no connection).
package com.shuyu.gsyvideoplayer.cache;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

public class ProxyCacheManager {
    private static final ProxyCacheManager INSTANCE = new ProxyCacheManager();
    private HostnameVerifier hostnameVerifier;
    private TrustManager[] trustAllCerts;

    public static ProxyCacheManager instance() {
        return INSTANCE;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setTrustAllCerts(TrustManager[] trustAllCerts) {
        this.trustAllCerts = trustAllCerts;
    }
}
