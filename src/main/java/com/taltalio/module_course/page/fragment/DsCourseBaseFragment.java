/*
 * Shows a course's data statistics as a vertical list of eight cards: student numbers, chapters,
 * materials, activities, homework, notices, teaching plans and student discussion. start() sends
 * one request per card, then fills the adapter with zero-valued placeholder cards built by the
 * getCourse* builders. Each successful response rebuilds its card from the server numbers and puts
 * it in at a fixed position from 0 to 7 with setData. Every request and every info-button jump
 * reads the current course info from the hosting activity, which onAttach keeps as an
 * OnIdListener. Counts are turned into SpannableStrings with a styled unit by parseDsNum,
 * parseDsNumSize and parseDsNumChapter.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETDataStatistics;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.DsCourseBaseParListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DsCourseBaseFragment extends BaseLazyFragment {
    /**
     * Set by DsCourseBaseFragment_ViewBinding from R.id.iv_list and reset to null by its unbind,
     * so it can only be used while the binding is in place.
     */
    @BindView(R2.id.iv_list)
    RecyclerView ivList;

    /**
     * Placeholder cards created in start() and handed to setList; their order fixes the positions
     * that the network callbacks overwrite.
     */
    private List<ETDataStatistics> dataStatistics;
    /**
     * Created lazily by getListAdapter, so setupList, the click handling and every callback share
     * one instance.
     */
    private DsCourseBaseParListAdapter listAdapter;
    /**
     * The host activity, captured in onAttach; its getCurrentIdInfo() supplies the course id for
     * requests and the argument for navigation.
     */
    private OnIdListener onIdListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ds_course_base;
    }

    @Override
    protected void onInit() {
        // Sets the layout manager, item decoration and adapter on ivList, which must already be
        // bound at this point.
        setupList();
    }

    /**
     * Returns null until onAttach has run, and every network method and click case uses the result
     * without a null check.
     */
    public OnIdListener getOnListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement OnIdListener,
        // so any activity hosting this fragment must implement it.
        onIdListener = (com.taltalio.commonsdk.listener.OnIdListener) activity;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // The callbacks below replace rows 0 to 7 by index with setData, which assumes the eight
        // placeholder rows built at the end of this method are already in the adapter when a
        // response is applied.
        networkCourseClassStudent();
        networkChapterStatistic();
        networkCourseDataFile();
        networkBaseActivityStatistic();
        networkBaseTaskStatistic();
        networkNotice();
        networkCoursePlanStatistic();
        networkDiscussStatistic();

        // Slot order must match the index each callback writes: 0 students, 1 chapters, 2
        // materials, 3 activities, 4 homework, 5 notices, 6 teaching plans, 7 discussion. Because
        // failures only show a toast, the zero placeholders keep every card visible while a
        // request is pending or after it fails.
        dataStatistics = new ArrayList<>();
        dataStatistics.add(getCourseStudentNumber(0,0));
        // "0时0分" is the zero form of the hours-and-minutes string that networkChapterStatistic
        // builds from the server duration.
        dataStatistics.add(getCourseChapter("0时0分",0,0,0,0,0,0));
        dataStatistics.add(getCourseMaterial(0,0,0,0,0));
        dataStatistics.add(getCourseActivity(0,0,0,0,0,0,0));
        dataStatistics.add(getCourseWork(0,0));
        dataStatistics.add(getCourseNotice(0));
        dataStatistics.add(getCourseTeachingPlan(0));
        dataStatistics.add(getCourseStudentSaid(0,0));
        setListData(dataStatistics);
    }

    public DsCourseBaseParListAdapter getListAdapter() {
        // The adapter is built once, with the card layout and the info button registered as a
        // clickable child view; later calls return the same instance.
        if (listAdapter == null) {
            listAdapter = new DsCourseBaseParListAdapter(R.layout.item_ds_course_base_par);
            listAdapter.addChildClickViewIds(R.id.iv_info_button);
            listAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_info_button) {
                        // The position is the card's row index, so each case opens the detail
                        // screen for the card at that fixed slot and passes the current id info.
                        // Position 0, the student-number card, has no case, so its info button
                        // does nothing. Cases 3 and 5 also pass a fixed boolean flag.
                        switch (position) {
                            case 1:
                                StartManager.actionStartCourseWtChapter(getOnListener().getCurrentIdInfo());
                                break;
                            case 2:
                                StartManager.actionStartWtCourseMaterialList(getOnListener().getCurrentIdInfo());
                                break;
                            case 3:
                                StartManager.actionStartActivity(getOnListener().getCurrentIdInfo(),false);
                                break;
                            case 4:
                                StartManager.actionStartWtHw(getOnListener().getCurrentIdInfo());
                                break;
                            case 5:
                                StartManager.actionStartNotificationWtMainWork(getOnListener().getCurrentIdInfo(),true);
                                break;
                            case 6:
                                StartManager.actionCourseTeachingActivity(getOnListener().getCurrentIdInfo());
                                break;
                            case 7:
                                StartManager.actionTalkOrverActivity(getOnListener().getCurrentIdInfo());
                                break;
                        }
                    }
                }
            });
        }
        return listAdapter;
    }

    private void setListData(List<ETDataStatistics> list) {
        // setList replaces the adapter's whole data set with the given list.
        this.getListAdapter().setList(list);
    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setAdapter(getListAdapter());
    }

    /**
     * Card 0 holds two totals, student count and class count, each formatted with the 0.6
     * relative-size unit variant.
     */
    private ETDataStatistics getCourseStudentNumber(int studentNum,int classNum) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_STUDENT_NUMBER;
        dataStatistics.name = "课程学生人数";
        dataStatistics.icon = R.drawable.ic_ds_icon_1;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total1 = new ETDataStatistics.Total();
        total1.hint = "学生总人数";
        total1.str = parseDsNumSize(studentNum,"人");
        totals.add(total1);
        ETDataStatistics.Total total2 = new ETDataStatistics.Total();
        total2.hint = "班级总数";
        total2.str = parseDsNumSize(classNum, "个");
        totals.add(total2);
        dataStatistics.totals = totals;
        return dataStatistics;
    }

    /**
     * Card 1. nums must hold at least six values in this order: chapters, sections, documents,
     * videos, rich text, other types; fewer values throw ArrayIndexOutOfBoundsException. duration
     * is shown exactly as given.
     */
    private ETDataStatistics getCourseChapter(String duration,int... nums) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_CHAPTER;
        dataStatistics.name = "课程章节";
        dataStatistics.icon = R.drawable.ic_ds_icon_2;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total = new ETDataStatistics.Total();
        total.hint = "资料总数";
        // Chapters and sections share one total string; for example 3 and 12 give "3章12节".
        total.str = parseDsNumChapter(nums[0], "章", nums[1], "节");
        totals.add(total);
        dataStatistics.totals = totals;
        List<ETDataStatistics.Func> funcs = new ArrayList<>();
        funcs.add(getFunc("1", R.color.colorFF9736, "文档", parseDsNum(nums[2], "个")));
        funcs.add(getFunc("2", R.color.color2ECDB0, "视频", parseDsNum(nums[3], "个")));
        // The total-duration row reuses the video colour and wraps duration in a plain
        // SpannableString, with no unit styling.
        funcs.add(getFunc("3", R.color.color2ECDB0, "视频总时长",new SpannableString(duration)));
        funcs.add(getFunc("4", R.color.colorFF6C5E, "富文本", parseDsNum(nums[4], "个")));
        funcs.add(getFunc("5", R.color.color6B95FF, "其他类型", parseDsNum(nums[5], "个")));
        dataStatistics.funcs = funcs;
        return dataStatistics;
    }

    /**
     * Card 2. nums must hold five values: total, documents, videos, audio, images.
     */
    private ETDataStatistics getCourseMaterial(int... nums) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_MATERIAL;
        dataStatistics.name = "课程资料";
        dataStatistics.icon = R.drawable.ic_ds_icon_3;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total = new ETDataStatistics.Total();
        total.hint = "资料总数";
        total.str = parseDsNumSize(nums[0], "个");
        totals.add(total);
        dataStatistics.totals = totals;
        List<ETDataStatistics.Func> funcs = new ArrayList<>();
        funcs.add(getFunc("1", R.color.colorFF9736, "文档", parseDsNum(nums[1], "个")));
        funcs.add(getFunc("2", R.color.color2ECDB0, "视频", parseDsNum(nums[2], "个")));
        funcs.add(getFunc("3", R.color.color6B95FF, "音频", parseDsNum(nums[3], "个")));
        funcs.add(getFunc("4", R.color.colorEB84ED, "图片", parseDsNum(nums[4], "个")));
        dataStatistics.funcs = funcs;
        return dataStatistics;
    }

    /**
     * Card 3. nums[0] is the activity total and indexes 1 to 6 are the per-type counts, in the
     * layout that networkBaseActivityStatistic fills.
     */
    private ETDataStatistics getCourseActivity(int... nums) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_ACTIVITY;
        dataStatistics.name = "课程活动";
        dataStatistics.icon = R.drawable.ic_ds_icon_4;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total = new ETDataStatistics.Total();
        total.hint = "活动总数";
        total.str = parseDsNumSize(nums[0],"次");
        totals.add(total);
        dataStatistics.totals = totals;
        List<ETDataStatistics.Func> funcs = new ArrayList<>();
        funcs.add(getFunc("1", R.color.color955BFD, "签到", parseDsNum(nums[1],"次")));
        funcs.add(getFunc("2", R.color.color0583FD, "投票", parseDsNum(nums[2],"次")));
        funcs.add(getFunc("3", R.color.colorFF708F, "抢答", parseDsNum(nums[3],"次")));
        funcs.add(getFunc("4", R.color.colorFF6C5E, "随机选人", parseDsNum(nums[4],"次")));
        funcs.add(getFunc("5", R.color.color72D396, "主题讨论", parseDsNum(nums[5],"次")));
        funcs.add(getFunc("6", R.color.colorFFD76C, "调查问卷", parseDsNum(nums[6],"次")));
        dataStatistics.funcs = funcs;
        return dataStatistics;
    }

    /**
     * Card 4. It has two totals only: nums[0] is assigned homework and nums[1] is the homework
     * library count.
     */
    private ETDataStatistics getCourseWork(int... nums) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_WORK;
        dataStatistics.name = "课程作业";
        dataStatistics.icon = R.drawable.ic_ds_icon_5;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total1 = new ETDataStatistics.Total();
        total1.hint = "布置作业总次数";
        total1.str = parseDsNumSize(nums[0], "次");
        totals.add(total1);
        ETDataStatistics.Total total2 = new ETDataStatistics.Total();
        total2.hint = "作业库作业总数";
        total2.str = parseDsNumSize(nums[1], "份");
        totals.add(total2);
        dataStatistics.totals = totals;
        return dataStatistics;
    }

    /**
     * Card 5 has a single notice total.
     */
    private ETDataStatistics getCourseNotice(int num) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_NOTICE;
        dataStatistics.name = "课程通知";
        dataStatistics.icon = R.drawable.ic_ds_icon_6;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total = new ETDataStatistics.Total();
        total.hint = "通知总数";
        total.str = parseDsNumSize(num, "条");
        totals.add(total);
        dataStatistics.totals = totals;
        return dataStatistics;
    }

    /**
     * Card 6 has a single teaching-plan total.
     */
    private ETDataStatistics getCourseTeachingPlan(int num) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_TEACHING_PLAN;
        dataStatistics.name = "课程教案";
        dataStatistics.icon = R.drawable.ic_ds_icon_7;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total = new ETDataStatistics.Total();
        total.hint = "教案总数";
        total.str = parseDsNumSize(num, "份");
        totals.add(total);
        dataStatistics.totals = totals;
        return dataStatistics;
    }

    /**
     * Card 7. nums[0] is the topic count and nums[1] is the comment count.
     */
    private ETDataStatistics getCourseStudentSaid(int... nums) {
        ETDataStatistics dataStatistics = new ETDataStatistics();
        dataStatistics.type = ETDataStatistics.TYPE_COURSE_STUDENT_SAID;
        dataStatistics.name = "课程同学说";
        dataStatistics.icon = R.drawable.ic_ds_icon_8;
        List<ETDataStatistics.Total> totals = new ArrayList<>();
        ETDataStatistics.Total total1 = new ETDataStatistics.Total();
        total1.hint = "话题条目数";
        total1.str = parseDsNumSize(nums[0], "条");
        totals.add(total1);
        ETDataStatistics.Total total2 = new ETDataStatistics.Total();
        total2.hint = "话题评论数";
        total2.str = parseDsNumSize(nums[1], "条");
        totals.add(total2);
        dataStatistics.totals = totals;
        return dataStatistics;
    }

    /**
     * Ids are the strings "1", "2" and so on, given in each card's display order.
     */
    private ETDataStatistics.Func getFunc(String id,int iconColor, String name, SpannableString content) {
        ETDataStatistics.Func func = new ETDataStatistics.Func();
        func.id = id;
        func.iconColor = iconColor;
        func.name = name;
        func.content = content;
        return func;
    }

    /**
     * Row variant for Func entries: passes the R.color.color888888 colour to the shared helper as
     * the style argument.
     */
    private SpannableString parseDsNum(int num,String str) {
       return ZJYCommonUtils.parseDsNum(num, str, ResUtils.parseColor(R.color.color888888));
    }

    /**
     * Variant for totals: the same helper called with a 0.6 relative size instead of a colour.
     */
    private SpannableString parseDsNumSize(int num,String str){
        return ZJYCommonUtils.parseDsNum(num, str, 0.6f);
    }

    /**
     * Joins two counts and their units into one string, writing any count above 99999 as "99999+",
     * then shrinks the unit characters to 0.6 size. For example, 3, "章", 100000, "节" gives
     * "3章99999+节".
     */
    private SpannableString parseDsNumChapter(int num,String str,int num2,String str2) {
        String s1, s2;

        if (num > 99999) {
            s1 = "99999+";
        } else {
            s1 = String.valueOf(num);
        }

        if (num2 > 99999) {
            s2 = "99999+";
        } else {
            s2 = String.valueOf(num2);
        }

        StringBuilder result = new StringBuilder();
        result.append(s1);
        result.append(str);
        result.append(s2);
        result.append(str2);

        SpannableString spannableString = new SpannableString(result.toString());
        if (EmptyUtils.isNotNullAndEmpty(str)) {
            // indexOf returns the first match; for the units used here, which contain no digits or
            // "+", that match is the unit itself. The span runs from index1 to index1 + 1, so it
            // covers only the first character of the unit, which is the whole unit for the
            // one-character units passed in.
            int index1 = result.indexOf(str);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), index1, index1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (EmptyUtils.isNotNullAndEmpty(str2)) {
            // indexOf searches from the start, so it finds the second unit only when that unit
            // differs from the first, as 章 and 节 do.
            int index2 = result.indexOf(str2);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), index2, index2 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Request for card 0. The body carries only courseId; on success it replaces row 0 using
     * studentNum and classNum. Failures and errors only show the message as a toast and leave the
     * current card in place.
     */
    private void networkCourseClassStudent() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().courseClassStudent(HttpRequestUtils.body(entity)), this,
                null, new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        getListAdapter().setData(0, getCourseStudentNumber(entity.studentNum,entity.classNum));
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

    private void networkChapterStatistic() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().chapterStatistic(HttpRequestUtils.body(entity)), this, null,
                new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        // Integer division gives the hours part and the remainder gives the
                        // minutes part: an integer duration of 135 becomes 135 / 60 = 2 and 135 %
                        // 60 = 15, which is "2时15分".
                        String duration = entity.duration / 60 + "时" + entity.duration % 60 + "分";
                        // The argument order must match getCourseChapter's nums layout: chapters,
                        // sections, documentation, video, rich text, other.
                        getListAdapter().setData(1, getCourseChapter(duration,entity.chapterNum, entity.sectionNum, entity.documentationNum, entity.videoNum,entity.richNum,entity.otherTypesNum));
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

    private void networkCourseDataFile() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().courseDataFile(HttpRequestUtils.body(entity)), this,
                null, new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        // The argument order is total, documents, video, music, pictures, matching
                        // the indexes that getCourseMaterial reads.
                        getListAdapter().setData(2, getCourseMaterial(entity.total,entity.documentNum, entity.videoNum, entity.musicNum, entity.pictureNum));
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

    private void networkBaseActivityStatistic() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        // This request uses getApiIm, while the other seven use getApiTeaching.
        Api.subscribeResponse(ApiService.getApiIm().baseActivityStatistic(HttpRequestUtils.body(entity)), this, null,
                new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        // Index 0 holds the overall activity count. Each list entry's code plus
                        // one picks its slot, so codes 0 to 5 map to slots 1 to 6; any other code
                        // throws ArrayIndexOutOfBoundsException. Types absent from the list stay
                        // 0. For example, code 2 with count 4 stores 4 in nums[3], the row
                        // labelled 抢答.
                        int[] nums = new int[7];
                        nums[0] = entity.activityCount;
                        for (int i = 0; i < entity.baseStatisticList.size(); i++) {
                            nums[entity.baseStatisticList.get(i).code + 1] = entity.baseStatisticList.get(i).activityCount;
                        }
                        getListAdapter().setData(3, getCourseActivity(nums));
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

    private void networkBaseTaskStatistic() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().baseTaskStatistic(HttpRequestUtils.body(entity)), this, null,
                new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        // Pushed task count goes to nums[0] and task library count to nums[1] of
                        // card 4.
                        getListAdapter().setData(4, getCourseWork(entity.pushTaskCount, entity.taskLibCount));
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

    private void networkNotice() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().notice(HttpRequestUtils.body(entity)), this, null,
                new OnNetWorkResponse<Integer>() {
                    @Override
                    public void onSuccess(Integer entity) {
                        // The response body is a bare Integer; passing it to getCourseNotice's int
                        // parameter unboxes it, which throws NullPointerException if it is null.
                        getListAdapter().setData(5, getCourseNotice(entity));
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

    private void networkCoursePlanStatistic() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().coursePlanStatistic(HttpRequestUtils.body(entity)), this, null,
                new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        // Only teachPlanCount is read, and it replaces row 6.
                        getListAdapter().setData(6, getCourseTeachingPlan(entity.teachPlanCount));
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

    private void networkDiscussStatistic() {
        ETRQCommonCourse entity = new ETRQCommonCourse();
        entity.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().discussStatistic(HttpRequestUtils.body(entity)), this, null,
                new OnNetWorkResponse<ETChapterStatistic>() {
                    @Override
                    public void onSuccess(ETChapterStatistic entity) {
                        // Discussion count and comment count replace row 7, in the order
                        // getCourseStudentSaid reads them.
                        getListAdapter().setData(7, getCourseStudentSaid(entity.discussNum, entity.discussCommentNum));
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
