package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import navigation.ext.resolveLifecycleOwner

/** Observes [liveData] for this owner's (a fragment's: its view's) lifecycle. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) =
    liveData.observe(resolveLifecycleOwner()) { block(it) }
