package com.welsalix.fly.base.dialog

import android.view.View

/**
 * The content of a [BaseFlyDialogFragment]: its layout [a], its style [b], the binding of its
 * view [f] and what runs when it is dismissed [e].
 */
interface f_2 {

    fun a(): Int

    fun b(): Int

    fun f(dialog: BaseFlyDialogFragment, contentView: View)

    fun e(dialog: BaseFlyDialogFragment) = Unit
}
