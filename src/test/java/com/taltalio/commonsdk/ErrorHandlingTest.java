/*
 * Checks ErrorHandling on a plain FrameLayout with no server involved. Two text views are placed
 * in the container, and a callback is registered that counts empty-layout calls and reload clicks.
 * The test drives loadFail with types 1, 2 and 99, then loadSuccess, checking after each step
 * which children the container holds.
 */
package com.taltalio.commonsdk;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * ErrorHandling swaps a container's children for the state page of a type the application
 * registered (1 empty, 2 fail, …), and puts them back on success.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlingTest {
    /**
     * Supplies only the application context that the views are built with.
     */
    private final AppHost host = new AppHost();

    /**
     * Fields rather than locals, so the anonymous callback can increment them.
     */
    private int clicks;
    private int emptyLayouts;

    @Test
    public void swapsChildrenForRegisteredStatePagesAndBack() {
        FrameLayout container = new FrameLayout(host.app());
        TextView first = new TextView(host.app());
        TextView second = new TextView(host.app());
        container.addView(first);
        container.addView(second);
        ErrorHandling<ETErrorHandlingInfo> errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(container, true, new OnCommonErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            protected void onEmptyLayout(ImageView ivImg, TextView ivMsg, ETErrorHandlingInfo info) {
                emptyLayouts++;
            }

            @Override
            protected void onClickCommon(ImageView ivImg, TextView ivMsg) {
                clicks++;
            }
        });
        // Passing true to setContainerView hides the container straight away; the first loadFail
        // makes it visible again.
        assertEquals(android.view.View.INVISIBLE, container.getVisibility());

        errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
        assertEquals(android.view.View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        android.view.View empty = container.getChildAt(0);
        assertEquals("暂无课程", ((TextView) empty.findViewById(R.id.iv_msg)).getText().toString());
        assertEquals(1, emptyLayouts);

        // A second failure replaces the empty page rather than adding to it, so the count stays at
        // one.
        errorHandling.loadFail(new ETErrorHandlingInfo(500, "服务器内部错误"), 2);
        assertEquals(1, container.getChildCount());
        android.view.View fail = container.getChildAt(0);
        assertNotSame(empty, fail);
        assertEquals("服务器内部错误", ((TextView) fail.findViewById(R.id.iv_msg)).getText().toString());
        // The reload button of the fail page is routed to the callback's onClickCommon.
        fail.findViewById(R.id.iv_reload_button).performClick();
        assertEquals(1, clicks);

        // a type nobody registered leaves the page as it is
        errorHandling.loadFail(null, 99);
        assertSame(fail, container.getChildAt(0));

        // The two original children return in their old order.
        errorHandling.loadSuccess();
        assertEquals(2, container.getChildCount());
        assertSame(first, container.getChildAt(0));
        assertSame(second, container.getChildAt(1));
    }
}
