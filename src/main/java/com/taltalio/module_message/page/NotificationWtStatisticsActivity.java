package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.page.fragment.AnswerStatisticsListFragmentA;
import com.taltalio.module_message.page.fragment.AnswerStatisticsListFragmentB;

/**
 * 通知阅读统计：已读 / 未读两页，人数来自详情页
 */
public class NotificationWtStatisticsActivity extends CommonTitleActivity implements OnIdListener {

    private TextView ivTabRead, ivTabUnread;
    private final Fragment readFragment = new AnswerStatisticsListFragmentA();
    private final Fragment unreadFragment = new AnswerStatisticsListFragmentB();

    @Override
    protected void setupTitle() {
        setTitle("阅读统计");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_statistics;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return (ETCurrentIdInfo) getIntent().getSerializableExtra("current_id_info");
    }

    @Override
    protected void onInit() {
        ivTabRead = findViewById(R.id.iv_tab_read);
        ivTabUnread = findViewById(R.id.iv_tab_unread);
        ivTabRead.setText("已读(" + getIntent().getStringExtra("notice_statistic_read") + ")");
        ivTabUnread.setText("未读(" + getIntent().getStringExtra("notice_statistic_unread") + ")");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.iv_fragment_container, readFragment)
                .add(R.id.iv_fragment_container, unreadFragment)
                .hide(unreadFragment)
                .commitNow();
        selectTab(true);
    }

    @Override
    protected void onListener() {
        ivTabRead.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectTab(true);
            }
        });
        ivTabUnread.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectTab(false);
            }
        });
        findViewById(R.id.iv_search_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationStatisticsSearch(getCurrentIdInfo());
            }
        });
    }

    @Override
    protected void start() {
    }

    private void selectTab(boolean read) {
        getSupportFragmentManager().beginTransaction()
                .show(read ? readFragment : unreadFragment)
                .hide(read ? unreadFragment : readFragment)
                .commitNow();
        ivTabRead.setTextColor(ResUtils.parseColor(read ? R.color.colorFC3F33 : R.color.color333333));
        ivTabUnread.setTextColor(ResUtils.parseColor(read ? R.color.color333333 : R.color.colorFC3F33));
    }
}
