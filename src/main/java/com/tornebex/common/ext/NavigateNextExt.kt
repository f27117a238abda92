/*
 * runOnUiThread runs next immediately when already on the main thread, otherwise posts it.
 */
package com.tornebex.common.ext

import android.app.Activity

/**
 * Moves on from [activity] to the next page: runs [next] on the activity's main thread.
 */
fun navigateNext(activity: Activity, next: () -> Unit) {
    activity.runOnUiThread(next)
}
