/*
 * Extends the GSY standard player with a quality switcher, an extra start/pause button and its own
 * fullscreen layout. The shared state is mUrlList together with mSourcePosition: setUp(List, ...)
 * plays the entry at that index, and the quality panel, pop-up or dialog moves the index. A
 * quality change pauses playback and records the position. It then releases the media player and,
 * 500 ms later, sets up the new URL and seeks back. startWindowFullscreen copies the index, label
 * and list into the fullscreen copy, and resolveNormalVideoShow copies them back when fullscreen
 * closes.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.VideoQXDListAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.SwitchVideoTypeDialog;
import com.taltalio.commonsdk.entity.SwitchVideoModel;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DGJVideoPlayer extends StandardGSYVideoPlayer {

    //切换清晰度
    private TextView mSwitchSize;

    /**
     * Extra start/pause control from the layout; its click calls clickStartIcon like the base
     * start button, and updateStartImage keeps its icon in step.
     */
    private ImageView startAndPauseButton;

    //线路线 和清晰度
    private int mSourcePosition = 0;
    //切换的地址
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();

    /**
     * Name of the chosen quality; carried to the fullscreen copy and back.
     */
    private String mTypeText = "标准";

    /**
     * Holds the quality list; showQXD shows it, and a tap on the video or a pick in the list hides
     * it.
     */
    private RelativeLayout ivQxdContainer;

    private RecyclerView ivQxd;

    private RelativeLayout layoutTopContainer;

    /**
     * Built on the first showQXD call and reused by later calls.
     */
    private VideoQXDListAdapter qxdListAdapter;

    public DGJVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DGJVideoPlayer(Context context) {
        super(context);
    }

    public DGJVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Run by the fullscreen copy's back button when isFullVis is false; see startWindowFullscreen.
     */
    private OnClickBackButtonListener onClickBackButtonListener;

    public OnClickBackButtonListener getOnClickBackButtonListener() {
        return onClickBackButtonListener;
    }

    public void setOnClickBackButtonListener(OnClickBackButtonListener onClickBackButtonListener) {
        this.onClickBackButtonListener = onClickBackButtonListener;
    }

    public interface OnClickBackButtonListener {
        void onClickBackButton(View view);
    }

    /**
     * Closes an open quality list first, so a tap on the video hides it along with the base
     * class's control toggle.
     */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (ivQxdContainer != null && ivQxdContainer.getVisibility() == View.VISIBLE) {
            ivQxdContainer.setVisibility(View.GONE);
        }
        super.onClickUiToggle(e);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * mIfCurrentIsFullscreen picks a separate layout for the fullscreen copy; both layouts need
     * the view ids looked up in init.
     */
    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.video_player_dgj_full;
        }
        return R.layout.video_player_dgj;
    }

    @Override
    protected void init(Context context) {
        // Runs first so the layout from getLayoutId is in place before the lookups below search it
        // for their views.
        super.init(context);

        ivQxd = (RecyclerView) findViewById(R.id.iv_qxd_list);
        ivQxdContainer = (RelativeLayout) findViewById(R.id.iv_qxd_container);

        layoutTopContainer = (RelativeLayout) findViewById(R.id.layout_top_container);
        StatusBarUtils.setTitleHeight(layoutTopContainer, context);

        startAndPauseButton = (ImageView) findViewById(R.id.startAndPause);
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        startAndPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStartIcon();
            }
        });
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showQXD();
            }
        });
    }

    /**
     * Opens the quality panel. Only the first call, with no adapter yet, sets up the RecyclerView,
     * its spacing and the adapter. When no list was given, that call also derives three entries
     * from the current URL through getNewUrl, the first marked selected. Every call ends by making
     * the container visible.
     */
    private void showQXD() {

        if (qxdListAdapter == null && ivQxd != null) {
            ivQxd.setLayoutManager(new LinearLayoutManager(getContext()));
            ivQxd.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_40), 1, (int) ResUtils.parseDimen(R.dimen.dp_20), true));
            if (mUrlList.size() == 0) {
                SwitchVideoModel svbq = new SwitchVideoModel("标清", getNewUrl("_b"));
                svbq.setSelect(true);
                SwitchVideoModel svgq = new SwitchVideoModel("高清", getNewUrl("_g"));
                SwitchVideoModel svcq = new SwitchVideoModel("超清", getNewUrl("_c"));
                mUrlList.add(svbq);
                mUrlList.add(svgq);
                mUrlList.add(svcq);
            }
            qxdListAdapter = new VideoQXDListAdapter(R.layout.item_video_qxd, mUrlList);
            // Picking another entry switches streams only while playing or paused; in any other
            // state the panel just closes and nothing changes. Picking the entry already in use
            // shows a toast instead.
            qxdListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    ivQxdContainer.setVisibility(View.GONE);
                    SwitchVideoModel svm = qxdListAdapter.getItem(position);
                    String name = svm.getName();

                    if (mSourcePosition != position) {
                        if ((mCurrentState == CURRENT_STATE_PLAYING
                                || mCurrentState == CURRENT_STATE_PAUSE)) {
                            String url = qxdListAdapter.getItem(position).getUrl();
                            onVideoPause();
                            // Taken after onVideoPause and before the release, so it holds the
                            // position where the old stream stopped.
                            final long currentPosition = mCurrentPosition;
                            // The old media player is released now; the new URL is set up 500 ms
                            // later through a Handler on the current thread's looper.
                            getGSYVideoManager().releaseMediaPlayer();
                            cancelProgressTimer();
                            hideAllWidget();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reuses the current cache flag, cache path and title;
                                    // setSeekOnStart makes the new stream start at the saved
                                    // position, e.g. 65000 ms in, instead of at 0.
                                    setUp(url, mCache, mCachePath, mTitle);
                                    setSeekOnStart(currentPosition);
                                    startPlayLogic();
                                    cancelProgressTimer();
                                    hideAllWidget();
                                }
                            }, 500);

                            // Label and index change at once, before the delayed restart has run.
                            mTypeText = name;
                            mSwitchSize.setText(name);

                            mSourcePosition = position;

                            // Marks only the picked entry as selected, so the list highlights it
                            // after notifyDataSetChanged.
                            for (int i = 0; i < qxdListAdapter.getData().size(); i++) {
                                qxdListAdapter.getItem(i).setSelect(i == position);
                            }

                            qxdListAdapter.notifyDataSetChanged();

                        }
                    } else {
                        Toast.makeText(getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
                    }
                }
            });
            ivQxd.setAdapter(qxdListAdapter);

        }

        ivQxdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the URL for a quality tag. If the current URL contains _b.m3u8, _g.m3u8 or _c.m3u8,
     * its last seven characters (the length of such a suffix) are replaced by the tag plus .m3u8.
     * For example, movie_b.m3u8 with _g gives movie_g.m3u8. Any other URL is returned unchanged.
     */
    private String getNewUrl(String tagName) {
        String url1 = getUrl();
        if (url1.indexOf("_b.m3u8") != -1 || url1.indexOf("_c.m3u8") != -1 || url1.indexOf("_g.m3u8") != -1) {
            return url1.substring(0, url1.length() - 7) + tagName + ".m3u8";
        }
        return url1;
    }

    //切换开始按钮显示状态
    @Override
    protected void updateStartImage() {
        // Both start controls follow the player state. The base button gets the pause, error or
        // play icon. The extra startAndPauseButton shows pause only while playing and the start
        // icon in every other state, error included.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }

        // 切换开始按钮显示状态
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_pause);
        } else if (getCurrentState() == CURRENT_STATE_ERROR) {
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_start);
        } else {
            startAndPauseButton.setImageResource(R.drawable.ic_video_player_start);
        }
    }


    /**
     * Stores the list by reference and plays the entry at mSourcePosition; the list needs at least
     * mSourcePosition + 1 entries, or get throws IndexOutOfBoundsException.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        this.mUrlList = url;
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }


    /**
     * Same as the overload above, with an explicit cache path.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, String title) {
        this.mUrlList = url;
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
    }

    /**
     * Opens the fullscreen copy and hands it this player's index, quality name, label text and the
     * same list object, so a pick in fullscreen works on the same entries.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        DGJVideoPlayer gsyBaseVideoPlayer = (DGJVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            gsyBaseVideoPlayer.mSourcePosition = this.mSourcePosition;
            gsyBaseVideoPlayer.mUrlList = this.mUrlList;
            gsyBaseVideoPlayer.mTypeText = this.mTypeText;
            gsyBaseVideoPlayer.mSwitchSize.setText(mSwitchSize.getText());
            // Applies isFullVis to the copy's fullscreen button.
            gsyBaseVideoPlayer.setFullViewVis(isFullVis());
            // When the fullscreen button is hidden, the copy's back button gets a click listener
            // that calls the listener set on this inline player, when one is set.
            if (!isFullVis()) {
                gsyBaseVideoPlayer.getBackButton().setOnClickListener(new OnPreventQuickClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (getOnClickBackButtonListener() != null) {
                            getOnClickBackButtonListener().onClickBackButton(v);
                        }
                    }
                });
            }
        }
        return gsyBaseVideoPlayer;
    }

    //推出全屏时将数据带回
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs on leaving fullscreen, after the base restores the inline view. It takes the copy's
        // index and label back and sets up the entry at that index again, so a quality picked in
        // fullscreen stays in use. This is skipped when the list is empty.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null && mUrlList.size() != 0) {
            DGJVideoPlayer gsyVideoPlayer2 = (DGJVideoPlayer) gsyVideoPlayer;
            this.mSourcePosition = gsyVideoPlayer2.mSourcePosition;
            this.mTypeText = gsyVideoPlayer2.mTypeText;
            mSwitchSize.setText(gsyVideoPlayer2.mSwitchSize.getText());
            setUp(mUrlList, mCache, mCachePath, mTitle);
        }
    }

    /**
     * Returns the base player's mOriginUrl, the source that getNewUrl and the pop-ups build their
     * entries from.
     */
    public String getUrl() {
        return mOriginUrl;
    }


    /**
     * 切换清晰度
     */
    private void showPopuWindow() {
        // Quality pop-up anchored on the switch label; does nothing until playback has started
        // once. Unlike showQXD, it fills an empty list with three entries that all use the current
        // URL unchanged.
        if (!mHadPlay) {
            return;
        }
        //弹出切换清晰度的窗口
        if (mUrlList.size() == 0) {
            SwitchVideoModel gq = new SwitchVideoModel("高清", getUrl());
            SwitchVideoModel cq = new SwitchVideoModel("超清", getUrl());
            SwitchVideoModel yh = new SwitchVideoModel("原画", getUrl());
            mUrlList.add(gq);
            mUrlList.add(cq);
            mUrlList.add(yh);
        }
        View view = View.inflate(mContext, R.layout.switch_video_dialog, null);
        // Measures the inflated view with no size limit to get its natural height, used below to
        // place the pop-up.
        int w_screen = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h_screen = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w_screen, h_screen);
        //得到这个view的测量宽度值和测量高度值
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Width is fixed at 50 dp converted to pixels; height wraps the list.
        final PopupWindow popupWindow = new PopupWindow(view, DpTurnPX.dip2px(mContext, 50), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        //获得mSwitchSize控件的位置
        mSwitchSize.getLocationOnScreen(location);
        int campos = location[0];

        // Places the left edge at the label's horizontal centre and raises the pop-up by the
        // measured height times the entry count. For example, a height of 40 px with 3 entries
        // puts it 120 px above the label's top.
        popupWindow.showAtLocation(mSwitchSize, Gravity.NO_GRAVITY, campos + (mSwitchSize.getWidth() / 2), location[1] - height * mUrlList.size());

        ListView listView = (ListView) view.findViewById(R.id.switch_dialog_list);
        // ArrayAdapter shows each SwitchVideoModel through its toString.
        ArrayAdapter<SwitchVideoModel> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.switch_video_dialog_item, mUrlList);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                String name = mUrlList.get(position).getName();

                // Same switch steps as showQXD, but no selection flags are updated here.
                if (mSourcePosition != position) {
                    if ((mCurrentState == CURRENT_STATE_PLAYING
                            || mCurrentState == CURRENT_STATE_PAUSE)) {
                        final String url = mUrlList.get(position).getUrl();
                        onVideoPause();
                        final long currentPosition = mCurrentPosition;
                        getGSYVideoManager().releaseMediaPlayer();
                        cancelProgressTimer();
                        hideAllWidget();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setUp(url, mCache, mCachePath, mTitle);
                                setSeekOnStart(currentPosition);
                                startPlayLogic();
                                cancelProgressTimer();
                                hideAllWidget();
                            }
                        }, 500);

                        mTypeText = name;
                        mSwitchSize.setText(name);
                        mSourcePosition = position;
                    }
                } else {
                    Toast.makeText(getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void showSwitchDialog() {
        // Same as showPopuWindow, but the entries are shown in a SwitchVideoTypeDialog instead of
        // a pop-up.
        if (!mHadPlay) {
            return;
        }
        //弹出切换清晰度的窗口
        if (mUrlList.size() == 0) {
            SwitchVideoModel gq = new SwitchVideoModel("高清", getUrl());
            SwitchVideoModel cq = new SwitchVideoModel("超清", getUrl());
            SwitchVideoModel yh = new SwitchVideoModel("原画", getUrl());
            mUrlList.add(gq);
            mUrlList.add(cq);
            mUrlList.add(yh);
        }

        SwitchVideoTypeDialog customDialog = new SwitchVideoTypeDialog(getContext());
        customDialog.initList(mUrlList, new SwitchVideoTypeDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String name = mUrlList.get(position).getName();

                if (mSourcePosition != position) {
                    if ((mCurrentState == CURRENT_STATE_PLAYING
                            || mCurrentState == CURRENT_STATE_PAUSE)) {
                        final String url = mUrlList.get(position).getUrl();
                        onVideoPause();
                        final long currentPosition = mCurrentPosition;
                        getGSYVideoManager().releaseMediaPlayer();
                        cancelProgressTimer();
                        hideAllWidget();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setUp(url, mCache, mCachePath, mTitle);
                                setSeekOnStart(currentPosition);
                                startPlayLogic();
                                cancelProgressTimer();
                                hideAllWidget();
                            }
                        }, 500);

                        mTypeText = name;
                        mSwitchSize.setText(name);
                        mSourcePosition = position;
                    }
                } else {
                    Toast.makeText(getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
                }
            }
        });
        customDialog.show();
    }


    public int getSeekBarProgress() {
        return mProgressBar.getProgress();
    }

    public int getSeekBarProgressDuration() {
        // Treats seek-bar progress as a percentage of the duration, dividing the duration first
        // with integer division. For example, progress 40 and duration 250050 give 40 * 2500 =
        // 100000.
        return getSeekBarProgress() * (getDuration() / 100);
    }

    public void setFullViewVis(boolean fullVis) {
        // In fullscreen a hidden button is GONE; inline it is INVISIBLE, so it still takes its
        // place in the layout.
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setVisibility(fullVis ? VISIBLE : GONE);
        } else {
            mFullscreenButton.setVisibility(fullVis ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Default true: the fullscreen button is shown.
     */
    private boolean isFullVis = true;// 默认全屏可点击
    public boolean isFullVis() {
        return isFullVis;
    }

    public void setFullVis(boolean fullVis) {
        // Stores the flag and applies it to this player's button at once; startWindowFullscreen
        // also passes it to the fullscreen copy.
        isFullVis = fullVis;
        setFullViewVis(isFullVis());
    }
}
