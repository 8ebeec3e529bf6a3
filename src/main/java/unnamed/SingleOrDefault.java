/*
 * A Single built from a Publisher that emits the source's last item, or defaultValue if the source
 * completes empty. OrDefaultObserver requests unbounded demand and overwrites value on each
 * onNext. On completion it emits the stored item, else the default, else a NoSuchElementException.
 * For example, 1, 2, 3 then completion gives 3, and an empty source with a null default fails. An
 * upstream error is forwarded after any stored item is dropped, and disposing cancels the upstream
 * subscription.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import org.reactivestreams.Publisher;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

import java.util.NoSuchElementException;
import io.reactivex.disposables.Disposable;

public final class SingleOrDefault<T> extends Single<T> {
    final Publisher<T> source;
    final T defaultValue;

    public SingleOrDefault(Publisher<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    protected void subscribeActual(final SingleObserver<? super T> observer) {
        source.subscribe(new OrDefaultObserver<T>(observer, defaultValue));
    }

    static final class OrDefaultObserver<T> implements FlowableSubscriber<T>, Disposable {
        final SingleObserver<? super T> downstream;
        final T defaultValue;

        Subscription upstream;
        T value;

        OrDefaultObserver(SingleObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Storing CANCELLED after cancelling is what makes isDisposed return true afterwards.
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Accepts s only when no upstream has been set yet; a second subscription is cancelled
            // instead.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // The downstream receives this Disposable before demand is signalled, so it can
                // dispose before any item arrives.
                downstream.onSubscribe(this);
                // Demand is unbounded because every item must be consumed to find the last one.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Each item replaces the previous one, so only the latest survives until completion.
            this.value = t;
        }

        @Override
        public void onError(Throwable t) {
            upstream = SubscriptionHelper.CANCELLED;
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Marking the upstream as CANCELLED on termination makes isDisposed report true
            // afterwards.
            upstream = SubscriptionHelper.CANCELLED;
            T v = value;

            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                v = defaultValue;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
