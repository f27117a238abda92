package com.welsalix.fly.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog page whose content comes from an [f_2]; shown with [e_2.d], dismissed with [e_2.b].
 */
open class BaseFlyDialogFragment : DialogFragment() {

    internal var hostActivity: FragmentActivity? = null
        private set
    private var content: f_2? = null

    /** Sets the activity that shows this dialog and its content; returns this dialog. */
    fun f0(activity: FragmentActivity, content: f_2): BaseFlyDialogFragment {
        this.hostActivity = activity
        this.content = content
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = content
        // Recreated by the system without its content: nothing to show.
        if (content == null) {
            dismissAllowingStateLoss()
            return
        }
        setStyle(STYLE_NO_TITLE, content.b())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        content?.let { inflater.inflate(it.a(), container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        content?.f(this, view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        content?.e(this)
    }
}
