package me.goldze.mvvmhabit.http;

import io.reactivex.functions.Consumer;

import unnamed.ToastUtil;

/**
 * Error consumer for subscribe(onNext, onError): shows the failure's message as a toast.
 * Subclasses that override accept call super to keep the toast.
 */
public class ConsumerError implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        ToastUtil.showLong(ApiException.messageOf(throwable));
    }
}
