/*
 * Runs a search bar screen: it styles the status bar around the title row, puts the incoming
 * keyword into the search box on start, and searches when the keyboard's search action fires. A
 * non-blank query is stored in searchContent and posted on the EventBus as a SearchHistory tagged
 * with getSource(). It is then handed to loadPage(true), which does nothing here; subclasses that
 * load results override it. The cancel button and finish close the screen without a transition
 * animation.
 */
package com.taltalio.commonsdk.base;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnSearchResultListener;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 搜索结果页2基类，默认带搜索功能
 */
public abstract class BaseSearchResultActivity2 extends BaseActivity implements OnSearchResultListener {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_search)
    public ClearEditTextSearch ivSearch;
    @BindView(R2.id.iv_cancel_btn)
    TextView ivCancelBtn;

    @Autowired(name = "course_search_content")
    protected String searchContent;//默认搜索词，支持空字符串 ""，可以通过 ARouter 赋值
    @Autowired(name = "course_search_source")
    protected int source;// 搜索页来源，用来作为保存和删除搜索历史数据的key

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_search_result2;
    }

    @Override
    protected void onInit() {
        // titleBar makes ImmersionBar adjust ivTitleContainer to sit with the transparent status
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void onListener() {
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);

                    // The text is read again from the box rather than taken from v. A blank query
                    // only shows a toast, and searchContent and the list stay unchanged.
                    String content = getSearchContent();
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        searchContent = content;

                        SearchHistory history = new SearchHistory();
                        history.setName(content);
                        history.setSource(getSource());
                        // The event is posted before the reload and carries both the query and
                        // getSource().
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.COURSE_SEARCH, history));

                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the view's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // BaseSearchResultActivity calls super.start() before its first load, so the box is filled
        // by then.
        ivSearch.setText(searchContent);
    }

    @Override
    public String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    /**
     * 搜索页来源，用来作为保存和删除搜索历史数据的key
     */
    protected int getSource() {
        return source;
    }

    /**
     * 重写 {@link #finish()} 隐藏切换效果
     */
    @Override
    public void finish() {
        super.finish();
        // 隐藏切换效果
        overridePendingTransition(0, 0);
    }

    /**
     * 设置搜索框的 Hint
     */
    protected void setSearchHintText(String hint) {
        ivSearch.setHint(EmptyUtils.ifNullOrEmpty(hint));
    }

    /**
     * This is an empty hook; isVisibleLayout is true when the user starts a search from the box.
     */
    protected void loadPage(boolean isVisibleLayout) {

    }
}
