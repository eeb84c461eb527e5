/*
 * Fills one row of a discussion list per ETDiscussStudentList. It sets the author, cleaned-up
 * content, counters, an identity badge, a more-options button, the like icon and an attachment
 * area. convert picks an attachment type from the first file's fileType and passes it to loadFile.
 * loadFile shows either a single image or a three-column grid, built by getItemTopicWtListAdapter.
 * Views are set to both visible and hidden in each branch, so a recycled holder does not keep the
 * previous row's state.
 */
package com.taltalio.module_course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.taltalio.commonsdk.adapter.ItemTopicWtListAdapter;
import com.taltalio.commonsdk.api.response.ETDiscussStudentList;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYExpandSearchLayout;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

import java.util.ArrayList;
import java.util.List;

public class PxTalkOrerAdapter extends ZJYListAdapter<ETDiscussStudentList> {

    public static final String TAG = "RecyclerView2List";

    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private String searchKeyword = "";

    /**
     * "\\s*" also matches the empty string, and replacing an empty match with "" changes nothing.
     * In effect, every run of whitespace is removed, including spaces between words.
     */
    private String regFormat = "\\s*|\t|\r|\n";
    /**
     * Matches any span from '<' to the next '>', which removes HTML tags but keeps the text
     * between them.
     */
    private String regTag = "<[^>]*>";

