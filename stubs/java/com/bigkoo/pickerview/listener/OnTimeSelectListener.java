// Stand-in for Android-PickerView's OnTimeSelectListener, written from this app's calls: told the
// picked date and the confirm button when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
