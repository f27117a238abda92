/*
 * Launch screen that, on every resume, passes navigateNext a block that opens MainActivity and
 * finishes this activity.
 */
package com.tornebex.battery.live.ui.activities

import android.os.Bundle
import com.tornebex.battery.live.ui.base.BaseActivity
import com.tornebex.common.ext.navigateNext
import com.blankj.utilcode.util.ActivityUtils
import com.welsalix.databinding.page.DataBindingConfig

class LaunchActivity : BaseActivity() {

    override fun getBindingConfig() = DataBindingConfig(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background drawable is cleared before super.onCreate, so the base setup runs
        // with no drawable painted behind this screen.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        navigateNext(this) {
            ActivityUtils.startActivity(MainActivity::class.java)
            finish()
        }
    }

    /**
     * Left empty, so this screen adds no back-press handling of its own.
     */
    override fun onBackPressedAction() {
    }

    override fun shouldCheckLaunch(): Boolean = true

    override fun doBusiness() {
    }
}
