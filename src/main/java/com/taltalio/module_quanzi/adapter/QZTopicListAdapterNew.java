/*
 * Binds a mixed list of circle topic posts into three row layouts, chosen by item type: 1 for
 * video, 2 for an image grid and 3 for text only. convert picks the branch, builds the parts that
 * belong to that layout, and then calls setconrertData. That method fills the shared parts of
 * every row (author, time, title, cleaned content, counters, follow and praise state, avatar) and
 * wires the content taps to the topic details screen. Video rows go through initVideo, which
 * configures the row's player with one shared option builder and takes over its start and
 * fullscreen buttons. Image rows get a nested three-column grid from getItemTopicWtListAdapter.
 * The search keywords and the header flag are read again on each bind, so changes show only on
 * rows bound afterwards.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.SampleCoverVideo;
import com.taltalio.commonsdk.cusView.ZJYExpandSearchLayout;
import com.taltalio.commonsdk.cusView.ZJYExpandSearchTitleLayout;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.image.ImageCompression;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.QzManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.RecyclerMarginClickHelper;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.entity.FirstMultipleitem;
import com.taltalio.commonsdk.richtext.RichUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 通用话题显示适配器
 */
public class QZTopicListAdapterNew extends BaseMultiItemQuickAdapter<FirstMultipleitem, BaseViewHolder> {
    /**
     * Play tag that initVideo gives to every player built from the shared option builder.
     */
    public static final String TAG = "RecyclerView2List";
    /**
     * Context from the constructor. It is used for grid layout managers, image loading, the
     * thumbnail ImageView created per video row, fullscreen, and the picture viewer.
     */
    private Context context;
    /**
     * 是否横竖屏
     */
    private OrientationUtils orientationUtils;
    /**
     * 当前资源信息
     */
    private ETCourseStudySelectResources currentResInfo;
    /**
     * 播放进度定时器
     */
    private Disposable disposableProgressTimer;
    private Observer<Long> observerProgressTimer;
    /**
     * One builder shared by all video rows. Each initVideo call sets its options and callbacks
     * again, so the callbacks capture that row's player and duration label, and build then applies
     * them to that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private GSYStateUiListener gsyStateUiListener;
    /**
     * 搜索关键字
     */
    private String searchKeywords;
    DGJVideoPlayer ivVideo;

    /**
     * 是否显示标头
     */
    boolean isVisibility = true;

    /**
     * Registers the three row layouts under item types 1, 2 and 3 and keeps the header name row
     * visible, because isVisibility defaults to true.
     */
    public QZTopicListAdapterNew(List<FirstMultipleitem> data, Context context) {
        super(data);

        addItemType(1, R.layout.item_vodio2);
        addItemType(2, R.layout.item_image2);
        addItemType(3, R.layout.item_text2);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
    }

    /**
     * Same registration as the two-argument constructor, except the caller decides isVisibility.
     * When it is false, every row hides its item_talk_name view.
     */
    public QZTopicListAdapterNew(List<FirstMultipleitem> data, Context context, boolean isVisibility) {
        super(data);
        this.isVisibility = isVisibility;
        addItemType(1, R.layout.item_vodio2);
        addItemType(2, R.layout.item_image2);
        addItemType(3, R.layout.item_text2);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
    }

