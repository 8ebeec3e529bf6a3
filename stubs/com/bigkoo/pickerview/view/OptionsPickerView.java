// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry here
// serves. One to three linked option wheels; 确定 (or returnData()) reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

import unnamed.OnOptionsSelectListener;

/**
 * Option picker over one list, or two or three levels of lists where each level depends on the
 * choice above it.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            pickers[i] = addWheel();
            // Turning a wheel here always resets every wheel below it to its first item, whereas
            // the library keeps the lower wheels' positions unless its restore-item option is set.
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[level] = newVal;
                for (int below = level + 1; below < 3; below++) {
                    selected[below] = 0;
                }
                refresh();
            });
        }
        refresh();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    /** The items each wheel shows for the current choice above it. */
    private List<?> level(int level) {
        if (level == 0) {
            return options1Items;
        }
        if (level == 1) {
            return options2Items == null || selected[0] >= options2Items.size() ? null : options2Items.get(selected[0]);
        }
        if (options3Items == null || selected[0] >= options3Items.size()) {
            return null;
        }
        List<List<T>> byCity = options3Items.get(selected[0]);
        return byCity == null || selected[1] >= byCity.size() ? null : byCity.get(selected[1]);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = level(i);
            NumberPicker picker = pickers[i];
            if (items == null || items.isEmpty()) {
                selected[i] = 0;
                picker.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                picker.setDisplayedValues(null);
                picker.setMinValue(0);
                picker.setMaxValue(0);
                continue;
            }
            selected[i] = Math.max(0, Math.min(selected[i], items.size() - 1));
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                Object item = items.get(k);
                texts[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setVisibility(View.VISIBLE);
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(selected[i]);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
