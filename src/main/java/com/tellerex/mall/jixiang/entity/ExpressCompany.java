package com.tellerex.mall.jixiang.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A courier company, offered by name in the shipping picker.
 */
public class ExpressCompany implements IPickerViewData {

    private int id;
    private String name;
    private String code;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
