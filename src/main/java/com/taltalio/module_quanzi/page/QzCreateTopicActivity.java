/*
 * Screen for composing and publishing a circle post, either a topic or a question. A post has an
 * optional title, text with emoji, images (up to nine per pick) or one video, and an optional
 * anonymous alias. Media comes from a bottom dialog that, once camera and storage permissions are
 * held, opens the picture picker; onActivityResult turns the result into either the grid list
 * picList, which ends with an empty add-cell entry, or the video fields. Publishing runs in order:
 * the save button validates with isSubmit, then uploads the images or the video, and only the
 * upload's success callback builds and sends the publish request from the returned file names.
 * Alias avatars and names come from two chained requests at setup.
 */
package com.taltalio.module_quanzi.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETAnonyInfo;
import com.taltalio.commonsdk.entity.ETFjListInfo;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SharedPreferencedUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzAnonymityAdapter;
import com.taltalio.module_quanzi.adapter.QzCreateTopicPicAdapter;
import com.taltalio.module_quanzi.adapter.emotion.HorizontalRecyclerviewAdapter;
import com.taltalio.module_quanzi.adapter.emotion.NoHorizontalScrollerVPAdapter;
import com.taltalio.module_quanzi.entity.emotion.ImageModel;
import com.taltalio.module_quanzi.event.RefreshListOnCreateEv;
import com.taltalio.module_quanzi.fragment.emotion.EmotiomComplateFragment;
import com.taltalio.module_quanzi.fragment.emotion.Fragment1;
import com.taltalio.module_quanzi.fragment.emotion.FragmentFactory;
import com.taltalio.module_quanzi.listener.emotion.EmotionUtils;
import com.taltalio.module_quanzi.listener.emotion.SpanStringUtils;
import com.taltalio.commonsdk.richtext.KeyBoardUtils;
import com.taltalio.module_wt.util.Utils;
import com.taltalio.module_quanzi.view.emotion.NoHorizontalScrollerViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that a denied camera or storage request reaches
 * onPermissionsDenied below.
 */
