/*
 * Binds discussion posts: author, time, a plain-text preview built from the HTML comment, a pinned
 * marker, participation counts and a nested three-column image grid. The grid images come from the
 * same HTML. Each bind creates a new grid layout manager and a new image adapter for the row's
 * RecyclerView, limited to the first three image URLs.
 */
package com.taltalio.module_px.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETStudyDiscuss;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.module_px.R;
import com.taltalio.commonsdk.richtext.RichUtils;

import java.util.ArrayList;
import java.util.List;

public class PxStudyDiscussAdapter extends ZJYListAdapter<ETStudyDiscuss> {

    private boolean isTitleNumber = false;
    private String searchKeyword = "";

    public PxStudyDiscussAdapter(int layoutResId, boolean isTitleNumber) {
        super(layoutResId);
        this.isTitleNumber = isTitleNumber;
    }

    public PxStudyDiscussAdapter(int layoutResId) {
        this(layoutResId, false);
    }

    /**
     * The alternation also matches empty strings, and replacing every match with "" deletes all
     * spaces, tabs and line breaks; "a b\nc" becomes "abc".
     */
    private String regFormat = "\\s*|\t|\r|\n|";//去除空格方法
    /**
     * Removes everything from each "<" to the next ">", so "<p>hi</p>" becomes "hi".
     */
    private String regTag = "<[^>]*>";//去除富文本的标签

    @Override
    protected void convert(BaseViewHolder helper, ETStudyDiscuss item) {
        // The displayed text strips whitespace, then tags, then &nbsp;, in that order.
        // commentContent must be non-null, or replaceAll throws.
        helper.setText(R.id.study_name_tv, item.commentName);
        helper.setText(R.id.study_time_tv, item.createTime);
        // 先替换特殊符号
        String commentContent = item.commentContent.replaceAll(regFormat, "");
        // 再替换特殊标签
        commentContent = commentContent.replaceAll(regTag, "");
        // 最后替换htmlCode 空格
        commentContent = commentContent.replace("&nbsp;", "");
        helper.setText(R.id.study_content_tv, commentContent);
        ImageView zhidingiv = helper.getView(R.id.study_zhiding_iv);
        if (item.isTop == 1) {
            zhidingiv.setVisibility(View.VISIBLE);
        } else {
            zhidingiv.setVisibility(View.GONE);
        }

        // With 4 participants and 2 replies the text reads "4人参与|2留言".
        helper.setText(R.id.study_playandleave_tv, item.partakeNum + "人参与|" + item.detailNum + "留言");
        /*---------------------图片list------------------*/
        List<String> imgs = new ArrayList<>();
        // Image URLs are taken from the raw HTML rather than the stripped text, since the tag
        // removal above drops the img tags.
        imgs = RichUtils.returnImageUrlsFromHtml(item.commentContent);// 获取html中所有图片地址

        RecyclerView recyclerView = helper.getView(R.id.iv_qz_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(getItemTopicWtListAdapter(imgs, item));

        // The grid is hidden when no image URL was found, although its adapter is still attached.
        if (imgs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用于图片list，最多取前三张
     */
    public ItemTopicWtListAdapter getItemTopicWtListAdapter(List<String> list, ETStudyDiscuss topicEntitys) {
        // The adapter is built with the full URL count even when only three are listed; for 5 URLs
        // it gets 5 and a list of the first 3.
        ItemTopicWtListAdapter adapter = new ItemTopicWtListAdapter(list.size());
        adapter.addChildClickViewIds(R.id.iv_topic_item_image);
        // Lists of 3 or more have their first three entries copied into a new list; shorter lists
        // are passed as they are.
        if (list.size() >= 3) {
            List<String> firstThree = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (i < 3) {
                    firstThree.add(list.get(i));
                }
            }
            adapter.setList(firstThree);
        } else {
            adapter.setList(list);
        }
        return adapter;
    }
}
