/*
 * Slider captcha dialog in which a SeekBar drives a SwipeCaptchaView. Its background is loaded
 * with Glide from one of two bundled drawables, chosen so it differs from the previous pick.
 * onInitView wires the refresh and close buttons, the match callbacks and the seek bar, then loads
 * the first image, and the puzzle is created only after the bitmap arrives. Results reach the
 * optional OnHintClickListener as status 1 on a match, after which the dialog dismisses. A miss
 * gives status 0, after which the puzzle and the bar reset for another try.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.dialog.captchalib.SwipeCaptchaView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 滑块验证
 */
public class VifiDialog extends BaseDialog {
    private static final String TAG = "VifiDialog";


    SwipeCaptchaView mSwipeCaptchaView;
    SeekBar mSeekBar;

    /**
     * Index of the last image shown. It starts at 0, so with two images the first refreshIndex
     * call always returns 1.
     */
    private int resourceIndex = 0;

    /**
     * Drawable resource ids used as captcha backgrounds. refreshIndex only returns once it draws
     * an index different from resourceIndex, which needs at least two entries.
     */
    private List<Integer> imgList;//原图


    private ImageView refreshImg;
    private ImageView shutDoneImg;
    private OnHintClickListener onHintClickListener;//监听验证结果回调

    public VifiDialog setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
        return this;
    }


    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListener;
    }

    public interface OnHintClickListener {
        /**
         * verifyStatus is 1 after a successful match and 0 after a failed one, and fragment is
         * this dialog.
         */
        void onVifiStatusChange(DialogFragment fragment, int verifyStatus);
    }


    public VifiDialog(List<String> pictureList) {
        if (pictureList == null) {
            List<String> pictureList1 = new ArrayList<>();
            String url = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farticle%2Fwatermark%2F38682a7f998d75ca84504ab8040a6af319d4e2b2.jpg&refer=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455543&t=23a2120ca80400372dc6c4e2f1d5b67d";
            String uri2 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.netbian.com%2Fuploads%2Fallimg%2F170420%2F233018-14927022189c78.jpg&refer=http%3A%2F%2Fpic.netbian.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455562&t=24e6f46969e5bbef1d664b75cb16cced";
            String uri3 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fqqpublic.qpic.cn%2Fqq_public%2F0%2F0-3764941692-83019D53331693BAA733BCFE7BA8BF6A%2F0%3Ffmt%3Djpg%26size%3D40%26h%3D700%26w%3D700%26ppv%3D1&refer=http%3A%2F%2Fqqpublic.qpic.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1619670986&t=b9ca256b038f3089865ac932dbfab927";
            pictureList1.add(url);
            pictureList1.add(uri2);
            pictureList1.add(uri3);

        } else if (pictureList.size() == 0) {
            String url = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farchive%2F8f4b6eae5c4d858b10ad1539a1cca6f079af58bc.jpg&refer=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455629&t=1e38acbb02ae1f26207d0543283de7dc";
            String uri2 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farticle%2F34dfee9d29784840cd548abde1d2583d3b021dd5.jpg&refer=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1619671040&t=eeefe5dbe79692cff483fe00c5dea1a6";
            String uri3 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fn.sinaimg.cn%2Fsinacn00%2F155%2Fw640h315%2F20180516%2F300f-hapkuvm4879502.jpg&refer=http%3A%2F%2Fn.sinaimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613455652&t=8dc11c03cc91eb007bcc1adfac057091";
            pictureList.add(url);
            pictureList.add(uri2);
            pictureList.add(uri3);
        }
        // imgList is filled with the two bundled drawables whatever pictureList holds, and the
        // captcha images come only from imgList.
        List<Integer> idList = new ArrayList<>();
        idList.add(R.drawable.ic_ver_code_tu1);
        idList.add(R.drawable.ic_ver_code_tu2);
        imgList = idList;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vifi;
    }

    @Override
    protected int dialogWidth() {
        // 72% of getScreenWidth(). For example, 1080 pixels gives 777.6, which the int cast
        // truncates to 777.
        return (int) (getScreenWidth() * 0.72);
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {


        refreshImg = view.findViewById(R.id.vifi_refresh);
        shutDoneImg = view.findViewById(R.id.vifi_close);
        mSwipeCaptchaView = view.findViewById(R.id.swipeCaptchaView);
        mSeekBar = view.findViewById(R.id.dragBar);
        // Padding and thumb offset are cleared so the thumb travels across the bar's full width.
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setThumbOffset(0);

        // Taps arrive through onNoDoubleClick. Each refresh picks a different image and rebuilds
        // the puzzle once that image loads.
        refreshImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshResource(refreshIndex()); //刷新资源图片并重新验证
            }
        });


        shutDoneImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VifiDialog.this.dismiss();
            }
        });


        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {

            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // The bar is disabled before the callback and dismiss, so no further drag can
                // start another match.
                mSeekBar.setEnabled(false);//验证成功拖动条失效
                if (getOnHintClickListener() != null) {
                    getOnHintClickListener().onVifiStatusChange(VifiDialog.this, 1);
                }
                dismiss();
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.d("zxt", "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                Toast.makeText(getActivity(), "验证失败请重试", Toast.LENGTH_SHORT).show();
                // A failure resets the puzzle and returns the thumb to 0 so the user can retry,
                // and the listener receives 0 on each failure.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
                if (getOnHintClickListener() != null) {
                    getOnHintClickListener().onVifiStatusChange(VifiDialog.this, 0);
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change moves the puzzle piece to that value, including the reset
                // to 0 after a failure.
                mSwipeCaptchaView.setCurrentSwipeValue(progress);// 当前滑动值
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The maximum is read at the start of each drag, so it follows the captcha view's
                // current max swipe value.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());// 最大滑动值
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // Matching runs only when the thumb is released. The outcome is reported through
                // the match callback registered above.
                mSwipeCaptchaView.matchCaptcha();// 开始验证
            }
        });


        // First image load. onResourceReady then creates the captcha for it.
        refreshResource(refreshIndex()); //刷新资源图片并重新验证

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 刷新图片资源
     */
    private void refreshResource(int position) {
        //加载完图片之后生产验证码
        RequestOptions options = new RequestOptions();


        // Uses getActivity(), so this load relies on the dialog being attached to an activity.
        Glide.with(getActivity())
                .asBitmap()
                .load(imgList.get(position))
                .apply(options)
                .into(new BitmapImageViewTarget(mSwipeCaptchaView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // createCaptcha is posted, so it runs after super.onResourceReady has put
                        // the bitmap into the view, even though the post call comes first.
                        mSwipeCaptchaView.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeCaptchaView.createCaptcha();
                            }
                        });
                        super.onResourceReady(resource, transition);
                    }
                });

    }

    /**
     * 获取刷新的随机index（resource），与上一次不同
     */
    private int refreshIndex() {
        // For example, with two images and resourceIndex 1 it keeps drawing until it gets 0,
        // stores it and returns it. Successive refreshes therefore alternate between the two
        // images.
        int num;
        Random random = new Random();
        for (; ; ) {
            num = random.nextInt(imgList.size());
            if (resourceIndex != num) {
                resourceIndex = num;
                break;
            }
        }
        return num;
    }


}
