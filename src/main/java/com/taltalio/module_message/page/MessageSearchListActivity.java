/*
 * Provides a generic search page. The user types a keyword and presses the keyboard's search
 * action, the subclass builds the request in search, and the result replaces the adapter's whole
 * list. Subclasses supply the hint, the adapter, the request and an onResult hook that runs on the
 * result list before it is shown. Nothing is loaded at start; only a search action sends a
 * request.
 */
package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * 通知里按关键字搜索学生：搜索键提交，查到的学生整表替换列表
 */
public abstract class MessageSearchListActivity<T, A extends BaseQuickAdapter<T, BaseViewHolder>> extends CommonTitleActivity {

    private EditText ivSearch;
    /**
     * onInitAdapter creates this during onInit and subclasses read it afterwards, so it is null
     * until onInit has run.
     */
    protected A adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_search_list;
    }

    @Override
    protected void onInit() {
        ivSearch = findViewById(R.id.iv_search);
        ivSearch.setHint(getSearchHint());
        RecyclerView list = findViewById(R.id.iv_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The same adapter instance is stored in the field and attached to the list.
        list.setAdapter(adapter = onInitAdapter());
    }

    @Override
    protected void onListener() {
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; other editor actions are ignored
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String content = EditTextUtils.getEditTextContent(ivSearch);
                    // Input that fails EmptyUtils.isNotNullAndBlank shows a toast and sends no
                    // request.
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        networkSearch(content);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });
    }

    @Override
    protected void start() {
    }

    protected ETCurrentIdInfo getCurrentIdInfo() {
        // Returns null when the launching code put no current_id_info extra on the intent.
        return (ETCurrentIdInfo) getIntent().getSerializableExtra("current_id_info");
    }

    protected abstract String getSearchHint();

    protected abstract A onInitAdapter();

    /** 按关键字查询的接口 */
    protected abstract Single<BaseResponse<List<T>>> search(String content);

    /** 查到的行放进列表之前调用 */
    protected abstract void onResult(String content, List<T> list);

    private void networkSearch(String content) {
        Api.subscribeResponse(search(content), this, null, new OnNetWorkResponse<List<T>>() {
            @Override
            public void onSuccess(List<T> data) {
                // A null payload becomes an empty list, so onResult, setList and the empty check
                // all receive a non-null list.
                List<T> list = data == null ? new ArrayList<>() : data;
                // onResult runs before setList, so a subclass can adjust items or adapter state
                // before the rows bind.
                onResult(content, list);
                adapter.setList(list);
                // An empty result still clears the previous rows, and a toast then reports that no
                // student was found.
                if (list.isEmpty()) ToastUtils.show("没有找到相关学生");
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
