/*
 * Titled counterpart of the screen-control activity: it extends BaseImCommonTitleActivity and
 * carries the same three control buttons. Each button's click is forwarded to a subclass handler.
 * The container is hidden on request and is shown only while the application's screen flag is set.
 */
package com.taltalio.commonsdk.base;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.cusView.ZJYFloatingView;
import com.taltalio.commonsdk.listener.IMReceiveCallBack;

public abstract class BaseScreenControlTitleActivity extends BaseImCommonTitleActivity implements IMReceiveCallBack{

    @BindView(R2.id.ic_control_up)
    protected ImageView icControlUp;
    @BindView(R2.id.ic_control_down)
    protected ImageView icControlDown;
    @BindView(R2.id.ic_control_activity)
    protected TextView icControlActivity;
    @BindView(R2.id.ic_control_container)
    protected LinearLayout icControlContainer;

    private ZJYFloatingView floatingView;

    @Override
    protected void onListener() {
        Log.e("---", "BaseScreenControlTitleActivity   onListener走了");
        // Each listener only forwards to its abstract handler.
        icControlUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icControlUpClick();
            }
        });
        icControlDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icControlDownClick();
            }
        });
        icControlActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icControlActivityClick();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected abstract void icControlUpClick();

    protected abstract void icControlDownClick();

    protected abstract void icControlActivityClick();

    /**
     * 隐藏view
     */
    public void screenHide() {
        if (icControlContainer!=null){
            // INVISIBLE keeps the container's layout space, so the views around it do not move.
            icControlContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 显示view
     */
    public void screenVisible() {
        // With the flag clear nothing is changed, and the container keeps whatever visibility it
        // had.
        if (BaseApplication.getInstance().isScreen()){
            if (icControlContainer!=null){
                icControlContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
