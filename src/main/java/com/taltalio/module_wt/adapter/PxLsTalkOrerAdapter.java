/*
 * Binds one discussion post per row: author, avatar, plain-text body, counts, role badge, pin and
 * like icons, and up to three image attachments. convert strips the HTML body down to text and
 * sets badge states from the string codes in identity, topping and fabulousStatus. It then routes
 * attachments through loadFile by the first file's fileType. loadFile shows either one large image
 * or a three-column grid, whose adapter comes from getItemTopicWtListAdapter and opens the picture
 * viewer on tap.
 */
package com.taltalio.module_wt.adapter;

import android.util.Log;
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
import com.taltalio.commonsdk.cusView.ZJYExpandSearchLayout;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class PxLsTalkOrerAdapter extends ZJYListAdapter<ETDiscussStudentList> {

    public PxLsTalkOrerAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword = "";
    public static final String TAG = "RecyclerView2List";
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    protected void convert(BaseViewHolder holder, ETDiscussStudentList et) {

        // Whitespace of every kind is removed before tags, including spaces between words. For
        // example, "<p>Hi there</p>\n" becomes "<p>Hithere</p>", and then "Hithere" after the tag
        // pattern.
        String regFormat = "\\s*|\t|\r|\n";
        // Matches from a < to the nearest >, so any attributes inside a tag are removed with it.
        String regTag = "<[^>]*>";
        holder.setText(R.id.iv_talk_top_urname, et.createName);
        String st = EmptyUtils.ifNullOrEmpty(et.content);
        st = st.replaceAll(regFormat, "");
        st = st.replaceAll(regTag, "");
        ZJYExpandSearchLayout view = holder.getView(R.id.iv_talk_item_content);
        view.setContent(st);
        holder.setText(R.id.iv_talk_item_title, et.title);
        holder.setText(R.id.iv_talk_item_discussNum, et.repliesNumber);
        holder.setText(R.id.iv_topic_item_praiseNum, et.fabulousNumber);
        holder.setText(R.id.iv_talk_lll, et.browseNum);
        holder.setText(R.id.iv_talk_top_time, et.showTime);

        ImageView imageView_sf = holder.getView(R.id.iv_talk_top_shenfen);
        ImageView imageView_top = holder.getView(R.id.iv_talk_top);
        ImageView imageView_dz = holder.getView(R.id.iv_talk_item_praise);
        LinearLayout ll_zj_shenfen = holder.getView(R.id.iv_talk_top_shenfen_zj_ll);
        TextView tv_zj_shenfen = holder.getView(R.id.iv_talk_top_shenfen_zj_tv);
        ImageView imageView_header = holder.getView(R.id.iv_talk_user_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(et.publisherImg), imageView_header);
        ImageView imageView_more = holder.getView(R.id.iv_talk_item_more);
        // The more button is shown on every row.
        imageView_more.setVisibility(View.VISIBLE);
        // Each identity branch sets both the icon and the text badge, so a recycled row drops the
        // previous post's badge. "0" shows the teacher icon and "1" the student icon. "2" and "3"
        // show text badges. Anything else, empty or null shows neither.
        if (!EmptyUtils.isNullOrEmpty(et.identity)) {
            if ("0".equals(et.identity)) {
                imageView_sf.setVisibility(View.VISIBLE);
                imageView_sf.setImageResource(R.drawable.ic_teacher_icon);
                ll_zj_shenfen.setVisibility(View.GONE);

            } else if ("1".equals(et.identity)) {
                imageView_sf.setVisibility(View.VISIBLE);
                imageView_sf.setImageResource(R.drawable.ic_student_icon);
                ll_zj_shenfen.setVisibility(View.GONE);
            } else if ("2".equals(et.identity)) {
                imageView_sf.setVisibility(View.GONE);
                ll_zj_shenfen.setVisibility(View.VISIBLE);
                tv_zj_shenfen.setText("助教");
            } else if ("3".equals(et.identity)) {
                imageView_sf.setVisibility(View.GONE);
                ll_zj_shenfen.setVisibility(View.VISIBLE);
                tv_zj_shenfen.setText("主讲教师");
            } else {
                imageView_sf.setVisibility(View.GONE);
                ll_zj_shenfen.setVisibility(View.GONE);
            }
        } else {
            imageView_sf.setVisibility(View.GONE);
            ll_zj_shenfen.setVisibility(View.GONE);

        }
        // "1" shows the pin marker; "0", null and empty hide it.
        if (!EmptyUtils.isNullOrEmpty(et.topping)) {
            if ("0".equals(et.topping)) {
                imageView_top.setVisibility(View.GONE);

            } else if ("1".equals(et.topping)) {
                imageView_top.setVisibility(View.VISIBLE);
            }
        } else {
            imageView_top.setVisibility(View.GONE);
        }
        // "0" shows ic_qz_dz, and any other non-empty value shows ic_qz_dz_rad.
        if (!EmptyUtils.isNullOrEmpty(et.fabulousStatus)) {
            if (("0".equals(et.fabulousStatus))) {
                imageView_dz.setImageResource(R.drawable.ic_qz_dz);
            } else {
                imageView_dz.setImageResource(R.drawable.ic_qz_dz_rad);
            }
        }


        // Only the first attachment's fileType decides the layout. "4" passes mode 1, which shows
        // images, and "2" passes mode 2. Anything else, an empty list or null passes mode 3. Modes
        // 2 and 3 both hide the image views.
        if (et.discussFileQueryVo != null) {
            if (et.discussFileQueryVo.size() != 0) {
                if ("2".equals(et.discussFileQueryVo.get(0).fileType)) {
                    loadFile(et.discussFileQueryVo, 2, holder);
                }else if ("4".equals(et.discussFileQueryVo.get(0).fileType)) {
                    loadFile(et.discussFileQueryVo, 1, holder);
                }
                else{
                    loadFile(et.discussFileQueryVo, 3, holder);
                }

            } else {
                loadFile(et.discussFileQueryVo, 3, holder);
            }
        } else {
            // Mode 3 never reads the list, so the null passed here is not dereferenced.
            loadFile(et.discussFileQueryVo, 3, holder);
        }

    }

    /**
     * Mode 1 treats the attachments as images whose ids go straight to the image loader. Every
     * other mode hides both the single image and the grid, which a recycled row needs.
     */
    private void loadFile(List<ETDiscussStudentList.DiscussFileQueryVoBean> discussFileQueryVo, int index, BaseViewHolder helper){
        RecyclerView discussFileQueryVos = helper.getView(R.id.iv_talk_rv);
        ImageView oneImage = helper.getView(R.id.iv_talk_item_oneimage);
        if (index == 1) {
            // A single image gets the large view; two or more fill the grid. For example, five ids
            // give a grid adapter that shows the first three.
            if (discussFileQueryVo.size() == 1) {
                discussFileQueryVos.setVisibility(View.GONE);
                oneImage.setVisibility(View.VISIBLE);
                Log.e("---","---图片路径"+discussFileQueryVo.get(0).id);
                ImageManager.getInstance().displayImageDGJByM(getContext(), discussFileQueryVo.get(0).id, oneImage);
            } else {
                oneImage.setVisibility(View.GONE);
                List<String> imgu = new ArrayList<>();
                for (int i = 0; i < discussFileQueryVo.size(); i++) {
                    imgu.add(discussFileQueryVo.get(i).id);
                }
                discussFileQueryVos.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on each bind, replacing those of the
                // previous post shown in this row.
                discussFileQueryVos.setLayoutManager(new GridLayoutManager(getContext(), 3));
                discussFileQueryVos.setHasFixedSize(true);
                discussFileQueryVos.setAdapter(getItemTopicWtListAdapter(imgu));
            }
        }  else {
            oneImage.setVisibility(View.GONE);
            discussFileQueryVos.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grid adapter for a post's image ids. It shows at most the first three ids, but a
     * tap opens the viewer over all of them: with five ids, tapping the second cell opens a
     * five-URL viewer at position 1. The constructor receives the full count, not the shown count.
     */
    public ItemTopicWtListAdapter getItemTopicWtListAdapter(List<String> strings) {
        ItemTopicWtListAdapter adapter = new ItemTopicWtListAdapter(strings.size());
        // The child click listener below fires only for view ids registered here.
        adapter.addChildClickViewIds(R.id.iv_topic_item_image);
        if (strings.size() >= 3) {
            List<String> newstring = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                if (i < 3) {
                    newstring.add(strings.get(i));
                }
            }
            adapter.setList(newstring);
        } else {
            adapter.setList(strings);
        }

        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {

            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strings.size(); i++) {
                    // URLs are built from the full list, not the truncated one, and positions 0 to
                    // 2 line up with the shown cells.
                    list.add(DGJUrlUtils.parseImageUrl(strings.get(i)));
                }
                // The cast holds because list was created as an ArrayList.
                StartManager.actionStartResourcesPlayerPicturesNew(getContext(), ActivityOptionsCompat.makeBasic(), (ArrayList<String>) list, position);
            }
        });
        return adapter;
    }
}
