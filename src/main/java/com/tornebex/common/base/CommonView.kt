/*
 * Leaves the page-state and toast methods abstract, while the two loading-dialog methods default
 * to calling LoadingDialogHelper.
 */
package com.tornebex.common.base

import com.welsalix.fly.base.dialog.loading.LoadingDialogHelper

/**
 * What a page shows on a view model's request: page states, toasts and the loading dialog.
 */
interface CommonView {
    fun showLoading()
    fun showEmpty()
    fun showError()
    fun showContent()
    fun showToast(msg: String?)

    fun showLoadingDialog(loadingText: String?) = LoadingDialogHelper.show()

    fun dismissLoadingDialog() = LoadingDialogHelper.dismiss()
}
