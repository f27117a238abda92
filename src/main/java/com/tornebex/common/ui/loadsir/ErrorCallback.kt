/*
 * Supplies the error placeholder layout to LoadSir and answers true to every reload event raised
 * on that placeholder.
 */
package com.tornebex.common.ui.loadsir

import android.content.Context
import android.view.View
import com.tornebex.common.R
import com.kingja.loadsir.callback.Callback

/**
 * 错误占位
 *
 */
class ErrorCallback : Callback() {

    public override fun onCreateView(): Int {
        return R.layout.view_loadsir_error
    }

    public override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

}
