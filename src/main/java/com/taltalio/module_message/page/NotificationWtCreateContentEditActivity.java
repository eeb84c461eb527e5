/*
 * Lets the user write or pick the text of a notification and hands it back to whoever opened the
 * screen. Text can arrive three ways: a sticky NotificationWtEditContent event received on
 * registration, typing, or a template chosen from the dialog opened by setListData. The template
 * list is requested in onInit, and loadSuccess, clickTag and dataList carry the result to the
 * template button. The title "more" button posts the trimmed text as NotificationWtCotentEv on the
 * EventBus and closes the screen.
 */
package com.taltalio.module_message.page;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectNotificationWtTemplateDialog;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.event.NotificationWtCotentEv;
import com.taltalio.module_message.event.NotificationWtEditContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Text counts as entered only when its trimmed form is non-empty and not equal to the prompt
 * string "请输入通知内容"; the back, save and text-watcher checks all apply this rule.
 */
public class NotificationWtCreateContentEditActivity extends BaseActivity {

    @BindView(R2.id.Container)
    RelativeLayout Container;

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;


    @BindView(R2.id.iv_create_homework_edit)
    EditText ivCreateHomeworkEdit;        //内容
    @BindView(R2.id.iv_create_homework_count)
    TextView ivCreateHomeworkCount;     //不能超过500个字哦

    @BindView(R2.id.edit_container)
    ConstraintLayout editContainer;
    @BindView(R2.id.iv_edit_content_sel_moban)
    LinearLayout ivEditContentSelMoban;   //选择模板

    //判断是否网络请求成功
    private boolean loadSuccess = false;

    /**
     * Holds the templates shown in the dialog: start() fills it first, and a successful request
     * replaces it with the server list, which may be null.
     */
    private List<ETNotificationWtTemplate> dataList;

