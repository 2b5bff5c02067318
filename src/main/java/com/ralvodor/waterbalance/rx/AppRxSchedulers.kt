/*
 * Binds RxSchedulers to RxJava's standard schedulers. Network work shares the io pool, and
 * androidUI is the Android main thread.
 */
package com.ralvodor.waterbalance.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppRxSchedulers : RxSchedulers {
    override fun io(): Scheduler = Schedulers.io()
    override fun network(): Scheduler = Schedulers.io()
    override fun androidUI(): Scheduler = AndroidSchedulers.mainThread()
    override fun computation(): Scheduler = Schedulers.computation()
    /**
     * Runs work on the calling thread, queued after any task already running there.
     */
    override fun trampoline(): Scheduler = Schedulers.trampoline()
}
