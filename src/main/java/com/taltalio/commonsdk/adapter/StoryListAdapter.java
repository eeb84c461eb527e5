/*
 * Binds one story record into a list row, filling only the views the row layout actually contains.
 * convert looks every view up with getViewOrNull and skips absent ones, so one adapter serves
 * layouts that include only some of the ids. Text fields fall back through EmptyUtils, with "0"
 * for the counts. The content text is flattened by stripping whitespace and markup. The collect
 * and like controls switch drawable and label on flags equal to 1.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;

public class StoryListAdapter extends ZJYListAdapter<ETStory> {

    /**
     * When true the title line is shown as a source note, 来自《title》, and an empty title leaves the
     * line blank instead of showing bare brackets.
     */
    private boolean isTitleNumber = false;

    /*replace naturals whitespace*/
    private String regFormat = "\\s*|\t|\r|\n" ;
    //去除所有html标签
    private String regTag = "<[^>]*>";

    public StoryListAdapter(int layoutResId, boolean isTitleNumber) {
        super(layoutResId);
        this.isTitleNumber = isTitleNumber;
    }

    public StoryListAdapter(int layoutResId) {
        // Titles are shown as given unless the two-argument constructor asks for the source-note
        // form.
        this(layoutResId,false);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETStory eTStory) {

        TextView tv_story_title = (TextView) holder.getViewOrNull(R.id.iv_story_title);
        if (EmptyUtils.isNotNull(tv_story_title)) {
            if(isTitleNumber){
                if(EmptyUtils.isNullOrEmpty(eTStory.storyTitle)){
                    tv_story_title.setText("");
                }else {
                    tv_story_title.setText("来自《"+eTStory.storyTitle+"》");
                }

            }else {
                // Without the flag the title is shown as stored, passed through the EmptyUtils
                // fallback when null or empty.
                tv_story_title.setText(EmptyUtils.ifNullOrEmpty(eTStory.storyTitle));
            }
        }

        // With replaceAll, regFormat's \s* branch drops every whitespace character, spaces between
        // words included. regTag removes everything from a < to the next >. HTML entities other
        // than &nbsp; stay in the text.
        TextView tv_story_content = (TextView) holder.getViewOrNull(R.id.iv_story_des);
        if (EmptyUtils.isNotNull(tv_story_content)) {
            // Strip order is whitespace, then tags, then &nbsp;. For example "<p> a&nbsp;b </p>"
            // becomes "<p>a&nbsp;b</p>", then "a&nbsp;b", then "ab". Null content becomes an empty
            // string first, so the replaceAll calls get a string.
            tv_story_content.setText(EmptyUtils.ifNullOrEmpty(eTStory.storyContent).replaceAll(regFormat,"").replaceAll(regTag,"").replace("&nbsp;",""));
        }

        RoundedImageView stroy_img = (RoundedImageView) holder.getViewOrNull(R.id.iv_story_cover);
        if (EmptyUtils.isNotNull(stroy_img)) {
            // Cover and author avatar load through the same ImageManager call with the adapter's
            // context; the addresses are passed on without a check.
            ImageManager.getInstance().displayImageDGJByM(getContext(),eTStory.storyImg , stroy_img);
        }
        RoundedImageView stroy_headerImg = (RoundedImageView) holder.getViewOrNull(R.id.iv_story_author_avatar);
        if (EmptyUtils.isNotNull(stroy_headerImg)) {
            ImageManager.getInstance().displayImageDGJByM(getContext(), eTStory.portraitId, stroy_headerImg);
        }
        TextView tv_story_name = (TextView) holder.getViewOrNull(R.id.iv_story_author_name);
        if (EmptyUtils.isNotNull(tv_story_name)) {
            tv_story_name.setText(EmptyUtils.ifNullOrEmpty(eTStory.fullName));
        }
        TextView tv_story_ft = (TextView) holder.getViewOrNull(R.id.iv_story_release_time);
        if (EmptyUtils.isNotNull(tv_story_ft)) {
            tv_story_ft.setText(EmptyUtils.ifNullOrEmpty(eTStory.createTime));
        }
        TextView tv_story_ll = (TextView) holder.getViewOrNull(R.id.iv_story_pageviews);
        if (EmptyUtils.isNotNull(tv_story_ll)) {
            // Page views show a label followed by lookNum, with "0" when the count is null or
            // empty.
            tv_story_ll.setText("浏览量 " + EmptyUtils.ifNullOrEmpty(eTStory.lookNum,"0"));
        }
        ImageView iv_story_shoucang = (ImageView) holder.getViewOrNull(R.id.iv_story_collection_button_image);
        if (EmptyUtils.isNotNull(iv_story_shoucang)) {
            // Only isCollection == 1 counts as collected; 0 or any other value shows the
            // unselected icon, and the label below follows the same test.
            iv_story_shoucang.setImageResource(eTStory.isCollection == 1? R.drawable.ic_collection_select : R.drawable.ic_collection_unselect);
        }

        TextView tv_story_shoucang = (TextView) holder.getViewOrNull(R.id.iv_story_collection_button_text);
        if (EmptyUtils.isNotNull(tv_story_shoucang)) {
            tv_story_shoucang.setText(eTStory.isCollection == 1 ? "已收藏" : "收藏");
        }
        ImageView iv_story_zan = (ImageView) holder.getViewOrNull(R.id.iv_story_like_button_image);
        if (EmptyUtils.isNotNull(iv_story_zan)) {
            // Like state uses the same rule on isThumbsUp, while the like count text falls back to
            // "0".
            iv_story_zan.setImageResource(eTStory.isThumbsUp == 1? R.drawable.ic_like_select : R.drawable.ic_like_unselect);
        }
        TextView tv_story_zan = (TextView) holder.getViewOrNull(R.id.iv_story_like_button_text);
        if (EmptyUtils.isNotNull(tv_story_zan)) {
            tv_story_zan.setText(EmptyUtils.ifNullOrEmpty(eTStory.thumbsUpNum,"0"));
        }
    }
}
