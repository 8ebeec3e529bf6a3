// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry here
// serves. Builds an OptionsPickerView; the listener type is the app's own OnOptionsSelectListener
// that stands for the library's.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.view.OptionsPickerView;

import unnamed.OnOptionsSelectListener;

/**
 * Collects the option picker's title and listener.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, title, listener);
    }
}
