/*
 * Shows a live session's replay entries from a list given at construction, relying on the
 * detail-list base for loading and error states. The adapter is built with the viewer's role.
 * Tapping an item's iv_setup view opens LiveReplaySetupDialog filled in from that replay.
 */
package com.taltalio.module_px.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.dialog.LiveReplaySetupDialog;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.ZbReplayListAdapter;

import java.util.List;

public class ZbDetailReplayListFragment extends ZbDetailListFragment<ETLive.Replay, ZbReplayListAdapter> {

    public ZbDetailReplayListFragment(List<ETLive.Replay> detail, UserManager.ROLE mIdentity) {
        super(detail, mIdentity);
    }

    @Override
    protected ZbReplayListAdapter onInitListAdapter() {
        ZbReplayListAdapter adapter = new ZbReplayListAdapter(R.layout.item_zb_replay, getIdentity());
        // Registering this id is what lets taps on iv_setup reach the child click listener below.
        adapter.addChildClickViewIds(R.id.iv_setup);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // Looks the item up by position at click time, and a null result ends the
                // handling.
                ETLive.Replay data = getListAdapter().getItem(position);
                if(data == null) {
                    return;
                }

                if(v.getId() == R.id.iv_setup) {
                    // allow is true only when isStudentLook equals 1. Any other value, such as 0
                    // or 2, opens the dialog with allow off.
                    new LiveReplaySetupDialog().setName(data.videoTitle).setAllow(data.isStudentLook == 1)
                            .setOnButtonClickListener(new LiveReplaySetupDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirm(LiveReplaySetupDialog dialog, String name, boolean allow) {

                                }

                                @Override
                                public void onCancel(LiveReplaySetupDialog dialog) {

                                }
                            })
                            .show(getChildFragmentManager(), "直播回放设置");
                }
            }
        });
        return adapter;
    }

    @Override
    protected String getListEmptyHint() {
        // Fixed text that the empty state receives through getListEmptyHint.
        return "直播回放为空";
    }
}
