/*
 * Each dialog implements this to describe itself; BaseFlyDialogFragment reads it during its own
 * lifecycle, and onDismiss does nothing unless overridden.
 */
package com.welsalix.fly.base.dialog

import android.view.View

/**
 * The content of a [BaseFlyDialogFragment]: its layout [getLayoutId], its style [getStyleId], the
 * binding of its view [initView] and what runs when it is dismissed [onDismiss].
 */
interface DialogContent {

    fun getLayoutId(): Int

    fun getStyleId(): Int

    fun initView(dialog: BaseFlyDialogFragment, contentView: View)

    fun onDismiss(dialog: BaseFlyDialogFragment) = Unit
}
