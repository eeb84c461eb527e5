/*
 * Lists a plan's classes, lets the user check classes one at a time or all at once, and publishes
 * a notice to the checked ones. start leads to loadPageForFirst, which shows the loading layout,
 * then to loadPage, which clears the selection state and requests the list; setWorkListData sends
 * the result to the adapter and the error-handling container. Selection is kept twice, in each
 * ETClass check flag and in the checkString mirror, and checkIsAllSelect keeps the two in step
 * while updating the select-all icon and the count label. The agree button needs at least one
 * checked class, then posts the list; on success it raises an EventBus event and closes the
 * screen.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxChooseClassAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PxChooseClassActivity extends CommonTitleActivity implements OnIdListener {

  @Autowired(name = "current_id_info") ETCurrentIdInfo currentIdInfo;
  @Autowired(name = "px_notice") ETNotice notice;
  @BindView(R2.id.iv_select_all_target) TextView selectAllTarget;
  @BindView(R2.id.iv_agree_button) TextView agreeButton;
  @BindView(R2.id.iv_all_select) ImageView ivAllSelect;
  /**
   * True only when checkString holds no "0", as set by isAll; the select-all click reads it to
   * choose the next state.
   */
  private boolean isAllCheck;
  /**
   * Set only by the select-all click, to the opposite of isAllCheck, which is recomputed from
   * checkString.
   */
  private boolean isAllCheckButtom;
  // One character per list item: "1" checked, "0" unchecked
  private String checkString = "";

  @Override protected int getLayoutId() {
    return R.layout.activity_choose_class_px;
  }

  @BindView(R2.id.iv_list) RecyclerView ivWorkList;
  @BindView(R2.id.iv_refresh) SmartRefreshLayout ivRefresh;
  @BindView(R2.id.iv_page_container) LinearLayout ivPageContainer;

  private ErrorHandling<ETErrorHandlingInfo> errorHandling;
  private PxChooseClassAdapter workWtListAdapter;
  private int pageNum = 1;

  /**
   * The list and its adapter must exist before the error container wraps ivPageContainer and
   * before start requests data.
   */
  @Override protected void onInit() {
    ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));

    setupWorkList();
    setupErrorHandling();
  }

  @Override protected void onListener() {
    ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        loadPage();
      }

      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        loadPageForLoadMore();
      }
    });
    ivAllSelect.setOnClickListener(new OnPreventQuickClickListener() {
      @Override public void onNoDoubleClick(View view) {
        // The new state is the opposite of isAllCheck, which follows the item flags, so after one
        // item is unchecked a full list becomes not-all and the next click checks everything
        // again.
        isAllCheckButtom = !isAllCheck;
        if (isAllCheckButtom) {
          ivAllSelect.setImageDrawable(
              ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
        } else {
          ivAllSelect.setImageDrawable(
              ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
        }
        // Each item is set and then mirrored one by one. For three unchecked items and an empty
        // checkString, i=0 builds "100" from the flags, i=1 gives "110" and i=2 gives "111", which
        // reports all checked with a count of 3.
        for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
          getWorkWtListAdapter().getData().get(i).setCheck(isAllCheckButtom);
          checkIsAllSelect(i, isAllCheckButtom);
        }
        getWorkWtListAdapter().notifyDataSetChanged();
      }
    });

    agreeButton.setOnClickListener(new OnPreventQuickClickListener() {
      @Override public void onNoDoubleClick(View view) {

        // A "1" anywhere in checkString means at least one class is checked; otherwise the user is
        // asked to pick a class first.
        if (checkString.indexOf("1") == -1) {
          ToastUtils.show("请先选择班级");
        } else {
          // The notice content and name come from the px_notice Intent extra that was injected
          // into notice.
          networkAppAddStudentStory(notice.noticeContent, notice.noticeName);
        }
      }
    });
  }

  @Override protected void start() {
    loadPageForFirst();
  }

  @Override protected void setupTitle() {
    setTitle("选择班级");
  }

  private void loadPageForFirst() {
    // Shows the loading layout before the request. The error container's retry click also comes
    // back here.
    errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
    loadPage();
  }

  private void loadPage() {
    pageNum = 1;
    // Clearing checkString makes the next checkIsAllSelect rebuild it from the fresh items, so
    // positions from an older list are never reused.
    checkString = "";
    isAllCheck = false;
    networkLoadWorkList(true);
  }

  private void loadPageForLoadMore() {
    // The whole list arrives in one request, so load-more only advances pageNum and then reports
    // that there is no more data.
    pageNum++;
    finishLoadMoreWithNoMoreData();
  }

  private void setupErrorHandling() {
    errorHandling = new ErrorHandling<>();
    errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
      @Override protected String onEmptyHint() {
        return "暂无数据";
      }

      @Override protected void onEmptyLayout(ImageView empty, TextView hintView, ETErrorHandlingInfo errorInfo) {
        empty.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_empty));
      }

      @Override protected void onClickCommon(ImageView empty, TextView hintView) {
        loadPageForFirst();
      }
    });
  }

  private void setWorkListData(boolean isRefresh, List<ETClass> list) {
    // Four cases: an empty refresh clears the list and shows the empty layout; an empty load-more
    // ends paging; a non-empty refresh replaces the list and shows content; a non-empty load-more
    // appends.
    if (0 == list.size()) {
      if (isRefresh) {
        finishRefresh();
        // Load-more is turned off so an empty page cannot be pulled up for more.
        ivRefresh.setEnableLoadMore(false);

        getWorkWtListAdapter().setList(list);

        errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
      } else {
        finishLoadMoreWithNoMoreData();
      }
    } else {
      if (isRefresh) {
        finishRefresh();
        ivRefresh.setEnableLoadMore(true);

        getWorkWtListAdapter().setList(list);

        errorHandling.loadSuccess();
      } else {
        finishLoadMore();

        getWorkWtListAdapter().addData(list);
      }
    }
  }


  private void setupWorkList() {
    ivWorkList.setLayoutManager(new LinearLayoutManager(this));
    ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
    ivWorkList.setHasFixedSize(true);
    ivWorkList.setAdapter(getWorkWtListAdapter());
  }

  /**
   * The adapter is created lazily on first use and reused after that, and its child-click handler
   * on R.id.iv_select is registered only once.
   */
  private PxChooseClassAdapter getWorkWtListAdapter() {
    if (workWtListAdapter == null) {
      workWtListAdapter = new PxChooseClassAdapter(R.layout.item_choose_class_px);
      workWtListAdapter.addChildClickViewIds(R.id.iv_select);
      workWtListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          List<ETClass> checkList = new ArrayList<>();
          if (view.getId() == R.id.iv_select) {
            workWtListAdapter.getData()
                .get(position)
                .setCheck(!workWtListAdapter.getData().get(position).isCheck());
            workWtListAdapter.notifyDataSetChanged();
            // Passes the item's new flag so the matching checkString position flips with it. On
            // the first click after a load, the string is rebuilt from all flags instead.
            checkIsAllSelect(position, workWtListAdapter.getData().get(position).isCheck());
          }
        }
      });
    }
    return workWtListAdapter;
  }

  /**
   * With checkString empty, it is rebuilt from every item's flag, and position and isCheckAll are
   * ignored because the item is already updated; otherwise the one character at position is
   * replaced. No "0" left means all are checked, with the count equal to the string length;
   * otherwise the count is the number of "1"s.
   */
  private void checkIsAllSelect(int position, boolean isCheckAll) {
    if (EmptyUtils.isNullOrEmpty(checkString)) {
      for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
        if (getWorkWtListAdapter().getData().get(i).isCheck()) {
          checkString = checkString + "1";
        } else {
          checkString = checkString + "0";
        }
      }
    } else {
      StringBuilder sb = new StringBuilder(checkString);
      if (isCheckAll) {
        sb.replace(position, position + 1, "1");
        checkString = sb.toString();
      } else {
        sb.replace(position, position + 1, "0");
        checkString = sb.toString();
      }
    }
    if (checkString.indexOf("0") == -1) {
      isAll(true, checkString.length());
    } else {
      // countStr adds to selectNumber and never resets it, so it must start at zero here or counts
      // would pile up across clicks.
      selectNumber = 0;
      isAll(false, countStr(checkString, "1"));
    }
  }

  private void isAll(boolean isAll, int number) {
    this.isAllCheck = isAll;
    if (isAllCheck) {
      ivAllSelect.setImageDrawable(
          ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
    } else {
      ivAllSelect.setImageDrawable(
          ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
    }
    // The label shows how many classes are selected, as N in "已选择:N人".
    selectAllTarget.setText("已选择:" + number + "人");
  }

  private int selectNumber;

  // Counts occurrences of str2 in str1 recursively, accumulating into selectNumber
  public int countStr(String str1, String str2) {
    if (str1.indexOf(str2) == -1) {
      return 0;
    } else if (str1.indexOf(str2) != -1) {
      // For "101" and "1": the match at index 0 raises selectNumber to 1, the recursion on "01"
      // raises it to 2, and the recursion on "" returns 0, so the outer call returns 2.
      selectNumber++;
      countStr(str1.substring(str1.indexOf(str2) + str2.length()), str2);
      return selectNumber;
    }
    return 0;
  }

  private void networkAppAddStudentStory(String content, String name) {
    ETRQCommonCourse qCommonCourse = new ETRQCommonCourse();
    qCommonCourse.checked = true;
    qCommonCourse.noticeContent = content;
    qCommonCourse.noticeName = name;
    qCommonCourse.planId = getCurrentIdInfo().planId;
    qCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
    qCommonCourse.userName = UserManager.getInstance().getCurrentUserName();
    // Only checked items get objectId copied from id; the items left unchecked keep whatever
    // objectId they already had.
    for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
      if (getWorkWtListAdapter().getData().get(i).isCheck()) {
        getWorkWtListAdapter().getData().get(i).objectId = getWorkWtListAdapter().getData().get(i).id;
      }
    }
    // The whole adapter list is sent, checked and unchecked items alike, so the server can tell
    // them apart by objectId.
    qCommonCourse.notStuDtoList = getWorkWtListAdapter().getData();
    Api.subscribeResponse(ApiService.getApiTraining().releaseNotice(HttpRequestUtils.body(qCommonCourse)), this, null,
        new OnNetWorkResponse<Object>() {
          @Override public void onSuccess(Object o) {
            ToastUtils.show("发布成功");
            // Other screens listening for PX_PLAN_NOTICE_PUSH_SUCCESS can react to the publish
            // before this screen closes.
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PX_PLAN_NOTICE_PUSH_SUCCESS, null));
            finish();
          }

          @Override public void onFail(int errorCode, String msg) {
            ToastUtils.show(msg);
          }

          @Override public void onError(Throwable e, int errorCode, String msg) {
            ToastUtils.show(msg);
          }
        });
  }


  private void finishRefresh() {
    ivRefresh.finishRefresh();
  }

  private void finishLoadMore() {
    ivRefresh.finishLoadMore();
  }

  private void finishLoadMore(boolean isSuccess) {
    ivRefresh.finishLoadMore(isSuccess);
  }

  private void finishLoadMoreWithNoMoreData() {
    ivRefresh.finishLoadMoreWithNoMoreData();
  }

  private void networkLoadWorkList(boolean isRefresh) {
    ETRQCommonCourse qCommonCourse = new ETRQCommonCourse();
    // The plan id comes from the injected currentIdInfo. Page 1 with a very large page size asks
    // for the full class list in one response.
    qCommonCourse.id = getCurrentIdInfo().planId;
    qCommonCourse.pageNum = 1;
    qCommonCourse.pageSize = 99999;
    Api.subscribeResponse(
        ApiService.getApiTraining().planStudyHomeClassListByTeacher(HttpRequestUtils.body(qCommonCourse)),
        this, null, new OnNetWorkResponse<List<ETClass>>() {
          @Override public void onSuccess(List<ETClass> list) {
            // A null list is treated as empty so it takes the empty-data branch of
            // setWorkListData.
            List<ETClass> resultList = EmptyUtils.isNotNull(list) ? list : new ArrayList<>();
            setWorkListData(isRefresh, resultList);
          }

          @Override public void onFail(int errorCode, String msg) {
            // Stops the refresh indicator and shows the failure layout, whose click retries
            // through loadPageForFirst.
            finishRefresh();
            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_FAIL);
          }

          @Override
          public void onError(Throwable e, int errorCode, String msg) {
            finishRefresh();
            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
          }
        });
  }

  /**
   * Serves OnIdListener with the injected id info, which also supplies the planId used by both
   * requests.
   */
  @Override public ETCurrentIdInfo getCurrentIdInfo() {
    return currentIdInfo;
  }
}
