/*
 * Tab page that lists the ETWtCourse items of the ETVR passed to its constructor, using the common
 * lazy list base class. onInit turns off refresh and both kinds of load-more. The list uses a
 * vertical layout, a reduce item decoration and an adapter built on item_vr_quote_course. The
 * no-argument constructor leaves vrInfo null, so the helper then receives a null list.
 */
package com.taltalio.module_study.page.course_study.single;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETVR;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.module_study.R;
import com.taltalio.module_study.page.course_study.adapter.VrQuoteCourseListAdapter;

@SuppressLint("ValidFragment")
public class VrQuoteCourseFragment extends CommonListLazyFragment<ETWtCourse, VrQuoteCourseListAdapter> {

    private ETVR vrInfo;

    public ETVR getVrInfo() {
        return vrInfo;
    }

    public VrQuoteCourseFragment() {
    }

    public VrQuoteCourseFragment(ETVR vrInfo) {
        this.vrInfo = vrInfo;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // With all three switches off, the user cannot pull to refresh and no further pages are
        // requested.
        getListLoadHelper().setEnableRefresh(false);
        getListLoadHelper().setEnableLoadMore(false);
        getListLoadHelper().setEnableGlobalLoadMore(false);
    }

    @Override
    protected void onInitList(RecyclerView rv) {
        // A vertical list that uses the hosting activity as its context.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected VrQuoteCourseListAdapter onInitListAdapter() {
        // Every row is inflated from item_vr_quote_course.
        return new VrQuoteCourseListAdapter(R.layout.item_vr_quote_course);
    }

    @Override
    protected void networkLoadListData(boolean refresh) {
         // Hands over quoteCourseVoList as is. With load-more off, this single batch is all the
         // list ever shows.
         // getVrInfo() is null when the fragment was restored by the system.
         getListLoadHelper().loadDataByRefresh(refresh,getVrInfo() == null ? null : getVrInfo().quoteCourseVoList);
    }
}
