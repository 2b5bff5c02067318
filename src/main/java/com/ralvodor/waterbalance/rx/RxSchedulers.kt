/*
 * Declares which RxJava Scheduler to use for each kind of work.
 */
package com.ralvodor.waterbalance.rx

import io.reactivex.Scheduler

interface RxSchedulers {
    fun io(): Scheduler
    fun network(): Scheduler
    fun androidUI(): Scheduler
    fun computation(): Scheduler
    fun trampoline(): Scheduler

}
