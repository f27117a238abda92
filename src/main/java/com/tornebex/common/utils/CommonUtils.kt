/*
 * init must run before Utils.getApp and other utilcodex helpers that need the application are
 * used.
 */
package com.tornebex.common.utils

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Sets up the utility library (utilcodex) with the running application.
 */
object CommonUtils {
    fun init(app: Application) {
        Utils.init(app)
    }
}
