/*
 * Placeholder for the course evaluation tab that only shows a "developing" cover. onInit registers
 * four covers, each sized to the height the host CourseInterestDetailActivity reports, and start
 * then shows the developing cover. No data is requested, so the other covers are registered but
 * never shown by the code here.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

public class CourseInterestEvaluationFragment extends BaseLazyFragment
{
    private static final String TAG = "CourseEvaluationFragment";

    @BindView(R2.id.iv_content_container)
    NestedScrollView ivContentContainer;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_course_interest_evaluation ;
    }

    @Override
    protected void onInit()
    {
        setupErrorHandling();
    }

    @Override
    protected void onListener()
    {

    }

    @Override
    protected void start()
    {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_DEV);
    }

    private void setupErrorHandling()
    {
        errorHandling = new ErrorHandling<>();
        // A tap on a cover does nothing, since there is no load to retry.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback()
        {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView tvHint)
            {
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight()
    {
        // Requires the host to be CourseInterestDetailActivity, and the cast throws otherwise.
        // Each cover layout is given that height before it is registered under its constant, and
        // LAYOUT_DEV maps to the developing layout that start shows.
        int height = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyErrorCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty , height);
        View errorCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error , height);
        View failCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail , height);
        View developing = ErrorHandlingUtils.resetRootViewHeight(R.layout.developing , height);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyErrorCover);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorCover);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failCover);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_DEV, developing);
    }
}
