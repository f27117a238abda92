/*
 * Forwards each ViewState from a CommonViewModel to the matching call on its owner: loading
 * dialog, toast, or the loading, content, empty and error pages. The owner is cast to CommonView
 * for every state, so any other owner fails on the first state; lazyViewModel only registers this
 * observer for CommonView owners.
 */
package com.tornebex.common.ext

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.tornebex.common.base.CommonView
import state.ViewState

/**
 * 观察者：用于[lazyViewModel]
 */
class LazyViewModelObserver<T : ViewState>(
    private val owner: ViewModelStoreOwner
) : Observer<T> {

    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.ShowLoadingDialog -> (owner as CommonView).showLoadingDialog(state.loadingText)
            is ViewState.ShowToast -> (owner as CommonView).showToast(state.message)
            is ViewState.DismissLoadingDialog -> (owner as CommonView).dismissLoadingDialog()
            is ViewState.ShowLoadingPage -> (owner as CommonView).showLoading()
            is ViewState.ShowSuccessPage -> (owner as CommonView).showContent()
            is ViewState.ShowEmptyPage -> (owner as CommonView).showEmpty()
            is ViewState.ShowErrorPage -> (owner as CommonView).showError()
        }
    }

    override fun onChanged(value: T) {
        handleState(value)
    }
}
