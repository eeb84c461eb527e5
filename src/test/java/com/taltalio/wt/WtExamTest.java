/*
 * Drives the teaching course's exam screens through a WtHost against a local backend, started once
 * and reset before each test. The tall screen qualifier lets every list row be laid out, because
 * rows are found among a RecyclerView's laid-out children. Student tests take the unit test from
 * the course menu and hand it in, and the marking, result and send-back tests build on that
 * hand-in. Teacher tests start from the exam tile and work an exam's action sheet: start, stop,
 * delete, scores, roster, preview and marking. Helpers find rows by text, the newest dialog
 * fragment, dialogs by tag and the visible review question, and time is passed between repeated
 * taps.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Exams of the teaching course: the lists, the teacher's actions on an exam, taking one, the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WtExamTest {
    /**
     * Each test gets a fresh host, because JUnit creates one instance per test.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    private void see(View root, String text) {
        // Waits up to five seconds for the text. On failure it puts the whole view tree in the
        // message, so the failing screen can be read from the report.
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    /** The student's exams from the course detail menu ("我参加的"). */
    private Activity studentList() throws Exception {
        Activity list = host.courseMenu("考试");
        // Waiting for the unit test's title means the list has loaded, so callers can look up rows
        // at once.
        see(MainHost.root(list), "Java 第一单元测验");
        return list;
    }

    /** Taps the action of the list row showing this exam. */
    private void tapRow(Activity list, String exam) {
        // Only laid-out rows are children here. An exam whose row is not on screen is not found
        // and nothing is tapped, while every row showing the text gets its action view clicked.
        RecyclerView rows = list.findViewById(R.id.iv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MainHost.findText(rows.getChildAt(i), exam) != null) rows.getChildAt(i).findViewById(R.id.item_wt_exam_chaozuo).performClick();
        }
        // Lets the sheet or screen opened by the tap appear.
        host.passTime(300);
    }

    private View dialog(Activity a) {
        // Polls for up to five seconds of wall-clock time, advancing the host 100 ms each round.
        // Fragments are scanned from the last added, so the newest open dialog is returned; a
        // DialogFragment whose dialog is still null is skipped.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; host.passTime(100)) {
            java.util.List<Fragment> all = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i) instanceof DialogFragment && ((DialogFragment) all.get(i)).getDialog() != null) {
                    return ((DialogFragment) all.get(i)).getDialog().getWindow().getDecorView();
                }
            }
        }
        throw new AssertionError("no dialog on " + a);
    }

    /** The student takes the unit test from the course detail menu: answers the first question (A) and the short answer, and hands in. */
    private View handIn() throws Exception {
        // Starts from the student's list, where the unit test's row opens its detail screen.
        Activity list = studentList();
        tapRow(list, "Java 第一单元测验");
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        see(root, "开始考试");
        // The first tap on start, with the integrity box unchecked, only raises the toast. Ticking
        // the box and passing a second lets the second tap open the paper.
        detail.findViewById(R.id.iv_activity_exam_detail_button).performClick();
        assertEquals("请勾选诚信条款", host.waitForToast("请勾选诚信条款", 3000));
        detail.findViewById(R.id.iv_register_two_checkbox).performClick();
        host.passTime(1000);
        detail.findViewById(R.id.iv_activity_exam_detail_button).performClick();
        Activity exam = host.waitForNext(3000);
        View paper = MainHost.root(exam);
        // The paper has four questions, and the progress label counts from the first.
        see(paper, "答题进度:第1/4题");
        RecyclerView options = exam.findViewById(R.id.one_choose_answer);
        // Picks the first option of the single-choice question.
        options.getChildAt(0).findViewById(R.id.exam_option_name).performClick();
        // Three 下一题 taps, each after 1.1 seconds, move from question 1 to question 4. Questions 2
        // and 3 stay unanswered, which is why a warning appears at hand-in.
        for (int i = 0; i < 3; i++) {
            host.passTime(1100);
            exam.findViewById(R.id.iv_next_button).performClick();
        }
        see(paper, "答题进度:第4/4题");
        // The editor entry on the short-answer question may not show at once, so it is waited for
        // before the tap.
        host.waitFor(() -> exam.findViewById(R.id.rich_Editor_click) != null && exam.findViewById(R.id.rich_Editor_click).isShown(), 3000);
        exam.findViewById(R.id.rich_Editor_click).performClick();
        Activity input = host.waitForNext(3000);
        host.passTime(300);
        android.webkit.WebView editor = input.findViewById(R.id.rich_Editor);
        org.robolectric.Shadows.shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + java.net.URLEncoder.encode("<p>封装、继承、多态</p>", "UTF-8"));
        input.findViewById(R.id.tv_title_save_button).performClick();
        host.passTime(1000);
        // the first question's answer is saved by the first 下一题 (its answer marks the card); handing in scores what the server holds
        host.waitFor(() -> ((com.taltalio.module_wt.adapter.WtKsAnswerCardListAdapter) MainHost.field(exam, "listAdapter")).getData().get(1).reviewStatus == 3, 5000);
        // Handing in with unanswered questions first shows a confirm dialog with a warning;
        // confirming hands in anyway.
        exam.findViewById(R.id.iv_bottom_button).performClick();
        View confirm = dialog(exam);
        see(confirm, "你还有没作答的题目");
        confirm.findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        assertEquals("交卷成功", host.waitForToast("交卷成功", 5000));
        // Returns the root of the screen opened after hand-in, the student's result.
        return MainHost.root(host.waitForNext(3000));
    }

    @Test
    public void studentTakesExamAndSeesResult() throws Exception {
        // Right after hand-in the short answer is still unmarked, so the result shows the title
        // and the marking-pending text.
        View result = handIn();
        see(result, "Java 第一单元测验");
        see(result, "批卷中，请稍后查看");
    }

    @Test
    public void studentSeesMarkedResultAndAnswerCard() throws Exception {
        handIn();
        host.close();
        // The teacher opens the student's paper at its short answer, which must show the text
        // handed in. The teacher gives 15 points and confirms the submit dialog tagged 批阅确认弹框.
        Activity review = review(markingList("张晓雨"));
        assertEquals(true, answerShown(review).contains("封装、继承、多态"));
        score(review, "15");
        review.findViewById(R.id.iv_next_button).performClick();
        confirm(review, "批阅确认弹框");
        // Takes the screen the submit opens before the host is closed.
        host.waitForNext(3000);
        host.close();
        Activity list = studentList();
        tapRow(list, "Java 第一单元测验");
        Activity result = host.waitForNext(3000);
        android.widget.TextView score = result.findViewById(R.id.ic_wt_text_result_result_fenshu);
        // The score text arrives after the screen opens, so it is waited for. A total of 45 means
        // 30 came from the parts marked by key plus the 15 given, and that still reads as failed.
        host.waitFor(() -> "45".equals(score.getText().toString()), 5000);
        assertEquals("45", score.getText().toString());
        see(MainHost.root(result), "很遗憾未通过考试");
        // The answer card reached from the result shows the same total.
        result.findViewById(R.id.ic_wt_text_result_result_answer_card).performClick();
        Activity card = host.waitForNext(3000);
        host.waitFor(() -> "45".equals(((android.widget.TextView) card.findViewById(R.id.iv_score)).getText().toString()), 5000);
        assertEquals("45", ((android.widget.TextView) card.findViewById(R.id.iv_score)).getText().toString());
    }

    /** Confirms the hint dialog shown under this tag. */
    private void confirm(Activity a, String tag) {
        host.passTime(200);
        // Dialogs are found by tag. Start, stop, delete, send-back and score deletion all confirm
        // through a dialog tagged 删除历史弹框.
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        d.getDialog().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
    }

    /** The row status of this exam in the list. */
    private String status(Activity list, String exam) {
        RecyclerView rows = list.findViewById(R.id.iv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MainHost.findText(rows.getChildAt(i), exam) != null) {
                // Tries the four states in order and returns the first one the exam's row shows.
                // Returns null if no laid-out row shows the exam or none of the states appears.
                for (String s : new String[]{"未开始", "即将开始", "进行中", "已结束"}) if (MainHost.findText(rows.getChildAt(i), s) != null) return s;
            }
        }
        return null;
    }

    @Test
    public void teacherStartsStopsAndDeletesExam() throws Exception {
        // The teacher's exam list opens on the tab 我创建的, and the midterm has not started.
        Activity list = host.tile("考试");
        View root = MainHost.root(list);
        see(root, "我创建的");
        see(root, "Java 期中考试");
        assertEquals("未开始", status(list, "Java 期中考试"));
        tapRow(list, "Java 期中考试");
        // 立即开始 from the action sheet tagged 按钮列表, then the shared confirm.
        host.clickInDialog(list, "按钮列表", "立即开始");
        confirm(list, "删除历史弹框");
        assertEquals("考试开启成功", host.waitForToast("考试开启成功", 5000));
        host.waitFor(() -> "进行中".equals(status(list, "Java 期中考试")), 5000);
        assertEquals("进行中", status(list, "Java 期中考试"));
        host.passTime(1000);

        tapRow(list, "Java 期中考试");
        host.clickInDialog(list, "按钮列表", "删除考试");
        confirm(list, "删除历史弹框");
        // Deleting a running exam is refused with a toast, and the row stays.
        assertEquals("进行中的考试不能删除", host.waitForToast("进行中的考试不能删除", 5000));
        host.passTime(1000); // the row's action button ignores a second tap within a second

        tapRow(list, "Java 期中考试");
        host.clickInDialog(list, "按钮列表", "立即结束");
        confirm(list, "删除历史弹框");
        assertEquals("关闭考试成功", host.waitForToast("关闭考试成功", 5000));
        host.waitFor(() -> "已结束".equals(status(list, "Java 期中考试")), 5000);
        host.passTime(1000);

        tapRow(list, "Java 期中考试");
        host.clickInDialog(list, "按钮列表", "删除考试");
        confirm(list, "删除历史弹框");
        assertEquals("删除考试成功", host.waitForToast("删除考试成功", 5000));
        // Once the exam is stopped, deleting succeeds and its row leaves the list.
        host.waitFor(() -> MainHost.findText(root, "Java 期中考试") == null, 5000);
        assertEquals(null, MainHost.findText(root, "Java 期中考试"));
    }

    @Test
    public void teacherOpensScoresOfAnExamStartedTodayFromTodaysExams() throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 期中考试");
        tapRow(list, "Java 期中考试");
        host.clickInDialog(list, "按钮列表", "立即开始");
        confirm(list, "删除历史弹框");
        assertEquals("考试开启成功", host.waitForToast("考试开启成功", 5000));
        // today's exams as the exam list's 今日 banner opens them for the exams one created
        com.taltalio.commonsdk.manager.StartManager.actionStartWtKsTodayExamList((com.taltalio.commonsdk.entity.ETCurrentIdInfo) MainHost.field(list, "currentIdInfo"), 1);
        Activity today = host.waitForNext(3000);
        see(MainHost.root(today), "Java 期中考试");
        // The exam just started counts among today's exams and shows as running there too.
        assertEquals("进行中", status(today, "Java 期中考试"));
        host.passTime(1000);
        // The action sheet on today's list offers the same 考试成绩 entry as the main list.
        tapRow(today, "Java 期中考试");
        scoresFrom(today);
    }

    /** The search screen just opened, after typing the text and searching. */
    private Activity search(String text) throws Exception {
        Activity search = host.waitForNext(3000);
        android.widget.EditText box = search.findViewById(R.id.iv_search);
        box.setText(text);
        // Setting the text and then firing IME_ACTION_SEARCH on the box runs the search the way
        // the keyboard's search key does.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** 考试成绩 in the exam's action sheet opens the exam's score screen. */
    private Activity scoresFrom(Activity list) throws Exception {
        host.clickInDialog(list, "按钮列表", "考试成绩");
        Activity scores = host.waitForNext(3000);
        assertNotNull("no score screen", scores);
        // The score screen is ready once its 学生成绩 tab label shows.
        see(MainHost.root(scores), "学生成绩");
        return scores;
    }

    /** The action sheet of a student's score on the exam's score screen (submitted/should take as shown). */
    private Activity scoreSheet(String student, String count) throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 第一单元测验");
        tapRow(list, "Java 第一单元测验");
        Activity scores = scoresFrom(list);
        View root = MainHost.root(scores);
        // count is the submitted-over-expected label, which has to show before the tab is chosen.
        // Tapping the student's name opens that score's action sheet, which callers then find
        // through dialog().
        see(root, count);
        host.clickText(root, "学生成绩");
        see(root, student);
        host.clickText(root, student);
        return scores;
    }

    @Test
    public void teacherSendsPaperBackAndTheStudentRetakesIt() throws Exception {
        handIn();
        host.close();
        // After this hand-in all three students have submitted, so the label reads 3/3.
        Activity scores = scoreSheet("张晓雨", "3/3");
        // The send-back button on the student's sheet; its confirm shares the 删除历史弹框 tag.
        dialog(scores).findViewById(R.id.iv_exam_spch_button).performClick();
        confirm(scores, "删除历史弹框");
        assertEquals("打回成功", host.waitForToast("打回成功", 5000));
        View root = MainHost.root(scores);
        // The student's score leaves the list once the paper is sent back.
        host.waitFor(() -> MainHost.findText(root, "张晓雨") == null, 5000);
        assertEquals(null, MainHost.findText(root, "张晓雨"));
        host.close();
        Activity list = studentList();
        tapRow(list, "Java 第一单元测验");
        // The student's row now opens the detail with 进入考试 again, so the exam can be retaken.
        see(MainHost.root(host.waitForNext(3000)), "进入考试");
    }

    @Test
    public void teacherDeletesAScore() throws Exception {
        // With no hand-in in this test, two of three have submitted.
        Activity scores = scoreSheet("陈思远", "2/3");
        dialog(scores).findViewById(R.id.iv_exam_spsc_button).performClick();
        confirm(scores, "删除历史弹框");
        assertEquals("删除成功", host.waitForToast("删除成功", 5000));
        View shown = MainHost.root(scores);
        host.waitFor(() -> MainHost.findText(shown, "陈思远") == null, 5000);
        assertEquals(null, MainHost.findText(shown, "陈思远"));
        // Opening the score screen again from a new list shows that the deletion holds on the
        // server, not only in the list shown.
        host.close();
        Activity again = host.tile("考试");
        see(MainHost.root(again), "Java 第一单元测验");
        tapRow(again, "Java 第一单元测验");
        View root = MainHost.root(scoresFrom(again));
        host.clickText(root, "学生成绩");
        see(root, "刘佳");
        assertEquals(null, MainHost.findText(root, "陈思远"));
    }

    @Test
    public void teacherTapsTheEmptyScoreListAndItLoadsAgain() throws Exception {
        Activity scores = studentScores();
        // iv_cancel_btn opens the filter sheet 活动筛选. 及格 hides the failing score, and deleting the
        // one passed score leaves the list empty.
        scores.findViewById(R.id.iv_cancel_btn).performClick();
        host.clickInDialog(scores, "活动筛选", "及格");
        dialog(scores).findViewById(com.taltalio.commonsdk.R.id.iv_acitivity_exam_submit).performClick();
        View root = MainHost.root(scores);
        host.waitFor(() -> MainHost.findText(root, "刘佳") == null, 5000);
        host.clickText(root, "陈思远");
        dialog(scores).findViewById(R.id.iv_exam_spsc_button).performClick();
        confirm(scores, "删除历史弹框");
        see(root, "成绩列表为空");
        // meanwhile 刘佳's paper is marked elsewhere and now passes
        com.taltalio.course.CourseStatisticsTest.post("teacher01", "api/exam/app/exam/markExamPaper/teacher/mark",
                "{\"answerPaperId\":\"ap-2\",\"markForms\":[{\"subquestionId\":\"es-4\",\"score\":15}]}");
        // A second passes so the marking posted above has landed. Tapping the empty-state text
        // then reloads the list, and the now-passing paper shows under the same filter.
        host.passTime(1000);
        host.clickText(root, "成绩列表为空");
        see(root, "刘佳");
    }

    @Test
    public void teacherSearchesOwnExams() throws Exception {
        Activity list = host.tile("考试");
        View root = MainHost.root(list);
        see(root, "Java 期中考试");
        list.findViewById(R.id.iv_title_more_button_search).performClick();
        // 期中 matches the midterm's title only, so the unit test must be absent.
        Activity search = search("期中");
        see(MainHost.root(search), "Java 期中考试");
        assertEquals(null, MainHost.findText(MainHost.root(search), "Java 第一单元测验"));
    }

    @Test
    public void teacherOpensScoresOfARunningExamFromSearch() throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 第一单元测验");
        list.findViewById(R.id.iv_title_more_button_search).performClick();
        Activity search = search("单元");
        // The search finds the running unit test. findViewById returns the first row's action
        // view, the only row here.
        see(MainHost.root(search), "进行中");
        host.passTime(1000);
        search.findViewById(R.id.item_wt_exam_chaozuo).performClick();
        host.passTime(300);
        scoresFrom(search);
    }

    @Test
    public void teacherFiltersOwnExamsByState() throws Exception {
        Activity list = host.tile("考试");
        View root = MainHost.root(list);
        see(root, "Java 期中考试");
        list.findViewById(R.id.iv_exam_list_shaixuan_tv).performClick();
        host.clickInDialog(list, "活动筛选", "进行中");
        // The state filter 进行中 drops the not-yet-started midterm and keeps the running unit test.
        dialog(list).findViewById(com.taltalio.commonsdk.R.id.iv_acitivity_exam_submit).performClick();
        host.waitFor(() -> MainHost.findText(root, "Java 期中考试") == null, 5000);
        assertEquals(null, MainHost.findText(root, "Java 期中考试"));
        see(root, "Java 第一单元测验");
    }

    @Test
    public void teacherSearchesScoresByName() throws Exception {
        Activity scores = studentScores();
        // the device is turned: the score screen is rebuilt with its tabs and lists the scores again
        Activity turned = host.rebuild(scores);
        host.clickText(MainHost.root(turned), "学生成绩");
        see(MainHost.root(turned), "陈思远");
        // The search button on the score screen opens the score search, and 刘 matches a single
        // student.
        turned.findViewById(R.id.iv_search_button).performClick();
        Activity search = search("刘");
        see(MainHost.root(search), "刘佳");
        assertEquals(null, MainHost.findText(MainHost.root(search), "陈思远"));
        // scrolling past the one result asks for the next page, which adds none
        RecyclerView rows = search.findViewById(R.id.iv_search_result_list);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) search.findViewById(R.id.iv_refresh)).autoLoadMore();
        // getChildCount counts laid-out rows, which on this tall screen covers every result.
        host.passTime(2000);
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void teacherSortsScoresLowestFirstThenFiltersPassed() throws Exception {
        Activity scores = studentScores();
        scores.findViewById(R.id.iv_cancel_btn).performClick();
        host.clickInDialog(scores, "活动筛选", "排名倒序");
        dialog(scores).findViewById(com.taltalio.commonsdk.R.id.iv_acitivity_exam_submit).performClick();
        // the list reloads with both scores, the lower one first
        RecyclerView rows = scores.findViewById(R.id.iv_list);
        // The list already had two rows before the reload, so the condition also requires the
        // lower score to be at index 0.
        host.waitFor(() -> rows.getChildCount() == 2 && MainHost.findText(rows.getChildAt(0), "刘佳") != null, 5000);
        assertEquals(2, rows.getChildCount());
        assertNotNull(MainHost.findText(rows.getChildAt(0), "刘佳"));
        // 及格 on top of that keeps only the passed score
        scores.findViewById(R.id.iv_cancel_btn).performClick();
        host.clickInDialog(scores, "活动筛选", "及格");
        dialog(scores).findViewById(com.taltalio.commonsdk.R.id.iv_acitivity_exam_submit).performClick();
        // The filter sheet is opened again, and the pass filter applies on top of the sort.
        host.waitFor(() -> rows.getChildCount() == 1, 5000);
        assertEquals(1, rows.getChildCount());
        assertNotNull(MainHost.findText(rows.getChildAt(0), "陈思远"));
    }

    @Test
    public void teacherPreviewsPaper() throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 第一单元测验");
        tapRow(list, "Java 第一单元测验");
        host.clickInDialog(list, "按钮列表", "查看试卷");
        Activity preview = host.waitForNext(3000);
        View paper = MainHost.root(preview);
        see(paper, "第1/4题");
        see(paper, "Java 第一单元测验");
        see(paper, "单选题");
        // A preview has no hand-in button.
        assertEquals(null, MainHost.findText(paper, "交卷"));
        host.passTime(1000);
        // a section header on the answer card opens that section's first question
        preview.findViewById(R.id.question_card).performClick();
        // The card and its header tap each wait just over a second, so neither tap is dropped. The
        // true/false header leads to question 3, where that section starts.
        host.passTime(1100);
        host.clickText(preview.findViewById(R.id.iv_list), "判断题");
        see(paper, "第3/4题");
        host.passTime(1000);
        // The title's more button opens the exam info screen. Its name field fills in after the
        // screen opens, so it is waited for.
        preview.findViewById(R.id.iv_title_more_button).performClick();
        Activity info = host.waitForNext(3000);
        host.waitFor(() -> "Java 第一单元测验".equals(((android.widget.TextView) info.findViewById(R.id.ks_info_name)).getText().toString()), 5000);
        assertEquals("Java 第一单元测验", ((android.widget.TextView) info.findViewById(R.id.ks_info_name)).getText().toString());
    }

    @Test
    public void teacherSeesRosterOfClass() throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 期中考试");
        tapRow(list, "Java 期中考试");
        // The roster lists the exam's classes, and a class opens its list of students.
        host.clickInDialog(list, "按钮列表", "考试名单");
        Activity roster = host.waitForNext(3000);
        see(MainHost.root(roster), "Java 2班");
        host.clickText(MainHost.root(roster), "Java 1班");
        View students = MainHost.root(host.waitForNext(3000));
        see(students, "张晓雨");
        see(students, "刘佳");
    }

    @Test
    public void teacherOpensPapersToMark() throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 第一单元测验");
        tapRow(list, "Java 第一单元测验");
        host.clickInDialog(list, "按钮列表", "批阅试卷");
        View papers = MainHost.root(host.waitForNext(3000));
        see(papers, "陈思远");
        // The marking list shows each paper's score with one decimal and 分.
        see(papers, "82.0分");
    }

    /** Teacher: 考试 → the unit test → 批阅试卷, then taps this student's paper; returns the marking list. */
    private Activity markingList(String student) throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 第一单元测验");
        tapRow(list, "Java 第一单元测验");
        host.clickInDialog(list, "按钮列表", "批阅试卷");
        Activity marking = host.waitForNext(3000);
        // 待批阅 shows once the marking list has loaded. Tapping the student opens that paper's
        // sheet.
        see(MainHost.root(marking), "待批阅");
        host.clickText(MainHost.root(marking), student);
        return marking;
    }

    /** The paper's review (审阅试卷) from the marking list's sheet, at its last question (the short answer). */
    private Activity review(Activity marking) throws Exception {
        // The sheet's review button opens the paper. Three 下一题 taps, 1.1 seconds apart, reach the
        // fourth question, the short answer.
        dialog(marking).findViewById(com.taltalio.commonsdk.R.id.iv_exam_spsj_button).performClick();
        Activity review = host.waitForNext(3000);
        see(MainHost.root(review), "下一题");
        for (int i = 0; i < 3; i++) {
            host.passTime(1100);
            review.findViewById(R.id.iv_next_button).performClick();
        }
        host.passTime(300);
        return review;
    }

    /** The student's answer the review shows for the question shown. */
    private String answerShown(Activity review) {
        return shown(review, R.id.iv_web_ksda);
    }

    /** The page a web view of the question shown holds. */
    private String shown(Activity review, int web) {
        // Returns the HTML the shown question's WebView last loaded, whether through
        // loadDataWithBaseURL or loadData. requireView throws if the question has no view.
        org.robolectric.shadows.ShadowWebView answer = org.robolectric.Shadows.shadowOf((android.webkit.WebView) shownQuestion(review).requireView().findViewById(web));
        return answer.getLastLoadDataWithBaseURL() != null ? answer.getLastLoadDataWithBaseURL().data : answer.getLastLoadData().data;
    }

    /** Scores the question shown through its score dialog. */
    private void score(Activity review, String points) {
        Fragment question = shownQuestion(review);
        // The score button opens a dialog held by the question's child fragment manager under the
        // tag 评分弹框. After saving, 1.1 seconds pass before the next tap.
        question.requireView().findViewById(R.id.iv_pf).performClick();
        host.passTime(300);
        View score = ((DialogFragment) question.getChildFragmentManager().findFragmentByTag("评分弹框")).getDialog().getWindow().getDecorView();
        ((android.widget.EditText) score.findViewById(com.taltalio.commonsdk.R.id.iv_score)).setText(points);
        score.findViewById(com.taltalio.commonsdk.R.id.iv_save).performClick();
        host.passTime(1100);
    }

    private Fragment shownQuestion(Activity review) {
        for (Fragment f : ((FragmentActivity) review).getSupportFragmentManager().getFragments()) {
            // The review holds a fragment for each question, and only the visible one is returned;
            // if none is visible the test fails.
            if (f instanceof com.taltalio.module_wt.page.WtKsReviewPaperQuestionFragment && f.isVisible()) return f;
        }
        throw new AssertionError("no question shown");
    }

    @Test
    public void teacherMarksAPaperAndTheScoreShows() throws Exception {
        Activity marking = markingList("刘佳");
        Activity review = review(marking);
        assertEquals(true, answerShown(review).contains("封装、继承和多态"));
        // the question has no answer analysis: its part stays empty, it doesn't read "null"
        assertEquals(false, shown(review, R.id.iv_web_dajx).contains("null</body>"));
        score(review, "15");
        // With the only ungraded question scored, the next button turns into the submit button.
        assertEquals("提交批阅结果", ((android.widget.TextView) review.findViewById(R.id.iv_next_button)).getText().toString());
        review.findViewById(R.id.iv_next_button).performClick();
        confirm(review, "批阅确认弹框");
        Activity result = host.waitForNext(3000);
        // 65 is the 50 scored by key plus the 15 given here.
        host.waitFor(() -> "65".equals(((android.widget.TextView) result.findViewById(R.id.ic_wt_text_result_result_fenshu)).getText().toString()), 5000);
        assertEquals("65", ((android.widget.TextView) result.findViewById(R.id.ic_wt_text_result_result_fenshu)).getText().toString());
        // resume brings the marking list back. Under 已批阅 it now shows the new score.
        host.resume(marking);
        host.clickText(MainHost.root(marking), "已批阅");
        see(MainHost.root(marking), "65.0分");
    }

    @Test
    public void answerCardMarksChoiceQuestionsByKeyAndLeavesShortAnswersToTheTeacher() throws Exception {
        // The sheet's answer-card button opens the paper's card before any teacher marking.
        dialog(markingList("刘佳")).findViewById(com.taltalio.commonsdk.R.id.iv_exam_cksj_button).performClick();
        Activity card = host.waitForNext(3000);
        // Three of the four questions, the ones marked by key, are counted with 50 points. The
        // short answer still waits for the teacher.
        host.waitFor(() -> "3/4".equals(((android.widget.TextView) card.findViewById(R.id.iv_count)).getText().toString()), 5000);
        assertEquals("3/4", ((android.widget.TextView) card.findViewById(R.id.iv_count)).getText().toString());
        assertEquals("50", ((android.widget.TextView) card.findViewById(R.id.iv_score)).getText().toString());
        // a section header is no question: tapping it opens nothing
        host.passTime(1000);
        host.clickText(card.findViewById(R.id.iv_list), "判断题");
        // The card activity is not finishing after the header tap.
        assertEquals(false, card.isFinishing());
    }

    /** The 学生成绩 tab of the first unit test's score screen, opened from the exam list. */
    private Activity studentScores() throws Exception {
        Activity list = host.tile("考试");
        see(MainHost.root(list), "Java 第一单元测验");
        tapRow(list, "Java 第一单元测验");
        Activity scores = scoresFrom(list);
        // The tab is chosen, and then a student's name shows that the scores have loaded.
        host.clickText(MainHost.root(scores), "学生成绩");
        see(MainHost.root(scores), "陈思远");
        return scores;
    }
}
