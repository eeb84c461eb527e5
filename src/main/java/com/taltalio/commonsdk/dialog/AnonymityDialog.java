/*
 * Shows a bottom-anchored dialog that spans the screen width and lists ETAnonyInfo entries in a
 * vertical RecyclerView. The list passed to the constructor goes to a QzAnonymityAdapter when the
 * view is built. Tapping a row stores that row's position in the adapter and redraws every row, so
 * the adapter can mark the picked entry. BaseDialog drives the lifecycle: getLayoutId supplies the
 * layout, onInitView wires the list, and dialogWidth and dialogGravity size and place the window
 * in onStart.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.QzAnonymityAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETAnonyInfo;

import java.util.List;

public class AnonymityDialog extends BaseDialog {

    private Context context;
    private List<ETAnonyInfo> list;
    private QzAnonymityAdapter anonymityAdapter;

    /**
     * The context feeds the LinearLayoutManager and the adapter, and the list is read only when
     * the adapter is first created.
     */
    public AnonymityDialog(Context context, List<ETAnonyInfo> list){
        this.context = context;
        this.list   = list;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_anonymity;
    }

    @Override
    protected void onInitView(View rootView, @Nullable Bundle savedInstanceState) {

        RecyclerView anonymityList  = rootView.findViewById(R.id.dialog_anonymity_list);
        setAnonymityList(anonymityList);
    }

    private void setAnonymityList(RecyclerView anonymityList) {

        anonymityList.setLayoutManager(new LinearLayoutManager(context));
        anonymityList.addItemDecoration(new DGJReduceItemDecoration());
        anonymityList.setHasFixedSize(true);
        anonymityList.setAdapter(getAnonymityAdapter());
    }

    /**
     * Creates the adapter lazily, so a later call returns the same instance with its listener and
     * data already set.
     */
    private QzAnonymityAdapter getAnonymityAdapter() {

        if (anonymityAdapter == null) {
            anonymityAdapter = new QzAnonymityAdapter(R.layout.item_anonymity_list,context);

            anonymityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    anonymityAdapter.setPosition(position);
                    // A full refresh rather than a single-item change, so the row that was
                    // selected before also redraws.
                    anonymityAdapter.notifyDataSetChanged();
                }
            });
            anonymityAdapter.setList(list);
        }

        return anonymityAdapter;
    }

    @Override
    protected int dialogWidth() {
        // The screen width is read in BaseDialog.onCreate, so this is a pixel width of the default
        // display.
        return  getScreenWidth() * 1;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
