package com.taltalio.commonsdk.listener;

/**
 * 音频播放的状态监听
 */
public interface AudioStatusListener {
    /**
     * 开始播放新的音频时
     * @param position  开始播放的音频文件的position
     */
    void audioStart(int position);

    /**
     * 暂停某个音频播放时
     * @param position  暂停的音频文件的position
     */
    void audioPuse(int position);

    /**
     * 停止播放某个音频
     * @param position  拖动停止播放的音频文件的position
     */
    void audioDragdrop(int position);
}
