/*
 * Renders live-room barrage lines as "name:message", tinting the sender's name, or the whole
 * message for notices, in a color chosen by message type. convert picks the text and keyword to
 * pass to matcherSearchText, which returns a SpannableString with every occurrence of the keyword
 * colored. A layout listener then picks a less rounded background once the text wraps past one
 * line.
 */
package com.taltalio.module_px.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.model.TRTCLiveRoomDef;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PxAnchorBarrageAdapter extends BaseQuickAdapter<TRTCLiveRoomDef.TRTCLiveUserInfo, BaseViewHolder> {
    public PxAnchorBarrageAdapter(int  layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TRTCLiveRoomDef.TRTCLiveUserInfo item) {
        // Plain text first; the spannable set in the branches below replaces it.
        helper.setText(R.id.anchor_barrage_name_and_connect, item.userName + ":" + item.message);

        TextView textView = helper.getView(R.id.anchor_barrage_name_and_connect);
        // Welcome notices and the three live-shutdown types color the whole message, so text and
        // keyword are the same string and the sender name is left out.
        if (item.message.indexOf("公告：欢迎来到直播间") != -1) {
            SpannableString spannableString = matcherSearchText(item.message, item.message, item.messageType);
            textView.setText(spannableString);
        } else  if (item.messageType.equals("SUSPEND_LIVE") || item.messageType.equals("FROZEN_LIVE")
                || item.messageType.equals("FORCE_CLOSE")) {
            SpannableString spannableString = matcherSearchText(item.message, item.message, item.messageType);
            textView.setText(spannableString);
        } else {
            // Other messages color only the user name inside "name:message"; if the name also
            // appears in the message body, those occurrences are colored too.
            SpannableString spannableString = matcherSearchText(item.userName + ":" + item.message, item.userName, item.messageType);
            textView.setText(spannableString);
        }

        // Line count is only known after layout, so the background is chosen in a global layout
        // callback.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Wrapped text gets the radius-5 background, single-line text the radius-25 pill.
                if (textView.getLineCount() > 1) {
                    helper.setBackgroundResource(R.id.anchor_barrage_name_and_connect_container, R.drawable.ic_button_radius_5_solid_000000);
                } else {
                    helper.setBackgroundResource(R.id.anchor_barrage_name_and_connect_container, R.drawable.ic_button_radius_25_solid_000000);
                }

                // The listener is removed only once lines exist, so a pass before the text is laid
                // out leaves it in place for the next pass.
                if (textView.getLineCount() > 0) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public SpannableString matcherSearchText(String text, String keyword, String messageType) {
        // An empty pattern would match at every position, so a fallback name is used as the
        // keyword instead.
        if (EmptyUtils.isNullOrEmpty(keyword)) {
            keyword = "未知用户";
        }
        SpannableString spannableString = new SpannableString(text);
        // quote makes the keyword literal, so a name such as "a.b" matches only itself and not
        // "axb".
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString);

        // Stays null for any message type not listed below.
        ForegroundColorSpan foregroundColorSpan = null;
        // Three palettes: join, hand and connect events; bans, leaves and the live ending; and the
        // three live-shutdown types.
        if(messageType.equals("JOIN_ROOM") || messageType.equals("TEXT_EXPLAIN") ||
                messageType.equals("TEXT_DISCUSS") || messageType.equals("CANCEL_HAND") ||
                messageType.equals("RAISE_HAND") || messageType.equals("CONNECT_BEGIN") ||
                messageType.equals("CONNECT_END") || messageType.equals("CONNECT_AGREE")){

            foregroundColorSpan = new ForegroundColorSpan(ResUtils.parseColor(R.color.colorA1E5FC));
        }else  if(messageType.equals("BANNED") || messageType.equals("BANNED_END") ||
                messageType.equals("ADMIN_FORCE_LEAVE") || messageType.equals("ALL_BANNED") ||
                messageType.equals("ALL_BANNED_END") || messageType.equals("HAND_EMPTY") ||
                messageType.equals("HAND_RESUME") || messageType.equals("HAND_BANNED") ||
                messageType.equals("QUIT_ROOM") || messageType.equals("CANCEL_CONNECT") ||
                messageType.equals("LIVE_END")){

            foregroundColorSpan = new ForegroundColorSpan(ResUtils.parseColor(R.color.colorFF802C));
        }else  if(messageType.equals("SUSPEND_LIVE") || messageType.equals("FROZEN_LIVE") ||
                messageType.equals("FORCE_CLOSE")){

            foregroundColorSpan = new ForegroundColorSpan(ResUtils.parseColor(R.color.colorFC3F33));
        }
        while (matcher.find()){
            // A new span is made per match because setting one span object again moves it instead
            // of adding a second range.
            spannableString.setSpan(foregroundColorSpan == null ? null
                            : new ForegroundColorSpan(foregroundColorSpan.getForegroundColor()), matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
