/*
 * order touches neither the context nor the view, so handing this Transport to LoadSir leaves each
 * state layout exactly as inflated.
 */
package com.tornebex.common.ext

import android.content.Context
import android.view.View
import com.kingja.loadsir.core.Transport

/**
 * The Transport the pages hand LoadSir with each state: the common state layouts are shown as
 * they are, so it changes nothing.
 */
class LoadSirCallbackTransform : Transport {
    override fun order(context: Context, view: View) = Unit
}
