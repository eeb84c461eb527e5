/*
 * Lets the user search the enterprise list from the ucenter API and pick one entry, whose
 * `enterpriseName` is sent back over EventBus. Pressing the keyboard's search action stores the
 * typed text in `searchContent` and calls `loadPage`, which sends that text as `unitId`.
 * `onSuccess` then keeps only the entries whose name contains the text, stores them in
 * `searchResults` and hands them to the adapter together with the query. Tapping a row reads the
 * name from `searchResults` at that position, posts an `EDIT_SCHOOL_ACTIVITY` event and closes the
 * screen.
 */
package com.taltalio.module_main.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRGetEnterprisList;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.adapter.CenterSchoolAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterSchoolActivity extends CommonTitleActivity {
    @BindView(5195)
    ClearEditTextSearch ivSearch;
    @BindView(5205)
    RecyclerView ivSearchResultList;
    @BindView(4795)
    RelativeLayout ivContentContainer;
    List<ETRGetEnterprisList> lists;
    CenterSchoolAdapter adapters;
    /**
     * Holds the last non-blank query; both the request body and the name filter in `onSuccess`
     * read it, so it is set before `loadPage` runs.
     */
    String searchContent;
    /**
     * Holds the filtered rows shown in the list; the click handler uses adapter positions as
     * indices into this list, which line up because the adapter is filled only from it.
     */
    List<ETRGetEnterprisList> searchResults;
    private String type;


    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_school;

    }
    @Override
    protected void setupTitle() {

    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        ivContentContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setupSignList();
        setupErrorHandling();
        // Created after the adapter is attached; the click handler only reads it once rows exist,
        // and rows come only from `onSuccess`.
        searchResults = new ArrayList<>();

    }
    @Override
    protected void onListener() {
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action starts a query; returning `false` below lets the
                // editor's default action handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    // This local shadows the field and is copied into it only when non-blank. A
                    // blank search therefore leaves the previous query and results untouched and
                    // just shows a toast.
                    String searchContent = getSearchContent();
                    if(EmptyUtils.isNotNullAndBlank(searchContent)){
                        PersonalCenterSchoolActivity.this.searchContent=searchContent;
                        loadPage();
                    }
                    else{
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });
    }

    private void loadPageForFirst() {
        loadPage();
    }

    private void loadPage() {
        // Resets to the first page and requests with `isRefresh` `true`; the response handler
        // clears and refills `searchResults` every time.
        pageNum=1;
        netAttestationUserInfoLoadWorkList(true);
    }

    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    private void loadPageForLoadMore() {
        pageNum++;
        netAttestationUserInfoLoadWorkList(false);
    }

    private void setupErrorHandling() {


    }

    private void setupSignList() {
        ivSearchResultList.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes in adapter content do not change the view's own size.
        ivSearchResultList.setHasFixedSize(true);
        ivSearchResultList.setAdapter(getPxSignListAdapter());
    }

    /**
     * Creates the adapter only once, but registers a new item click listener on every call,
     * replacing the previous one. It is called from `setupSignList` and again from `onSuccess`.
     */
    private CenterSchoolAdapter getPxSignListAdapter() {
     if(adapters==null)
     {adapters   = new CenterSchoolAdapter(R.layout.item_personal_center_school);}
        adapters.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter,View view, int position) {
               // Posts the chosen enterprise name under `EDIT_SCHOOL_ACTIVITY` for any subscriber,
               // then finishes this screen.
               ETEvent et=new ETEvent(EventCodeConstant.EDIT_SCHOOL_ACTIVITY,searchResults.get(position).enterpriseName);
                EventBus.getDefault().post(et);
                finish();

            }
        });
       return adapters;
    }

    private void setSingListData(boolean isRefresh, List<ETRGetEnterprisList> list) {

    }

    private void netAttestationUserInfoLoadWorkList(final boolean isRefresh) {
        final ETRPLogin loginRequest = new ETRPLogin();
        loginRequest.unitId = searchContent;
        // Results are delivered through `Api.subscribeResponse` with this activity as the owner;
        // each outcome runs one of the three callbacks below.
        Api.subscribeResponse(ApiService.getApiUcenter().getEnterprisList(HttpRequestUtils.body(loginRequest)), PersonalCenterSchoolActivity.this, null, new OnNetWorkResponse<List<ETRGetEnterprisList>>() {
            @Override
            public void onSuccess(List<ETRGetEnterprisList> list) {
                // Clearing first makes each response fully replace the earlier matches instead of
                // appending to them.
                searchResults.clear();
                for(int i=0;i<list.size();i++)
                {
                    // Case-sensitive substring match: with `searchContent` "ab", a name "xaby" is
                    // kept and a name "AB" is dropped.
                    if(list.get(i).enterpriseName.indexOf(searchContent)!=-1)
                    {
                        searchResults.add(list.get(i));
                    }
                }
                // An empty result still reaches `setList` below, so the list on screen is emptied
                // after the toast.
                if(searchResults.size()==0)
                {
                    ToastUtils.show("搜索内容为空");

                }
               // The adapter receives the current query as well as the filtered rows.
               getPxSignListAdapter().setSearchTag(searchContent);
                adapters.setList(searchResults);


            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failures only show the message; `searchResults` and the list keep their previous
                // contents.
                ToastUtils.show(msg);

            }

            @Override
            public void onError(Throwable throwable, int state, String msg) {
                ToastUtils.show(msg);

            }
        });

    }
}
