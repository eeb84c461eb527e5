package com.taltalio.px;

import android.app.Activity;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_px.R;
import com.taltalio.module_px.page.YxNewsListActivity;
import com.taltalio.module_px.page.YxWorkHallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** School portal screens opened from the portal home's module cards: the work hall and the school news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PxYxTest {
    private final PxHost host = new PxHost();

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

    /** Types the keyword into a search result screen and searches. */
    private void search(Activity screen, String keyword) {
        android.widget.EditText box = screen.findViewById(R.id.iv_search);
        box.setText(keyword);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** The work hall's and the news list's search: only the matching applications / articles. */
    @Test
    public void workHallAndNewsSearch() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionPxWorkHall("0", "sec-stu", "sec-tea");
        Activity hall = host.next("work hall");
        assertNotNull(host.waitForText(PxHost.root(hall), "课表查询", 3000));
        host.passTime(1000);
        hall.findViewById(R.id.iv_title_right).performClick();
        Activity apps = host.next("application search");
        search(apps, "成绩");
        assertNotNull(host.waitForText(PxHost.root(apps), "成绩查询", 3000));
        assertNull(PxHost.findText(PxHost.root(apps), "课表查询"));

        StartManager.actionStartYxNewsList("院校新闻");
        Activity news = host.next("news");
        host.passTime(1000);
        news.findViewById(R.id.iv_search_rl).performClick();
        Activity found = host.next("news search");
        search(found, "招聘");
        assertNotNull(host.waitForText(PxHost.root(found), "春季校园招聘会顺利举行", 3000));
        assertNull(PxHost.findText(PxHost.root(found), "我校在职业技能大赛中获佳绩"));
    }

    /** Job: work hall: both sections' tabs, catalogs with their applications; an application opens its page. */
    @Test
    public void workHallOpensApplication() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionPxWorkHall("0", "sec-stu", "sec-tea");
        Activity hall = host.next("work hall");
        assertTrue(hall instanceof YxWorkHallActivity);
        assertNotNull(host.waitForText(PxHost.root(hall), "学生办事大厅", 3000));
        assertNotNull(host.waitForText(PxHost.root(hall), "教学服务", 3000));
        Activity app = host.tap(PxHost.root(hall), "课表查询");
        assertEquals("com.taltalio.commonsdk.page.ZJYCommonWebActivity", app.getClass().getName());
    }

    /** Job: school news: newest first, a tap opens the article. */
    @Test
    public void schoolNewsOpensArticle() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionStartYxNewsList("院校新闻");
        Activity news = host.next("news");
        assertTrue(news instanceof YxNewsListActivity);
        assertNotNull(host.waitForText(PxHost.root(news), "春季校园招聘会顺利举行", 3000));
        assertEquals("院校新闻", ((TextView) news.findViewById(R.id.iv_title)).getText().toString());
        Activity detail = host.tap(PxHost.root(news), "我校在职业技能大赛中获佳绩");
        assertEquals("com.taltalio.module_wt.page.ZxDetailActivity", detail.getClass().getName());
    }
}
