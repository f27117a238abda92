package com.tornebex.common.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import navigation.ext.navigateInFragment

/**
 * Navigates to [id] (throttled, see navigateInFragment); with [popUpToId], the back stack is first
 * popped up to that page, [inclusive] popping it too.
 */
fun Fragment.navigate(@IdRes id: Int, @IdRes popUpToId: Int? = null, inclusive: Boolean = false, args: Bundle? = null) =
    navigateInFragment(id, args, popUpToId?.let { NavOptions.Builder().setPopUpTo(it, inclusive).build() })