    /**
     * Builds the nested grid adapter for an image post. It shows at most the first three URLs but
     * keeps the full list for the viewer. Example: with 5 URLs the adapter is created with size 5
     * and shows URLs 0 to 2. Tapping cell 0 opens the viewer at index 0 over all 5, and tapping
     * cell 2 opens the topic details. The click handler casts tagLists to ArrayList, so callers
     * must pass an ArrayList.
     */
    public ItemTopicWtListAdapter getItemTopicWtListAdapter(List<String> tagLists, FirstMultipleitem firstMultipleitem) {
        ItemTopicWtListAdapter itemTopicListAdapter = null;
        //加载适配器
        itemTopicListAdapter = new ItemTopicWtListAdapter(tagLists.size());
        itemTopicListAdapter.addChildClickViewIds(R.id.iv_topic_item_image);
        // Copies indices 0 to 2 only. When the list has exactly three entries, the copy holds the
        // same items as the original.
        if (tagLists.size() >= 3) {
            List<String> lis = new ArrayList<>();
            for (int i = 0; i < tagLists.size(); i++) {
                if (i < 3) {
                    lis.add(tagLists.get(i));
                }
            }
            itemTopicListAdapter.setList(lis);
        } else {
            itemTopicListAdapter.setList(tagLists);
        }
        //点击事件
        itemTopicListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on the third cell opens the topic details when the post does not hold
                // exactly three images. Otherwise, and for any other cell, the image
                // viewer opens at the tapped position with the full URL list, not only the three
                // shown.
                if (position == 2) {
                    if (tagLists.size() != 3) {
                        // The post's own circle id is used when it is non-empty; otherwise the id
                        // held by QzManager is used. The author passed on is memberName with
                        // memberAvatar when userName is empty, and userName with avatarUrl
                        // otherwise. The margin click and both content listeners repeat the same
                        // two choices.
                        String circleId = "";
                        if (EmptyUtils.isNotNullAndEmpty(firstMultipleitem.getData().circleId)) {
                            circleId = firstMultipleitem.getData().circleId;
                        } else {
                            circleId = QzManager.getInstance().getCircleId();
                        }
                        if (EmptyUtils.isNullOrEmpty(firstMultipleitem.getData().userName)) {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(firstMultipleitem.getData().topicId), EmptyUtils.ifNullOrEmpty(firstMultipleitem.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(firstMultipleitem.getData().orgId), firstMultipleitem.getData().memberName, firstMultipleitem.getData().memberAvatar, firstMultipleitem.getData().ifAnony);
                        } else {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(firstMultipleitem.getData().topicId), EmptyUtils.ifNullOrEmpty(firstMultipleitem.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(firstMultipleitem.getData().orgId), firstMultipleitem.getData().userName, firstMultipleitem.getData().avatarUrl, firstMultipleitem.getData().ifAnony);
                        }
                    } else {
                        StartManager.actionStartResourcesPlayerPicturesNew(QZTopicListAdapterNew.this.context, ActivityOptionsCompat.makeBasic(), (ArrayList<String>) tagLists, position);
                    }
                } else {
                    StartManager.actionStartResourcesPlayerPicturesNew(QZTopicListAdapterNew.this.context, ActivityOptionsCompat.makeBasic(), (ArrayList<String>) tagLists, position);
                }
            }
        });
        return itemTopicListAdapter;
    }

    @Override
    protected void convert(BaseViewHolder holder, FirstMultipleitem item) {
        // The view type comes from the item type registered in the constructor. Each branch ends
        // in setconrertData, so the shared row parts are filled for all three layouts.
        switch (holder.getItemViewType()) {
            case 1:
                //视频布局
                DGJVideoPlayer ivVideo = holder.getView(R.id.iv_video);
                TextView time = holder.getView(R.id.iv_video_time);
                // Only the first attachment's fileName is used as the video address. When fjList
                // is null or empty, the player gets an empty address, but the cover and duration
                // are still shown.
                if (item.getData().fjList != null) {
                    if (item.getData().fjList.size() == 0) {
                        initVideo(ivVideo, "", item.getData().videoCoverUrl, time, item.getData().duration);
                    } else {
                        initVideo(ivVideo, item.getData().fjList.get(0).fileName, item.getData().videoCoverUrl, time, item.getData().duration);
                    }
                } else {
                    initVideo(ivVideo, "", item.getData().videoCoverUrl, time, item.getData().duration);
                }

                setconrertData(item, holder);
                break;
            case 2:
                //九宫格
                List<String> tagLists = new ArrayList<>();
                // Article posts (topicType 1) take their image URLs from the img tags in the HTML
                // content. Every other type collects the fileName of each attachment in order.
                // When fjList is null, the list stays empty.
                if (item.getData().topicType == 1) {
                    tagLists = RichUtils.returnImageUrlsFromHtml(item.getData().content);
                } else if (item.getData().fjList != null) {
                    for (int i = 0; i < item.getData().fjList.size(); i++) {
                        tagLists.add(item.getData().fjList.get(i).fileName);
                    }
                }
                RecyclerView rv_qz = holder.getView(R.id.iv_qz_rv);
                // The layout manager and adapter are replaced on every bind because the row view
                // is recycled and may still hold another post's grid.
                rv_qz.setLayoutManager(new GridLayoutManager(context, 3));
                rv_qz.setHasFixedSize(true);
                rv_qz.setNestedScrollingEnabled(false); //for scrollview
                rv_qz.setAdapter(getItemTopicWtListAdapter(tagLists, item));
                setconrertData(item, holder);
                // Taps on the grid's empty area, outside any cell, open the topic details, using
                // the same circle id and author choice as the cell handler.
                RecyclerMarginClickHelper.setOnMarginClickListener(rv_qz, new OnPreventQuickClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        String circleId = "";
                        if (EmptyUtils.isNotNullAndEmpty(item.getData().circleId)) {
                            circleId = EmptyUtils.ifNullOrEmpty(item.getData().circleId);
                        } else {
                            circleId = QzManager.getInstance().getCircleId();
                        }
                        if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().memberName, item.getData().memberAvatar, item.getData().ifAnony);
                        } else {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().userName, item.getData().avatarUrl, item.getData().ifAnony);
                        }
                    }
                });
                // An empty URL list hides the grid, so the row shows only its text parts.
                if (tagLists.size() == 0) {
                    rv_qz.setVisibility(View.GONE);
                } else {
                    rv_qz.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                //文字布局
                setconrertData(item, holder);
                break;
        }
    }

    /**
     * Fills the parts every row layout shares and wires the content views to open the topic
     * details. It is called last in each convert branch, after the type-specific parts are set.
     */
    private void setconrertData(FirstMultipleitem item, BaseViewHolder holder) {
        ZJYExpandSearchTitleLayout titleTv = holder.getView(R.id.iv_topic_item_title2);
        ZJYExpandSearchLayout contentTv = holder.getView(R.id.iv_topic_item_content);
        LinearLayout titleLinear = holder.getView(R.id.item_title_ll);
        if (isVisibility) {
            holder.getView(R.id.item_talk_name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_talk_name).setVisibility(View.GONE);
        }

        LinearLayout iv_topic_share = holder.getView(R.id.iv_topic_share);

        if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
            holder.setText(R.id.iv_top_urname, EmptyUtils.ifNullOrEmpty(item.getData().memberName));
        } else {
            holder.setText(R.id.iv_top_urname, EmptyUtils.ifNullOrEmpty(item.getData().userName));
        }
        holder.setText(R.id.iv_top_time, EmptyUtils.ifNullOrEmpty(item.getData().pubTime));

        String strTopiccontent = EmptyUtils.ifNullOrEmpty(item.getData().content);
        // Whitespace is removed first and tags second. Example: "<p>Hi there</p>\n" becomes
        // "<p>Hithere</p>" and then "Hithere". Spaces between words are therefore dropped as well.
        strTopiccontent = strTopiccontent.replaceAll(regFormat, "").replaceAll(regTag, "");


        // With no title, the title row is hidden and the type icon goes on the content view. With
        // a title, the icon goes on the title and the content icon is cleared with 0. The icon is
        // chosen for topicType 0, 1 and 2; any other value sets no icon here.
        if (!EmptyUtils.isNotNullAndEmpty(item.getData().topicTitle)) {
            titleLinear.setVisibility(View.GONE);
            if (item.getData().topicType == 1) {
                contentTv.setStartIcon(R.drawable.ic_topic_wz);
            }
            if (item.getData().topicType == 0) {
                contentTv.setStartIcon(R.drawable.ic_topic_ht);
            }
            if (item.getData().topicType == 2) {
                contentTv.setStartIcon(R.drawable.ic_topic_wt);
            }
        } else {
            titleLinear.setVisibility(View.VISIBLE);
            if (item.getData().topicType == 1) {
                titleTv.setStartIcon(R.drawable.ic_topic_wz);
            }
            if (item.getData().topicType == 0) {
                titleTv.setStartIcon(R.drawable.ic_topic_ht);
            }
            if (item.getData().topicType == 2) {
                titleTv.setStartIcon(R.drawable.ic_topic_wt);
            }
            titleTv.setContent(EmptyUtils.ifNullOrEmpty(item.getData().topicTitle), getSearchKeywords()
            );
            contentTv.setStartIcon(0);
        }

        // The content is set even when it is empty, and the view is then hidden, so an empty
        // cleaned text leaves only the title visible.
        contentTv.setContent(strTopiccontent, getSearchKeywords());
        if (EmptyUtils.isNullOrEmpty(strTopiccontent)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
        }
        // A plain tap on the content and a tap through the expand layout both open the topic
        // details with the same arguments.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String circleId = "";
                if (EmptyUtils.isNotNullAndEmpty(item.getData().circleId)) {
                    circleId = EmptyUtils.ifNullOrEmpty(item.getData().circleId);
                } else {
                    circleId = QzManager.getInstance().getCircleId();
                }
                if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().memberName, item.getData().memberAvatar, item.getData().ifAnony);
                } else {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().userName, item.getData().avatarUrl, item.getData().ifAnony);
                }
            }
        });
        contentTv.setOnExpandLayoutClickListener(new ZJYExpandSearchLayout.OnExpandLayoutClickListener() {
            @Override
            public boolean onClick() {
                String circleId = "";
                if (EmptyUtils.isNotNullAndEmpty(item.getData().circleId)) {
                    circleId = EmptyUtils.ifNullOrEmpty(item.getData().circleId);
                } else {
                    circleId = QzManager.getInstance().getCircleId();
                }
                if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().memberName, item.getData().memberAvatar, item.getData().ifAnony);
                } else {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), circleId, EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().userName, item.getData().avatarUrl, item.getData().ifAnony);
                }
                return true;
            }
        });


        //圈子名  评论量  点赞量
        holder.setText(R.id.iv_topic_item_qzname,
                EmptyUtils.ifNullOrEmpty(item.getData().circleName)
        );
        holder.setText(R.id.iv_topic_item_discussNum,
                EmptyUtils.ifNullOrEmpty(item.getData().discussNum + ""));
        holder.setText(R.id.iv_topic_item_praiseNum,
                EmptyUtils.ifNullOrEmpty(item.getData().praiseNum + ""));
        //关注状态与点赞图片切换
        RoundTextView mtvNum = holder.getView(R.id.iv_topic_attention);
        // ifFocus 0 shows the follow prompt in red; any other value shows the followed style in
        // grey.
        if (item.getData().ifFocus == 0) {
            mtvNum.setText("+ 关注");
            mtvNum.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
            mtvNum.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
        } else {
            mtvNum.setText("已关注");
            mtvNum.setTextColor(getContext().getResources().getColor(R.color.color888888));
            mtvNum.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
        }
        // Only the string "0" gives the plain praise icon. Any other value, null included, gives
        // the red icon.
        if ("0".equals(item.getData().ifPraise)) {
            holder.<ImageView>getView(R.id.iv_topic_item_praise).setBackgroundResource(R.drawable.ic_qz_dz);
        } else {
            holder.<ImageView>getView(R.id.iv_topic_item_praise).setBackgroundResource(R.drawable.ic_qz_dz_rad);
        }

        //匿名标志位判断
        if (EmptyUtils.isNullOrEmpty(item.getData().avatarUrl)) {
            if (EmptyUtils.isNullOrEmpty(item.getData().ifAnony)) {
                ImageManager.getInstance().displayImageDefaultHeader(context,
                        item.getData().memberAvatar,
                        holder.<ImageView>getView(R.id.iv_user_avatar),
                        ImageCompression.COMPRESSION_ORI);
            } else {
                if (item.getData().ifAnony.equals("1")) {
                    ImageManager.getInstance().displayImageDefaultHeader(context,
                            item.getData().memberAvatar,
                            holder.<ImageView>getView(R.id.iv_user_avatar),
                            ImageCompression.COMPRESSION_ORI);
                } else {
                    ImageManager.getInstance().displayImageDefaultHeader(context,
                            item.getData().memberAvatar,
                            holder.<ImageView>getView(R.id.iv_user_avatar));
                }
            }
        } else {
            if (EmptyUtils.isNullOrEmpty(item.getData().ifAnony)) {
                ImageManager.getInstance().displayImageDefaultHeader(context,
                        item.getData().avatarUrl,
                        holder.<ImageView>getView(R.id.iv_user_avatar),
                        ImageCompression.COMPRESSION_ORI);
            } else {
                if (item.getData().ifAnony.equals("1")) {
                    ImageManager.getInstance().displayImageDefaultHeader(context,
                            item.getData().avatarUrl,
                            holder.<ImageView>getView(R.id.iv_user_avatar),
                            ImageCompression.COMPRESSION_ORI);
                } else {
                    ImageManager.getInstance().displayImageDefaultHeader(context,
                            DGJUrlUtils.parseImageUrlWithS(item.getData().avatarUrl),
                            holder.<ImageView>getView(R.id.iv_user_avatar));
                }
            }
        }
    }

    /**
     * The two patterns setconrertData applies, in this order, to strip whitespace and then markup
     * from the content before display.
     */
    private String regFormat = "\\s*|\t|\r|\n";
    private String regTag = "<[^>]*>";


    /**
     * 设置视频播放信息
     *
     * @param ivVideo           播放器
     * @param url               视频地址
     * @param videoCoverUrl     封面
     * @param ivVideoTime       时长控件
     * @param duration          视频时长
     */
    public void initVideo(DGJVideoPlayer ivVideo,
                          String url,
                          String videoCoverUrl,
                          TextView ivVideoTime,
                          String duration) {
        // These header pairs go to the player through setMapHeadData on each build.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // Options are set on the shared builder and then applied to this row's player by build.
        // Preparing playback and leaving fullscreen hide the duration label. Leaving fullscreen
        // also sets the video manager to mute.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)//自动旋转
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)//打开动画
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        ivVideo.isIfCurrentIsFullscreen();
                        ivVideoTime.setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(true);

                        ivVideoTime.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The fullscreen title is read from the first callback argument, which
                        // must exist and be a String.
                        ivVideo.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        ivVideoTime.setVisibility(View.GONE);
                    }
                }).build(ivVideo);

        //隐藏复制title
        ivVideo.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回按钮
        ivVideo.getBackButton().setVisibility(View.GONE);
        ivVideo.getVideoSarNum();

        // A new thumbnail view is made on each bind. It starts with the default header drawable,
        // then both image loads target the cover URL.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_dgj_default_header);
        ivVideo.setThumbImageView(imageView);
        ImageManager.getInstance().displayImageDefaultHeader(context, videoCoverUrl, imageView);

        ImageManager.getInstance().displayImageDGJByM(context, videoCoverUrl, (ImageView) ivVideo.getThumbImageView());
        // The duration label shows the formatted duration until one of the player callbacks hides
        // it.
        ivVideoTime.setText(ZJYDateUtils.formatTimeS(duration));
        // Fullscreen goes through resolveFullBtn, which uses the adapter's context rather than the
        // player's.
        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(ivVideo);
            }
        });
        ivVideo.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the player is in a playing state, only pause and playing react to the click,
                // and other states ignore it. When it is not in a playing state, the player is set
                // up with this row's URL and started.
                if (ivVideo.isInPlayingState()) {
                    if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                        //暂停中则继续播放
                        ivVideo.getCurrentPlayer().onVideoResume(false);
                    } else if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                        //播放中则暂停
                        ivVideo.getCurrentPlayer().onVideoPause();
                    }
                } else {
                    // Uses the url captured when this row was bound, so a recycled player always
                    // starts the video of the post it shows now. Rows without attachments start
                    // with an empty address.
                    ivVideo.setUpLazy(url, true, null, null, "");
                    ivVideo.startPlayLogic();
                }
            }
        });
    }

    /**
     * Plays a fixed address on the given player from position 0. It does not depend on any list
     * item.
     */
    public void loadVideo(SampleCoverVideo detailPlayer) {
        String url = "https://media.example/sample-video.mp4";
        Log.d("资源学习", "视频播放地址：" + url);
        detailPlayer.setUpLazy(url, true, null, null, "");
        detailPlayer.setSeekOnStart(0);
        detailPlayer.startPlayLogic();
    }

    /**
     * Opens the player in window fullscreen. In this library, the two flags are the action bar and
     * status bar options.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Read on each bind of the title and content views. Null is passed through unchanged.
     */
    public String getSearchKeywords() {
        return searchKeywords;
    }

    /**
     * Takes effect only on rows bound after the call, so the list must be rebound for rows already
     * on screen to use the new keywords.
     */
    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }
}
