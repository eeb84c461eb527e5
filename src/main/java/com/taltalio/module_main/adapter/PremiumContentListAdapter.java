/*
 * Renders content cards with a cover, title, author avatar and name, a coloured type tag and a
 * play-button overlay. contentType and mediaType are passed through EmptyUtils.ifNullOrEmpty
 * before setLabel uses them. setLabel decides the tag from contentType first and falls back to
 * mediaType. The play button is shown only for mediaType "2", the same value that setLabel tags as
 * video.
 */
package com.taltalio.module_main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;

public class PremiumContentListAdapter extends BaseQuickAdapter<ETWtCourse, BaseViewHolder> {

    public PremiumContentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtCourse item) {
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        // The cover loads through displayImageDGJByOri. The avatar below loads through
        // displayImageDefaultHeader, using a URL built by DGJUrlUtils.parseHeaderImageUrl instead
        // of ImageUrlUtils.
        ImageManager.getInstance().displayImageDGJByOri(getContext(), ImageUrlUtils.parseImageUrl(item.contentCoverId), iv_cover);

        helper.setText(R.id.iv_title, EmptyUtils.ifNullOrEmpty(item.contentName));

        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.portraitId), iv_avatar);

        helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.updateUserName));

        FrameLayout flt_label = helper.getView(R.id.iv_label);
        RoundedImageView rounded_bg = helper.getView(R.id.iv_label_bg);
        TextView tv_label = helper.getView(R.id.iv_label_text);

        setLabel(EmptyUtils.ifNullOrEmpty(item.contentType),EmptyUtils.ifNullOrEmpty(item.mediaType),
                flt_label, rounded_bg, tv_label);

        //播放按钮
        if(EmptyUtils.ifNullOrEmpty(item.mediaType).equals("2")){
            helper.setVisible(R.id.iv_video_player_button,true);
        }else {
            helper.setVisible(R.id.iv_video_player_button,false);
        }
    }

    /**
     * Picks the tag in a fixed order. An empty contentType hides it, and contentType "2" or "3"
     * always gives the 课程 tag whatever mediaType is. Otherwise mediaType "1" to "4" gives 文档, 视频,
     * 音频 or 图片, each with its own background and text colour. For example, contentType "1" with
     * mediaType "3" shows the 音频 tag.
     */
    private void setLabel(String contentType,String mediaType, FrameLayout flt_label,
                              RoundedImageView rounded_bg, TextView tv_label) {
        if (EmptyUtils.isNullOrEmpty(contentType)) {
            // INVISIBLE rather than GONE keeps the tag's space, so the card layout does not shift.
            flt_label.setVisibility(View.INVISIBLE);
            return;
        }

        if(contentType.equals("2") || contentType.equals("3")){
            flt_label.setVisibility(View.VISIBLE);
            rounded_bg.setImageResource(R.color.colorFBE6E6);
            tv_label.setText("课程");
            tv_label.setTextColor(ResUtils.parseColor(R.color.colorFF6B6B));

            return;
        }
        if (mediaType.equals("1") || mediaType.equals("2") || mediaType.equals("3") || mediaType.equals("4")) {
            flt_label.setVisibility(View.VISIBLE);

        } else {
            // For any other mediaType the tag is hidden, and the background and text from the
            // row's previous binding stay on the hidden views.
            flt_label.setVisibility(View.INVISIBLE);
        }

        if (mediaType.equals("1")) {
            rounded_bg.setImageResource(R.color.colorFFEBD9);
            tv_label.setText("文档");
            tv_label.setTextColor(ResUtils.parseColor(R.color.colorFF9736));
        } else if (mediaType.equals("2")) {
            rounded_bg.setImageResource(R.color.colorE0FCEB);
            tv_label.setText("视频");
            tv_label.setTextColor(ResUtils.parseColor(R.color.color2ECDB0));
        } else if (mediaType.equals("3")) {
            rounded_bg.setImageResource(R.color.colorE9F2FF);
            tv_label.setText("音频");
            tv_label.setTextColor(ResUtils.parseColor(R.color.color6B95FF));
        } else if (mediaType.equals("4")) {
            rounded_bg.setImageResource(R.color.colorFBE6FB);
            tv_label.setText("图片");
            tv_label.setTextColor(ResUtils.parseColor(R.color.colorEB84ED));
        }
    }
}
