package unnamed;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Builds the app's pickers: a titled option list, the province/city/district picker and a date
 * picker. The caller gives the option pickers their lists with setPicker and shows them.
 */
public class PickerUtils {

    public static <T> OptionsPickerView<T> getList(Context context, String title, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .build();
    }

    public static <T> OptionsPickerView<T> getAreaList(Context context, OnOptionsSelectListener listener) {
        return getList(context, "选择地区", listener);
    }

    /**
     * A date picker builder; the caller sets the wheels and the starting date, then builds and
     * shows it.
     */
    public static TimePickerBuilder getTimePickView(Context context, TimeSelectListener listener) {
        return new TimePickerBuilder(context, listener)
                .setTitleText("选择日期");
    }
}
