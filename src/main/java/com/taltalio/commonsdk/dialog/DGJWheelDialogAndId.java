/*
 * Shows a bottom dialog with up to three wheel columns and returns the chosen ETWheelInfo entries
 * themselves, not just their names. Callers store the lists with setStringsOne, setStringsTwo and
 * setStringsThree, optional start positions with setSelect, and title and style options, all
 * before the dialog is shown. onInitView builds the wheels from this state and hides any column
 * whose list is null. On confirm, the entry at each shown wheel's current position is collected
 * into a list for the listener. A second callback gets the selected names concatenated, and then
 * the dialog is dismissed.
 */
package com.taltalio.commonsdk.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DGJWheelDialogAndId extends BaseDialog {

    /**
     * Wheel columns, each backed by the names of the matching list below. A column is hidden when
     * its list is null.
     */
    private WheelView wheelview1;
    private WheelView wheelview2;
    private WheelView wheelview3;

    /**
     * Entries behind each column. The confirm handler reads these lists directly by wheel
     * position, so they must not change while the dialog is open.
     */
    private List<ETWheelInfo> stringsOne;
    private List<ETWheelInfo> stringsTwo;
    private List<ETWheelInfo> stringsThree;
    private OnHintClickListener onHintClickListeners;

    private WheelView.WheelViewStyle mStyle;
    private TextView cancel;
    private TextView confirm;
    private TextView ivTitle;
    private String title;
    /**
     * Start rows chosen by setSelect. Each defaults to 0.
     */
    private int positionOne, positionTwo, positionThree;
    /**
     * Row count for the first wheel only; wheels two and three always use 7.
     */
    private int wheelsize = 7;
    /**
     * Selected-text size, used only once setWheelTextSise has set issete.
     */
    private int SeteSize = 20;
    private boolean issete = false;
    private boolean isbold = false;

    public DGJWheelDialogAndId.OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public DGJWheelDialogAndId setOnHintClickListener(OnHintClickListener onHintClickListeners) {
        this.onHintClickListeners = onHintClickListeners;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vote_duration_picker;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        cancel = (TextView) view.findViewById(R.id.cancel);
        confirm = (TextView) view.findViewById(R.id.confirm);
        ivTitle = (TextView) view.findViewById(R.id.iv_title);
        // A single style instance is shared by all three wheels: gray text, a 1.2 zoom on the
        // selected item and the color333333 resource for it.
        mStyle = new WheelView.WheelViewStyle();
        mStyle.textColor = Color.GRAY;
        mStyle.selectedTextZoom = 1.2f;
        mStyle.selectedTextColor = ResUtils.parseColor(R.color.color333333);

        wheelview1 = (WheelView) view.findViewById(R.id.wheelview1);
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(), "定时发送"));

        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, 2);

        instance.getTime();

        wheelview1.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview1.setSkin(WheelView.Skin.None);
        wheelview1.setStyle(mStyle);
        wheelview1.setWheelSize(wheelsize);
        // Applied to the shared style after wheelview1 has already been given it. The later wheels
        // receive the same instance.
        if (issete) {
            mStyle.selectedTextSize = SeteSize;
        }
        if (isbold) {
            setTextBold(ivTitle, true);

        }
        // Skipping getStringsOne when the list is null is required, because that method iterates
        // the list.
        if (stringsOne != null) {
            wheelview1.setWheelData(getStringsOne());
            wheelview1.setVisibility(View.VISIBLE);
            wheelview1.setSelection(positionOne);
        } else {
            wheelview1.setVisibility(View.GONE);
        }

        wheelview2 = (WheelView) view.findViewById(R.id.wheelview2);
        wheelview2.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview2.setSkin(WheelView.Skin.None);
        wheelview2.setStyle(mStyle);
        wheelview2.setWheelSize(7);
        if (stringsTwo != null) {
            wheelview2.setWheelData(getStringsTwo());
            wheelview2.setVisibility(View.VISIBLE);
            wheelview2.setSelection(positionTwo);
        } else {
            wheelview2.setVisibility(View.GONE);
        }
        wheelview3 = (WheelView) view.findViewById(R.id.wheelview3);
        wheelview3.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview3.setSkin(WheelView.Skin.None);
        wheelview3.setStyle(mStyle);
        wheelview3.setWheelSize(7);
        if (stringsThree != null) {
            wheelview3.setWheelData(getStringsThree());
            wheelview3.setVisibility(View.VISIBLE);
            wheelview3.setSelection(positionThree);
        } else {
            wheelview3.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // The listener is called without a null check, so it must be set before confirm can be
        // pressed.
        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The list holds one entry per non-null column, in column order, so its size is 0
                // to 3. Example: if only stringsOne and stringsThree are set, the list has two
                // entries and index 1 comes from wheel three. A position is looked up by index, so
                // it must fall inside its list.
                List<ETWheelInfo> objects = new ArrayList<>();
                if (stringsOne!=null)
                objects.add(stringsOne.get(wheelview1.getCurrentPosition()));
                if (stringsTwo!=null)
                objects.add(stringsTwo.get(wheelview2.getCurrentPosition()));
                if (stringsThree!=null)
                objects.add(stringsThree.get(wheelview3.getCurrentPosition()));
                onHintClickListeners.onConfirmButton(objects);
                // Second callback: the selected names are joined with no separator. For example,
                // "A", "B" and "C" give "ABC".
                onHintClickListeners.onConfirmButton(DGJWheelDialogAndId.this, EmptyUtils.ifNullOrEmpty((String) wheelview1.getSelectionItem(), "")
                        + EmptyUtils.ifNullOrEmpty((String) wheelview2.getSelectionItem(), "") + EmptyUtils.ifNullOrEmpty((String) wheelview3.getSelectionItem(), ""));
                dismiss();
            }
        });

    }

    @SuppressLint("WrongConstant")
    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Sets or clears fake bold on the view's Paint and posts a redraw. A null view is ignored, and
     * any Throwable is swallowed.
     */
    public static void setTextBold(TextView tv, boolean isBold) {
        if (tv != null) {
            try {
                Paint tp = tv.getPaint();
                if (tp != null) {
                    tp.setFakeBoldText(isBold);
                }
                tv.postInvalidate();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns a new list of entry names in the same order as stringsOne. The list must be
     * non-null.
     */
    public List<String> getStringsOne() {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < stringsOne.size(); i++) {
            temp.add((stringsOne.get(i)).getName());
        }
        return temp;
    }

    public DGJWheelDialogAndId setStringsOne(List<ETWheelInfo> stringsOne) {
        this.stringsOne = stringsOne;
        return this;
    }

    public DGJWheelDialogAndId setWheelSize(int size) {
        this.wheelsize = size;
        return this;
    }

    /**
     * Records the size and marks it for use in onInitView.
     */
    public DGJWheelDialogAndId setWheelTextSise(int size) {
        issete = true;
        SeteSize = size;
        return this;
    }

    public DGJWheelDialogAndId setWheelTextboldSise(boolean bold) {
        isbold = bold;
        return this;
    }

    public List<String> getStringsTwo() {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < stringsTwo.size(); i++) {
            temp.add((stringsTwo.get(i)).getName());
        }
        return temp;
    }

    public DGJWheelDialogAndId setStringsTwo(List<ETWheelInfo> stringsTwo) {
        this.stringsTwo = stringsTwo;
        return this;
    }

    public List<String> getStringsThree() {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < stringsThree.size(); i++) {
            temp.add((stringsThree.get(i)).getName());
        }
        return temp;
    }

    public DGJWheelDialogAndId setStringsThree(List<ETWheelInfo> stringsThree) {
        this.stringsThree = stringsThree;
        return this;
    }

    /**
     * Turns a colon-separated value into start indexes for the columns, by comparing each part
     * with that column's names. It must run after the columns' lists are set and before the view
     * is built. Example: "2:5:9" sets positionOne, positionTwo and positionThree to the indexes of
     * "2", "5" and "9". Since the loops don't stop early, a duplicated name resolves to its last
     * index. A part with no match leaves that index unchanged.
     */
    public DGJWheelDialogAndId setSelect(String select) {
        if (select == null) return this;

        String[] split = select.split(":");

        if (split == null && split.length == 0) return this;

        for (int i = 0; i < getStringsOne().size(); i++) {
            if (split[0].equals(getStringsOne().get(i))) {
                positionOne = i;
            }
        }
        // Stops once the parts run out, so split is never indexed past its length.
        if (split.length == 1) return this;
        for (int i = 0; i < getStringsTwo().size(); i++) {
            if (split[1].equals(getStringsTwo().get(i))) {
                positionTwo = i;
            }
        }
        if (split.length == 2) return this;
        for (int i = 0; i < getStringsThree().size(); i++) {
            if (split[2].equals(getStringsThree().get(i))) {
                positionThree = i;
            }
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DGJWheelDialogAndId setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The list callback must be implemented; the overload that takes the dialog and a string
     * defaults to doing nothing.
     */
    public interface OnHintClickListener {
        void onConfirmButton(List<ETWheelInfo> sex);

        default void onConfirmButton(DGJWheelDialogAndId dialog, String sex) {
        }
    }
}
