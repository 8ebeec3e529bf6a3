package com.tellerex.mall.jixiang.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One area of the province / city / district tree, shown by name in the area picker.
 */
public class AreaData implements IPickerViewData {

    private int cityId;
    private int parentId;
    private String name;
    private List<AreaData> child;

    public int getCityId() {
        return cityId;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * The areas one level down. A district has none, and gets an empty list rather than null.
     */
    public List<AreaData> getChild() {
        return child == null ? new ArrayList<>() : child;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
