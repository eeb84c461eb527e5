/*
 * Binds read-only member rows: name, post label, unit name and avatar. The post label is hidden
 * for identity "2" and shown with a red or blue background and text colour for "0" and "1". The
 * avatar URL is passed through DGJUrlUtils.parseImageUrlWithS before loading.
 */
package com.taltalio.module_quanzi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCricleMemberList;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_quanzi.R;

public class QzMemberAdapter extends BaseQuickAdapter<ETCricleMemberList, BaseViewHolder> {

    public QzMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCricleMemberList item) {
        helper.setText(R.id.item_member_name, item.getMemberName());
        helper.setText(R.id.item_member_post, item.getUserIdentityName());

        TextView textView=helper.getView(R.id.item_member_post);
        // getUserIdentity is read without a null check, so every item needs a non-null identity;
        // the label text comes from getUserIdentityName, set just above.
        if (item.getUserIdentity().equals("2")){
            helper.setGone(R.id.item_member_post,true);
        }else if (item.getUserIdentity().equals("0")){
            helper.setGone(R.id.item_member_post,false);
            helper.getView(R.id.item_member_post).setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_member_main));
            textView.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
        }else if (item.getUserIdentity().equals("1")){
            helper.setGone(R.id.item_member_post,false);
            helper.getView(R.id.item_member_post).setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_member_member));
            textView.setTextColor(getContext().getResources().getColor(R.color.color3E78ED));
        }

        helper.setText(R.id.item_memeber_university, item.getUnitName());
        ImageView imageView = helper.getView(R.id.item_member_head);

        // Unlike the administrator list, this list converts the avatar URL before handing it to
        // ImageManager.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseImageUrlWithS(item.getMemberAvatar()), imageView);
    }
}
