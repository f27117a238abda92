/*
 * Wraps each observer in a gate that remembers the value count at the time it began observing.
 */
package com.welsalix.fly.callback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of events: an observer receives only the values set after it started observing,
 * never the one that was already held.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0
    private val gates = HashMap<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, gate(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(gate(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Called with the original observer by callers, or with its gate when the owner ends.
        val registered: Observer<in T> = gates.remove(observer) ?: observer
        // When the gate itself is passed, its entry is found by value and dropped.
        gates.values.remove(observer)
        super.removeObserver(registered)
    }

    private fun gate(observer: Observer<in T>): Observer<in T> {
        val since = version
        // Example: observed at version 5, the held value replayed at 5 is skipped and the next
        // setValue, at 6, passes; observing the same observer again reuses its first gate.
        return gates.getOrPut(observer) { Observer<T> { if (version > since) observer.onChanged(it) } }
    }
}
