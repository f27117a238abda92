package com.tornebex.battery.live.utils

import com.tornebex.topon.insert.InsertAdCallbacks

/**
 * Empty configuration block: applying it sets no hooks at all.
 */
val EmptyInsertAdCallbacks: InsertAdCallbacks.() -> Unit = {}
