package unnamed;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A plain text option of an options picker.
 */
public class PickerItem implements IPickerViewData {

    private final String text;

    public PickerItem(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
