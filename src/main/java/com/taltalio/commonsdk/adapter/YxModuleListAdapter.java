/*
 * Renders modules as rows, each with a title, an optional load-more button and a nested
 * RecyclerView whose layout, decoration and child adapter follow the module's type. Type "8" shows
 * bulletins, "2" a horizontal news strip, and "0" and "1" function entries as a four-column grid
 * or vertical list. Any other type hides the nested list. A new child adapter and click listener
 * are built on every bind from the current enableGrid, searchKeyword and isLimit values, so
 * changes apply to rows bound afterwards. Nested lists are remembered so clear can strip their
 * decorations.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemGridDecoration2;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YxModuleListAdapter extends BaseQuickAdapter<ETYxModule, BaseViewHolder> {

    /**
     * Public and settable; chooses between the grid and vertical layouts for function modules at
     * bind time.
     */
    public boolean enableGrid = true;

    /**
     * Controls whether each row's load-more button is visible on its next bind.
     */
    public boolean enableLoadMore = true;

    private String searchKeyword = "";

    /**
     * Each nested list is added once, guarded by contains, and nothing here removes entries, so
     * the list grows with each distinct recycled view.
     */
    private final List<RecyclerView> contentViewList = new ArrayList<>();

   /**
    * Passed to the bulletin and function child adapters, which cap their rows at three and four.
    */
   private final boolean isLimit;

    public YxModuleListAdapter(int layoutResId,boolean isLimit) {
        super(layoutResId);
        this.isLimit = isLimit;
    }

    public YxModuleListAdapter(int layoutResId) {
        this(layoutResId,false);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETYxModule newsModel) {
        holder.setVisible(R.id.iv_module_load_more_button,enableLoadMore);
        holder.setText(R.id.iv_module_name, EmptyUtils.ifNullOrEmpty(newsModel.title));
        RoundShadowCardView iv_module_content_list_container = (RoundShadowCardView) holder.getView(R.id.iv_module_content_list_container);
        RecyclerView rv_module_content = (RecyclerView) holder.getView(R.id.iv_module_content_list);
        if(!contentViewList.contains(rv_module_content)){
            contentViewList.add(rv_module_content);
        }
        BaseQuickAdapter adapter = null;
        RecyclerView.ItemDecoration itemDecoration = null;
        RecyclerView.LayoutManager layoutManager = null;
        FrameLayout.LayoutParams contentLayoutParams = null;
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (newsModel.type) {
            case "8": {
                iv_module_content_list_container.setEnableShadow(true);
                layoutManager = new LinearLayoutManager(getContext());
                // The cast needs the nested list to carry FrameLayout params; the left margin is
                // set in every branch because the view may be recycled from a row of another type.
                contentLayoutParams = (FrameLayout.LayoutParams) rv_module_content.getLayoutParams();
                contentLayoutParams.leftMargin = 0;
                adapter = new YxBulletinListAdapter(R.layout.item_yx_bulletin,isLimit);
                adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                    @Override
                    public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Opens notice details with the id of the tapped bulletin, read from the
                        // child adapter handed to the callback.
                        StartManager.actionPxNoticeDetails(((YxBulletinListAdapter) adapter).getItem(position).id);
                    }
                });
            }
            break;
            case "2": {
                iv_module_content_list_container.setEnableShadow(false);
                // News scrolls horizontally and is indented by dp_15, with the card shadow turned
                // off.
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                contentLayoutParams = (FrameLayout.LayoutParams) rv_module_content.getLayoutParams();
                contentLayoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                adapter = new YxNewsListAdapter(R.layout.item_yx_news);
                adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                    @Override
                    public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        ETYxModule.Content newsBean = ((YxNewsListAdapter) adapter).getItem(position);
                        // The detail screen takes an ETZx, so the news fields are copied across
                        // one by one; newsImg is passed as objImg, not newsContentImg.
                        ETZx eTZx = new ETZx();
                        eTZx.id = newsBean.id;
                        eTZx.objImg = newsBean.newsImg;
                        eTZx.newsTitle = newsBean.newsTitle;
                        eTZx.authorName = newsBean.authorName;
                        eTZx.releaseTime = newsBean.releaseTime;
                        eTZx.newsAbstract = newsBean.newsAbstract;
                        StartManager.actionStartZxDetail(eTZx);
                    }
                });
            }
            break;
            case "0":
            case "1"://功能模块
            {
                iv_module_content_list_container.setEnableShadow(false);
                if (enableGrid) {
                    layoutManager = new GridLayoutManager(getContext(), 4);
                    contentLayoutParams = (FrameLayout.LayoutParams) rv_module_content.getLayoutParams();
                    contentLayoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                    // A negative dp_15 spacing for a four-column grid, matching the span count of
                    // the layout manager above.
                    itemDecoration = new DGJReduceItemGridDecoration2(-(int) ResUtils.parseDimen(R.dimen.dp_15), 4);
                    adapter = new YxFuncListAdapter(R.layout.item_yx_func, searchKeyword,isLimit);
                } else {
                    layoutManager = new LinearLayoutManager(getContext());
                    contentLayoutParams = (FrameLayout.LayoutParams) rv_module_content.getLayoutParams();
                    contentLayoutParams.leftMargin = 0;
                    itemDecoration = new DGJReduceItemDecoration();
                    adapter = new YxFuncListAdapter(R.layout.item_yx_func_ver, searchKeyword,isLimit);
                }
                adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                    @Override
                    public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        ETYxModule.Content yxContentBean = ((YxFuncListAdapter) adapter).getItem(position);
                        // Entries flagged JW do nothing on tap; this is checked before
                        // applicationType.
                        if (yxContentBean.businessFlag != null && yxContentBean.businessFlag.equals("JW")) {
                            return;
                        }
                        // applicationType "0" dispatches inside the app by businessFlag. "1" opens
                        // skipUrl in a web page titled with the entry name. Any other value, or
                        // null, does nothing.
                        if (EmptyUtils.isNotNull(yxContentBean.applicationType)) {
                            if (yxContentBean.applicationType.equals("0")) {
                                //应用类型0
                                if (yxContentBean.businessFlag == null) {
                                    return;
                                }
                                // The flag is stored through ZJYCommonUtils before dispatching, so
                                // it is set even for flags that only show a toast.
                                ZJYCommonUtils.setSysFlag(yxContentBean.businessFlag);
                                switch (yxContentBean.businessFlag) {
                                    case "AB":
                                        ToastUtils.show("功能正在建设中，敬请期待");
                                        break;
                                    case "SP":
                                        ToastUtils.show("功能正在建设中，敬请期待");
                                        break;
                                    case "OC":
                                        //圈子
                                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.MAIN_SWITCH_PAGE, "圈子"));
                                        break;
                                    case "CS":
                                        //资源库
                                        StartManager.actionStartZykHome();
                                        break;
                                    case "TS":
                                        //组织架构
                                        StartManager.actionStartOrganizationHome();
                                        break;
                                    case "AT":
                                        //作业通知 我教的-作业通知 ; 我学的-作业通知
                                        if (newsModel.type.equals("1")) {
                                            StartManager.actionStartCourseWtListForMyTeaching();
                                        } else if (newsModel.type.equals("0")) {
                                            StartManager.actionStartCourseWtListForMyStudy();
                                        }
                                        break;
                                    case "NC":
                                        //资讯（新闻公告）
                                        StartManager.actionStartYxNewsList(yxContentBean.name);
                                        break;
                                    default:
                                        ToastUtils.show("功能正在建设中，敬请期待");
                                        break;
                                }
                            } else if (yxContentBean.applicationType.equals("1")) {
                                //1外链
                                StartManager.actionStartDGJCommonWeb(yxContentBean.name, yxContentBean.skipUrl);
                            }

                        }
                    }
                });
            }
            break;
        }
        // A null layoutManager means no case matched, so the nested list is hidden and keeps
        // whatever adapter it had before.
        if (layoutManager != null) {
            rv_module_content.setVisibility(View.VISIBLE);
            rv_module_content.setLayoutManager(layoutManager);
            // The params were edited in place above; setting them back requests a new layout with
            // the new margin.
            rv_module_content.setLayoutParams(contentLayoutParams);
            // Any decoration from an earlier bind is removed first, so rebinds never stack decorations.
            while (rv_module_content.getItemDecorationCount() > 0) {
                rv_module_content.removeItemDecorationAt(0);
            }
            if (itemDecoration != null) {
                rv_module_content.addItemDecoration(itemDecoration);
            }
            // The new adapter is attached before setList, and null data becomes an empty list so
            // the child shows no rows.
            rv_module_content.setAdapter(adapter);
            adapter.setList(newsModel.data == null ? new ArrayList<>() : newsModel.data);
        } else {
            rv_module_content.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on the next bind of each function row; rows already bound keep their layout.
     */
    public void setEnableGrid(boolean enableGrid) {
        this.enableGrid = enableGrid;
    }

    /**
     * Read in convert, so already bound rows keep their button state until rebound.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /**
     * The keyword reaches function rows only when convert rebuilds their child adapter.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Removes at most the first decoration from each remembered nested list, leaving adapters and
     * layouts in place.
     */
    public void clear(){
        for (RecyclerView rv_module_content : contentViewList) {
            if(rv_module_content.getItemDecorationCount()!=0){
                rv_module_content.removeItemDecorationAt(0);
            }

        }
    }
}
