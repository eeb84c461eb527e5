/*
 * Shows one exam's marking summary in a header above three fragment tabs of papers (all, to be
 * marked, marked), which can be narrowed to one class. onInit sends the summary request, which
 * fills the header when it returns, and builds the tabs right away. The exam id must therefore be
 * set before onInit, since both requests and every fragment use it. Tapping the class label or its
 * arrow fetches the exam's class list and shows it in a wheel dialog. On confirm, the chosen class
 * id is stored and only the fragment of the current tab reloads. The selected class, its label and
 * the tab index are fields shared by the tab listener and the dialog callback.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonTableTextListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.api.response.ETWtKsExamScopeCount;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaperQuery;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.fragment.WtKsMarkExamPapersFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述	      ${批阅试卷}$
 */
public class WtKsMarkExamPapersActivity extends CommonTitleActivity {
  /**
   * Exam id, filled from the "current_id_info" intent extra by the ARouter syringe class; sent in
   * both requests and given to each fragment.
   */
  String id;

  @BindView(R2.id.ic_wt_ks_mark_meam_papers_name)
  TextView icWtKsMarkMeamPapersName;           //名称
  @BindView(R2.id.ic_wt_ks_mark_meam_papers_status)
  TextView icWtKsMarkMeamPapersStatus;            //状态
  @BindView(R2.id.ic_wt_ks_mark_meam_papers_ycynum)
  TextView icWtKsMarkMeamPapersYcynum;         //应参与人数
  @BindView(R2.id.ic_wt_ks_mark_meam_papers_scynum)
  TextView icWtKsMarkMeamPapersScynum;         //实参与人数
  @BindView(R2.id.ic_wt_ks_mark_meam_papers_yjjnum)
  TextView icWtKsMarkMeamPapersYjjnum;         //已提交人数
  @BindView(R2.id.iv_exam_list_top_ll)
  LinearLayout ivExamListTopLl;
  @BindView(R2.id.ic_wt_ks_mark_meam_papers_bj)
  TextView icWtKsMarkMeamPapersBj;       //班级
  @BindView(R2.id.ic_wt_ks_mark_meam_papers_bj_xia)
  ImageView icWtKsMarkMeamPapersBjXia;  //图标
  @BindView(R2.id.iv_indicator)
  FixedIndicatorView ivIndicator;
  @BindView(R2.id.iv_indicator_line)
  View ivIndicatorLine;
  @BindView(R2.id.iv_viewpager)
  SViewPager ivViewpager;

  /**
   * relateId of the chosen class; it starts empty, and the prepended all-classes entry also
   * carries an empty relateId, so choosing that entry restores the start value.
   */
  String classid="";
  /**
   * Label of the last confirmed class, used to preselect it when the dialog opens again.
   */
  String Stringname="";
  /**
   * Index of the visible tab (0 all, 1 to be marked, 2 marked), kept by the page-change listener
   * so the dialog knows which fragment to reload; it starts at 0.
   */
  int pagers;

