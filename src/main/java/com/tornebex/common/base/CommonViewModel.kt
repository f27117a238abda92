/*
 * Keeps the writable state holder protected and hands observers only a read-only LiveData view of
 * it.
 */
package com.tornebex.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.ViewState

/**
 * A ViewModel whose page follows [stateLiveData] (see lazyViewModel); subclasses post to [state].
 */
open class CommonViewModel : ViewModel() {
    protected val state = MutableLiveData<ViewState>()

    fun stateLiveData(): LiveData<ViewState> = state
}
