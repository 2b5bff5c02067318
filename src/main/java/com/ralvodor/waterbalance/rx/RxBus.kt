/*
 * Process-wide event bus: publish pushes any object into one PublishSubject, and listen filters by
 * class.
 */
package com.ralvodor.waterbalance.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {

    private val publisher: PublishSubject<Any> = PublishSubject.create()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    /**
     * A subscriber receives only events published after it subscribes.
     */
    fun<T> listen(eventType: Class<T>) : Observable<T> = publisher.ofType(eventType)

}
