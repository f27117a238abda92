/*
 * Applies a shared system-bar style through ImmersionBar to activities, fragments and dialog
 * fragments, storing each applied configuration in BarParamsStore before init. Activities and
 * fragments start from a transparent status bar with non-dark font and, when a navigation bar
 * exists, a white one with dark icons. Dialog fragments instead reuse the font and icon darkness
 * last stored, so they follow the most recently styled screen or dialog. In every variant the
 * caller's block runs after the defaults, so it can override them.
 */
package com.tornebex.common.ext

import com.tornebex.common.R
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.welsalix.fly.base.BaseFlyActivity
import com.welsalix.fly.base.BaseFlyFragment
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import immersion.BarParamsStore

fun BaseFlyActivity.immersionBarExt(
    block: (ImmersionBar.() -> Unit) = {}
) {
    ImmersionBar.with(this)
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(false)
        .apply {
            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
        }
        .apply(block)
        .also { BarParamsStore.setParams(it.barParams) }
        .init()
}

fun BaseFlyFragment.immersionBarExt(
    block: (ImmersionBar.() -> Unit) = {}
) {
    ImmersionBar.with(this)
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(false)
        .apply {
            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
        }
        .apply(block)
        .also { BarParamsStore.setParams(it.barParams) }
        .init()
}

fun BaseFlyDialogFragment.immersionBarExt(
    block: (ImmersionBar.() -> Unit) = {}
) {
    // With nothing stored yet, both status font and navigation icons fall back to dark (true).
    val params = BarParamsStore.getParams()
    ImmersionBar.with(this)
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(params?.statusBarDarkFont ?: true)
        .apply {
            if (hasNavigationBar) {
                // The navigation bar is transparent here rather than white, so the screen beneath
                // shows through.
                navigationBarColor(R.color.transparent)
                navigationBarDarkIcon(params?.navigationBarDarkIcon ?: true)
            }
        }
        .apply(block)
        .also { BarParamsStore.setParams(it.barParams) }
        .init()
}
