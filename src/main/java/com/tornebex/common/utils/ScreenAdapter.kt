/*
 * Scales the app's Resources to a fixed design size through AdaptScreenUtils: 375 wide in portrait
 * and 812 high otherwise. resetDensity undoes this scaling for an activity's resources.
 */
package com.tornebex.common.utils

import android.app.Activity
import android.content.res.Resources
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils

object ScreenAdapter {

    const val DESIGN_WIDTH = 375
    const val DESIGN_HEIGHT = 812

    fun adaptResources(resources: Resources): Resources {
        // Scales to the 375 design width when ScreenUtils.isPortrait() holds, otherwise to the 812 design height.
        return if (ScreenUtils.isPortrait()) {
            AdaptScreenUtils.adaptWidth(resources, DESIGN_WIDTH)
        } else {
            AdaptScreenUtils.adaptHeight(resources, DESIGN_HEIGHT)
        }
    }

    fun resetDensity(activity: Activity) {
        AdaptScreenUtils.closeAdapt(activity.resources)
    }

}
