package navigation.ext

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment

/**
 * Description: NavController 操作拓展方法
 */


/** 记录上次导航时间戳，用于防抖 */
private var lastNavigationTime: Long = 0L

/** 是否允许导航（防抖），>= throttleMillis 毫秒才允许 */
private fun isThrottlePassed(throttleMillis: Long): Boolean {
    // One timestamp is shared by every navigate call, from an Activity or a Fragment, so a jump
    // anywhere blocks all others within the window.
    val now = System.currentTimeMillis()
    // Example with 500 ms: a pass at 1000 sets the stamp, a call at 1300 is rejected, and a call
    // at 1500 passes again. Starting from 0, the first call passes.
    return if (now >= lastNavigationTime + throttleMillis) {
        // Only passing calls move the stamp, so rejected rapid taps never extend the wait.
        lastNavigationTime = now
        true
    } else {
        false
    }
}

/**
 * AppCompatActivity 下查找指定 id 的 NavController
 *
 * @param viewId NavHostFragment 或 NavHost 的 viewId
 */
fun AppCompatActivity.findNavControllerForActivity(@IdRes viewId: Int): NavController =
    Navigation.findNavController(this, viewId)

/**
 * Fragment 下查找 NavController
 * 可传 view 作为查找起点，会优先从 view 向上找最近的 NavController
 *
 * @param view 可选，传入后优先从 view 查找 NavController（适合嵌套 NavHost 场景）
 */
fun Fragment.findNavControllerForFragment(view: View? = null): NavController =
    if (view != null) {
        // From a view, the nearest NavController up the view tree wins, which picks the inner
        // NavHost when hosts are nested.
        Navigation.findNavController(view)
    } else {
        // Without a view, the search walks up the fragment's parents to the enclosing
        // NavHostFragment.
        NavHostFragment.findNavController(this)
    }

// ======================== 退栈 ========================

/**
 * Activity 退栈
 *
 * @param destinationId  目标栈底页面 id，null 时只退一级
 * @param inclusive      true: 同时退出 destinationId 页面；false: 保留 destinationId
 * @return true 表示成功退出
 */
fun AppCompatActivity.popBackStackInActivity(
    @IdRes destinationId: Int? = null,
    inclusive: Boolean = false,
    @IdRes viewId: Int
): Boolean = try {
    // popBackStack returns a non-null Boolean, so the elvis branch runs only when destinationId is
    // null, and then exactly one entry is popped.
    destinationId?.let { findNavControllerForActivity(viewId).popBackStack(it, inclusive) }
        ?: findNavControllerForActivity(viewId).popBackStack()
} catch (e: Exception) {
    // The lookup throws IllegalStateException when no NavController is found. That error and any
    // pop error become false.
    e.printStackTrace()
    false
}

/**
 * Fragment 退栈
 * @param view 可选，传入后优先从 view 向上查找 NavController
 */
