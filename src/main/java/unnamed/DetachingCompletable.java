/*
 * Wraps a CompletableSource so that each subscriber is reached through an intermediate observer.
 * That observer forwards the subscription, completion or error, and then drops its reference to
 * the subscriber. Disposing the subscription also drops the reference before it disposes the
 * upstream. After the upstream terminates or the subscription is disposed, the subscriber can no
 * longer be reached through this link.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;

/**
 * Drops its reference to the downstream observer once the upstream terminates or the
 * subscription is disposed.
 */
public final class DetachingCompletable extends Completable {

    final CompletableSource source;

    public DetachingCompletable(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Each subscription gets its own DetachingObserver, so no downstream or upstream state is
        // shared between subscribers.
        source.subscribe(new DetachingObserver(observer));
    }

    static final class DetachingObserver implements CompletableObserver, Disposable {
        CompletableObserver downstream;

        Disposable upstream;

        DetachingObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // The reference is cleared first, so a completion or error that arrives after disposal
            // finds null and is dropped.
            downstream = null;
            upstream.dispose();
            // The DISPOSED sentinel replaces the real disposable, so isDisposed keeps returning
            // true and the upstream object is no longer held.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable. A second call, where upstream is already
            // set, disposes the newcomer and is rejected.
            if (DisposableHelper.validate(this.upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Termination counts as disposed, so isDisposed returns true afterwards and the
            // upstream handle is released.
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver observer = downstream;
            if (observer != null) {
                // The field is cleared before the callback runs, so a repeated terminal signal is
                // not delivered twice.
                downstream = null;
                observer.onError(e);
            }
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver observer = downstream;
            if (observer != null) {
                downstream = null;
                observer.onComplete();
            }
        }
    }
}
