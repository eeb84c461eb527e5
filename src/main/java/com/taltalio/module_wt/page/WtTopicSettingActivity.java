/*
 * Lets the user set the reply rules and audience of a discussion topic handed in through the
 * launching intent, then creates or edits that topic on the server. onInit prepares classList and
 * a three-column class grid. When the topic already has an id, onInit also copies its stored
 * values into the views and reloads the course's classes to rebuild the selection. Class choices
 * come back from a chooser screen as a WT_CHOOSE_CLASS event that replaces classList and
 * iskaifang. Publishing validates the views, then either edits directly or uploads images before
 * saving; each request body is rebuilt from classList, iskaifang and the views' current text.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETdiscussAddInfo;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.CommonSelectDialog;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.SelectClassAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OnIdListener is met by getCurrentIdInfo, which returns the injected currentIdInfo; the save and
 * edit paths read its classId through that method.
 */
public class WtTopicSettingActivity extends CommonTitleActivity implements OnIdListener {

    @Override
    protected void setupTitle() {
        setTitle("话题设置");
    }

    @BindView(R.id.iv_topicsetting_numclass_tv)
    TextView ivTopicsettingNumclassTv;
    @BindView(R.id.iv_topicsetting_sele_ll)
    LinearLayout ivTopicsettingSeleLl;
    @BindView(R.id.iv_topicsetting_numclass_rv)
    RecyclerView ivTopicsettingNumclassRv;
    @BindView(R.id.iv_topicsetting_zhankai_iv)
    ImageView ivTopicsettingZhankaiIv;
    @BindView(R.id.iv_topicsetting_zhankai_tv)
    TextView ivTopicsettingZhankaiTv;
    @BindView(R.id.iv_topicsetting_zhankai_ll)
    LinearLayout ivTopicsettingZhankaiLl;
    @BindView(R.id.iv_topicsetting_pub_button)
    ImageView ivTopicsettingPubButton;
    @BindView(R.id.iv_topicsetting_sjr)
    TextView ivTopicsettingSjr;
    @BindView(R.id.iv_topicsetting_replyleastwords_et)
    EditText ivTopicsettingReplyleastwordsEt;
    @BindView(R.id.iv_topicsetting_replymostwords_et)
    EditText ivTopicsettingReplymostwordsEt;
    @BindView(R.id.iv_topicsetting_reply_ll)
    LinearLayout ivTopicsettingReplyLl;
    @BindView(R.id.iv_topicsetting_Reply_cishu)
    TextView ivTopicsettingReplyCishu;
    @BindView(R.id.iv_topicsetting_kaifangclass_tv)
    TextView ivTopicsettingKaifangclassTv;

    /**
     * Filled from the "current_id_info" intent extra before onInit. Its courseId goes into every
     * save, edit and class-list request.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Holds the last class-choice event payload and is handed to the chooser screen when that
     * screen is opened again. It is null until the first event arrives.
     */
    ETChooseClassBean bean;
    boolean zhankai = false;//是否展开
    /**
     * Read only once in onInit, so the label always starts at "已选：0个班级" whatever the mode.
     */
    int classnum = 0;//选择班级的数量

    SelectClassAdapter selectClassAdapter;
    /**
     * True when the topic is open to the whole course. In that mode no class is required to
     * publish, the expand toggle is blocked, and openRange is sent as 1 instead of 0.
     */
    private boolean iskaifang;
    //传入的话题数据
    ETdiscussAddInfo eTdiscussAddInfo;
    //班级列表
    List<ETClass> classList;

