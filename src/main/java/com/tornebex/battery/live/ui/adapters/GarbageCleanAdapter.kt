/*
 * Binds each package name to an app row showing its icon and name, labelled and marked by whether
 * AppSettings.getAppsMaps() maps that package to true.
 */
package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ItemAppBinding
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.common.ext.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.AppUtils

class GarbageCleanAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemAppBinding>>(R.layout.item_app) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemAppBinding>,
        item: String
    ) {
        // Set on every bind so row animation replays whenever a row is bound, not only on first
        // display.
        animationEnable = true
        isAnimationFirstOnly = false
        val appsMaps = AppSettings.getAppsMaps()
        var isChecked = false
        // A null map or an absent or false entry leaves the row unchecked.
        if (appsMaps != null) isChecked = appsMaps[item] == true
        holder.dataBinding?.apply {
            icon.loadImage(AppUtils.getAppIcon(item))
            nameText.text = AppUtils.getAppName(item)
            thinkText.text = if (isChecked) {
                "白名单"
            } else {
                "建议清理"
            }
            selectImage.loadImage(if (isChecked) R.drawable.icon_unselect else R.drawable.icon_select)
        }
    }
}
