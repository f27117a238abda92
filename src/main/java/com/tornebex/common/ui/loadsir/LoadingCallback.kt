/*
 * Supplies the loading placeholder layout to LoadSir and answers true to every reload event raised
 * on that placeholder view.
 */
package com.tornebex.common.ui.loadsir

import android.content.Context
import android.view.View
import com.tornebex.common.R
import com.kingja.loadsir.callback.Callback

/**
 * 加载中占位
 *
 */
class LoadingCallback : Callback() {

    public override fun onCreateView(): Int {
        return R.layout.view_loadsir_loading
    }

    public override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

}