    /**
     * Never reassigned here, so every template request passes the loading dialog from
     * getLoadingNoDismissDialog.
     */
    private boolean isShowLoading = true;       //是否展示网络请求加载中
    /**
     * Set only when the user taps the template button before any request has succeeded. From then
     * on each later success opens the dialog and each failure shows a toast; it is never reset.
     */
    private boolean clickTag = false;           //判断是否主动点击时获取数据


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_content_edit;
    }

    @Override
    protected void onInit() {
        //设置字体颜色与状态栏背景色
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // Fetches templates in the background so a later tap on the template button can open the
        // dialog at once without a second request.
        networkGetMobanList();

    }

    @Override
    protected void onListener() {

        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If real text was entered, a confirm dialog asks before finishing so the text is
                // not lost; empty, blank or prompt-only text closes the screen at once.
                if (ivCreateHomeworkEdit.getText().toString().trim().length() > 0 && !ivCreateHomeworkEdit.getText().toString().trim().equals("请输入通知内容")) {
                    new DialogHint().setMsg("您输入的内容尚未保存 确定要返回吗？").setConfirmTxColor(ResUtils.parseColor(R.color.colorFC3F33)).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                        @Override
                        public void onConfirm(DialogHint dialog) {
                            finish();
                        }

                        @Override
                        public void onCancel(DialogHint dialog) {

                        }
                    }).show(getSupportFragmentManager(), "清除缓存提示");
                } else {

                    finish();
                }

            }
        });

        // The watcher is given 500, the edit field and the counter view. The override below only
        // swaps the save button background and then delegates.
        ivCreateHomeworkEdit.addTextChangedListener(new DGJTextWatcher(500, ivCreateHomeworkEdit, ivCreateHomeworkCount) {
            @Override
            public void afterTextChanged(Editable s) {
                // The save button turns red once there is text that is not the prompt, otherwise
                // grey. Unlike the click checks this tests untrimmed length, so text of only
                // spaces still shows red.
                if (s.length() > 0 && !s.toString().trim().equals("请输入通知内容")) {
                    ivTitleMoreButton.setBackgroundResource(R.drawable.ic_notification_wt_fc3f33_60);
                } else {
                    ivTitleMoreButton.setBackgroundResource(R.drawable.ic_notification_wt_e0e0e0_60);
                }
                // Called after the background change so the base watcher's own handling of the 500
                // and the counter still runs on every edit.
                super.afterTextChanged(s);
            }
        });

        ivEditContentSelMoban.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses the cached list when an earlier request succeeded; otherwise it retries and
                // sets clickTag so onSuccess opens the dialog, or a failure shows a retry toast.
                if (loadSuccess) {
                    setListData(EmptyUtils.isNotNull(dataList) ? dataList : new ArrayList<>());
                } else {
                    clickTag = true;
                    networkGetMobanList();
                }
            }
        });

        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same entered-text rule as the back button; on success the text leaves this
                // screen only through the event posted below.
                if (ivCreateHomeworkEdit.getText().toString().trim().length() > 0 && !ivCreateHomeworkEdit.getText().toString().trim().equals("请输入通知内容")) {
                    // The receiver gets the trimmed text, so leading and trailing spaces typed by
                    // the user are dropped.
                    EventBus.getDefault().post(new NotificationWtCotentEv(ivCreateHomeworkEdit.getText().toString().trim()));
                    finish();
                } else {
                    ToastUtils.show("您还未输入任何内容");
                }
            }
        });
    }

    @Override
    protected void start() {
        // Seeds the list with four references to one template object, so all four entries share
        // the same content field.
        dataList = new ArrayList<>();
        ETNotificationWtTemplate t = new ETNotificationWtTemplate();
        t.content = "山外没概念噶wing啊王哥in";
        dataList.add(t);
        dataList.add(t);
        dataList.add(t);
        dataList.add(t);

    }

    /**
     * Opens the template picker over the given list. A chosen template replaces the edit text and
     * puts the cursor at its end.
     */
    private void setListData(List<ETNotificationWtTemplate> list) {
        SelectNotificationWtTemplateDialog selectNotificationWtTemplateDialog = new SelectNotificationWtTemplateDialog(this, list);

        selectNotificationWtTemplateDialog.setOnHintClickListener(new SelectNotificationWtTemplateDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String msg) {
                // Tests the raw length, not the trimmed text, so whitespace alone still triggers
                // the overwrite warning below.
                if (ivCreateHomeworkEdit.getText().length() == 0) {
                    ivCreateHomeworkEdit.setText(msg);
                    ivCreateHomeworkEdit.setSelection(msg.length());
                    selectNotificationWtTemplateDialog.dismiss();
                } else {
                    // Existing text would be lost, so the template is applied and the picker
                    // closed only on confirm; cancel keeps both the text and the picker open.
                    new DialogHint().setMsg("选择模板将清空您输入的内容， 确定添加吗？").setConfirmTxColor(ResUtils.parseColor(R.color.colorFC3F33)).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                        @Override
                        public void onConfirm(DialogHint dialog) {
                            ivCreateHomeworkEdit.setText(msg);
                            ivCreateHomeworkEdit.setSelection(msg.length());
                            selectNotificationWtTemplateDialog.dismiss();
                        }

                        @Override
                        public void onCancel(DialogHint dialog) {

                        }
                    }).show(getSupportFragmentManager(), "清除缓存提示");
                }

            }
        }).show(getSupportFragmentManager(), "选择模板");
    }

    /**
     * description : 获取模板数据
     */
    private void networkGetMobanList() {
        // The activity itself is passed as the second argument, next to the optional loading
        // dialog.
        Api.subscribeResponse(ApiService.getApiTeaching().getMobanList(), this, isShowLoading ? this.getLoadingNoDismissDialog() : null, new OnNetWorkResponse<List<ETNotificationWtTemplate>>() {
            @Override
            public void onSuccess(List<ETNotificationWtTemplate> data) {
                // The server list replaces the local seed list even if it is null; callers guard
                // with EmptyUtils.isNotNull and fall back to an empty list.
                dataList = data;
                loadSuccess = true;
                if (clickTag) {
                    setListData(EmptyUtils.isNotNull(dataList) ? dataList : new ArrayList<>());
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // Clearing loadSuccess makes the next tap on the template button retry the request
                // instead of using dataList.
                loadSuccess = false;
                if (clickTag) {
                    ToastUtils.show("网络请求错误请再次点击请求");
                }
            }

            @Override
            public void onError(Throwable throwable, int errcode, String errmsg) {
                loadSuccess = false;
                if (clickTag) {
                    ToastUtils.show("网络请求错误请再次点击请求");
                }
            }
        });

    }

    /**
     * Sticky delivery lets content posted before this screen was created still arrive, because
     * EventBus hands stored sticky events to a subscriber as soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotificationWtEditContent event) {
        ivCreateHomeworkEdit.setText(event.content);
        ivCreateHomeworkEdit.setSelection(event.content.length());
        // Removing the event keeps it from being delivered again to a later instance of this or
        // any other subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate because a stored sticky event is delivered at
        // this point and writes into ivCreateHomeworkEdit, which must already be bound.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
