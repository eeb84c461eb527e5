/*
 * Binds one row per ETWtKsSutList entry in a candidate list. Each row's name and class text views
 * get fullName and appClassName, and its avatar is loaded through ImageManager with a default
 * header image. The row layout is the resource id passed to the constructor and handed on to
 * ZJYListAdapter. A PxChooseClassAdapter.OnItemCheckListener can be stored and read back through
 * the setter and getter pair.
 */
package com.taltalio.module_wt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETWtKsSutList;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtKsExaminationlistCkSdAdapter extends ZJYListAdapter<ETWtKsSutList> {
    public WtKsExaminationlistCkSdAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword = "";

    @Override
    protected void convert(BaseViewHolder holder,final ETWtKsSutList item) {
        TextView item_ksexaminationlistck_sd_name = (TextView) holder.getView(R.id.item_ksexaminationlistck_sd_name);
        TextView item_ksexaminationlistck_sd_classname = (TextView) holder.getView(R.id.item_ksexaminationlistck_sd_classname);
        RoundedImageView iv_user_avatar = (RoundedImageView) holder.getView(R.id.iv_user_avatar);

        item_ksexaminationlistck_sd_name.setText(item.fullName);
        item_ksexaminationlistck_sd_classname.setText(item.appClassName);
        // A non-empty headImgUrl is first expanded by DGJUrlUtils.parseHeaderImageUrl; otherwise
        // an empty address is passed. The call is made on every bind either way, so a recycled
        // avatar view is always reloaded rather than left alone.
        if (EmptyUtils.isNotNullAndEmpty(item.headImgUrl))
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.headImgUrl), iv_user_avatar);
        else
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), "", iv_user_avatar);


    }
    /**
     * Callback shape carrying a list of ETClass entries and the index chosen among them.
     */
    public interface OnItemCheckListener {
        void onItemChcekListener(List<ETClass> classList, int selectIndex);
    }
    /**
     * Held only so the adapter's owner can attach a callback and read it back.
     */
    private PxChooseClassAdapter.OnItemCheckListener onItemChildListener;

    public PxChooseClassAdapter.OnItemCheckListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(PxChooseClassAdapter.OnItemCheckListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }
}
