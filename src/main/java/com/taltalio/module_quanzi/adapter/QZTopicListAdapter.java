/*
 * Binds a feed of topic items in three row layouts: view type 1 is a video, 2 is an image grid and
 * 3 is text only. convert picks the layout work by type, and each type then calls setconrertData
 * to fill the shared author, body, circle, counter, follow, praise and avatar parts. Image rows
 * get a nested three-column grid from getItemTopicWtListAdapter. Video rows reconfigure the one
 * shared gsyVideoOptionBuilder in initVideo, and the stream address is set up only when the start
 * button is tapped. Taps on the body, the grid margin or a "more" cell open topic details through
 * StartManager, using userName and avatarUrl when userName is non-empty and memberName and
 * memberAvatar otherwise.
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
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.image.ImageCompression;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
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

public class QZTopicListAdapter extends BaseMultiItemQuickAdapter<FirstMultipleitem, BaseViewHolder> {

    /**
     * Set only by the second constructor and read on each bind, where it shows or hides
     * item_talk_name; the first constructor keeps the default true.
     */
    boolean isVisibility = true;// item头像时间的显示隐藏

    /**
     * Applied before regTag. The \s* branch also matches the empty string, so every whitespace run
     * is dropped, including spaces between words. Example: "<p>Hi there</p>\n" becomes
     * "<p>Hithere</p>", and then "Hithere".
     */
    private String regFormat = "\\s*|\t|\r|\n";
    /**
     * Removes anything from a '<' to the next '>'. Because whitespace is stripped first, "<p
     * class=x>" has already become "<pclass=x>", and that still matches.
     */
    private String regTag = "<[^>]*>";
    /**
     * Passed with the stripped body text to ZJYExpandSearchLayout on every bind. Changing it only
     * affects rows that are bound again.
     */
    private String searchKeywords;

    private Disposable disposableProgressTimer;
    private Observer<Long> observerProgressTimer;

    DGJVideoPlayer ivVideo;
    private GSYStateUiListener gsyStateUiListener;
    /**
     * One builder per adapter, shared by every video row. Each initVideo call overwrites its
     * settings and callback, then build applies them to that call's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Used for image loading, the grid layout manager, the cover ImageView, the picture viewer and
     * fullscreen.
     */
    private Context context;
    private ETCourseStudySelectResources currentResInfo;//当前选择的资源
    /**
     * Given to the builder as the play tag for every video row.
     */
    public static final String TAG = "RecyclerView2List";

    private OrientationUtils orientationUtils;

    /**
     * Registers layouts for view types 1, 2 and 3. The two constructors differ only in whether the
     * caller sets isVisibility.
     */
    public QZTopicListAdapter(List data, Context context) {
        super(data);
        addItemType(1, R.layout.item_vodio);
        addItemType(2, R.layout.item_image);
        addItemType(3, R.layout.item_text);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
    }

    public QZTopicListAdapter(List data, Context context, boolean isVisibility) {
        super(data);
        this.isVisibility = isVisibility;
        addItemType(1, R.layout.item_vodio);
        addItemType(2, R.layout.item_image);
        addItemType(3, R.layout.item_text);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.context = context;
    }


    //图片网格（最多显示三张）
    public ItemTopicWtListAdapter getItemTopicWtListAdapter(List<String> strings, FirstMultipleitem data) {
        // The nested adapter gets the full image count even when the list it shows is cut to
        // three.
        ItemTopicWtListAdapter itemTopicWtListAdapter = new ItemTopicWtListAdapter(strings.size());
        itemTopicWtListAdapter.addChildClickViewIds(R.id.iv_topic_item_image);
        // Keeps only indices 0 to 2. Five URLs give three cells, and exactly three URLs give the
        // same list by either branch.
        if (strings.size() >= 3) {
            List<String> newNetWorkUrls = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                if (i < 3) {
                    newNetWorkUrls.add(strings.get(i));
                }
            }
            itemTopicWtListAdapter.setList(newNetWorkUrls);
        } else {
            itemTopicWtListAdapter.setList(strings);
        }
        // Cells 0 and 1, and cell 2 when there are exactly three images, open the viewer at that
        // index over the full list. The cast needs strings to be an ArrayList at run time.
        itemTopicWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The third cell opens the image viewer only when there are exactly three
                // attachments. With more, it opens the topic details instead, so it acts as a
                // "more" cell. The count checked is that of all the images, strings.
                if (position == 2) {
                    if (strings.size() == 3) {
                        StartManager.actionStartResourcesPlayerPicturesNew(QZTopicListAdapter.this.context, ActivityOptionsCompat.makeBasic(), (ArrayList<String>) strings, position);
                    } else {
                        // An empty userName falls back to the member name and avatar. Otherwise
                        // userName and avatarUrl are passed.
                        if (EmptyUtils.isNullOrEmpty(data.getData().userName)) {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(data.getData().topicId), EmptyUtils.ifNullOrEmpty(data.getData().ifPraise), EmptyUtils.ifNullOrEmpty(data.getData().circleId), EmptyUtils.ifNullOrEmpty(data.getData().orgId), data.getData().memberName, data.getData().memberAvatar, data.getData().ifAnony);
                        } else {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(data.getData().topicId), EmptyUtils.ifNullOrEmpty(data.getData().ifPraise), EmptyUtils.ifNullOrEmpty(data.getData().circleId), EmptyUtils.ifNullOrEmpty(data.getData().orgId), data.getData().userName, data.getData().avatarUrl, data.getData().ifAnony);
                        }
                    }

                } else {
                    StartManager.actionStartResourcesPlayerPicturesNew(QZTopicListAdapter.this.context, ActivityOptionsCompat.makeBasic(), (ArrayList<String>) strings, position);
                }
            }
        });
        return itemTopicWtListAdapter;
    }


    @Override
    protected void convert(BaseViewHolder helper, FirstMultipleitem item) {
        // The view type comes from the FirstMultipleitem and maps to a layout registered in the
        // constructor.
        switch (helper.getItemViewType()) {
            case 1:
                DGJVideoPlayer videoPlayer = (DGJVideoPlayer) helper.getView(R.id.iv_video);
                TextView time = (TextView) helper.getView(R.id.iv_video_time);
                // A null or empty attachment list gives an empty address. Otherwise the first
                // attachment's fileName is used as the video address, and any others are ignored.
                if (item.getData().fjList != null) {
                    if (item.getData().fjList.size() == 0) {
                        initVideo(videoPlayer, "", item.getData().videoCoverUrl, time, item.getData().duration);
                    } else {
                        initVideo(videoPlayer, item.getData().fjList.get(0).fileName, item.getData().videoCoverUrl, time, item.getData().duration);
                    }
                } else {
                    initVideo(videoPlayer, "", item.getData().videoCoverUrl, time, item.getData().duration);
                }
                setconrertData(item, helper);
                break;
            case 2:
                List<String> strings = new ArrayList<>();
                // Type 1 topics take image URLs from the HTML body. Other types take attachment
                // fileNames, which needs fjList to be non-null.
                if (item.getData().topicType == 1) {
                    strings = RichUtils.returnImageUrlsFromHtml(item.getData().content);
                } else {
                    for (int i = 0; i < item.getData().fjList.size(); i++) {
                        strings.add(item.getData().fjList.get(i).fileName);
                    }
                }
                RecyclerView cz_rv = helper.getView(R.id.iv_qz_rv);
                // A new three-column layout manager and grid adapter are made on every bind, so a
                // recycled row never keeps the previous item's images.
                cz_rv.setLayoutManager(new GridLayoutManager(context, 3));
                cz_rv.setHasFixedSize(true);
                cz_rv.setAdapter(getItemTopicWtListAdapter(strings, item));
                setconrertData(item, helper);


                // Taps on the grid's empty area outside any cell open the same topic details as
                // the body.
                RecyclerMarginClickHelper.setOnMarginClickListener(cz_rv, new OnPreventQuickClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), EmptyUtils.ifNullOrEmpty(item.getData().circleId), EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().memberName, item.getData().memberAvatar, item.getData().ifAnony);
                        } else {
                            StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), EmptyUtils.ifNullOrEmpty(item.getData().circleId), EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().userName, item.getData().avatarUrl, item.getData().ifAnony);
                        }
                    }
                });
                // A topic with no images hides the grid, and the row keeps only the shared parts.
                if (strings.size() == 0) {
                    cz_rv.setVisibility(View.GONE);
                } else {
                    cz_rv.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                setconrertData(item, helper);
                break;
        }
    }


    /**
     * Fills the parts shared by all three layouts. The click listeners are set again on each bind,
     * and they capture this item, so a recycled row opens the right topic.
     */
    private void setconrertData(FirstMultipleitem item, BaseViewHolder helper) {
        if (isVisibility) {
            helper.getView(R.id.item_talk_name).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_talk_name).setVisibility(View.GONE);
        }
        // Same fallback as the click handlers: memberName is shown when userName is empty.
        if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
            helper.setText(R.id.iv_top_urname, EmptyUtils.ifNullOrEmpty(item.getData().memberName));
        } else {
            helper.setText(R.id.iv_top_urname, EmptyUtils.ifNullOrEmpty(item.getData().userName));
        }
        helper.setText(R.id.iv_top_time, EmptyUtils.ifNullOrEmpty(item.getData().pubTime));
        ImageView item_title_img_t = helper.getView(R.id.item_title_img_t);
        ImageView item_title_img = helper.getView(R.id.item_title_img);
        ZJYExpandSearchLayout iv_topic_item_content = helper.getView(R.id.iv_topic_item_content);
        LinearLayout item_title_ll = helper.getView(R.id.item_title_ll);
        // With a title, the type icon sits in the title row and the body is shown stripped.
        // Without a title, the title row is hidden, the icon beside the body is used instead, and
        // the stripped body gets a run of leading spaces.
        if (EmptyUtils.isNotNullAndEmpty(item.getData().topicTitle)) {
            item_title_img_t.setVisibility(View.VISIBLE);
            item_title_img.setVisibility(View.GONE);
            item_title_ll.setVisibility(View.VISIBLE);
            iv_topic_item_content.setContent(EmptyUtils.ifNullOrEmpty(item.getData().content).replaceAll(regFormat, "").replaceAll(regTag, ""), getSearchKeywords());
            helper.setText(R.id.iv_topic_item_title, EmptyUtils.ifNullOrEmpty(item.getData().topicTitle));
            // Only topicType 0, 1 and 2 set an icon. Any other value leaves whatever drawable the
            // recycled view already held.
            if (item.getData().topicType == 1) {
                item_title_img_t.setImageResource(R.drawable.ic_topic_wz);
            }
            if (item.getData().topicType == 0) {
                item_title_img_t.setImageResource(R.drawable.ic_topic_ht);
            }
            if (item.getData().topicType == 2) {
                item_title_img_t.setImageResource(R.drawable.ic_topic_wt);
            }
        } else {
            item_title_img_t.setVisibility(View.GONE);
            item_title_img.setVisibility(View.VISIBLE);
            // Hides the title row both through the helper here and directly below.
            helper.setVisible(R.id.item_title_ll, false);
            iv_topic_item_content.setContent("           " + EmptyUtils.ifNullOrEmpty(item.getData().content).replaceAll(regFormat, "").replaceAll(regTag, ""), getSearchKeywords());
            item_title_ll.setVisibility(View.GONE);
            if (item.getData().topicType == 1) {
                item_title_img.setImageResource(R.drawable.ic_topic_wz);
            }
            if (item.getData().topicType == 0) {
                item_title_img.setImageResource(R.drawable.ic_topic_ht);
            }
            if (item.getData().topicType == 2) {
                item_title_img.setImageResource(R.drawable.ic_topic_wt);
            }
        }
        // A plain tap on the body and a tap on its expand control both open topic details. The
        // expand handler returns true in every case.
        iv_topic_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), EmptyUtils.ifNullOrEmpty(item.getData().circleId), EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().memberName, item.getData().memberAvatar, item.getData().ifAnony);
                } else {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), EmptyUtils.ifNullOrEmpty(item.getData().circleId), EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().userName, item.getData().avatarUrl, item.getData().ifAnony);
                }
            }
        });
        iv_topic_item_content.setOnExpandLayoutClickListener(new ZJYExpandSearchLayout.OnExpandLayoutClickListener() {
            @Override
            public boolean onClick() {
                if (EmptyUtils.isNullOrEmpty(item.getData().userName)) {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), EmptyUtils.ifNullOrEmpty(item.getData().circleId), EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().memberName, item.getData().memberAvatar, item.getData().ifAnony);
                } else {
                    StartManager.actionStartTopicDetails(EmptyUtils.ifNullOrEmpty(item.getData().topicId), EmptyUtils.ifNullOrEmpty(item.getData().ifPraise), EmptyUtils.ifNullOrEmpty(item.getData().circleId), EmptyUtils.ifNullOrEmpty(item.getData().orgId), item.getData().userName, item.getData().avatarUrl, item.getData().ifAnony);
                }
                return true;
            }
        });
        helper.setText(R.id.iv_topic_item_qzname, EmptyUtils.ifNullOrEmpty(item.getData().circleName));
        // The counts are numbers, so "" + turns them into strings; for example 0 shows "0".
        helper.setText(R.id.iv_topic_item_discussNum, EmptyUtils.ifNullOrEmpty("" + item.getData().discussNum));
        helper.setText(R.id.iv_topic_item_praiseNum, EmptyUtils.ifNullOrEmpty("" + item.getData().praiseNum));
        RoundTextView iv_topic_attention = helper.getView(R.id.iv_topic_attention);
        // ifFocus 0 shows the red "+ 关注" follow style. Any other value shows the grey followed
        // style.
        if (item.getData().ifFocus == 0) {
            iv_topic_attention.setText("+ 关注");
            iv_topic_attention.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
            iv_topic_attention.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
        } else {
            iv_topic_attention.setText("已关注");
            iv_topic_attention.setTextColor(getContext().getResources().getColor(R.color.color888888));
            iv_topic_attention.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
        }
        // "0" shows the not-praised icon, and anything else, including null, shows the praised
        // one.
        if ("0".equals(item.getData().ifPraise)) {
            ImageView iv_topic_item_praise = helper.getView(R.id.iv_topic_item_praise);
            iv_topic_item_praise.setBackgroundResource(R.drawable.ic_qz_dz);
        } else {
            ImageView iv_topic_item_praise = helper.getView(R.id.iv_topic_item_praise);
            iv_topic_item_praise.setBackgroundResource(R.drawable.ic_qz_dz_rad);
        }
        // With an empty avatarUrl, memberAvatar is loaded. An empty ifAnony or "1" loads with
        // COMPRESSION_ORI, and any other value uses the overload without it. In the avatarUrl
        // branch, that last case first passes the URL through DGJUrlUtils.parseImageUrlWithS.
        if (EmptyUtils.isNullOrEmpty(item.getData().avatarUrl)) {
            if (EmptyUtils.isNullOrEmpty(item.getData().ifAnony)) {
                ImageManager.getInstance().displayImageDefaultHeader(context, item.getData().memberAvatar, helper.getView(R.id.iv_user_avatar), ImageCompression.COMPRESSION_ORI);
            } else {
                if (item.getData().ifAnony.equals("1")) {
                    ImageManager.getInstance().displayImageDefaultHeader(context, item.getData().memberAvatar, helper.getView(R.id.iv_user_avatar), ImageCompression.COMPRESSION_ORI);
                } else {
                    ImageManager.getInstance().displayImageDefaultHeader(context, item.getData().memberAvatar, helper.getView(R.id.iv_user_avatar));
                }
            }

        } else {
            if (EmptyUtils.isNullOrEmpty(item.getData().ifAnony)) {
                ImageManager.getInstance().displayImageDefaultHeader(context, item.getData().avatarUrl, helper.getView(R.id.iv_user_avatar), ImageCompression.COMPRESSION_ORI);
            } else {
                if (item.getData().ifAnony.equals("1")) {
                    ImageManager.getInstance().displayImageDefaultHeader(context, item.getData().avatarUrl, helper.getView(R.id.iv_user_avatar), ImageCompression.COMPRESSION_ORI);
                } else {
                    ImageManager.getInstance().displayImageDefaultHeader(context, DGJUrlUtils.parseImageUrlWithS(item.getData().avatarUrl), helper.getView(R.id.iv_user_avatar));
                }
            }
        }
    }

    /**
     * Configures one row's player: the shared builder applies options and callbacks, then the
     * cover image, the duration label and the start and fullscreen handlers are set. urls is not
     * loaded here; it is captured for the start button.
     */
    public void initVideo(DGJVideoPlayer ivVideo, String urls, String coverUrl, TextView time, String duration) {
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // Turns off touch gestures and caching, locks fullscreen to landscape with auto-rotate,
        // and sends the header map with requests.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setVideoTitle("哦？Title？")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        ivVideo.isIfCurrentIsFullscreen();
                        // The duration label is hidden once playback is prepared, and again on
                        // entering or leaving fullscreen.
                        time.setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen mutes the global GSYVideoManager, so muting applies
                        // to any later playback, not only this row.
                        GSYVideoManager.instance().setNeedMute(true);//开启静音
                        time.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Uses the first callback argument as the fullscreen title, so objects
                        // must hold a String at index 0.
                        ivVideo.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        time.setVisibility(View.GONE);
                    }
                }).build(ivVideo);

        ivVideo.getTitleTextView().setVisibility(View.GONE);//隐藏全屏播放的时候的标题

        ivVideo.getBackButton().setVisibility(View.GONE);//隐藏全屏播放的时候的返回按钮
        ivVideo.getVideoSarNum();

        // 增加封面
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_dgj_default_header);
        ivVideo.setThumbImageView(imageView);
        ImageManager.getInstance().displayImageDefaultHeader(context, coverUrl, imageView);
        ImageManager.getInstance().displayImageDGJByM(context, coverUrl, (ImageView) ivVideo.getThumbImageView());

        // The duration string is formatted by ZJYDateUtils.formatTimeS for the label over the
        // cover.
        time.setText(ZJYDateUtils.formatTimeS(duration));


        //设置全屏按键功能
        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(ivVideo);
            }
        });


        //设置开始播放按钮
        ivVideo.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While in a playing state, a tap toggles between pause and resume, and other
                // states in that range do nothing. Otherwise the captured address is set up lazily
                // and playback starts.
                if (ivVideo.isInPlayingState()) {
                    // 5：暂停中，2：播放中
                    if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                        ivVideo.getCurrentPlayer().onVideoResume(false);
                    } else if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                        ivVideo.getCurrentPlayer().onVideoPause();
                    }
                } else {
                    // The address is set only here, on the first tap, so binding a row never loads
                    // the stream. An empty urls, when there was no attachment, is passed as is.
                    ivVideo.setUpLazy(urls, true, null, null, "");
                    ivVideo.startPlayLogic();
                }
            }
        });
    }

    /**
     * Logs and plays one fixed address from position 0, whatever row the player belongs to.
     */
    public void loadVideo(SampleCoverVideo ivVideo) {
        Log.d("资源学习", "视频播放地址：" + "https://media.example/sample-video.mp4");

        ivVideo.setUpLazy("https://media.example/sample-video.mp4", true, null, null, "");
        ivVideo.setSeekOnStart(0L);
        ivVideo.startPlayLogic();
    }


    /**
     * Opens the player's fullscreen window with both boolean flags set, using the adapter's
     * context.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    /**
     * Takes effect only on rows bound after the call, since setconrertData reads it at bind time.
     */
    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }
}
