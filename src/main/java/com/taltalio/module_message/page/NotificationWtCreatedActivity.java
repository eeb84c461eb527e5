/*
 * Screen for writing a class notice and sending it, either as a new notice or as an edit of the
 * ETSendNotice passed in through the intent; a non-null etSendNotice selects the edit path.
 * Recipients live in the ResultTarget singleton: onGetMessage(NotificationWtRebackValueEv) turns
 * it into the summary line and the removable recipient list, and setSelectUser turns it into the
 * request lists. Notice types come from the server and are drawn into four fixed tiles, whose
 * clicks set typeName, which getTypeId maps back to a server id at send time. The send button
 * validates the form with judgeSend, then calls publishNewNotice for a new notice or appNoticeSend
 * for an edit, and each closes the screen on success. ResultTarget is cleared on back, on a
 * successful new publish and in onDestroy, so a later opening starts without this screen's
 * selection.
 */
package com.taltalio.module_message.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.dialog.TimePickerDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtCreateResultAdapter;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.bean.SelectClass;
import com.taltalio.module_message.event.NotificationWtCotentEv;
import com.taltalio.module_message.event.NotificationWtEditContent;
import com.taltalio.module_message.event.NotificationWtRebackValueEv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationWtCreatedActivity extends CommonTitleActivity implements OnIdListener {

    @BindView(R2.id.iv_search_history_list)
    RecyclerView ivSearchHistoryList;
    @BindView(R2.id.iv_create_homework_count)
    TextView ivCreateHomeworkCount;
    @BindView(R2.id.iv_create_homework_edit)
    EditText ivCreateHomeworkEdit;
    @BindView(R2.id.iv_send_target_txt)
    TextView ivSendTargetTxt;
    @BindView(R2.id.iv_send_target_content)
    TextView ivSendTargetContent;
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;
    @BindView(R2.id.iv_notification_wt_kaoshi)
    LinearLayout ivNotificationWtKaoshi;
    @BindView(R2.id.iv_notification_wt_zuoye)
    LinearLayout ivNotificationWtZuoye;
    @BindView(R2.id.iv_notification_wt_xuexi)
    LinearLayout ivNotificationWtXuexi;
    @BindView(R2.id.iv_notification_wt_kaike)
    LinearLayout ivNotificationWtKaike;
    @BindView(R2.id.iv_send_target_container)
    LinearLayout ivSendTargetContainer;
    @BindView(R2.id.iv_send_target_content_line)
    View ivSendTargetContentLine;
    @BindView(R2.id.iv_notification_show_hide_result_tv)
    TextView ivNotificationShowHideResultTv;
    @BindView(R2.id.ic_notification_title)
    ImageView icNotificationTitle;
    @BindView(R2.id.iv_notification_show_hide_result_img)
    ImageView showHideResultImg;
    @BindView(R2.id.iv_notification_show_hide_result_container)
    LinearLayout showHideResultContainer;
    @BindView(R2.id.iv_send_content_txt)
    TextView ivSendContentTxt;
    @BindView(R2.id.iv_send_content_container)
    LinearLayout ivSendContentContainer;
    @BindView(R2.id.iv_send_type_txt)
    TextView ivSendTypeTxt;
    @BindView(R2.id.iv_send_type_select)
    LinearLayout ivSendTypeSelect;
    @BindView(R2.id.iv_select_send_time_txt)
    TextView ivSelectSendTimeTxt;
    @BindView(R2.id.iv_send_time_container)
    LinearLayout ivSendTimeContainer;
    @BindView(R2.id.iv_send_target_content_ll)
    LinearLayout ivSendTargetContentLl;
    @BindView(R2.id.iv_notification_wt_type_one)
    TextView noticeTypeOne;
    @BindView(R2.id.iv_notification_wt_type_two)
    TextView noticeTypeTwo;
    @BindView(R2.id.iv_notification_wt_type_three)
    TextView noticeTypeThree;
    @BindView(R2.id.iv_notification_wt_type_four)
    TextView noticeTypeFour;
    @BindView(R2.id.iv_notification_wt_iv_one)
    ImageView noticeTypeIvOne;
    @BindView(R2.id.iv_notification_wt_iv_two)
    ImageView noticeTypeIvTwo;
    @BindView(R2.id.iv_notification_wt_iv_three)
    ImageView noticeTypeIvThree;
    @BindView(R2.id.iv_notification_wt_iv_four)
    ImageView noticeTypeIvFour;
    @BindView(R2.id.iv_title_back_button)
    ImageView titleBack;
    /**
     * Created on first use by getSearchHistoryListAdapter; delectStudent reads this field
     * directly, which works because setupSearchHistory has created it during onInit.
     */
    private NotificationWtCreateResultAdapter notificationWtCreateResultAdapter;
    /**
     * Default type label. setTypeText replaces it with the first server type, or with the edited
     * notice's own type. getTypeId uses it as the lookup key, so it must equal a typeName in
     * typeList exactly.
     */
    private String typeName = "考试通知";
    /**
     * Stays null until noticeTypeList succeeds. getTypeId then finds no type, so a send carries
     * an empty typeId.
     */
    private List<ETNotificationWtType> typeList;

    /**
     * Filled from the "notice_info" extra. When non-null the screen edits this notice: showData
     * preloads it, the send button routes to appNoticeSend, and setTypeText keeps its type instead
     * of the first server type.
     */
    ETSendNotice etSendNotice;
    /**
     * Filled from the "current_id_info" extra and exposed through getCurrentIdInfo; its courseId
     * goes into both send requests and into the refresh message after a successful send.
     */
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected void setupTitle() {
        // Title for a new notice; showData switches it to the edit title when a notice was passed
        // in.
        setTitle("新建通知");
    }

    @Override
    protected void start() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_created;
    }

    /**
     * Order matters: the recipient adapter must exist before showData, because showData ends by
     * calling onGetMessage, which fills that adapter. The type list is requested last and answers
     * asynchronously, so setTypeText may overwrite the typeName chosen in showData.
     */
    @Override
    protected void onInit() {
        setupSearchHistory();
        showData();
        networkGetNotificationTypeList();
    }

    /**
     * Does nothing for a new notice. In edit mode it fills title and content from the notice,
     * picks a type tile and the send mode, then draws the recipients.
     */
    private void showData() {
        if (etSendNotice != null) {
            setTitle("修改通知");
            ivCreateHomeworkEdit.setText(EmptyUtils.ifNullOrEmpty(etSendNotice.getNoticeTitle()));
            ivSendContentTxt.setText(EmptyUtils.ifNullOrEmpty(etSendNotice.getContent()));
            // Picks the highlighted tile from the stored type name and copies that tile's current
            // label into typeName; these labels are whatever the tiles show before setTypeText has
            // written server names. A name outside the four cases leaves the default selection.
            switch (etSendNotice.getTypeName()) {
                case "考试通知":
                    typeName = noticeTypeFour.getText().toString();
                    setViewGone(R.id.iv_notification_wt_kaike, ivNotificationWtKaoshi,
                            ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                case "作业通知":
                    typeName = noticeTypeThree.getText().toString();
                    setViewGone(R.id.iv_notification_wt_xuexi, ivNotificationWtKaoshi,
                            ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                case "开课通知":
                    typeName = noticeTypeTwo.getText().toString();
                    setViewGone(R.id.iv_notification_wt_zuoye, ivNotificationWtKaoshi,
                            ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                case "日常通知":
                    typeName = noticeTypeOne.getText().toString();
                    setViewGone(R.id.iv_notification_wt_kaoshi, ivNotificationWtKaoshi,
                            ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
            }

            // Publish state "2" is the timed mode, the same code publishNewNotice and
            // appNoticeSend write; the time row is then shown with the stored time, and otherwise
            // it is hidden.
            if ("2".endsWith(etSendNotice.getPublishState())) {
                ivSendTypeTxt.setText("定时发送");
                ivSendTimeContainer.setVisibility(View.VISIBLE);
                ivSelectSendTimeTxt.setText(etSendNotice.getPublishTime());
            } else {
                ivSendTypeTxt.setText("立即发送");
                ivSendTimeContainer.setVisibility(View.GONE);
            }

            // Called directly rather than through the bus, this renders the summary line and
            // recipient list from ResultTarget's current contents.
            onGetMessage(new NotificationWtRebackValueEv());
        }
    }

    @Override
    protected void onListener() {
        //展开收起是否显示
        showHideResultContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Collapsing always hides the list, but expanding shows it only when the adapter
                // holds rows, so an empty list stays hidden while the label still switches.
                if (ivSearchHistoryList.getVisibility() == View.VISIBLE) {
                    showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_up);
                    ivSearchHistoryList.setVisibility(View.GONE);
                    ivNotificationShowHideResultTv.setText("展开");
                } else {
                    showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_down);
                    if (getSearchHistoryListAdapter().getData().size() != 0) {
                        ivSearchHistoryList.setVisibility(View.VISIBLE);
                    }
                    ivNotificationShowHideResultTv.setText("收起");
                }
            }
        });
        ivSendTargetContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the recipient picker with the current course info. This screen redraws
                // recipients only when a NotificationWtRebackValueEv reaches onGetMessage, which
                // reads ResultTarget.
                StartManager.actionStartNotificationWtSelectTargetWork(getCurrentIdInfo());
            }
        });
        ivSendTypeSelect.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(NotificationWtCreatedActivity.this);
                // The option matching the current send-mode text gets colorFC3F33 and the other
                // color333333; with an empty text both use color333333. Text matching none of the
                // three leaves the dialog's own colors.
                if ("".equals(ivSendTypeTxt.getText())) {
                    selectYNBottomModuleDialog.setTip1Color(ResUtils.parseColor(R.color.color333333));
                    selectYNBottomModuleDialog.setTip2Color(ResUtils.parseColor(R.color.color333333));
                }
                if ("立即发送".equals(ivSendTypeTxt.getText())) {
                    selectYNBottomModuleDialog.setTip1Color(ResUtils.parseColor(R.color.colorFC3F33));
                    selectYNBottomModuleDialog.setTip2Color(ResUtils.parseColor(R.color.color333333));
                }
                if ("定时发送".equals(ivSendTypeTxt.getText())) {
                    selectYNBottomModuleDialog.setTip1Color(ResUtils.parseColor(R.color.color333333));
                    selectYNBottomModuleDialog.setTip2Color(ResUtils.parseColor(R.color.colorFC3F33));
                }
                selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(Context context, String name) {
                        // Only these two names change the mode; any other name is ignored.
                        // Choosing immediate hides the time row but keeps its text, which
                        // judgeSend then skips and the send methods do not read.
                        if (name.equals("立即发送")) {
                            ivSendTypeTxt.setText("立即发送");
                            ivSendTimeContainer.setVisibility(View.GONE);
                        } else if (name.equals("定时发送")) {
                            ivSendTypeTxt.setText("定时发送");
                            ivSendTimeContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
                selectYNBottomModuleDialog.show(getSupportFragmentManager(), "选择发送方式");
            }
        });
        ivSelectSendTimeTxt.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TimePickerDialog timePickerDialog = new TimePickerDialog();
                timePickerDialog.setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(String time) {
                        // Both times are cut to minute precision before subtracting, so the
                        // current minute never counts as past. For example, picking 10:30 at
                        // 10:30:45 gives diff 0, which is refused as within the next 10 minutes.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String format = df.format(new Date());
                        Date date;
                        Date nowTime;
                        try {
                            date = df.parse(time);
                            nowTime = df.parse(format);
                            long diff = date.getTime() - nowTime.getTime();
                            if (diff < 0) {
                                ToastUtils.show("不可以选择已经过去的时间");
                                return;
                            }
                            // The lower bound is 600000 ms, ten minutes. For example, a time 9
                            // minutes ahead gives 540000 and is refused, while exactly 10 minutes
                            // ahead is accepted and shown. A parse failure only prints the stack
                            // trace and leaves the text as it was.
                            if (diff < 60 * 10 * 1000) {
                                ToastUtils.show("不可以选择最近的10分钟内发送");
                            } else {
                                ivSelectSendTimeTxt.setText(time);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                timePickerDialog.show(getSupportFragmentManager(), "选择时间线");
            }
        });
        ivSendContentContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Placeholder text is not forwarded. Real content is posted as a sticky event so
                // the editor can still read it after it starts; this screen takes edited text
                // through onGetMessage(NotificationWtCotentEv).
                if (!ivSendContentTxt.getText().equals("请输入通知内容")) {
                    EventBus.getDefault().postSticky(new NotificationWtEditContent(ivSendContentTxt.getText().toString()));
                }
                StartManager.actionStartNotificationWtEditContentWork();
            }
        });
        ivCreateHomeworkEdit.addTextChangedListener(new DGJTextWatcher(80, ivCreateHomeworkEdit, ivCreateHomeworkCount) {
            @Override
            protected boolean onTextChangedNum(String text, String before, String after) {
                // The counter uses color333333 only when its text is exactly "80" and color888888
                // otherwise; the super call keeps DGJTextWatcher's own result.
                if (text.equals("80")) {
                    ivCreateHomeworkCount.setTextColor(ResUtils.parseColor(R.color.color333333));
                } else {
                    ivCreateHomeworkCount.setTextColor(ResUtils.parseColor(R.color.color888888));
                }
                return super.onTextChangedNum(text, before, after);
            }
        });
        // Each tile sets typeName from its label and highlights itself: kaoshi uses noticeTypeOne,
        // zuoye Two, xuexi Three and kaike Four. Because setTypeText writes server names into
        // these labels in list order, a click after loading yields a name getTypeId can match.
        ivNotificationWtKaoshi.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = noticeTypeOne.getText().toString();
                setViewGone(R.id.iv_notification_wt_kaoshi, ivNotificationWtKaoshi,
                        ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });
        ivNotificationWtZuoye.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = noticeTypeTwo.getText().toString();
                setViewGone(R.id.iv_notification_wt_zuoye, ivNotificationWtKaoshi,
                        ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });
        ivNotificationWtXuexi.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = noticeTypeThree.getText().toString();
                setViewGone(R.id.iv_notification_wt_xuexi, ivNotificationWtKaoshi,
                        ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });
        ivNotificationWtKaike.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = noticeTypeFour.getText().toString();
                setViewGone(R.id.iv_notification_wt_kaike, ivNotificationWtKaoshi,
                        ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // New notices go straight to publishNewNotice. For an edit, when
                // ZJYDateUtils.judgeTime returns true for the stored publish time, only the
                // cannot-modify dialog appears and nothing is sent; otherwise appNoticeSend runs.
                // When judgeSend fails nothing else happens, since it has already shown the
                // reason.
                if (judgeSend()) {
                    if (etSendNotice != null) {
                        if (ZJYDateUtils.judgeTime(etSendNotice.getPublishTime())) {
                            noticEditDialog();
                        } else {
                            appNoticeSend();
                        }
                    } else {
                        publishNewNotice();
                    }
                }
            }
        });
        titleBack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing here as well as in onDestroy empties the shared selection as soon as
                // the user backs out.
                finish();
                ResultTarget.getInstance().clearData();
            }
        });
    }

    /**
     * Only backgrounds change, never visibility: the view whose id equals id gets the selected
     * background and each other view the unselected one. For example, passing
     * R.id.iv_notification_wt_zuoye selects the zuoye tile and clears the other three; an id
     * matching none clears all four.
     */
    private void setViewGone(int id, View... view) {
        for (int i = 0; i < view.length; i++) {
            if (view[i].getId() == id) {
                view[i].setBackgroundResource(R.drawable.ic_notification_wt_sel);
            } else {
                view[i].setBackgroundResource(R.drawable.ic_notification_wt_unsel);
            }
        }
    }


    private void setupSearchHistory() {
        // Half of dp_15, truncated to int, serves as both the vertical padding and the decoration
        // spacing; for example, if dp_15 resolves to 45, spacing is 22.
        int spacing = (int) (ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_15) / 2);
        ivSearchHistoryList.setPadding(0, spacing, 0, spacing);
        ivSearchHistoryList.addItemDecoration(new ZJYHistoryItemDecoration(spacing));
        ivSearchHistoryList.setLayoutManager(new FlowLayoutManager());
        ivSearchHistoryList.setHasFixedSize(true);
        ivSearchHistoryList.setNestedScrollingEnabled(false);

        ivSearchHistoryList.setAdapter(getSearchHistoryListAdapter());
    }

    private NotificationWtCreateResultAdapter getSearchHistoryListAdapter() {
        // Built once and reused, so the list, the expand check and delectStudent all see the same
        // rows. A long press asks to delete that row and returns true to consume the event.
        if (notificationWtCreateResultAdapter == null) {
            notificationWtCreateResultAdapter = new NotificationWtCreateResultAdapter(R.layout.item_notification_wt_create_result);
            notificationWtCreateResultAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    delectStudent(position);
                    return true;
                }
            });
        }
        return notificationWtCreateResultAdapter;
    }

    //接收数据源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotificationWtCotentEv notificationWtCotentEv) {
        // The text set here is what judgeSend compares with the placeholder and what both send
        // methods post as content.
        ivSendContentTxt.setText(notificationWtCotentEv.content);
    }

    //接收数据源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotificationWtRebackValueEv notificationWtRebackValueEv) {
        // Builds the summary from ResultTarget's three counts. For 2 classes, 3 students and 40
        // people it reads "已选择2个班 +3个人接收 | 共40人"; with no students, "已选择2个班接收 | 共40人"; with no
        // classes and 3 students, "已选择3个人接收 | 共3人".
        String classNum = "";
        String studenNum = "";
        String allNum = "";
        if (ResultTarget.getInstance().calculateSelectClassNum() == 0) {
            classNum = "";
        } else {
            if (ResultTarget.getInstance().calculateSelectStudentNum() == 0) {
                classNum = ResultTarget.getInstance().calculateSelectClassNum() + "个班接收";
            } else {
                classNum = ResultTarget.getInstance().calculateSelectClassNum() + "个班 +";
            }
        }
        if (ResultTarget.getInstance().calculateSelectStudentNum() == 0) {
            studenNum = " | ";
        } else {
            studenNum = ResultTarget.getInstance().calculateSelectStudentNum() + "个人接收 | ";
        }
        allNum = "共" + ResultTarget.getInstance().calculateAllNum() + "人";
        ivSendTargetContent.setText("已选择" + classNum + studenNum + allNum);
        // The summary row and its divider are hidden only when all three counts are zero.
        if (ResultTarget.getInstance().calculateAllNum() == 0 && ResultTarget.getInstance().calculateSelectStudentNum() == 0 &&
                ResultTarget.getInstance().calculateSelectClassNum() == 0) {
            ivSendTargetContentLl.setVisibility(View.GONE);
            ivSendTargetContentLine.setVisibility(View.GONE);
        } else {
            ivSendTargetContentLl.setVisibility(View.VISIBLE);
            ivSendTargetContentLine.setVisibility(View.VISIBLE);
        }

        // Fully selected classes come first as class-only rows without a userId; then, for each
        // class not fully selected, one row per chosen student, named as name<phone>. Students of
        // a fully selected class get no row. delectStudent relies on the empty userId to tell
        // class rows from student rows.
        List<ETSendNotice.UserList> userListList = new ArrayList<>();

        List<SelectClass> selectClassList = ResultTarget.getInstance().getSelectClassList();
        for (int i = 0; i < selectClassList.size(); i++) {
            if (selectClassList.get(i).isSelect) {
                ETSendNotice.UserList userList = new ETSendNotice.UserList();
                userList.setClassName(selectClassList.get(i).className);
                userList.setClassId(selectClassList.get(i).selectClassId);
                userListList.add(userList);
            }
        }
        for (int i = 0; i < selectClassList.size(); i++) {
            if (!selectClassList.get(i).isSelect) {
                for (int j = 0; j < selectClassList.get(i).selectStudentIdList.size(); j++) {
                    ETSendNotice.UserList userList = new ETSendNotice.UserList();
                    userList.setUserName(selectClassList.get(i).selectStudentIdList.get(j).studentName +
                            "<" + selectClassList.get(i).selectStudentIdList.get(j).studentPhone + ">");
                    userList.setUserId(selectClassList.get(i).selectStudentIdList.get(j).studentId);
                    userList.setClassId(selectClassList.get(i).selectClassId);
                    userListList.add(userList);
                }
            }
        }
        // setList replaces the rows, so this is also how deletions and new selections redraw the
        // list.
        getSearchHistoryListAdapter().setList(userListList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; both subscribers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared selection after unregistering, so the next opening of this screen
        // starts without it.
        ResultTarget.getInstance().clearData();
    }

    /**
     * position is captured at long-press time and used only once the user confirms.
     */
    private void delectStudent(final int position) {
        new DialogHint()
                .setMsg("您确定要删除该收件人吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {   //点击事件
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        String classId = notificationWtCreateResultAdapter.getItem(position).getClassId();
                        String studentId = notificationWtCreateResultAdapter.getItem(position).getUserId();
                        // An empty userId marks a class row, so the whole class leaves
                        // ResultTarget; otherwise only that student is removed from its class.
                        if (TextUtils.isEmpty(studentId)) {
                            ResultTarget.getInstance().removeClass(classId);
                        } else {
                            ResultTarget.getInstance().removeStudent(classId, studentId);
                        }
                        notificationWtCreateResultAdapter.removeAt(position);
                        // When the last row goes, the list is hidden and the arrow set to its
                        // collapsed image; onGetMessage then recomputes the counts and rebuilds
                        // the rows from ResultTarget.
                        if (notificationWtCreateResultAdapter.getItemCount() == 0) {
                            ivSearchHistoryList.setVisibility(View.GONE);
                            showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_up);
                        }
                        onGetMessage(new NotificationWtRebackValueEv());
                    }
                }).show(getSupportFragmentManager(), "移除章节确认");
    }

    /**
     * Checks title, then content, then send time, stopping at the first failure with a toast
     * naming the missing field. Content still equal to its placeholder counts as missing, and any
     * mode other than immediate, including a blank one, needs a time other than its placeholder.
     */
    private boolean judgeSend() {
        if (TextUtils.isEmpty(EditTextUtils.getEditTextContent(ivCreateHomeworkEdit))) {
            ToastUtils.show("请输入通知标题");
            return false;
        }
        if ("请输入通知内容".endsWith(ivSendContentTxt.getText().toString())) {
            ToastUtils.show("请输入通知内容");
            return false;
        }
        if (!"立即发送".equals(ivSendTypeTxt.getText().toString()) &&
                "请选择发送时间".endsWith(ivSelectSendTimeTxt.getText().toString())) {
            ToastUtils.show("请选择发送时间");
            return false;
        }
        return true;
    }

    public void publishNewNotice() {
        // Builds a fresh request: typeId comes from getTypeId, and templateId is set empty.
        // typeName is whatever was last set: the default, the first server type, or the last tile
        // clicked.
        ETSendNotice notificationSendBean = new ETSendNotice();
        notificationSendBean.setTypeId(getTypeId());
        notificationSendBean.setTypeName(typeName);
        notificationSendBean.setCourseId(getCurrentIdInfo().courseId);
        notificationSendBean.setTemplateId("");
        notificationSendBean.setNoticeTitle(EditTextUtils.getEditTextContent(ivCreateHomeworkEdit));
        notificationSendBean.setContent(ivSendContentTxt.getText().toString());
        // The mode is read from the label text, so the label strings used here, in the dialog
        // callback and in judgeSend must stay identical. State "1" means immediate and "2" timed,
        // and only timed carries the picked time.
        if ("立即发送".equals(ivSendTypeTxt.getText().toString())) {
            notificationSendBean.setPublishState("1");
        } else {
            notificationSendBean.setPublishState("2");
            notificationSendBean.setPublishTime(ivSelectSendTimeTxt.getText().toString());
        }
        setSelectUser(notificationSendBean);
        // On success the selection is cleared and the screen closed; when BaseApplication reports
        // isScreen, a refresh message with the argument 1 and the course id is sent as well.
        // Failures and errors only show the server message and keep the form open.
        Api.subscribeResponse(ApiService.getApiTeaching().publishNewNotice(
                HttpRequestUtils.body(notificationSendBean)
        ), this, null, new OnNetWorkResponse<ETSendNotice>() {
            @Override
            public void onSuccess(ETSendNotice result) {
                ToastUtils.show("发送成功");
                ResultTarget.getInstance().clearData();
                finish();
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(1, getCurrentIdInfo().courseId);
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


    //学生选择集合
    private void setSelectUser(ETSendNotice notice) {
        // Turns ResultTarget into the two request lists: a fully selected class becomes one
        // UserClassList entry; otherwise each chosen student becomes a UserList entry with name
        // and phone as separate fields, unlike the name<phone> display rows. A class neither
        // selected nor holding students adds nothing.
        List<SelectClass> selectClassList = ResultTarget.getInstance().getSelectClassList();
        List<ETSendNotice.UserClassList> userClassList = new ArrayList<>();
        List<ETSendNotice.UserList> userList = new ArrayList<>();
        for (int i = 0; i < selectClassList.size(); i++) {
            if (selectClassList.get(i).isSelect()) {
                ETSendNotice.UserClassList userClassListItem = new ETSendNotice.UserClassList();
                userClassListItem.setId(selectClassList.get(i).selectClassId);
                userClassListItem.setClassName(selectClassList.get(i).className);
                userClassList.add(userClassListItem);
            } else {
                for (int j = 0; j < selectClassList.get(i).selectStudentIdList.size(); j++) {
                    ETSendNotice.UserList userListItem = new ETSendNotice.UserList();
                    userListItem.setUserId(selectClassList.get(i).selectStudentIdList.get(j).studentId);
                    userListItem.setUserName(selectClassList.get(i).selectStudentIdList.get(j).studentName);
                    userListItem.setTelNum(selectClassList.get(i).selectStudentIdList.get(j).studentPhone);
                    userListItem.setClassId(selectClassList.get(i).selectClassId);
                    userListItem.setClassName(selectClassList.get(i).className);
                    userList.add(userListItem);
                }
            }
        }
        notice.setUserClassList(userClassList);
        notice.setUserList(userList);
    }

    public void networkGetNotificationTypeList() {
        Api.subscribeResponse(ApiService.getApiTeaching().noticeTypeList(), this,
                null, new OnNetWorkResponse<List<ETNotificationWtType>>() {
                    @Override
                    public void onSuccess(List<ETNotificationWtType> result) {
                        // The list is stored before setTypeText draws it, since setNoticTypeShow
                        // and getTypeId read typeList.
                        typeList = result;
                        setTypeText(result);
                    }

                    // Errors and failures are ignored, leaving the tiles with their existing
                    // labels and icons.
                    @Override
                    public void onError(Throwable e, int code, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Serves OnIdListener for the target picker and supplies the course id used in requests.
        return currentIdInfo;
    }

    private void setTypeText(List<ETNotificationWtType> result) {
        // Only the first four entries are shown, and any more are ignored. For a new notice
        // typeName resets to the first entry, so the default type follows server order; an edited
        // notice keeps its own type. A null or empty result changes nothing.
        if (result != null && result.size() != 0) {
            typeName = etSendNotice != null ? etSendNotice.getTypeName() : result.get(0).typeName;
            for (int i = 0; i < result.size(); i++) {
                switch (i) {
                    case 0:
                        noticeTypeOne.setText(result.get(0).typeName);
                        setTypeIv(noticeTypeIvOne, result.get(0).typeName);
                        break;
                    case 1:
                        noticeTypeTwo.setText(result.get(1).typeName);
                        setTypeIv(noticeTypeIvTwo, result.get(1).typeName);
                        break;
                    case 2:
                        noticeTypeThree.setText(result.get(2).typeName);
                        setTypeIv(noticeTypeIvThree, result.get(2).typeName);
                        break;
                    case 3:
                        noticeTypeFour.setText(result.get(3).typeName);
                        setTypeIv(noticeTypeIvFour, result.get(3).typeName);
                        break;
                }
            }
            // Only an edited notice re-highlights: its type name is located in typeList and the
            // tile at that position is selected, replacing the choice made in showData.
            if (etSendNotice != null) setNoticTypeShow(typeName);
        }
    }

    private void setNoticTypeShow(String typName) {
        // Requires typeList to be set, which holds because the only caller runs after it is
        // stored. Each index with a matching name highlights its tile, so with duplicate names the
        // last match wins; matches beyond index 3 change nothing.
        for (int i = 0; i < typeList.size(); i++) {
            if (typName.equals(typeList.get(i).typeName)) {
                switch (i) {
                    case 0:
                        typName = noticeTypeOne.getText().toString();
                        setViewGone(R.id.iv_notification_wt_kaoshi, ivNotificationWtKaoshi,
                                ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                        break;
                    case 1:
                        typName = noticeTypeTwo.getText().toString();
                        setViewGone(R.id.iv_notification_wt_zuoye, ivNotificationWtKaoshi,
                                ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                        break;
                    case 2:
                        typName = noticeTypeThree.getText().toString();
                        setViewGone(R.id.iv_notification_wt_xuexi, ivNotificationWtKaoshi,
                                ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                        break;
                    case 3:
                        typName = noticeTypeFour.getText().toString();
                        setViewGone(R.id.iv_notification_wt_kaike, ivNotificationWtKaoshi,
                                ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                        break;
                }
            }
        }
    }


    private void setTypeIv(ImageView tv, String text) {
        // Icons are chosen by name, not position; a name outside these four leaves the tile's
        // existing icon. The "日常通知" name uses the xuexi drawable.
        switch (text) {
            case "考试通知":
                tv.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_kaoshi));
                break;
            case "作业通知":
                tv.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_zuoye));
                break;
            case "日常通知":
                tv.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_xuexi));
                break;
            case "开课通知":
                tv.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_kaike));
                break;
        }
    }

    /**
     * Returns "" when typeName matches no entry or the type list has not loaded, so the request
     * then carries an empty typeId.
     */
    private String getTypeId() {
        if (typeList == null) return "";
        for (int i = 0; i < typeList.size(); i++) {
            // With duplicate names the first entry wins.
            if (typeName.equals(typeList.get(i).typeName)) {
                return typeList.get(i).typeId;
            }
        }
        return "";
    }

    /**
     * The edit path writes into the injected notice in place. As in publishNewNotice, the
     * recipient lists are rebuilt from ResultTarget.
     */
    public void appNoticeSend() {
        etSendNotice.setTypeId(getTypeId());
        etSendNotice.setTypeName(typeName);
        etSendNotice.setCourseId(getCurrentIdInfo().courseId);
        etSendNotice.setTemplateId("");
        etSendNotice.setNoticeTitle(EditTextUtils.getEditTextContent(ivCreateHomeworkEdit));
        etSendNotice.setContent(ivSendContentTxt.getText().toString());
        // Same mode rule as publishNewNotice. In immediate mode the notice's earlier publishTime
        // is not cleared, so it is sent along as it was.
        if ("立即发送".endsWith(ivSendTypeTxt.getText().toString())) {
            etSendNotice.setPublishState("1");
        } else {
            etSendNotice.setPublishState("2");
            etSendNotice.setPublishTime(ivSelectSendTimeTxt.getText().toString());
        }
        setSelectUser(etSendNotice);

        Api.subscribeResponse(ApiService.getApiTeaching().appNoticeSend(
                HttpRequestUtils.body(etSendNotice)
        ), this, null, new OnNetWorkResponse<ETSendNotice>() {
            @Override
            public void onSuccess(ETSendNotice result) {
                ToastUtils.show("发送成功");
                // Unlike publishNewNotice, success does not clear ResultTarget here; onDestroy
                // does that when the screen goes away.
                finish();
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(1, getCurrentIdInfo().courseId);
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

    private void noticEditDialog() {
        // One-button dialog: both callbacks only dismiss it, so the edit is not sent and the form
        // stays open.
        new DialogHint()
                .setMsg("当前时间距离发送时间小于5分钟\n不可修改")
                .setEnableOneButton(true)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {   //点击事件
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), "修改通知");
    }

}
