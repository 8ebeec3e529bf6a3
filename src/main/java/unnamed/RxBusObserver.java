package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for RxBus streams: each event goes to onEvent; subscription, errors and completion
 * are ignored. Subclasses override onEvent, or onNext itself.
 */
public class RxBusObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    protected void onEvent(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
