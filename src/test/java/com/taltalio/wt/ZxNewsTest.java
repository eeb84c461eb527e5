/*
 * Exercises the news section: reading an article of a channel, adding and removing channels on the
 * management page, and searching news and special topics. As in the other suites, the backend
 * starts once and is reset before each test. The management page is closed by finish() plus a
 * reflective call to Activity's hidden performDestroy, and the list page is checked afterwards.
 * Channel changes are checked twice: on the list and, through savedChannels, against the list the
 * server stores.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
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

/** News by channel: browsing and reading, managing the channels, searching news and topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ZxNewsTest {
    /**
     * A new instance per test method gives each test its own host.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Each test starts from the server's reset data, and the channel assertions depend on it,
        // for example [专题, 要闻] after 职教 is removed.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    private void see(View root, String text) {
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    /** The news channels as the home page's news section ("更多") opens them. */
    private Activity channels() throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        // The news section's 更多 button opens the channel list; the helper then picks 要闻 and waits
        // for one of its articles, so every test starts with content loaded.
        main.findViewById(com.taltalio.module_main.R.id.iv_sxzx_more).performClick();
        Activity list = host.waitForNext(3000);
        host.clickText(MainHost.root(list), "要闻");
        see(MainHost.root(list), "职业教育活动周开幕");
        return list;
    }

    @Test
    public void studentReadsArticleOfChannel() throws Exception {
        Activity list = channels();
        View root = MainHost.root(list);
        see(root, "要闻");
        see(root, "职教");
        host.clickText(root, "职业教育活动周开幕");
        // Tapping the title opens the article detail, which shows the source, the author and the
        // body text.
        View detail = MainHost.root(host.waitForNext(3000));
        see(detail, "来源：新华社");
        see(detail, "作者：教育新闻");
        see(detail, "职业教育");
    }

    @Test
    public void studentAddsChannel() throws Exception {
        Activity list = channels();
        // The load-more container opens channel management.
        list.findViewById(R.id.iv_load_more_button_container).performClick();
        Activity manage = host.waitForNext(3000);
        // A leading + marks a channel not yet chosen, and tapping it adds that channel.
        host.clickText(MainHost.root(manage), "+ 就业");
        manage.finish();
        // Under Robolectric, finish() alone does not run the destroy lifecycle, so Activity's
        // hidden performDestroy is invoked by reflection to run the page's destroy step; close()
        // below wraps the same steps.
        java.lang.reflect.Method destroy = Activity.class.getDeclaredMethod("performDestroy");
        destroy.setAccessible(true);
        destroy.invoke(manage);
        host.passTime(300);
        see(MainHost.root(list), "就业");
        // the list shows the channels at once and saves them with a request whose answer nothing waits for
        host.waitFor(() -> savedChannels().endsWith(", 就业]"), 5000);
        Reply<java.util.List<ETZxLabelSecond>> saved = new Reply<>();
        Api.subscribeResponse(ApiService.getApiZiXun().loadLabelList(HttpRequestUtils.body(new java.util.HashMap<>())), Reply.owner(), null, saved);
        // The new channel is the last one in the server's list, so an added channel is appended at
        // the end.
        assertEquals("就业", saved.await(host).result.get(saved.result.size() - 1).categoryName);
    }

    @Test
    public void studentRemovesChannelButNotAFixedOne() throws Exception {
        Activity list = channels();
        list.findViewById(R.id.iv_load_more_button_container).performClick();
        Activity manage = host.waitForNext(3000);
        View root = MainHost.root(manage);
        see(root, "+ 就业");
        // In edit mode a tap removes a channel; 600 ms pass after each tap.
        host.clickText(root, "编辑");
        host.clickText(root, "职教");
        host.passTime(600);
        // 要闻 is tapped too but stays, as the list and the saved [专题, 要闻] show; 专题 also stays,
        // though it is never tapped.
        host.clickText(root, "要闻");
        host.passTime(600);
        manage.finish();
        java.lang.reflect.Method destroy = Activity.class.getDeclaredMethod("performDestroy");
        destroy.setAccessible(true);
        destroy.invoke(manage);
        host.passTime(300);
        see(MainHost.root(list), "要闻");
        assertEquals(null, MainHost.findText(MainHost.root(list), "职教"));
        // the list shows the channels at once and saves them with a request whose answer nothing waits for
        host.waitFor(() -> "[专题, 要闻]".equals(savedChannels()), 5000);
        assertEquals("[专题, 要闻]", savedChannels());
    }

    @Test
    public void chosenChannelStaysChosenWhenOneBeforeItIsRemoved() throws Exception {
        Activity list = channels();
        list.findViewById(R.id.iv_load_more_button_container).performClick();
        Activity manage = host.waitForNext(3000);
        // Adding 就业 and then 校园 gives the order 专题, 要闻, 职教, 就业, 校园, with 就业 at index 3.
        host.clickText(MainHost.root(manage), "+ 就业");
        host.passTime(600);
        host.clickText(MainHost.root(manage), "+ 校园");
        host.passTime(600);
        // a tap outside edit mode chooses the channel and closes the page
        host.clickText(MainHost.root(manage), "就业");
        close(manage);
        androidx.viewpager.widget.ViewPager pages = list.findViewById(R.id.iv_viewpager);
        // Index 3 is 就业 in that five-channel order.
        assertEquals(3, pages.getCurrentItem());
        list.findViewById(R.id.iv_load_more_button_container).performClick();
        manage = host.waitForNext(3000);
        host.clickText(MainHost.root(manage), "编辑");
        // Removing 职教, which sits before 就业, shifts 就业 from index 3 to index 2; the pager must
        // follow it rather than stay at index 3, which would now show 校园.
        host.clickText(MainHost.root(manage), "职教");
        host.passTime(600);
        close(manage);
        // [专题, 要闻, 就业, 校园]: 就业 is still the one shown
        assertEquals(2, pages.getCurrentItem());
    }

    private void close(Activity manage) throws Exception {
        // These are the same finish-and-destroy steps used inline by the first two channel tests;
        // the 300 ms then let the list update.
        manage.finish();
        java.lang.reflect.Method destroy = Activity.class.getDeclaredMethod("performDestroy");
        destroy.setAccessible(true);
        destroy.invoke(manage);
        host.passTime(300);
    }

    /** The names of the user's channels as the server holds them. */
    private String savedChannels() {
        // Queries the server directly with an empty request body and waits on the Reply through
        // the host.
        Reply<java.util.List<ETZxLabelSecond>> saved = new Reply<>();
        Api.subscribeResponse(ApiService.getApiZiXun().loadLabelList(HttpRequestUtils.body(new java.util.HashMap<>())), Reply.owner(), null, saved);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ETZxLabelSecond l : saved.await(host).result) names.add(l.categoryName);
        // List.toString gives the form [专题, 要闻], with a comma and a space between names, and the
        // endsWith check for ", 就业]" relies on that form.
        return names.toString();
    }

    @Test
    public void studentSearchesNews() throws Exception {
        Activity list = channels();
        list.findViewById(R.id.iv_search_button).performClick();
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(R.id.iv_search);
        box.setText("双选会");
        // Firing IME_ACTION_SEARCH on the box opens the result page.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View result = MainHost.root(host.waitForNext(3000));
        see(result, "春季双选会举行");
        // The article that does not match must be left out.
        assertEquals(null, MainHost.findText(result, "职业教育活动周开幕"));
    }
    @Test
    public void studentOpensMoreNewsAndTopicsOfASearch() throws Exception {
        Activity list = channels();
        list.findViewById(R.id.iv_search_button).performClick();
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(R.id.iv_search);
        box.setText("活动周");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = host.waitForNext(3000);
        see(MainHost.root(result), "职教活动周专题");
        // Each load-more button opens its own full list; 1000 ms pass between the two taps.
        result.findViewById(R.id.iv_zx_list_load_more_button).performClick();
        see(MainHost.root(host.waitForNext(3000)), "职业教育活动周开幕");
        host.passTime(1000);
        result.findViewById(R.id.iv_zt_list_load_more_button).performClick();
        see(MainHost.root(host.waitForNext(3000)), "职教活动周专题");
    }

    @Test
    public void studentReadsSpecialTopicWithItsColumns() throws Exception {
        View root = MainHost.root(channels());
        // Switches to the 专题 tab and opens the topic, whose page lists its columns.
        host.clickText(root, "专题");
        View topic = MainHost.root(host.tap(root, "职教活动周专题"));
        see(topic, "聚焦职业教育活动周。");
        see(topic, "活动报道");
        see(topic, "政策解读");
    }
}
