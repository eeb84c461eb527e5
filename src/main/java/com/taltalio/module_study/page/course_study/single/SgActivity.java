/*
 * Shows the detail page of one shared resource. It requests the record by its routed id, fills the
 * text views, then picks a player fragment from the record's media type and transcoding state and
 * places it in the player area. After the record arrives, it asks the server separately whether
 * the resource is collected and whether it is saved to the drive. Those answers and the two
 * buttons share the localCollect and localSave flags on the held record. If the detail request
 * fails, a cover-only player is shown and the error layout fills the content area.
 */
package com.taltalio.module_study.page.course_study.single;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETRes;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.listener.OnCSPlayResourceListener;
import com.taltalio.module_study.page.course_study.base.CsPlayerVideoFragment;
import com.taltalio.module_study.page.course_study.single.player.SgPlayerAudioFragment;
import com.taltalio.module_study.page.course_study.single.player.SgPlayerDocFragment;
import com.taltalio.module_study.page.course_study.single.player.SgPlayerInvalidFragment;
import com.taltalio.module_study.page.course_study.single.player.SgPlayerNormalFragment;
import com.taltalio.module_study.page.course_study.single.player.SgPlayerPictureFragment;
import com.taltalio.module_study.page.course_study.single.player.SgPlayerVideoFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both play-resource and id listener, so the player fragments it hosts can pull the
 * current play record and id from it.
 */
public class SgActivity extends BaseActivity implements OnCSPlayResourceListener, OnIdListener {

