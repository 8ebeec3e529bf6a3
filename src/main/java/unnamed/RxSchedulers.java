package unnamed;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ApiException;

/**
 * Transformers the screens compose into their Rx chains: thread switching, error mapping and
 * lifecycle binding.
 */
public class RxSchedulers {

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns any error of the stream into an ApiException whose message is the one shown to the
     * user. Raw, so that it composes onto the raw streams of RxBus.toObservable.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer exceptionTransformer() {
        return upstream -> ((Observable<Object>) upstream).onErrorResumeNext(
                (Throwable e) -> Observable.error(e instanceof ApiException ? e
                        : new ApiException(0, ApiException.messageOf(e))));
    }

    /**
     * Ends the stream when the given screen (an RxLifecycle LifecycleProvider, such as the app's
     * BaseActivity or BaseFragment) is destroyed.
     */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(Object lifecycleProvider) {
        if (!(lifecycleProvider instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("not a LifecycleProvider: " + lifecycleProvider);
        }
        return ((LifecycleProvider<?>) lifecycleProvider).bindToLifecycle();
    }
}
