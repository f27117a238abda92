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
fun <T : ViewDataBinding> fragmentViewBindingsNull(): ReadOnlyProperty<Fragment, T?> =
    ReadOnlyProperty { fragment, _ -> fragment.view?.let { DataBindingUtil.getBinding<T>(it) } }

/**
 * The binding of the activity's content view, or null while it has none.
 */
fun <T : ViewDataBinding> activityViewBindingsNull(): ReadOnlyProperty<Activity, T?> = ReadOnlyProperty { activity, _ ->
    activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { DataBindingUtil.getBinding<T>(it) }
}

/**
 * Inflates this layout id with the application's inflater, unattached; null when the layout has
 * no binding.
 */
fun <T : ViewDataBinding> Int.inflateBinding(): T? =
    DataBindingUtil.inflate(LayoutInflater.from(Utils.getApp()), this, null, false)

/**
 * The binding of this layout root (the existing one, or a new one); null when it has none.
 */
fun <T : ViewDataBinding> View.bind(): T? = DataBindingUtil.bind(this)