public class QzCreateTopicActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Copied as-is into the circleId of the publish request.
     */
    String circleId = "";
    /**
     * Chooses the screen title, whether the title input and its counter and divider are shown, and
     * the topicType sent on publish ("0" when true, "2" when false).
     */
    boolean isTopic = false;

    @BindView(R2.id.back_button)
    ImageView backButton;
    @BindView(R2.id.title_save_button)
    TextView titleSaveButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.create_topic_title)
    EditText createTopicTitle;
    @BindView(R2.id.video_clear)
    ImageView videoClear;
    @BindView(R2.id.topic_pic_list)
    RecyclerView topicPicList;
    @BindView(R2.id.topic_shade)
    View topicShade;
    @BindView(R2.id.reate_tocip_title_count)
    TextView reateTocipTitleCount;
    @BindView(R2.id.reate_tocip_title_line)
    View reateTocipTitleLine;
    @BindView(R2.id.create_topic_connect)
    EditText createTopicConnect;
    @BindView(R2.id.tocip_introduce_count)
    TextView tocipIntroduceCount;
    @BindView(R2.id.tocip_expression)
    ImageView tocipExpression;
    @BindView(R2.id.iv_video)
    DGJVideoPlayer ivVideo;
    @BindView(R2.id.emotion_layout)
    LinearLayout emotionLayout;
    @BindView(R2.id.anonymity_head_iv)
    ImageView anonymityHeadIv;
    @BindView(R2.id.anonymity_name_tv)
    TextView anonymityNameTv;
    @BindView(R2.id.anonymity_reply)
    ImageView anonymityReply;
    @BindView(R2.id.anonymity_list)
    RecyclerView anonymityList;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    private QzAnonymityAdapter qzAnonymityAdapter;
    /**
     * Flipped by the anonymity switch and sent as ifAnony, "1" when on and "0" when off.
     */
    private boolean isAnonymity;

    /**
     * The chosen alias; set from the first loaded avatar, from a tap in the alias list, or when
     * the switch is first turned on. Both values go into every publish request whether or not
     * anonymity is on.
     */
    private String anonyName, anonyAvatar;
    private QzCreateTopicPicAdapter qzPicAdapter;
    /**
     * Local paths shown in the image grid, shared with qzPicAdapter through setList. After an
     * image pick the entries after the first are empty strings; the trailing "" is the add cell.
     */
    private List<String> picList;
    /**
     * Server file entries returned by the image upload; getUrlList turns them into the attachment
     * list of the publish request.
     */
    private List<ETUploadFlie> picFpNameList;

    /**
     * Filled from the video upload response and sent on publish; the video clear button resets all
     * four.
     */
    private String videoUrl, duration, coverFile, mediaType;
    /**
     * Set from the mime type of the first picked item; chooses the upload route on save and the
     * fjType values on publish.
     */
    private boolean isVideo;


    /**
     * Preference key holding the index of the selected emoji tab; the tab click handler reads the
     * previous index from it.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";
    private NoHorizontalScrollerViewPager viewPager;
    private RecyclerView recyclerview_horizontal;
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * Height of the emoji panel, taken from the last keyboard height seen so the panel takes the
     * keyboard's place.
     */
    private int softHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_topic_qz;
    }

    /**
     * Sets up the status bar with the title container as title bar, then the title and the title
     * input by isTopic, then the grids, the alias load and the video player.
     */
    @Override
    protected void onInit() {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        if (isTopic) {
            ivTitle.setText("新建话题");
            createTopicTitle.setVisibility(View.GONE);
            reateTocipTitleLine.setVisibility(View.GONE);
            reateTocipTitleCount.setVisibility(View.GONE);
        } else {
            ivTitle.setText("新建问题");
            createTopicTitle.setVisibility(View.VISIBLE);
            reateTocipTitleLine.setVisibility(View.VISIBLE);
            reateTocipTitleCount.setVisibility(View.VISIBLE);
        }

        // setList creates picList and picFpNameList inside getCategoryAdapter, so it has to run
        // before any tap or picker result touches those lists.
        setList();
        setAnonymityList();
        KeyboardUtils.fixAndroidBug5497(this);

        onInitVideo();

        // Starts from the stored keyboard height, or 1000 before a keyboard has ever been measured
        // on this device.
        softHeight = SharedPreferencedUtils.getInteger(this, "SOFT_HEIGHT", 1000);
    }

    @Override
    protected void onListener() {

        // A height above zero means the keyboard is open: its height is stored for the emoji panel
        // and the panel is hidden so the keyboard and panel never show together. A close, reported
        // as zero, is ignored so the last open height stays stored.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    SharedPreferencedUtils.setInteger(QzCreateTopicActivity.this, "SOFT_HEIGHT", height);
                    softHeight = height;
                    //键盘开启，表情隐藏
                    emotionLayout.setVisibility(View.GONE);
                }
            }
        });

        //监听标题
        createTopicTitle.addTextChangedListener(new DGJTextWatcher(30, createTopicTitle, reateTocipTitleCount));
        //监听描述
        createTopicConnect.addTextChangedListener(new DGJTextWatcher(1000, createTopicConnect, tocipIntroduceCount));

        // Validation comes first; a video is then sent as one file, images as a multipart list.
        // Each upload success starts the publish, so a failed upload shows its error and nothing
        // is published.
        titleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (isSubmit()) {
                    if (isVideo) {
                        // videoFile at this point is the path getVideoThumb resolved while the
                        // thumbnail was made, and videoType is the picker's mime type.
                        networkLoadUploadFile(new File(videoFile), videoType);
                    } else {
                        // The trailing add-cell entry "" is passed too; the upload method skips
                        // empty paths.
                        networkLoadUploadFile(picList);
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
        // A second watcher on the content, next to the counter watcher, ties the save button to
        // the text. Typing one character enables it and deleting the last one disables it.
        createTopicConnect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    titleSaveButton.setEnabled(true);

                } else {
                    titleSaveButton.setEnabled(false);
                }
            }
        });

        anonymityReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first time anonymity is turned on with no alias chosen, the first entry in
                // the alias list becomes the default. While the list is still empty (not loaded or
                // failed), no default is set.
                isAnonymity = !isAnonymity;
                if (isAnonymity) {
                    anonymityReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
                    anonymityNameTv.setVisibility(View.VISIBLE);
                    anonymityHeadIv.setVisibility(View.VISIBLE);

                    // By the time of this tap anonyName is normally already filled by
                    // networkLoadAnonyAvatorList, so this branch only fills in an alias when that
                    // load did not.
                    if (EmptyUtils.isNullOrEmpty(anonyName) && !qzAnonymityAdapter.getData().isEmpty()) {
                        anonyName = qzAnonymityAdapter.getData().get(0).getName();
                        anonyAvatar = qzAnonymityAdapter.getData().get(0).getAvatarUrl();
                        anonymityNameTv.setText(anonyName);
                        ImageManager.getInstance().displayImageDefaultHeader(QzCreateTopicActivity.this, qzAnonymityAdapter.getData().get(0).getAvatarId(), anonymityHeadIv);
                    }
                } else {
                    anonymityReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_sel_target_up_unsel));
                    anonymityNameTv.setVisibility(View.GONE);
                    anonymityHeadIv.setVisibility(View.GONE);
                }
            }
        });
        // The alias name toggles the alias list together with a shade; the content counter is
        // hidden while the list is open and shown again when it closes.
        anonymityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anonymityList.isShown()) {
                    anonymityList.setVisibility(View.GONE);
                    topicShade.setVisibility(View.GONE);
                    tocipIntroduceCount.setVisibility(View.VISIBLE);
                } else {
                    anonymityList.setVisibility(View.VISIBLE);
                    topicShade.setVisibility(View.VISIBLE);
                    tocipIntroduceCount.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the shade closes the alias list; the same three view changes are made by an
        // alias pick and by the back key, so they should be changed together.
        topicShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicShade.setVisibility(View.GONE);
                anonymityList.setVisibility(View.GONE);
                tocipIntroduceCount.setVisibility(View.VISIBLE);
            }
        });

        tocipExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height is set on every tap so the panel follows the newest keyboard height
                // stored by the soft input listener.
                emotionLayout.getLayoutParams().height = softHeight;
                if (emotionLayout.isShown()) {
                    emotionLayout.setVisibility(View.GONE);
                } else {
                    emotionLayout.setVisibility(View.VISIBLE);
                    // Closing the keyboard after showing the panel swaps one for the other;
                    // opening the keyboard again hides the panel through the soft input listener.
                    KeyBoardUtils.closeKeybord(createTopicConnect,  QzCreateTopicActivity.this);
                }
            }
        });

        // Clearing the video resets the uploaded video fields and isVideo, so the next save takes
        // the image route; picList already holds only the add cell from the video pick, so the
        // grid shows an empty add cell.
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
    }

    private void setList() {
        // Three columns, so a full pick of nine images plus the add cell takes four rows.
        topicPicList.setLayoutManager(new GridLayoutManager(this, 3));
        topicPicList.setAdapter(getCategoryAdapter());
        topicPicList.setNestedScrollingEnabled(false);
    }

    /**
     * Creates the adapter once, together with picList and picFpNameList; later calls return the
     * same adapter.
     */
    private QzCreateTopicPicAdapter getCategoryAdapter() {
        if (qzPicAdapter == null) {
            qzPicAdapter = new QzCreateTopicPicAdapter(R.layout.item_create_topic_pic_qz, this);
            picList = new ArrayList<>();
            picFpNameList = new ArrayList<>();
            // The grid starts with one entry, the empty add cell.
            picList.add("");
            qzPicAdapter.setList(picList);
            qzPicAdapter.addChildClickViewIds(R.id.item_create_pic_qz);
            qzPicAdapter.addChildClickViewIds(R.id.item_create_pic_clear_qz);
            qzPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Only the empty add cell reacts to the picture tap: it hides the emoji panel
                    // and opens the camera or album dialog. Cells holding a path do nothing.
                    if (view.getId() == R.id.item_create_pic_qz) {
                        if (EmptyUtils.isNullOrEmpty(qzPicAdapter.getData().get(position))) {
                            showBottomDialog();
                            emotionLayout.setVisibility(View.GONE);
                        }
                    } else if (view.getId() == R.id.item_create_pic_clear_qz) {
                        // The same index is removed from picList and selectList so the picker's
                        // preselected items stay in line with the grid. With picList [a, b, c, ""]
                        // and selectList [A, B, C], clearing index 1 leaves [a, c, ""] and [A, C].
                        picList.remove(position);
                        selectList.remove(position);
                        qzPicAdapter.setList(picList);
                    }
                }
            });
        }
        return qzPicAdapter;
    }

    @Override
    protected void start() {
        // initView must run first because initDatas uses the view pager and tab list it looks up.
        initView();
        initDatas();
    }

    private void setAnonymityList() {
        anonymityList.setLayoutManager(new LinearLayoutManager(this));
        anonymityList.addItemDecoration(new DGJReduceItemDecoration());
        anonymityList.setHasFixedSize(true);
        anonymityList.setAdapter(getAnonymityAdapter());
        // The alias list is empty until the avatar request and the name request that follows it
        // both succeed.
        networkLoadAnonyAvatorList();
    }

    private QzAnonymityAdapter getAnonymityAdapter() {
        if (qzAnonymityAdapter == null) {
            qzAnonymityAdapter = new QzAnonymityAdapter(R.layout.item_anonymity_list, this);
            qzAnonymityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The adapter is given the tapped position and redrawn; the tapped alias
                    // becomes the one sent on publish and shown next to the switch, and the list
                    // and shade close.
                    qzAnonymityAdapter.setPosition(position);
                    qzAnonymityAdapter.notifyDataSetChanged();
                    anonyName = qzAnonymityAdapter.getData().get(position).getName();
                    anonyAvatar = qzAnonymityAdapter.getData().get(position).getAvatarUrl();
                    anonymityNameTv.setText(anonyName);
                    ImageManager.getInstance().displayImageDefaultHeader(QzCreateTopicActivity.this, qzAnonymityAdapter.getData().get(position).getAvatarId(), anonymityHeadIv);
                    anonymityList.setVisibility(View.GONE);
                    topicShade.setVisibility(View.GONE);
                    tocipIntroduceCount.setVisibility(View.VISIBLE);
                }
            });
        }
        return qzAnonymityAdapter;
    }

    /**
     * First of two chained requests: the avatar list is loaded and then passed on to the name
     * request, which fills the adapter. On success the first avatar entry also becomes the default
     * alias right away.
     */
    private void networkLoadAnonyAvatorList() {
        Api.subscribeResponse(ApiService.getApiCircle().anonyAvatorList(), this,
                null, new OnNetWorkResponse<List<ETAnonyInfo>>() {
                    @Override
                    public void onSuccess(List<ETAnonyInfo> etAnonyInfoList) {
                        networkLoadanonyList(etAnonyInfoList);
                        // anonyName takes the name the first avatar entry arrived with; the name
                        // request later sets names on the same entry objects but does not update
                        // anonyName or the label.
                        if (etAnonyInfoList != null && etAnonyInfoList.size() > 0) {
                            anonyName = etAnonyInfoList.get(0).getName();
                            anonyAvatar = etAnonyInfoList.get(0).getAvatarUrl();
                            anonymityNameTv.setText(anonyName);
                            ImageManager.getInstance().displayImageDefaultHeader(QzCreateTopicActivity.this,
                                    etAnonyInfoList.get(0).getAvatarId(), anonymityHeadIv);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Pairs names to avatars by index: with three avatars and two names, the first two entries get
     * the new names and the third keeps its own. Surplus names are ignored. Only then is the list
     * handed to the adapter.
     */
    private void networkLoadanonyList(List<ETAnonyInfo> etAnonyInfos) {
        Api.subscribeResponse(ApiService.getApiCircle().anonyList(), this,
                null, new OnNetWorkResponse<List<String>>() {
                    @Override
                    public void onSuccess(List<String> etAnonyInfoList) {
                        for (int i = 0; i < etAnonyInfos.size(); i++) {
                            if (i < etAnonyInfoList.size()) {
                                etAnonyInfos.get(i).setName(etAnonyInfoList.get(i));
                            }
                        }
                        getAnonymityAdapter().setList(etAnonyInfos);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Description：从activity进入底部弹出框
     */
    private void showBottomDialog() {
        // Three options; the confirm callback compares the tapped option's text with the first two
        // labels, so those strings must stay identical in both places. The third option matches
        // neither branch and does nothing.
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("拍照");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("从手机相册选择");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog
                .setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(Context mContext, String tip) {
                        // isPhotograph is set before the permission check because
                        // permissionsRequestAfter reads it, also when it runs later after a grant.
                        if (tip.equals("拍照")) {
                            isPhotograph = true;
                            permissionsRequest();
                        } else if (tip.equals("从手机相册选择")) {
                            isPhotograph = false;
                            permissionsRequest();
                        }
                    }
                }).show(getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * Builds one multipart part per non-empty path in list order; the LinkedHashMap keeps that
     * order. For [a, b, ""] two parts are sent. If only the add cell is left, the map is empty and
     * the request still goes out.
     */
    private void networkLoadUploadFile(List<String> picList) {
        Map<String, RequestBody> params = new LinkedHashMap<>();
        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(picList.get(i))) {
                    File file = new File(picList.get(i));
                    // The key puts the file's own name after the part name "files" inside the
                    // quoting, so each part carries its file name. Two paths with the same file
                    // name give the same key, and the later one replaces the earlier.
                    params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
        }
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), params), this,
                getLoadingDialog(), new OnNetWorkResponse<List<ETUploadFlie>>() {
                    @Override
                    public void onSuccess(List<ETUploadFlie> etUploadFliResponse) {
                        // Results of an earlier attempt are dropped before the new ones are
                        // stored, so a retried save sends only the latest upload.
                        picFpNameList.clear();
                        picFpNameList.addAll(0, etUploadFliResponse);
                        qzPicAdapter.setList(picList);
                        networkLoadCreatePublish();
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onError(Throwable ex, int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * Uploads the single video as a part named "file"; the response supplies the cover, duration,
     * stored file name and media type that the publish request sends.
     */
    private void networkLoadUploadFile(File file, String mediaType) {
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFile(HttpRequestUtils.FactoryRequsetPart("oc"), HttpRequestUtils.singleVideo("file", file, mediaType)), this,
                getLoadingDialog(), new OnNetWorkResponse<ETUploadFlie>() {
                    @Override
                    public void onSuccess(ETUploadFlie etUploadFliResponse) {
                        coverFile = etUploadFliResponse.getCoverFile();
                        duration = etUploadFliResponse.getDuration();
                        videoUrl = etUploadFliResponse.getFpName();
                        // Qualified because the parameter mediaType hides the field of the same
                        // name.
                        QzCreateTopicActivity.this.mediaType = etUploadFliResponse.getMediaType();
                        networkLoadCreatePublish();
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onError(Throwable ex, int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * Checks in order and shows a hint for the first failure: the content must be non-empty and
     * not only whitespace. The title is optional, but a title made only of spaces, such as "  ",
     * is refused; an empty title passes.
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
        } else if (createTopicTitle.getText().toString().length() > 0 && EmptyUtils.isNullOrEmpty(createTopicTitle.getText().toString().trim())) {
            ToastUtils.show("不能发送空白标题");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 提问发布
     */

    private void networkLoadCreatePublish() {
        // Called only from an upload's success callback, so picFpNameList or the video fields
        // already hold the server's values.
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        if (isTopic) {
            etrqCircle.topicType = "0";
        } else {
            etrqCircle.topicType = "2";
        }
        etrqCircle.topicTitle = createTopicTitle.getText().toString();
        etrqCircle.content = createTopicConnect.getText().toString();
        // "1" marks a video post, "0" an image or text-only post.
        etrqCircle.fjType = isVideo ? "1" : "0";
        etrqCircle.ifAnony = isAnonymity ? "1" : "0";
        etrqCircle.anonyName = anonyName;
        etrqCircle.anonyAvatar = anonyAvatar;
        etrqCircle.videoCoverUrl = coverFile;
        etrqCircle.duration = duration;
        etrqCircle.setFjListInfos(getUrlList(picFpNameList));
        Api.subscribeResponse(ApiService.getApiCircle().publish(HttpRequestUtils.body(etrqCircle)), this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the screen closes and a RefreshListOnCreateEv is posted on
                        // EventBus so subscribed lists can reload.
                        finish();
                        ToastUtils.show("创建成功");
                        EventBus.getDefault().post(new RefreshListOnCreateEv());
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onError(Throwable ex, int code, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * For a video, returns one entry built from the uploaded video name and type. Otherwise
     * returns one entry per uploaded image, in the order of the upload response, or an empty list
     * when nothing was uploaded.
     */
    private List<ETFjListInfo> getUrlList(List<ETUploadFlie> picFpNameList) {
        List<ETFjListInfo> etFjListInfo = new ArrayList<>();
        // In this branch fjType is always "1"; in the image branch below it is always "0".
        if (isVideo) {
            ETFjListInfo etFjListInfo1 = new ETFjListInfo();
            etFjListInfo1.setFileName(videoUrl);
            etFjListInfo1.setMediaType(mediaType);
            etFjListInfo1.setFjType(isVideo ? "1" : "0");
            etFjListInfo.add(etFjListInfo1);
            return etFjListInfo;
        } else {
            for (int i = 0; i < picFpNameList.size(); i++) {
                ETFjListInfo etFjListInfo1 = new ETFjListInfo();
                etFjListInfo1.setFileName(picFpNameList.get(i).getFpName());
                etFjListInfo1.setMediaType(picFpNameList.get(i).getMediaType());
                etFjListInfo1.setFjType(isVideo ? "1" : "0");
                etFjListInfo.add(etFjListInfo1);
            }
            return etFjListInfo;
        }
    }

    /**
     * Rotation helper for full screen; kept disabled until playback is prepared and turned off
     * while the player is locked.
     */
    private OrientationUtils orientationUtils;
    /**
     * Becomes true once the player is preparing or playing and false only on an error; onDestroy
     * releases the player only when it is true.
     */
    private boolean isPlay;
    private GSYStateUiListener gsyStateUiListener;

    /**
     * Configures the preview player shown after a video pick: back button and title hidden,
     * rotation off at first, full screen with lock support, no caching while playing.
     */
    private void onInitVideo() {
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == GSYVideoView.CURRENT_STATE_PREPAREING || state == GSYVideoView.CURRENT_STATE_PLAYING) {
                    isPlay = true;
                } else if (state == GSYVideoView.CURRENT_STATE_ERROR) {
                    isPlay = false;
                }
            }

        };
        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);

        ivVideo.getBackButton().setVisibility(View.GONE);
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);

        //preview显示背景
        ImageView imageView = new ImageView(this);
        // This view is given to the player as its thumbnail; onActivityResult later draws a frame
        // from the picked video into it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, ivVideo);
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView);
        gsyVideoOption.setIsTouchWiget(true);
        gsyVideoOption.setRotateViewAuto(false);
        gsyVideoOption.setLockLand(false);
        gsyVideoOption.setAutoFullWithSize(false);
        gsyVideoOption.setShowFullAnimation(false);
        gsyVideoOption.setNeedLockFull(true);
        gsyVideoOption.setCacheWithPlay(false);
        gsyVideoOption.setGSYStateUiListener(gsyStateUiListener);
        gsyVideoOption.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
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
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
            }

        }).setLockClickListener(new LockClickListener() {
            // Locking the player turns automatic rotation off and unlocking turns it back on.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(ivVideo);

        // The full screen button does nothing while the video is still preparing or has failed,
        // unless the player is already full screen.
        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PREPAREING &&
                        !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                } else if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR &&
                        !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                // The state listener is set again on the full screen player so isPlay keeps
                // following playback there.
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                ivVideo.startWindowFullscreen(QzCreateTopicActivity.this, true, true).setGSYStateUiListener(gsyStateUiListener);
            }
        });
    }

    /**
     * These two views are looked up here instead of being bound with the fields above.
     */
    protected void initView() {
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
    }

    /**
     * Pages of the emoji view pager: the emotion fragment first, then seven Fragment1 pages, all
     * added by replaceFragment.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Builds one tab icon per page: the first uses the emotion icon and starts selected, the
     * others use the plus icon and are labelled with their index. With eight pages this gives
     * eight tabs, flags 1 to 7 on the plus tabs.
     */
    protected void initDatas() {
        /**
         * 初始化数据
         */
        replaceFragment();
        List<ImageModel> list = new ArrayList<ImageModel>();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = this.getResources().getDrawable(R.drawable.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                list.add(imageModel);
            } else {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = this.getResources().getDrawable(R.drawable.ic_plus);
                imageModel.flag = "其他笑脸" + i;
                imageModel.isSelected = false;
                list.add(imageModel);
            }
        }
        // The stored index is reset to 0 to match the first tab being selected, since the click
        // handler reads the previous tab from preferences.
        CurrentPosition = 0;
        SharedPreferencedUtils.setInteger(this, CURRENT_POSITION_FLAG, 0);
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, list);
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View v, int position, List<ImageModel> datas) {
                /** 刷新View */
                int NewPosition = position;
                // Moves the selection mark: going from tab 0 to tab 3 unmarks datas[0], marks
                // datas[3], stores 3, redraws both items and shows page 3 without animation.
                int CurrentPosition_reader = SharedPreferencedUtils.getInteger(QzCreateTopicActivity.this, CURRENT_POSITION_FLAG, 0);
                datas.get(CurrentPosition_reader).isSelected = false;
                CurrentPosition = NewPosition;
                datas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(QzCreateTopicActivity.this, CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition_reader);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View v, int position, List<ImageModel> datas) {

            }
        });
    }

    private int CurrentPosition = 0;

    private void replaceFragment() {

        // Tapping an emotion inserts its text at the cursor, then sets the whole content again as
        // text rendered with emotion images.
        EmotiomComplateFragment f1 = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(EmotionUtils.EMOTION_CLASSIC_TYPE);
        f1.setClickEmotion(new EmotiomComplateFragment.ClickEmotion() {
            @Override
            public void onItemClick(int mapPostion, String Content) {
                // With "abc" and the cursor at 2, an emotion string of length 3 gives "ab" +
                // emotion + "c", and the cursor is put back at 5, just after the insert.
                int countStart = createTopicConnect.getSelectionStart();
                StringBuilder builder = new StringBuilder(createTopicConnect.getText().toString());
                builder.insert(countStart, Content);
                createTopicConnect.setText(SpanStringUtils.getEmotionContent(f1.emotion_map_type, QzCreateTopicActivity.this, createTopicConnect, builder.toString()));
                // setText moves the cursor, so it is restored explicitly after the insert.
                createTopicConnect.setSelection(countStart + Content.length());
            }
        });
        fragments.add(f1);
        // Seven more pages, each given its label under the key "Interge".
        for (int i = 0; i < 7; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("Interge", "Fragment-" + i);
            Fragment1 fg = (Fragment1) Fragment1.newInstance(Fragment1.class, bundle);
            fragments.add(fg);
        }
        // Uses the activity's fragment manager; the pager and tab list are linked only through the
        // click handler above.
        NoHorizontalScrollerVPAdapter pagerAdapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Each back press closes one layer in this order: full screen video, then the alias list with
     * its shade, then the emoji panel; only when none is open does the screen close.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When full screen playback is left here, the press is used up and nothing else closes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (topicShade.isShown()) {
            topicShade.setVisibility(View.GONE);
            anonymityList.setVisibility(View.GONE);
            tocipIntroduceCount.setVisibility(View.VISIBLE);
            return;
        }
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Video playback pauses and resumes with the screen.
     */
    @Override
    protected void onPause() {
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it ever prepared or played, as tracked by isPlay.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last picker result; given back to the picker as preselection and kept in step with the image
     * grid when a cell is cleared.
     */
    private List<LocalMedia> selectList;

    /**
     * Path and mime type of the picked video, read by the save button's video upload.
     */
    private String videoFile, videoType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the system settings screen opened after a permanent denial: the picker opens
        // only if all three permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {  //接收选取的图片
            // A new pick replaces the whole grid; since the picker opens with the previous
            // selection preselected, earlier choices can be kept by leaving them selected.
            selectList = PictureSelector.obtainMultipleResult(data);
            Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
            picList.clear();
            // Only the first picked item's mime type decides whether the whole result is treated
            // as images or as a video.
            if (!PictureMimeType.isHasVideo(selectList.get(0).getMimeType())) {
                isVideo = false;
                for (int i = 0; i < selectList.size(); i++) {
                    // Each path is appended in picker order, and "" is added last as the add
                    // cell. A selection a, b, c gives [a, b, c, ""].
                    picList.add(selectList.get(i).getCompressPath());
                }
                // The add cell goes back at the end after the chosen images.
                picList.add("");
                qzPicAdapter.setList(picList);
                ivVideo.setVisibility(View.GONE);
                topicPicList.setVisibility(View.VISIBLE);
            } else {
                isVideo = true;
                // In the video case the grid holds only the add cell; it is hidden while the video
                // is shown and comes back after the video is cleared.
                picList.add("");
                qzPicAdapter.setList(picList);
                ivVideo.setVisibility(View.VISIBLE);
                videoClear.setVisibility(View.VISIBLE);
                topicPicList.setVisibility(View.GONE);
                if (selectList != null && selectList.size() > 0) {
                    videoFile = selectList.get(0).getPath();
                    videoType = selectList.get(0).getMimeType();
                    // The player is pointed at the local file so the video can be previewed before
                    // upload.
                    ivVideo.setUp(selectList.get(0).getPath(), true, "");
                    //增加封面
                    ImageView imageView = (ImageView) ivVideo.getThumbImageView();
                    // getVideoThumb also replaces videoFile with the resolved path, which is the
                    // path the save button uploads.
                    imageView.setImageBitmap(getVideoThumb(videoFile));
                }
            }
        }
    }


    /**
     * setDataSource can throw; then no thumbnail is returned. Lombok rethrows a failure from
     * release unchecked without declaring it.
     */
    @SneakyThrows
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // The resolved path is stored in the field as well as used here, so later uploads use
            // it.
            videoFile = Utils.getRealFilePath(this, Uri.parse(path));
            media.setDataSource(videoFile);
            // 10 * 1000 * 1000 microseconds is 10 seconds; the sync frame closest to that time
            // becomes the cover.
            return media.getFrameAtTime(10 * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            media.release();
        }
    }

    private final int PR_CAMERA = 204;
    /**
     * True for the camera option, false for the album option; set in the dialog before permissions
     * are checked.
     */
    private boolean isPhotograph;

    /**
     * Description：申请权限检测照片权限申请
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // With all three permissions held the picker opens at once; otherwise they are requested,
        // and after a grant EasyPermissions calls this method again through the annotation, which
        // then takes the first branch.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * Description：权限判断申请后，操作行为
     */
    private void permissionsRequestAfter() {
        // Camera and album are set up the same way: all media types, up to nine items, compression
        // on (the image branch of onActivityResult reads getCompressPath), the previous result
        // preselected, and the result returned under CHOOSE_REQUEST.
        if (isPhotograph) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofAll())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(9)
                    .isCompress(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .selectionData(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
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

    /**
     * Passing the result on lets EasyPermissions call the granted or denied callbacks and rerun
     * the method annotated with PR_CAMERA.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is needed here; a full grant reaches the picker through the annotated
     * permissionsRequest.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If a permission is permanently denied, the user is sent to the settings screen.
        // Otherwise a hint is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings screen returns through onActivityResult with DEFAULT_SETTINGS_REQ_CODE,
            // where the permissions are checked again.
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }
}
