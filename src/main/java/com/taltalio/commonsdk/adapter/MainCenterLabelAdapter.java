/*
 * Binds a list of label groups, each row showing the group's labelName as a title above a nested
 * RecyclerView that lays out that group's labels in a flow layout. Every bind builds a fresh
 * ItemMainCenterLabelAdapter for the group and wires taps on each label's iv_label_text view to
 * the ClickListener stored by setClickListener. That listener is called directly, so it has to be
 * set before any label can be tapped.
 */
package com.taltalio.commonsdk.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.response.ETRGetLabelAll;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.List;

/**
 * 校区：更多中的标签须知列表适配器
 */
public class MainCenterLabelAdapter extends BaseQuickAdapter<ETRGetLabelAll, BaseViewHolder> {


    private Context context;
    private int checkNum = 0;
    private boolean isNewCriclePage = false;
    private boolean isCreateTeachPlan = false;

    public MainCenterLabelAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETRGetLabelAll item) {
        RecyclerView mRecyclerView = holder.getView(R.id.item_center_label_rv);
        // Half of R.dimen.dp_15, truncated to int; if that dimension resolves to 45 px, space is
        // (int) 22.5 = 22, used both for the vertical padding and for the item decoration gap.
        int space = (int) (ResUtils.parseDimen(R.dimen.dp_15) / 2F);
        mRecyclerView.setPadding(15, space, 15, space);
        mRecyclerView.addItemDecoration(new ZJYHistoryItemDecoration(space));

        mRecyclerView.setLayoutManager(new FlowLayoutManager());
        mRecyclerView.setHasFixedSize(true);
        // A new child adapter is made on every bind, so a recycled row never keeps the labels of
        // the group it showed before.
        mRecyclerView.setAdapter(getItemMainCeanterWtListAdapter(item.labels, item));
        holder.setText(R.id.item_center_label_title, item.labelName);
        // A group with no labels hides the nested list and leaves only the title; labels is read
        // with size() directly, so it must not be null.
        if (item.labels.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    ItemMainCenterLabelAdapter adapter;

    private ItemMainCenterLabelAdapter getItemMainCeanterWtListAdapter(List<ETRGetLabelAll.LabelsBean> list, ETRGetLabelAll item) {
        ItemMainCenterLabelAdapter adapter = new ItemMainCenterLabelAdapter(R.layout.item_item_center_label);

        adapter.addChildClickViewIds(R.id.iv_label_text);
        adapter.setList(list);
        // The position passed on is the label's index inside its own group, not in the outer list;
        // tapping the third label of any group reports 2.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //标签点击事件
                clickListener.onLabelitem((ETRGetLabelAll.LabelsBean) adapter.getItem(position), position);
            }
        });
        return adapter;
    }


    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped label bean together with its index within the group it belongs to.
     */
    public interface ClickListener {
        void onLabelitem(ETRGetLabelAll.LabelsBean labelsBean, int position);
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setNewCriclePage(boolean isNewCricklePage) {
        this.isNewCriclePage = isNewCricklePage;
    }

    public void setCreateTeachPlan(boolean createTeachPlan) {
        this.isCreateTeachPlan = createTeachPlan;
    }
}
