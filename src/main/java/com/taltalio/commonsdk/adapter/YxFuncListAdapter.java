/*
 * Lays out function entries as square cards with an icon, a name whose matches of a search keyword
 * are coloured, a description and a visit count. The card side is computed once, when the first
 * view holder is created, and reused by every later bind. The entry's imgType picks how the icon
 * address is built. An optional cap limits the list to four rows.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

public class YxFuncListAdapter extends BaseQuickAdapter<ETYxModule.Content, BaseViewHolder> {

    /**
     * Zero means not yet computed; it is set on the first holder creation and then kept for this
     * adapter instance.
     */
    private int contentWidth = 0;

    private boolean isLimit;

    public YxFuncListAdapter(int layoutResId, String searchKeyword, boolean isLimit) {
        super(layoutResId);
        this.isLimit = isLimit;
        // The searchKeyword initializer declared below runs before this constructor body, so the
        // value passed here is the one kept.
        this.searchKeyword = searchKeyword;
    }

    public YxFuncListAdapter(int layoutResId,String searchKeyword) {
        this(layoutResId,searchKeyword,false);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Side length is the width left after one dp_15 inset and four dp_15 gaps, split over four
        // columns, plus two dp_15. Example with a 1080 px screen and dp_15 = 45 px: (1080 - 45 -
        // 180) / 4 = 213.75, truncated to 213, plus 90 gives 303.
        if (contentWidth == 0) {
            //初始化内容宽度
            contentWidth = (int) ((int) (((int) (ScreenUtils.getAppScreenWidth() - ResUtils.parseDimen(R.dimen.dp_15)) - ResUtils.parseDimen(R.dimen.dp_15) * 4f) / 4f) + ResUtils.parseDimen(R.dimen.dp_15) * 2f);
        }
    }

    private String searchKeyword = "";

    @Override
    protected void convert(BaseViewHolder holder, ETYxModule.Content content) {
        RoundShadowCardView iv_func_content_container = (RoundShadowCardView) holder.getViewOrNull(R.id.iv_func_content_container);
        if (iv_func_content_container != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_func_content_container.getLayoutParams();
            // Width and height both get contentWidth so every card is square; the cast needs the
            // container to carry RelativeLayout params.
            layoutParams.width = contentWidth;
            layoutParams.height = contentWidth;
            iv_func_content_container.setLayoutParams(layoutParams);
        }
        SearchKeywordTextView iv_func_name = (SearchKeywordTextView) holder.getViewOrNull(R.id.iv_func_name);
        if (iv_func_name != null) {
            // The keyword given at construction or through setSearchKeyword is coloured within the
            // name by SearchKeywordTextView.
            iv_func_name.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(content.name), searchKeyword,ResUtils.parseColor(R.color.colorFC3F33));
        }
        ImageView iv_func_icon = (ImageView) holder.getViewOrNull(R.id.iv_func_icon);
        if (iv_func_icon != null) {
            // imgType 1 joins the stored static image address with iconUrl; any other value builds
            // the address from imgUrl through ZJYCommonUtils.
            if (content.imgType == 1) {
                //系统提供图标
                ImageManager.getInstance().displayImageDGJByOri(getContext(), SPManager.getCurrentStaticImgAddress(), content.iconUrl, iv_func_icon);
            } else {
                //其他类型图标
                ImageManager.getInstance().displayImageDGJByOri(getContext(), ZJYCommonUtils.getImageUrlByCommonImageInfo(content.imgUrl), iv_func_icon);
            }
        }
        TextView iv_func_desc = (TextView) holder.getViewOrNull(R.id.iv_func_desc);
        if (iv_func_desc != null) {
            iv_func_desc.setText(EmptyUtils.ifNullOrEmpty(content.introduce));
        }
        TextView iv_func_fw = (TextView) holder.getViewOrNull(R.id.iv_func_fw);
        if (iv_func_fw != null) {
            iv_func_fw.setText(EmptyUtils.ifNullOrEmpty(content.visitCount, "0") + "访问");
        }
    }

    @Override
    public int getItemCount() {
        if(isLimit){
            // With the cap on, at most four items are shown however many are loaded.
            return Math.min(super.getItemCount(), 4);
        }
        return super.getItemCount();
    }

    /**
     * Only rows bound after this call pick up the new keyword, since nothing here asks the list to
     * rebind.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Maps indexes 0 to 11 to twelve function drawables; any other index, negative ones included,
     * gets the placeholder.
     */
    private int getIconIdByIndex(int index) {
        int iconId = R.drawable.ic_dgj_placeholder;
        switch (index) {
            case 0:
                iconId = R.drawable.ic_func_1_2;
                break;
            case 1:
                iconId = R.drawable.ic_func_2_2;
                break;
            case 2:
                iconId = R.drawable.ic_func_3_2;
                break;
            case 3:
                iconId = R.drawable.ic_func_4_2;
                break;
            case 4:
                iconId = R.drawable.ic_func_5_2;
                break;
            case 5:
                iconId = R.drawable.ic_func_6_2;
                break;
            case 6:
                iconId = R.drawable.ic_func_7_2;
                break;
            case 7:
                iconId = R.drawable.ic_func_8_2;
                break;
            case 8:
                iconId = R.drawable.ic_func_9_2;
                break;
            case 9:
                iconId = R.drawable.ic_func_10_2;
                break;
            case 10:
                iconId = R.drawable.ic_func_11_2;
                break;
            case 11:
                iconId = R.drawable.ic_func_12_2;
                break;
        }
        return iconId;
    }
}
