package com.tornebex.battery.live.data.bean

import androidx.annotation.DrawableRes

/** One home tile: its icon, its name and the TYPE it opens. */
data class HomeResponse(@DrawableRes val icon: Int, val name: String, val type: String)
