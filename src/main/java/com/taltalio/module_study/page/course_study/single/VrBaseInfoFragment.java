/*
 * Tab page that shows two text fields of the ETVR passed to its constructor. With the no-argument
 * constructor it leaves its views as laid out.
 */
package com.taltalio.module_study.page.course_study.single;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETVR;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

@SuppressLint("ValidFragment")
public class VrBaseInfoFragment extends BaseLazyFragment {
    @BindView(R2.id.iv_content)
    TextView iv_content;
    @BindView(R2.id.iv_content_2)
    TextView iv_content_2;
    /**
     * Set only by the one-argument constructor. Nothing here saves it in a Bundle, so it exists
     * only on the instance that VrActivity creates.
     */
    private ETVR vrInfo;

    public ETVR getVrInfo() {
        return vrInfo;
    }

    public VrBaseInfoFragment() {
    }

    public VrBaseInfoFragment(ETVR vrInfo) {
        this.vrInfo = vrInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vr_base_info;
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        // getVrInfo() is null when the fragment was restored by the system. Both texts come straight from the ETVR passed in.
        if (getVrInfo() == null) {
            return;
        }
        // vsResourceRange goes to the first text view and vsResourceExplain to the second. Both
        // pass through ifNullOrEmpty first.
        iv_content.setText(EmptyUtils.ifNullOrEmpty(getVrInfo().vsResourceRange));
        iv_content_2.setText(EmptyUtils.ifNullOrEmpty(getVrInfo().vsResourceExplain));
    }
}
