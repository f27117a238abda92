/*
 * A DialogFragment that builds everything from the DialogContent given to setup, so setup must run
 * before show; DialogManager reads hostActivity to pick the fragment manager.
 */
package com.welsalix.fly.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog page whose content comes from a [DialogContent]; shown with [DialogManager.show],
 * dismissed with [DialogManager.dismiss].
 */
open class BaseFlyDialogFragment : DialogFragment() {

    internal var hostActivity: FragmentActivity? = null
        private set
    private var content: DialogContent? = null

    /** Sets the activity that shows this dialog and its content; returns this dialog. */
    fun setup(activity: FragmentActivity, content: DialogContent): BaseFlyDialogFragment {
        this.hostActivity = activity
        this.content = content
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied to a local so the null check smart-casts it.
        val content = content
        // Recreated by the system without its content: nothing to show.
        if (content == null) {
            dismissAllowingStateLoss()
            return
        }
        // Set in onCreate, before the dialog is built, so the untitled window and the content's
        // style take effect.
        setStyle(STYLE_NO_TITLE, content.getStyleId())
    }

    /**
     * Null content gives no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        content?.let { inflater.inflate(it.getLayoutId(), container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        content?.initView(this, view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The content hears of the dismissal after the fragment has handled it.
        content?.onDismiss(this)
    }
}
