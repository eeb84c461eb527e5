/*
 * Abstract search screen with a stored history list; the subclass gives a source id that scopes
 * which entries are shown, inserted and deleted, and decides what a search does. Pressing the
 * keyboard search action with non-blank text posts an EventBus event carrying a new history entry,
 * then calls actionOnClickSearchButton. The activity receives its own event on the main thread,
 * stores the entry and reloads the list. Tapping a history item reruns its name, and the delete
 * button asks for confirmation before removing every entry for the source. The EventBus
 * registration made in onInit is undone in onDestroy.
 */
package com.taltalio.commonsdk.base;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.adapter.SearchHistoryListAdapter;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.SearchHistoryManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSearchActivity extends BaseActivity {

    private static final String TAG = "CourseSearchActivity";

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R2.id.iv_search)
    protected EditText ivSearch;
    @BindView(R2.id.iv_search_history_delete_button)
    TextView ivSearchHistoryDeleteButton;
    @BindView(R2.id.iv_search_history_list)
    RecyclerView ivSearchHistoryList;
    @BindView(R2.id.iv_search_history_container)
    Group ivSearchHistoryContainer;
    @BindView(R2.id.iv_search_history_hint)
    TextView ivSearchHistoryHint;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_search;
    }

    @Override
    protected void onInit() {
        // Registration must come before any search is posted, or the activity would miss its own
        // COURSE_SEARCH event.
        EventBus.getDefault().register(this);
        // Transparent status bar with dark icons; titleBar keeps the title container clear of the
        // status bar area.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setupSearchHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        ivSearchHistoryDeleteButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDeleteHistoryDialog();
            }
        });
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The keyboard is hidden before going back, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(ivSearch);
                onBackPressed();
            }
        });
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int keyCode, KeyEvent event) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {//点击搜索按钮判断搜索内容是否为空，为空则提示不能为空，不为空执行查询
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String searchContent = getSearchContent();
                    if (EmptyUtils.isNotNullAndBlank(searchContent)) {
                        // 保存查询历史记录
                        SearchHistory searchHistory = new SearchHistory();
                        // Tagging the entry with getSource() puts it in this screen's history
                        // only.
                        searchHistory.setName(searchContent);
                        searchHistory.setSource(getSource());
                        // 发出event，更新搜索历史数据
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.COURSE_SEARCH, searchHistory));// 这步操作会收到商定的ETEvent，执行方法setSearchHistoryData()

                        // 跳转到某种结果界面
                        actionOnClickSearchButton(searchContent);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // The history is loaded first; focus and the keyboard come 500 ms later through a Handler
        // on the thread that ran start.
        setSearchHistoryData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<SearchHistory> event) {
        // Other codes delivered with the same event type are ignored.
        if (event.code == EventCodeConstant.COURSE_SEARCH) {
            // 插入查询历史记录
            insertSearchHistory(event.data);
            // 此时执行了一次对EditText对应的历史记录的查询操作
            setSearchHistoryData();
        }
    }

    private void setSearchHistoryData() {
        // Loads this source's stored history and shows it.
        setSearchHistoryData(querySearchHistory());
    }

    private void setSearchHistoryData(List<SearchHistory> searchHistories) {
        getSearchHistoryListAdapter().setList(searchHistories);
        // An empty list hides the whole history group as INVISIBLE, so its space stays reserved.
        if (searchHistories.size() > 0) {
            ivSearchHistoryContainer.setVisibility(View.VISIBLE);
        } else {
            ivSearchHistoryContainer.setVisibility(View.INVISIBLE);
        }
    }

    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(this.ivSearch);
    }

    /*Private*/
    private void setupSearchHistory() {
        // Half of the 15dp dimension is used both for the list's vertical padding and for the item
        // spacing; e.g. 31 px gives 15.5, truncated to 15.
        int padding = (int) (ResUtils.parseDimen(R.dimen.dp_15) / 2f);
        ivSearchHistoryList.setPadding(0, padding, 0, padding);
        ivSearchHistoryList.addItemDecoration(new ZJYHistoryItemDecoration(padding));
        ivSearchHistoryList.setLayoutManager(new FlowLayoutManager());
        ivSearchHistoryList.setHasFixedSize(true);
        ivSearchHistoryList.setAdapter(getSearchHistoryListAdapter());
    }

    private SearchHistoryListAdapter searchHistoryListAdapter;

    private SearchHistoryListAdapter getSearchHistoryListAdapter() {
        // Created once on first access; the item click listener is attached only at that point.
        if (searchHistoryListAdapter == null) {
            searchHistoryListAdapter = new SearchHistoryListAdapter(R.layout.item_search_history);
            // 监听历史记录内容的点击事件
            searchHistoryListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    // A tapped entry runs the same action as a typed search but posts no event, so
                    // it is not inserted again.
                    actionOnClickSearchButton(getSearchHistoryListAdapter().getItem(position).getName());
                }
            });
        }
        return searchHistoryListAdapter;
    }

    /*Protected*/
    protected void actionStartCourseSearchResult(String name) {
        // ivSearch is shared under the transition name "iv_search" for the result screen, and
        // overridePendingTransition(0, 0) turns off the default window animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, ivSearch, "iv_search");
        StartManager.actionStartCourseSearchResult(this, options, name, getSource());
        overridePendingTransition(0, 0);
    }

    private void showDeleteHistoryDialog() {
        new DialogHint().setMsg("确定要清除全部历史搜索吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // Deletes only this source's entries, then reloads, which hides the empty
                        // group.
                        SearchHistoryManager.getInstance().deleteAllForSource(getSource());
                        setSearchHistoryData();
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }

    @Override
    public void finish() {
        super.finish();
    }

    /*Abstract*/
    protected abstract int getSource();

    /**
     * Receives either the typed text or a tapped history name.
     */
    protected abstract void actionOnClickSearchButton(String name);

    /**
     * Overridable storage hook; the default inserts the entry through SearchHistoryManager.
     */
    protected void insertSearchHistory(SearchHistory searchHistory) {
        SearchHistoryManager.getInstance().insert(searchHistory);
    }

    /**
     * Overridable query hook; the default reads the history for getSource().
     */
    protected List<SearchHistory> querySearchHistory() {
        return SearchHistoryManager.getInstance().queryHistory(getSource());
    }

}
