/*
 * Screen for writing a discussion topic with a title, a body and up to nine pictures or one video,
 * and then either publishing it, saving edits to an existing one, or handing it to a settings
 * screen when the user is a teacher. Launch values are injected into the package-level fields
 * before onInit runs. If a discussion id is present, the existing discussion is fetched and fills
 * the form and the picture grid. On submit, isSubmit gates the flow and networkLoadUploadFile
 * sends only local pictures. It then merges the returned file names after the remote files that
 * are kept, and calls the save or edit request, or opens the settings screen. The picture grid
 * list, the picker's selection list and the loaded discussion's file list are shared state whose
 * indices must stay aligned when items are removed.
 */
package com.taltalio.module_wt.page;

import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_ERROR;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING;
import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PREPAREING;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.taltalio.commonsdk.adapter.QzAnonymityAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETdiscussAddInfo;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETFjListInfo;
import com.taltalio.commonsdk.entity.ETQRFinnsh;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtCreateTopicPicAdapter;
import com.taltalio.module_wt.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the permission callback target for EasyPermissions, and as the id provider for helpers
 * that call getCurrentIdInfo.
 */
public class WtCreateTopicActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnIdListener {
    @BindView(5424)
    ImageView backButton;
    @BindView(5903)
    TextView titleSaveButton;
    @BindView(5032)
    TextView reateTocipTitleCount;
    @BindView(5033)
    View reateTocipTitleLine;
    @BindView(5031)
    TextView tocipIntroduceCount;
    @BindView(5005)
    TextView createTeachplanPublic;
    @BindView(5029)
    LinearLayout createTeachplanPublicLl;
    @BindView(5465)
    DGJVideoPlayer ivVideo;
    @BindView(4470)
    RecyclerView topicPicList;

    @BindView(4469)
    EditText createTopicConnect;
    @BindView(4471)
    EditText createTopicTitle;
    @BindView(4468)
    LinearLayout createTopicBottom;
    @BindView(5421)
    TextView ivTitle;
    @BindView(5430)
    RelativeLayout ivTitleContainer;
    @BindView(4756)
    ImageView videoClear;

    /**
     * Filled from the launch intent by the generated autowired injector; the empty string is the
     * default when no extra is sent.
     */
    String circleId = "";
    /**
     * When non-empty, onInit loads the discussion for editing instead of starting a blank one.
     */
    String discussId;//编辑id
    /**
     * Teachers see no open-range row, and their save button leads to the settings screen rather
     * than publishing directly.
     */
    boolean isTeacher;//是否是讨论老师
    boolean isTopic = false;

