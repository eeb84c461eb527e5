/*
 * Binds exam scope rows, each either a class row with a student count or a row with an avatar, as
 * chosen by relateType. Both kinds show relateName as the main text. The adapter also stores an
 * item-check listener of PxChooseClassAdapter's type, which the host can set and read back.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETWtKsExamScopeCount;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtKsExaminationlistCkAdapter extends ZJYListAdapter<ETWtKsExamScopeCount.ScopeVosBean> {
    private String searchKeyword = "";
    private PxChooseClassAdapter.OnItemCheckListener onItemChildListener;


    public WtKsExaminationlistCkAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(BaseViewHolder helper, ETWtKsExamScopeCount.ScopeVosBean item) {

        ImageView item_ksexaminationlistck_back;
        TextView item_ksexaminationlistck_classnum;
        TextView item_ksexaminationlistck_classname;
        RoundedImageView iv_user_avatar;

        item_ksexaminationlistck_back = helper.getView(R.id.item_ksexaminationlistck_back);

        item_ksexaminationlistck_classnum = helper.getView(R.id.item_ksexaminationlistck_classnum);


        item_ksexaminationlistck_classname = helper.getView(R.id.item_ksexaminationlistck_classname);

        iv_user_avatar = helper.getView(R.id.iv_user_avatar);


            // relateType 1 shows the back image and the count text, e.g. studentCount 35 gives
            // "35人"; any other value hides both and loads the avatar instead.
            if (item.relateType==1){
                item_ksexaminationlistck_back.setVisibility(View.VISIBLE);
                item_ksexaminationlistck_classnum.setVisibility(View.VISIBLE);
                item_ksexaminationlistck_classnum.setText(item.studentCount+"人");

            }else{

                item_ksexaminationlistck_back.setVisibility(View.GONE);
                item_ksexaminationlistck_classnum.setVisibility(View.GONE);


                // A non-empty headImgUrl goes through DGJUrlUtils.parseHeaderImageUrl and is
                // loaded with the default-header fallback; otherwise the default header drawable
                // is set directly, without the image loader.
                if (EmptyUtils.isNotNullAndEmpty(item.headImgUrl)) {
                    ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.headImgUrl), iv_user_avatar);
                } else {
                    iv_user_avatar.setImageResource(R.drawable.ic_dgj_default_header);
                }
                item_ksexaminationlistck_classnum.setText(item.appClassName);
            }
        // relateName is set for both kinds of row, after the branch.
        item_ksexaminationlistck_classname.setText(item.relateName);

    }

    public interface OnItemCheckListener {
        /**
         * item选中监听
         *
         * @param datas    界面数据
         * @param position 点击item所在position
         */
        void onItemChcekListener(List<ETClass> datas, int position);
    }

    public PxChooseClassAdapter.OnItemCheckListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(PxChooseClassAdapter.OnItemCheckListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

}
