/*
 * Extensions for BaseQuickAdapter-family adapters. One installs a multi-type delegate whose item
 * type comes from a caller lambda applied to the item at each position. The other two wrap item
 * and item-child click listeners so that a click ClickUtils.isFastDoubleClick flags for that view
 * within the interval is dropped.
 */
package com.tornebex.common.ext

import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import click.ClickUtils

/**
 * 配置条目类型
 */
fun <T> BaseDelegateMultiAdapter<T, *>.setupItemType(
    itemType: (T) -> Int
): BaseMultiTypeDelegate<T>? {
    // The delegate looks up the item in the adapter's current list on every call, so types follow
    // list changes; the function then returns whatever getMultiTypeDelegate reports.
    setMultiTypeDelegate(object : BaseMultiTypeDelegate<T>() {
        override fun getItemType(data: List<T>, position: Int): Int {
            return itemType(data[position])
        }
    })
    return getMultiTypeDelegate()
}

/**
 * The interval defaults to 500L and is passed unchanged to ClickUtils with the clicked view.
 */
fun BaseQuickAdapter<*, *>.setOnItemChildClickDebounced(
    interval: Long = 500L,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = setOnItemChildClickListener { adapter, view, position ->
    if (!ClickUtils.isFastDoubleClick(view, interval)) {
        action(adapter, view, position)
    }
}

fun BaseQuickAdapter<*, *>.setOnItemClickDebounced(
    interval: Long = 500L,
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) = setOnItemClickListener { adapter, view, position ->
    if (!ClickUtils.isFastDoubleClick(view, interval)) {
        action(adapter, view, position)
    }
}