  /**
   * Kept as fields so both the page listener and the dialog callback can call loadExamPapers on
   * them.
   */
  WtKsMarkExamPapersFragment pager1, pager2, pager3;
  IndicatorViewPager indicatorViewPager;
  CommonTableTextListAdapter indicatorPagerAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wt_ks_mark_exam_papers;
  }

  @Override
  protected void onInit() {
    netwrokMarkExamPaperquery();
    setupIndicatorViewPager();
  }

  @Override
  protected void onListener() {
    // The label and its arrow icon open the same class picker.
    icWtKsMarkMeamPapersBj.setOnClickListener(new OnPreventQuickClickListener() {
      @Override
      public void onNoDoubleClick(View view) {
        netwrokClassList();
      }
    });
    icWtKsMarkMeamPapersBjXia.setOnClickListener(new OnPreventQuickClickListener() {
      @Override
      public void onNoDoubleClick(View view) {
        netwrokClassList();
      }
    });
  }

  @Override
  protected void start() {

  }

  @Override
  protected void setupTitle() {
    setTitle("批阅试卷");
  }

  /**
   * 描述	      ${配置IndicatorViewPager}$
   */
  private void setupIndicatorViewPager() {
    List<ETCommonIndicatorFragment> listFragments = new ArrayList<>();

    // The index given to each fragment and the order of the list below decide the tab order, which
    // must match the indexes tested in the page-change listener.
    pager1 = new WtKsMarkExamPapersFragment(0, id);
    pager2 = new WtKsMarkExamPapersFragment(1, id);
    pager3 = new WtKsMarkExamPapersFragment(2, id);
    listFragments.add(new ETCommonIndicatorFragment("全部", pager1));
    listFragments.add(new ETCommonIndicatorFragment("待批阅", pager2));
    listFragments.add(new ETCommonIndicatorFragment("已批阅", pager3));

    DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
    ivIndicator.setScrollBar(drawableBar);
    ivViewpager.setCanScroll(true);
    // A limit equal to the page count keeps all three fragments alive while the user switches
    // tabs.
    ivViewpager.setOffscreenPageLimit(listFragments.size());
    // 把fragments 添到IndicatorViewPager适配器中
    indicatorPagerAdapter = new CommonTableTextListAdapter(this, getSupportFragmentManager(), listFragments);
    // The first size and color apply to the selected tab's text, the second to the other tabs.
    ivIndicator.setOnTransitionListener(new OnTransitionTextListener()
        .setSize(15, 13)
        .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
    indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
    indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
    indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
      @Override
      public void onIndicatorPageChange(int preItem, int currentItem) {
        // Example: moving to the third tab sets pagers to 2 and calls
        // pager3.loadExamPapers(classid), so the newly shown tab uses the current class filter.
        pagers = currentItem;
        if (currentItem == 1) {
          pager2.loadExamPapers(classid);
        } else if (currentItem == 2) {
          pager3.loadExamPapers(classid);
        } else if (currentItem == 0) {
          pager1.loadExamPapers(classid);
        }
      }
    });
    // 设置适配器
    indicatorViewPager.setAdapter(indicatorPagerAdapter);
  }

  private void netwrokClassList() {
    // The login request type is used here only to carry the exam id in the request body.
    ETRPLogin request = new ETRPLogin();
    request.id = id;
    Api.subscribeResponse(ApiService.getApiExam().examScopeCount(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETWtKsExamScopeCount>() {
      @Override
      public void onSuccess(ETWtKsExamScopeCount ksExamScopeCount) {
        // A synthetic "全部班级" entry is inserted at index 0 so it appears first in the wheel and
        // lets the user drop the class filter.
        ETWtKsExamScopeCount.ScopeVosBean scopeVosBean = new ETWtKsExamScopeCount.ScopeVosBean();
        scopeVosBean.relateId = "";
        scopeVosBean.relateName = "全部班级";
        ksExamScopeCount.scopeVos.add(0, scopeVosBean);
        if (ksExamScopeCount.scopeVos.size() > 0) {
          new DGJWheelDialog().setTitle("选择班级").setStringsOne(getSelectClass(ksExamScopeCount.scopeVos)).setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(String leftValue) {
            }

            @Override
            public void onConfirmButton(DGJWheelDialog dialog, String leftValue) {
              // The wheel returns only the chosen text, so the id is found by matching names: if
              // two classes share a name, the last match wins; if none matches, classid is
              // unchanged.
              for (int i = 0; i < ksExamScopeCount.scopeVos.size(); i++) {
                if (leftValue.equals(ksExamScopeCount.scopeVos.get(i).relateName)) {
                  classid = ksExamScopeCount.scopeVos.get(i).relateId;
                }
              }
              Stringname=leftValue;
              icWtKsMarkMeamPapersBj.setText(leftValue);

              // Only the visible tab reloads now; the other tabs pick up the new classid when they
              // are selected, through the page-change listener.
              if (pagers == 1) {
                pager2.loadExamPapers(classid);
              } else if (pagers == 2) {
                pager3.loadExamPapers(classid);
              } else if (pagers == 0) {
                pager1.loadExamPapers(classid);
              }

            }
          }).setSelect(Stringname).show(getSupportFragmentManager(), "选择开始时间线");
        }
      }

      @Override
      public void onFail(int code, String message) {
        // On failure only the message is shown, and no dialog opens.
        ToastUtils.show(message);
      }

      @Override
      public void onError(Throwable error, int code, String message) {
        ToastUtils.show(message);
      }
    });
  }

  private void netwrokMarkExamPaperquery() {
    ETRPLogin request = new ETRPLogin();
    request.id = id;
    // The summary request is asynchronous, so the header views keep their layout values until
    // onSuccess runs.
    Api.subscribeResponse(ApiService.getApiExam().markExamPaperquery(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETWtKsMarkExamPaperQuery>() {
      @Override
      public void onSuccess(ETWtKsMarkExamPaperQuery markExamPaperQuery) {
        icWtKsMarkMeamPapersName.setText(markExamPaperQuery.examName);
        // Concatenating with "" turns each count into a String; if the counts are ints,
        // setText(int) would read the number as a string resource id.
        icWtKsMarkMeamPapersScynum.setText("" + markExamPaperQuery.tookCount);
        icWtKsMarkMeamPapersYcynum.setText("" + markExamPaperQuery.shouldTakeCount);
        icWtKsMarkMeamPapersYjjnum.setText("" + markExamPaperQuery.submittedCount);
        // examState 0, 1, 2 and 3 each get their own text, color and border; any other value
        // leaves the status view as the layout set it.
        if (markExamPaperQuery.examState == 1) {
          icWtKsMarkMeamPapersStatus.setText("即将开始");
          icWtKsMarkMeamPapersStatus.setTextColor(ResUtils.parseColor(R.color.colorFDAA3D));
          icWtKsMarkMeamPapersStatus.setBackgroundResource(R.drawable.ic_strok_yellow_icon);
        } else if (markExamPaperQuery.examState == 0) {
          icWtKsMarkMeamPapersStatus.setText("未开始");
          icWtKsMarkMeamPapersStatus.setTextColor(ResUtils.parseColor(R.color.colorE34949));
          icWtKsMarkMeamPapersStatus.setBackgroundResource(R.drawable.ic_strok_red_icon);
        } else if (markExamPaperQuery.examState == 2) {
          icWtKsMarkMeamPapersStatus.setText("进行中");
          icWtKsMarkMeamPapersStatus.setTextColor(ResUtils.parseColor(R.color.color27CDA2));
          icWtKsMarkMeamPapersStatus.setBackgroundResource(R.drawable.ic_strok_green_icon);
        } else if (markExamPaperQuery.examState == 3) {
          icWtKsMarkMeamPapersStatus.setText("已结束");
          icWtKsMarkMeamPapersStatus.setTextColor(ResUtils.parseColor(R.color.color888888));
          icWtKsMarkMeamPapersStatus.setBackgroundResource(R.drawable.ic_strok_black_icon);
        }
      }

      @Override
      public void onFail(int code, String message) {
        ToastUtils.show(message);
      }

      @Override
      public void onError(Throwable error, int code, String message) {
        ToastUtils.show(message);
      }
    });
  }

  /**
   * Builds one wheel item per scope entry, in the same order, showing relateName with an empty
   * second value. The confirm callback maps the name back to an id.
   */
  private List<ETWheelInfo> getSelectClass(List<ETWtKsExamScopeCount.ScopeVosBean> gradeClassListBeanList) {
    List<ETWheelInfo> gradeClassLiSstWheelInfo = new ArrayList<>();
    for (int j = 0; j < gradeClassListBeanList.size(); j++) {
      gradeClassLiSstWheelInfo.add(new ETWheelInfo(gradeClassListBeanList.get(j).relateName, ""));
    }
    return gradeClassLiSstWheelInfo;
  }
}
