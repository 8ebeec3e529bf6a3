/*
 * Declares the network calls as RxJava Observables: the two demo calls wrap DemoEntity in
 * BaseResponse, login emits a plain Object, and loadMore emits a bare DemoEntity.
 */
package com.tellerex.mall.jixiang.data.source;

import com.tellerex.mall.jixiang.entity.DemoEntity;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

/**
 * 网络请求数据调用接口
 */

public interface HttpDataSource {

    //登录示例
    Observable<Object> login();

    //获取Get请求示例
    Observable<BaseResponse<DemoEntity>> demoGet();

    //Post请求示例,请求参数是以表单形式提交
    Observable<BaseResponse<DemoEntity>> demoPost(String catalog);

    Observable<DemoEntity> loadMore();
}
