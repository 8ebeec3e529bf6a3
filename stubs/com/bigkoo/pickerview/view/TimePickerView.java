// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry here
// serves. Wheels for the date/time fields the type array turns on; 确定 (or returnData())
// reports the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

import unnamed.TimeSelectListener;

/**
 * Date/time picker. Fields without a wheel keep the value of the starting date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, String title, boolean[] type, Calendar date, TimeSelectListener listener) {
        super(context, title);
        this.listener = listener;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = addWheel();
            pickers[i] = picker;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                set(field, newVal);
                updateWheels();
            });
        }
        updateWheels();
    }

    private void set(int field, int wheelValue) {
        if (field == Calendar.MONTH) {
            wheelValue -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(field, wheelValue);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            date.set(field, wheelValue);
        }
    }

    private void updateWheels() {
        // The year wheel always spans 1900 to 2100, which is the library's default range; unlike
        // the library's builder, this stub offers no way to set a narrower date range.
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            pickers[i].setValue(value);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            Calendar chosen = (Calendar) date.clone();
            chosen.set(Calendar.MILLISECOND, 0);
            listener.onTimeSelect(chosen.getTime(), clickView);
        }
    }
}
