// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry here
// serves. Builds a TimePickerView; the listener type is the app's own TimeSelectListener that
// stands for the library's.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

import unnamed.TimeSelectListener;

/**
 * Collects the time picker's fields, starting date, title and listener.
 */
public class TimePickerBuilder {

    private final Context context;
    private final TimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date;
    private String title = "";

    public TimePickerBuilder(Context context, TimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, title, type, date, listener);
    }
}
