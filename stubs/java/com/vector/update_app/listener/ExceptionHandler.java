// Stand-in for AppUpdate's ExceptionHandler, written from this app's calls: told of an exception
// raised while handling the update reply.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