    public PxTalkOrerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETDiscussStudentList item) {
        holder.setText(R.id.iv_talk_top_urname, item.createName);
        // Whitespace is stripped before tags. For example, "<p>Hi there</p>\n" becomes
        // "<p>Hithere</p>" and then "Hithere". Text inside a tag, such as "<img src=x>", is still
        // removed because its spaces were removed first.
        String contentString = EmptyUtils.ifNullOrEmpty(item.content).replaceAll(regFormat, "").replaceAll(regTag, "");
        ZJYExpandSearchLayout expandLayout = holder.getView(R.id.iv_talk_item_content);
        expandLayout.setContent(contentString);
        holder.setText(R.id.iv_talk_item_title, item.title);
        holder.setText(R.id.iv_talk_item_discussNum, item.repliesNumber);
        holder.setText(R.id.iv_topic_item_praiseNum, item.fabulousNumber);
        holder.setText(R.id.iv_talk_lll, item.browseNum);
        //评论时间
        holder.setText(R.id.iv_talk_top_time, item.showTime);

        ImageView shenfen = holder.getView(R.id.iv_talk_top_shenfen);
        ImageView top = holder.getView(R.id.iv_talk_top);
        ImageView like = holder.getView(R.id.iv_talk_item_praise);
        LinearLayout weizhu = holder.getView(R.id.iv_talk_top_shenfen_zj_ll);
        TextView teacherSpecialLabelName = holder.getView(R.id.iv_talk_top_shenfen_zj_tv);
        ImageView imageView = holder.getView(R.id.iv_talk_item_more);
        // The more-options icon is hidden only when both editFlag and flag are "0". Any other
        // combination, including null values, shows it.
        if ("0".equals(item.editFlag) && "0".equals(item.flag)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        RoundedImageView headImage = holder.getView(R.id.iv_talk_user_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.publisherImg), headImage);

        // identity "0" shows the teacher icon and "1" shows the student icon. "2" and "3" hide the
        // icon and show the label layout with "助教" or "主讲教师". A null, empty or other value hides
        // both.
        if (!EmptyUtils.isNullOrEmpty(item.identity)) {
            if ("0".equals(item.identity)) {
                shenfen.setVisibility(View.VISIBLE);
                shenfen.setImageResource(R.drawable.ic_teacher_icon);
                weizhu.setVisibility(View.GONE);
            } else if ("1".equals(item.identity)) {
                shenfen.setVisibility(View.VISIBLE);
                shenfen.setImageResource(R.drawable.ic_student_icon);
                weizhu.setVisibility(View.GONE);
            } else if ("2".equals(item.identity)) {
                shenfen.setVisibility(View.GONE);
                weizhu.setVisibility(View.VISIBLE);
                teacherSpecialLabelName.setText("助教");
            } else if ("3".equals(item.identity)) {
                shenfen.setVisibility(View.GONE);
                weizhu.setVisibility(View.VISIBLE);
                teacherSpecialLabelName.setText("主讲教师");
            } else {
                shenfen.setVisibility(View.GONE);
                weizhu.setVisibility(View.GONE);
            }
        } else {
            shenfen.setVisibility(View.GONE);
            weizhu.setVisibility(View.GONE);
        }

        // A null or empty topping, "0" and "1" all hide the pin icon. Any other value leaves its
        // visibility as it was.
        if (!EmptyUtils.isNullOrEmpty(item.topping)) {
            if ("0".equals(item.topping)) {
                top.setVisibility(View.GONE);
            } else if ("1".equals(item.topping)) {
                top.setVisibility(View.GONE);
            }
        } else {
            top.setVisibility(View.GONE);
        }

        // "0" shows ic_qz_dz and any other non-empty status shows ic_qz_dz_rad. A null or empty
        // status leaves the icon as it was.
        if (!EmptyUtils.isNullOrEmpty(item.fabulousStatus)) {

            if ("0".equals(item.fabulousStatus)) {
                like.setImageResource(R.drawable.ic_qz_dz);
            } else {
                like.setImageResource(R.drawable.ic_qz_dz_rad);
            }
        }

        // Only the first attachment's fileType decides the type: "4" maps to 1, "2" maps to 2, and
        // anything else, an empty list or null maps to 3. A null list can be passed because types
        // other than 1 never read it.
        if (item.discussFileQueryVo != null) {
            if (item.discussFileQueryVo.size() != 0) {
                if ("2".equals(item.discussFileQueryVo.get(0).fileType)) {
                    loadFile(item.discussFileQueryVo, 2, holder);
                } else if ("4".equals(item.discussFileQueryVo.get(0).fileType)) {//图片
                    loadFile(item.discussFileQueryVo, 1, holder);
                } else {
                    loadFile(item.discussFileQueryVo, 3, holder);
                }
            } else {
                loadFile(item.discussFileQueryVo, 3, holder);
            }
        } else {
            loadFile(item.discussFileQueryVo, 3, holder);
        }

    }

    //type=1 图片，其他类型不显示附件区域
    private void loadFile(List<ETDiscussStudentList.DiscussFileQueryVoBean> list, int type, BaseViewHolder holder) {
        // Only type 1 shows anything. In that case the caller has already ensured the list is
        // non-empty, so list.get(0) has an element. A single image loads its raw id into
        // oneImageView. Several images get a new three-column GridLayoutManager and adapter on
        // each bind.
        RecyclerView recyclerView = holder.getView(R.id.iv_talk_rv);
        ImageView oneImageView = holder.getView(R.id.iv_talk_item_oneimage);
        if (type == 1) {
            if (list.size() == 1) {
                recyclerView.setVisibility(View.GONE);
                oneImageView.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImageDGJByM(getContext(), list.get(0).id, oneImageView);
            } else {
                oneImageView.setVisibility(View.GONE);
                List<String> imageIds = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    imageIds.add(list.get(i).id);
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(getItemTopicWtListAdapter(imageIds));
            }
        } else {
            oneImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /*
     *话题配置为三张图片
     * */
    public ItemTopicWtListAdapter getItemTopicWtListAdapter(final List<String> imageIds) {
        // The adapter is built with the full image count, but only the first three ids are put
        // into its list. For example, five ids give three thumbnails.
        ItemTopicWtListAdapter itemTopicWtListAdapter = new ItemTopicWtListAdapter(imageIds.size());
        itemTopicWtListAdapter.addChildClickViewIds(R.id.iv_topic_item_image);
        if (imageIds.size() >= 3) {
            List<String> firstThreeImageIds = new ArrayList<>();
            for (int i = 0; i < imageIds.size(); i++) {
                if (i < 3) {
                    firstThreeImageIds.add(imageIds.get(i));
                }
            }
            itemTopicWtListAdapter.setList(firstThreeImageIds);

        } else {
            itemTopicWtListAdapter.setList(imageIds);
        }

        // Each tap converts every id, not just the three shown, into a URL with
        // DGJUrlUtils.parseImageUrl. It opens the picture viewer at the tapped position. With five
        // ids, tapping the third thumbnail opens index 2 of a five-image list.
        itemTopicWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < imageIds.size(); i++) {
                    imageUrls.add(DGJUrlUtils.parseImageUrl(imageIds.get(i)));
                }
                // The cast holds because imageUrls is created as an ArrayList.
                StartManager.actionStartResourcesPlayerPicturesNew(PxTalkOrerAdapter.this.getContext(), ActivityOptionsCompat.makeBasic(), (ArrayList<String>) imageUrls, position);
            }
        });
        return itemTopicWtListAdapter;
    }


}
