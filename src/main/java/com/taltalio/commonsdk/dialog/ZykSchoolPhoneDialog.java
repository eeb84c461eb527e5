/*
 * Bottom-anchored dialog that lists phone numbers and reports the tapped number to a listener.
 * setData and setOnClickPhoneListener are chained before the view is built, because onInitView
 * hands the current list reference to the adapter and reads the listener field at click time.
 * Tapping a number leaves the dialog open, and cancel dismisses it.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校招生电话列表（底部弹出），点击号码回调
 */
public class ZykSchoolPhoneDialog extends BaseDialog {

    public interface OnClickPhoneListener {
        void onClickPhone(ZykSchoolPhoneDialog dialog, String tel);
    }

    /**
     * Starts empty so the adapter receives a non-null list even if setData is never called;
     * setData also maps null to an empty list.
     */
    private List<String> data = new ArrayList<>();
    private OnClickPhoneListener onClickPhoneListener;

    public ZykSchoolPhoneDialog setData(List<String> data) {
        // Replacing the list after onInitView does not change the adapter, which keeps the
        // reference it was given.
        this.data = data == null ? new ArrayList<>() : data;
        return this;
    }

    public ZykSchoolPhoneDialog setOnClickPhoneListener(OnClickPhoneListener onClickPhoneListener) {
        this.onClickPhoneListener = onClickPhoneListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_zyk_school_phone;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.iv_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_zyk_school_phone, data) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, String tel) {
                holder.setText(R.id.iv_phone, tel);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // Passes this dialog along so the listener can dismiss it; the number is read from
            // data at the tapped position.
            if (onClickPhoneListener != null) onClickPhoneListener.onClickPhone(this, data.get(position));
        });
        list.setAdapter(adapter);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