    private static final int PR_CAMERA = 204;//相机权限
    private WtCreateTopicPicAdapter wtPicAdapter;
    /**
     * Media returned by the picker; its order matches the local (non-http) entries in picList,
     * which come after the remote ones.
     */
    private List<LocalMedia> selectList;
    /**
     * Remembers which dialog choice started the permission flow, because permissionsRequestAfter
     * runs later from a callback and needs to know whether to open the camera or the gallery.
     */
    private boolean isPhotograph;
    /**
     * Grid contents: remote URLs first, then local compressed paths, then one empty string that
     * the adapter shows as the add slot.
     */
    private List<String> picList;
    private List<ETUploadFlie> picFpNameList;
    private boolean isAnonymity;
    private QzAnonymityAdapter qzAnonymityAdapter;
    /**
     * Discussion loaded for editing, or created on the first non-teacher submit; its file list
     * holds the remote files in the same order as the http entries at the head of picList.
     */
    private ETdiscussAddInfo eTdiscussAddInfo;
    /**
     * Set when the picker returns a video; getUrlList then builds a single video entry instead of
     * one per uploaded picture.
     */
    private boolean isVideo;
    /**
     * Set from prepare/play state callbacks and onPrepared; onDestroy releases the player only
     * when this is true.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private GSYStateUiListener gsyStateUiListener;
    private String videoFile;
    private String videoType;
    private String videoUrl;
    private String duration;
    private String mediaType;
    private String coverFile;
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_topic_wt;
    }

    /**
     * Runs on the main thread for events posted on the default EventBus; only the WT_FINNSH code
     * closes the screen, and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRFinnsh> event) {
        switch (event.code) {
            case EventCodeConstant.WT_FINNSH:
                finish();
                break;
        }
    }

    @Override
    protected void onInit() {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // Must run before a discussion is loaded, because setData writes into picList and
        // wtPicAdapter, which getPicAdapter creates here.
        setList();
        KeyboardUtils.fixAndroidBug5497(this);
        onInitVideo();

        // Edit mode: fetches the discussion and fills the form once the response arrives.
        if (!EmptyUtils.isNullOrEmpty(discussId))
            networkLoadLabelList();

        // Teachers pick the range on the settings screen, so the range row is hidden and the
        // button text becomes "next step".
        if (isTeacher) {
            createTeachplanPublicLl.setVisibility(View.GONE);
            titleSaveButton.setText("下一步");
        }
    }


    @Override
    protected void onListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is showing, so the bottom bar is shown
                // with it.
                if (height > 0) {
                    createTopicBottom.setVisibility(View.VISIBLE);
                } else {
                    createTopicBottom.setVisibility(View.GONE);
                }
            }
        });
        // Title and body watchers are given 30 and 500 along with the counter views they update.
        createTopicTitle.addTextChangedListener(new DGJTextWatcher(30, createTopicTitle, reateTocipTitleCount));
        createTopicConnect.addTextChangedListener(new DGJTextWatcher(500, createTopicConnect, tocipIntroduceCount));
        titleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Three paths follow. A teacher editing a loaded discussion uploads files and then
                // opens settings. A teacher with nothing loaded opens settings straight away with
                // the raw picker selection and no upload. Anyone else uploads and then saves or
                // edits.
                if (isSubmit()) {
                    if (isTeacher) {
                        if (eTdiscussAddInfo != null) {
                            eTdiscussAddInfo.setContent(createTopicConnect.getText().toString());
                            eTdiscussAddInfo.setTitle(createTopicTitle.getText().toString());
                            networkLoadUploadFile(picList, eTdiscussAddInfo, true);
                        } else {
                            // A local object, separate from the field, that is handed to the
                            // settings screen together with the picker's selection.
                            ETdiscussAddInfo eTdiscussAddInfo = new ETdiscussAddInfo();
                            eTdiscussAddInfo.setContent(createTopicConnect.getText().toString());
                            eTdiscussAddInfo.setTitle(createTopicTitle.getText().toString());
                            eTdiscussAddInfo.setSelectList(selectList);
                            StartManager.actionTopicSettingActivity(
                                    getCurrentIdInfo(), eTdiscussAddInfo);//讨论设置页面
                            // The range is chosen from the label text: the class label maps to 0
                            // and the course label to 1. Any other text leaves the range unset.
                            if ("发送到本班级开放".equals(createTeachplanPublic.getText().toString())) {
                                eTdiscussAddInfo.setOpenRange(0);//开放范围
                            } else if ("发送到本课程开放".equals(createTeachplanPublic.getText().toString())) {
                                eTdiscussAddInfo.setOpenRange(1);//开放范围
                            }
                        }
                    } else {
                        //如果是编辑进入
                        if (eTdiscussAddInfo == null)
                            eTdiscussAddInfo = new ETdiscussAddInfo();
                        eTdiscussAddInfo.setContent(createTopicConnect.getText().toString());
                        eTdiscussAddInfo.setTitle(createTopicTitle.getText().toString());
                        eTdiscussAddInfo.setSelectList(selectList);
                        eTdiscussAddInfo.setCourseId(getCurrentIdInfo().courseId);
                        // Non-teacher submissions always carry a fixed word limit of 200.
                        eTdiscussAddInfo.setMaxWordNumber(200);
                        // Class range also sends a one-element class id list holding the current
                        // class; course range sends no class list.
                        if ("发送到本班级开放".equals(createTeachplanPublic.getText().toString())) {
                            eTdiscussAddInfo.setOpenRange(0);//开放范围
                            //本班级情况下传classId
                            List<String> stringList = new ArrayList<>();
                            stringList.add(getCurrentIdInfo().classId);
                            eTdiscussAddInfo.setClassId(stringList);
                        } else if ("发送到本课程开放".equals(createTeachplanPublic.getText().toString())) {
                            eTdiscussAddInfo.setOpenRange(1);
                        }

                        // isGoSetting false means that after upload the request goes to edit when
                        // the discussion has an id, and to save when it does not.
                        networkLoadUploadFile(picList, eTdiscussAddInfo, false);
                    }
                }
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        // A second watcher on the body that only toggles the save button: enabled for any
        // non-empty text, disabled when the body is empty.
        createTopicConnect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    titleSaveButton.setEnabled(true);
                } else {
                    titleSaveButton.setEnabled(false);
                }
            }
        });

        // Clearing the video resets the video fields and isVideo, hides the player and shows the
        // picture grid again, so the next submit sends pictures.
        videoClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivVideo.setVisibility(View.GONE);
                videoClear.setVisibility(View.GONE);
                videoUrl = "";
                duration = "";
                coverFile = "";
                mediaType = "";
                isVideo = false;
                topicPicList.setVisibility(View.VISIBLE);
            }
        });
        createTeachplanPublicLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showBottomPublicDialog();
            }
        });
    }

    private void setList() {
        // Three columns; nested scrolling is off so the grid scrolls with its parent.
        topicPicList.setLayoutManager(new GridLayoutManager(this, 3));
        topicPicList.setAdapter(getPicAdapter());
        topicPicList.setNestedScrollingEnabled(false);
    }

    /**
     * Creates the adapter and the picture lists once, on first call; later calls return the same
     * adapter. The list starts as a single empty string, which is the add slot.
     */
    private WtCreateTopicPicAdapter getPicAdapter() {
        if (wtPicAdapter == null) {
            wtPicAdapter = new WtCreateTopicPicAdapter(R.layout.item_create_topic_pic, this);
            picList = new ArrayList<>();
            picFpNameList = new ArrayList<>();
            picList.add("");
            wtPicAdapter.setList(picList);
            wtPicAdapter.addChildClickViewIds(R.id.item_create_pic);
            wtPicAdapter.addChildClickViewIds(R.id.item_create_pic_clear);
            wtPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.item_create_pic) {
                        // Only the empty add slot opens the photo dialog; taps on filled cells do
                        // nothing.
                        if (EmptyUtils.isNullOrEmpty(wtPicAdapter.getData().get(position))) {
                            showBottomDialog();
                        }
                    } else if (view.getId() == R.id.item_create_pic_clear) {
                        // Removes a picture at once from the grid and from the list that owns it.
                        // Counting http entries before the position turns a grid index into a
                        // selectList index. Example: with picList [http a, http b, local1, local2,
                        // ""] and position 3, remoteCount is 2 and selectList index 1 is removed.
                        String removed = picList.get(position);
                        int remoteCount = 0;
                        for (int i = 0; i < position; i++) {
                            if (picList.get(i).indexOf("http") != -1)
                                remoteCount++;
                        }
                        picList.remove(position);
                        // A local entry is removed from the picker selection. A remote one is
                        // removed from the loaded file list at the same position, which matches
                        // because remote entries sit at the head of picList.
                        if (selectList != null && removed.indexOf("http") == -1) {
                            selectList.remove(position - remoteCount);
                        } else if (eTdiscussAddInfo != null) {
                            eTdiscussAddInfo.getDiscussFileQueryVo().remove(position);
                        }
                        wtPicAdapter.setList(picList);
                    }
                }
            });
        }

        return wtPicAdapter;
    }

    //弹出拍照或相册
    private void showBottomDialog() {
        SelectYNBottomModuleDialog chapterBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        chapterBottomModuleDialog.setTip1Txt("拍照");
        chapterBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        chapterBottomModuleDialog.setTip2Txt("从手机相册选择");
        chapterBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        chapterBottomModuleDialog.setTip3Txt("取消");
        chapterBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        chapterBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String operationStr) {
                // Choices are matched by the exact label text set on the dialog above, so changing
                // a label means changing this comparison too.
                if (operationStr.equals("拍照")) {
                    isPhotograph = true;
                    permissionsRequest();
                } else if (operationStr.equals("从手机相册选择")) {
                    isPhotograph = false;
                    permissionsRequest();
                }
            }
        }).show(this.getSupportFragmentManager(), "章节操作弹出框");
    }

    //弹出开放范围选择
    private void showBottomPublicDialog() {
        SelectYNBottomModuleDialog chapterBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        chapterBottomModuleDialog.setTip1Txt("本课程开放");
        chapterBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        chapterBottomModuleDialog.setTip2Txt("本班级开放");
        chapterBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        chapterBottomModuleDialog.setTip3Txt("取消");
        chapterBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        // The cancel entry is hidden here, so only the two range choices are offered.
        chapterBottomModuleDialog.setTip3Visibility(false);
        chapterBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String operationStr) {
                if (operationStr.equals("本课程开放")) {
                    createTeachplanPublic.setText("发送到本课程开放");
                    createTeachplanPublic.setTextColor(getResources().getColor(R.color.color333333));
                } else if (operationStr.equals("本班级开放")) {
                    createTeachplanPublic.setText("发送到本班级开放");
                    createTeachplanPublic.setTextColor(getResources().getColor(R.color.color333333));
                }
            }
        }).show(this.getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * Returns false and shows a toast for the first rule that fails. The body must be non-empty
     * and not only whitespace. Non-teachers must have picked a range. A title may be empty, but if
     * it is typed it must not be only whitespace.
     */
    public boolean isSubmit() {
        if (EmptyUtils.isNullOrEmpty(createTopicConnect.getText().toString())) {
            ToastUtils.show("请填写内容");
            return false;
        } else if (EmptyUtils.isNullOrEmpty(createTopicConnect.getText().toString())) {
            ToastUtils.show("请填写内容");
            return false;
        } else if (EmptyUtils.isNullOrEmpty(createTopicConnect.getText().toString().trim())) {
            ToastUtils.show("不能发送空白内容");
            return false;
        } else if (!isTeacher && "请选择发送范围".equals(createTeachplanPublic.getText().toString())) {
            ToastUtils.show("请选择发送范围");
            return false;
        } else if (createTopicTitle.getText().toString().length() > 0 && EmptyUtils.isNullOrEmpty(createTopicTitle.getText().toString().trim())) {
            ToastUtils.show("不能发送空白标题");
            return false;
        }

        return true;
    }

    //网络加载讨论编辑信息
    private void networkLoadLabelList() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = discussId;
        Api.subscribeResponse(ApiService.getApiTeaching().discussEditQuery(HttpRequestUtils.body(request)),
                this, getLoadingNoDismissDialog(), new OnNetWorkResponse<ETdiscussAddInfo>() {
                    @Override
                    public void onSuccess(final ETdiscussAddInfo eTdiscussAddInfo) {
                        WtCreateTopicActivity.this.eTdiscussAddInfo = eTdiscussAddInfo;
                        setData(eTdiscussAddInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Refills title, body and range label from the loaded discussion, then rebuilds picList from
     * the file ids. The rebuilt list keeps the remote entries in file-list order and ends with the
     * empty add slot.
     */
    private void setData(ETdiscussAddInfo eTdiscussAddInfo) {
        //标题
        createTopicTitle.setText(eTdiscussAddInfo.getTitle());
        //内容
        createTopicConnect.setText(eTdiscussAddInfo.getContent());
        //内容
        createTopicConnect.setText(eTdiscussAddInfo.getContent());
        //开放范围
        if (eTdiscussAddInfo.getOpenRange() == 0) {
            createTeachplanPublic.setText("发送到本班级开放");
        } else if (eTdiscussAddInfo.getOpenRange() == 1) {
            createTeachplanPublic.setText("发送到本课程开放");
        }

        picList.clear();
        for (int i = 0; i < eTdiscussAddInfo.getDiscussFileQueryVo().size(); i++) {
            // Each file id becomes a displayable URL through parseImageUrl; the add and remove
            // handlers detect these entries by the "http" substring.
            picList.add(DGJUrlUtils.parseImageUrl(eTdiscussAddInfo.getDiscussFileQueryVo().get(i).getId()));
        }
        picList.add("");
        wtPicAdapter.setList(picList);
    }

    //获取返回fj结果List
    private List<ETFjListInfo> getUrlList(List<ETUploadFlie> eTUploadFlies) {
        List<ETFjListInfo> eTFjListInfoList = new ArrayList<>();
        if (isVideo) {
            ETFjListInfo eTFjListInfo = new ETFjListInfo();
            eTFjListInfo.setFileName(videoUrl);
            eTFjListInfo.setMediaType(mediaType);
            eTFjListInfo.setFjType(isVideo ? "1" : "0");
            eTFjListInfoList.add(eTFjListInfo);
        } else {
            for (int i = 0; i < eTUploadFlies.size(); i++) {
                ETFjListInfo eTFjListInfo = new ETFjListInfo();
                eTFjListInfo.setFileName(eTUploadFlies.get(i).getFpName());
                eTFjListInfo.setMediaType(eTUploadFlies.get(i).getMediaType());
                eTFjListInfo.setFjType(isVideo ? "1" : "0");
                eTFjListInfoList.add(eTFjListInfo);
            }
        }

        return eTFjListInfoList;
    }


    /**
     * Sets up the preview player. Rotation stays off until a video is prepared. A shared state
     * listener tracks whether anything is playing, so onDestroy knows whether to release the
     * player.
     */
    private void onInitVideo() {
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    // Preparing counts as playing, so a video that starts preparing is also
                    // released on destroy.
                    case CURRENT_STATE_PREPAREING:
                    case CURRENT_STATE_PLAYING:
                        isPlay = true;
                        break;
                    case CURRENT_STATE_ERROR:
                        isPlay = false;
                        break;
                }
            }
        };
        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);
        ivVideo.getBackButton().setVisibility(View.GONE);
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Orientation handling is created disabled and is turned on only in onPrepared, so the
        // screen does not rotate before a video is ready.
        orientationUtils = new OrientationUtils(this, ivVideo);
        //是否可以旋转
        orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setGSYStateUiListener(gsyStateUiListener)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is allowed only once a video has actually prepared.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
                        if (orientationUtils != null) {
                            // Leaving fullscreen also returns the screen to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking the player freezes rotation; unlocking enables it again.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(ivVideo);
        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fullscreen is ignored while the video is preparing or has failed, unless the
                // player is already fullscreen.
                if (ivVideo.getCurrentState() == CURRENT_STATE_PREPAREING && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                if (ivVideo.getCurrentState() == CURRENT_STATE_ERROR && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                orientationUtils.resolveByClick();
                // The fullscreen window is a new player, so the state listener is attached to it
                // again to keep isPlay updated.
                ivVideo.startWindowFullscreen(WtCreateTopicActivity.this, true, true).setGSYStateUiListener(gsyStateUiListener);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first restores portrait, then leaves fullscreen if GSYVideoManager reports it
        // handled that; only otherwise does the screen close.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer is used so that the fullscreen player, when one is showing, is the one
        // paused and resumed.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    //网络保存讨论
    private void networksavetopic(ETdiscussAddInfo discussAddInfo) {
        // A new discussion is tagged with the current class; on success the screen shows a toast
        // and closes, and on failure it stays open with the message shown.
        discussAddInfo.currentClassId = getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiTeaching().saveDiscuss(HttpRequestUtils.body(discussAddInfo)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(final Object stringList) {
                        ToastUtils.show("发布成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    //网络保存"编辑"
    private void networkEditDiscuss(ETdiscussAddInfo discussAddInfo) {
        discussAddInfo.currentClassId = getCurrentIdInfo().classId;
        // The id comes from the discussion loaded at start, so this path needs
        // networkLoadLabelList to have succeeded first.
        discussAddInfo.setId(eTdiscussAddInfo.getId());
        Api.subscribeResponse(ApiService.getApiTeaching().editDiscuss(HttpRequestUtils.body(discussAddInfo)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(final Object stringList) {
                        ToastUtils.show("编辑成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player that reached preparing or playing is released; the orientation listener
        // and the EventBus registration are always cleaned up.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the system settings screen: if all three permissions are now granted,
        // the picker opens without asking again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // The new selection replaces the old one. picList keeps only its remote
                        // entries and then receives the new local paths, so earlier local picks
                        // are dropped rather than added to.
                        selectList = PictureSelector.obtainMultipleResult(data);    //图片选择结果回调
                        Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
                        List<String> oldList = new ArrayList<>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (picList.get(i).indexOf("http") != -1)
                                oldList.add(picList.get(i));
                        }
                        picList = oldList;
                        // The type of the first chosen item decides the mode: images fill the grid
                        // with compressed paths and a trailing add slot, while a video shows the
                        // player and hides the grid.
                        if (!PictureMimeType.isHasVideo(selectList.get(0).getMimeType())) {
                            isVideo = false;
                            for (int i = 0; i < selectList.size(); i++) {
                                picList.add(selectList.get(i).getCompressPath());
                            }
                            picList.add("");
                            wtPicAdapter.setList(picList);
                            ivVideo.setVisibility(View.GONE);
                            topicPicList.setVisibility(View.VISIBLE);
                        } else {
                            isVideo = true;
                            ivVideo.setVisibility(View.VISIBLE);
                            videoClear.setVisibility(View.VISIBLE);
                            topicPicList.setVisibility(View.GONE);
                            if (selectList != null && selectList.size() > 0) {
                                // Only the first selected item is used as the video; its path
                                // feeds both the player and the thumbnail.
                                videoFile = selectList.get(0).getPath();
                                videoType = selectList.get(0).getMimeType();
                                ivVideo.setUp(selectList.get(0).getPath(), true, "");
                                ((ImageView) ivVideo.getThumbImageView()).setImageBitmap(getVideoThumb(videoFile));
                            }
                        }

                        break;
                }
            }
        }
    }

    /**
     * Resolves the picked path to a real file path, overwriting videoFile with it, and grabs the
     * sync frame nearest to 10,000,000 microseconds (10 seconds) as the thumbnail. SneakyThrows
     * lets retriever exceptions escape without a throws clause.
     */
    @SneakyThrows
    public Bitmap getVideoThumb(String path) {
        videoFile = Utils.getRealFilePath(this, Uri.parse(path));
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoFile);
        Bitmap frameAtTime = media.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        media.release();
        return frameAtTime;
    }

    /**
     * Asks for camera and both storage permissions at once. If they are already granted the picker
     * opens now; otherwise EasyPermissions calls this method again after a full grant through the
     * annotation.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * Opens the camera or the gallery, as chosen in the dialog, for images only, with up to nine
     * picks, compression and a free-form crop. The current selection is passed back in so it shows
     * as preselected.
     */
    private void permissionsRequestAfter() {
        if (isPhotograph) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(9)
                    .isCompress(true)//是否压缩
                    .freeStyleCropEnabled(true)//自由剪切框
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .selectionData(selectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(9)
                    .isCompress(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .selectionData(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls the granted/denied callbacks and
        // triggers the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because a full grant re-enters permissionsRequest through the annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //设置权限跳转页面
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }

    /**
     * Uploads the local pictures, then replaces the discussion's file list with the kept remote
     * files followed by the newly uploaded ones, and routes to settings, edit or save. The upload
     * request is sent even when no local file exists and the map is empty.
     */
    private void networkLoadUploadFile(List<String> filePath, ETdiscussAddInfo eTdiscussAddInfo, boolean isGoSetting) {
        Map<String, RequestBody> imgMap = new HashMap<>();
        //遍历取出多张图片，只上传本地图片
        if (filePath.size() > 0) {
            for (int i = 0; i < filePath.size(); i++) {
                // Empty add slots and http entries are skipped, so only picked local files are
                // sent.
                if (!EmptyUtils.isNullOrEmpty(filePath.get(i)) && filePath.get(i).indexOf("http") == -1) {
                    File file = new File(filePath.get(i));//新建一个文件
                    // The map key closes the part name and appends a filename attribute, so a part
                    // header built as name="key" reads as the "files" part with the local file
                    // name.
                    imgMap.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
        }

        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), imgMap),
                this, getLoadingDialog(), new OnNetWorkResponse<List<ETUploadFlie>>() {
                    @Override
                    public void onSuccess(List<ETUploadFlie> eTUploadFlies) {
                        //save接口参数
                        List<ETdiscussAddInfo.DiscussFileQueryVo> vos = new ArrayList<>();
                        //区别是否为编辑
                        if (eTdiscussAddInfo != null && eTdiscussAddInfo.getDiscussFileQueryVo() != null) {
                            // Keeps as many old files as picList has http entries, capped at the
                            // old list's size. Example: two http entries and three old files keep
                            // the first two, which drops a remote file already removed from the
                            // grid.
                            int remoteCount = 0;
                            for (int i = 0; i < filePath.size(); i++) {
                                if (filePath.get(i).indexOf("http") != -1)
                                    remoteCount++;
                            }
                            List<ETdiscussAddInfo.DiscussFileQueryVo> oldVos = eTdiscussAddInfo.getDiscussFileQueryVo();
                            vos.addAll(oldVos.subList(0, Math.min(remoteCount, oldVos.size())));
                        }
                        //返回网络重新赋值
                        for (int i = 0; i < eTUploadFlies.size(); i++) {
                            ETdiscussAddInfo.DiscussFileQueryVo vo = new ETdiscussAddInfo.DiscussFileQueryVo();
                            vo.setId(eTUploadFlies.get(i).getFpName());
                            vo.setFileName(eTUploadFlies.get(i).getFpName());
                            vo.setFileType(4);
                            vo.setResourceSize(eTUploadFlies.get(i).getFileSize());
                            vo.setResourceSuffix(eTUploadFlies.get(i).getMediaType());
                            vo.setCreateTime("");//非必传
                            vos.add(vo);
                        }
                        //重新赋值
                        eTdiscussAddInfo.setDiscussFileQueryVo(vos);
                        //是否跳转讨论设置
                        if (isGoSetting) {
                            StartManager.actionTopicSettingActivity(
                                    getCurrentIdInfo(), eTdiscussAddInfo);
                        } else {
                            //保存或者编辑
                            if (!EmptyUtils.isNullOrEmpty(eTdiscussAddInfo.getId())) {
                                //网络编辑
                                networkEditDiscuss(eTdiscussAddInfo);
                            } else {
                                //保存
                                networksavetopic(eTdiscussAddInfo);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    protected void start() {

    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
