/*
 * Shows a full-width list of circle categories. The constructor stores the context and entries,
 * and onInitView wires the close button and calls setList, which binds a lazily created adapter
 * filled with those entries. A tap on an entry hands that entry object to the ClickListener
 * without closing the dialog.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.QzCricleCategoryAdapter;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.entity.ETCricleCategoryList;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;

import java.util.List;

public class CreatCricleClassifyDialog extends BaseDialog {

    private ClickListener clickListener;
    private RecyclerView recyclerView;
    private QzCricleCategoryAdapter qzCricleCategoryAdapter;
    private Context context;
    private List<ETCricleCategoryList> etCricleCategoryLists;

    /**
     * The context feeds the layout manager and touch listener in setList; the list becomes the
     * adapter's data when the adapter is first created.
     */
    public CreatCricleClassifyDialog(Context con, List<ETCricleCategoryList> list) {
        this.context = con;
        this.etCricleCategoryLists = list;
    }

    /**
     * Must be set before any entry is tapped, since the item handler calls it without a null
     * check.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cricle_classify;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.create_cricle_classify_list);
        ImageView ivClose = view.findViewById(R.id.iv_title_more_button);

        ivClose.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        setList();
    }

    private void setList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        recyclerView.setAdapter(getCategoryAdapter());
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds and fills the adapter only on the first call; later calls return the same instance,
     * so the constructor's entries are loaded once.
     */
    private QzCricleCategoryAdapter getCategoryAdapter() {
        if (qzCricleCategoryAdapter == null) {
            qzCricleCategoryAdapter = new QzCricleCategoryAdapter(R.layout.item_create_cricle_category);
            qzCricleCategoryAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // position indexes the adapter's current data, so the listener receives the
                    // entry that was tapped.
                    clickListener.onItemClick(qzCricleCategoryAdapter.getData().get(position));
                }
            });
            qzCricleCategoryAdapter.setList(etCricleCategoryLists);
        }
        return qzCricleCategoryAdapter;
    }

    public interface ClickListener {
        void onItemClick(ETCricleCategoryList level);
    }

    /**
     * Multiplying by 1 keeps the full screen width, e.g. 1080 pixels stays 1080.
     */
    @Override
    protected int dialogWidth() {
        return getScreenWidth() * 1;
    }

}
