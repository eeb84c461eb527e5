/*
 * Binds student search results showing name with phone number, class name, a selection icon and an
 * avatar. It then highlights the search text inside the combined name-and-number string.
 * setSearchContent only stores the text for later binds, and the adapter does not refresh itself.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_message.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationWtSelectPersionalSearchAdapter extends BaseQuickAdapter<ETWtStudent, BaseViewHolder> {

    private Context context;
    private String searchContent = "";

    public NotificationWtSelectPersionalSearchAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        searchContent = "";
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtStudent item) {
        helper.setText(R.id.iv_sel_target_name, item.fullName + "<" + item.telNum + ">");
        helper.setText(R.id.iv_sel_target_class_name, item.className);
        // The same combined string is both displayed and searched, so a query of phone digits is
        // highlighted as well as one from the name. For name "Li" and number "123", a query "12"
        // colors [3,5) in "Li<123>".
        String content = item.fullName + "<" + item.telNum + ">";
        helper.setText(R.id.iv_sel_target_name, content);
        // Only flag values 1 and 0 set the icon. Any other value leaves the icon from the row's
        // previous binding.
        if (item.isSelected == 1) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_sel);
        } else if (item.isSelected == 0) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_unsel);
        }
        ImageView iv_student_avatar = helper.getView(R.id.iv_student_avatar);
        // The avatar uses the adapter's own getContext() rather than the context passed to the
        // constructor.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.portraitId), iv_student_avatar);
        // Rows not containing the search text keep the plain content set above.
        if(content.indexOf(searchContent) == -1) return;
        TextView tv = helper.getView(R.id.iv_sel_target_name);
        SpannableString str = matcherSearchText(content, searchContent);
        tv.setText(str);
    }

    /**
     * @param text 整体文本
     * @param key  需要高亮显示的字符串
     */
    public SpannableString matcherSearchText(String text, String key) {
        SpannableString ss = new SpannableString(text);
        // Quoting keeps characters such as "<" and ">" in the key literal, so they match only
        // themselves.
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(ss);
        int start = 0;
        int end = 0;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            // 需要显示不同颜色的字体
            ss.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

}
