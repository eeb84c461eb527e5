/*
 * Builds the SSL socket factory and X509 trust manager pair that an OkHttp client takes, plus a
 * hostname verifier for the same client setup. getSslSocketFactory wraps the platform's default
 * trust store in one TLS SSLContext and returns that context's factory with the same trust manager
 * in an SSLParams holder, so the two always match.
 */
package com.taltalio.commonsdk.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * OkHttp 的 SSL 参数
 */
public class SSLUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 系统默认证书库的 SSLSocketFactory 与 TrustManager
     */
    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted CA certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // When more than one X509TrustManager is returned, the last one in the array is kept.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException e) {
            // Checked security exceptions become an unchecked AssertionError, so callers need no
            // try/catch.
            throw new AssertionError(e);
        }
    }

    /**
     * 不校验主机名
     */
    public static HostnameVerifier createInsecureHostnameVerifier() {
        return (hostname, session) -> true;
    }
}
