/*
 * Maps integer order status codes 0 to 3 to labelled constants; valueOf(int) scans the constants
 * and returns the first whose code matches, falling back to OTHER, so valueOf(7) gives OTHER
 * rather than null.
 */
package com.tellerex.mall.jixiang.enums;

public enum OrderStatusEnum {
    /**
     * 订单状态
     */
    WAITSEND("待发货",0),//待发货
    WAITGET("待收货",1),//待收货
    GETED("已收货",2),//已收货
    COMPLETE("已完成",3),//已完成
    OTHER("",99);

    private OrderStatusEnum(String strName,int type) {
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

    public static OrderStatusEnum valueOf(int type){
        for(OrderStatusEnum s:OrderStatusEnum.values()){
            if(s.getType()==type){
                return s;
            }
        }
        return OTHER;
    }
}
