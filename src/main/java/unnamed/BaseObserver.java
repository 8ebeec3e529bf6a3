package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.http.ApiException;

/**
 * Observer for a request: each value goes to onSuccess; a failure (network, or a reply whose
 * code is not 200, already an ApiException from RetrofitClient's converter) is shown as a toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLong(ApiException.messageOf(e));
    }

    @Override
    public void onComplete() {
    }
}
