/*
 * Hosts a comment box over a topic: an EmotionMainFragment supplies the text editor and send
 * action, while a RecyclerView offers anonymous identities to post under. onInit builds the
 * fragment first and then the identity list, whose data comes from two chained requests, avatars
 * and then names. The fragment reports sends through its AnonymityClick callback, and a non-null
 * lastComId turns the send into a reply; otherwise it posts a new comment. The chosen identity is
 * shared state: item clicks and the default-selection path write it into the fragment, and both
 * send requests read it back from there.
 */
package com.taltalio.module_quanzi.page;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETAnonyInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzAnonymityAdapter;
import com.taltalio.module_quanzi.event.RefreshCommonEv;
import com.taltalio.module_quanzi.fragment.emotion.EmotionMainFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QzCommentInputActivity extends BaseActivity {
    private EmotionMainFragment emotionMainFragment;
    @BindView(R2.id.emotion_ll)
    LinearLayout emotionLl;
    @BindView(R2.id.anonymity_list)
    RecyclerView anonymityList;
    /**
     * Created lazily by getAnonymityAdapter; the fragment callbacks read this field directly, so
     * they assume setAnonymityList has already run.
     */
    private QzAnonymityAdapter anonymityAdapter;

    @Autowired(name = "to_user_id")
    String toUserId = "";
    @Autowired(name = "to_user_name")
    String toUser = "";
    /**
     * Has no default, unlike its neighbours: null here is what routes a send to networkLoIssue
     * instead of networkLoReply.
     */
    @Autowired(name = "last_com_id")
    String lastComId;
    @Autowired(name = "first_com_id")
    String firstComId = "";
    @Autowired(name = "cricle_topic_id")
    String topicId = "";
    @Autowired(name = "cricle_id")
    String circleId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite).transparentStatusBar().init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters: initDatas creates the fragment that the list's item clicks write into,
        // and setAnonymityList creates the adapter that the fragment callbacks read.
        initDatas();
        setAnonymityList();
    }

    @Override
    protected void onListener() {
        // Tapping the emotion_ll area closes the screen without sending anything.
        emotionLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initDatas() {
        initEmotionMainFragment();
    }

    /**
     * Builds the fragment with arguments that bind it to its edit text, pass false for the hide
     * key, and set a hint of "回复" followed by toUser, which is just "回复" when no to_user_name
     * extra arrived; it then installs the fragment in fl_emotionview_main and registers the
     * callbacks.
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        bundle.putString("edit_text_hint", "回复" + toUser);
        //替换fragment

        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);

        emotionMainFragment.bindToContentView(emotionLl);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // Kept off the back stack, so a back press the fragment does not intercept closes the
        // activity and never pops the fragment.
        transaction.commit();

        emotionMainFragment.setAnonymityClick(new EmotionMainFragment.AnonymityClick() {
            @Override
            public void onClick(boolean SendImgShow) {
                // When SendImgShow is false and no anonymous head has been chosen yet, the first
                // loaded identity becomes the default; an empty adapter, as after a failed load,
                // leaves the fragment untouched.
                if (!SendImgShow) {
                    if (EmptyUtils.isNullOrEmpty(emotionMainFragment.getAnonymityHead())
                            && !anonymityAdapter.getData().isEmpty()) {
                        emotionMainFragment.setAnonymityName(anonymityAdapter.getItem(0).getName());
                        emotionMainFragment.setAnonymityHead(anonymityAdapter.getItem(0).getAvatarId());
                        emotionMainFragment.setAnonymityHeadId(anonymityAdapter.getItem(0).getAvatarUrl());
                    }
                }
            }

            @Override
            public void onSendClick(String content, String ifAnony) {
                // Null or empty content returns silently, while whitespace-only content such as "
                // " trims to empty and shows a toast instead.
                if (EmptyUtils.isNullOrEmpty(content)) {
                    return;
                }
                if (EmptyUtils.isNullOrEmpty(content.trim())) {

                    ToastUtils.show("不能发送空白评论");
                    return;
                }
                // lastComId alone picks the endpoint, so firstComId is sent with a reply as it
                // stands, even when it is empty.
                if (lastComId != null) {
                    networkLoReply(content, ifAnony);
                } else {
                    networkLoIssue(content, ifAnony);
                }
            }

            @Override
            public void onAnonymityNameClick() {
                // Shown here and hidden again by an item click in getAnonymityAdapter.
                anonymityList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        //拦截回退事件，交给fragment处理
        if (!emotionMainFragment.isInterceptBackPress()) {
            // Reached only when the fragment declines the press; emotionMainFragment is set in
            // onInit, so this handler relies on onInit having run.
            super.onBackPressed();
        }
    }

    private void setAnonymityList() {
        anonymityList.setLayoutManager(new LinearLayoutManager(this));
        anonymityList.addItemDecoration(new DGJReduceItemDecoration());
        anonymityList.setHasFixedSize(true);
        anonymityList.setAdapter(getAnonymityAdapter());


        // Runs after the adapter is attached, so the list starts empty and fills only when both
        // chained requests succeed.
        networkLoadAnonyAvatorList();
    }

    private QzAnonymityAdapter getAnonymityAdapter() {
        // Built once and reused: setAnonymityList attaches it and networkLoadanonyList fills it
        // through this getter.
        if (anonymityAdapter == null) {
            anonymityAdapter = new QzAnonymityAdapter(
                    R.layout.item_anonymity_list, this);
            anonymityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Copies the tapped identity's name, avatar id and avatar URL into the
                    // fragment, where the send requests later read the name and head id.
                    if (emotionMainFragment != null) {
                        emotionMainFragment.setAnonymityName(anonymityAdapter.getItem(position).getName());
                        emotionMainFragment.setAnonymityHead(anonymityAdapter.getItem(position).getAvatarId());
                        emotionMainFragment.setAnonymityHeadId(anonymityAdapter.getItem(position).getAvatarUrl());
                    }
                    // Records the selection in the adapter, then redraws every row so the rows
                    // reflect the new position.
                    anonymityAdapter.setPosition(position);
                    anonymityAdapter.notifyDataSetChanged();
                    anonymityList.setVisibility(View.GONE);
                }
            });
        }
        return anonymityAdapter;
    }

    private void networkLoadAnonyAvatorList() {
        // First of two chained requests: the avatar entries are passed on unchanged to the name
        // request, and any failure only shows the message, leaving the list empty.
        Api.subscribeResponse(ApiService.getApiCircle().anonyAvatorList(), this, null, new OnNetWorkResponse<List<ETAnonyInfo>>() {
            @Override
            public void onSuccess(List<ETAnonyInfo> data) {
                networkLoadanonyList(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable exception, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void networkLoadanonyList(final List<ETAnonyInfo> etAnonyInfos) {
        Api.subscribeResponse(ApiService.getApiCircle().anonyList(), this, null, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // Names pair with avatars by index. With three avatars and two names, the first
                // two entries take the new names and the third keeps its own; surplus names are
                // dropped.
                for (int i = 0; i < etAnonyInfos.size(); i++) {
                    if (i < data.size()) {
                        etAnonyInfos.get(i).setName(data.get(i));
                    }
                }
                // Replaces the adapter's data with the merged entries; this is the only place the
                // list receives data.
                getAnonymityAdapter().setList(etAnonyInfos);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable exception, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posts a new comment on the topic. The request carries the circle, topic, target user, text,
     * anonymity flag and the fragment's current anonymous name and avatar, but no comment ids.
     */
    private void networkLoIssue(String content, String ifAnony) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        etrqCircle.topicId = topicId;
        etrqCircle.toUserId = toUserId;
        etrqCircle.toUser = toUser;
        etrqCircle.content = content;
        etrqCircle.ifAnony = ifAnony;
        etrqCircle.anonyName = emotionMainFragment.getAnonymityName();
        etrqCircle.anonyAvatar = emotionMainFragment.getAnonymityHeadId();

        // On success shows a toast and closes the screen; failures only show the message and leave
        // the screen open.
        Api.subscribeResponse(ApiService.getApiCircle().issue(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("评论成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable exception, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Same request body as networkLoIssue plus lastComId and firstComId, sent to the reply
     * endpoint.
     */
    private void networkLoReply(String content, String ifAnony) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        etrqCircle.topicId = topicId;
        etrqCircle.toUserId = toUserId;
        etrqCircle.lastComId = lastComId;
        etrqCircle.firstComId = firstComId;
        etrqCircle.toUser = toUser;
        etrqCircle.content = content;
        etrqCircle.ifAnony = ifAnony;
        etrqCircle.anonyName = emotionMainFragment.getAnonymityName();
        etrqCircle.anonyAvatar = emotionMainFragment.getAnonymityHeadId();

        Api.subscribeResponse(ApiService.getApiCircle().reply(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("评论成功");
                finish();
                // Unlike a new comment, a reply also posts RefreshCommonEv on the default EventBus
                // after finishing, for any subscriber to refresh.
                EventBus.getDefault().post(new RefreshCommonEv());
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable exception, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
