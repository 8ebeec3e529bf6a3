package com.tellerex.mall.jixiang.request;

/**
 * A body that carries only the id of the record an operation applies to.
 */
public class IdRequest {

    private int id;

    public IdRequest(int id) {
        this.id = id;
    }
}
