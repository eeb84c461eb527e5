/*
 * Binds replay videos to list rows: title, creation date, a duration in minutes and a settings
 * control. The role passed at construction decides the title's right margin, which duration field
 * is read and whether the settings control shows.
 */
package com.taltalio.module_px.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_px.R;

public class ZbReplayListAdapter extends ZJYListAdapter<ETLive.Replay> {

    private UserManager.ROLE mIdentity;

    public UserManager.ROLE getIdentity() {
        return mIdentity;
    }

    public ZbReplayListAdapter(int layoutResId, UserManager.ROLE mIdentity) {
        super(layoutResId);
        this.mIdentity = mIdentity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETLive.Replay entity) {
        TextView tvTile = holder.getView(R.id.iv_name);
        // The margin is set on every bind because rows are recycled; teachers get 94dp and other
        // roles 30dp, matching the setup control that only teachers see.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTile.getLayoutParams();
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            params.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_94);
        } else {
            params.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_30);
        }
        tvTile.setText(EmptyUtils.ifNullOrEmpty(entity.videoTitle));
        holder.setText(R.id.iv_date, EmptyUtils.ifNullOrEmpty(entity.createTime));
        // Teachers read videoDuration and others durationToString; a null or empty value becomes
        // 00:00:00 before conversion, and 分钟 is appended to the result.
        if (getIdentity() == UserManager.ROLE.TEACHER) {
            holder.setText(R.id.iv_duration, ZJYCommonUtils.timeString2Minute(EmptyUtils.ifNullOrEmpty(entity.videoDuration, "00:00:00")) + "分钟");
        } else {
            holder.setText(R.id.iv_duration, ZJYCommonUtils.timeString2Minute(EmptyUtils.ifNullOrEmpty(entity.durationToString, "00:00:00")) + "分钟");
        }
        holder.setGone(R.id.iv_setup, getIdentity() != UserManager.ROLE.TEACHER);
    }
}
