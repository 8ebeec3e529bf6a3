/*
 * Maps integer user type codes to labelled constants; valueOf(int) returns the constant with that
 * code or null when none matches, so valueOf(4), which falls between PROVINCIAL (3) and SALESMAN
 * (5), returns null.
 */
package com.tellerex.mall.jixiang.enums;

public enum UserEnum {
    /**
     * 用户类型
     */
    VIP("用户",0),//用户
    SHOP("终端门店",1),//终端门店
    AGENT("区域代理",2),//区域代理
    PROVINCIAL("省分",3),//省分
    SALESMAN("业务员",5);//业务员

    private UserEnum(String strName,int type) {
        this.type = type;
        this.strName = strName;
    }


    public String getStrName() {
        return strName;
    }

    private int type;
    private String strName;

    public int getType() {
        return type;
    }

    public static UserEnum valueOf(int type){
        for(UserEnum s:UserEnum.values()){
            if(s.getType()==type){
                return s;
            }
        }
        return null;

    }
}
