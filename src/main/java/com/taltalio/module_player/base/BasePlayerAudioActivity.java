/*
 * Base activity that plays one audio resource in a ZJYAudioPlayerView and reports playback events
 * as messages. The resourceInfo field is filled from the launching intent before use. start()
 * derives the audio URL from it, and loadAudio configures the view. onResume recomputes source,
 * which every later play, pause and drag message carries. onDestroy releases the view's player.
 */
package com.taltalio.module_player.base;

import android.os.Handler;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseImCommonTitleActivity;
import com.taltalio.commonsdk.cusView.ZJYAudioPlayerView;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.AudioStatusListener;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

/**
 * 播放Audio基类
 */
public abstract class BasePlayerAudioActivity extends BaseImCommonTitleActivity implements OnIdListener {

    /**
     * Set from the intent extra "play_info" by the injector in this package; getResourceInfo and
     * getAudioUrl read it without a null check.
     */
    ETResourceInfo resourceInfo;
    @BindView(R2.id.iv_audio)
    ZJYAudioPlayerView ivAudio;

    public ETResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    /**
     * Either "resource" or "chapter", decided in onResume; because it is recomputed on every
     * resume, messages sent afterwards carry the current value.
     */
    private String source;
    private String fileId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_audio;
    }

    @Override
    protected void start() {
        loadAudio(getAudioUrl());
    }

    @Override
    protected void setupTitle() {
        setTitle("");
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    protected void onInit() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the view's player is released.
        ivAudio.releasePlay();
    }
    /*****************************************************************************************************************************************
     **********************************************************************************************************************************************
     ******************************************************** 音频操作区 ******************************************************************************
     ********************************************************************************************************************************************
     ********************************************************************************************************************************************
     ********************************************************************************************************************************************/

    /**
     * 加载音频
     *
     * @param audioUrl 播放音频的地址
     */
    private void loadAudio(String audioUrl) {
        ivAudio.setUrl(audioUrl);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread; the animation stop then runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivAudio.stopAudioAnim();
            }
        }, 200);
        ivAudio.setAudioStatusListener(new AudioStatusListener() {
            @Override
            public void audioStart(int currentTime) {
                // Times are sent in whole seconds by integer division: a currentTime of 2500 ms is
                // sent as "2". Course and chapter ids come from getCurrentIdInfo() on each event.
                SendMessageUtil.sendplayIm(getCurrentIdInfo().courseId, "audio", getResourceInfo().resourceId,
                        getCurrentIdInfo().chapterId, currentTime / 1000 + "", "on", source);
            }

            @Override
            public void audioPuse(int currentTime) {
                // Pause sends the same message as start, with state "off" instead of "on".
                SendMessageUtil.sendplayIm(getCurrentIdInfo().courseId, "audio", getResourceInfo().resourceId,
                        getCurrentIdInfo().chapterId, currentTime / 1000 + "", "off", source);
            }

            @Override
            public void audioDragdrop(int currentTime) {
                // A seek sends its own drag message with the new position in seconds and carries
                // no on/off state.
                SendMessageUtil.sendDragdropIm(getCurrentIdInfo().courseId, "audio", getResourceInfo().resourceId, getCurrentIdInfo().chapterId, currentTime / 1000 + "", source);
            }
        });
    }

    /**
     * 获取音频地址
     */
    protected String getAudioUrl() {
        return ZJYCommonUtils.getAudioUrlByParseResourceInfo(getResourceInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatViewUtil.floatHide();
        source = "";
        // Missing id info and an empty chapterId both give "resource"; only a non-empty chapterId
        // gives "chapter".
        if (getCurrentIdInfo() == null) {
            source = "resource";
        } else {
            if (EmptyUtils.isNullOrEmpty(getCurrentIdInfo().chapterId)) {
                source = "resource";
            } else {
                source = "chapter";
            }
        }
        // The detail message with type 3 is sent on every resume, but only while the application
        // reports screen mode.
        if (BaseApplication.getInstance().isScreen())
            SendMessageUtil.sendDetailIM(3, getResourceInfo().resourceId, getResourceInfo().courseId);
    }
}
