/*
 * Wraps RxJava 2 subscriptions so that upstream work runs on the io scheduler and callbacks arrive
 * on the Android main thread. Overloads that take a CompositeDisposable add the subscription to
 * it, so disposing that container cancels the work, and they return silently when the source is
 * null. The shorter overloads fill in defaults, a no-op item consumer and an error consumer that
 * logs under TAG, then pass on to the fuller ones. Overloads without a container either return the
 * Disposable or drop it.
 */
package com.quaranix.csce.core.architecture.utils;

import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    public static final String TAG = "RxUtil";

    public static <T> void subscribeIoMain(CompositeDisposable compositeDisposable, Observable<T> observable) {

        if (observable == null)
            return;

        // Items are discarded, but errors still reach the logging consumer that the next overload
        // adds.
        subscribeIoMain(compositeDisposable, observable, item -> {
        });
    }

    public static <T> void subscribeIoMain(CompositeDisposable compositeDisposable, Observable<T> observable,
                                           Consumer<T> consumer) {

        if (observable == null)
            return;

        // Giving an explicit error consumer keeps RxJava from sending onError to its global error
        // handler as an unhandled error.
        subscribeIoMain(compositeDisposable, observable, consumer, error -> {
            Log.e(TAG, error.getMessage(), error);
        });
    }

    public static <T> void subscribeIoMain(CompositeDisposable compositeDisposable, Observable<T> observable,
                                           Consumer<T> consumer, Consumer<Throwable> onError, Action onComplete) {

        if (observable == null)
            return;

        // subscribeOn puts the subscription and upstream work on the io pool; observeOn then moves
        // every callback, including onError and onComplete, to the main thread.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer,
                        onError,
                        onComplete);
        // The caller owns the container; if it has already been disposed, add() disposes this
        // subscription at once.
        compositeDisposable.add(disposable);
    }

    public static <T> void subscribeIoMain(CompositeDisposable compositeDisposable, Observable<T> observable,
                                           Consumer<T> consumer,
                                           Consumer<Throwable> errorConsumer) {
        if (observable == null)
            return;

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer);
        compositeDisposable.add(disposable);
    }

    public static void subscribeIoMainCompletable(CompositeDisposable compositeDisposable, Completable completable,
                                                  Action action, Consumer<Throwable> errorConsumer) {
        if (completable == null)
            return;

        // Same threading as the Observable overloads, but Completable emits no items, so only the
        // action and the error consumer run.
        Disposable disposable = completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, errorConsumer);
        compositeDisposable.add(disposable);
    }

    /**
     * This overload has no null check, so a null observable throws NullPointerException. The
     * returned Disposable is the caller's only way to cancel.
     */
    public static <T> Disposable subscribeIoMain(Observable<T> observable, Consumer<T> consumer, Consumer<Throwable> errorHandler) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, errorHandler);
    }

    public static <T> void subscribeIoMain(Observable<T> observable, Consumer<T> consumer) {
        // The Disposable is discarded, so the subscription runs until the source completes or
        // fails.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, error -> {
                    Log.e(TAG, error.getMessage(), error);
                });
    }

    public static <T> void subscribeIo(Observable<T> observable) {
        // Works like subscribeIoMain with a no-op consumer: work on io, callbacks on the main
        // thread, items discarded, errors logged and the Disposable dropped.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                        },
                        error -> {
                            Log.e(TAG, error.getMessage(), error);
                        });
    }
}
