/*
 * Bottom-anchored dialog that lists notification templates and reports the content of the tapped
 * template to a listener. The list comes in through the constructor and is handed to a
 * BaseQuickAdapter in onInitView, and the click handler reads from that same list by position, so
 * row and reported text always come from one element. Tapping a row does not close the dialog;
 * only the cancel button dismisses it, and that button sends no callback.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知模板列表（底部弹出），点击模板回调其内容
 */
public class SelectNotificationWtTemplateDialog extends BaseDialog {

    public interface OnHintClickListener {
        /**
         * Receives the constructor's context, not the dialog's activity, together with the
         * template text.
         */
        void onConfirmButton(Context context, String msg);
    }

    private final Context context;
    private final List<ETNotificationWtTemplate> list;
    private OnHintClickListener onHintClickListener;

    public SelectNotificationWtTemplateDialog(Context context, List<ETNotificationWtTemplate> list) {
        this.context = context;
        // A null argument becomes an empty list so the adapter and the position lookup never meet
        // null.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public SelectNotificationWtTemplateDialog setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_notification_wt_template;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.iv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<ETNotificationWtTemplate, BaseViewHolder> adapter =
                new BaseQuickAdapter<ETNotificationWtTemplate, BaseViewHolder>(R.layout.item_notification_wt_template, list) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder holder, ETNotificationWtTemplate item) {
                        // Display text goes through the same EmptyUtils.ifNullOrEmpty call as the
                        // click path, so what is shown matches what is reported.
                        holder.setText(R.id.iv_content, EmptyUtils.ifNullOrEmpty(item.content));
                    }
                };
        adapter.setOnItemClickListener((a, v, position) -> {
            // The listener is responsible for dismissing if it wants the dialog closed; without a
            // listener a tap does nothing.
            if (onHintClickListener != null) onHintClickListener.onConfirmButton(context, EmptyUtils.ifNullOrEmpty(list.get(position).content));
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
