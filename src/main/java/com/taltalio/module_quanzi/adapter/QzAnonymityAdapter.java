/*
 * Shows a list of anonymous identities with avatar and name, and puts a check icon only on the row
 * whose adapter position equals the stored position, so the list works as a single-choice picker.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETAnonyInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

public class QzAnonymityAdapter extends BaseQuickAdapter<ETAnonyInfo, BaseViewHolder> {

    private Context context;

    private int branchLayoutResId;

    /**
     * Selected row index; it starts at 0, so the first row is checked until setPosition is called.
     */
    private int position;

    public QzAnonymityAdapter(int layoutResId ,Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETAnonyInfo item) {
        ImageView imageView=helper.getView(R.id.item_anonymity_head);
        ImageManager.getInstance().displayImageDefaultHeader(context,item.getAvatarId(),imageView);
        // A null or empty name is shown as empty text.
        helper.setText(R.id.item_anonymity_name, EmptyUtils.ifNullOrEmpty(item.getName(),""));
        if (position==helper.getAdapterPosition()){
            helper.setVisible(R.id.item_anonymity_check,true);
        }else{
            helper.setVisible(R.id.item_anonymity_check,false);
        }
    }

    /**
     * Only stores the index; rows already on screen keep their check state until they are bound
     * again, so the caller refreshes the adapter after this call.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
