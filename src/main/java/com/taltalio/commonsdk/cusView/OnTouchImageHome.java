/*
 * Image view that can be dragged vertically within screen bounds and, on message 3, snapped half
 * off a side edge. Its size comes only from setWidth and setHeight, while onMeasure refreshes the
 * screen width and the bottom limit. onTouchEvent clamps each move with these values, lays the
 * view out and copies the result into RelativeLayout, FrameLayout or ConstraintLayout margins. A
 * touch-down queues message 1 and cancels queued messages 2 and 3; a release queues nothing.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ScreenUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

public class OnTouchImageHome extends AppCompatImageView {
    private int left, top, right, bottom;
    private float down_x;
    private float down_y;
    private float move_x;
    private float move_y;
    private LinearLayout.LayoutParams layoutParams;
    private static final int DELAY_TIME = 2000;
    private int screenWidth;
    private int screenHeight;

    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    /**
     * Zero until setWidth and setHeight are called, so the clamping and the laid-out bounds depend
     * on those calls.
     */
    private int width;
    private int height;
    private Context context;

    public OnTouchImageHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        myHandler = new MyHandler(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Uses the height known at measure time, so a later setHeight changes this limit only at
        // the next measure.
        screenHeight = ScreenUtils.getScreenHeight(context) - StatusBarUtils.getStatusBarHeight(context) - (height/2);//上下两边不可拖动的区域高度

    }


    public void setWidth(int w) {
        this.width = w;
    }

    public void setHeight(int h) {
        this.height = h;

    }

    MyHandler myHandler;

    /**
     * 延时后隐藏
     */
    public void sendMessageHide() {
        myHandler.sendEmptyMessageDelayed(3, DELAY_TIME);
    }

    /**
     * 延时后透明
     */
    public void sendMessageTransparent() {
        myHandler.sendEmptyMessageDelayed(2, DELAY_TIME);
    }

    /**
     * 延时后透明和还原
     */
    public void sendMessageNormal() {
        myHandler.sendEmptyMessageDelayed(1, DELAY_TIME);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    down_x = event.getX();
                    down_y = event.getY();

                    sendMessageNormal();

                    // Drops a transparent or hide message queued through sendMessageTransparent or
                    // sendMessageHide, so a new touch is not followed by a snap.
                    myHandler.removeMessages(2);
                    myHandler.removeMessages(3);

                    break;
                case MotionEvent.ACTION_MOVE:

                    move_x = event.getX();
                    move_y = event.getY();

                    // getX is relative to this view, which moves with the finger, so this is the
                    // offset from the grab point.
                    int moveX = (int) (move_x - down_x);
                    int moveY = (int) (move_y - down_y);

                    // Horizontal motion alone can pass the 10-pixel threshold and set isDrag,
                    // though left stays at getLeft.
                    if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                        isDrag = true;

                        // only vertical dragging, the horizontal position stays
                        left = getLeft();
                        right = left + width;
                        top = getTop() + moveY;
                        // Floor of dp_44 for top, applied before the screen clamp. For example,
                        // with screenHeight 1775 and height 150, a top of 1700 ends at 1625..1775.
                        if (top < ResUtils.parseDimen(R.dimen.dp_44)) {
                            top = (int) ResUtils.parseDimen(R.dimen.dp_44);
                        }
                        bottom = top + height;

                        if (left < 0) {
                            left = 0;
                            right = left + width;
                        } else if (right > screenWidth) {
                            right = screenWidth;
                            left = screenWidth - width;
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + height;
                        } else if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = screenHeight - height;
                        }
                        //设置不能出界,android系统本身是实施回调拖动坐标的
                        layout(left, top, right, bottom);

                        // The params are changed in place with no setLayoutParams call, so the
                        // margins apply at the parent's next layout pass and keep the view where
                        // it was dragged. The right and bottom margins are the gaps to screenWidth
                        // and screenHeight, for example 1080 - 930 = 150.
                        if(getLayoutParams() instanceof RelativeLayout.LayoutParams){
                            ((RelativeLayout.LayoutParams)getLayoutParams()).setMargins(left,top,screenWidth-right,screenHeight-bottom);
                        }
                        if(getLayoutParams() instanceof FrameLayout.LayoutParams){
                            ((FrameLayout.LayoutParams)getLayoutParams()).setMargins(left,top,screenWidth-right,screenHeight-bottom);
                        }
                        if(getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                            ((ConstraintLayout.LayoutParams)getLayoutParams()).setMargins(left,top,screenWidth-right,screenHeight-bottom);
                        }

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    break;

            }
            return true;
        }
    }

    /**
     * Inner class, so screenWidth and width are the outer view's, and dragView is that same view.
     */
    class MyHandler extends Handler {


        OnTouchImageHome dragView;

        public MyHandler(OnTouchImageHome view) {

            dragView = view;
        }


        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 3) {
                // With screenWidth 1080 and width 150, a left of 600 snaps to 1005..1155 and a
                // left of 200 to -75..75.
                if (dragView.getLeft() >= (screenWidth / 2)) {
                    dragView.layout(screenWidth - (width / 2), dragView.getTop(), screenWidth - (width / 2) + width, dragView.getBottom());
                } else {
                    dragView.layout(-(width / 2), OnTouchImageHome.this.getTop(), width / 2, dragView.getBottom());
                }
            }
        }
    }
}
