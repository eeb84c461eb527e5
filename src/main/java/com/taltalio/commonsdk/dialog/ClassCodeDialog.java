/*
 * Shows a class invitation as a QR code with its code text. The string given to setCode has to be
 * set before the view is created. It is encoded as a QR bitmap on an IO thread and set on the
 * image view on the main thread, and the subscription is disposed at the view lifecycle's
 * ON_DESTROY. The same string is parsed with Gson as JSON into ETClass to read erValidCode for the
 * label. Dismissing the dialog calls the OnClassCodeDialogListener's onCancel.
 */
package com.taltalio.commonsdk.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ClassCodeDialog extends BaseDialog{

    private String code;
    private OnClassCodeDialogListener onClassCodeDialogListener;


    public interface OnClassCodeDialogListener{
        void onCancel();
    }

    public void setOnClassCodeDialogListener(OnClassCodeDialogListener onClassCodeDialogListener) {
        this.onClassCodeDialogListener = onClassCodeDialogListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_class_code;
    }

    @Override
    protected void onInitView(View rootView, @Nullable Bundle savedInstanceState) {

        ImageView ivClassCode = rootView.findViewById(R.id.iv_class_code);
        TextView classNameView = rootView.findViewById(R.id.iv_class_name);



        // The QR side is 0.67 of the screen width, truncated: a 1080 px screen gives 723 px.
        Observable.just(code)
                .map(s -> QRCodeEncoder.syncEncodeQRCode(s,(int) (getScreenWidth() * .67),
                        ResUtils.parseColor(R.color.colorBlack)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Throwable {
                       ivClassCode.setImageBitmap(bitmap);
                    }
                });

        // Runs on the main thread right away, independent of the QR encoding above.
        ETClass etClass = new Gson().fromJson(code, ETClass.class);
        classNameView.setText(EmptyUtils.ifNullOrEmpty("班级邀请码:" +  etClass.erValidCode));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismiss, not only on cancel, so the listener has to be set before the
        // dialog is shown.
        onClassCodeDialogListener.onCancel();
    }

    @Override
    protected int dialogWidth() {
        // 0.77 of the screen width, truncated: a 1080 px screen gives 831 px.
        return (int) (getScreenWidth() * .77);
    }

    public ClassCodeDialog setCode(String code) {
        this.code = code;
        return this;
    }
}
