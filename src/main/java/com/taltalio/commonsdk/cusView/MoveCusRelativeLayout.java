/*
 * Lets a RelativeLayout be dragged by one finger within screen bounds and, through a handler,
 * snapped half off a side edge. onMeasure sets a fixed pixel size and the bottom limit, and
 * onTouchEvent reads them to clamp each move. It then lays the view out at the new spot and keeps
 * that spot as margins. A touch-down queues message 1 and cancels queued messages 2 and 3, and a
 * release queues message 2; all of them wait DELAY_TIME milliseconds. The handler changes the view
 * only for message 3.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.util.ScreenUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

public class MoveCusRelativeLayout extends RelativeLayout {
    private int left, top, right, bottom;
    private float down_x;
    private float down_y;
    private float move_x;
    private float move_y;
    private ViewGroup.LayoutParams layoutParams;
    private static final int DELAY_TIME = 2000;
    private int screenWidth;
    private int screenHeight;

    /**
     * Cleared on every touch-down and set once a move passes the threshold, so callers can tell a
     * tap from a drag.
     */
    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    private int width;
    private int height;
    private Context context;

    public MoveCusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        myHandler = new MyHandler(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset on each measure pass, so values given to setWidth or setHeight are replaced here.
        width = DpTurnPX.dip2px(context, 110);
        height = DpTurnPX.dip2px(context, 165);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // For example, a 2000-pixel screen, a 60-pixel status bar and a 330-pixel view give a
        // bottom limit of 2000 - 60 - 165 = 1775.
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

                    // Drops a transparent or hide message left by an earlier release, so a new
                    // touch keeps the view where it is.
                    myHandler.removeMessages(2);
                    myHandler.removeMessages(3);

                    break;
                case MotionEvent.ACTION_MOVE:

                    move_x = event.getX();
                    move_y = event.getY();

                    // getX is relative to this view, which moves with the finger, so this is the
                    // offset from the grab point: grabbed at x=30 with left 100, a finger at x=45
                    // gives moveX 15 and a new left of 115.
                    int moveX = (int) (move_x - down_x);
                    int moveY = (int) (move_y - down_y);

                    // Moves of 10 pixels or less on both axes are ignored, so slight jitter in a
                    // tap is not a drag.
                    if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                        isDrag = true;

                        left = getLeft() + moveX;
                        right = left + width;
                        top = getTop() + moveY;
                        bottom = top + height;

                        // With screenWidth 1080 and width 330, a left of -20 becomes 0..330 and a
                        // right of 1100 becomes 750..1080.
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
                        // The position is also kept as plain margins, without the layout's
                        // alignment rules, so the parent's next layout pass leaves the view here.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height);
                        lp.setMargins(left, top, 0, 0);
                        setLayoutParams(lp);

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    if (layoutParams == null) {
                        layoutParams = getLayoutParams();
                    }
                    sendMessageTransparent();
                    break;

            }
            // Returning true while enabled keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    class MyHandler extends Handler {


        MoveCusRelativeLayout dragView;

        public MyHandler(MoveCusRelativeLayout view) {

            dragView = view;
        }


        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 3) {
                // Half the view goes past the nearer side edge, and top and bottom stay. With
                // screenWidth 1080 and width 330, a left of 600 gives 915..1245 and a left of 200
                // gives -165..165. dragView is the outer view itself.
                if (dragView.getLeft() >= (screenWidth / 2)) {
                    dragView.layout(screenWidth - (width / 2), dragView.getTop(), screenWidth - (width / 2) + width, dragView.getBottom());
                } else {
                    dragView.layout(-(width / 2), MoveCusRelativeLayout.this.getTop(), width / 2, dragView.getBottom());
                }
            }
        }
    }
}
