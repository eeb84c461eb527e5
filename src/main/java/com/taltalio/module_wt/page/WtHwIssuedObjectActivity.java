/*
 * Lets the teacher pick which teaching class of the current course receives the homework. The
 * current choice arrives in a sticky event while onInit registers, before start runs. start loads
 * the course's classes and marks any class whose classId matches that choice. Confirm requires at
 * least one selected class, posts the adapter's selection as an event, and closes the screen.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtHwIssuedObjectSingleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置作业-发布对象：课程的教学班单选，当前选择由粘性事件 109 带入，确定后以事件 110 带回
 */
public class WtHwIssuedObjectActivity extends CommonTitleActivity {

    /**
     * Injected by ARouter; start reads the course id from it.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Classes chosen earlier. It stays empty when no sticky event arrives or the event carries
     * null.
     */
    private List<ETClass> chooseClassList = new ArrayList<>();
    private WtHwIssuedObjectSingleAdapter classListAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChooseClassListMessage(ETEvent<List<ETClass>> event) {
        // Any ETEvent reaches this method, so the code picks out the class-list event.
        if (event.code == EventCodeConstant.WT_CHOOSE_CLASS_LIST) {
            // Removed so the same selection is not delivered again to a later registration.
            EventBus.getDefault().removeStickyEvent(event);
            // Null data becomes an empty list, so the matching loop in start always has a list to
            // walk.
            chooseClassList = event.data == null ? new ArrayList<>() : event.data;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("发布对象");
        // The title bar's extra button serves as the confirm button.
        ivTitleMoreButton.setText("确定");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_issued_object;
    }

    @Override
    protected void onInit() {
        // Registering first lets the sticky event fill chooseClassList before start's response is
        // matched against it.
        EventBus.getDefault().register(this);
        classListAdapter = new WtHwIssuedObjectSingleAdapter(R.layout.item_wt_hw_issued_object);
        RecyclerView ivClassList = findViewById(R.id.iv_class_list);
        ivClassList.setLayoutManager(new LinearLayoutManager(this));
        ivClassList.setAdapter(classListAdapter);
    }

    @Override
    protected void onListener() {
        classListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                classListAdapter.setSelect(position);
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<ETClass> selectList = classListAdapter.getSelectList();
                // With nothing selected, a prompt is shown and the screen stays open.
                if (selectList.isEmpty()) {
                    ToastUtils.show("请选择发布对象");
                    return;
                }
                // This is posted as a normal, non-sticky event, so only subscribers registered at
                // that moment receive it.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_CONFIRM_CHOOSE_CLASS_LIST, selectList));
                finish();
            }
        });
    }

    @Override
    protected void start() {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = currentIdInfo.courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadClassListByCourseId(HttpRequestUtils.body(rq)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> data) {
                // A null response is treated as an empty class list.
                List<ETClass> list = EmptyUtils.isNotNull(data) ? data : new ArrayList<>();
                // Each server class is compared with every earlier choice by classId. For example,
                // with classes A, B, C and a prior choice of B, setDefPosition(1) is called.
                // Classes with a null classId never match.
                for (int i = 0; i < list.size(); i++) {
                    for (ETClass chosen : chooseClassList) {
                        if (list.get(i).classId != null && list.get(i).classId.equals(chosen.classId)) {
                            classListAdapter.setDefPosition(i);
                        }
                    }
                }
                // The default position is set before the list, so the marked row is in place when
                // the rows first bind.
                classListAdapter.setList(list);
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
}
