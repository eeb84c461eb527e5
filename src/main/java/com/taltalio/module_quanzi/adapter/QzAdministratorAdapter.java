/*
 * Renders circle member rows for a management list. Each row shows a name, a post label styled by
 * identity code, a unit name, an avatar, an optional bold divider and a button that toggles the
 * "副圈主" role. The name is highlighted by matcherSearchText using searchContent, so the caller sets
 * the search text before the list is bound or refreshed. setLists supplies the backing list that
 * convert looks ahead into to decide whether a divider closes a run of identity "1" rows.
 */
package com.taltalio.module_quanzi.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCricleMemberList;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QzAdministratorAdapter extends BaseQuickAdapter<ETCricleMemberList, BaseViewHolder> {

    /**
     * Search term whose literal occurrences in member names are coloured red; null or empty means
     * no highlighting.
     */
    private String searchContent;

    /**
     * Backing list read by adapter position in convert; it has to match the displayed rows in
     * content and order, or the divider lookahead reads the wrong row.
     */
    private List<ETCricleMemberList>lists;



    public QzAdministratorAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ETCricleMemberList item) {
        helper.setText(R.id.item_member_name, item.getMemberName());
        ((TextView) helper.getView(R.id.item_member_name)).setText(matcherSearchText(item.getMemberName(), searchContent));
        helper.setText(R.id.item_member_post, item.getUserIdentityName());
        helper.setText(R.id.item_memeber_university, item.getUnitName());
        TextView textView = helper.getView(R.id.item_member_post);
        // getUserIdentity is compared without a null check, so every item needs a non-null
        // identity; "2" hides the post label, while "0" and "1" show it with the red or blue
        // style.
        if (item.getUserIdentity().equals("2")) {
            helper.setGone(R.id.item_member_post, true);
        } else if (item.getUserIdentity().equals("0")) {
            helper.setGone(R.id.item_member_post, false);
            helper.getView(R.id.item_member_post).setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_member_main));
            textView.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
        } else if (item.getUserIdentity().equals("1")) {
            helper.setGone(R.id.item_member_post, false);
            helper.getView(R.id.item_member_post).setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_member_member));
            textView.setTextColor(getContext().getResources().getColor(R.color.color3E78ED));
        }
        ImageView imageView = helper.getView(R.id.item_member_head);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), item.getMemberAvatar(), imageView);

        if (lists!=null&&"1".equals(item.getUserIdentity())) {
            if (helper.getAdapterPosition() + 1 > lists.size()) {
                return;
            }
            // The bold divider shows only under an identity "1" row whose next row in lists has
            // identity "2"; a row at position 3 is checked against lists.get(4), and the last row
            // never gets it.
            if (helper.getAdapterPosition()+1<lists.size()&&"2".equals(lists.get(helper.getAdapterPosition()+1).getUserIdentity())) {
                helper.setGone(R.id.item_memeber_line_bold, false);
            } else {
                helper.setGone(R.id.item_memeber_line_bold, true);
            }
        } else {
            helper.setGone(R.id.item_memeber_line_bold, true);
        }

        TextView manager = helper.getView(R.id.item_memeber_manage);
        // Identity "1" rows get the grey "取消副圈主" button, and every other identity gets the red
        // "设为副圈主" one.
        if ("1".equals(item.getUserIdentity())) {
            helper.setText(R.id.item_memeber_manage, "取消副圈主");
            manager.setTextColor(getContext().getResources().getColor(R.color.color888888));
            manager.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);

        } else {
            helper.setText(R.id.item_memeber_manage, "设为副圈主");
            manager.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
            manager.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
        }
    }
    public SpannableString matcherSearchText(String text, String key) {
        if (EmptyUtils.isNullOrEmpty(key)) {
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        // Pattern.quote makes the key match literally, so characters such as "." or "*" in the
        // search text are not read as regex syntax.
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(spannableString);
        //正则匹配条件前景色
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }


    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public List<ETCricleMemberList> getLists() {
        return lists;
    }

    public void setLists(List<ETCricleMemberList> lists) {
        this.lists = lists;
    }
}
