/*
 * Abstract full-screen viewer for a single image whose URL arrives in the intent. onInit sets up
 * the status and navigation bars, and a DragCloseHelper over the photo container and PhotoView.
 * dispatchTouchEvent offers each touch to that helper before normal dispatch. The drag listener
 * fades the title bar as the drag progresses and finishes with finishAfterTransition when a drag
 * ends in close. intercept blocks drag-to-close while the image is zoomed in or rotated. start
 * loads the image with Glide and shows a placeholder if loading fails.
 */
package com.taltalio.module_player.base;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.wuzy.photoviewex.DragCloseHelper;
import com.wuzy.photoviewex.OnDragCloseListener;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.image.ImageCompression;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

/**
 * Description:简单图片播放
 */
public abstract class BasePlayerPictureSingleActivity extends BaseImActivity {

    /**
     * Filled from the intent extra by the injector; start passes it through ImageManager before
     * loading.
     */
    @Autowired(name = "course_resources_picture_single_url")
    String imageUrl;
    //图片预览控件
    @BindView(R2.id.photo_view)
    protected PhotoView photoView;
    //标题的返回按钮
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    //标题
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    //标题的更多按钮
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    //标题的分割线
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    //标题区域
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    //图片容器
    @BindView(R2.id.iv_photo_container)
    RelativeLayout ivPhotoContainer;
    /**
     * Created in onInit, then used by dispatchTouchEvent and by the listener set in onListener.
     */
    private DragCloseHelper dragCloseHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_picture_single;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons and the navigation bar white with dark
        // icons, and gives the title container to ImmersionBar as its title bar so it sits clear
        // of the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
        ivTitleBackButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_back_white));
        // Drag-to-close acts on the photo container and the PhotoView; closing then goes through
        // finishAfterTransition rather than finish.
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(ivPhotoContainer, photoView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //事件分发交给DragCloseHelper
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The back button closes the same way as a completed drag, so any return
                // transition still runs.
                finishAfterTransition();
            }
        });
        //拖拽监听
        dragCloseHelper.setOnDragCloseListener(new OnDragCloseListener() {

            @Override
            public void onDragBegin() {
            }

            @Override
            public void onDragging(float progress) {
                //关闭的时候用的透明度变化
                float alpha = 0.4f;
                alpha = progress - alpha;
                if (alpha < 0) {
                    alpha = 0;
                }
                ivTitleContainer.setAlpha(alpha);
            }

            @Override
            public void onDragCancel() {
            }

            @Override
            public void onDragEnd(boolean close) {
                // A drag released without meeting the close condition (close false) leaves the
                // activity open.
                if (close) {
                    finishAfterTransition();
                }
            }

            @Override
            public boolean intercept() {
                //缩放的时候进行拦截事件
                if (photoView.getScale() > photoView.getMinimumScale()) {
                    return true;
                }
                //旋转的时候也进行拦截
                if (parseRotation() != 0) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // Asks ImageManager for the URL under ImageCompression.COMPRESSION_ORI before loading.
        String imageOri = ImageManager.getInstance().getUrlByCompressionType(imageUrl, ImageCompression.COMPRESSION_ORI);
        Log.e("---", imageOri);
        // A custom ImageViewTarget lets a failed load swap in a fixed placeholder drawable.
        Glide.with(this)
                .load(imageOri)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new ImageViewTarget<Drawable>(photoView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        photoView.setImageResource(R.drawable.ic_dgj_placeholder);
                    }

                    @Override
                    protected void setResource(Drawable resource) {
                        // A null resource leaves the current drawable in place.
                        if (resource != null) {
                            photoView.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * 拿到图片当前的旋转角度
     */
    private float parseRotation() {
        // Matrix values come out row-major, so arr[0] is MSCALE_X and arr[1] is MSKEW_X; for a
        // pure rotation these hold the cosine and the negated sine of the angle.
        float[] arr = new float[9];
        Matrix matrix = photoView.getImageMatrix();
        matrix.getValues(arr);
        float tx = arr[2];
        float ty = arr[5];
        float sx = arr[0];
        float kx = arr[3];
        float scale = (float) Math.sqrt(sx * sx + kx * kx);
        // atan2 gives radians, which are converted to degrees and rounded, e.g. a quarter turn
        // gives cosine 0 and sine magnitude 1, so r is ±90.
        float r = Math.round(Math.atan2(arr[1], arr[0]) * (180 / Math.PI));
        Log.d("ccccccccc", "r = " + r);
        return r;
    }
}
