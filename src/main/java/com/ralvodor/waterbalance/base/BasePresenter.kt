package com.ralvodor.waterbalance.base

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the view and the subscriptions of one screen. takeView sets the view and calls onLoad,
 * where subclasses wire the view's streams into disposables; dropView ends them all.
 */
abstract class BasePresenter<V : BaseView> {

    lateinit var view: V

    val disposables = CompositeDisposable()

    fun takeView(view: V) {
        this.view = view
        onLoad()
    }

    open fun onLoad() {
    }

    fun dropView() {
        disposables.clear()
    }
}
