package com.tornebex.common.utils

import com.blankj.utilcode.util.Utils

/**
 * Sets up the utility library (utilcodex) with the running application.
 */
object CommonUtils {
    fun init() {
        Utils.init(Utils.getApp())
    }
}
