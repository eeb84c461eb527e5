/*
 * Image view that can be dragged up and down within screen bounds. A handler restores its
 * background or snaps it half off a side edge after a delay. onMeasure fixes its size and the
 * bottom limit, and onTouchEvent uses them to clamp each move and lays the view out at the new
 * top. A touch-down queues message 1 and cancels queued messages 2 and 3, and a release queues
 * message 2. All messages wait DELAY_TIME milliseconds on the handler of the thread that built the
 * view.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ScreenUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

public class OnTouchImage extends AppCompatImageView {
    private int left, top, right, bottom;
    private float down_x;
    private float down_y;
    private float move_x;
    private float move_y;
    private ViewGroup.LayoutParams layoutParams;
    private static final int DELAY_TIME = 2000;
    private int screenWidth;
    private int screenHeight;

    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    private int width;
    private int height;
    private Context context;

    public OnTouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        myHandler = new MyHandler(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reset on every measure pass, replacing values given to setWidth and setHeight.
        width = DpTurnPX.dip2px(context, 50);
        height = DpTurnPX.dip2px(context, 50);
        screenWidth = ScreenUtils.getScreenWidth(context);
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
                    // Cleared on each touch-down and set once a move passes 10 pixels, so callers
                    // can tell a tap from a drag.
                    isDrag = false;
                    down_x = event.getX();
                    down_y = event.getY();

                    // Two seconds after any touch-down, message 1 sets the ic_write_story_button
                    // background. The removals below then drop a pending message 2 or 3 from an
                    // earlier release.
                    sendMessageNormal();

                    myHandler.removeMessages(2);
                    myHandler.removeMessages(3);

                    break;
                case MotionEvent.ACTION_MOVE:

                    move_x = event.getX();
                    move_y = event.getY();

                    // getX is relative to the moving view, so this is the offset from the grab
                    // point.
                    int moveX = (int) (move_x - down_x);
                    int moveY = (int) (move_y - down_y);

                    // moveX still counts toward the threshold, so a sideways swipe marks a drag
                    // even though only moveY moves the view.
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

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    // Only the first release stores the layout params.
                    if (layoutParams == null) {
                        layoutParams = getLayoutParams();
                    }
                    sendMessageTransparent();
                    break;

            }
            return true;
        }
    }

    class MyHandler extends Handler {


        OnTouchImage dragView;

        public MyHandler(OnTouchImage view) {

            dragView = view;
        }


        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // The handler reads the outer view's fields, and this case loads the drawable
                    // through the context each time it runs.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_write_story_button);
                    dragView.setBackground(drawable);
                    break;
                case 3:
                    // With screenWidth 1080 and width 150, a left of 600 snaps to 1005..1155 and a
                    // left of 200 to -75..75, keeping top and bottom.
                    if (dragView.getLeft() >= (screenWidth / 2)) {
                        dragView.layout(screenWidth - (width / 2), dragView.getTop(), screenWidth - (width / 2) + width, dragView.getBottom());
                    } else {
                        dragView.layout(-(width / 2), OnTouchImage.this.getTop(), width / 2, dragView.getBottom());
                    }
                    break;
            }
        }
    }

}
