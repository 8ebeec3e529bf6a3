/*
 * A tree node for a picker that shows its title and may hold child areas.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.ArrayList;
import java.util.List;
import com.contrarywind.interfaces.IPickerViewData;


public class AreaItem implements IPickerViewData {

    private String value;
    private String title;
    private List<AreaItem> cities;

    /**
     * When cities is null this returns a fresh empty list that is not stored, so items added to it
     * are lost.
     */
    public List<AreaItem> getCities() {
        return cities == null ? new ArrayList<AreaItem>() : cities;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

}
