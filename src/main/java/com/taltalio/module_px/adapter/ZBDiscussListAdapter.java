/*
 * Binds live-chat messages, placing the current user's own messages on the right and everyone
 * else's on the left. Each row holds both containers. Binding hides one container and fills the
 * other with avatar, name and message text. The enableSelect flag is fixed at construction, and
 * the one-argument constructor passes false.
 */
package com.taltalio.module_px.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETChatMessageDocument;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_px.R;

public class ZBDiscussListAdapter extends BaseQuickAdapter<ETChatMessageDocument, BaseViewHolder> {

    private final boolean enableSelect;

    public ZBDiscussListAdapter(int layoutResId) {
        this(layoutResId, false);
    }

    public ZBDiscussListAdapter(int layoutResId, boolean enableSelect) {
        super(layoutResId);
        this.enableSelect = enableSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETChatMessageDocument item) {
        // 自己发的消息显示在右侧，其他人的显示在左侧
        if (item.getUserId().equals(UserManager.getInstance().getCurrentUserId())) {
            // The opposite container is hidden explicitly because a reused row may have shown it
            // for a message from the other side.
            helper.setGone(R.id.item_anchor_discuss_left_container, true);

            helper.setVisible(R.id.item_anchor_discuss_right_container, true);
            RoundedImageView roundedImageView1 = helper.getView(R.id.item_anchor_discuss_right_head);
            // Both sides load the avatar through parseHeaderImageUrl and the default-header
            // loader; only the target views differ.
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.getPortraitId()),
                    roundedImageView1);
            helper.setText(R.id.item_anchor_discuss_right_name, item.getUserName());
            helper.setText(R.id.item_anchor_discuss_right_connect, item.getChatMessage());
        } else {
            helper.setGone(R.id.item_anchor_discuss_right_container, true);

            helper.setVisible(R.id.item_anchor_discuss_left_container, true);
            RoundedImageView roundedImageView = helper.getView(R.id.item_anchor_discuss_left_head);
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.getPortraitId()),
                    roundedImageView);
            helper.setText(R.id.item_anchor_discuss_left_name, item.getUserName());
            helper.setText(R.id.item_anchor_discuss_left_connect, item.getChatMessage());

        }
    }
}
