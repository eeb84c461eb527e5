/*
 * Shows a dialog with a QR code, plus the cover image and name of an ETQz passed in through
 * setQzInfo. onInitView starts an RxJava chain that encodes a fixed literal into a bitmap and sets
 * it on the QR view. The cover and name are filled at once from qzInfo. The dialog width and the
 * QR side are both fractions of the screen width.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 *圈子二维码
 */
public class QZQRCodeDialog extends BaseDialog {

    private ETQz qzInfo;

    public QZQRCodeDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qz_qrcode;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ImageView ivQRCode=view.findViewById(R.id.iv_qz_qrcode);
        RoundedImageView coverView = view.findViewById(R.id.iv_qz_cover);
        TextView nameView = view.findViewById(R.id.iv_qz_name);

        // Encoding runs on the io scheduler and the bitmap is set on the main thread. AutoDispose
        // ends the subscription at the view lifecycle's ON_DESTROY, so a bitmap that finishes
        // after that is not set. The QR side is 67% of the screen width, truncated by the int
        // cast: 1080 px gives 723 px.
        Observable.just("二维码图片")
                .map(text -> QRCodeEncoder.syncEncodeQRCode(text, (int)(getScreenWidth()*0.67), ResUtils.parseColor(R.color.colorBlack)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                        ivQRCode.setImageBitmap(bitmap);
                    }
                });

        // With no ETQz set, the cover and name views keep what the layout gives them.
        if (getQzInfo() != null){
            ImageManager.getInstance().displayImageDGJByM(getContext(),DGJUrlUtils.parseImageUrl(EmptyUtils.ifNullOrEmpty(getQzInfo().coverUrl)),coverView);
            nameView.setText(EmptyUtils.ifNullOrEmpty(getQzInfo().circleName));
        }
    }


    @Override
    protected int dialogWidth() {
        // 92% of the screen width, truncated: 1080 px gives 993 px.
        return (int)(getScreenWidth() * 0.92);
    }

    /**
     * Returns this for chaining. onInitView reads qzInfo only once, so call this before the view
     * is built.
     */
    public QZQRCodeDialog setQzInfo(ETQz qzInfo){
        this.qzInfo = qzInfo;
        return this;
    }

    public ETQz getQzInfo() {
        return qzInfo;
    }
}
