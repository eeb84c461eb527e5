package com.taltalio.module_wt.listener;

/**
 * Picture actions of a question being edited: add a picture, or open a picture.
 */
public interface OnNewHomeworkAddPictureListener {
    void onClickAdd(int pos);

    void onClickPicture(int pos, int childPos);
}
