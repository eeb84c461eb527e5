// Stand-in for AppUpdate's IUpdateDialogFragmentListener, written from this app's calls: told when
// the user declines the update notice.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
