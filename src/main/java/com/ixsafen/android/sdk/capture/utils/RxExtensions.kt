package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * Resubscribes after an error that passes the predicate, at most retryCount times, waiting
 * intervalSeconds * 2^n seconds (n = 0, 1, ...) on the scheduler before the n-th retry; any other
 * error, or one past the last retry, ends the stream.
 */
fun <T : Any> Observable<T>.retryWithExponentialBackOff(
    retryCount: Int,
    intervalSeconds: Int,
    scheduler: Scheduler,
    predicate: (Throwable) -> Boolean = { true },
): Observable<T> = retryWhen { errors ->
    errors.zipWith(Observable.range(0, retryCount + 1)) { error, attempt -> error to attempt }
        .flatMap { (error, attempt) ->
            if (attempt < retryCount && predicate(error)) {
                Observable.timer(intervalSeconds.toLong() shl attempt, TimeUnit.SECONDS, scheduler)
            } else {
                Observable.error(error)
            }
        }
}
