/*
 * Callbacks from the locker view: onClear then onStart on touch down, onChange per newly hit cell,
 * onComplete on lift.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView lockerView);

    void onChange(PatternLockerView lockerView, List<Integer> hitIndexList);

    void onComplete(PatternLockerView lockerView, List<Integer> hitIndexList);

    void onClear(PatternLockerView lockerView);
}
