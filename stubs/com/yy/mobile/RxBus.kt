// Stand-in for the host app's event bus: events posted here reach every subscriber of their class.
package com.yy.mobile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = bus.onNext(event)

    fun <T> register(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    companion object {
        private val instance = RxBus()
        fun getDefault() = instance
    }
}
