/*
 * Sets up drag-to-reorder for RecyclerView lists and relays the drag to the adapter and the view
 * holders. ItemDragHelperCallback allows only explicit drags, limits the drag directions to the
 * layout type, and locks rows of a WtBranchSortAdapter whose item is not a branch. While a drag
 * runs it passes each from/to position to an adapter that implements OnItemMoveListener. It tells
 * an OnDragVHListener view holder when its drag starts and ends.
 */
package com.taltalio.module_wt.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.taltalio.module_wt.adapter.WtBranchSortAdapter;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Long-press dragging is off, so drags start only when the owning ItemTouchHelper is asked
     * directly through startDrag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Swiping is off, which is why makeMovementFlags gets 0 swipe flags and onSwiped is empty.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grid layouts can move a cell sideways as well as vertically; a linear list only reorders
        // up and down.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        //二次分支不允许移动
        if(recyclerView.getAdapter() instanceof WtBranchSortAdapter && !((WtBranchSortAdapter)recyclerView.getAdapter()).getmItems().get(viewHolder.getAdapterPosition()).isBranch()){
            // Movement flags of 0 mean ItemTouchHelper never lets this row be picked up.
            return 0;
        }else {
            return makeMovementFlags(dragFlags, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing rows of different view types keeps a drag inside its own type, so an item
        // cannot cross into a header or another kind of row.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        //二次分支不允许移动
        if(recyclerView.getAdapter() instanceof WtBranchSortAdapter && !((WtBranchSortAdapter)recyclerView.getAdapter()).getmItems().get(source.getAdapterPosition()).isBranch()){
            return false;
        }else {
            // The adapter does the actual reorder; returning true tells ItemTouchHelper the move
            // was made, so it keeps tracking the new position.
            if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
                OnItemMoveListener onItemMoveListener = (OnItemMoveListener) recyclerView.getAdapter();
                onItemMoveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 不在闲置状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemTouchHelperViewHolder = (OnDragVHListener) viewHolder;
                itemTouchHelperViewHolder.onItemSelected();
            }
        }
        // The super calls keep ItemTouchHelper's default handling of the view's state.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the dragged view settles after release, and pairs with onItemSelected.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemTouchHelperViewHolder = (OnDragVHListener) viewHolder;
            itemTouchHelperViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
