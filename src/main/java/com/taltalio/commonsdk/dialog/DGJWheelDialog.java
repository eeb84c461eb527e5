/*
 * Shows up to three scrolling wheel columns in a dialog pinned to the bottom of the screen and
 * reports the chosen entries as text. Callers fill each column with setStringsOne, setStringsTwo
 * and setStringsThree, may preselect rows with setSelect, and set title and styling options.
 * onInitView reads all of this stored state once, when the view is built, so everything must be
 * set before the dialog is shown. A column whose list is null is hidden. On confirm the selected
 * names go to the OnHintClickListener twice, once joined with ':' separators and once without, and
 * then the dialog closes.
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

public class DGJWheelDialog extends BaseDialog {

    /**
     * Wheel columns. Each one shows the names from the matching strings list and is hidden when
     * that list is null.
     */
    private WheelView wheelview1;
    private WheelView wheelview2;
    private WheelView wheelview3;

    /**
     * Source entries for the three columns. Only their names reach the wheels, through
     * getStringsOne, getStringsTwo and getStringsThree.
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
     * Start index for each column, filled by setSelect. Each stays 0 when no name matches.
     */
    private int positionOne, positionTwo, positionThree;
    /**
     * Visible row count for the first wheel only; the other two wheels always use 7.
     */
    private int wheelsize = 7;
    /**
     * Text size for the selected item, applied only when issete has been set by setWheelTextSise.
     */
    private int SeteSize = 20;
    private boolean issete = false;
    /**
     * When true, the title is drawn with fake bold.
     */
    private boolean isbold = false;


    public DGJWheelDialog.OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public DGJWheelDialog setOnHintClickListener(OnHintClickListener onHintClickListeners) {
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
        // One style object is built here and handed to all three wheels: gray text, the selected
        // item zoomed by 1.2 and drawn in the color333333 resource.
        mStyle = new WheelView.WheelViewStyle();
        mStyle.textColor = Color.GRAY;
        mStyle.selectedTextZoom = 1.2f;
        mStyle.selectedTextColor = ResUtils.parseColor(R.color.color333333);

        wheelview1 = (WheelView) view.findViewById(R.id.wheelview1);
        // A null or empty title falls back to the fixed default string.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(), "定时发送"));

        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, 2);

        instance.getTime();

        wheelview1.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview1.setSkin(WheelView.Skin.None);
        wheelview1.setStyle(mStyle);
        wheelview1.setWheelSize(wheelsize);
        // The size is written into the shared style object after wheelview1 has already received
        // it. Wheels two and three are given the same object further down.
        if (issete) {
            mStyle.selectedTextSize = SeteSize;
        }
        if (isbold) {
            setTextBold(ivTitle, true);

        }
        // The null check is needed because getStringsOne calls size() on the list. The index from
        // setSelect is applied only after the data is set.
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
        // Always 7 rows here, whatever was passed to setWheelSize.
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

        // The listener is called without a null check, so setOnHintClickListener must be called
        // before the user can press confirm.
        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Example: selections 10, 30 and 00 give "10:30:00" in this call and "103000" in
                // the next one. The colon form is the one setSelect can split back into positions.
                onHintClickListeners.onConfirmButton(EmptyUtils.ifNullOrEmpty((String) wheelview1.getSelectionItem(), "")
                        + ":" + EmptyUtils.ifNullOrEmpty((String) wheelview2.getSelectionItem(), "") + ":" + EmptyUtils.ifNullOrEmpty((String) wheelview3.getSelectionItem(), ""));
                onHintClickListeners.onConfirmButton(DGJWheelDialog.this, EmptyUtils.ifNullOrEmpty((String) wheelview1.getSelectionItem(), "")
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
     * Turns fake bold on or off through the view's Paint and posts a redraw. A null view does
     * nothing, and any Throwable is swallowed.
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
     * Builds a new list of the entries' names, in list order, on each call. stringsOne must be
     * non-null.
     */
    public List<String> getStringsOne() {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < stringsOne.size(); i++) {
            temp.add((stringsOne.get(i)).getName());
        }
        return temp;
    }

    public DGJWheelDialog setStringsOne(List<ETWheelInfo> stringsOne) {
        this.stringsOne = stringsOne;
        return this;
    }

    public DGJWheelDialog setWheelSize(int size) {
        this.wheelsize = size;
        return this;
    }

    /**
     * Stores the size and sets the flag, so that onInitView applies the size to the selected text.
     */
    public DGJWheelDialog setWheelTextSise(int size) {
        issete = true;
        SeteSize = size;
        return this;
    }

    public DGJWheelDialog setWheelTextboldSise(boolean bold) {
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

    public DGJWheelDialog setStringsTwo(List<ETWheelInfo> stringsTwo) {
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

    public DGJWheelDialog setStringsThree(List<ETWheelInfo> stringsThree) {
        this.stringsThree = stringsThree;
        return this;
    }

    /**
     * Splits a colon-joined value and moves each column's start index to the entry whose name
     * matches its part. It must run after the matching setStrings calls and before the view is
     * built. Example: "10:30" splits into two parts, so positionOne becomes the index of "10",
     * positionTwo the index of "30", and positionThree is left unchanged. The loops do not break,
     * so with duplicate names the last match wins. When nothing matches, the index keeps its
     * earlier value.
     */
    public DGJWheelDialog setSelect(String select) {
        if (select == null) return this;

        String[] split = select.split(":");

        if (split == null && split.length == 0) return this;

        for (int i = 0; i < getStringsOne().size(); i++) {
            if (split[0].equals(getStringsOne().get(i))) {
                positionOne = i;
            }
        }
        // When the value has fewer parts than there are columns, the method returns here rather
        // than index past the end of the split array.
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

    public DGJWheelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Implementers must supply only the single-argument callback; the overload that also takes the
     * dialog has an empty default.
     */
    public interface OnHintClickListener {
        void onConfirmButton(String sex);

        default void onConfirmButton(DGJWheelDialog dialog, String sex) {
        }
    }
}
