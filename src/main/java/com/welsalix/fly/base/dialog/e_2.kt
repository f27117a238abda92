package com.welsalix.fly.base.dialog

/**
 * Shows ([d]) and dismisses ([b]) a [BaseFlyDialogFragment].
 */
object e_2 {

    /** Shows the dialog over the activity given to f0, unless that activity is finishing. */
    @JvmStatic
    fun d(dialog: BaseFlyDialogFragment) {
        val activity = dialog.hostActivity ?: return
        if (activity.isFinishing || activity.isDestroyed || dialog.isAdded) return
        dialog.show(activity.supportFragmentManager, dialog.javaClass.name)
    }

    @JvmStatic
    fun b(dialog: BaseFlyDialogFragment?) {
        if (dialog != null && dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
