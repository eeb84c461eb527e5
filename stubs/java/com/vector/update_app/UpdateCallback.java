// Stand-in for AppUpdate's UpdateCallback, written from this app's calls: the app turns the reply
// into an UpdateAppBean (parseJson) and decides how to offer a new version (hasNewApp, e.g. by
// calling UpdateAppManager.showDialogFragment or download).
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
