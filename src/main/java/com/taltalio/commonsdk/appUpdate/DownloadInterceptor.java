package com.taltalio.commonsdk.appUpdate;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 读取响应体时报告已读/总字节数
 */
public class DownloadInterceptor implements Interceptor {
    private final OnDownLoadListener listener;

    public DownloadInterceptor(OnDownLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final OnDownLoadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, OnDownLoadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        totalRead += read != -1 ? read : 0;
                        listener.onProgress(totalRead, body.contentLength());
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
