package com.welsalix.databinding.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadOnlyProperty

/**
 * The binding of the fragment's current view (the one its page config inflated), or null while
 * the fragment has no view or its layout has no binding.
 */
fun <T : ViewDataBinding> g(): ReadOnlyProperty<Fragment, T?> =
    ReadOnlyProperty { fragment, _ -> fragment.view?.let { DataBindingUtil.getBinding<T>(it) } }

fun <T : ViewDataBinding> fragmentViewBindingsNull(): ReadOnlyProperty<Fragment, T?> = g()

fun <T : ViewDataBinding> viewBindingNull(): ReadOnlyProperty<Fragment, T?> = g()

/**
 * The binding of the activity's content view, or null while it has none.
 */
fun <T : ViewDataBinding> e(): ReadOnlyProperty<Activity, T?> = ReadOnlyProperty { activity, _ ->
    activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { DataBindingUtil.getBinding<T>(it) }
}

/**
 * Inflates this layout id with the application's inflater, unattached; null when the layout has
 * no binding.
 */
fun <T : ViewDataBinding> Int.inflateBinding(): T? =
    DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), this, null, false)

fun <T : ViewDataBinding> Int.c(): T? = inflateBinding()

/**
 * The binding of this layout root (the existing one, or a new one); null when it has none.
 */
fun <T : ViewDataBinding> View.b(): T? = DataBindingUtil.bind(this)

object r_2 {
    @JvmStatic
    fun <T : ViewDataBinding> b(view: View): T? = view.b()
}
