/*
 * Shows a dialog at the bottom of the screen with a member's name and avatar and three actions:
 * microphone, banned-post and quit-live. Name, avatar string, banned-button text and the anchor
 * flag are stored by chained setters and read once in onInitView, so they must be set before the
 * dialog is shown. When the flag is false, the zb_member_ll group and the zb_member_line view are
 * hidden. Each action calls the matching OnZBMemberClickListener method and then dismisses;
 * without a listener the taps do nothing.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class ZBMemberDialog extends BaseDialog {

    /**
     * Optional; when null, the three action buttons neither call back nor dismiss.
     */
    private OnZBMemberClickListener onZBMemberClickListener;

    /**
     * Defaults to true, so the full layout shows unless setMemberisAnchor(false) is called.
     */
    private boolean isAnchor = true;//是否主播

    private String memberNameString;

    private String memberHeadString;

    private String memberBannedString;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_zb_member;
    }

    public ZBMemberDialog setOnZBMemberClickListener(OnZBMemberClickListener onZBMemberClickListener) {
        this.onZBMemberClickListener = onZBMemberClickListener;
        return this;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Lets the back button or a touch outside close the dialog.
        setCancelable(true);
        TextView zbMemberName = view.findViewById(R.id.zb_member_name);
        RoundedImageView zbMemberHead = view.findViewById(R.id.zb_member_head);
        TextView ZBMemberEvenMicrophone = view.findViewById(R.id.zb_member_even_microphone);
        TextView ZBMemberBannedPost = view.findViewById(R.id.zb_member_banned_post);
        TextView ZBMemberQuitLive = view.findViewById(R.id.zb_member_quit_live);
        // Hides the zb_member_ll group and the zb_member_line view when the flag is false.
        if (!isAnchor) {
            view.findViewById(R.id.zb_member_ll).setVisibility(View.GONE);
            view.findViewById(R.id.zb_member_line).setVisibility(View.GONE);
        }
        zbMemberName.setText(memberNameString);
        // The button label comes only from setMemberBannedString; if that was never called,
        // setText(null) leaves the button blank.
        ZBMemberBannedPost.setText(memberBannedString);
        // The head string is converted by ImageUrlUtils.parseImageUrl before it is loaded into the
        // rounded image view.
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(memberHeadString), zbMemberHead);
        ZBMemberEvenMicrophone.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Calls back first and then dismisses, both only when a listener is set; the other
                // two buttons follow the same order.
                if (null != onZBMemberClickListener) {
                    onZBMemberClickListener.ClickEvenMicrophone();
                    dismiss();
                }
            }
        });

        ZBMemberBannedPost.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onZBMemberClickListener) {
                    onZBMemberClickListener.ClickEvenBannedPost();
                    dismiss();
                }
            }
        });

        ZBMemberQuitLive.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onZBMemberClickListener) {
                    onZBMemberClickListener.ClickEvenQuitLive();
                    dismiss();
                }
            }
        });
    }

    //设置是否主播
    public ZBMemberDialog setMemberisAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
        return this;
    }

    //用户名
    public ZBMemberDialog setMemberNameString(String memberNameString) {
        this.memberNameString = memberNameString;
        return this;
    }

    //用户头像
    public ZBMemberDialog setMemberHeadString(String memberHeadString) {
        this.memberHeadString = memberHeadString;
        return this;
    }

    //禁言按钮文字
    public ZBMemberDialog setMemberBannedString(String memberBannedString) {
        this.memberBannedString = memberBannedString;
        return this;
    }


    /**
     * Each method takes no arguments, so the caller must already know which member the dialog was
     * opened for.
     */
    public interface OnZBMemberClickListener {
        void ClickEvenMicrophone();

        void ClickEvenBannedPost();

        void ClickEvenQuitLive();
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int dialogHeight() {
        // Fixed height from the dp_185 dimension resource; the cast to int drops any fraction.
        return (int) ResUtils.parseDimen(R.dimen.dp_185);
    }
}