fun Fragment.popBackStackInFragment(
    @IdRes destinationId: Int? = null,
    inclusive: Boolean = false,
    view: View? = null
): Boolean {
    // A detached fragment has no host to search, so it reports no pop.
    if (!isAdded) return false
    return try {
        destinationId?.let { findNavControllerForFragment(view).popBackStack(it, inclusive) }
            ?: findNavControllerForFragment(view).popBackStack()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

// ======================== 导航跳转 ========================

/**
 * Activity 基础导航
 *
 * @param destinationId 目标页面 resource id
 * @param args          传递参数（NavArgs Bundle）
 * @param options       导航配置（动画、启动模式等）
 * @param extras        导航额外参数（用于 Shared Element 等）
 * @param viewId        NavHostFragment 的 viewId
 * @param throttleMillis 防抖阈值（ms），默认 500ms
 */
fun AppCompatActivity.navigateInActivity(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null,
    @IdRes viewId: Int,
    throttleMillis: Long = 500L
) {
    // Throttled calls return silently without navigating.
    if (!isThrottlePassed(throttleMillis)) return
    try {
        // Errors such as an unknown destination or a missing controller are logged and swallowed,
        // so the caller gets no signal of failure.
        findNavControllerForActivity(viewId).navigate(destinationId, args, options, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Activity 深链导航
 *
 * @param deepLink      深链 URI
 * @param options       导航配置
 * @param extras        导航额外参数
 * @param viewId        NavHostFragment 的 viewId
 * @param throttleMillis 防抖阈值（ms）
 */
fun AppCompatActivity.navigateToDeepLinkInActivity(
    deepLink: Uri,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null,
    @IdRes viewId: Int,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis)) return
    try {
        findNavControllerForActivity(viewId).navigate(deepLink, options, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Activity 通过 NavDeepLinkRequest 导航
 *
 * @param request   NavDeepLinkRequest 对象
 * @param options   导航配置
 * @param extras    导航额外参数
 * @param viewId    NavHostFragment 的 viewId
 * @param throttleMillis 防抖阈值（ms）
 */
fun AppCompatActivity.navigateWithRequestInActivity(
    request: NavDeepLinkRequest,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null,
    @IdRes viewId: Int,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis)) return
    try {
        findNavControllerForActivity(viewId).navigate(request, options, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Activity Safe Args 类型安全跳转
 *
 * @param directions NavDirections（Safe Args 生成）
 * @param options   导航配置
 * @param viewId    NavHostFragment 的 viewId
 * @param throttleMillis 防抖阈值（ms）
 */
fun AppCompatActivity.navigateWithDirectionsInActivity(
    directions: NavDirections,
    options: NavOptions? = null,
    @IdRes viewId: Int,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis)) return
    try {
        findNavControllerForActivity(viewId).navigate(directions, options)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Activity Safe Args 类型安全跳转 + 额外导航参数
 */
fun AppCompatActivity.navigateWithExtrasInActivity(
    directions: NavDirections,
    navigatorExtras: Navigator.Extras,
    @IdRes viewId: Int,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis)) return
    try {
        findNavControllerForActivity(viewId).navigate(directions, navigatorExtras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Fragment 基础导航
 * @param view 可选起点 view，会优先从 view 向上查找 NavController
 */
fun Fragment.navigateInFragment(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null,
    view: View? = null,
    throttleMillis: Long = 500L
) {
    // The throttle runs before isAdded, so a call on a detached fragment still takes the window
    // and can block another navigation within it.
    if (!isThrottlePassed(throttleMillis) || !isAdded) return
    try {
        findNavControllerForFragment(view).navigate(destinationId, args, options, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.navigateToDeepLinkInFragment(
    deepLink: Uri,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null,
    view: View? = null,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis) || !isAdded) return
    try {
        findNavControllerForFragment(view).navigate(deepLink, options, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.navigateWithRequestInFragment(
    request: NavDeepLinkRequest,
    options: NavOptions? = null,
    extras: Navigator.Extras? = null,
    view: View? = null,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis) || !isAdded) return
    try {
        findNavControllerForFragment(view).navigate(request, options, extras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.navigateWithDirectionsInFragment(
    directions: NavDirections,
    options: NavOptions? = null,
    view: View? = null,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis) || !isAdded) return
    try {
        findNavControllerForFragment(view).navigate(directions, options)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.navigateWithExtrasInFragment(
    directions: NavDirections,
    navigatorExtras: Navigator.Extras,
    view: View? = null,
    throttleMillis: Long = 500L
) {
    if (!isThrottlePassed(throttleMillis) || !isAdded) return
    try {
        findNavControllerForFragment(view).navigate(directions, navigatorExtras)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// ======================== 向上导航 Up ========================

/**
 * Activity 向上导航（navigateUp）
 */
fun AppCompatActivity.navigateUpInActivity(@IdRes viewId: Int): Boolean =
    try {
        // Up and the pop calls skip the throttle. A failed lookup yields false.
        findNavControllerForActivity(viewId).navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

/**
 * Fragment 向上导航
 * @param view 可选起点 view，会优先从 view 向上查找 NavController
 */
fun Fragment.navigateUpInFragment(view: View? = null): Boolean =
    if (!isAdded) false
    else try {
        findNavControllerForFragment(view).navigateUp()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
