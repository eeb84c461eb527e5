/*
 * Shows a message dialog with an optional title, a body, and either two buttons (cancel and
 * confirm) or a single confirm button. Text, colors, button mode and listener are stored by
 * chained setters and applied once in onInitView, so they must be set before the view is created.
 * Every button first dismisses the dialog and then, if a listener is set, reports cancel or
 * confirm with the dialog as argument.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * 提示弹框
 */
public class DialogHint extends BaseDialog {

    /**
     * ivConfirmBtn belongs to the two-button layout; ivConfirmBtn2 is the lone button of the
     * one-button mode.
     */
    private TextView ivTitle;
    private TextView ivMsg;
    private TextView ivConfirmBtn;
    private TextView ivConfirmBtn2;
    private TextView ivCancelBtn;

    /**
     * When true, the single-button layout is used and the cancel and two-button confirm views are
     * hidden.
     */
    private boolean enableOneButton = false;
    private String msg;
    /**
     * Default button labels. A setter given null or empty is met by the same literals in
     * onInitView, so the buttons never end up blank.
     */
    private String cancelTx = "取消";
    private String confirmTx = "确定";
    /**
     * Label for the single button, used only when enableOneButton is true.
     */
    private String ivConfirmBtnSt = "我知道了";
    private String title;
    /**
     * Text colors as color ints. The default, 0, means the layout's own color is kept.
     */
    private int cancelTxColor;
    private int confirmTxColor;
    private OnButtonClickListener onButtonClickListener;
    /**
     * When true, onInitView first hides the status bar and sets dark bar icons and a white
     * navigation bar through ImmersionBar.
     */
    private boolean isAllScreen=false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        if (isAllScreen){
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).statusBarDarkFont(true)
                    .navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().init();
        }
        ivTitle = (TextView) view.findViewById(R.id.iv_title);
        ivMsg = (TextView) view.findViewById(R.id.iv_msg);

        ivCancelBtn = (TextView) view.findViewById(R.id.iv_cancel_btn);
        ivConfirmBtn = (TextView) view.findViewById(R.id.iv_confirm_btn);
        ivConfirmBtn2 = (TextView) view.findViewById(R.id.iv_confirm_btn_2);

        if (isEnableOneButton()) {
            ivCancelBtn.setVisibility(View.GONE);
            ivConfirmBtn.setVisibility(View.GONE);
            ivConfirmBtn2.setVisibility(View.VISIBLE);
            ivConfirmBtn2.setText(ivConfirmBtnSt);
        } else {
            ivCancelBtn.setVisibility(View.VISIBLE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
            ivConfirmBtn2.setVisibility(View.GONE);
        }

        // Without a title, the message takes the title's place and becomes larger and darker (size
        // 15, color333333). With a title, it becomes secondary text (size 13, color888888).
        if (TextUtils.isEmpty(getTitle())) {
            ivTitle.setVisibility(View.GONE);
            ivMsg.setTextSize(15);
            ivMsg.setTextColor(ResUtils.parseColor(R.color.color333333));
        } else {
            ivTitle.setVisibility(View.VISIBLE);
            ivMsg.setTextSize(13);
            ivMsg.setTextColor(ResUtils.parseColor(R.color.color888888));
        }

        if (!TextUtils.isEmpty(getTitle())) {
            ivTitle.setText(getTitle());
        }

        // An empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(getMsg())) {
            ivMsg.setText(getMsg());
        }

        if (TextUtils.isEmpty(getCancelTx())) {
            ivCancelBtn.setText("取消");
        } else {
            ivCancelBtn.setText(getCancelTx());
        }

        if (TextUtils.isEmpty(getConfirmTx())) {
            ivConfirmBtn.setText("确定");
        } else {
            ivConfirmBtn.setText(getConfirmTx());
        }

        // The colors apply only to the two-button views; the single button keeps its layout color.
        if (getCancelTxColor() != 0) {
            ivCancelBtn.setTextColor(getCancelTxColor());
        }

        if (getConfirmTxColor() != 0) {
            ivConfirmBtn.setTextColor(getConfirmTxColor());
        }

        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog closes before the listener runs, and the listener is optional.
                dismiss();

                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onCancel(DialogHint.this);
                }
            }
        });

        ivConfirmBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();

                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onConfirm(DialogHint.this);
                }
            }
        });

        // The single button also reports onConfirm, so the listener cannot tell it apart from the
        // two-button confirm.
        ivConfirmBtn2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();

                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onConfirm(DialogHint.this);
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // 72% of the screen width, truncated to an int. For example, a width of 1080 gives 777.6,
        // which becomes 777.
        return (int) (getScreenWidth() * 0.72);
    }

    public DialogHint setEnableOneButton(boolean enableOneButton) {
        this.enableOneButton = enableOneButton;
        return this;
    }

    public boolean isEnableOneButton() {
        return enableOneButton;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public DialogHint setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public String getCancelTx() {
        return cancelTx;
    }

    public DialogHint setCancelTx(String cancelTx) {
        this.cancelTx = cancelTx;
        return this;
    }

    public String getConfirmTx() {
        return confirmTx;
    }

    public DialogHint setConfirmTx(String confirmTx) {
        this.confirmTx = confirmTx;
        return this;
    }

    public int getCancelTxColor() {
        return cancelTxColor;
    }

    public DialogHint setCancelTxColor(int cancelTxColor) {
        this.cancelTxColor = cancelTxColor;
        return this;
    }

    public int getConfirmTxColor() {
        return confirmTxColor;
    }

    public DialogHint setConfirmTxColor(int confirmTxColor) {
        this.confirmTxColor = confirmTxColor;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public DialogHint setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DialogHint setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Both callbacks receive the dialog itself, which has already been dismissed when they run.
     */
    public interface OnButtonClickListener {
        void onCancel(DialogHint clickHint);

        void onConfirm(DialogHint clickHint);
    }

    /**
     * Sets the single button's label. It has no visible effect unless setEnableOneButton(true) is
     * also used.
     */
    public DialogHint setivConfirmBtnSt(String hint) {
        this.ivConfirmBtnSt = hint;
        return this;
    }

    /**
     * Set this before the view is created, since onInitView reads it only once.
     */
    public DialogHint setAllScreen(boolean hint) {
        this.isAllScreen = hint;
        return this;
    }

}
