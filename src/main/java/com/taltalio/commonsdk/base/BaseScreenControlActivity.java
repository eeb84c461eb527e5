/*
 * Abstract IM activity that carries a group of screen-share controls: two image buttons and a text
 * button. Each button's click is forwarded to one of three abstract handlers that subclasses
 * implement. screenHide and screenVisible switch the control container's visibility, and the
 * application's screen flag decides whether it may be shown.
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

public abstract class BaseScreenControlActivity extends BaseImActivity implements IMReceiveCallBack{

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
        Log.e("---", "BaseScreenControlActivity   onListener走了");
        // Each listener only forwards to its handler, so subclasses see no view or click details.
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
            // INVISIBLE rather than GONE keeps the container's space in the layout, so nothing
            // around it shifts.
            icControlContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 显示view
     */
    public void screenVisible() {
        // With the screen flag set, a bound container is made VISIBLE; with the flag clear, the
        // container is set INVISIBLE.
        if (BaseApplication.getInstance().isScreen()){
            if (icControlContainer!=null){
                icControlContainer.setVisibility(View.VISIBLE);
            } else {
                icControlContainer.setVisibility(View.INVISIBLE);
            }
        }else {
            icControlContainer.setVisibility(View.INVISIBLE);
        }
    }
}