    @BindView(R2.id.ivTitleBackButton)
    ImageView ivTitleBackButton;
    @BindView(R2.id.ivTitleContainer)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.ivPlayerContainer)
    FrameLayout ivPlayerContainer;
    @BindView(R2.id.iv_name)
    TextView iv_name;
    @BindView(R2.id.iv_source)
    TextView iv_source;
    @BindView(R2.id.iv_labels)
    TextView iv_labels;
    @BindView(R2.id.iv_author)
    TextView iv_author;
    @BindView(R2.id.iv_browse_number)
    TextView iv_browse_number;
    @BindView(R2.id.iv_down_load_number)
    TextView iv_down_load_number;
    @BindView(R2.id.iv_school)
    TextView iv_school;
    @BindView(R2.id.iv_content)
    TextView iv_content;
    @BindView(R2.id.iv_save)
    TextView iv_save;

    @BindView(R2.id.iv_story_collection_button)
    LinearLayout iv_story_collection_button;

    @BindView(R2.id.iv_story_collection_button_text)
    TextView iv_story_collection_button_text;
    @BindView(R2.id.iv_file_size)
    TextView iv_file_size;

    @BindView(R2.id.ivPageContainer)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_content_container)
    FrameLayout iv_content_container;

    /**
     * Created in onListener. The fail and error paths of the detail request need it, so it must
     * exist before that request answers.
     */
    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Set from the "jp_id" extra. It is sent as the detail request's id and handed to fragments as
     * fileId.
     */
    String id;

    /**
     * Set from the "jp_cover" extra. It is copied into every play record, including the cover-only
     * one built when loading fails.
     */
    String cover;

    private ETRes.ResourceCenter resourceInfo;

    /**
     * Creates an empty record on first use, so the button handlers never dereference null before
     * the detail arrives. setResourceInfo later replaces it outright.
     */
    public ETRes.ResourceCenter getResourceInfo() {
        if (resourceInfo == null){
            resourceInfo = new ETRes.ResourceCenter();
        }
        return resourceInfo;
    }

    public void setResourceInfo(ETRes.ResourceCenter resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    /** The player fragments' picture preview reads the ids from here; a resource has only its own id. */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Each call builds a new object, so a caller's changes to it are not kept.
        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.fileId = id;
        return info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sg;
    }

    @Override
    protected void onInit() {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        // The status bar is made transparent above, so the title container is sized here to keep
        // its content clear of it.
        StatusBarUtils.setTitleHeight(ivTitleContainer, this);
    }

    @Override
    protected void onListener() {
        setupErrorHandling();
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        iv_story_collection_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // localCollect decides the action. Each request flips the flag only on success, so
                // a failed request leaves the button as it was.
                if (getResourceInfo().localCollect){
                    networkCancelCollect(getResourceInfo().resourceId);
                }else {
                    networkAddCollect(getResourceInfo().resourceId);
                }
            }
        });

        iv_save.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Saving only goes one way. Once localSave is true, taps do nothing.
                if (!getResourceInfo().localSave){
                    networkSaveMask(getResourceInfo().resourceId);
                }
            }
        });

    }

    @Override
    protected void start() {
        // The detail request is the only load step. The collect and save checks wait for its
        // result because they need resourceId.
        network();
    }

    private void network() {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        // No loading dialog is passed here, unlike the button actions, which pass
        // getLoadingDialog().
        Api.subscribeResponse(ApiService.getApiRes().getAppMaterialDetail(HttpRequestUtils.body(map)), this, null, new OnNetWorkResponse<ETRes.ResourceCenter>() {
            @Override
            public void onSuccess(ETRes.ResourceCenter t) {
                // The record is stored before the status checks start. Their callbacks write
                // localCollect and localSave into whatever getResourceInfo returns, and a later
                // replacement would drop them.
                setResourceInfo(t);
                load(t);
                loadPlayerByCoursewareFormat(t);
                networkIsCollection(t.resourceId);
                networkIsSave(t.resourceId);
            }

            @Override
            public void onFail(int errCode, String errStr) {
                // A failure still installs a player, the cover-only normal one, so the player area
                // is never left empty.
                loadPlayerByCoursewareFormat(null);
                errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errStr), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int errCode, String errStr) {
                loadPlayerByCoursewareFormat(null);
                errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errStr), ErrorHandlingConstant.LAYOUT_ERROR);
            }

        });
    }

    private void networkSaveMask(String resourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId",resourceId);
        Api.subscribeResponse(ApiService.getApiRes().saveMask(HttpRequestUtils.body(map)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object t) {
                // The flag and the label are updated together, giving the same grey saved look
                // that networkIsSave applies when mark is true.
                getResourceInfo().localSave = true;
                iv_save.setText("已保存至网盘");
                iv_save.setBackgroundColor(ResUtils.parseColor(R.color.colorCCCCCC));
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }

            @Override
            public void onError(Throwable e, int errCode, String errStr) {
            }
        });
    }


    private void networkAddCollect(String resourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId",resourceId);
        Api.subscribeResponse(ApiService.getApiRes().addCollect(HttpRequestUtils.body(map)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object t) {
                // The label is set directly, not re-fetched, so it reflects only this client's
                // last successful action.
                getResourceInfo().localCollect = true;
                iv_story_collection_button_text.setText("已收藏");
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }

            @Override
            public void onError(Throwable e, int errCode, String errStr) {
            }
        });
    }


    private void networkCancelCollect(String resourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId",resourceId);
        Api.subscribeResponse(ApiService.getApiRes().cancelCollect(HttpRequestUtils.body(map)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object t) {
                getResourceInfo().localCollect = false;
                iv_story_collection_button_text.setText("收藏");
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }

            @Override
            public void onError(Throwable e, int errCode, String errStr) {
            }
        });
    }


    private void networkIsCollection(String resourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId",resourceId);
        Api.subscribeResponse(ApiService.getApiRes().getCollect(HttpRequestUtils.body(map)), this, null, new OnNetWorkResponse<ETRes.Status>() {
            @Override
            public void onSuccess(ETRes.Status t) {
                // The server's answer overrides whatever the button set before. Failures leave the
                // default state in place.
                getResourceInfo().localCollect = t.collect;
                iv_story_collection_button_text.setText(t.collect?"已收藏":"收藏");
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }

            @Override
            public void onError(Throwable e, int errCode, String errStr) {
            }
        });
    }

    private void networkIsSave(String resourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId",resourceId);
        Api.subscribeResponse(ApiService.getApiRes().checkDisk(HttpRequestUtils.body(map)), this, null, new OnNetWorkResponse<ETRes.Status>() {
            @Override
            public void onSuccess(ETRes.Status t) {
                // The mark field says whether the resource is already on the drive. It sets both
                // the flag the save button checks and the button's look.
                getResourceInfo().localSave = t.mark;
                iv_save.setText(t.mark?"已保存至网盘":"保存至网盘");
                if (t.mark){
                    iv_save.setBackgroundColor(ResUtils.parseColor(R.color.colorCCCCCC));
                }else{
                    // Unsaved buttons get the red gradient back, so a reused view never keeps the
                    // grey saved background.
                    iv_save.setBackgroundResource(R.drawable.ic_gradient_red);
                }
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }

            @Override
            public void onError(Throwable e, int errCode, String errStr) {
            }
        });
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(iv_content_container, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImg, TextView tvContent) {

            }
        });
    }


    private void load(ETRes.ResourceCenter item) {
        // The fail paths never call this, so with a null item the views keep their layout text.
        if (item != null) {
            iv_name.setText(EmptyUtils.ifNullOrEmpty(item.materialName));
            // Missing numbers fall back to "0" before the unit is appended; a null score shows as
            // "0分".
            iv_source.setText(EmptyUtils.ifNullOrEmpty(item.resourceScore,"0")+"分");

            // Non-empty names are joined with "、", added before each one except the first.
            // Example: A, B, C gives "A、B、C".
            if (item.labelList != null && item.labelList.size() > 0) {
                iv_labels.setVisibility(View.VISIBLE);
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < item.labelList.size(); i++) {
                    if (EmptyUtils.isNotNullAndEmpty(item.labelList.get(i).labelName)) {
                        if (s.length() > 0) {
                            s.append("、");
                        }
                        s.append(item.labelList.get(i).labelName);
                    }
                }
                iv_labels.setText(s.toString());
            } else {
                iv_labels.setVisibility(View.GONE);
            }
            // The author and uploader fields fall back to the helper's one-argument default.
            iv_author.setText("版权所有："+EmptyUtils.ifNullOrEmpty(item.author));
            iv_browse_number.setText(EmptyUtils.ifNullOrEmpty(item.viewCount,"0")+"次浏览");
            iv_down_load_number.setText(EmptyUtils.ifNullOrEmpty(item.downloadCount,"0")+"次下载");
            iv_school.setText("上传方："+EmptyUtils.ifNullOrEmpty(item.resourceSource));
            iv_content.setText(EmptyUtils.ifNullOrEmpty(item.description));
            iv_file_size.setText(EmptyUtils.ifNullOrEmpty(item.fileSize));
        }
    }

    //---Fragment播放的逻辑--------------------
    private Fragment currentPlayerFragment = null;
    /**
     * The record the hosting player fragments read through getCurrentPlayResourceInfo. It is
     * replaced on every load.
     */
    private ETCSPlayResource currentPlayResourceInfo;

    //加载播放器
    protected void loadPlayerByCoursewareFormat(ETRes.ResourceCenter item) {
            if (item != null) {
                // Only the fields the players and playerRule read are copied. The cover comes from
                // the route, not from the detail response.
                ETCSPlayResource lastData = new ETCSPlayResource();
                lastData.transStatus = item.transStatus;
                lastData.fileId = item.fileId;
                lastData.transId = item.transId;
                lastData.mediaType = item.mediaType;
                lastData.cover = cover;
                lastData.materialName = item.materialName;

                setCurrentPlayResourceInfo(lastData);
                // Example: mediaType "2" with a successful transcode and a transId gives rule 2,
                // so the video fragment is used.
                currentPlayerFragment = localPlayRule(playerRule(lastData));
            }else{
                // The normal player shows the cover, so it gets a record holding only that.
                ETCSPlayResource coverOnly = new ETCSPlayResource();
                coverOnly.cover = cover;
                setCurrentPlayResourceInfo(coverOnly);
                // Rule -1 matches no case, so it reaches the default normal player.
                currentPlayerFragment = localPlayRule(-1);
            }
            // Replace removes any player already in the container, so one player fragment at most
            // is attached.
            FragmentUtils.replace(getSupportFragmentManager(), currentPlayerFragment, R.id.iv_player_container);


    }


    //播放器规则
    protected int playerRule(ETCSPlayResource lastData) {
        // An invalid file short-circuits, so mediaType is parsed only when it is not empty.
        if (isInvalidFile(lastData)) {
            return -3;
        } else {
            // mediaType must be numeric text. Numbers other than 1 to 4 fall to the normal player.
            return Integer.parseInt(lastData.mediaType);
        }
    }


    //返回规则对应的Fragment
    protected Fragment localPlayRule(int rule) {
        // Rules 1 to 4 are media types from the server. -3 is the invalid marker from playerRule.
        if (rule == 1) {//文档
            return new SgPlayerDocFragment();
        } else if (rule == 2) {//视频
            return new SgPlayerVideoFragment();
        }else if (rule == 3) {//音频
            return new SgPlayerAudioFragment();
        }else if (rule == 4) {//图片
            return new SgPlayerPictureFragment();
        }else if (rule == -3) {//无效文件
            return new SgPlayerInvalidFragment();
        }else {//默认
            return new SgPlayerNormalFragment();
        }
    }


    //无效文件
    private boolean isInvalidFile(ETCSPlayResource data) {
        // A record without a media type cannot pick a player and counts as invalid.
        if (EmptyUtils.isNullOrEmpty(data.mediaType)) {
            return true;
        } else {
            if (data.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS) {
                // A finished transcode is playable only if the transcoded id is present. Example:
                // success with an empty transId gives true, so the invalid fragment is shown.
                return EmptyUtils.isNullOrEmpty(data.transId);
            } else if (data.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING || data.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
                // Still transcoding or failed: there is nothing playable yet, whatever the ids
                // hold.
                return true;
            } else {
                // Any other status plays the source file, so only fileId matters.
                return EmptyUtils.isNullOrEmpty(data.fileId);
            }
        }
    }

    @Override
    public ETCSPlayResource getCurrentPlayResourceInfo() {
        return currentPlayResourceInfo;
    }

    public void setCurrentPlayResourceInfo(ETCSPlayResource currentPlayResourceInfo) {
        this.currentPlayResourceInfo = currentPlayResourceInfo;
    }

    public Fragment getCurrentPlayerFragment() {
        return currentPlayerFragment;
    }


    @Override
    public void onBackPressed() {
        // A video player gets the back press first. The activity only goes back when the fragment
        // reports it did not consume it, for example to leave full screen.
        if (getCurrentPlayerFragment() instanceof CsPlayerVideoFragment) {
            if (!((CsPlayerVideoFragment) getCurrentPlayerFragment()).onBackPressed()) {
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }


}
