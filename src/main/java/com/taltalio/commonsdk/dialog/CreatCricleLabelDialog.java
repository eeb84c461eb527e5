/*
 * Lets the user check several circle labels, up to maxNumber, in a flow layout and returns the
 * checked entries through ClickListener. The constructor's list goes to a lazily created adapter;
 * taps flip each entry's check flag on the entry object, and getCheckList later reads those flags
 * back from the constructor's list. The selection is delivered when the close button is tapped and
 * also from onStop.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.QzCricleLabelAdapter;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CreatCricleLabelDialog extends BaseDialog {

    private ClickListener clickListener;
    private RecyclerView recyclerView;
    private QzCricleLabelAdapter qzCricleLabelAdapter;
    private Context context;
    private List<ETCricleLabelList> etCricleLabelLists;
    private TextView labelBottom;
    /**
     * Also fills the bottom hint and the limit toast, and the three-argument constructor overrides
     * it.
     */
    private int maxNumber = 4; //标签规定可选的个数

    // The framework rebuilds a shown picker with this after a rotation or a restart; the rebuilt
    // one has no labels and reports nothing.
    public CreatCricleLabelDialog() {
        this(null, new ArrayList<>());
        this.clickListener = new ClickListener() {
            @Override
            public void onItemClick(List<ETCricleLabelList> list) {
            }
        };
    }

    /**
     * Leaves maxNumber at 4 and clickListener unset, so setClickListener must be called before the
     * dialog stops or its close button is tapped, since both paths call the listener directly.
     */
    public CreatCricleLabelDialog(Context con, List<ETCricleLabelList> list) {
        this.context = con;
        this.etCricleLabelLists = list;
    }

    //默认最多可选4个
    public CreatCricleLabelDialog(Context con, List<ETCricleLabelList> list, int number) {
        this.context = con;
        this.etCricleLabelLists = list;
        this.maxNumber = number;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hands the current checked entries to the listener each time the dialog stops, not only after
     * a close-button tap.
     */
    @Override
    public void onStop() {
        super.onStop();
        clickListener.onItemClick(getCheckList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cricle_label;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.create_cricle_label_list);
        ImageView ivClose = view.findViewById(R.id.iv_title_more_button);
        labelBottom = view.findViewById(R.id.create_cricle_label_bottom);

        // Built from maxNumber, so with a cap of 6 the hint states that at most 6 labels can be
        // chosen.
        labelBottom.setText("标签可多选，最多可选择" + maxNumber + "个");

        ivClose.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The list is delivered before dismiss, while the adapter and its entries are
                // still in place.
                clickListener.onItemClick(getCheckList());
                dismiss();
            }
        });

        setList();
    }

    private void setList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        // This FlowLayoutManager replaces the LinearLayoutManager set earlier in the method, so
        // the list is laid out by FlowLayoutManager.
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.setAdapter(getCategoryAdapter());
        recyclerView.setNestedScrollingEnabled(false);
    }

    private QzCricleLabelAdapter getCategoryAdapter() {
        if (qzCricleLabelAdapter == null) {
            qzCricleLabelAdapter = new QzCricleLabelAdapter(R.layout.item_create_cricle_label);
            qzCricleLabelAdapter.setNewCriclePage(false);
            qzCricleLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A tap toggles an entry while the adapter's count is below maxNumber, and a
                    // checked entry can always be unchecked; at the cap a toast shows instead of
                    // checking another entry.
                    if (qzCricleLabelAdapter.getCheckNum() < maxNumber || qzCricleLabelAdapter.getData().get(position).isCheck()) {
                        // Flips the flag on the entry object itself, which is what getCheckList
                        // reads. With maxNumber 4 and four entries checked, tapping a checked one
                        // unchecks it and tapping an unchecked one shows the toast.
                        qzCricleLabelAdapter.getData().get(position).setCheck(!qzCricleLabelAdapter.getData().get(position).isCheck());
                        qzCricleLabelAdapter.setCheckNum(0);
                        // Rebinds every row so each one reflects the flipped flag.
                        qzCricleLabelAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "标签最多可选择" + maxNumber + "个", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            qzCricleLabelAdapter.setList(etCricleLabelLists);
        }
        return qzCricleLabelAdapter;
    }

    public interface ClickListener {
        void onItemClick(List<ETCricleLabelList> list);
    }

    /**
     * Walks the constructor's list rather than the adapter's data and returns a new list of
     * checked entries in list order; with nothing checked the result is empty.
     */
    private List<ETCricleLabelList> getCheckList() {
        List<ETCricleLabelList> data = new ArrayList<>();
        for (int i = 0; i < etCricleLabelLists.size(); i++) {
            if (etCricleLabelLists.get(i).isCheck()) {
                data.add(etCricleLabelLists.get(i));
            }
        }
        return data;
    }

    @Override
    protected int dialogWidth() {
        // Multiplying by 1 keeps the full screen width.
        return getScreenWidth() * 1;
    }

}
