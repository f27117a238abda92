/*
 * Shows each package name as an app row with an on/off image that reads on only when
 * AppSettings.getAppsMaps() maps the package to true; a null map or any other value shows off.
 */
package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ItemAppBinding
import com.tornebex.battery.live.utils.AppSettings
import com.tornebex.common.ext.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.AppUtils

class SafeAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemAppBinding>>(R.layout.item_app) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemAppBinding>,
        item: String
    ) {
        val appsMaps = AppSettings.getAppsMaps()
        var isChecked = false
        if (appsMaps != null) isChecked = appsMaps[item] == true
        holder.dataBinding?.apply {
            icon.loadImage(AppUtils.getAppIcon(item))
            nameText.text = AppUtils.getAppName(item)
            // Unlike the toggle image, this label does not change with the entry's state.
            thinkText.text = "建议清理"
            selectImage.loadImage(if (isChecked) R.drawable.icon_open else R.drawable.icon_off)
        }
    }

    /**
     * Payload updates add nothing here and get only BaseQuickAdapter's default handling.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemAppBinding>,
        item: String,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
    }
}
