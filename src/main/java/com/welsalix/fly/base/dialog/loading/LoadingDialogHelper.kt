/*
 * Keeps at most one loading dialog through the stored instance, which dismiss clears so the next
 * show builds a fresh one.
 */
package com.welsalix.fly.base.dialog.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

/**
 * One loading dialog over the top activity: [show] opens it (once), [dismiss] closes it.
 */
object LoadingDialogHelper {

    private var dialog: LoadingDialog? = null

    @JvmStatic
    fun show() {
        if (dialog?.isAdded == true) return
        // The top activity must be a FragmentActivity that is not going away, or nothing is shown.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        dialog = LoadingDialog().also { it.show(activity.supportFragmentManager, LoadingDialog::class.java.name) }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialog = null
    }

    class LoadingDialog : DialogFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Back presses and taps outside do not close it; only dismiss does.
            isCancelable = false
        }

        /**
         * The view is only a progress spinner.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ProgressBar(inflater.context)
    }
}
