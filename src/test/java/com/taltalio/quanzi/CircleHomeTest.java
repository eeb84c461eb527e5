package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.page.QzCreateTopicActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleHomeTest {
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    private Activity openHome(String account, String password, String circle) throws Exception {
        View root = QuanziHost.root(host.openQuanZi(account, password));
        host.clickText(root, "圈子广场");
        host.row(root, circle).performClick();
        return host.next(circle);
    }

    private static GridView grid(View v) {
        if (v instanceof GridView && v.isShown()) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    private View dialogView(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no dialog");
    }

    /** Circle home and publishing: a member posts a topic with an emoji through "+" → 发话题; the home lists it. */
    @Test
    public void memberPublishesTopicFromCircleHome() throws Exception {
        Activity home = openHome("student01", "Student@123", "Java 学习圈");
        host.row(QuanziHost.root(home), "本周作业");
        home.findViewById(R.id.iv_add_button).performClick();
        host.passTime(500);
        dialogView(home).findViewById(com.taltalio.commonsdk.R.id.iv_fht_button).performClick();
        Activity create = host.next("新建话题");
        assertTrue(create instanceof QzCreateTopicActivity);
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("请填写内容", host.waitForToast("请填写内容", 2000));
        EditText content = create.findViewById(R.id.create_topic_connect);
        content.setText("期末复习资料已上传");
        content.setSelection(content.length());
        create.findViewById(R.id.iv_create_tocip_expression).performClick();
        host.passTime(500);
        GridView emoji = grid(QuanziHost.root(create));
        emoji.performItemClick(emoji.getChildAt(1), 1, 1);
        assertEquals("期末复习资料已上传[大笑]", content.getText().toString());
        host.passTime(1000);
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 5000));
        assertTrue(create.isFinishing());
        host.row(QuanziHost.root(home), "期末复习资料已上传");
    }

    /** A user who has not joined gets the join prompt instead of the publish menu. */
    @Test
    public void nonMemberIsAskedToJoinBeforePublishing() throws Exception {
        Activity home = openHome("13800000003", "Trainee@123", "Java 学习圈");
        host.passTime(500);
        home.findViewById(R.id.iv_add_button).performClick();
        assertEquals("您还不是圈子成员，快去加入吧！", host.waitForToast("您还不是圈子成员，快去加入吧！", 2000));
    }
}
