// Stand-in for Android-PickerView's TimePickerView, written from this app's calls: a bottom dialog
// with a wheel per chosen field (year … second) kept inside the date range; confirm hands the picked
// date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final Calendar cal = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final List<WheelView<String>> wheels = new ArrayList<>();
    private final int[] mins = new int[6];
    private final Dialog dialog;
    private boolean updating;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        start.set(1900, 0, 1, 0, 0, 0);
        end.set(2100, 11, 31, 23, 59, 59);
        if (b.startDate != null) start.setTimeInMillis(b.startDate.getTimeInMillis());
        if (b.endDate != null) end.setTimeInMillis(b.endDate.getTimeInMillis());
        if (b.date != null) cal.setTimeInMillis(b.date.getTimeInMillis());
        if (cal.before(start)) cal.setTimeInMillis(start.getTimeInMillis());
        if (cal.after(end)) cal.setTimeInMillis(end.getTimeInMillis());

        float density = b.context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(b.context);
        TextView cancel = barText("取消", 0);
        TextView title = barText(b.titleText, 1);
        TextView confirm = barText("确定", 0);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(confirm);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, Math.round(44 * density));
        LinearLayout columns = new LinearLayout(b.context);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;
        style.textSize = b.contentTextSize;
        style.selectedTextSize = b.contentTextSize;
        for (int i = 0; i < 6; i++) {
            WheelView<String> wheel = null;
            if (b.type[i]) {
                final int index = i;
                wheel = new WheelView<>(b.context);
                wheel.setWheelAdapter(new ArrayWheelAdapter<String>(b.context) {
                    @Override
                    protected View bindView(int position, View convertView, ViewGroup parent) {
                        TextView tv = (TextView) super.bindView(position, convertView, parent);
                        tv.setLineSpacing(0, b.lineSpacingMultiplier);
                        return tv;
                    }
                });
                wheel.setStyle(style);
                wheel.setWheelSize(5);
                wheel.setTranslationX(b.textXOffsets[i] * density);
                wheel.setOnWheelItemSelectedListener((position, item) -> onPicked(index, mins[index] + position));
                columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (b.centerLabel && b.labels[i] != null) columns.addView(barText(b.labels[i], 0));
            }
            wheels.add(wheel);
        }
        root.addView(columns);
        refresh(0);

        // Always a Dialog pinned to the window's bottom; the library by default lays the picker
        // over the activity's decor view and uses a dialog only when set to.
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Dismisses before calling the listener and passes the confirm button as the view; the
        // library calls the listener first and passes the view given to show(View), which is null
        // after a plain show().
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (b.listener != null) b.listener.onTimeSelect(cal.getTime(), v);
        });
    }

    private TextView barText(String text, float weight) {
        TextView tv = new TextView(b.context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 0, 30, 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return tv;
    }

    private void onPicked(int index, int value) {
        if (updating) return;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(FIELDS[index], value);
        if (index != 2) cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh(index + 1);
    }

    /** Refills the wheels from field `from` on, keeping each value within the range. */
    private void refresh(int from) {
        updating = true;
        for (int i = from; i < 6; i++) {
            int f = FIELDS[i];
            int min = i == 0 ? start.get(f) : cal.getActualMinimum(f);
            int max = i == 0 ? end.get(f) : cal.getActualMaximum(f);
            if (sameAbove(i, start)) min = Math.max(min, start.get(f));
            if (sameAbove(i, end)) max = Math.min(max, end.get(f));
            int v = Math.max(min, Math.min(max, cal.get(f)));
            cal.set(f, v);
            mins[i] = min;
            WheelView<String> wheel = wheels.get(i);
            if (wheel == null) continue;
            String label = b.centerLabel || b.labels[i] == null ? "" : b.labels[i];
            List<String> items = new ArrayList<>();
            for (int x = min; x <= max; x++) items.add((f == Calendar.MONTH ? x + 1 : x) + label);
            wheel.setWheelData(items);
            wheel.setSelection(v - min);
        }
        updating = false;
    }

    private boolean sameAbove(int i, Calendar ref) {
        for (int j = 0; j < i; j++) {
            if (cal.get(FIELDS[j]) != ref.get(FIELDS[j])) return false;
        }
        return true;
    }

    public void show() {
        dialog.show();
    }
}
