// Stand-in for the library com.eightbitlab.rxbus (not served here): a small event bus on an RxJava
// PublishSubject. send() hands an event to every observer of its type; registerInBus keeps a
// subscription under its subscriber until Bus.unregister(subscriber) disposes of them all.
package com.eightbitlab.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Bus {
    @PublishedApi
    internal val subject = PublishSubject.create<Any>().toSerialized()
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    fun send(event: Any) = subject.onNext(event)

    inline fun <reified T : Any> observe(): Observable<T> = subject.ofType(T::class.java)

    fun unregister(subscriber: Any) {
        synchronized(subscriptions) { subscriptions.remove(subscriber) }?.dispose()
    }

    internal fun register(subscriber: Any, disposable: Disposable) {
        synchronized(subscriptions) { subscriptions.getOrPut(subscriber) { CompositeDisposable() } }.add(disposable)
    }
}

fun Disposable.registerInBus(subscriber: Any) = Bus.register(subscriber, this)