    /**
     * Left empty; all setup happens in onInit.
     */
    @Override
    protected void start() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_setting;
    }

    //获取选择班级信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ETEvent<ETChooseClassBean> event) {
        // Delivered on the main thread, so it never runs at the same time as click handlers or
        // network callbacks that also touch classList.
        if (event.code == EventCodeConstant.WT_CHOOSE_CLASS) {
            // Clearing first makes each event replace the selection rather than add to it. In
            // course-open mode the list then stays empty, so the save path sends an empty class id
            // list.
            classList.clear();
            iskaifang = event.data.iskaifang;
            bean = event.data;

            if (event.data.iskaifang) {
                ToastUtils.show("本课程已开放");
                ivTopicsettingKaifangclassTv.setVisibility(View.VISIBLE);
                ivTopicsettingZhankaiLl.setVisibility(View.GONE);
                ivTopicsettingSjr.setText("已选择课程开放");
            } else {
                ivTopicsettingKaifangclassTv.setVisibility(View.GONE);
                ivTopicsettingZhankaiLl.setVisibility(View.VISIBLE);
                ivTopicsettingSjr.setText("已选择班级开放");
                if (event.data.chooseClass.size() != 0) {
                    classList.addAll(event.data.chooseClass);
                }
                // The count shown comes from the event's classnum, not from classList. If the two
                // differ, the label and the grid disagree.
                ivTopicsettingNumclassTv.setText("已选：" + event.data.classnum + "个班级");
            }
            // When no classes are kept (always the case in course-open mode), the grid is hidden.
            // The else branch only rewrites the audience text; it does not make the grid visible,
            // which stays up to the expand toggle.
            if (classList.size() == 0) {
                ivTopicsettingNumclassRv.setVisibility(View.GONE);
            } else {
                ivTopicsettingSjr.setText("已选择班级开放");
            }
        }
    }

    @Override
    protected void onInit() {
        // Paired with the unregister in onDestroy; without it the WT_CHOOSE_CLASS handler never
        // fires.
        EventBus.getDefault().register(this);
        // Created only when absent, so later event handlers and network callbacks can add to it
        // without null checks.
        if (classList == null) {
            classList = new ArrayList<>();
        }
        ivTopicsettingNumclassTv.setText("已选：" + classnum + "个班级");
        ivTopicsettingNumclassRv.setVisibility(View.GONE);
        setupSelectClassList();
        eTdiscussAddInfo.getDiscussFileQueryVo();
        // Runs after classList exists, because the class reload it may start appends to that list
        // in its callback.
        initEditData();
    }

    //初始化编辑老数据
    private void initEditData() {
        // Edit mode is recognised only by a non-empty topic id. A new topic keeps the blank fields
        // and default labels set in the layout and onInit.
        if (eTdiscussAddInfo != null && !EmptyUtils.isNullOrEmpty(eTdiscussAddInfo.getId())) {
            ivTopicsettingReplyleastwordsEt.setText("" + eTdiscussAddInfo.getMinWordNumber());
            ivTopicsettingReplymostwordsEt.setText("" + eTdiscussAddInfo.getMaxWordNumber());
            // Integer.valueOf(1).equals(...) is false for a null openRange as well as for 0, so
            // only a stored 1 selects course-open mode.
            iskaifang = Integer.valueOf(1).equals(eTdiscussAddInfo.getOpenRange());
            if (iskaifang) {
                ivTopicsettingKaifangclassTv.setVisibility(View.VISIBLE);
                ivTopicsettingZhankaiLl.setVisibility(View.GONE);
                ivTopicsettingSjr.setText("已选择课程开放");
            }
            // 0 is the stored form of "unlimited" and shows as "不限", the same text the save path
            // maps back to 0. Any other count shows as digits; for example, 3 shows as "3".
            if (eTdiscussAddInfo.getRepliesNumber() == 0) {
                ivTopicsettingReplyCishu.setText("不限");
            } else {
                ivTopicsettingReplyCishu.setText("" + eTdiscussAddInfo.getRepliesNumber());
            }

            // Only ids are stored on the topic, so the full class objects are fetched to refill
            // classList and the grid. With no stored ids, classList stays empty.
            if (eTdiscussAddInfo.getClassId() != null && eTdiscussAddInfo.getClassId().size() != 0) {
                networkLoadWorkList();
            }
            // The grid starts hidden even after a reload; the user reveals it with the expand
            // toggle.
            ivTopicsettingNumclassRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //保存话题
    private void networksavetopic(ETdiscussAddInfo eTdiscussAddInfo) {

        //存储选择班级id
        List<String> list = new ArrayList<>();
        // The ids are sent in classList order: server order after a reload, or chooser order after
        // an event.
        for (int i = 0; i < classList.size(); i++) {
            list.add(classList.get(i).id);
        }
        // The openRange sent is 1 for course-open and 0 for class-limited, the same mapping
        // initEditData reads back.
        if (iskaifang) {
            eTdiscussAddInfo.setOpenRange(1);
        } else {
            eTdiscussAddInfo.setOpenRange(0);
        }
        eTdiscussAddInfo.setClassId(list);
        eTdiscussAddInfo.setCourseId(currentIdInfo.courseId);
        // These parses reread the text boxes at send time. On the create path, that is after the
        // upload finishes, not at the moment of the click.
        eTdiscussAddInfo.setMaxWordNumber(Integer.parseInt(ivTopicsettingReplymostwordsEt.getText().toString().trim()));
        eTdiscussAddInfo.setMinWordNumber(Integer.parseInt(ivTopicsettingReplyleastwordsEt.getText().toString().trim()));
        // The dialog only ever writes "不限" or one of "1" to "4", so this branch either maps "不限"
        // to 0 or parses a single digit.
        if (ivTopicsettingReplyCishu.getText().toString().trim().equals("不限")) {
            eTdiscussAddInfo.setRepliesNumber(0);
        } else {
            eTdiscussAddInfo.setRepliesNumber(Integer.parseInt(ivTopicsettingReplyCishu.getText().toString().trim()));
        }
        eTdiscussAddInfo.currentClassId = getCurrentIdInfo().classId;

        // finish() only schedules teardown, so the WT_FINNSH event with null data is still posted
        // from this instance afterwards.
        Api.subscribeResponse(ApiService.getApiTeaching().saveDiscuss(HttpRequestUtils.body(eTdiscussAddInfo)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("发布成功");
                finish();
                ETEvent<ETdiscussAddInfo> event = new ETEvent<ETdiscussAddInfo>(EventCodeConstant.WT_FINNSH, null);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures only show the server message and leave the activity open, so the user
                // can press publish again.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    //编辑话题
    private void networkEditDiscuss(ETdiscussAddInfo eTdiscussAddInfo) {

        //存储选择班级id
        List<String> list = new ArrayList<>();
        // Builds the same body as networksavetopic; only the endpoint and the success text differ,
        // so a field set in only one of the two methods is sent by only that path.
        for (int i = 0; i < classList.size(); i++) {
            list.add(classList.get(i).id);
        }
        if (iskaifang) {
            eTdiscussAddInfo.setOpenRange(1);
        } else {
            eTdiscussAddInfo.setOpenRange(0);
        }
        eTdiscussAddInfo.setClassId(list);
        eTdiscussAddInfo.setCourseId(currentIdInfo.courseId);
        eTdiscussAddInfo.setMaxWordNumber(Integer.parseInt(ivTopicsettingReplymostwordsEt.getText().toString().trim()));
        eTdiscussAddInfo.setMinWordNumber(Integer.parseInt(ivTopicsettingReplyleastwordsEt.getText().toString().trim()));
        if (ivTopicsettingReplyCishu.getText().toString().trim().equals("不限")) {
            eTdiscussAddInfo.setRepliesNumber(0);
        } else {
            eTdiscussAddInfo.setRepliesNumber(Integer.parseInt(ivTopicsettingReplyCishu.getText().toString().trim()));
        }
        eTdiscussAddInfo.currentClassId = getCurrentIdInfo().classId;

        // The edit path sends the topic as it stands and skips the upload step, so images in
        // getSelectList are not uploaded when editing.
        Api.subscribeResponse(ApiService.getApiTeaching().editDiscuss(HttpRequestUtils.body(eTdiscussAddInfo)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("编辑成功");
                finish();
                ETEvent<ETdiscussAddInfo> event = new ETEvent<ETdiscussAddInfo>(EventCodeConstant.WT_FINNSH, null);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    //请求班级列表(过滤)
    private void networkLoadWorkList() {
        ETRQCommonCourse eTRQCommonCourse = new ETRQCommonCourse();
        // Fetches every class of the current course, then keeps only those whose ids were stored
        // on the topic.
        eTRQCommonCourse.courseId = currentIdInfo.courseId;

        eTRQCommonCourse.pageNum = 1;
        // Page 1 with a page size of 99999 asks for all of the course's classes in a single
        // response.
        eTRQCommonCourse.pageSize = 99999;

        Api.subscribeResponse(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(eTRQCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETClass>>() {
            @Override
            public void onSuccess(ETRPPagination<ETClass> eTClassETRPPagination) {
                // Each returned class is compared with every stored id. Matches are appended in
                // server order, and a stored id listed twice adds that class twice. Ids with no
                // returned class are dropped without notice.
                if (eTdiscussAddInfo.getClassId() != null) {
                    for (int i = 0; i < eTClassETRPPagination.data.size(); i++) {
                        for (int j = 0; j < eTdiscussAddInfo.getClassId().size(); j++) {
                            if (eTClassETRPPagination.data.get(i).id.equals(eTdiscussAddInfo.getClassId().get(j))) {
                                classList.add(eTClassETRPPagination.data.get(i));
                            }
                        }
                    }
                }
                // With no match, the label keeps its "0个班级" text and the adapter is left
                // untouched.
                if (classList.size() != 0) {
                    ivTopicsettingNumclassTv.setText("已选：" + classList.size() + "个班级");
                    getSelectClassAdapter().setList(classList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void setupSelectClassList() {
        // Three columns, with the spacing decoration also set to 3 and zero spacing.
        ivTopicsettingNumclassRv.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 0, 0, true);
        ivTopicsettingNumclassRv.addItemDecoration(itemDecoration);
        // setHasFixedSize only stops the RecyclerView from re-measuring itself when items change;
        // the content is still replaced through setList.
        ivTopicsettingNumclassRv.setHasFixedSize(true);
        ivTopicsettingNumclassRv.setAdapter(getSelectClassAdapter());

    }

    private SelectClassAdapter getSelectClassAdapter() {
        // Created lazily, so setupSelectClassList, the reload callback and the expand toggle all
        // share one adapter instance.
        if (selectClassAdapter == null) {
            selectClassAdapter = new SelectClassAdapter(R.layout.item_topic_setting);
            selectClassAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
        }
        return selectClassAdapter;
    }

    @Override
    protected void onListener() {
        //选择班级
        ivTopicsettingSeleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last selection (null before the first event) so the chooser can start
                // from it.
                StartManager.actionChooseClassActivity(currentIdInfo, bean);
            }
        });
        //展开
        ivTopicsettingZhankaiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In course-open mode the class grid has nothing to show, so the toggle only
                // repeats the open-course toast.
                if (iskaifang) {
                    ToastUtils.show("本课程已开放");
                    return;
                }
                // The zhankai flag and the arrow icon flip together. Collapsing always works;
                // expanding needs at least one class.
                if (zhankai) {
                    ivTopicsettingNumclassRv.setVisibility(View.GONE);
                    ivTopicsettingZhankaiIv.setImageResource(R.drawable.ic_arrow_bottom_home_title_black_xia);
                    zhankai = false;
                    ivTopicsettingZhankaiTv.setText("展开");
                } else {
                    // With an empty classList, the click does nothing and zhankai stays false, so
                    // the next click tries to expand again.
                    if (classList.size() != 0) {
                        ivTopicsettingNumclassRv.setVisibility(View.VISIBLE);
                        ivTopicsettingZhankaiIv.setImageResource(R.drawable.ic_arrow_bottom_home_title_black);
                        // The list is re-pushed on each expand, so changes made by later events
                        // appear the next time the grid opens.
                        getSelectClassAdapter().setList(classList);
                        zhankai = true;
                        ivTopicsettingZhankaiTv.setText("收起");
                    }
                }
            }
        });
        //发布话题
        ivTopicsettingPubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: min words, classes (skipped in course-open mode), max
                // words, reply count, then min not above max. Only the first failing check shows
                // its toast.
                if (EmptyUtils.isNullOrEmpty(ivTopicsettingReplyleastwordsEt.getText().toString().trim())) {
                    ToastUtils.show("请填写学生回复最少的字数");
                    return;
                }
                if (!iskaifang && classList.size() == 0) {
                    ToastUtils.show("请选择班级");
                    return;
                }
                if (EmptyUtils.isNullOrEmpty(ivTopicsettingReplymostwordsEt.getText().toString().trim())) {
                    ToastUtils.show("请填写学生回复最多的字数");
                    return;
                }
                if (EmptyUtils.isNullOrEmpty(ivTopicsettingReplyCishu.getText().toString().trim())) {
                    ToastUtils.show("请选择学生回复次数");
                    return;
                }
                // Text that is not a plain integer throws NumberFormatException here. Equal limits
                // pass; for example, min 50 with max 20 is rejected.
                if (Integer.parseInt(ivTopicsettingReplyleastwordsEt.getText().toString().trim()) > Integer.parseInt(ivTopicsettingReplymostwordsEt.getText().toString().trim())) {
                    ToastUtils.show("最大字数不能小于最小字数");
                    return;
                }

                //获取图片路径
                List<String> list = new ArrayList<>();
                // Compressed paths are used.
                if (eTdiscussAddInfo.getSelectList() != null) {
                    // A null compressed path is added as-is and skipped later by the emptiness
                    // check in networkLoadUploadFile.
                    for (int i = 0; i < eTdiscussAddInfo.getSelectList().size(); i++) {
                        list.add(eTdiscussAddInfo.getSelectList().get(i).getCompressPath());
                    }
                }
                // The topic id chooses the endpoint: with an id, the edit request is sent straight
                // away; without one, the images are uploaded first and the save is chained from
                // the upload callback.
                if (!EmptyUtils.isNullOrEmpty(eTdiscussAddInfo.getId())) {
                    networkEditDiscuss(eTdiscussAddInfo);
                } else {
                    networkLoadUploadFile(list, eTdiscussAddInfo);
                }

            }
        });

        //选择回复次数
        ivTopicsettingReplyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });
    }

    //上传资源
    private void networkLoadUploadFile(List<String> list, ETdiscussAddInfo eTdiscussAddInfo) {
        Map<String, RequestBody> params = new HashMap<>();

        // With an empty or all-blank path list, the upload request is still sent with no file
        // parts.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(list.get(i))) {
                    File file = new File(list.get(i));
                    // The key closes the quoted part name and appends a filename attribute, so
                    // each part carries the file's own name. Two files with the same name share
                    // one key, and the later one replaces the earlier one in the map.
                    params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
        }

        // Unlike the other requests, this one passes the loading dialog, so the save that follows
        // runs after it.
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), params), this, getLoadingDialog(), new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> eTUploadFlies) {
                // Each uploaded file becomes one file record whose id and fileName are both the
                // returned fpName. Size and suffix come from the upload response, fileType is
                // fixed at 4, and createTime is left empty.
                List<ETdiscussAddInfo.DiscussFileQueryVo> list1 = new ArrayList<>();
                for (int i = 0; i < eTUploadFlies.size(); i++) {
                    ETdiscussAddInfo.DiscussFileQueryVo discussFileQueryVo = new ETdiscussAddInfo.DiscussFileQueryVo();
                    discussFileQueryVo.setId(eTUploadFlies.get(i).getFpName());
                    discussFileQueryVo.setFileName(eTUploadFlies.get(i).getFpName());
                    discussFileQueryVo.setFileType(4);
                    discussFileQueryVo.setResourceSize(eTUploadFlies.get(i).getFileSize());
                    discussFileQueryVo.setResourceSuffix(eTUploadFlies.get(i).getMediaType());
                    discussFileQueryVo.setCreateTime("");
                    list1.add(discussFileQueryVo);
                }

                // Replaces any file list already on the topic with the freshly uploaded records.
                eTdiscussAddInfo.setDiscussFileQueryVo(list1);

                // Always true here, because this method is only reached when the topic has no id;
                // the save then sends the filled-in file list.
                if (EmptyUtils.isNullOrEmpty(eTdiscussAddInfo.getId())) {
                    networksavetopic(eTdiscussAddInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 选择回复次数底部弹窗
     */
    private void showBottomDialog() {
        CommonSelectDialog mCommonSelectDialog = new CommonSelectDialog();
        // The five labels are mapped to reply counts by their text, not by their position: "不限"
        // means unlimited and "一次" through "四次" mean 1 to 4.
        mCommonSelectDialog.setContent("不限", "一次", "两次", "三次", "四次");
        mCommonSelectDialog.setContentColor("分享圈子", R.color.colorFC3F33);
        mCommonSelectDialog.setOnCommonSelectDialog(new CommonSelectDialog.OnCommonSelectDialog() {
            @Override
            public void onItemClick(CommonSelectDialog dialog, TextView textView, int position, String text) {
                // Any text outside the five cases matches nothing and leaves the dialog open.
                switch (text) {
                    case "不限":
                        ivTopicsettingReplyCishu.setText("不限");
                        dialog.dismiss();
                        break;
                    case "一次":
                        ivTopicsettingReplyCishu.setText("1");
                        dialog.dismiss();
                        break;
                    case "两次":
                        ivTopicsettingReplyCishu.setText("2");
                        dialog.dismiss();
                        break;
                    case "三次":
                        ivTopicsettingReplyCishu.setText("3");
                        dialog.dismiss();
                        break;
                    case "四次":
                        ivTopicsettingReplyCishu.setText("4");
                        dialog.dismiss();
                        break;
                }
            }
        });
        mCommonSelectDialog.show(getSupportFragmentManager(), "添加对话框");
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Returns null if the "current_id_info" extra was missing; the save and edit paths would
        // then fail when they read classId.
        return this.currentIdInfo;
    }

}
