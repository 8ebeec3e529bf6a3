/*
 * Wraps a list of DeclareItem entries under the key orderNoList; the list is null until
 * setOrderNoList is called, and its contents are not checked.
 */
package com.tellerex.mall.jixiang.request;

import com.tellerex.mall.jixiang.entity.DeclareItem;

import java.util.List;

/**
 * 申报请求
 */
public class DeclareRequest {
    /**
     * [{
     * "orderNo": "string",
     * "specId": 0,
     * "totalPrice": 0
     * }
     * ]
     */
    private List<DeclareItem> orderNoList;

    public List<DeclareItem> getOrderNoList() {
        return orderNoList;
    }

    public void setOrderNoList(List<DeclareItem> orderNoList) {
        this.orderNoList = orderNoList;
    }
}
