/*
 * Supplies the empty-data placeholder layout to LoadSir and answers true to every reload event
 * raised on that placeholder.
 */
package com.tornebex.common.ui.loadsir

import android.content.Context
import android.view.View
import com.tornebex.common.R
import com.kingja.loadsir.callback.Callback

/**
 * 空数据占位
 *
 */
class EmptyCallback : Callback() {

    public override fun onCreateView(): Int {
        return R.layout.view_loadsir_empty
    }

    public override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

}
