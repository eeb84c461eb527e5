/*
 * Shows a class-choice grid of three columns, backed by a SelectedClassAdapter. Its views are
 * injected into the ButterKnife BindView fields. onInitView builds the grid with an empty list.
 * setLocationInWindow anchors the dialog window to the bottom with a vertical offset.
 * OnHintClickListener stores a caller's confirm callback, which takes the dialog and a position.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.SelectedClassAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectClassDialog extends BaseDialog {
    @BindView(4922)
    RecyclerView list;
    @BindView(5190)
    LinearLayout topLiner;
    @BindView(5215)
    TextView tvGoDownTime;
    @BindView(5273)
    TextView xuanzebanji;
    @BindView(5091)
    TextView shengyubaomingshijian;


    public interface OnHintClickListener{

        void onConfirmButton(DialogFragment baseDialog,int position);

    }

    private OnHintClickListener onHintClickListeners;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public SelectClassDialog setOnHintClickListener(OnHintClickListener onHintClickListeners) {
        this.onHintClickListeners = onHintClickListeners;
        return this;
    }

    private SelectedClassAdapter selectedClassAdapter;

    /**
     * Only forwards y to setLocationInWindow. That method reads getDialog().getWindow(), so the
     * dialog must already exist when this is called.
     */
    public void SelectClassDialog(List<String> classNames,String EndTime,int y) {
        setLocationInWindow(y);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_class;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Three columns. The decoration gets 28 dp and 13 dp spacings and false as its last flag,
        // with the same span count of 3 as the layout manager.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3,(int)getResources().getDimension(R.dimen.dp_28), (int)getResources().getDimension(R.dimen.dp_13), false));
        // The grid starts empty, so nothing shows until items are put into this adapter.
        selectedClassAdapter = new SelectedClassAdapter(R.layout.item_select_class,new ArrayList<>());
        list.setAdapter(selectedClassAdapter);
        selectedClassAdapter.setOnItemClickListener((adapter, view1, position) -> {

        });

    }

    /**
     * With Gravity.BOTTOM, y is measured up from the bottom edge. Clearing FLAG_DIM_BEHIND leaves
     * the content behind the dialog undimmed.
     */
    public void setLocationInWindow(int y) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.x = -1;
        layoutParams.y = y;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // This runs last and replaces the sizes set above. -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT, so the window ends up full width but only as tall as its content.
        window.setLayout(-1, -2);
    }
}
