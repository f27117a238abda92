/*
 * Keeps dialogs off activities that are going away and stops one dialog being added twice.
 */
package com.welsalix.fly.base.dialog

/**
 * Shows ([show]) and dismisses ([dismiss]) a [BaseFlyDialogFragment].
 */
object DialogManager {

    /** Shows the dialog over the activity given to setup, unless that activity is finishing. */
    @JvmStatic
    fun show(dialog: BaseFlyDialogFragment) {
        val activity = dialog.hostActivity ?: return
        // isAdded keeps one instance from being added twice; the class name is the fragment tag.
        if (activity.isFinishing || activity.isDestroyed || dialog.isAdded) return
        dialog.show(activity.supportFragmentManager, dialog.javaClass.name)
    }

    @JvmStatic
    fun dismiss(dialog: BaseFlyDialogFragment?) {
        if (dialog != null && dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
